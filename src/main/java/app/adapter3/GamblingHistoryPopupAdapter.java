/*
 * Binds challenge records for a popup list. Each row gets the opponent name cut to four
 * characters, the result, time, coin amount and score, colored by whether the result equals the
 * compared literal. The row's more icon saves the row's uid to preferences, dismisses any popup
 * still held in morePopup, and shows a new popup anchored at the icon using the loading view given
 * to the constructor. LoadMoreModule allows the base adapter to page in more records.
 */
package app.adapter3;

import android.graphics.Color;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.challenge.MyChallengeLogMorePopupView;
import com.melranix.cicada.dao.bean.gambling.GamblingAllHistoryBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.ybq.android.spinkit.SpinKitView;

import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.lxj.xpopup.XPopup;

import java.util.List;

/**
 * 挑战记录适配器
 */
public class GamblingHistoryPopupAdapter extends BaseQuickAdapter<GamblingAllHistoryBean, BaseViewHolder> implements LoadMoreModule {

    public GamblingHistoryPopupAdapter(int layoutResId, List<GamblingAllHistoryBean> data, SpinKitView loadingView) {
        super(layoutResId, data);
        this.loadingView = loadingView;
    }

    /**
     * 更多弹框
     */
    public MyChallengeLogMorePopupView morePopup;

    /**
     * A loading spinner received through the constructor and passed into each popup built by the
     * click handler.
     */
    public com.github.ybq.android.spinkit.SpinKitView loadingView;

    @Override
    public void convert(BaseViewHolder holder, GamblingAllHistoryBean bean) {
        holder.setText(R.id.tv_rv_mychallenge_name,truncate(4,bean.getGame_name()) + "\t" + "VS"+ "\t"+"我");
        holder.setText(R.id.tv_rv_mychallenge_result,bean.getGame_result());
        holder.setText(R.id.tv_rv_mychallenge_time,bean.getCreate_datetime());
        // Sets the unsigned coin text first; a winning row replaces it below with a plus-prefixed
        // version.
        holder.setText(R.id.tv_rv_mychallenge_exchange,getContext().getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin) + "\t" + bean.getExchange_credits());
        holder.setText(R.id.tv_rv_mychallenge_integral,"投资积分" + "\t" + bean.getGame_result_score());

        // Color for non-matching results; result, coin and score fields all take whichever color
        // is chosen.
        String color = "#FF6470";
        if (bean.getGame_result().equals("胜利")){
            holder.setText(R.id.tv_rv_mychallenge_exchange,getContext().getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin) + "\t" + "+" + bean.getExchange_credits());
            color = "#35CA97";
        }
        holder.setTextColor(R.id.tv_rv_mychallenge_result, Color.parseColor(color));
        holder.setTextColor(R.id.tv_rv_mychallenge_exchange, Color.parseColor(color));
        holder.setTextColor(R.id.tv_rv_mychallenge_integral, Color.parseColor(color));


        ImageView imageView = holder.findView(R.id.iv_rv_mychallenge_more);

        XPopup.Builder popupBuilder = new XPopup.Builder(getContext());
        imageView.setOnClickListener(v -> {
            // Saving happens before the popup is created, so the stored uid always matches the row
            // tapped most recently.
            SpUtils.put("BLACK_BLOCKED",bean.getUid());
            // Only one popup is kept across all rows, since morePopup lives on the adapter rather
            // than on a row.
            if(morePopup != null)morePopup.dismiss();
            morePopup = new MyChallengeLogMorePopupView(getContext(),loadingView);
            morePopup.setTargetName(truncate(6,truncate(6,bean.getGame_name())));
            popupBuilder.isClickThrough(true);
            popupBuilder.atView(imageView);
            popupBuilder.asCustom(morePopup);
            morePopup.show();
        });
    }

    /**
     * Returns the first length characters plus "..." when the string is longer than length; null
     * or short strings pass through. Example: length 6 with an eight-character name gives six
     * characters followed by "...".
     */
    public final String truncate(int length, String string) {
        if (string != null && string.length() > length) {
            return string.substring(0, length) + "...";
        }
        return string;
    }
}
