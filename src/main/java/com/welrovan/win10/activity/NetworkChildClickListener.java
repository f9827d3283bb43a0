/*
 * Child-click handler for the Network tree. It hides the other explorer panes, shows the FTP
 * server pane or the LAN pane, and sets the path, title and icon to the child's name. Only the LAN
 * path also schedules host discovery.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.welrovan.win10.R;

/**
 * The Network tree: "FTP" shows the FTP server pane, "LAN" the LAN hosts pane and starts their
 * search. Either way the LAN file server runs, as on the Network screen.
 */
class NetworkChildClickListener implements ExpandableListView.OnChildClickListener {

    private final FileExplorerFragment fragment;

    NetworkChildClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only childPosition indexes the static sub-link list and groupPosition is ignored, so
        // that list has to hold exactly this tree's children.
        String name = FileExplorerFragment.networkSubLinkItems.get(childPosition).name;
        // Every name other than FTP, not only LAN, takes the LAN branch.
        boolean ftp = "FTP".equals(name);
        // The list, This PC and FTP client panes are hidden first, so exactly one of the FTP
        // server and LAN panes is left visible.
        fragment.listViewLinearLayout.setVisibility(View.GONE);
        fragment.thisPcLayout.setVisibility(View.GONE);
        fragment.ftp_client_display_ll.setVisibility(View.GONE);
        fragment.ftp_server_main_ll.setVisibility(ftp ? View.VISIBLE : View.GONE);
        fragment.lan_ll.setVisibility(ftp ? View.GONE : View.VISIBLE);
        fragment.folderpath.setText(name);
        fragment.TitleBarName.setText(name);
        fragment.TitleBarImage.setImageResource(ftp ? R.drawable.ic_ftp : R.drawable.ic_lan);
        ((MainActivity) fragment.mcontext).handleStart(12345);
        if (!ftp) {
            // Discovery starts one second later, posted on the folder path view so that it runs on
            // the UI thread after the pane is shown.
            fragment.folderpath.postDelayed(new LanStartRunnable(fragment), 1000);
        }
        // true marks the click as handled.
        return true;
    }
}
