/*
 * Drives membership and healthy-market payments. It shows a bottom pay popup, either WeChat only
 * or WeChat plus credits, and creates a server order for the chosen item. It then either hands the
 * unified-order parameters to WeChat or exchanges credits for the privilege. The current popup and
 * the confirm dialog are held in fields, so showing a new popup dismisses the old one, and the
 * popup callbacks reach it through getPayPopup. A trade saved in preferences under
 * PAY_WECHAT_RESULT links the WeChat request to checkWechatPayResult, which later asks the server
 * for its status. Each network step toggles a shared spinner and locks the layout's children until
 * the call ends.
 */
package app.member.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixravia.zenlibrary.R;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.activity.HealthyStockMarkeIntroduceActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.PayFailActivity;
import com.melranix.cicada.activity.PaySuccessActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.PayBottomPopup;
import com.melranix.cicada.dao.bean.member.PayResultBean;
import com.melranix.cicada.dao.bean.member.PopupPayBean;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipResultBean;
import com.melranix.cicada.dao.bean.member.WxOrderBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.member.PayWechatResultBean;
import com.melranix.cicada.menu.CreditsChangePrivilegeBean;
import com.melranix.cicada.report.comparison.ChildClickableLinearLayout;
import com.github.ybq.android.spinkit.SpinKitView;
import com.lxj.xpopup.core.BasePopupView;

import api.CicadaServiceFactory;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.PaymentConfirmDialog;
import app.navigation.ActivityStarter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import common.loading.LoadingHelper;
import app.wechat.WechatHelper;

import java.math.BigDecimal;
import java.util.SortedMap;

import retrofit2.Call;
import retrofit2.Response;

public class MemberPayManager {
    /**
     * This is the credits confirm dialog; it is kept so showCreditsPayDialog can refuse to open a
     * second one while it is still showing.
     */
    public AlertDialog dialog;
    /**
     * This is the current pay popup, replaced on each show call; CreditsPopupCallback,
     * CloseClickListener and the item listeners read it through getPayPopup.
     */
    public PayBottomPopup payPopup;

    /**
     * It is set to the pay type by the WeChat-only popup and to empty by the credits popup; in
     * this class it is only logged.
     */
    public String clickType;
    /**
     * The field is static, so the one-second click window is shared by every manager instance.
     */
    public static long lastClickTime = 0;

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public PayBottomPopup getPayPopup() {
        return payPopup;
    }

