/*
 * Fills the credits-payment bottom popup once XPopup creates it. It first appends two pay rows,
 * WeChat and then credits, to the popup's list. It then fills the title, price, hint and
 * description views and wires the close and info clicks. All data comes from the fields captured
 * at construction, and the popup is reached through manager.getPayPopup(). The manager must
 * therefore assign payPopup before the popup is created, as showCreditsPayPopup does. The close
 * and info listeners receive this callback and read its manager, loading view, layout and context.
 */
package app.member.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.PopupPayBean;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lxj.xpopup.core.BasePopupView;

import app.core.TraceLogger;
import com.lxj.xpopup.interfaces.SimpleCallback;

public class CreditsPopupCallback extends SimpleCallback {
    public final MemberPayManager manager;
    public final VipResultBean vipResult;
    public final UserInformationBean userInfo;
    public final Context context;
    public final VipPriceBean priceBean;
    public final String typeName;
    /**
     * Chooses the colour of the price views: 1, 0 and 2 each map to a colour resource, and any
     * other value keeps the layout's colours.
     */
    public final int payStyle;
    public final SpinKitView loadingView;
    public final ChildClickableLinearLayout layout;

    public CreditsPopupCallback(MemberPayManager manager, VipResultBean vipResult,
                                UserInformationBean userInfo, Context context, VipPriceBean priceBean,
                                String typeName, int payStyle, SpinKitView loadingView,
                                ChildClickableLinearLayout layout) {
        this.manager = manager;
        this.vipResult = vipResult;
        this.userInfo = userInfo;
        this.context = context;
        this.priceBean = priceBean;
        this.typeName = typeName;
        this.payStyle = payStyle;
        this.loadingView = loadingView;
        this.layout = layout;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreated(BasePopupView basePopupView) {
        // After the base call, the manager's click type is reset to empty; the WeChat-only popup
        // sets it to the caller's pay type instead.
        super.onCreated(basePopupView);
        // 设置点击类型为空
        manager.setClickType("");

        // 添加微信支付项
        manager.getPayPopup().payList.add(new PopupPayBean(R.drawable.ic_weixin, "微信支付",
                "投资积分 + " + vipResult.getAddcredits().stripTrailingZeros().toPlainString(), false));

        // toString is used here rather than toPlainString, so a balance of 120.00 is logged as
        // 1.2E+2 once its trailing zeros are stripped.
        TraceLogger.log("getExchangeable_credits:" + userInfo.getExchangeable_credits().stripTrailingZeros());

        // 添加积分支付项
        if (userInfo.getExchangeable_credits().stripTrailingZeros()
                .compareTo(vipResult.getCreditsPrice().stripTrailingZeros()) < 0) {
            // The balance is below the price, so the credits row shows the insufficient label.
            // This row is index 1, after the WeChat row, which matches position 1 in the manager's
            // item listener. compareTo ignores scale, so 50.0 against 50 counts as enough.
            manager.getPayPopup().payList.add(new PopupPayBean(R.mipmap.bg_myintegral_detail,
                    context.getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin), "积分不足", false));
        } else {
            // With enough credits the row shows the price as a deduction; for example, a price of
            // 300.00 strips to 3E+2 and prints as -300.
            manager.getPayPopup().payList.add(new PopupPayBean(R.mipmap.bg_myintegral_detail,
                    context.getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin),
                    "-" + vipResult.getCreditsPrice().stripTrailingZeros().toPlainString(), false));
        }

        // 查找视图组件
        TextView title = manager.getPayPopup().findViewById(R.id.tv_pop_pay_title);
        TextView realMoney = manager.getPayPopup().findViewById(R.id.tv_pop_pay_realMoney);
        TextView hint = manager.getPayPopup().findViewById(R.id.tv_pop_pay_hint);
        TextView money = manager.getPayPopup().findViewById(R.id.tv_pop_pay_money);
        RelativeLayout rlv_Info = manager.getPayPopup().findViewById(R.id.rlv_Info);
        TextView iv_money = manager.getPayPopup().findViewById(R.id.iv_money);
        TextView tv_creditsinfodescription = manager.getPayPopup().findViewById(R.id.tv_creditsinfodescription);

        // 设置标题文本
        if (priceBean.getTypename() != null) {
            // The title is typeName followed by the price type name, and it is set only when that
            // name is non-null; otherwise the layout's own title stays.
            title.setText(typeName + priceBean.getTypename());
        }

        // 根据支付风格设置不同颜色
        if (payStyle == 1) {
            // All three price views get the same colour, so the struck-through price, the real
            // price and the currency label stay matched.
            money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.member_service_terms));
            realMoney.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.member_service_terms));
            iv_money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.member_service_terms));
        } else if (payStyle == 0) {
            money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.zen_member_service_terms));
            realMoney.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.zen_member_service_terms));
            iv_money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.zen_member_service_terms));
        } else if (payStyle == 2) {
            money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.circle_1));
            realMoney.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.circle_1));
            iv_money.setTextColor(context.getResources().getColor(com.ixravia.zenlibrary.R.color.circle_1));
        }

        // 设置价格显示
        money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Only one price is shown when the discount equals the list price or is zero. The plain
        // strings are compared after stripping zeros, so 99.00 matches 99, and a discount of 0.00
        // becomes "0".
        if (vipResult.getDiscountprice().stripTrailingZeros().toPlainString()
                .equals(vipResult.getPrice().stripTrailingZeros().toPlainString())
                || "0".equals(vipResult.getDiscountprice().stripTrailingZeros().toPlainString())) {
            realMoney.setText(vipResult.getPrice().stripTrailingZeros().toPlainString());
            // INVISIBLE rather than GONE keeps the struck-through view's space in the layout.
            money.setVisibility(View.INVISIBLE);
        } else {
            // Otherwise the list price is struck through with a ¥ prefix and the discount becomes
            // the real price; for example, price 199 and discount 99 show ¥199 crossed out and 99.
            realMoney.setVisibility(View.VISIBLE);
            money.setText("￥" + vipResult.getPrice().stripTrailingZeros().toPlainString());
            realMoney.setText(vipResult.getDiscountprice().stripTrailingZeros().toPlainString());
        }

        // 设置提示文本
        hint.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Without a description the whole info row is hidden, and with it the row that the
        // knowledge listener below is attached to.
        if (vipResult.getDescription() != null) {
            hint.setText(vipResult.getDescription().getActivetitle());
        } else {
            rlv_Info.setVisibility(View.GONE);
        }
        // The credits description is set whether or not the info row is visible.
        tv_creditsinfodescription.setText(vipResult.getCreditsinfodescription());

        // 设置关闭按钮监听
        if (manager.getPayPopup().cancelView != null) {
            // The close listener is attached only when the popup exposes a cancel view; it
            // dismisses the popup and also unlocks the loading state.
            manager.getPayPopup().cancelView.setOnClickListener(new CloseClickListener(this));
        }

        // 设置知识库点击监听
        rlv_Info.setOnClickListener(new KnowledgeClickListener(this));
    }
}
