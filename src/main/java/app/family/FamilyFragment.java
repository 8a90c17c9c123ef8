/*
 * Shows the user's family screen: the family ID and name, a three-row stats list, an unread-notice
 * badge and a two-column member grid. loadFamilyInfo fetches the family each time the page becomes
 * visible or a started activity returns. It stores the result in familyInfo, members and isLeader
 * and rebuilds the list data in place. The click handlers here and the popup listeners in this
 * package read those fields, so they depend on a load having succeeded. loadFamilyVipDataInfo is
 * called from the share popup and fills vipStatItems for it, and setLoading shows a spinner and
 * blocks child taps while each request runs.
 */
package app.family;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.ixravia.zenlibrary.R;
import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.FamilyNoticeActivity;
import com.melranix.cicada.activity.FamilySettingActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.melranix.cicada.dao.bean.myFamily.FamilyDataInfoBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.bean.myFamily.MyFamilyBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.callback.FamilyMembers;
import app.core.TraceLogger;
import app.family.adapter.FamilyMemberAdapter;
import app.family.adapter.MyFamilyAdapter;
import app.listener.DecimalFormatter;
import app.listener.SafeClickListener;
import app.media.DebouncedItemClickListener;
import app.ui.base.BaseFragment;
import app.ui.binding2.MyFamilyFragmentBinding;

