/*
 * Binds ranked question rows for a paged list (LoadMoreModule). Each bind fills the title,
 * summary, icon and a shortened usage count, then reads three preference keys to decide the
 * decoration. Unless IS_SEARCH_HIDE is set, positions 0 to 2 get medal backgrounds. When
 * QUESTION_TYPE is QUESTION_SEARCH, later rows show a 1-based rank number and the title is
 * replaced by a lowercased copy with every match of the stored search keyword colored.
 */
package adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.ShortCountFormatter;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//问答
public class KnowledgeHotAdapter extends BaseQuickAdapter<KnowledgeSchoolHotDetailsBean, BaseViewHolder> implements LoadMoreModule {

    public KnowledgeHotAdapter(int layoutResId, List<KnowledgeSchoolHotDetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, KnowledgeSchoolHotDetailsBean bean) {
        helper.setText(R.id.tv_rv_zen_knowledge_question_item, bean.getJj());
        helper.setText(R.id.tv_rv_zen_knowledge_question_praise, ShortCountFormatter.formatWan(bean.getUsed_user_count()));
        TextView title = helper.findView(R.id.tv_rv_zen_knowledge_question_title);
        ImageView iv_question_icon = helper.findView(R.id.iv_rv_zen_knowledge_question_icon);
        ImageView iv_question_level = helper.findView(R.id.iv_rv_zen_knowledge_question_level);

        String hotImg = bean.getImg();
        if (hotImg != null) {
            Glide.with(getContext()).load(hotImg).centerCrop().into(iv_question_icon);
        } else {
            // Without a URL, the bundled icon replaces whatever image a recycled row showed.
            iv_question_icon.setImageResource(R.drawable.ic_svg_rv_question);
        }
        helper.setText(R.id.tv_rv_zen_knowledge_question_title, bean.getTitle());

        // Preferences are read on every bind, so a changed value takes effect as rows are rebound.
        boolean IS_SEARCH_HIDE = SpUtils.get("IS_SEARCH_HIDE", false);
        String QUESTION_TYPE = SpUtils.get("QUESTION_TYPE", "");
        // The rank label starts hidden on each bind and is shown again only for rows from position
        // 3 onward in search mode.
        helper.setGone(R.id.tv_rv_zen_knowledge_question_level, true);
        if (!IS_SEARCH_HIDE) {
            // Layout position drives the ranking. Positions 0, 1 and 2 map to the three medal
            // images; for example, position 5 in search mode clears the background and shows "6".
            switch (helper.getLayoutPosition()) {
                case 0:
                    //金
                    iv_question_level.setBackgroundResource(R.mipmap.ic_zen_knowledge_question_jin);
                    break;
                case 1:
                    //银
                    iv_question_level.setBackgroundResource(R.mipmap.ic_zen_knowledge_question_yin);
                    break;
                case 2:
                    //铜
                    iv_question_level.setBackgroundResource(R.mipmap.ic_zen_knowledge_question_tong);
                    break;
                default:
                    // Resource 0 removes any medal left over from a recycled view.
                    iv_question_level.setBackgroundResource(0);
                    if (QUESTION_TYPE.equals("QUESTION_SEARCH")) {
                        helper.setVisible(R.id.tv_rv_zen_knowledge_question_level, true);
                        helper.setText(R.id.tv_rv_zen_knowledge_question_level, "" + (helper.getLayoutPosition() + 1));
                    }
                    break;
            }
            // In search mode the plain title set earlier is overwritten with the highlighted
            // version.
            if (QUESTION_TYPE.equals("QUESTION_SEARCH")) {
                String keyword = SpUtils.get("QUESTION_SEARCH_STRING", "");
                int color = ContextCompat.getColor(title.getContext(), com.ixravia.zenlibrary.R.color.zen_explain_blue);
                SpannableString s = highlightKeyword(color, bean.getTitle(), keyword);
                title.setText(s);
            }
        } else {
            // With search decoration hidden, no medal is drawn and the rank label stays gone.
            iv_question_level.setBackgroundResource(0);
        }

    }

    /**
     * Lowercases both strings, then colors every literal occurrence of the keyword; Pattern.quote
     * makes regex characters match as plain text. For example, text "Tea Leaf TEA" with keyword
     * "tea" gives "tea leaf tea" with spans at 0–3 and 9–12. The returned text is lowercase, so
     * the title's original casing is not shown.
     */
    public final SpannableString highlightKeyword(int textColor, String text, String keyword) {
        text = text.toLowerCase();
        keyword = keyword.toLowerCase();
        SpannableString sp = new SpannableString(text);
        Pattern p = Pattern.compile(Pattern.quote(keyword));
        Matcher m = p.matcher(sp);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            sp.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sp;
    }
}
