/*
 * Binds mode cards whose margins depend on orientation and whose shadow color comes from the
 * dominant color of the card image. All rows share one progress state (max, progress and text),
 * pushed in through setMax and setProgress, each of which redraws the whole list. Only the row at
 * layout position 3 switches between the loading panel and the introduction text, based on the
 * bean's loading flag. The palette callback also saves the shadow color of the row at position 2
 * to preferences.
 */
package app.adapter3;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.melranix.cicada.R;
import com.melranix.cicada.menu.ModeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.DisplayUtils;
import app.storage.prefs.SpUtils;

import java.util.List;

public class ModeAdapter extends BaseQuickAdapter<ModeBean, BaseViewHolder> {
    public ModeAdapter(int layoutResId, List<ModeBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ModeBean bean) {
        // This holder is never recycled, so views carrying one row's margins and shadow colors are
        // not reused for another row.
        holder.setIsRecyclable(false);

        holder.setText(R.id.tv_title,bean.getTitle())
                .setText(R.id.tvIntroduce,bean.getIntroduce());

        ImageView iv_mode = holder.getView(com.ixravia.zenlibrary.R.id.iv_mode);
        CardView cvRoot = holder.getView(R.id.cv_root);
        LinearLayout llLoad = holder.getView(R.id.llLoad);
        ProgressBar pbProgress = holder.getView(R.id.pbProgress);
        TextView tvProgress = holder.getView(R.id.tvProgress);
        TextView tvIntroduce = holder.getView(R.id.tvIntroduce);

        // The cast relies on cv_root being the item root inside the RecyclerView, whose children
        // carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();

        int left;
        int top;
        int right;
        int bottom;
        // Landscape derives the left and bottom margins through scaleHeight from the given values,
        // while portrait uses fixed dp margins.
        if (DisplayUtils.isLandscape()){
            left = DisplayUtils.scaleHeight(getContext(),100);
            top = DisplayUtils.dpToPx(16);
            right = DisplayUtils.dpToPx(32);
            bottom = DisplayUtils.scaleHeight(getContext(),420);
        }else {
            left = DisplayUtils.dpToPx(24);
            top = DisplayUtils.dpToPx(36);
            right = DisplayUtils.dpToPx(32);
            bottom = DisplayUtils.dpToPx(148);
        }
        params.setMargins(left,top,right,bottom);
        cvRoot.setLayoutParams(params);

        // Every row shows the same progress, read from the adapter-wide fields.
        pbProgress.setMax(max);
        pbProgress.setProgress(progress);
        tvProgress.setText(progressText);

        // Other rows leave llLoad and tvIntroduce at the visibility set in the layout.
        if (holder.getLayoutPosition() == 3){
            llLoad.setVisibility(bean.isLoading()?View.VISIBLE:View.GONE);
            tvIntroduce.setVisibility(bean.isLoading()?View.GONE:View.VISIBLE);
        }

        RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(bean.getImgUrl());
        com.github.florent37.glidepalette.GlidePalette<Drawable> builder = com.github.florent37.glidepalette.GlidePalette.with(bean.getImgUrl());
        builder.intoCallBack(new com.github.florent37.glidepalette.BitmapPalette.CallBack() {
            @Override
            public void onPaletteLoaded(androidx.palette.graphics.Palette palette) {
                androidx.palette.graphics.Palette.Swatch swatch = palette.getDominantSwatch();
                if (swatch != null) {
                    // The outline shadow color setters exist only from API 28, so older devices
                    // keep the default shadow and nothing is saved.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        int color = swatch.getRgb();
                        cvRoot.setOutlineAmbientShadowColor(color);
                        cvRoot.setOutlineSpotShadowColor(color);
                        if (holder.getLayoutPosition() == 2){
                            SpUtils.put("htmlsmcolor",color);
                        }
                    }
                }
            }
        });

        // GlidePalette is attached as the request listener, so the palette callback runs after the
        // image loads.
        requestBuilder.listener(builder).centerCrop().into(iv_mode);
    }

    /**
     * Shared by all rows; changed through setProgress together with progressText.
     */
    public int progress;

    public String progressText;

    public int max;

    /**
     * Redraws every row, since each row reads these shared fields in convert.
     */
    public void setProgress(int progress,String progressText) {
        this.progress = progress;
        this.progressText = progressText;
        notifyDataSetChanged();
    }

    /**
     * Sets the upper bound used by every row's progress bar, then redraws all rows.
     */
    public void setMax(int max) {
        this.max = max;
        notifyDataSetChanged();
    }
}
