/*
 * Shows a row of picked images followed by one trailing add tile, with the image list held by
 * reference and shared with the caller. getItemCount always reports one more row than there are
 * images, and onBindViewHolder treats the last position as the add tile. Taps on the add tile are
 * forwarded to the optional OnImageClickListener. A tap on an image's delete icon removes it from
 * the shared list in place, saves the list through SpUtils under "SLEEP_IMAGE_LIST" and notifies
 * the RecyclerView. setImages swaps the list and rebinds every row.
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

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    /**
     * Delete clicks remove items from this same list object, so a list passed to the constructor
     * or setImages is changed for its owner too; it must not be null because getItemCount calls
     * size().
     */
    public List<LocalMedia> images;
    public Context context;
    /**
     * May stay null; both click handlers check it before calling.
     */
    public OnImageClickListener listener;
    public ImageListAdapter(List<LocalMedia> images, Context context) {
        this.images = images;
        this.context = context;
    }
    public interface OnImageClickListener{
        void onItemClick(int pos);
    }
    public void setListener(OnImageClickListener listener){
      this.listener=listener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, including the add tile, because the item count shifts
     * with the list size.
     */
    public void setImages(List<LocalMedia> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> getImages() {
        return images;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_setting_image, null);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
      // With no images getItemCount is 1, so the only position, 0, is the add tile.
      if (images.size()==0){//没有图片 显示添号
          Glide.with(context).load(R.drawable.ic_tianjia).into(holder.imageView);
          holder.deleteView.setVisibility(View.GONE);
          holder.imageView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  if (listener!=null)
                     listener.onItemClick(position);
              }
          });
      }else {//有图片
          // Positions 0 to size-1 are images and position size is the add tile; with 3 images the
          // count is 4 and position 3 shows the add icon.
          if (position<images.size()){//显示图片
              Glide.with(context).load(images.get(position).getPath())
                      .transform(new RoundedCorners(10))
                      .into(holder.imageView);
              holder.deleteView.setVisibility(View.VISIBLE);
              holder.imageView.setOnClickListener(null);
              holder.deleteView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if(position==-1 || images.size()<= position) return;// 先验证安全性
                      images.remove(position);
                      // Saves the list after the removal so the stored list matches what is
                      // displayed.
                      SpUtils.put("SLEEP_IMAGE_LIST",images);
                      notifyItemRemoved(position);
                      // notifyItemRemoved animates the gap, and the range rebind makes later rows
                      // run onBindViewHolder again so their listeners capture their shifted
                      // positions; removing index 1 of 3 rebinds the rows now at 1 and above.
                      notifyItemRangeChanged(position, images.size());
                  }
              });
          }else {//显示添号
              // A recycled holder may still have the image click listener attached from an earlier
              // bind. The add tile sets its own listener, and image rows clear it.
              Glide.with(context).load(R.drawable.ic_tianjia).into(holder.imageView);
              holder.deleteView.setVisibility(View.GONE);
              holder.imageView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      if (listener!=null)
                          listener.onItemClick(position);
                  }
              });
          }

      }
    }

    @Override
    public int getItemCount() {
        // Both branches add the single add-tile row, so an empty list still shows one tappable
        // tile.
        if (images.size()==0)
            return 1;
        else return images.size()+1;

    }

    /**
     * Caches the image and delete views once per holder so rebinding needs no further lookups.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,deleteView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_setting_image);
            deleteView = itemView.findViewById(R.id.iv_del);
        }
    }
}
