/*
 * Binds catalogue rows for a paged list: each row shows the bean's name and item text, and every
 * row's image loads from the same fixed address regardless of the bean.
 */
package adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.ZenKnowledgeMenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

//目录
public class KnowledgeMenuAdapter extends BaseQuickAdapter<ZenKnowledgeMenuBean, BaseViewHolder> implements LoadMoreModule {

    public KnowledgeMenuAdapter(int layoutResId, List<ZenKnowledgeMenuBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ZenKnowledgeMenuBean bean) {
        helper.setText(R.id.tv_rv_zen_knowledge_menu_title, bean.getName());
        helper.setText(R.id.tv_rv_zen_knowledge_menu_item, bean.getItem());
        ImageView iv = helper.findView(R.id.iv_rv_zen_knowledge_menu);
        // The image address is a constant, so all rows show an identical picture, center-cropped
        // into the row's image view.
        String url = "https://i2.tiimg.com/715529/84965fd37101a8e4.png";
        Glide.with(getContext()).load(url).centerCrop().into(iv);
    }
}
