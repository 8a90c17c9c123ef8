/*
 * Binds explanation list rows: each row shows the bean's title and a second text line, and loads
 * the row icon center-cropped with Glide when an image URL is present.
 */
package adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class KnowledgeExplainAdapter extends BaseQuickAdapter<KnowledgeSchoolHotDetailsBean, BaseViewHolder> {


    public KnowledgeExplainAdapter(int layoutResId, List<KnowledgeSchoolHotDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KnowledgeSchoolHotDetailsBean bean) {
        helper.setText(R.id.tv_rv_zen_knowledge_explain_title, bean.getTitle());
        helper.setText(R.id.tv_rv_zen_knowledge_explain_item, bean.getJj());

        // The icon is looked up on every bind because view holders are recycled across rows, so
        // both branches below must leave the icon in a known state.
        ImageView iv_explain_icon = helper.findView(R.id.iv_rv_zen_knowledge_explain_icon);
        String hotCzImg = bean.getImg();
        // A null image skips loading and clears the icon view's current drawable.
        if (hotCzImg != null) {
            // Center-crop fills the icon bounds and trims whichever side overflows.
            Glide.with(getContext()).load(hotCzImg).centerCrop().into(iv_explain_icon);
        } else {
            Glide.with(getContext()).clear(iv_explain_icon);
            iv_explain_icon.setImageDrawable(null);
        }

    }
}
