/*
 * Single callback; FolderView calls it with the tapped cell's index and 0 as the id.
 */
package app.listener;

/** Told when a desktop or folder item was acted on, so the owner can redraw. */
public interface ItemClickCallback {
    void onItemClick(int position, int itemId);
}