    /**
     * Reads the trade saved before the WeChat request and queries the server status only when its
     * trade number is non-empty. A status of 1 opens the success screen, and any other status
     * opens the fail screen.
     */
    public void checkWechatPayResult(Context context) {
        PayWechatResultBean payWechatResultBean = SpUtils.get("PAY_WECHAT_RESULT", new PayWechatResultBean());
        TraceLogger.log("payWechatResultBean:" + new LoadingHelper().toJson(payWechatResultBean));
        if (!TextUtils.isEmpty(payWechatResultBean.getTrade_No())) {
            CicadaServiceFactory.createCicadaProtocol().getWechatPayStatus(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), payWechatResultBean.getTrade_No()).enqueue(new CicadaCallBack<CicadaResponse<PayResultBean>>() {
                @Override
                public void onFail(Throwable throwable) {
                    // Errors are surfaced only when the context is a BaseActivity: the
                    // LOGGED_ON_OTHER_DEVICE message opens the login dialog, and any other message
                    // is posted as text.
                    if (context instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) context;
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            baseActivity.showLoginDialog(LoginActivity.class);
                        } else {
                            baseActivity.postMessage(throwable.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(Call<CicadaResponse<PayResultBean>> call, Response<CicadaResponse<PayResultBean>> response) {
                    PayResultBean payResultBean = response.body().getResponsedata();
                    TraceLogger.log("getPayResult:" + new LoadingHelper().toJson(response.body()));
                    if (payResultBean.getStatus() == 1) {
                        Intent intent = new Intent(context, PaySuccessActivity.class);
                        // The extra carries the credits string saved at order time, not a value
                        // taken from this response.
                        intent.putExtra("info", payWechatResultBean.getGetAddcredits());
                        ActivityStarter.startActivity(intent);
                    } else {
                        ActivityStarter.startActivity(new Intent(context, PayFailActivity.class));
                    }
                }
            });
        }
    }

    /**
     * A click is allowed only when more than 1000 ms have passed since the last allowed click;
     * rejected clicks do not move the window.
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        long minInterval = 1000;

        // Example: a click allowed at 5000 ms is followed by one at 5600 ms, which is rejected
        // because 600 is not above 1000. A click at 6100 ms is then allowed because 1100 is above
        // 1000, and it becomes the new lastClickTime.
        if (currentTime - lastClickTime > minInterval) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    //发起微信支付(点击加入会员支付)
    public final void payVipByWechat(Context context, String type, VipPriceBean vipPriceBean, VipResultBean vipResultBean, int payWay, SpinKitView loadingView, ChildClickableLinearLayout linearLayout) {
        // Locks the UI, builds the order with the price in fen and registers it with the server.
        // On success it starts WeChat when payWay is 0, and otherwise exchanges credits using the
        // same trade number.
        setLoadingState(loadingView, linearLayout, View.VISIBLE, false);
        WxOrderBean wxOrderBean = new WxOrderBean();
        // For example, a discount of 99.9 × 100 gives 9990.0, which strips to 999E1 and prints as
        // 9990; a discount of 0.5 gives 50.
        String price = vipResultBean.getDiscountprice().multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();
        // The trade number is read from the parameters built here, so the server order and the
        // WeChat request share one out_trade_no.
        final SortedMap parameters = WechatHelper.getInstance().buildUnifiedOrderParams(context, vipPriceBean.getTypename(), price);
        wxOrderBean.setTrade_no((String) parameters.get("out_trade_no"));
        wxOrderBean.setUid(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
        // The renewal label maps to type id 2, and any other label maps to 1.
        wxOrderBean.setTypeid("续费".equals(type) ? 2 : 1);
        wxOrderBean.setTypename(type + "会员");
        wxOrderBean.setDetailid(vipPriceBean.getId());
        TraceLogger.log("wxOrderBean:" + new LoadingHelper().toJson(wxOrderBean));
        CicadaServiceFactory.createCicadaProtocol().generateWxOrder("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), wxOrderBean).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                TraceLogger.log(response.body().getResponsedata());
                // payWay is the clicked row position or the confirm dialog's pay type. A value of
                // 0 goes to WeChat, and any other value goes to the credits exchange.
                if (payWay == 0) {
                    if (WechatHelper.getInstance().isWxAppInstalled()) {
                        PayWechatResultBean payWechatResultBean = new PayWechatResultBean();
                        payWechatResultBean.setTrade_No(wxOrderBean.getTrade_no());
                        payWechatResultBean.setGetAddcredits(vipResultBean.getAddcredits().stripTrailingZeros().toPlainString());
                        payWechatResultBean.setType("VIP");
                        // The trade is saved before the WeChat request, so checkWechatPayResult
                        // can find it when the user returns.
                        SpUtils.put("PAY_WECHAT_RESULT", payWechatResultBean);
                        setLoadingState(loadingView, linearLayout, View.VISIBLE, false);
                        WechatHelper.getInstance().requestUnifiedOrder(parameters);
                        // unifiedOrderOk is read right after the request; when it is false, the
                        // spinner is hidden and the layout unlocked.
                        if (!WechatHelper.getInstance().unifiedOrderOk) {
                            setLoadingState(loadingView, linearLayout, View.GONE, true);
                        }
                        // When a popup exists, it is dismissed and the UI unlocked, whatever the
                        // request result was.
                        if (getPayPopup() != null) {
                            getPayPopup().dismiss();
                            setLoadingState(loadingView, linearLayout, View.GONE, true);
                        }
                    } else {
                        setLoadingState(loadingView, linearLayout, View.GONE, true);
                        ToastUtils2.show("检测到您的手机还未安装微信,无法进行支付");
                    }
                } else {
                    // On the credits route, the order registered above supplies the trade number
                    // for the exchange call.
                    callCreditsExchange(MemberPayManager.this, context, vipResultBean, wxOrderBean.getTrade_no(), loadingView, linearLayout);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // The UI is unlocked first, so the screen is usable whatever the error is.
                setLoadingState(loadingView, linearLayout, View.GONE, true);
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                        baseActivity.showLoginDialog(LoginActivity.class);
                    } else {
                        baseActivity.postMessage(throwable.getMessage());
                    }
                }
            }
        });
    }

    //发起微信支付(点击健康证券进行支付)
    public final void payHealthyMarketByWechat(Context context, String type, VipPriceBean vipPriceBean, VipResultBean vipResultBean, int payWay, SpinKitView loadingView, ChildClickableLinearLayout linearLayout, String payType) {
        // Runs the same order and payment flow as payVipByWechat; it differs in the type saved
        // with the pending WeChat result and in not logging the order.
        setLoadingState(loadingView, linearLayout, View.VISIBLE, false);

        WxOrderBean wxOrderBean = new WxOrderBean();
        //微信支付的价格是分  所以需要 price*100
        String price = vipResultBean.getDiscountprice().multiply(new BigDecimal("100")).stripTrailingZeros().toPlainString();

        final SortedMap parameters = WechatHelper.getInstance().buildUnifiedOrderParams(context, vipPriceBean.getTypename(), price);
        wxOrderBean.setTrade_no((String) parameters.get("out_trade_no"));
        wxOrderBean.setUid(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
        wxOrderBean.setTypeid("续费".equals(type) ? 2 : 1);
        wxOrderBean.setTypename(type + "会员");
        wxOrderBean.setDetailid(vipPriceBean.getId());
        CicadaServiceFactory.createCicadaProtocol().generateWxOrder("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), wxOrderBean).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                TraceLogger.log(response.body().getResponsedata());
                if (payWay == 0) {
                    if (WechatHelper.getInstance().isWxAppInstalled()) {
                        PayWechatResultBean payWechatResultBean = new PayWechatResultBean();
                        payWechatResultBean.setTrade_No(wxOrderBean.getTrade_no());
                        payWechatResultBean.setGetAddcredits(vipResultBean.getAddcredits().stripTrailingZeros().toPlainString());
                        payWechatResultBean.setType("HEALTHY_MARKET");
                        // This uses the same key as the VIP flow, so only the latest pending trade
                        // is checked later.
                        SpUtils.put("PAY_WECHAT_RESULT", payWechatResultBean);
                        setLoadingState(loadingView, linearLayout, View.VISIBLE, false);

                        WechatHelper.getInstance().requestUnifiedOrder(parameters);
                        if (!WechatHelper.getInstance().unifiedOrderOk) {
                            setLoadingState(loadingView, linearLayout, View.GONE, true);
                        }

                        if (getPayPopup() != null) {
                            getPayPopup().dismiss();
                            setLoadingState(loadingView, linearLayout, View.GONE, true);
                        }
                    } else {
                        setLoadingState(loadingView, linearLayout, View.GONE, true);
                        ToastUtils2.show("检测到您得手机未安装微信,无法进行支付");
                    }
                } else {
                    callCreditsExchange(MemberPayManager.this, context, vipResultBean, wxOrderBean.getTrade_no(), loadingView, linearLayout);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                setLoadingState(loadingView, linearLayout, View.GONE, true);
                if (context instanceof BaseActivity) {
                    BaseActivity baseActivity = (BaseActivity) context;
                    if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                        baseActivity.showLoginDialog(LoginActivity.class);
                    } else {
                        baseActivity.postMessage(throwable.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 显示微信支付弹窗
     *
     * @param context        上下文
     * @param vipResultBean  价格信息
     * @param type           续费/新购
     * @param vipPriceBean   返回的数据
     */
    public void showWechatPayPopup(Context context, int payWay, VipResultBean vipResultBean, String type, VipPriceBean vipPriceBean, SpinKitView loadingView, ChildClickableLinearLayout childLinearLay, String payType) {
        // Any previous popup is dismissed and replaced, so the field tracks only the newest one.
        // The callback below runs when XPopup creates the popup and adds a single WeChat row.
        if (payPopup != null) {
            payPopup.dismiss();
        }

        payPopup = new PayBottomPopup(context);

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.setPopupCallback(new SimpleCallback() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onCreated(BasePopupView basePopupView) {
                super.onCreated(basePopupView);
                setClickType(payType);
                TraceLogger.log("clickType:" + clickType);
                int iconRes = com.melranix.cicada.R.drawable.ic_weixin;

                // Only one row is added, so position 0 is the only row the item listener below
                // acts on.
                getPayPopup().payList.add(new PopupPayBean(iconRes, "微信支付", "投资积分 + " + vipResultBean.getAddcredits().stripTrailingZeros().toPlainString(), false));

                TextView title = getPayPopup().findViewById(com.melranix.cicada.R.id.tv_pop_pay_title);
                TextView realMoney = getPayPopup().findViewById(com.melranix.cicada.R.id.tv_pop_pay_realMoney);
                TextView hint = getPayPopup().findViewById(com.melranix.cicada.R.id.tv_pop_pay_hint);
                TextView money = getPayPopup().findViewById(com.melranix.cicada.R.id.tv_pop_pay_money);
                TextView iv_money = getPayPopup().findViewById(com.melranix.cicada.R.id.iv_money);
                TextView tv_creditsinfodescription = getPayPopup().findViewById(com.melranix.cicada.R.id.tv_creditsinfodescription);
                RelativeLayout rlv_Info = getPayPopup().findViewById(com.melranix.cicada.R.id.rlv_Info);

                title.setText(type + vipPriceBean.getTypename());

                // Here the colour follows payWay: 1 and 0 each choose a colour, and other values
                // keep the layout's default.
                if (payWay == 1) {
                    money.setTextColor(context.getResources().getColor(R.color.member_service_terms));
                    realMoney.setTextColor(context.getResources().getColor(R.color.member_service_terms));
                    iv_money.setTextColor(context.getResources().getColor(R.color.member_service_terms));
                } else if (payWay == 0) {
                    money.setTextColor(context.getResources().getColor(R.color.zen_member_service_terms));
                    realMoney.setTextColor(context.getResources().getColor(R.color.zen_member_service_terms));
                    iv_money.setTextColor(context.getResources().getColor(R.color.zen_member_service_terms));
                }

                money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // This uses the same single or struck-through price rule as the credits popup: one
                // price when the discount equals the list price or is zero.
                if (vipResultBean.getDiscountprice().stripTrailingZeros().toPlainString().equals(vipResultBean.getPrice().stripTrailingZeros().toPlainString()) || "0".equals(vipResultBean.getDiscountprice().stripTrailingZeros().toPlainString())) {
                    realMoney.setText(vipResultBean.getPrice().stripTrailingZeros().toPlainString());
                    money.setVisibility(View.INVISIBLE);
                } else {
                    realMoney.setVisibility(View.VISIBLE);
                    money.setText("￥" + vipResultBean.getPrice().stripTrailingZeros().toPlainString());
                    realMoney.setText(vipResultBean.getDiscountprice().stripTrailingZeros().toPlainString());
                }

                if (vipResultBean.getDescription() != null) {
                    hint.setText(vipResultBean.getDescription().getActivetitle());
                } else {
                    rlv_Info.setVisibility(View.GONE);
                }
                tv_creditsinfodescription.setText(vipResultBean.getCreditsinfodescription());

                if (getPayPopup().cancelView != null) {
                    // Closing here only dismisses the popup; the spinner and clickability are left
                    // as they are.
                    getPayPopup().cancelView.setOnClickListener(v -> {
                        getPayPopup().dismiss();
                    });
                }
                // Unlike the credits popup, the info row here opens the healthy-market
                // introduction screen.
                rlv_Info.setOnClickListener(v -> ActivityStarter.startActivity(new Intent(context, HealthyStockMarkeIntroduceActivity.class)));
            }
        });


        // Touching outside does not close the popup, but dragging it is allowed.
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(true);

        // asCustom attaches the builder's settings and callback to payPopup, so it is called
        // before show.
        builder.asCustom(payPopup);
        payPopup.show();

        // The item listener is set after show; tapping row 0 starts the healthy-market WeChat
        // payment with the position, 0, as payWay.
        payPopup.setItemListener(position -> {
            if (position == 0) {
                /*这里点击微信*/
                callHealthyWechatPay(this, context, type, vipPriceBean, vipResultBean, position, loadingView, childLinearLay, payType);
            }
        });
    }

