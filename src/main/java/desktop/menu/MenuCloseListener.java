/*
 * Sets the menu to GONE rather than removing it, so it takes no layout space and the same view can
 * be shown again.
 */
package desktop.menu;

import android.view.View;

/** The close button of the draggable menu hides it. */
class MenuCloseListener implements View.OnClickListener {
    private final DraggableMenu draggableMenu;

    MenuCloseListener(DraggableMenu draggableMenu) {
        this.draggableMenu = draggableMenu;
    }

    @Override
    public void onClick(View v) {
        draggableMenu.getMenu().setVisibility(View.GONE);
    }
}
