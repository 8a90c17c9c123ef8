/*
 * Shows one family member's details: the fragment fetches them over Retrofit on every resume and
 * after every activity result. It then fills the score ring, the contribution list, the trend
 * grid, the title and the remark, report and sharing controls from the response. The member comes
 * from the constructor or, after recreation, from the arguments that initParams reads. The user's
 * token from SpUtils goes into each request. fetchMemberDetails keeps its call in detailCall so
 * onDestroyView can cancel it, while the report check and the sharing toggle send calls that are
 * not kept.
 */
package app.family;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.ModifyMemberRemarkActivity;
import com.melranix.cicada.activity.ReportListActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.Datatrends;
import com.melranix.cicada.dao.bean.myFamily.FamilyMemberDetails;
import com.melranix.cicada.dao.bean.myFamily.FamilyMemberRemarkBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.MemberContributionBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.views.SwitchButton;

import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import app.listener.SafeClickListener;
import app.ui.binding2.MyDetailBinding;
import app.family.adapter.MemberContributionAdapter;
import app.family.adapter.ProgressScoreAdapter;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyMemberFragment extends BaseFragment {

    /**
     * Created in createContentView; setLoading skips its work while this is still null.
     */
    public MyDetailBinding binding;
    /**
     * Holds the member's sharing flag. It is set from each details response and from the switch,
     * and updateNdcsSetting inverts it back when its request fails.
     */
    public boolean ndcsEnabled = false;
    /**
     * Supplies the member id and the is-self flag for each details request. It is set by the
     * constructor or restored from the arguments.
     */
    public Memberinfos memberInfo;
    /**
     * Only its getIsLeader() value is read, to choose what a 404 response does.
     */
    public FamilyNameBean familyName;
    public FamilyActivity activity;
    public MemberContributionAdapter contributionAdapter;
    /**
     * Rebuilt with two rows on each successful fetch, then copied into the adapter's own list.
     */
    public ArrayList<MemberContributionBean> contributionList;
    public UserInformationBean userInfo;
    /**
     * Rebuilt from each successful fetch. It is passed to the remark editor, and its uid is sent
     * when opening reports.
     */
    public FamilyMemberRemarkBean remarkBean;
    public FamilyMemberDetails memberDetails;
    public ProgressScoreAdapter tendencyAdapter;
    /**
     * Only the latest fetchMemberDetails call is kept here, for onDestroyView to cancel.
     */
    public Call<CicadaResponse<FamilyMemberDetails>> detailCall;

    /**
     * Used when the framework recreates the fragment; initParams then restores the member from the
     * arguments.
     */
    public FamilyMemberFragment() {}

    /**
     * With a null member, neither the fields nor the arguments are set, so memberInfo stays null
     * after initParams too.
     */
    public FamilyMemberFragment(Memberinfos mMember, FamilyNameBean familyName) {
        if (mMember != null) {
            this.memberInfo = mMember;
            this.familyName = familyName;
            // Kept in the arguments too, so that a fragment the system recreates has its member.
            Bundle args = new Bundle();
            args.putSerializable("memberInfo", mMember);
            args.putSerializable("familyName", familyName);
            setArguments(args);
        }
    }

    /**
     * Status 2, 3 and 4 each get their own segment color, while 1 and any other value fall to
     * segment_1; for example, status 7 returns segment_1. This needs an attached context.
     */
    public final int colorForStatus(int status) {
        switch (status) {
            case 1:
            default:
                return  getContext().getResources().getColor(R.color.segment_1);
            case 2:
                return   getContext().getResources().getColor(R.color.segment_2);
            case 3:
                return   getContext().getResources().getColor(R.color.segment_3);
            case 4:
                return  getContext().getResources().getColor(R.color.segment_4);
        }
    }

    /**
     * 拉取成员详情
     */
    public final void fetchMemberDetails(int source, int isSelf, int familyId) {
        // Callers pass the member id as source and the member's is-self flag as isSelf. The
        // spinner stays up until either callback runs.
        setLoading(true);
        // The token is sent as a Bearer authorization value; the family id comes from the stored
        // user.
        detailCall = CicadaServiceFactory.createCicadaProtocol().GetFamilyMemberDetails("Bearer " + userInfo.getToken(), source, 7, familyId);
        detailCall.enqueue(new CicadaCallBack<CicadaResponse<FamilyMemberDetails>>() {
            @Override
            public void onFail(Throwable throwable) {
                setLoading(false);
                // LOGGED_ON_OTHER_DEVICE opens the login dialog, a "Socket is closed" message is
                // dropped silently, and any other message is shown as a toast.
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    activity.showLoginDialog(LoginActivity.class);
                }else if (!throwable.getMessage().equals("Socket is closed"))
                    ToastUtils2.show(throwable.getMessage());
            }
            @Override
            public void onSuccess(Call<CicadaResponse<FamilyMemberDetails>> call, Response<CicadaResponse<FamilyMemberDetails>> response) {
                setLoading(false);
                // A 404 body code shows the server message. Then, when getIsLeader() is "0", the
                // activity finishes; otherwise tabClickState becomes 1 and the pager moves to its
                // first page.
                if (response.body().getResponsecode() == 404) {
                    ToastUtils2.show(response.body().getResponsemessage());
                    if ("0".equals(familyName.getIsLeader())) {
                        activity.finish();
                    } else {
                        ViewPager viewPager = activity.findViewById(R.id.vp);
                        activity.tabClickState = 1;
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    memberDetails = response.body().getResponsedata();
                    ndcsEnabled = memberDetails.isIsopenndcsdata();
                    binding.sbOpen.setChecked(memberDetails.isIsopenndcsdata());
                    // For the user's own entry, only the sharing switch row shows. For another
                    // member, the remark row shows, plus the report button when the member shares
                    // data, or llHead when not.
                    if(isSelf == 1){
                        binding.llModifyRemark.setVisibility(View.GONE);
                        binding.setIsLook.setVisibility(View.VISIBLE);
                        binding.checkReport.setVisibility(View.GONE);
                        binding.llHead.setVisibility(View.GONE);
                    }else {
                        binding.setIsLook.setVisibility(View.GONE);
                        binding.llModifyRemark.setVisibility(View.VISIBLE);
                        if(!ndcsEnabled){
                            binding.llHead.setVisibility(View.VISIBLE);
                            binding.checkReport.setVisibility(View.GONE);
                        }else {
                            binding.checkReport.setVisibility(View.VISIBLE);
                            binding.llHead.setVisibility(View.GONE);
                        }
                    }
                    // Tag 0 marks this bean for the remark editor; the report path builds its own
                    // bean with tag 1.
                    remarkBean = new FamilyMemberRemarkBean();
                    remarkBean.setHeading(memberDetails.getMember_headimg());
                    remarkBean.setUid(memberDetails.getUid());
                    remarkBean.setHeading(memberDetails.getMember_headimg());
                    remarkBean.setRemark(memberDetails.getMember_remark());
                    remarkBean.setName(memberDetails.getMember_name());
                    remarkBean.setTag(0);
                    binding.apb.setProgress((int) memberDetails.getNewestscore());
                    // An empty remark shows the name alone. Otherwise the remark is the title and
                    // the name follows in brackets: remark "R" with name "N" shows "R" and "(N)".
                    if ("".equals(memberDetails.getMember_remark())) {
                        binding.tvHealthyScore.setText(memberDetails.getMember_name());
                        binding.tvCheck.setText("");
                    } else {
                        binding.tvHealthyScore.setText(memberDetails.getMember_remark());
                        binding.tvCheck.setText("(" + memberDetails.getMember_name() + ")");
                    }
                    // The avatar is center-cropped, then given 30-pixel rounded corners; the
                    // placeholder shows until it loads.
                    Glide.with(activity).load(memberDetails.getMember_headimg())
                            .placeholder(R.drawable.ic_iv_default_avatar)
                            .apply(new RequestOptions().transform(new CenterCrop()
                                    , new RoundedCorners( 30)))
                            .into(binding.ivHead);
                    contributionList.clear();
                    // Only positive values get a plus sign: 12 shows "+12", while 0 and -3 show
                    // "0" and "-3".
                    int contribution = (int) memberDetails.getHealth_credits();
                    int contribution2 = (int) memberDetails.getExchange_credits();
                    contributionList.add(new MemberContributionBean("投资积分",
                            "Credits investment", (contribution > 0 ? "+" + contribution : contribution + "")));
                    contributionList.add(new MemberContributionBean(getResources().getString(com.ixravia.zenlibrary.R.string.zen_coin),
                            "Credits exchange", (contribution2 > 0 ? "+" + contribution2 : contribution2 + "")));
                    // The adapter's own list is cleared and refilled in place, then the whole
                    // adapter is refreshed.
                    List<MemberContributionBean> data = contributionAdapter.getData();
                    data.clear();
                    data.addAll(contributionList);
                    contributionAdapter.notifyDataSetChanged();
                    // 更新 progressbar 的颜色
                    ArrayList<Datatrends> datatrends = memberDetails.getDatatrends();
                    // The ring takes the color of the last trend entry's status, logged first.
                    // With no entries, the title and grid hide and the ring keeps its earlier
                    // colors.
                    if (datatrends.size() != 0) {
                        Datatrends datatrend = datatrends.get(datatrends.size() - 1);
                        TraceLogger.log(""+colorForStatus(datatrend.getTeststatus()));
                        binding.apb.setAPBTextColor(colorForStatus(datatrend.getTeststatus()));
                        binding.apb.setRingColor(colorForStatus(datatrend.getTeststatus()));
                        binding.tvFamilyMemberTitle.setVisibility(View.VISIBLE);
                        binding.rvHealthTendency.setVisibility(View.VISIBLE);
                        List<Datatrends> dataTend = tendencyAdapter.getData();
                        dataTend.clear();
                        dataTend.addAll(memberDetails.getDatatrends());
                        tendencyAdapter.notifyDataSetChanged();
                    } else {
                        binding.tvFamilyMemberTitle.setVisibility(View.GONE);
                        binding.rvHealthTendency.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Fetches the same details again before opening reports, so the report list opens only if the
     * fresh response still shows sharing on. It updates only the switch and the row visibility,
     * not scores or lists.
     */
    public final void fetchMemberDetailsAndOpenReport(int source, int isSelf, int familyId) {
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().GetFamilyMemberDetails("Bearer " + userInfo.getToken(), source, 7, familyId).enqueue(new CicadaCallBack<CicadaResponse<FamilyMemberDetails>>() {
            @Override
            public void onFail(Throwable throwable) {
                setLoading(false);
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    activity.showLoginDialog(LoginActivity.class);
                }else if (!throwable.getMessage().equals("Socket is closed"))
                    ToastUtils2.show(throwable.getMessage());
            }
            @Override
            public void onSuccess(Call<CicadaResponse<FamilyMemberDetails>> call, Response<CicadaResponse<FamilyMemberDetails>> response) {
                setLoading(false);
                if (response.body().getResponsecode() == 404) {
                    ToastUtils2.show(response.body().getResponsemessage());
                    if ("0".equals(familyName.getIsLeader())) {
                        activity.finish();
                    } else {
                        ViewPager viewPager = activity.findViewById(R.id.vp);
                        activity.tabClickState = 1;
                        viewPager.setCurrentItem(0);
                    }
                } else {
                    FamilyMemberDetails responsedata = response.body().getResponsedata();
                    binding.sbOpen.setChecked(responsedata.isIsopenndcsdata());
                    if(isSelf == 1){
                        binding.llModifyRemark.setVisibility(View.GONE);
                        binding.setIsLook.setVisibility(View.VISIBLE);
                        binding.checkReport.setVisibility(View.GONE);
                        binding.llHead.setVisibility(View.GONE);
                    }else {
                        binding.setIsLook.setVisibility(View.GONE);
                        binding.llModifyRemark.setVisibility(View.VISIBLE);
                        if(responsedata.isIsopenndcsdata()){
                            binding.checkReport.setVisibility(View.VISIBLE);
                            binding.llHead.setVisibility(View.GONE);
                            // The report list gets a bean with tag 1 and the uid that the last
                            // fetchMemberDetails stored in remarkBean.
                            com.melranix.cicada.dao.bean.SignBean signBean = new com.melranix.cicada.dao.bean.SignBean();
                            signBean.setTag(1);
                            signBean.setUid(remarkBean.getUid());
                            startActivityWithExtras(ReportListActivity.class, "TAG", signBean, 1);
                        }else {
                            // With sharing off, no report opens; a toast is shown and llHead
                            // replaces the report button.
                            ToastUtils2.show("该成员已关闭查看权限，不允许查看");
                            binding.llHead.setVisibility(View.VISIBLE);
                            binding.checkReport.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Inflated without a parent; the binding is kept for all later view access.
        binding = MyDetailBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // When the editor returns, onActivityResult reloads the details, so an edited remark shows
        // up.
        binding.llModifyRemark.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                startActivityWithExtras(ModifyMemberRemarkActivity.class, "TAG", remarkBean, 1);
            }
        });
        // ndcsEnabled is set before the request so onFail can invert it back. The switch stays
        // disabled until either callback re-enables it, so toggles cannot overlap.
        binding.sbOpen.setmOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked ) {
                TraceLogger.log(isChecked);
                ndcsEnabled = isChecked;
                binding.sbOpen.setEnabled(false);
                updateNdcsSetting();
            }
        });
        binding.checkReport.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The report check reuses the same member id, is-self flag and family id as the
                // regular fetch.
                fetchMemberDetailsAndOpenReport(memberInfo.getMember_id(),memberInfo.getIs_self(),userInfo.getFamily_id());
            }
        });

    }

    @Override
    public void initData() {
        // Both adapters start with empty lists that the fetch callbacks later fill in place.
        contributionAdapter = new MemberContributionAdapter(R.layout.item_rv_member_contribution, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvMemberContribution.setLayoutManager(layoutManager);
        binding.rvMemberContribution.setAdapter(contributionAdapter);
        tendencyAdapter = new ProgressScoreAdapter(R.layout.item_rv_healthy_tendency, new ArrayList<Datatrends>());
        // The trend grid lays entries out 7 per row.
        GridLayoutManager layoutManager1 = new GridLayoutManager(context, 7);
        layoutManager1.setOrientation(GridLayoutManager.VERTICAL);
        binding.rvHealthTendency.setLayoutManager(layoutManager1);
        binding.rvHealthTendency.setAdapter(tendencyAdapter);
    }

    /**
     * The request carries only the token read from SpUtils, with no on or off value. On success,
     * the server's message is shown as a toast.
     */
    public final void updateNdcsSetting() {
        CicadaServiceFactory.createCicadaProtocol().getOpenMyReportDetail("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable throwable) {
                // On failure, the switch is re-enabled and set back to the inverted value, so it
                // shows the state from before the tap.
                binding.sbOpen.setEnabled(true);
                // 开关状态恢复为之前的值
                ndcsEnabled = !ndcsEnabled;
                binding.sbOpen.setChecked(ndcsEnabled);
                if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    activity.showLoginDialog(LoginActivity.class);
                }else if (!throwable.getMessage().equals("Socket is closed"))
                    ToastUtils2.show(throwable.getMessage());
            }
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                binding.sbOpen.setEnabled(true);
                ToastUtils2.show(response.body().getResponsemessage());
            }
        });
    }

    @Override
    public void initParams() {
        // Arguments are read only when the constructor left memberInfo unset, which is the case
        // after recreation.
        activity = (FamilyActivity) getActivity();
        if (memberInfo == null && getArguments() != null) {
            memberInfo = (Memberinfos) getArguments().getSerializable("memberInfo");
            familyName = (FamilyNameBean) getArguments().getSerializable("familyName");
        }
        contributionList = new ArrayList<>();
        // Stored user whose token and family id go into the details requests.
        userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
    }

    /**
     * 显示加载动画
     */
    public final void setLoading(boolean isLoading){
        // Hides or shows the spinner and blocks or restores taps on clRoot's children; it does
        // nothing while binding is null.
        if(binding!=null) {
            if (isLoading) {
                binding.svProgress.setVisibility(View.VISIBLE);
                binding.clRoot.setChildClickable(false);
            } else {
                binding.svProgress.setVisibility(View.GONE);
                binding.clRoot.setChildClickable(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request or result code reloads the details, including a return from the remark
        // editor or the report list.
        super.onActivityResult(requestCode, resultCode, data);
        fetchMemberDetails(memberInfo.getMember_id(),memberInfo.getIs_self(),userInfo.getFamily_id());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the kept details call is cancelled; the report and sharing calls are not tracked.
        if(detailCall!=null){
            if(detailCall.isExecuted()){
                detailCall.cancel();
            }
        }
    }

    @Override
    public void onResume() {
        // The details are fetched again each time the fragment resumes, so they are refreshed
        // after other screens close.
        super.onResume();
        //获取数据
        fetchMemberDetails(memberInfo.getMember_id(),memberInfo.getIs_self(),userInfo.getFamily_id());
    }
}