    /**
     * 显示积分支付
     */

    public void showCreditsPayPopup(Context context, int payType, VipResultBean vipResultBean, String type, VipPriceBean vipPriceBean, UserInformationBean userInformationBean, SpinKitView loadingView, ChildClickableLinearLayout childLinearLay) {
        // Works like the WeChat-only popup, but CreditsPopupCallback fills it, with WeChat at row
        // 0 and credits at row 1.
        if (payPopup != null) {
            payPopup.dismiss();
        }

        payPopup = new PayBottomPopup(context);

        XPopup.Builder builder = new XPopup.Builder(context);
        builder.setPopupCallback(new CreditsPopupCallback(this, vipResultBean, userInformationBean, context, vipPriceBean, type, payType, loadingView, childLinearLay));

        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.enableDrag(true);

        builder.asCustom(payPopup);
        payPopup.show();

        payPopup.setItemListener(position -> {
            // Both rows go through the one-second throttle, so a tap inside the window is dropped.
            if (isClickAllowed()) {
                if (position == 0) {
                    // Row 0 pays by WeChat with payWay 0 and closes the popup at once, while the
                    // order call is still running.
                    callVipWechatPay(this, context, type, vipPriceBean, vipResultBean, position, loadingView, childLinearLay);
                    getPayPopup().dismiss();
                } else if (position == 1) {
                    // Row 1 rechecks the balance. When credits fall short, for example 80 against
                    // a price of 100, the tap does nothing and the row keeps its insufficient
                    // label.
                    if (userInformationBean.getExchangeable_credits().stripTrailingZeros().compareTo(vipResultBean.getCreditsPrice().stripTrailingZeros()) >= 0) {
                        callVipCreditsPay(this, context, type, vipPriceBean, vipResultBean, position, loadingView, childLinearLay);
                    }
                }
            }
        });
    }

