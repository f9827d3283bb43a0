/*
 * Any item click runs the close listener's onClick with a null view, which that method never
 * reads, so the folder window leaves the desktop.
 */
package desktop.menu;

import app.listener.ItemClickCallback;

/** An item of the open folder was opened: the folder window closes. */
class FolderItemClickListener implements ItemClickCallback {
    private final FolderMenu folderMenu;

    FolderItemClickListener(FolderMenu folderMenu) {
        this.folderMenu = folderMenu;
    }

    @Override
    public void onItemClick(int position, int itemId) {
        new FolderCloseListener(folderMenu).onClick(null);
    }
}
