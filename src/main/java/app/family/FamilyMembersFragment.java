/*
 * Shows the signed-in user's family as a ViewPager with one FamilyMemberFragment page per member.
 * Pages come from two sources: loadFamilyInfo fetches the family using the token and family id
 * stored under USER_INFORMATION, and a sticky FamilyMembers event from EventBus supplies a member
 * list directly and can jump to a chosen page. Both paths work out whether the user leads the
 * family and pass that flag to every page through one shared FamilyNameBean. Both then refill the
 * same members list and install a fresh adapter. initParams must create that list and capture the
 * host activity before either path runs.
 */
package app.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.R;

import api.CicadaServiceFactory;
import app.callback.FamilyMembers;
import app.core.TraceLogger;
import app.toast.ToastUtils2;
import app.ui.base.BaseFragment;
import app.ui.binding2.FamilyDetailBinding;
import app.storage.prefs.SpUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyMembersFragment extends BaseFragment {
    // 家庭成员页面适配器
    public MemberPagerAdapter pagerAdapter;
    /**
     * Holds the pages shown by the pager. It is created in initParams and handed by reference to
     * each MemberPagerAdapter, so clearing it also empties the adapter's data.
     */
    public ArrayList<FamilyMemberFragment> members;
    // 所依附的Activity
    public FamilyActivity activity;
    /**
     * Once true, it stays true for the life of this fragment, because both load paths only ever
     * assign true.
     */
    public boolean isLeader = false;
    public FamilyDetailBinding binding;

    /**
     * Shows the progress overlay and then requests the family asynchronously. Both callbacks hide
     * the overlay before they do anything else.
     */
    public final void loadFamilyInfo() {
        // 设置加载页面可见
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol()
                .getFamilyInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                        SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id())
                .enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
                    @Override
                    public void onFail(Throwable t) {
                        setLoadingState(FamilyMembersFragment.this, false);
                        // A login on another device arrives as this exact message and opens the
                        // login dialog. A null message or a closed socket shows no toast.
                        if("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())){
                            getFamilyActivity(FamilyMembersFragment.this).showLoginDialog(LoginActivity.class);
                        }else if(t.getMessage() != null && !t.getMessage().equals("Socket is closed")){ToastUtils2.show(t.getMessage());}
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {
                        setLoadingState(FamilyMembersFragment.this, false);
                        // When the body's responsecode is 404, the server message is shown and the
                        // host activity is finished, so no pages are built.
                        if(response.body().getResponsecode() == 404){
                            ToastUtils2.show(response.body().getResponsemessage());
                            getFamilyActivity(FamilyMembersFragment.this).finish();
                        } else {
                            FamilyInfo body = response.body().getResponsedata();
                            TraceLogger.log(helper.toJson(body));
                            // The user is leader when their own entry has is_leader == 1, as in
                            // updateMembers.
                            ArrayList<Memberinfos> setMembers = body.getMemberinfos();
                            for(int i=0; i<setMembers.size(); i++){
                                if(setMembers.get(i).getIs_self() == 1 && setMembers.get(i).getIs_leader()==1){
                                    isLeader = true;
                                }
                            }
                            // 定义名称参照类名，向其设置isLeader参数
                            FamilyNameBean familyNameBean = new FamilyNameBean();
                            // setIsLeader = "1"代表有家长权限，"0"无
                            familyNameBean.setIsLeader(isLeader ? "1" : "0");
                            // 为每个成员创建页面
                            getMembers(FamilyMembersFragment.this).clear();
                            for(int i=0; i<setMembers.size(); i++) {
                                FamilyMemberFragment familyMemberFragment = new FamilyMemberFragment( (Memberinfos) setMembers.get(i), familyNameBean);
                                // The list is cleared before the members are appended, as in
                                // updateMembers.
                                getMembers(FamilyMembersFragment.this).add(familyMemberFragment);
                            }
                            // The response can arrive after the fragment is detached, and
                            // getChildFragmentManager throws when it is not attached, so pages are
                            // installed only while it is added.
                            if (isAdded()) {
                                // Setting a new adapter makes the pager rebuild its pages from the
                                // refilled list.
                                setPagerAdapter(FamilyMembersFragment.this, new MemberPagerAdapter(getChildFragmentManager(), getMembers(FamilyMembersFragment.this)));
                                getBinding(FamilyMembersFragment.this).viewPager.setAdapter(getPagerAdapter(FamilyMembersFragment.this));
                                getPagerAdapter(FamilyMembersFragment.this).notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    public static FamilyActivity getFamilyActivity(FamilyMembersFragment familyMembersFragment) {
        return familyMembersFragment.activity;
    }

    /**
     * Does nothing until createContentView has inflated the binding.
     */
    public final void setLoading(boolean b) {
        if (binding != null){
            boolean b1 = false;
            // 加载中时禁止子控件点击
            if(b){
                binding.progressView.setVisibility(View.VISIBLE);
                b1 = false;
            }else {
                binding.progressView.setVisibility(View.GONE);
                b1 = true;
            }
            binding.clickableLayout.setChildClickable(b1);
        }
    }

    public static boolean isFamilyLeader(FamilyMembersFragment familyMembersFragment) {
        return familyMembersFragment.isLeader;
    }

    /**
     * Pages over the given list without copying it, so later changes to members show up here once
     * the pager is notified.
     */
    public class MemberPagerAdapter extends FragmentPagerAdapter {
        public ArrayList<FamilyMemberFragment> members;

        public MemberPagerAdapter(FragmentManager fm, ArrayList<FamilyMemberFragment> members) {
            super(fm);
            this.members = members;
        }

        @Override
        public Fragment getItem(int position) {
            return members.get(position);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        /**
         * FragmentPagerAdapter tags and looks up its fragments by this id, and the default id is
         * the position. With the default, a refill would get back the old fragment at the same
         * position. Using each fragment object's identity hash gives every new fragment its own
         * id, so new pages are attached instead.
         */
        @Override
        public long getItemId(int position) {
            return System.identityHashCode(members.get(position));
        }
    }

    /**
     * Because the subscription is sticky, the latest posted FamilyMembers is delivered as soon as
     * the fragment registers, as well as on later posts, always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Event(FamilyMembers familyMembers) {
        // 根据事件状态更新成员列表。
        int status = familyMembers.getGroupId();
        // Group ids 0 and 1 both rebuild the pages, and 1 also resets the activity's tabClickState
        // to 0. Any other value is ignored.
        switch (status){
            case 0:
                TraceLogger.log("STATUS_SEX 0");
                updateMembers(familyMembers);
                break;
            case 1:
                TraceLogger.log("STATUS_SEX 1");
                updateMembers(familyMembers);
                activity.tabClickState = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Clears the list first so pages never pile up across events, then applies the same leader
     * check as loadFamilyInfo.
     */
    public final void updateMembers(FamilyMembers familyMembers) {
        members.clear();
        // 家庭成员集合
        ArrayList<Memberinfos> members1 = familyMembers.getMembers();
        for(int i=0; i<members1.size(); i++){
            if(members1.get(i).getIs_self() == 1 && members1.get(i).getIs_leader()==1){
                isLeader = true;
            }
        }

        // 定义名称参照类名，向其设置isLeader参数
        FamilyNameBean familyNameBean = new FamilyNameBean();
        // setIsLeader = "1"代表有家长权限，"0"无
        familyNameBean.setIsLeader(isLeader ? "1" : "0");
        // 为每个成员创建页面
        for(int i=0; i<members1.size(); i++) {
            FamilyMemberFragment familyMemberFragment = new FamilyMemberFragment(members1.get(i), familyNameBean);
            members.add(familyMemberFragment);
        }

        if(isAdded()){
            pagerAdapter = new MemberPagerAdapter(getChildFragmentManager(), members);
            binding.viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
            // The event's total is used as the page index. For example, a total of 2 opens the
            // third member's page.
            binding.viewPager.setCurrentItem(familyMembers.getTotal()); // 设置跳转到对应的条目
        }
    }

    @Override public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FamilyDetailBinding.inflate(inflater);

        // The check matters because the view can be created again for the same instance, and
        // EventBus throws if a subscriber registers twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);  // 注册事件总线
        }

        // Styles the system bars with dark status text and a white navigation bar with dark icons,
        // using the title layout as the title bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).fullScreen(false).titleBar(binding.titleLayout).init();
        return binding.getRoot();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            // This clears every sticky event of every type held by the default bus, not only
            // FamilyMembers, so the next registration starts with nothing pending.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);  // 解绑事件总线
        }
    }

    @Override public void initViews() {
        // 家庭成员列表的加载。
        loadFamilyInfo();
    }

    @Override public void initListeners() {
        binding.leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon moves the activity's outer pager, id vp, to its first page.
                ViewPager preViewPager = getFamilyActivity(FamilyMembersFragment.this).findViewById(com.melranix.cicada.R.id.vp);
                preViewPager.setCurrentItem(0);
            }
        });
    }

    @Override public void initData() {

    }

    /**
     * Sets up what loadFamilyInfo and the event handler rely on. The host must be a
     * FamilyActivity, or the cast throws.
     */
    @Override public void initParams() {
        members = new ArrayList<>();
        activity = (FamilyActivity) getActivity();
    }

    /**
     * These static accessors let the anonymous network callback reach this fragment's fields.
     */
    public static MemberPagerAdapter getPagerAdapter(FamilyMembersFragment familyMembersFragment) {
        return familyMembersFragment.pagerAdapter;
    }

    public static MemberPagerAdapter setPagerAdapter(FamilyMembersFragment familyMembersFragment, MemberPagerAdapter memberPagerAdapter) {
        familyMembersFragment.pagerAdapter = memberPagerAdapter;
        return memberPagerAdapter;
    }

    public static void setLoadingState(FamilyMembersFragment familyMembersFragment, boolean b) {
        familyMembersFragment.setLoading(b);
    }

    public static FamilyDetailBinding getBinding(FamilyMembersFragment familyMembersFragment) {
        return familyMembersFragment.binding;
    }

    public static ArrayList getMembers(FamilyMembersFragment familyMembersFragment) {
        return familyMembersFragment.members;
    }
}
