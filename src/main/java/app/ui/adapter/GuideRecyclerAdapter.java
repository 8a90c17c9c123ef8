/*
 * Adapts a list of guide entries to ViewPager2 pages. Each holder keeps its inflated binding, and
 * binding a position fills it through the static bindPage, which GuideFragmentAdapter's pages also
 * call.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.menu.VersionLeadImgBean;

import java.util.List;

import app.ui.binding2.ItemGuidePageBinding;

/**
 * Pages of the first-run guide for a ViewPager2: each page shows a guide entry's picture, title
 * and slogan.
 */
public class GuideRecyclerAdapter extends RecyclerView.Adapter<GuideRecyclerAdapter.PageHolder> {

    private final Context context;
    private final List<VersionLeadImgBean> guideList;

    public GuideRecyclerAdapter(Context context, List<VersionLeadImgBean> guideList) {
        this.context = context;
        this.guideList = guideList;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context. The parent supplies layout params, and
        // attaching is left to the RecyclerView.
        return new PageHolder(ItemGuidePageBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        bindPage(holder.binding, guideList.get(position));
    }

    @Override
    public int getItemCount() {
        // The held list is the one passed in, and its size is read on each call.
        return guideList.size();
    }

    /**
     * Fills one guide page; the fragment pages of GuideFragmentAdapter use it too.
     */
    public static void bindPage(ItemGuidePageBinding binding, VersionLeadImgBean bean) {
        binding.tvGuideTitle.setText(bean.getTitle());
        binding.tvGuideSlogan.setText(bean.getDescription());
        // Glide.with(view) ties the image request to the view's screen, and into() on a reused
        // view replaces any earlier request for it.
        Glide.with(binding.ivGuide).load(bean.getContent_img()).centerCrop().into(binding.ivGuide);
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final ItemGuidePageBinding binding;

        public PageHolder(ItemGuidePageBinding binding) {
            super(binding.getRoot());
            // Keeping the binding lets onBindViewHolder reach the views without lookups.
            this.binding = binding;
        }
    }
}
