package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
 * (not served): a RecyclerView adapter over sections kept by tag in the order added, each drawn
 * as its header (section view type VIEW_TYPE_HEADER) followed by its items (VIEW_TYPE_ITEM).
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_QTY = 3;

    private final Map<String, Section> sections = new LinkedHashMap<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every section counts as visible, with a header and no footer, whereas the library skips
        // hidden sections and counts footers.
        for (Section section : sections.values()) count += 1 + section.getContentItemsTotal();
        return count;
    }

    /** The section index times VIEW_TYPE_QTY plus the section view type, as the library does. */
    @Override
    public int getItemViewType(int position) {
        // Numbers come from the section's current place, so removing a section renumbers later
        // ones, whereas the library fixes each section's numbers when it is added.
        int index = 0;
        for (Section section : sections.values()) {
            int size = 1 + section.getContentItemsTotal();
            if (position < size) return index * VIEW_TYPE_QTY + (position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            position -= size;
            index++;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = new ArrayList<>(sections.values()).get(viewType / VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            return section.getHeaderViewHolder(inflater.inflate(section.headerResourceId, parent, false));
        }
        return section.getItemViewHolder(inflater.inflate(section.itemResourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            int size = 1 + section.getContentItemsTotal();
            if (position < size) {
                if (position == 0) section.onBindHeaderViewHolder(holder);
                else section.onBindItemViewHolder(holder, position - 1);
                return;
            }
            position -= size;
        }
    }
}