import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyFragment extends BaseFragment {

    public MyFamilyFragmentBinding binding;
    public FamilyActivity activity;
    /**
     * Rows for the main stats list. The same list object is given to MyFamilyAdapter in initData
     * and rewritten by the share popup, so each writer must notify an adapter for the change to
     * show.
     */
    public ArrayList statItems;

    public MyFamilyAdapter familyAdapter;
    public FamilyMemberAdapter memberAdapter;

    /**
     * Kept so onDestroyView can cancel it. Each loadFamilyInfo call replaces it, so only the
     * latest request is cancelled.
     */
    public Call<CicadaResponse<FamilyInfo>> familyInfoCall;

    /**
     * Null until the first successful load, and replaced on each later load.
     */
    public FamilyInfo familyInfo;
    /**
     * Rows for the share popup's after-sharing list, refilled by loadFamilyVipDataInfo.
     */
    public ArrayList<MyFamilyBean> vipStatItems;
    /**
     * Member list from the last load, posted with the tapped position when a member is opened.
     */
    public ArrayList<Memberinfos> members;

    /**
     * Recomputed on every successful load, so a reload in which the user is no longer leader
     * sets it back to false.
     */
    public boolean isLeader = false;


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        binding = MyFamilyFragmentBinding.inflate(inflater);
        // White navigation bar with dark icons and dark status-bar text; titleBar(llTitle) keeps
        // the title row clear of the status bar because fullScreen is off.
        ImmersionBar.with(this).navigationBarColor(com.kongzue.dialog.R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitle)
                .init();
        return binding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads every time the page becomes visible, so changes made on other pages show when
        // the user comes back; becoming hidden does nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadFamilyInfo();
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Needs activity from initParams and memberAdapter from initData, since both are dereferenced
     * here. The add button is looked up in the host activity's layout, not in this fragment's
     * binding.
     */
    @Override
    public void initListeners() {
        binding.ivLeft.setOnClickListener(v -> {
            onCloseClick(v);
        });

        ((ImageView) activity.findViewById(com.melranix.cicada.R.id.ivAdd)).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Equality test against the server limit. familyInfo is null until the first
                // successful load, and a tap before then is ignored.
                if (familyInfo == null) {
                    return;
                }
                // With a limit of 5, a family of 5 shows the limit toast and a family of 4 opens
                // the invite sheet.
                if (familyInfo.getMemberinfos().size() == familyInfo.getMax_member_count()) {
                    ToastUtils2.showToast("您的家庭成员已达上限");
                } else {
                    showBottomPopup();
                }
            }
        });

        // Sends the leader flag as the string "1" or "0", together with the current familyInfo, to
        // the notice screen.
        binding.ivNotice.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                FamilyNameBean familyNameBean = new FamilyNameBean();
                familyNameBean.setIsLeader(isLeader ? "1" : "0");
                familyNameBean.setFamilyInfo(familyInfo);
                startActivityWithExtras(FamilyNoticeActivity.class, "TAG", familyNameBean, 1);
            }
        });

        binding.ivFamilySetting.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                FamilyNameBean familyNameBean = new FamilyNameBean();
                // Returns before opening anything if no load has succeeded yet.
                if (familyInfo == null) {
                    return;
                }
                familyNameBean.setFamilyName(familyInfo.getFamily_name());
                familyNameBean.setIsLeader(isLeader ? "1" : "0");
                familyNameBean.setFamilyInfo(familyInfo);
                TraceLogger.log(familyInfo.getMax_member_count() + "");
                startActivityWithExtras(FamilySettingActivity.class, "TAG", familyNameBean, 1);
            }
        });


        // A member tap sets the host's tabClickState to 1 and switches its pager to page 1 before
        // posting the event.
        memberAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ViewPager viewPager = activity.findViewById(com.melranix.cicada.R.id.vp);
                TraceLogger.log("return");
                FamilyNameBean familyNameBean = new FamilyNameBean();
                familyNameBean.setIsLeader(isLeader ? "1" : "0");
                activity.tabClickState = 1;
                TraceLogger.log("type:" + activity.tabClickState);
                // The event is posted as sticky, so a subscriber that registers after the page
                // switch still receives the position and member list.
                viewPager.setCurrentItem(1);
                // hand the tapped member and the member list over to the second page
                org.greenrobot.eventbus.EventBus.getDefault().postSticky(new FamilyMembers(1, position, members, 1));
            }
        });

        // The share handler reads statItems, vipStatItems and familyInfo from this fragment when
        // its popup is created.
        binding.tvStartShare.setOnClickListener(new SharePopupClickListener(this));
    }

    /**
     * The stats list is backed by statItems from initParams. The member grid starts empty, and
     * loadFamilyInfo clears and refills its data list in place.
     */
    @Override
    public void initData() {
        familyAdapter = new MyFamilyAdapter(com.melranix.cicada.R.layout.item_rv_myfamily, statItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMyFamily.setLayoutManager(linearLayoutManager);
        binding.rvMyFamily.setAdapter(familyAdapter);


        memberAdapter = new FamilyMemberAdapter(com.melranix.cicada.R.layout.item_rv_family_member, new ArrayList<>());

        // GridLayoutManager extends LinearLayoutManager, so it fits this variable; it lays members
        // out in 2 columns.
        LinearLayoutManager linearLayoutManager2 = new GridLayoutManager(context, 2);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvFamilyMember.setLayoutManager(linearLayoutManager2);
        binding.rvFamilyMember.setAdapter(memberAdapter);
    }

    @Override
    public void initParams() {
        // The host must be a FamilyActivity, or this cast throws.
        activity = (FamilyActivity) getActivity();
        statItems = new ArrayList<>();
        // Placeholder rows with dashes, shown until the first load replaces them.
        statItems.add(new MyFamilyBean("测量：--次", ""));
        statItems.add(new MyFamilyBean("冥想：无限制", "投资积分：---"));
        statItems.add(new MyFamilyBean("健康股市：未开通", getResources().getString(R.string.zen_coin) + "：---"));

        // Matching placeholders for the share popup, using the family labels and the
        // family_zen_coin string.
        vipStatItems = new ArrayList<>();
        vipStatItems.add(new MyFamilyBean("测量：--次", ""));
        vipStatItems.add(new MyFamilyBean("冥想：无限制", "家庭投资积分：---"));
        vipStatItems.add(new MyFamilyBean("健康股市：未开通", getResources().getString(R.string.family_zen_coin) + "：---"));
    }

    private void onCloseClick(View v) {

        activity.finish();
    }

    /**
     * Invite sheet. Its views are wired in InvitePopupListener once the popup is created.
     * builder.hasShadowBg(false) is passed before the popup is built.
     */
    public final void showBottomPopup() {
        BottomPopup popup = new BottomPopup(activity);
        XPopup.Builder builder = new XPopup.Builder(activity);
        builder.hasShadowBg(false);
        // The callback gets both this fragment and the popup, so its buttons can start activities
        // and dismiss the sheet.
        builder.setPopupCallback(new InvitePopupListener(this, popup));
        // asCustom attaches the builder's settings to popup, so it comes before show().
        builder.asCustom(popup);
        popup.show();
    }


    /**
     * Fetches the current user's family and updates every view and field that depends on it. Each
     * call replaces familyInfoCall and shows the spinner until onFail or onSuccess hides it.
     */
    public final void loadFamilyInfo() {
        setLoading(true);
        // The token and the family id are both read from the stored USER_INFORMATION bean, and the
        // token is sent with a Bearer prefix.
        familyInfoCall = CicadaServiceFactory.createCicadaProtocol().getFamilyInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id());
        familyInfoCall.enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                // Compares getMessage() null-safely, so a throwable without a message does not
                // throw here. A closed socket is not shown as a toast.
                if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                    activity.showLoginDialog(LoginActivity.class);
                } else if (!"Socket is closed".equals(t.getMessage())) {

                    ToastUtils2.showToast(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                setLoading(false);
                // A 404 code inside the body shows the server message and closes the screen; any
                // other code is handled as data.
                if (response.body().getResponsecode() == 404) {
                    ToastUtils2.showToast(response.body().getResponsemessage());
                    activity.finish();
                } else {
                    familyInfo = response.body().getResponsedata();
                    TraceLogger.log(helper.toJson(familyInfo));
                    // Both lists are cleared before rebuilding, so a reload replaces the three
                    // rows instead of appending to them.
                    statItems.clear();
                    familyAdapter.getData().clear();
                    binding.tvId.setText("家庭ID：" + familyInfo.getFid());
                    binding.tvFamilyName.setText(familyInfo.getFamily_name() + "家庭");
                    // The share flag is also persisted under IS_OPEN_SHARE.
                    SpUtils.put("IS_OPEN_SHARE", familyInfo.getIs_open_share());
                    // A flag of 0 uses the personal labels and the zen_coin string, and any other
                    // value uses the family labels and family_zen_coin. In both branches the
                    // credits go through roundToOneDecimal, then stripTrailingZeros, then into a
                    // BigDecimal for display, and a non-zero open_health_market gives the opened
                    // label.
                    if (familyInfo.getIs_open_share() == 0) {
                        binding.tvStartShare.setVisibility(View.GONE);
                        binding.tvVipService.setText("我的会员服务");
                        statItems.add(new MyFamilyBean("测量：" + familyInfo.getCl_times() + "次", ""));
                        statItems.add(new MyFamilyBean("冥想：无限制", "投资积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyInfo.getHealth_credits())))));
                        statItems.add(new MyFamilyBean("健康股市：" + (familyInfo.getOpen_health_market() != 0 ? "已开通" : "未开通"), getResources().getString(R.string.zen_coin) + "：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyInfo.getExchange_credits())))));
                    } else {
                        statItems.add(new MyFamilyBean("测量：" + familyInfo.getCl_times() + "次", ""));
                        statItems.add(new MyFamilyBean("冥想：无限制", "家庭投资积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyInfo.getHealth_credits())))));
                        statItems.add(new MyFamilyBean("健康股市：" + (familyInfo.getOpen_health_market() != 0 ? "已开通" : "未开通"), getResources().getString(R.string.family_zen_coin) + "：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyInfo.getExchange_credits())))));
                        binding.tvStartShare.setVisibility(View.GONE);
                        binding.tvVipService.setText("会员共享服务");
                    }
                    // A count of 3 shows the badge with "3"; 0 or less hides it.
                    if (familyInfo.getNoticenum() > 0) {
                        binding.tvNum.setText(familyInfo.getNoticenum() + "");
                        binding.tvNum.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvNum.setVisibility(View.GONE);
                    }
                    familyAdapter.notifyDataSetChanged();
                    // The member adapter's own data list is cleared and refilled, then notified,
                    // so the adapter keeps one list across reloads.
                    List<Memberinfos> list = memberAdapter.getData();
                    list.clear();

                    members = familyInfo.getMemberinfos();

                    // Only an entry that is both self and leader sets the flag: is_self 1 with
                    // is_leader 0 leaves it false.
                    isLeader = false;
                    for (int i = 0; i < members.size(); i++) {
                        if (members.get(i).getIs_self() == 1 && members.get(i).getIs_leader() == 1) {
                            isLeader = true;
                        }
                    }
                    list.addAll(members);
                    memberAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Fetches the shared-membership stats for family fid, refills vipStatItems, then notifies
     * myFamilyAdapter, which must be bound to vipStatItems for the rows to show. The "(+…)" parts
     * read familyInfo, so a load must have succeeded first. This call is not stored, so
     * onDestroyView does not cancel it.
     */
    public final void loadFamilyVipDataInfo(int fid, MyFamilyAdapter myFamilyAdapter) {
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getFamilyVipDataInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), fid).enqueue(new CicadaCallBack<CicadaResponse<FamilyDataInfoBean>>() {
            @Override
            public void onFail(Throwable t) {
                setLoading(false);
                // Same failure handling as loadFamilyInfo.
                if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                    activity.showLoginDialog(LoginActivity.class);
                } else if (!"Socket is closed".equals(t.getMessage())) {

                    ToastUtils2.showToast(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<FamilyDataInfoBean>> call, Response<CicadaResponse<FamilyDataInfoBean>> response) {
                FamilyDataInfoBean familyDataInfoBean = response.body().getResponsedata();
                setLoading(false);
                vipStatItems.clear();
                // A family count of 12 and an own count of 3 give the measurement row 12(+3)
                // before the unit.
                vipStatItems.add(new MyFamilyBean("测量：" + familyDataInfoBean.getCl_times() + "(+" + familyInfo.getCl_times() + ")次", ""));
                vipStatItems.add(new MyFamilyBean("冥想：无限制", "家庭投资积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyDataInfoBean.getHealth_credits()))) + "(+" + DecimalFormatter.formatCount(DecimalFormatter.stripTrailingZeros(familyInfo.getHealth_credits()))+ ")"));
                // The market row reads opened if either the loaded family or the shared data
                // reports 1; the two branches differ only in that label.
                if (familyInfo.getOpen_health_market() == 1 || familyDataInfoBean.getOpen_health_market() == 1) {
                    vipStatItems.add(new MyFamilyBean("健康股市：已开通", "家庭可兑积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyDataInfoBean.getExchange_credits()))) + "(+" + DecimalFormatter.formatCount(DecimalFormatter.stripTrailingZeros(familyInfo.getExchange_credits()))+ ")"));
                } else {
                    vipStatItems.add(new MyFamilyBean("健康股市：未开通", "家庭可兑积分：" + new BigDecimal(DecimalFormatter.stripTrailingZeros(DecimalFormatter.roundToOneDecimal(familyDataInfoBean.getExchange_credits()))) + "(+" + DecimalFormatter.formatCount(DecimalFormatter.stripTrailingZeros(familyInfo.getExchange_credits())) + ")"));
                }
                myFamilyAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing before createContentView has set binding. While loading it shows the progress
     * view and turns off clicks on the children of ccll.
     */
    public final void setLoading(boolean show) {
        if (binding != null) {
            if (show) {
                binding.svProgress.setVisibility(View.VISIBLE);
                binding.ccll.setChildClickable(false);
            } else {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
            }
        }
    }

    /**
     * Reloads after any started activity returns, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loadFamilyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isExecuted is true once enqueue has been called, so a request started by loadFamilyInfo
        // is cancelled here.
        if (familyInfoCall != null) {
            if (familyInfoCall.isExecuted()) {
                familyInfoCall.cancel();
            }
        }
    }


}
