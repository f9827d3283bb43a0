/*
 * Feeds an expandable list from a list of group items and a map from each group's name text to
 * that group's child items. Group rows show the group's icon and name, while child rows first find
 * the group's name, use it as the map key, and then show the chosen child's icon and name. Every
 * child lookup goes through that key, so each header needs a matching map entry: otherwise get
 * returns null and the next call throws NullPointerException. Rows reuse the view the list passes
 * back and inflate a new layout only when none is given.
 */
package com.welrovan.win10.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.model.ChildItem;
import com.welrovan.win10.model.GroupItem;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableMenuAdapter extends BaseExpandableListAdapter {
    private Context context;
    private ArrayList<GroupItem> listDataHeader;
    /**
     * Keyed by the group's name.toString(), the same string that getGroup returns, so renaming a
     * group without re-keying the map breaks its children.
     */
    private HashMap<String, ArrayList<ChildItem>> listDataChild;

    public ExpandableMenuAdapter(Context context, ArrayList<GroupItem> listDataHeader, HashMap<String, ArrayList<ChildItem>> listChildData) {
        this.context = context;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listChildData;
    }

    public Object getChild(int groupPosition, int childPosititon) {
        // Returns the child's name object rather than the ChildItem itself; getChildView casts the
        // result to String, so names must be Strings at runtime or the cast throws
        // ClassCastException.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition).name.toString()).get(childPosititon).name;
    }

    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within one group, so the first child of every group gets id 0;
        // hasStableIds reports false to match.
        return (long) childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View convertView2;
        String childText = (String) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_expandable_list_row_child, null);
        } else {
            convertView2 = convertView;
        }


        // The icon is read with a second map lookup, because getChild hands back only the name.
        TextView txtListChild = (TextView) convertView2.findViewById(R.id.child_title);
        ((ImageView) convertView2.findViewById(R.id.child_icon)).setImageDrawable(this.listDataChild.get(this.listDataHeader.get(groupPosition).name.toString()).get(childPosition).icon);
        txtListChild.setText(childText);
        return convertView2;
    }

    public int getChildrenCount(int groupPosition) {
        // The count comes from the mapped list's size, so a group mapped to an empty list shows no
        // children and cannot be expanded into rows.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition).name.toString()).size();
    }

    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition).name.toString();
    }

    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    public long getGroupId(int groupPosition) {
        return (long) groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View convertView2;
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            convertView2 = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.customer_expandable_list_row_group, null);
        } else {
            convertView2 = convertView;
        }
        TextView lblListHeader = (TextView) convertView2.findViewById(R.id.group_title);
        ((ImageView) convertView2.findViewById(R.id.group_icon)).setImageDrawable(this.listDataHeader.get(groupPosition).icon);
        // Style 0 is Typeface.NORMAL; setting it on every bind keeps a recycled row from carrying
        // over a previous style.
        lblListHeader.setTypeface(null, 0);
        lblListHeader.setText(headerTitle);
        return convertView2;
    }

    public boolean hasStableIds() {
        // Group ids are plain positions too, so they change whenever the header list is reordered.
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
