/*
 * Binds image-only rows for a paged list: each row's rounded image view loads the bean's image URL
 * with Glide, center-cropped.
 */
package adapter;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class KnowledgeSchoolAdapter extends BaseQuickAdapter<KnowledgeSchoolIndexBean, BaseViewHolder> implements LoadMoreModule {

    public KnowledgeSchoolAdapter(int layoutResId, List<KnowledgeSchoolIndexBean> data) {
        super(layoutResId, data);
    }
    @Override
    public void convert(BaseViewHolder helper, KnowledgeSchoolIndexBean bean) {
        RoundedImageView riv = helper.findView(R.id.riv_rv_knowledge_school);
        String url = bean.getImg_url();
        // Center-crop scales the picture to cover the rounded view and trims the overflow at its
        // edges.
        Glide.with(getContext()).load(url).centerCrop().into(riv);
    }
}
