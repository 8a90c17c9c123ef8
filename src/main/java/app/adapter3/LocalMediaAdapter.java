/*
 * Shows picked images as tiles followed by one extra add tile. Positions below the list size load
 * the image with rounded corners and show a delete button. The position equal to the size, which
 * is position 0 when the list is empty, shows the add icon, hides the delete button and forwards
 * taps to ItemClickListener. Deleting removes the item from the list, saves the remaining list
 * under ZEN_IMAGE_LIST and notifies the removal so later tiles shift.
 */
package app.adapter3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.luck.picture.lib.entity.LocalMedia;

import app.storage.prefs.SpUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.List;

public class LocalMediaAdapter extends RecyclerView.Adapter<LocalMediaAdapter.ImageViewHolder> {
    /**
     * Held by reference and mutated by the delete button, so any caller holding the same list sees
     * the removals.
     */
    public List<LocalMedia> medias;

    public List<LocalMedia> getMedias() {
        return medias;
    }

    /**
     * Replaces the list and redraws every tile, including the trailing add tile.
     */
    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
        notifyDataSetChanged();
    }

    public Context context;

    public LocalMediaAdapter(List<LocalMedia> data, Context context) {
        this.medias = data;
        this.context = context;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params declared on the XML root are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_setting_image, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // With an empty list the only tile, at position 0, is the add tile.
        if (medias.size() == 0) {
            Glide.with(context).load(R.drawable.ic_tianjia)
                    .into(holder.image);
            holder.deleteButton.setVisibility(View.GONE);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        listener.onItemClick(position);
                    }
                }
            });
        } else {
            if (position < medias.size()) {
                Glide.with(context)
                        .load(medias.get(position).getPath())
                        .transform(new RoundedCorners(10))
                        .into(holder.image);
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time. The size check below skips
                        // removal if the list no longer has an item at that index.
                        if (position != RecyclerView.NO_POSITION) {
                            if (medias.size() > position){
                                medias.remove(position);
                                SpUtils.put("ZEN_IMAGE_LIST",medias);
                                // notifyItemRangeChanged rebinds the following tiles so their
                                // handlers capture the shifted positions; otherwise they would
                                // keep stale indices. Example: with three images, deleting
                                // position 0 leaves two, and positions 0 and 1 are rebound.
                                notifyItemRemoved(position);
                                notifyItemRangeChanged(position, medias.size());
                            }
                        }
                    }
                });
            } else {
                // Here position equals medias.size(), which is the trailing add tile.
                Glide.with(context).load(R.drawable.ic_tianjia)
                        .into(holder.image);
                holder.deleteButton.setVisibility(View.GONE);
                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener) {
                            listener.onItemClick(position);
                        }
                    }
                });
            }
        }
    }

    //如果没有图片则返回1
    @Override
    public int getItemCount() {
        // One tile per image plus the add tile, so 3 images give 4 tiles.
        if (medias.size() == 0) {
            return 1;
        }
        return medias.size() + 1;
    }

    public ItemClickListener listener;

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the adapter position of the add tile that was tapped.
     */
    public interface ItemClickListener {
        void onItemClick(int pos);
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public ImageView deleteButton;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_setting_image);
            deleteButton = (ImageView) itemView.findViewById(R.id.iv_del);
        }
    }
}
