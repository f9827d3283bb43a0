/*
 * Handles a folder click by clearing the saved layout positions of all items in the clicked
 * entry's parent folder, then reloading the folder view from the repository and redrawing it.
 */
package com.dalvodor;

import data.db.AdsItem;
import app.listener.ItemClickCallback;
import data.util.ItemRepository;

import java.util.ArrayList;
import java.util.List;

class FolderItemClickListener implements ItemClickCallback
{
    final FolderView folderView;
    
    FolderItemClickListener(FolderView folderView)
    {
        this.folderView = folderView;
    }
    
    @Override
    public void onItemClick(int position, final int itemId)
    {
        List<AdsItem> items = AdsItem.getAll(folderView.mViews.get(position).parentFolder, "ASC");
        
        // Reset the stored portrait and landscape positions of every item in the folder
        for (int i = 0; i < items.size(); i++) {
            items.get(i).xP = -1;
            items.get(i).yP = -1;
            items.get(i).xL = -1;
            items.get(i).yL = -1;
            items.get(i).save();
        }
        
        // The data is reloaded after the saves, so the rebuilt views pick up the cleared
        // positions.
        folderView.setViews(ItemRepository.getData(folderView.mViews.get(position).parentFolder, "ASC"), ItemRepository.convertDpToPixel(folderView.mContext, 80), ItemRepository.convertDpToPixel(folderView.mContext, 30));
        folderView.invalidate();
    }
}