    /**
     * Every loading change pairs spinner visibility with child clickability: VISIBLE with false
     * locks input, and GONE with true restores it.
     */
    public void setLoadingState(SpinKitView spinKitView, ChildClickableLinearLayout linearLayout, int visibility, boolean isClickable) {
        spinKitView.setVisibility(visibility);
        linearLayout.setChildClickable(isClickable);
    }

    //健康证券微信支付入口
    public static void callHealthyWechatPay(MemberPayManager memberPayManager, Context context, String type, VipPriceBean vipPriceBean,
                                            VipResultBean vipResultBean, int position, SpinKitView loadingView,
                                            ChildClickableLinearLayout linearLayout, String payType) {
        // The list position is forwarded as payWay, so 0 from the WeChat-only popup selects the
        // WeChat route.
        memberPayManager.payHealthyMarketByWechat(context, type, vipPriceBean, vipResultBean, position, loadingView, linearLayout, payType);
    }

    //非健康证券微信支付入口
    public static void callVipWechatPay(MemberPayManager memberPayManager, Context context, String type, VipPriceBean vipPriceBean,
                                        VipResultBean vipResultBean, int position, SpinKitView loadingView,
                                        ChildClickableLinearLayout linearLayout) {
        memberPayManager.payVipByWechat(context, type, vipPriceBean, vipResultBean, position, loadingView, linearLayout);
    }

