/*
 * DesktopView.onTouchEvent sets scrollable to false on a press over an icon and back to true on
 * release or cancel.
 */
package com.dalvodor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/** The folder window's scroll view; it stops scrolling while an icon of its FolderView is held. */
public class LockableScrollView extends ScrollView {

    boolean scrollable = true;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When false, no touch is intercepted, so the held icon keeps receiving the moves.
        return scrollable && super.onInterceptTouchEvent(ev);
    }
}
