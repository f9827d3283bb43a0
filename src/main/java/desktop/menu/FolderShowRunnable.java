/*
 * Hands the folder view its items with sizes of 80 dp and 30 dp converted to pixels, then
 * invalidates it so it redraws. It reads FolderMenu's package-visible fields directly.
 */
package desktop.menu;

import data.util.ItemRepository;

/** Fills the folder window with its items once the window has been laid out. */
class FolderShowRunnable implements Runnable {
    private final FolderMenu folderMenu;

    FolderShowRunnable(FolderMenu folderMenu) {
        this.folderMenu = folderMenu;
    }

    @Override
    public void run() {
        folderMenu.folderView.setViews(folderMenu.viewItem, ItemRepository.convertDpToPixel(folderMenu.context, 80),
                ItemRepository.convertDpToPixel(folderMenu.context, 30));
        folderMenu.folderView.invalidate();
    }
}