    //非健康证券积分支付方法
    public static void callVipCreditsPay(MemberPayManager memberPayManager, Context context, String type, VipPriceBean vipPriceBean,
                                         VipResultBean vipResultBean, int position, SpinKitView loadingView,
                                         ChildClickableLinearLayout linearLayout) {
        // position becomes the confirm dialog's payType, which later reaches payVipByWechat as
        // payWay, so row 1 leads to the credits exchange.
        memberPayManager.showCreditsPayDialog(context, type, vipPriceBean, vipResultBean, position, loadingView, linearLayout);
    }

    public static void callCreditsExchange(MemberPayManager memberPayManager, Context context, VipResultBean vipResultBean, String tradeNo, SpinKitView loadingView, ChildClickableLinearLayout linearLayout) {
        memberPayManager.exchangeCredits(context, vipResultBean, tradeNo, loadingView, linearLayout);
    }

    public final void showCreditsPayDialog(Context context, String type, VipPriceBean vipPriceBean, VipResultBean vipResultBean, int payType, SpinKitView loadingView, ChildClickableLinearLayout linearLayout) {
        // Returns early while a confirm dialog is still showing, so repeated taps open only one
        // dialog.
        if (dialog != null && dialog.isShowing())
            return;

        PaymentConfirmDialog build = PaymentConfirmDialog.create(context);
        build.setWidth(DisplayUtils.scaleWidth(context, 680));
        build.setTitle(context.getResources().getString(R.string.credit_payment_confirmation));
        build.setPassiveText(context.getResources().getString(com.melranix.cicada.R.string.cancel));
        build.setMessage("确定使用" + context.getResources().getString(R.string.zen_coin) + "购买" + vipPriceBean.getDescription() + "服务吗?");
        build.setHint("购买本服务将从您账户中扣除");
        // The count shows the credits price without trailing zeros, then the unit and the coin
        // name; for example, 300.00 shows as 300.
        build.setCount(vipResultBean.getCreditsPrice().stripTrailingZeros().toPlainString() + "点" + context.getResources().getString(R.string.zen_coin));
        build.setPositiveText(context.getResources().getString(R.string.confirm_payment));
        build.setPositiveListener(v -> {
            onCreditsPayConfirmed(context, type, vipPriceBean, vipResultBean, payType, loadingView, linearLayout, v);
        });

        // The built dialog is stored so the guard above sees it on the next call.
        dialog = build.build();
        dialog.show();
    }

