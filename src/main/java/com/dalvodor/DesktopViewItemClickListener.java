/*
 * Click callback for the desktop view that ignores which item was clicked and only requests a
 * redraw.
 */
package com.dalvodor;

import app.listener.ItemClickCallback;

class DesktopViewItemClickListener implements ItemClickCallback
{
    final DesktopView desktopView;
    
    DesktopViewItemClickListener(DesktopView desktopView)
    {
        this.desktopView = desktopView;
    }
    
    @Override
    public void onItemClick(int folderId, int itemId)
    {
        desktopView.invalidate();
    }
}
