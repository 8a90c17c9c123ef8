/*
 * Runs the VIP member page inside MemberActivity: the user's profile and credits, a horizontal row
 * of price options, a row of gift privileges and a pager of privilege tabs. initViews registers a
 * user information callback with the activity and, when online, requests the privilege tabs, the
 * gift privileges and the recharge activities. Each time the activity delivers user information,
 * bindUserInfo fills the header and then requests the prices. A chosen price has its bean's select
 * flag set, is saved under SELECT_PRICE_ZEN and is reported to the optional OnPriceSelectListener.
 * Its index, saved under IS_SELECTED_ZEN, lets loadVipPrices restore the choice until the view is
 * destroyed.
 */
package app.family;

import android.annotation.SuppressLint;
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
import com.melranix.cicada.dao.bean.member.VipPriceBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.RechargeActiveDetailBean;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.DecimalFormatter;
import app.listener.NetworkUtils2;
import app.media.DebouncedItemClickListener;
import app.member.pay.UserInformationCallback;
import app.member.pay.VipPrivilegeListPagerAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding2.ZenMemberBinding;
import app.storage.prefs.SpUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toast.ToastUtils2;
import ui.vip.adapter.VipGiveFriendItemAdapter;
import ui.vip.adapter.VipZenPriceAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class VipMemberFragment extends BaseFragment{
    public ZenMemberBinding binding;
    /**
     * Adapter for the price row. loadVipPrices refills its data list in place, and
     * findSelectedPrice reads it.
     */
    public VipZenPriceAdapter moneyAdapter;
    /**
     * Adapter for the gift privilege row, refilled by loadVipPrivileges. Its positions match the
     * privileges list.
     */
    public VipGiveFriendItemAdapter friendAdapter;
    /**
     * Optional listener, told whenever a price becomes selected, whether by a tap or by the
     * default choice after loading.
     */
    public OnPriceSelectListener selectListener;
    public MemberActivity activity;
    /**
     * The price picked by loadVipPrices from the saved index or the default. Taps do not change
     * this field.
     */
    public VipPriceBean selectedPrice;
    /**
     * Gift privileges from the last non-empty response. The gift click handler indexes it by the
     * tapped position.
     */
    public ArrayList<VipPrivilegesIconBean> privileges;

    /**
     * Receives the chosen price. It is set through setSelectListener.
     */
    public interface OnPriceSelectListener {
        public void onSelect(VipPriceBean vipPriceBean);
    }

    public static ArrayList getPrivileges(VipMemberFragment fragment) {
        return fragment.privileges;
    }

    public static ArrayList setPrivileges(VipMemberFragment fragment, ArrayList privileges) {
        fragment.privileges = privileges;
        return privileges;
    }

    /**
     * These static accessors let the anonymous callbacks reach this fragment's members.
     */
    public static VipGiveFriendItemAdapter getFriendAdapter(VipMemberFragment fragment) {
        return fragment.friendAdapter;
    }

    public static void updateUserInfo(VipMemberFragment fragment, UserInformationBean userInformationBean) {
        fragment.bindUserInfo(userInformationBean);
    }

    public static MemberActivity getMemberActivity(VipMemberFragment fragment) {
        return fragment.activity;
    }

    public static ZenMemberBinding getBinding(VipMemberFragment fragment) {
        return fragment.binding;
    }

    public static VipZenPriceAdapter getMoneyAdapter(VipMemberFragment fragment) {
        return fragment.moneyAdapter;
    }

    public static VipPriceBean getSelectedPrice(VipMemberFragment fragment) {
        return fragment.selectedPrice;
    }

    public static VipPriceBean setSelectedPrice(VipMemberFragment fragment, VipPriceBean vipPriceBean) {
        fragment.selectedPrice = vipPriceBean;
        return vipPriceBean;
    }

    public static OnPriceSelectListener getSelectListener(VipMemberFragment fragment) {
        return fragment.selectListener;
    }

    public static void requestRechargeDetail(VipMemberFragment fragment, int rechargeActiveId) {
        fragment.loadRechargeDetail(rechargeActiveId);
    }

    @Override
    public void initViews() {
        // The host must be a MemberActivity, or the cast throws. loadPrivilegeTabs, loadVipPrices
        // and bindUserInfo all use this field.
        activity = (MemberActivity) getActivity();
        // 获取[VIP会员]Fragment所依附的Activity（即，MemberActivity），并设置其用户信息回调。
        activity.setPriceCallback(new UserInformationCallback() {
            @Override
            public void onUserInformation(UserInformationBean userInformationBean) {
                TraceLogger.log("onVipUserInfoRefresh:" + helper.toJson(userInformationBean));
                // The activity may deliver user information after this fragment has left it, so
                // the update is skipped when there is no activity.
                if (getActivity() != null) {
                    updateUserInfo(VipMemberFragment.this, userInformationBean);
                }
            }
        });

        // Without a connection, none of the three requests is sent and only a toast is shown.
        // Nothing here retries them.
        if(NetworkUtils2.isNetworkAvailable(getContext())){
            loadPrivilegeTabs();  // 请求[权益介绍]标签页列表。
            loadVipPrivileges();  // 请求VIP权益列表。
            loadRechargeActiveList();
        }else {
            showToast("暂无网络连接");
        }

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = ZenMemberBinding.inflate(inflater);
        // The adapters must exist before click listeners are attached and before the price and
        // gift responses try to fill them.
        initAdapters();
        // Price taps go to onPriceSelected, which updates the flags, the stored values and the
        // listener.
        moneyAdapter.setOnItemClickListener((adapter, view, position) -> { onPriceSelected(adapter, view, position); });

        friendAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                // Only enabled privileges act. Positions 0 and 1 show a toast, position 2 opens
                // the credits exchange screen for a result with request code 1, and other
                // positions do nothing. The row is redrawn after every tap, enabled or not.
                if(privileges.get(i).getIsenabled()==1){
                    switch (i){
                        case 0:
                            ToastUtils2.show("1");
                            break;
                        case 1:
                            ToastUtils2.show("2");
                            break;
                        case 2:
                            startActivityForResult2(CreditsExchangeActivity.class, 1);
                            break;
                    }
                }
                friendAdapter.notifyDataSetChanged();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在 onResume 中重新激活 Glide 加载
        Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(getActivity()!=null){
            Glide.with(getActivity()).pauseRequests(); // 暂停加载
        }

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {

    }

    // 物品的在指定位置下选择触发动作。
    private void onPriceSelected(BaseQuickAdapter adapter, View view, int i) {
        // 获取全部物品。
        List<VipPriceBean> vipPriceBeans = adapter.getData();
        TraceLogger.log(i);
        // Every bean is visited so any earlier selection is cleared. For example, tapping position
        // 2 of four prices leaves the flags false, false, true, false.
        for (int j=0; j<vipPriceBeans.size(); j++) {
            VipPriceBean vipPriceBean = vipPriceBeans.get(j);
            // 设置该指定位置的物品为“高亮”，其他“取消高亮”。
            if(i==j){
                vipPriceBean.setSelect(true);
                VipPriceBean selectPriceBean = (VipPriceBean) vipPriceBeans.get(j);
                SpUtils.put("SELECT_PRICE_ZEN", selectPriceBean);
                TraceLogger.log("vipPriceBean:" + helper.toJson(selectPriceBean));
                if (selectListener != null) {
                    selectListener.onSelect(selectPriceBean);
                }
            }else{
                vipPriceBean.setSelect(false);
            }
            // The tapped index is what loadVipPrices uses to reselect the same entry after the
            // next load. onDestroyView removes it.
            SpUtils.put("IS_SELECTED_ZEN", i);
        }
        // 刷新数据。
        moneyAdapter.notifyDataSetChanged();
    }

    /** 处理被选中项的物品参数。 */
    public VipPriceBean findSelectedPrice() {
        // When called before the adapters exist, this creates them and returns null instead of a
        // price, so callers must handle null. The binding must already be inflated, because
        // initAdapters uses it.
        if(null == moneyAdapter){
            initAdapters();
            return null;
        }
        List<VipPriceBean> data = moneyAdapter.getData();
        if(data.size() > 0){
            // The activity decides which entry counts as selected. A negative index, like an empty
            // list, gives null.
            int selectIndex = activity.findSelectedIndex(data);
            if(selectIndex >= 0) {return data.get(selectIndex);}
        }
        return null;
    }

    // 充值活动详情，以滚动文字显示其标题
    public final void loadRechargeDetail(int rechargeActiveId){
        CicadaServiceFactory.createCicadaProtocol().GetReChargeActiveDetail(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        rechargeActiveId)
                .enqueue(new CicadaCallBack<CicadaResponse<RechargeActiveDetailBean>>() {
                    @Override
                    public void onFail(Throwable t) {
                        // A failure whose message is LOGGED_ON_OTHER_DEVICE opens the activity's
                        // login dialog, and any other message is shown as a toast. The other
                        // loaders below handle failures the same way.
                        if(t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            ((MemberActivity)getActivity()).showLoginDialog(LoginActivity.class);
                        }else {
                            showToast(t.getMessage());
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Call<CicadaResponse<RechargeActiveDetailBean>> call, Response<CicadaResponse<RechargeActiveDetailBean>> response) {
                        RechargeActiveDetailBean activeDetailBean = response.body().getResponsedata();
                        // A TextView's marquee only runs while the view is selected, so this lets
                        // the title scroll.
                        binding.tvRechargeActiveZen.setSelected(true);
                        String title = activeDetailBean.getTitle();
                        StringBuilder builder = new StringBuilder(title);
                        // 标题不足50个字符时重复拼接，便于滚动显示
                        while (builder.length() < 50) {
                            // For example, a 20-character title becomes 20 + 14 spaces + 20 = 54
                            // characters after one pass, and the loop stops. An empty title grows
                            // by 14 spaces per pass and stops at 56.
                            builder.append("              ");
                            builder.append(title);
                        }
                        binding.tvRechargeActiveZen.setText(builder.toString());
                    }
                });
    }

    // 充值活动列表
    public final void loadRechargeActiveList(){
        CicadaServiceFactory.createCicadaProtocol().GetRechargeActiveList(
                        "Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken())
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<Object>>>() {
                    @Override
                    public void onFail(Throwable t) {
                        if(t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            ((MemberActivity)getActivity()).showLoginDialog(LoginActivity.class);
                        }else {
                            showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<Object>>> call, Response<CicadaResponse<ArrayList<Object>>> response) {
                        // The list's contents are not read. Any non-null list, even an empty one,
                        // triggers a request for the recharge activity with id 2.
                        if( response.body().getResponsedata() != null){
                            ArrayList<Object> responsedata = response.body().getResponsedata();
                            loadRechargeDetail(2);
                        }
                    }
                });

    }

    // 请求赠送好友的权益列表
    public final void loadVipPrivileges() {
        // Requests icons with the argument 2. A non-empty answer replaces both privileges and the
        // gift adapter's data, so click positions and rows line up. An empty answer leaves the
        // previous list showing.
        CicadaServiceFactory.createCicadaProtocol()
                .getVipPrivilegesIco("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 2)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
                    @Override
                    public void onFail(Throwable t) {
                        if(t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            ((MemberActivity)getActivity()).showLoginDialog(LoginActivity.class);
                        }else {
                            showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                        // 获取权益列表的数据大小。
                        if(response.body().getResponsedata().size()>0){
                            privileges = response.body().getResponsedata();
                            // Relies on friendAdapter having been created in createContentView.
                            // The adapter's own list is refilled rather than swapped.
                            List<VipPrivilegesIconBean> data = friendAdapter.getData();
                            data.clear();
                            data.addAll(privileges);
                            friendAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    // "VIP权益"的物品集合列表。
    public final void loadVipPrices() {
        // The loading state is hidden on failure or on any success, including an empty one.
        activity.setLoadingState(View.VISIBLE, false);
        // Requests prices with the argument 21.
        CicadaServiceFactory.createCicadaProtocol()
                .getVipPrice("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),21)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPriceBean>>>() {
                    @Override
                    public void onFail(Throwable t) {
                        getMemberActivity(VipMemberFragment.this).setLoadingState(View.GONE, true);
                        if(t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            ((MemberActivity)getActivity()).showLoginDialog(LoginActivity.class);
                        }else {
                            showToast(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<VipPriceBean>>> call, Response<CicadaResponse<ArrayList<VipPriceBean>>> response) {
                        getMemberActivity(VipMemberFragment.this).setLoadingState(View.GONE, true);
                        if(response.body().getResponsedata().size()>0){
                            // The full list is also cached under VIP_PRICE_LIST before the row is
                            // refilled.
                            SpUtils.put("VIP_PRICE_LIST", response.body().getResponsedata());

                            List<VipPriceBean> data = getMoneyAdapter(VipMemberFragment.this).getData();
                            data.clear();
                            data.addAll(response.body().getResponsedata());

                            // The saved index must be valid for the new list. When nothing is
                            // saved, the second item (index 1) is used, or the only item when the
                            // list has a single entry.
                            int position = SpUtils.get("IS_SELECTED_ZEN", -1);
                            if(position != -1){
                                setSelectedPrice(VipMemberFragment.this, data.get(position));
                            }else{
                                setSelectedPrice(VipMemberFragment.this, data.get(Math.min(1, data.size() - 1)));
                            }
                            // The chosen bean is flagged, saved under SELECT_PRICE_ZEN and
                            // reported just as a tap would be, so a listener receives a price even
                            // if the user never taps.
                            getSelectedPrice(VipMemberFragment.this).setSelect(true);
                            SpUtils.put("SELECT_PRICE_ZEN", getSelectedPrice(VipMemberFragment.this));
                            if(getSelectListener(VipMemberFragment.this)!=null){
                                getSelectListener(VipMemberFragment.this).onSelect(getSelectedPrice(VipMemberFragment.this));
                            }
                            getMoneyAdapter(VipMemberFragment.this).notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Replaces any earlier listener. Null stops notifications, since every caller checks for null.
     */
    public void setSelectListener(OnPriceSelectListener listener) {
        this.selectListener = listener;
    }

    // 获取VIP会员的tab数据
    public final void loadPrivilegeTabs() {
        // Shows the activity's loading state. Only a failure or a non-empty answer hides it again.
        activity.setLoadingState(View.VISIBLE, false);
        // 请求VIP权益列表的数据。
        CicadaServiceFactory.createCicadaProtocol()
                .getVipPrivilegesIco("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),11)
                .enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesIconBean>>>() {
                    @Override
                    public void onFail(Throwable t) {
                        getMemberActivity(VipMemberFragment.this).setLoadingState(View.GONE, true);
                        if(t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                            ((MemberActivity)getActivity()).showLoginDialog(LoginActivity.class);
                        }else {
                            showToast(t.getMessage());
                        }
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesIconBean>>> response) {
                        // 权益列表不为空时，获取权益每项的数据。
                        if (response.body().getResponsedata().size() > 0) {
                            // 隐藏加载状态。
                            getMemberActivity(VipMemberFragment.this).setLoadingState(View.GONE, true);
                            // 获取VIP权益的tab列表。
                            ArrayList<VipPrivilegesIconBean> setPrivilegeList = response.body().getResponsedata();

                            // 遍历读取每项权益的启用状态。
                            for(int i=0; i<response.body().getResponsedata().size(); i++){
                                response.body().getResponsedata().get(i).getIsenabled();
                            }

                            // 防止Fragment未依附于Activity导致问题。
                            if (isAdded()) {
                                // 适配器传入子FragmentManager和对应的数据。
                                VipPrivilegeListPagerAdapter adapter = new VipPrivilegeListPagerAdapter(getChildFragmentManager(), setPrivilegeList);
                                // view列表各条目的适配器设置。
                                getBinding(VipMemberFragment.this).vpFragmentZenMemberMenu.setAdapter(adapter);
                                // viewpager与indicator绑定
                                getBinding(VipMemberFragment.this).bgFragmentZenMemberMenuIndicator.setViewPager(getBinding(VipMemberFragment.this).vpFragmentZenMemberMenu);
                            }
                        }
                    }
                });
    }

    // 初始化RecyclerView & VipZenPriceAdapter适配器。
    public final void initAdapters(){
        // Both rows start with empty mutable lists that the loaders fill in place. Each call
        // replaces both adapters, so click listeners attached in createContentView belong to the
        // earlier adapters.
        moneyAdapter = new VipZenPriceAdapter(R.layout.item_rv_fragment_zen_member_money, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFragmentMemberMoney.setLayoutManager(layoutManager);
        binding.rvFragmentMemberMoney.setAdapter(moneyAdapter);
        binding.rvFragmentMemberMoney.setNestedScrollingEnabled(false);

        friendAdapter = new VipGiveFriendItemAdapter(R.layout.item_rv_friend, new ArrayList<>());
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvFriend.setLayoutManager(layoutManager2);
        binding.rvFriend.setNestedScrollingEnabled(false);
        binding.rvFriend.setAdapter(friendAdapter);
    }

    // 对用户信息的页面进行更新处理。
    public final void bindUserInfo(UserInformationBean userInformationBean) {
        // Runs for every user information update from the activity. Because it ends by calling
        // loadVipPrices, each refresh also reloads the price list.
        activity.setLoadingState(View.GONE, true);
        // An empty or null info_name falls back to a fixed display name.
        if(TextUtils.isEmpty(userInformationBean.getInfo_name())){ binding.tvFragmentMemberName.setText("知了小禅师"); }else {
            binding.tvFragmentMemberName.setText(userInformationBean.getInfo_name()); }

        // The head image is cropped to a circle, and the default head drawable shows while loading
        // and when loading fails.
        Glide.with(getContext())
                .load(userInformationBean.getPhoto())
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_zen_head)
                .error(R.drawable.ic_zen_head)
                .into(binding.ivFragmentMemberTouxiang);


        binding.tvKdhjf.setText(getContext().getString(com.ixravia.zenlibrary.R.string.zen_coin));
        binding.tvTzjf.setText("投资积分");
        binding.tvZenPrivilegeCount.setText("大脑测量包享有特权");
        binding.tvTimes.setText(userInformationBean.getServicetimes() + "");
        binding.tvFragmentMemberKdhjf.setText(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInformationBean.getExchangeable_credits())));
        binding.tvFragmentMemberTzjf.setText(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(userInformationBean.getCredits())));
        binding.tvFragmentMemberWdkq.setText(userInformationBean.getTicketscount()+"");

        if(NetworkUtils2.isNetworkAvailable(getContext())){
            loadVipPrices();  // 请求禅币列表。
        }else {
            showToast("暂无网络连接");
        }

    }

    // 从当前Fragment切换走时，设置不再记住页面状态。
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the saved index means the next view of this fragment starts from the default
        // price rather than the last tap.
        SpUtils.remove("IS_SELECTED_ZEN");
    }
}
