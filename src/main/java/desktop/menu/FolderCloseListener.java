/*
 * Detaches the folder window from its parent. The parent check makes a repeated close do nothing,
 * and the clicked view is never read.
 */
package desktop.menu;

import android.view.View;
import android.view.ViewGroup;

/** Closes the folder window: takes it off the desktop. */
class FolderCloseListener implements View.OnClickListener {
    private final FolderMenu folderMenu;

    FolderCloseListener(FolderMenu folderMenu) {
        this.folderMenu = folderMenu;
    }

    @Override
    public void onClick(View v) {
        View window = folderMenu.getMenu();
        if (window.getParent() != null) {
            ((ViewGroup) window.getParent()).removeView(window);
        }
    }
}
