package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stands in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (not served): one section
 * of a SectionedRecyclerViewAdapter, a header row and its items, each from a layout resource.
 */
public abstract class Section {
    final int headerResourceId;
    final int itemResourceId;

    /**
     * Always has a header and has no footer, visibility or loading state, unlike the library's
     * Section.
     */
    public Section(int headerResourceId, int itemResourceId) {
        this.headerResourceId = headerResourceId;
        this.itemResourceId = itemResourceId;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
