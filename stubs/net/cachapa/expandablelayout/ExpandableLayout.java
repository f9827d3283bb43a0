package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stands in for net.cachapa.expandablelayout.ExpandableLayout (not served): a FrameLayout that
 * is either expanded (shown) or collapsed (gone), without the library's animation. It starts
 * collapsed. Called members only.
 */
public class ExpandableLayout extends FrameLayout {
    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes such as el_expanded are ignored, so it always starts collapsed.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void toggle() {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}
