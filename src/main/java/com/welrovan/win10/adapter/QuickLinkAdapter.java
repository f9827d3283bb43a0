/*
 * Turns each quick link into a GroupItem of its name and icon, in list order. Those groups and the
 * child map go to ExpandableMenuAdapter, which does all the rest.
 */
package com.welrovan.win10.adapter;

import android.app.Activity;

import com.welrovan.win10.model.ChildItem;
import com.welrovan.win10.model.GroupItem;
import com.welrovan.win10.model.QuickLinkItem;

import java.util.ArrayList;
import java.util.HashMap;

/** The explorer's quick-access tree: ExpandableMenuAdapter's rows, with the quick links as groups. */
public class QuickLinkAdapter extends ExpandableMenuAdapter {

    public QuickLinkAdapter(Activity context, ArrayList<QuickLinkItem> quickLinks, HashMap<String, ArrayList<ChildItem>> listChildData) {
        super(context, groups(quickLinks), listChildData);
    }

    /**
     * Static, because it runs inside the super call, before the instance exists.
     */
    private static ArrayList<GroupItem> groups(ArrayList<QuickLinkItem> quickLinks) {
        ArrayList<GroupItem> groups = new ArrayList<>();
        for (QuickLinkItem item : quickLinks) {
            groups.add(new GroupItem(item.name, item.icon));
        }
        return groups;
    }
}
