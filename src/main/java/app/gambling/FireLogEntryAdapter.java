/*
 * Renders one fire-log entry: an opponent line chosen by limit_type, then the result, time,
 * exchange credits and score, with win/loss colouring and a per-entry icon. An entry counts as a
 * win only when game_result equals "胜利".
 */
package app.gambling;

import android.graphics.Color;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class FireLogEntryAdapter extends BaseQuickAdapter<GamblingAllHistoryBean, BaseViewHolder> implements LoadMoreModule {
    public FireLogEntryAdapter(int layoutResId, List<GamblingAllHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GamblingAllHistoryBean item) {
        // limit_type sets the side order: 0 puts 我 first against the truncated target, 1 puts the
        // truncated sponsor name first, and 2 shows 我 on both sides. Any other value leaves the
        // name view untouched.
        if (item.getLimit_type() == 0) {
            String targetName = truncateText(6, item.getGame_target());
            helper.setText(R.id.tv_rv__fire_log_name, "我\tVS\t" + targetName);
        } else if (item.getLimit_type() == 1) {
            String sponsorName = truncateText(6, item.getGame_name());
            helper.setText(R.id.tv_rv__fire_log_name, sponsorName + "\tVS\t" + "我");
        } else if (item.getLimit_type() == 2) {
            helper.setText(R.id.tv_rv__fire_log_name, "我\tVS\t" + "我");

        }
        helper.setText(R.id.tv_rv_fire_log_result, item.getGame_result());
        helper.setText(R.id.tv_rv_fire_log_time, item.getCreate_datetime());
        helper.setText(R.id.tv_rv_fire_log_exchange, getContext().getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin) + "\t"+ item.getExchange_credits());
        helper.setText(R.id.tv_rv_fire_log_integral, "投资积分" + "\t" + item.getGame_result_score());
        // On a win, the exchange text set above is replaced to add a plus sign, so 20 credits show
        // the coin label, a tab and "+20"; losses keep the unsigned value. game_result must be
        // non-null, since equals is called on it.
        if (item.getGame_result().equals("胜利")) {
            helper.setText(R.id.tv_rv_fire_log_exchange, getContext().getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin) + "\t+"+ item.getExchange_credits());
            helper.setTextColor(R.id.tv_rv_fire_log_result, Color.parseColor("#35CA97"));
        } else {
            helper.setTextColor(R.id.tv_rv_fire_log_result, Color.parseColor("#FF6470"));
        }
        helper.setTextColor(R.id.tv_rv_fire_log_exchange, Color.parseColor(item.getGame_result().equals("胜利") ? "#35CA97" : "#FF6470"));
        helper.setTextColor(R.id.tv_rv_fire_log_integral, Color.parseColor(item.getGame_result().equals("胜利") ? "#35CA97" : "#FF6470"));

        ImageView iv = helper.findView(R.id.iv_rv_fire_log);
        // getType() is used directly as a drawable resource id.
        iv.setImageResource(item.getType());
    }

    // shortens text longer than maxLength and appends "..."
    public final String truncateText(int maxLength, String text) {
        // Null passes through unchanged. For example, maxLength 6 with an 8-character name keeps
        // the first 6 characters plus "...".
        if (text != null && text.length() > maxLength) {
            return text.substring(0, maxLength) + "...";
        }
        return text;
    }
}
