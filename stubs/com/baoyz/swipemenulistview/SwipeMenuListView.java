/*
 * A sideways drag past the touch slop only cancels the list's own touch handling and calls the
 * listener, and the row never slides, unlike the library, where the touched row moves aside to
 * show its menu.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Stands in for com.baoyz.swipemenulistview.SwipeMenuListView (not served): a ListView that
 * tells its OnSwipeListener when a row starts being swiped sideways and when the finger lifts.
 * The library's swipe menus are left out. Called members only.
 */
public class SwipeMenuListView extends ListView {

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private float downX, downY;
    private int touchPosition = INVALID_POSITION;
    private boolean swiping;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        onSwipeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                touchPosition = pointToPosition((int) downX, (int) downY);
                swiping = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                if (!swiping && touchPosition != INVALID_POSITION && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (onSwipeListener != null) onSwipeListener.onSwipeStart(touchPosition);
                }
                if (swiping) return true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    if (onSwipeListener != null) onSwipeListener.onSwipeEnd(touchPosition);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
