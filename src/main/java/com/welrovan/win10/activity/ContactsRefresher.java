/*
 * Loads phone contacts for the People panel in two stages. run queries the contacts provider on
 * whichever thread runs it, then posts the replacement of contactList, the adapter refresh and the
 * hiding of the progress bar to the UI thread.
 */
package com.welrovan.win10.activity;

import android.database.Cursor;
import android.provider.ContactsContract;
import android.view.View;

import com.welrovan.win10.R;
import com.welrovan.win10.model.ContactInfo;

import java.util.ArrayList;

/** Reads the phone's contacts (name and number, by name) and shows them in the People panel. */
public class ContactsRefresher implements Runnable {
    private final MainActivity mainActivity;

    public ContactsRefresher(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        final ArrayList<ContactInfo> contacts = new ArrayList<>();
        // Rows come from the phone-number table, so a contact with two numbers gives two entries,
        // sorted by display name.
        Cursor cursor = mainActivity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        // A null cursor leaves the new list empty, so the panel ends up cleared.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The shared list is replaced only on the UI thread, where the adapter reads it.
                // The progress bar is hidden even when no contacts were found.
                mainActivity.contactList.clear();
                mainActivity.contactList.addAll(contacts);
                mainActivity.contactListAdapter.notifyDataSetChanged();
                mainActivity.findViewById(R.id.pb_contactRefresh).setVisibility(View.GONE);
            }
        });
    }
}
