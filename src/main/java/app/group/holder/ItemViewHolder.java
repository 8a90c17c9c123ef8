package app.group.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Plain holder for the header and footer rows that GroupMemberAdapter adds around a list.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    public ItemViewHolder(Context context, View itemView) {
        super(itemView);
        // The context is kept so rows can use it while binding.
        this.context = context;
    }

    /**
     * Wraps convertView, or a view inflated from layoutId under parent when there is none.
     * position is the row the holder is made for; the holder itself does not keep it.
     */
    public static ItemViewHolder create(Context context, View convertView, ViewGroup parent,
            int layoutId, int position) {
        View itemView = convertView;
        // A recycled convertView is reused as it is; only a missing one is inflated.
        if (itemView == null) {
            // attachToRoot is false: parent only supplies layout params, and RecyclerView attaches
            // the view itself.
            itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        return new ItemViewHolder(context, itemView);
    }
}
