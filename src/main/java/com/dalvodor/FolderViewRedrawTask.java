/*
 * Runnable whose only work is requesting a redraw of the folder view it was built with.
 */
package com.dalvodor;

class FolderViewRedrawTask implements Runnable
{
    final FolderView folderView;
    
    FolderViewRedrawTask(FolderView folderView)
    {
        this.folderView = folderView;
    }
    
    @Override
    public void run()
    {
        folderView.invalidate();
    }
}
