/*
 * Keeps the full contact list and a filtered copy. filter() stores the lower-cased query and calls
 * notifyDataSetChanged. That call rebuilds the copy from the full list before the base class tells
 * the view. Count, items and rows are always read from the copy, so edits to the full list show
 * only after the next notify.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.win10.R;
import com.welrovan.win10.model.ContactInfo;

import java.util.ArrayList;

/**
 * The People panel's contacts, name and number, narrowed by filter(); a tap dials the number.
 * The shown rows are taken from the list on each notifyDataSetChanged().
 */
public class ContactListAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<ContactInfo> contacts;
    /**
     * Stays empty until the first filter or notifyDataSetChanged call, so a fresh adapter reports
     * no rows.
     */
    private final ArrayList<ContactInfo> shown = new ArrayList<>();
    private String query = "";

    public ContactListAdapter(Activity context, ArrayList<ContactInfo> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    /**
     * text must not be null. Matching is a case-insensitive substring test: "an" keeps "Anna" and
     * "Dan", and "" keeps every named contact.
     */
    public void filter(String text) {
        query = text.toLowerCase();
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        shown.clear();
        for (ContactInfo contact : contacts) {
            // Contacts with a null name are never shown, whatever the query.
            if (contact.name != null && contact.name.toLowerCase().contains(query)) {
                shown.add(contact);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_contact, parent, false);
        }
        final ContactInfo contact = shown.get(position);
        ((TextView) convertView.findViewById(R.id.tv_contact_name)).setText(contact.name);
        ((TextView) convertView.findViewById(R.id.tv_contact_number)).setText(contact.number);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + contact.number)));
            }
        });
        return convertView;
    }
}
