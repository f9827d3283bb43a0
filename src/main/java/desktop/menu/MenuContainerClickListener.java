/*
 * The empty onClick still makes the view clickable, and a clickable view keeps taps from passing
 * through to the views beneath.
 */
package desktop.menu;

import android.view.View;

/** Taps on the draggable menu's own area stay there and do not reach the desktop below. */
class MenuContainerClickListener implements View.OnClickListener {
    private final DraggableMenu draggableMenu;

    MenuContainerClickListener(DraggableMenu draggableMenu) {
        this.draggableMenu = draggableMenu;
    }

    @Override
    public void onClick(View v) {
    }
}
