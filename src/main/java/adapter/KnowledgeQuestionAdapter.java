/*
 * Binds mixed-content rows for a paged list and switches the row layout by the bean's content
 * type. Type 0 shows a catalogue row with a two-line title and no summary or praise block. Types 1
 * and 2 show a one-line title with a summary and a praise count, labelled as picture-text or
 * video. The adapter keeps its own reference to the data list so it can hide the horizontal
 * divider on the final row.
 */
package adapter;

import android.view.View;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import app.listener.ShortCountFormatter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class KnowledgeQuestionAdapter extends BaseQuickAdapter<KnowledgeSchoolIndexBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The list given to the constructor; convert uses it to find the final row.
     */
    public List<KnowledgeSchoolIndexBean> mData;

    public KnowledgeQuestionAdapter(int layoutResId, List<KnowledgeSchoolIndexBean> data) {
        super(layoutResId, data);
        this.mData=data;
    }

    @Override
    public void convert(BaseViewHolder helper, KnowledgeSchoolIndexBean bean) {
        helper.setText(R.id.tv_rv_zen_knowledge_question_title, bean.getTitle());
        TextView title = helper.findView(R.id.tv_rv_zen_knowledge_question_title);
        helper.setText(R.id.tv_rv_zen_knowledge_question_item, bean.getJj());
        helper.setText(R.id.tv_rv_zen_knowledge_question_praise, ShortCountFormatter.formatWan(bean.getUsed_user_count()));
        RoundedImageView riv = helper.findView(R.id.iv_rv_zen_knowledge_question_icon);
        View v = helper.findView(cn.pedant.SweetAlert.R.id.v_line_horizontal);
        // Each branch sets visibility both ways because rows are recycled. A content type outside
        // 0–2 leaves the previous row's icon, label and visibility in place.
        switch (bean.getContenttype()) {
            case 0:
                //目录
                helper.setGone(R.id.ll_rv_zen_knowledge_question_praise, true);
                helper.setText(R.id.tv_rv_zen_knowledge_question_type, "目录");
                riv.setImageResource(R.drawable.ic_svg_zen_mulu);
                title.setLines(2);
                helper.setGone(R.id.tv_rv_zen_knowledge_question_item, true);
                break;
            case 1:
                //图文
                helper.setVisible(R.id.ll_rv_zen_knowledge_question_praise, true);
                helper.setText(R.id.tv_rv_zen_knowledge_question_type, "图文");
                riv.setImageResource(R.drawable.ic_svg_zen_tuwen);
                title.setLines(1);
                helper.setVisible(R.id.tv_rv_zen_knowledge_question_item, true);

                break;
            case 2:
                //视频
                helper.setVisible(R.id.ll_rv_zen_knowledge_question_praise, true);
                riv.setImageResource(R.drawable.ic_svg_zen_shipin);
                helper.setText(R.id.tv_rv_zen_knowledge_question_type, "视频");
                title.setLines(1);
                helper.setVisible(R.id.tv_rv_zen_knowledge_question_item, true);
                break;

        }
        // For example, with 10 items the row at position 9 hides its divider; INVISIBLE still
        // keeps the divider's space in the layout.
        int position = helper.getLayoutPosition();
        if(position==mData.size()-1){
            v.setVisibility(View.INVISIBLE);
        }else{
            v.setVisibility(View.VISIBLE);
        }
    }
}
