/*
 * Renders challenge cards with load-more support: mode-specific backgrounds, a game label, the
 * points requirement, age and region limits, a rank range and a rotating background image. Each
 * card's button shows 我的 for the user's own challenge, the name of the first limit the user fails,
 * 挑战, or a countdown until the challenge unlocks. checkChallengeLimit decides eligibility from the
 * cached profile, dictionary and gambling info, and leaves its reason in limitError for convert to
 * display. When a countdown ends, the item is marked UNLOCK and the list is redrawn.
 */
package app.adapter3;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingListBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.loopeer.shadow.ShadowView;
import com.makeramen.roundedimageview.RoundedImageView;

import app.storage.prefs.SpUtils;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.module.LoadMoreModule;

import app.media.RankTiers;
import app.dict.DictLookup;

import java.util.List;

public class GamblingListAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<GamblingListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Written by checkChallengeLimit just before it returns false and read by convert straight
     * after, so it holds only the latest failure.
     */
    public String limitError = "";
    /**
     * dictCache and userInformation are read from SpUtils once, when the adapter is built. convert
     * and checkChallengeLimit rely on userInformation being non-null.
     */
    public DictBean dictCache = SpUtils.get("DICT_ALL", null);
    public UserInformationBean userInformation = SpUtils.get("USER_INFORMATION", null);

    public GamblingListAdapter(Context context, int layoutResId, List<GamblingListBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GamblingListBean item) {
        LinearLayout countDown =  (LinearLayout)helper.findView(R.id.ll_challenge_pk_count_down);
        ShadowView sv_pk =  (ShadowView) helper.findView(R.id.sv_challenge);
        // Re-enabled on every bind because rows that fail a limit disable it, and holders are
        // recycled.
        sv_pk.setEnabled(true);

        TextView start =  (TextView) helper.findView(R.id.tv_challenge_pk_start);

        TextView challenge =  (TextView) helper.findView(R.id.tv_challenge_limit_category);

        RoundedImageView challenge_bg =  (RoundedImageView) helper.findView(R.id.riv_bg);
        CountdownView cv_countdownView =  (CountdownView) helper.findView(R.id.cv_challenge_count_down);

        helper.setText(R.id.tv_challenge_limit_count, "剩余挑战次数：" + item.getChallenge_count());
        // Categories containing 自由 use the SLI-styled backgrounds and show win/loss points; all
        // others use I22 styling and show credits.
        if (item.getLimit_category().contains("自由")) {
            start.setBackgroundResource(R.mipmap.bg_challenge_pk_mode_sli);
            challenge.setBackgroundResource(R.drawable.bg_challenge_pk_type_sli);
        } else {
            start.setBackgroundResource(R.mipmap.bg_challenge_pk_mode_i22);
            challenge.setBackgroundResource(R.drawable.bg_challenge_pk_type_i22);
        }

        // Only I22, I35 and SLI get a category label with a suffix; other indexes set no text
        // here.
        switch (item.getGame_index()) {
            case "I22":
                helper.setText(R.id.tv_challenge_limit_category, item.getLimit_category() + "I记忆");
                break;
            case "I35":
                helper.setText(R.id.tv_challenge_limit_category, item.getLimit_category() + "I情绪");
                break;
            case "SLI":
                helper.setText(R.id.tv_challenge_limit_category, item.getLimit_category() + "I睡眠");
                break;
        }

        SpannableString ss;
        if (item.getLimit_category().contains("自由")) {
            ss = new SpannableString(item.getLimit_winlost() + "积分");
        } else {
            ss = new SpannableString(item.getLimit_credits() + "积分");
        }
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(22, true);
        // The last two characters are the 积分 suffix, so only the number is enlarged to 22dp. For
        // "150积分" the span covers 0 to 3, that is "150".
        ss.setSpan(absoluteSizeSpan, 0, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_challenge_limit_upper, ss);
        helper.setText(R.id.tv_challenge_limit_age, item.getLimit_agerange() + "");
        helper.setText(R.id.tv_challenge_limit_address, item.getLimit_provinces() + "");
        int rankWinLost = item.getWin_count_level(); // 段位
        int rankRank = item.getGame_level(); // 级位

        String rank = "";
        // Tier names containing 王者 get 星 appended after the level label.
        if (RankTiers.getTierName(rankWinLost).contains("王者")) {
            rank = RankTiers.getTierName(rankWinLost) + RankTiers.getLevelLabel(rankWinLost) + "星";
        } else {
            rank = RankTiers.getTierName(rankWinLost) + RankTiers.getLevelLabel(rankWinLost);
        }

        helper.setText(R.id.tv_challenge_pk_name, item.getName());
        helper.setText(R.id.tv_challenge_pk_challengeName, item.getLimit_name());
        // The range label joins the previous and next ranks that RankTiers computes from the rank
        // string and rankRank.
        helper.setText(R.id.tv_challenge_limit_level, RankTiers.getPreviousRank(rank, rankRank) + "-" + RankTiers.getNextRank(rank, rankRank));

        String mImgUrl = "https://assets.example/img/other/%E7%BB%84%2021.png";
        // Cards cycle through three background images by layout position, so positions 0, 3 and 6
        // share one image.
        switch (helper.getLayoutPosition() % 3) {
            case 0:
                mImgUrl = "https://assets.example/img/other/%E7%BB%84%2021.png";
                break;
            case 1:
                mImgUrl = "https://assets.example/img/other/%E7%BB%84%2022.png";
                break;
            case 2:
                mImgUrl = "https://assets.example/img/other/%E7%BB%84%2023.png";
                break;
        }
        mImgUrl=mImgUrl.replace("http://","https://");
        ((RequestBuilder) Glide.with(getContext()).load(mImgUrl).centerCrop()).into(challenge_bg);

        // Own challenges skip the limit check entirely. Only other users' eligible challenges
        // reach the lock and countdown branch.
        if (item.getUid() == userInformation.getUid()) {
            helper.setText(R.id.tv_challenge_pk_start, "我的");
        } else if (!checkChallengeLimit(item)) {
            countDown.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);
            start.setText(limitError);
            start.setBackground(null);
            sv_pk.setEnabled(false);
        } else {
            helper.setText(R.id.tv_challenge_pk_start, "挑战");
            if (item.getGame_state().equals("UNLOCK")) {
                countDown.setVisibility(View.GONE);
                start.setVisibility(View.VISIBLE);
            } else {
                countDown.setVisibility(View.VISIBLE);
                start.setVisibility(View.GONE);
                // Remaining minutes become milliseconds: 5 minutes starts the countdown at 300000.
                cv_countdownView.start((long)(item.getRemainminutes() * 60 * 1000));
                cv_countdownView.setOnCountdownEndListener(cv -> resetChallengeState(countDown,start,item,cv));
            }
        }
        // Runs after every branch: zero remaining minutes forces the button visible and marks the
        // item UNLOCK, even for own or limit-failed rows.
        if (item.getRemainminutes() == 0) {
            countDown.setVisibility(View.GONE);
            start.setVisibility(View.VISIBLE);

            item.setGame_state("UNLOCK");
        }
    }

    /**
     * 倒计时结束后重置挑战按钮的状态
     */
    private void resetChallengeState(LinearLayout layout, TextView startButton, GamblingListBean item, CountdownView cv) {
        // Updates the views at once, then marks the item UNLOCK so the full redraw binds it with
        // the 挑战 button instead of a new countdown.
        layout.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        item.setGame_state("UNLOCK");
        notifyDataSetChanged();
    }
    /**
     * 判断是否满足挑战限制
     * 提示优先级： 地区限制 性别限制 年龄限制 段位限制
     */
    public final boolean checkChallengeLimit(GamblingListBean item) {
        GamblingInitialInfoBean bean = SpUtils.get("GAMBLING_INFO", new GamblingInitialInfoBean());

        // 地区限制 (全国，不限制，用户地址在限制范围内)
        if (!item.getLimit_provinces().equals("不限制")
                &&!item.getLimit_provinces().equals("全国")
                &&!item.getLimit_provinces().equals(DictLookup.findDzByCode(userInformation.getProvince(),dictCache.getDictaddress()).getDz_mc())) {
            // Region passes for 不限制, for 全国, or for an exact match with the user's province name,
            // looked up by code in the address dictionary.
            limitError = "区域限制";
            return false;
        }

        // 性别限制
        if (!item.getLimit_gender().equals("不限制")
        &&!item.getLimit_gender().equals(userInformation.getGender())) {
            // Gender passes for 不限制 or for an exact string match with the user's gender.
            limitError = "性别限制";
            return false;
        }

        // 年龄限制
        String[] ageRanges;
        String limitAgeRange = item.getLimit_agerange();
        // 不限制 becomes 0 to 200. Otherwise the range is split on ~ and a trailing 岁 is stripped
        // from the upper bound, so "18~30岁" admits ages 18 through 30 inclusive.
        if (limitAgeRange.contains("不限制")) {
            ageRanges = new String[]{"0", "200"};
        } else {
            ageRanges = limitAgeRange.split("~");
        }
        if (!(userInformation.getAge() >= Integer.parseInt(ageRanges[0])
                && userInformation.getAge() <= Integer.parseInt(ageRanges[1].contains("岁") ? ageRanges[1].replace("岁", "") : ageRanges[1]))) {
            limitError = "年龄限制";
            return false;
        }

        int rankWinLost = item.getWin_count_level(); // 段位
        int rankRank = item.getGame_level(); // 级位

        // 组装数据
        String rank = RankTiers.getTierName(rankWinLost)+ RankTiers.getLevelLabel(rankWinLost);
        String previousRank = RankTiers.getPreviousRank(rank, rankRank);
        String nextRank = RankTiers.getNextRank(rank, rankRank);
        // Each rank string is split into a two-character tier and the rest as its level, so both
        // strings must be at least two characters. start is the points for the previous rank and
        // end is the remaining points for the next rank.
        int start = RankTiers.getPointsForRank(previousRank.substring(0,2), previousRank.substring(2));
        int end = RankTiers.getRemainingPoints(nextRank.substring(0,2), nextRank.substring(2));

        // 判断积分区间
        if (bean == null) {
            return true;
        }
        int winLost = bean.getWin_count_level();
        // The user's stored win_count_level must fall within start to end, inclusive.
        if (!(winLost >= start && winLost <= end)) {
            limitError = "段位限制";
            return false;
        }
        return true;
    }

}
