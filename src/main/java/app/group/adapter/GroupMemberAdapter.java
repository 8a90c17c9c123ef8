/*
 * Wraps another RecyclerView adapter and places header rows before its items and footer rows after
 * them. Every adapter position is translated into a header, a wrapped item or a footer. Headers
 * are declared by view type in headerTypes and bound through the abstract onBindItem. Footers are
 * fixed views that are never rebound. All other rows go to the wrapped adapter with the header
 * count subtracted. On grid and staggered layouts, header and footer rows stretch across the full
 * width.
 */
package app.group.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.core.TraceLogger;
import app.group.holder.ItemViewHolder;

/**
 * 包裹一个adapter，在其前后拼接header和footer view
 */
public abstract class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /*包裹住的adapter*/
    public RecyclerView.Adapter wrappedAdapter;

    /**
     * Maps a header view type to a one-entry map. That map's first key is the layout type passed
     * to ItemViewHolder.create and onBindItem, and its value at that key is the object handed to
     * onBindItem. Header and footer keys must not clash with the wrapped adapter's view types, or
     * onCreateViewHolder routes the row to the wrong holder.
     */
    public SparseArrayCompat<SparseArrayCompat> headerTypes;

    /**
     * Maps a footer view type to the ready-made view shown for it.
     */
    public SparseArrayCompat<View> footerViews;

    public GroupMemberAdapter(RecyclerView.Adapter adapter) {
        headerTypes = new SparseArrayCompat<>();
        footerViews = new SparseArrayCompat<>();
        wrappedAdapter = adapter;
    }

    public abstract void onBindItem(ItemViewHolder viewHolder, int position, int viewType, Object object);

    public void clearHeaders() {
        headerTypes.clear();
    }

    public void clearFooters() {
        footerViews.clear();
    }

    public int getHeaderCount() {
        return headerTypes.size();
    }

    public final int getWrappedItemCount() {
        return wrappedAdapter != null ? wrappedAdapter.getItemCount() : 0;
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    @Override
    public int getItemCount() {
        TraceLogger.log(getWrappedItemCount() + "----" + getHeaderCount() + "----" + getFooterCount());
        // Example: 2 headers, 5 wrapped items and 1 footer give 8 rows. Positions 0–1 are headers,
        // 2–6 map to wrapped positions 0–4, and 7 is footer 0.
        return getWrappedItemCount() + getHeaderCount() + getFooterCount();
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderCount() > position;
    }

    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getWrappedItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // SparseArrayCompat keeps keys in ascending order, so headers appear sorted by their
            // view-type key, not in the order they were added.
            return headerTypes.keyAt(position);
        } else if (isFooterPosition(position)) {
            int footerPosition = position - getHeaderCount() - getWrappedItemCount();
            return footerViews.keyAt(footerPosition);
        } else {
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (headerTypes.get(viewType) != null) {
            return ItemViewHolder.create(parent.getContext(), null, parent, headerTypes.get(viewType).keyAt(0), -1);
        } else if (footerViews.get(viewType) != null) {
            return new ItemViewHolder(parent.getContext(), footerViews.get(viewType));
        }
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup originalLookup = gridLayoutManager.getSpanSizeLookup();
            // Header and footer rows take the full span count. Wrapped rows keep the span size
            // from the lookup the manager had before, or 1 if it had none.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (headerTypes.get(viewType) != null || footerViews.get(viewType) != null) {
                        return gridLayoutManager.getSpanCount();
                    } else if (originalLookup != null) {
                        return originalLookup.getSpanSize(position);
                    }
                    return 1;
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType;
        // A header is bound with its layout type and stored object. Footers return without binding
        // because their view is fixed.
        if (isHeaderPosition(position)) {
            viewType = headerTypes.get(getItemViewType(position)).keyAt(0);
            onBindItem((ItemViewHolder) holder, position, viewType, headerTypes.get(getItemViewType(position)).get(viewType));
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }
        wrappedAdapter.onBindViewHolder(holder, position - getHeaderCount());
        TraceLogger.log(getWrappedItemCount() + "");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewAttachedToWindow(holder);
        // Staggered layouts have no span lookup, so header and footer rows are made full-span
        // through their layout params when they are attached.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

}
