/*
 * Runs the family-membership screen inside MemberActivity. It shows the user's profile and
 * membership status, a horizontal row of price tiers, a row of privilege icons, a paged privilege
 * menu and a scrolling promotion banner. initViews creates the protocol, starts loading the icons,
 * the paged tabs and the promotion, and registers a user-info callback on the host activity. Each
 * user-info delivery fills the profile and then loads the price tiers. The chosen tier's index is
 * saved in SpUtils under IS_SELECTED and the tier itself under SELECT_PRICE_FAMILY, and each
 * selection is also handed to the optional VipPriceSelectListener.
 */
package app.family;

import android.annotation.SuppressLint;
import com.blankj.utilcode.util.GsonUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.CreditsExchangeActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MemberActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipInfos;
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.melranix.cicada.menu.RechargeActiveDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import api.CicadaServiceFactory;
import app.glide.GlideRequestOptions;
import app.listener.DecimalFormatter;
import app.listener.NetworkUtils2;
import app.listener.SafeClickListener;
import app.media.DebouncedItemClickListener;
import app.core.TraceLogger;
import app.member.pay.UserInformationCallback;
import app.member.pay.VipPrivilegePagerAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding2.MemberFragmentBinding;
import app.storage.prefs.SpUtils;
import ui.vip.adapter.VipGiveFriendAdapter;
import ui.vip.adapter.VipPriceAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MemberVipFragment extends BaseFragment {

    public MemberFragmentBinding binding;
    public MemberActivity activity;
    public CicadaProtocol protocol;
    public VipPriceAdapter priceAdapter;
    public VipGiveFriendAdapter friendAdapter;
    /**
     * Tier preselected by fetchVipPrices; a click in the list does not update this field, only the
     * adapter's select flags and SpUtils.
     */
    public VipPriceBean selectedPrice;
    /**
     * Optional observer of tier choices; both the click handler and the price load check it for
     * null before calling it.
     */
    public VipPriceSelectListener listener;
    /**
     * Paged privilege tabs from request type 10, handed to the pager adapter once loaded.
     */
    public ArrayList<VipPrivilegesIconBean> pagerItems;
    /**
     * Privilege icons from request type 2, in the same order as friendAdapter's data, so the icon
     * click handler can index this list by adapter position; it stays null until the first
     * non-empty response.
     */
    public ArrayList<VipPrivilegesIconBean> privileges;

    @Override
    public void initParams() {
    }

    /**
     * Marks the clicked tier as the only selected one, persists it, notifies the listener and
     * redraws the row.
     */
    private void onPriceItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TraceLogger.log("vipPriceBean:" + position);
        List vipPriceBeans = adapter.getData();
        for (int i = 0; i < vipPriceBeans.size(); i++) {
            VipPriceBean vipPriceBean = (VipPriceBean) vipPriceBeans.get(i);
            if (position == i) {
                vipPriceBean.setSelect(true);
                // Both branches write the clicked position, so after the loop IS_SELECTED always
                // holds position; e.g. a click on tier 2 of 4 leaves 2 no matter which iteration
                // wrote last.
                SpUtils.put("IS_SELECTED", i); // 点击价格档位 保存
                VipPriceBean selected = (VipPriceBean) vipPriceBeans.get(i);
                SpUtils.put("SELECT_PRICE_FAMILY", selected);
                TraceLogger.log("vipPriceBean:" + GsonUtils.toJson(selected));
                if (listener != null) {
                    listener.onPriceSelected(selected);
                }
            } else {
                vipPriceBean.setSelect(false);
                SpUtils.put("IS_SELECTED", position); // 点击其它
            }
        }
        priceAdapter.notifyDataSetChanged();
    }
    /**
     * Returns the tier at the index the host activity reports as selected, or null when the
     * adapter is missing or the list is still empty.
     */
    public VipPriceBean currentPrice() {
        if (priceAdapter == null || priceAdapter.getData() == null) {
            return null;
        }
        List<VipPriceBean> items = priceAdapter.getData();
        if (items.size() > 0) {
            int sel = activity.findSelectedIndex(items);
            return items.get(sel);
        }
        return null;
    }


    /**
     * Loads the promotion entry list, showing the host's loading indicator while the call runs,
     * and on success always requests the detail for promotion id 1.
     */
    public final void fetchRechargeActiveList() {
        activity.setLoadingState(View.VISIBLE, false);
        // 活动入口
        Call<CicadaResponse<ArrayList<Object>>> call = protocol.GetRechargeActiveList(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken());
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<Object>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<Object>>> call, Response<CicadaResponse<ArrayList<Object>>> response) {
                activity.setLoadingState(View.GONE, true);
                ArrayList<Object> items = response.body().getResponsedata();
                fetchRechargeDetail(1);
            }

            @Override
            public void onFail(Throwable t) {
                activity.setLoadingState(View.GONE, true);
                String message = t.getMessage();
                // A failure whose message is LOGGED_ON_OTHER_DEVICE opens the login dialog on the
                // host activity; any other failure is shown as a toast. The same handling is
                // repeated in each request below.
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    MemberActivity context = (MemberActivity) getActivity();
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Fetches one promotion by id and shows its title in the rechargeActive banner; unlike the
     * other requests it leaves the loading indicator alone.
     */
    public final void fetchRechargeDetail(int id) {
        // 活动入口详情
        Call<CicadaResponse<RechargeActiveDetailBean>> call = protocol.GetReChargeActiveDetail(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), id);
        call.enqueue(new CicadaCallBack<CicadaResponse<RechargeActiveDetailBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<RechargeActiveDetailBean>> call, Response<CicadaResponse<RechargeActiveDetailBean>> response) {
                if (response.body().getResponsedata() != null) {
                    RechargeActiveDetailBean payBean = response.body().getResponsedata();
                    // A TextView only runs its marquee while selected, so selecting it starts the
                    // scroll.
                    binding.rechargeActive.setSelected(true);
                    String title = payBean.getTitle();
                    StringBuilder result = new StringBuilder(title);
                    // The spacer plus another copy is appended until the text reaches 50
                    // characters; a 10-character title ends with three copies. An empty title
                    // still ends the loop because each round adds the spacer.
                    while (result.length() < 50) { // 重复标题以填满滚动文字
                        result.append("              ").append(title);
                    }
                    binding.rechargeActive.setText(result.toString());
                }
            }

            @Override
            public void onFail(Throwable t) {
                String message = t.getMessage();
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    MemberActivity context = (MemberActivity) getActivity();
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads the privilege icons (type 2) into friendAdapter. An empty response leaves both the
     * adapter and privileges unchanged.
     */
    public final void fetchVipPrivileges() {
        activity.setLoadingState(View.VISIBLE, false);
        Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call = protocol.getVipPrivilegesIco(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 2);
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                activity.setLoadingState(View.GONE, true);
                if (response.body().getResponsedata().size() > 0) {
                    privileges = response.body().getResponsedata();
                    // The adapter's own list is cleared and refilled in place, so the adapter
                    // keeps using the same list object.
                    List<VipPrivilegesIconBean> d = friendAdapter.getData();
                    d.clear();
                    d.addAll(privileges);
                    friendAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable t) {
                activity.setLoadingState(View.GONE, true);
                String message = t.getMessage();
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    MemberActivity context = (MemberActivity) getActivity();
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads the price tiers (type 20), preselects one, persists it and reports it to the listener.
     * It runs each time user info arrives, so repeated deliveries reload the list.
     */
    public final void fetchVipPrices() {
        activity.setLoadingState(View.VISIBLE, false);
        Call<CicadaResponse<ArrayList<VipPriceBean>>> call = protocol.getVipPrice(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 20);
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPriceBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPriceBean>>> call, Response<CicadaResponse<ArrayList<VipPriceBean>>> response) {
                activity.setLoadingState(View.GONE, true);
                if (response.body().getResponsedata().size() > 0) {
                    List<VipPriceBean> d = priceAdapter.getData();
                    d.clear();
                    d.addAll(response.body().getResponsedata());

                    // -1 is the default when no IS_SELECTED value is stored.
                    int isIndex = (int) SpUtils.get("IS_SELECTED", -1);
                    // A saved index of -1 means no tier was clicked since the view was last
                    // destroyed; then the second tier is preselected, or the first when the
                    // response has only one tier. A saved index is used as is, so it must
                    // still be below the size of the freshly loaded list.
                    selectedPrice = (isIndex != -1) ? d.get(isIndex) : d.get(d.size() > 1 ? 1 : 0);
                    // Sets the flag the adapter uses to highlight the preselected tier before the
                    // redraw below.
                    selectedPrice.setSelect(true);
                    SpUtils.put("SELECT_PRICE_FAMILY", selectedPrice);

                    if (listener != null && selectedPrice != null) {
                        listener.onPriceSelected(selectedPrice);
                    }
                    priceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Throwable t) {
                activity.setLoadingState(View.GONE, true);
                String message = t.getMessage();
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    MemberActivity context = (MemberActivity) getActivity();
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Loads the paged privilege tabs (type 10) and attaches them to menuPager and its indicator.
     */
    public final void fetchPrivilegeTabs() {
        activity.setLoadingState(View.VISIBLE, false);
        Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call = protocol.getVipPrivilegesIco(
                "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 10);
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                activity.setLoadingState(View.GONE, true);
                if (response.body().getResponsedata().size() > 0) {
                    pagerItems = response.body().getResponsedata();
                    // getChildFragmentManager throws when the fragment is not attached, and the
                    // response can arrive after it has been removed, so the pager is only built
                    // while added.
                    if (isAdded()) {
                        binding.menuPager.setAdapter(new VipPrivilegePagerAdapter(getChildFragmentManager(), pagerItems));
                        // The indicator is bound after the adapter is set, so it sees the loaded
                        // page count.
                        binding.menuIndicator.setViewPager(binding.menuPager);
                    }
                }
            }

            @Override
            public void onFail(Throwable t) {
                activity.setLoadingState(View.GONE, true);
                String message = t.getMessage();
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    MemberActivity context = (MemberActivity) getActivity();
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Fills the profile header from the user info, then loads the price tiers when a network is
     * available. This is the only place in the file that starts fetchVipPrices, so tiers appear
     * only after the host activity delivers user info.
     */
    public final void bindUserInfo(UserInformationBean InfoBean) {
        // 用户信息
        if (TextUtils.isEmpty(InfoBean.getInfo_name())) {
            // An empty or missing name falls back to a fixed display name.
            binding.memberName.setText("知了小禅师");
        } else {
            binding.memberName.setText(InfoBean.getInfo_name());
        }
        // The same drawable serves as placeholder while loading and as fallback on error, e.g. for
        // a null photo URL.
        Glide.with(getContext()).load(InfoBean.getPhoto())
                .apply(GlideRequestOptions.getOptions())
                .placeholder(R.drawable.ic_faminlyhead)
                .error(R.drawable.ic_faminlyhead)
                .into(binding.avatarImage);
        binding.kdhjfValue.setText(getContext().getString(com.ixravia.zenlibrary.R.string.zen_coin));
        binding.tzjfValue.setText("投资积分");
        binding.privilegeCount.setText("家庭SVIP享有特权");

        // Concatenating with an empty string turns the numeric counts into text, since setText
        // with a bare int would be read as a resource id.
        binding.timesText.setText(InfoBean.getServicetimes() + "");
        binding.kdhjfLabel.setText(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(InfoBean.getExchangeable_credits())));
        binding.tzjfLabel.setText(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(InfoBean.getCredits())));
        binding.wdkqLabel.setText(InfoBean.getTicketscount() + "");
        // Status labels are set before the tier load is started, so they do not wait for the
        // network.
        bindVipStatus(InfoBean);

        if (NetworkUtils2.isNetworkAvailable(getContext()))
            fetchVipPrices();
        else
            showToast("暂无网络连接");
    }

    public void setListener(VipPriceSelectListener listener) {
        this.listener = listener;
    }

    public interface VipPriceSelectListener {
        void onPriceSelected(VipPriceBean bean);
    }

    @SuppressLint("SetTextI18n")
    public final void bindVipStatus(UserInformationBean InfoBean) {
        // 个人信息
        ArrayList<VipInfos> infoName = InfoBean.getVipinfos();
        // 0 entries means not opened. 1 entry is judged alone: a non-svip entry shows not opened.
        // With more entries each svip entry rewrites the labels, so the last one wins, and a list
        // with no svip entry leaves the labels as they were. For example [vip, svip with 30 days]
        // shows 30 days remaining and the renew label.
        switch (infoName.size()) {
            case 0:
                binding.memberSex.setText("小禅家庭会员 未开通");
                binding.nameLabel.setText("小禅家庭会员 未开通");
                binding.ljjhLabel.setText(R.string.vip_opened);
                break;
            case 1:
                VipInfos vipInfoName = infoName.get(0);
                if ("svip".equals(vipInfoName.getVip_bm())) {
                    // 0 remaining days is shown as expired and offers reactivation instead of
                    // renewal.
                    if (vipInfoName.getVip_days() == 0) {
                        binding.memberSex.setText("小禅家庭会员 已过期");
                        binding.nameLabel.setText("小禅家庭会员 已过期");
                        binding.ljjhLabel.setText(R.string.vip_activate);
                    } else {
                        binding.memberSex.setText("小禅家庭会员  剩余" + vipInfoName.getVip_days() + "天");
                        binding.nameLabel.setText("小禅家庭会员 已开通");
                        binding.ljjhLabel.setText(R.string.vip_renew);
                    }
                } else {
                    binding.memberSex.setText("小禅家庭会员 未开通");
                    binding.nameLabel.setText("小禅家庭会员 未开通");
                    binding.ljjhLabel.setText(getString(R.string.vip_opened));
                }
                break;
            default:
                for (VipInfos info : infoName) {
                    if ("svip".equals(info.getVip_bm())) {
                        if (info.getVip_days() == 0) {
                            binding.memberSex.setText("小禅家庭会员 已过期");
                            binding.nameLabel.setText("小禅家庭会员 已过期");
                            binding.ljjhLabel.setText(R.string.vip_activate);
                        } else {
                            binding.memberSex.setText("小禅家庭会员  剩余" + info.getVip_days() + "天");
                            binding.nameLabel.setText("小禅家庭会员 已开通");
                            binding.ljjhLabel.setText(R.string.vip_renew);
                        }
                    }
                }
                break;
        }
        // The badge reads SVIP whatever the status is.
        binding.myTouxiangLabel.setText("SVIP");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the saved index makes the next price load after the view is rebuilt fall back
        // to the default tier.
        SpUtils.remove("IS_SELECTED");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses image loads tied to the host activity while the screen is hidden; onResume
        // resumes them.
        if (getActivity() != null) Glide.with(getActivity()).pauseRequests();
    }

    @Override
    public void onResume() {
        super.onResume();
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Builds both horizontal lists with empty adapters; the fetch methods fill them later in
        // place.
        binding = MemberFragmentBinding.inflate(inflater);
        this.priceAdapter = new VipPriceAdapter(R.layout.item_rv_fragment_member_money, new ArrayList<>());
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.moneyList.setLayoutManager(layoutManager1);
        binding.moneyList.setAdapter(priceAdapter);
        // With nested scrolling off, vertical drags pass to the enclosing scroll container.
        binding.moneyList.setNestedScrollingEnabled(false);
        this.friendAdapter = new VipGiveFriendAdapter(R.layout.item_rv_friend, new ArrayList<>());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.friendList.setLayoutManager(layoutManager2);
        binding.friendList.setAdapter(friendAdapter);
        binding.friendList.setNestedScrollingEnabled(false);
        friendAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter,
                                         View view,
                                         int position) {
                // Only an enabled icon at position 2 reacts, opening CreditsExchangeActivity with
                // request code 1; every other position does nothing.
                VipPrivilegesIconBean bean = privileges.get(position);
                if (bean.getIsenabled() == 1) {
                    switch (position) {
                        case 2:
                            startActivityForResult2(CreditsExchangeActivity.class, 1);
                            break;
                    }
                }
            }
        });
        priceAdapter.setOnItemClickListener((a, v, pos) -> onPriceItemClick(a, v, pos));
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // The protocol is created before any fetch below runs, and the later user-info callback
        // relies on it as well.
        protocol = CicadaServiceFactory.createCicadaProtocol();
        activity = (MemberActivity) getActivity();
        // The callback can fire after the fragment has left its activity, hence the getActivity
        // check before binding.
        activity.setUserInfoCallback(new UserInformationCallback() {
            @Override
            public void onUserInformation(UserInformationBean bean) {
                if (getActivity() != null) {
                    bindUserInfo(bean);
                }
            }
        });

        // These three loads run in parallel; each turns the host's loading indicator on and the
        // first to finish turns it off.
        if (NetworkUtils2.isNetworkAvailable(getContext())) {
            fetchPrivilegeTabs();
            fetchVipPrivileges();
            fetchRechargeActiveList();
        } else {
            showToast("暂无网络连接");
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // Purchase button: needs a network connection and the stored agreement consent, then buys
        // the tier the host activity reports as selected.
        binding.ljjhLabel.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (NetworkUtils2.isNetworkAvailable(getContext())) {
                    Boolean isConfirm = (Boolean) SpUtils.get("IS_SELECTED_VIP_AGREEMENT", false);
                    if (isConfirm) {
                        List<VipPriceBean> beanList = priceAdapter.getData();
                        int position = activity.findSelectedIndex(beanList);
                        // -1 from the host means no tier is selected, so nothing is bought.
                        if (position == -1) return;
                        VipPriceBean priceBean = beanList.get(position);
                        activity.purchaseVip(priceBean);
                    } else {
                        showToast("请勾选《会员服务协议》");
                    }
                } else {
                    showToast("暂无网络连接");
                }
            }
        });
    }
}
