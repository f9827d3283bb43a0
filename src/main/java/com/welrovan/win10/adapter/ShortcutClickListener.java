/*
 * Handles a tap on a shortcut tile by matching its name against four folder names. On a match it
 * hides the "this PC" panel, shows the list layout, asks the fragment to list that folder, and
 * sets the title icon, title text and path text. Any other name leaves the screen unchanged.
 */
package com.welrovan.win10.adapter;

import android.view.View;

import com.ralnerex.launcher.win10.themes.windows.launcher.R;
import com.welrovan.win10.model.AppLaunchInfo;
import com.welrovan.win10.util.AppUtils;

class ShortcutClickListener implements View.OnClickListener {
    final ShortcutAdapter adapter;
    final int position;

    ShortcutClickListener(ShortcutAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        int i;
        // The name is read from the adapter at click time using the stored position, so if the
        // list changed after binding, the entry now at that index decides the action.
        String str = ((AppLaunchInfo) this.adapter.attributes.get(this.position)).name;
        // The String switch needs an exact, case-sensitive match: "videos" falls to the default,
        // and a null name throws NullPointerException.
        switch (str) {
            case "Videos":
                i = 3;
                break;
            case "Documents":
                i = 1;
                break;
            case "Downloads":
                i = 0;
                break;
            case "Pictures":
                i = 2;
                break;
            default:
                i = -1;
                break;
        }
        // Each index opens a folder, though the labels do not always match: "Videos" maps to 3,
        // which lists the DCIM folder and sets the title to "DCIM" rather than "Videos".
        switch (i) {
            case 0:
                this.adapter.thisPcLayout.setVisibility(View.GONE);
                this.adapter.ListViewlayout.setVisibility(View.VISIBLE);
                this.adapter.context.listContents(AppUtils.getDownloadsFolder());
                this.adapter.TitleBarImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_folder));
                this.adapter.TitleBarName.setText("Downloads");
                // Concatenating with "" turns the folder value into text through String.valueOf,
                // so a null folder would show as "null".
                this.adapter.folderpath.setText("" + AppUtils.getDownloadsFolder());
                return;
            case 1:
                this.adapter.thisPcLayout.setVisibility(View.GONE);
                this.adapter.ListViewlayout.setVisibility(View.VISIBLE);
                this.adapter.context.listContents(AppUtils.getDocumentsFolder());
                this.adapter.TitleBarImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_folder));
                this.adapter.TitleBarName.setText("Documents");
                this.adapter.folderpath.setText("" + AppUtils.getDocumentsFolder());
                return;
            case 2:
                this.adapter.thisPcLayout.setVisibility(View.GONE);
                this.adapter.ListViewlayout.setVisibility(View.VISIBLE);
                this.adapter.context.listContents(AppUtils.getPicturesFolder());
                this.adapter.TitleBarImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_folder));
                this.adapter.TitleBarName.setText("Pictures");
                this.adapter.folderpath.setText("" + AppUtils.getPicturesFolder());
                return;
            case 3:
                this.adapter.thisPcLayout.setVisibility(View.GONE);
                this.adapter.ListViewlayout.setVisibility(View.VISIBLE);
                this.adapter.context.listContents(AppUtils.getDcimFolder());
                this.adapter.TitleBarImage.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_folder));
                this.adapter.TitleBarName.setText("DCIM");
                this.adapter.folderpath.setText("" + AppUtils.getDcimFolder());
                return;
            // Reached for unmatched names (index -1), where none of the layouts or texts are
            // touched.
            default:
                break;
        }
    }
}
