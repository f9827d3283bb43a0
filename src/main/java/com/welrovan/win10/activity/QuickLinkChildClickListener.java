/*
 * Handles taps on the explorer's quick-link children. The group name found at groupPosition
 * selects the child list from listDataChild, and the child's name chooses the action.
 */
package com.welrovan.win10.activity;

import android.view.View;
import android.widget.ExpandableListView;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.model.ChildItem;
import com.welrovan.win10.util.AppUtils;

import java.util.List;

class QuickLinkChildClickListener implements ExpandableListView.OnChildClickListener {

    private final FileExplorerFragment fragment;

    QuickLinkChildClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {

        // The group comes from the static quickLinkArrayListItems, so the expandable list must be
        // ordered the same way as that list.
        String groupName = FileExplorerFragment.quickLinkArrayListItems.get(groupPosition).name;
        // If the map holds no entry for this group name, childList is null and the next line
        // throws.
        List<ChildItem> childList = this.fragment.listDataChild.get(groupName);

        final ChildItem selectedChildItem = childList.get(childPosition);


        switch (selectedChildItem.name) {
            case "Desktop":
                // The Desktop link closes the explorer fragment, passing false.
                fragment.finishFragment(false);
                break;

            case "Downloads":
                // Each folder link shows the file list panel and hides the This PC and both FTP
                // panels, so only one panel is ever visible.
                fragment.listViewLinearLayout.setVisibility(View.VISIBLE);
                fragment.thisPcLayout.setVisibility(View.GONE);
                fragment.ftp_server_main_ll.setVisibility(View.GONE);
                fragment.ftp_client_display_ll.setVisibility(View.GONE);
                // The folder is listed first, and the title icon, title text and path field are
                // updated after it.
                fragment.listContents(AppUtils.getDownloadsFolder());
                fragment.TitleBarImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_folder));
                fragment.TitleBarName.setText("Downloads");
                // The path shown is the absolute path of the same folder that was just listed.
                fragment.folderpath.setText(AppUtils.getDownloadsFolder().getAbsolutePath());
                break;

            case "Documents":
                fragment.listViewLinearLayout.setVisibility(View.VISIBLE);
                fragment.thisPcLayout.setVisibility(View.GONE);
                fragment.ftp_server_main_ll.setVisibility(View.GONE);
                fragment.ftp_client_display_ll.setVisibility(View.GONE);
                fragment.listContents(AppUtils.getDocumentsFolder());
                fragment.TitleBarImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_folder));
                fragment.TitleBarName.setText("Documents");
                fragment.folderpath.setText(AppUtils.getDocumentsFolder().getAbsolutePath());
                break;

            case "Pictures":
                fragment.listViewLinearLayout.setVisibility(View.VISIBLE);
                fragment.thisPcLayout.setVisibility(View.GONE);
                fragment.ftp_server_main_ll.setVisibility(View.GONE);
                fragment.ftp_client_display_ll.setVisibility(View.GONE);
                fragment.listContents(AppUtils.getPicturesFolder());
                fragment.TitleBarImage.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_folder));
                fragment.TitleBarName.setText("Pictures");
                fragment.folderpath.setText(AppUtils.getPicturesFolder().getAbsolutePath());
                break;

            // Any other child name does nothing, although the click is still reported as handled.
            default:
                break;

        }
        // Returning true tells the list that the child click was handled.
        return true;
    }

}
