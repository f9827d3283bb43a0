/*
 * Reuses DesktopView's grid, drawing and drag handling for one folder's items, switched to
 * row-major order and with no edge swipes. onMeasure sizes the view to its rows, so the enclosing
 * LockableScrollView, set through setFolderViewScroll, can scroll it and be locked during drags.
 * Taps also notify the ItemClickCallback, which must be set before the first tap. Long presses
 * open an app menu on desktopView, which must be set before any long press.
 */
package com.dalvodor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.listener.ItemClickCallback;
import app.popup.AppItemMenu;
import data.model.DesktopItem;

/**
 * The items of one folder inside the folder window: rows of cells as wide as the window, one
 * spare row below, as tall as the rows so the window's scroll view can scroll it. Its popups
 * show on the desktop.
 */
public class FolderView extends DesktopView {

    public DesktopView desktopView;
    private ItemClickCallback onViewClickListener;

    public FolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnMajor = false;
        // With swipe null, onTouchEvent never hands gestures to an edge swipe detector.
        swipe = null;
    }

    public void setFolderViewScroll(LockableScrollView scrollView) {
        scroll = scrollView;
    }

    public void setOnViewClickListener(ItemClickCallback onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int columns = cellSize == 0 ? 1 : Math.max(1, (width - pad) / cellSize);
        // Uses the same row count as layoutCells: pad 10, cellSize 80 and 9 items in 4 columns
        // give 20 + 3 * 80 = 260 px.
        setMeasuredDimension(width, 2 * pad + (items.size() / columns + 1) * cellSize);
    }

    @Override
    void onCellTap(int i) {
        super.onCellTap(i);
        // Runs after the item has opened, so the owner can redraw.
        onViewClickListener.onItemClick(i, 0);
    }

    @Override
    void onCellLongPress(DesktopItem item, MotionEvent e) {
        AppItemMenu menu = new AppItemMenu(mContext, new FolderItemClickListener(this));
        menu.createMenu(item);
        int[] desktop = new int[2];
        desktopView.getLocationOnScreen(desktop);
        // Raw screen coordinates minus the desktop's screen origin give a position inside
        // desktopView, where the popup is added.
        int[] at = desktopView.attach(menu.getMenu(), (int) e.getRawX() - desktop[0], (int) e.getRawY() - desktop[1], true);
        menu.showMenu(at[0], at[1]);
    }

    @Override
    void onEmptyLongPress(MotionEvent e) {
    }
}
