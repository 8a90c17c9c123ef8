/*
 * Turns each item of a FlowSelectAdapter into a child view and keeps each view's selected state in
 * step with the adapter's selectedMap, keyed by position. setAdapter hands buildTags to the
 * adapter as its listener, so each adapter report discards every child and creates them again. A
 * click flips the map entry and the view's state, calls onSelected or onUnselected, then the
 * outside click listener; a long click goes only to the long-click listener.
 */
package com.melranix.cicada.flowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.flow.adapter.FlowSelectAdapter;

/**
 * FlowLayout whose tags come from a FlowSelectAdapter. The tags are built again whenever the
 * adapter reports a change; a tap toggles the selection of a selectable tag and is passed on to
 * the click listener.
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Set only by setAdapter, which is also the only caller of buildTags, so no tags or clicks
     * exist before it.
     */
    private FlowSelectAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagLongClickListener onTagLongClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        void onTagLongClick(View view, int position);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(FlowSelectAdapter<?> adapter) {
        this.adapter = adapter;
        // Registered before the first build so that every later adapter report rebuilds the tags.
        adapter.setSelectionListener(this::buildTags);
        buildTags();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setOnLongClickListener(OnTagLongClickListener onTagLongClickListener) {
        this.onTagLongClickListener = onTagLongClickListener;
    }

    /** Replaces the children with one view per adapter item. */
    private void buildTags() {
        removeAllViews();
        // The count is read on each pass, since createView may change the adapter's list.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tagView = createView(adapter, position);
            // An item missing from selectedMap, or mapped to null, counts as unselected, since
            // Boolean.TRUE.equals is false for both.
            tagView.setSelected(Boolean.TRUE.equals(adapter.selectedMap.get(position)));
            tagView.setOnClickListener(view -> onTagClicked(view, position));
            // Returning false when no listener is set leaves the long press unconsumed, so normal
            // handling still sees it.
            tagView.setOnLongClickListener(view -> {
                if (onTagLongClickListener == null) {
                    return false;
                }
                onTagLongClickListener.onTagLongClick(view, position);
                return true;
            });
            addView(tagView);
        }
    }

    /**
     * The type parameter captures the adapter's wildcard, so the item from getItem can be passed
     * back to createView with a matching type.
     */
    private <T> View createView(FlowSelectAdapter<T> adapter, int position) {
        return adapter.createView(this, position, adapter.getItem(position));
    }

    private <T> boolean isSelectable(FlowSelectAdapter<T> adapter, int position) {
        return adapter.isSelectable(position, adapter.getItem(position));
    }

    private void onTagClicked(View view, int position) {
        if (isSelectable(adapter, position)) {
            // Absent or null entries read as false, so the first click on a never-selected tag
            // stores true.
            boolean selected = !Boolean.TRUE.equals(adapter.selectedMap.get(position));
            adapter.selectedMap.put(position, selected);
            view.setSelected(selected);
            if (selected) {
                adapter.onSelected(position, view);
            } else {
                adapter.onUnselected(position, view);
            }
        }
        // Runs for every click, selectable or not, and after the selection has already changed.
        if (onTagClickListener != null) {
            onTagClickListener.onTagClick(view, position, this);
        }
    }
}