    private void onCreditsPayConfirmed(Context context, String type, VipPriceBean vipPriceBean, VipResultBean vipResultBean, int payType, SpinKitView loadingView, ChildClickableLinearLayout linearLayout, View v) {
        // Reuses payVipByWechat with the received payType; from the credits row this is 1, so the
        // order is created and then exchanged for credits. The popup is dismissed right away, so
        // payPopup must be non-null here.
        payVipByWechat(context, type, vipPriceBean, vipResultBean, payType, loadingView, linearLayout);
        payPopup.dismiss();
    }

    public final void exchangeCredits(Context context, VipResultBean vipResultBean, String tradeNo, SpinKitView loadingView, ChildClickableLinearLayout linearLayout) {
        // Locks the UI and sends the credits price, trade number and user id to the exchange
        // endpoint. On either outcome it unlocks the UI, dismisses the popup and opens the success
        // or fail screen.
        setLoadingState(loadingView, linearLayout, View.VISIBLE, false);

        CreditsChangePrivilegeBean creditsChangePrivilegeBean = new CreditsChangePrivilegeBean();
        creditsChangePrivilegeBean.setTotalexchangecredits(vipResultBean.getCreditsPrice());
        creditsChangePrivilegeBean.setTradeno(tradeNo);
        creditsChangePrivilegeBean.setUid(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
        TraceLogger.log("creditsChangePrivilegeBean:" + new LoadingHelper().toJson(creditsChangePrivilegeBean));
        CicadaServiceFactory.createCicadaProtocol().exchangeCreditsChangeUserPrivilege("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), creditsChangePrivilegeBean)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        setLoadingState(loadingView, linearLayout, View.GONE, true);
                        if (payPopup != null) {
                            payPopup.dismiss();
                        }
                        Intent intent = new Intent(context, PayFailActivity.class);
                        intent.putExtra("info", throwable.getMessage());
                        // The fail screen receives the error message as its info extra and is
                        // started from the given context, not through ActivityStarter.
                        context.startActivity(intent);
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        setLoadingState(loadingView, linearLayout, View.GONE, true);
                        if (payPopup != null) {
                            payPopup.dismiss();
                        }
                        TraceLogger.log(response.body().getResponsedata());
                        // The success screen opens without the info extra that
                        // checkWechatPayResult adds.
                        ActivityStarter.startActivity(new Intent(context, PaySuccessActivity.class));
                    }
                });
    }
}
