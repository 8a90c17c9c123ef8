/*
 * Shows the family screen as two swipeable pages, each tied to an icon tab, and keeps the pager
 * and the tab bar in step. initPresenter fills parallel lists of icons, titles and fragments.
 * loadData turns those lists into tab entries and a pager adapter, and setListeners links tab taps
 * and page swipes in both directions. Every resume fetches the family record again using the
 * stored token and family id, and later tab or page changes post its member list on the EventBus.
 * The back key returns to the first page before it closes the screen.
 */
package com.melranix.cicada.activity;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.binding2.FamilyBinding;
import app.callback.FamilyMembers;
import app.family.FamilyFragment;
import app.family.FamilyMembersFragment;
import api.CicadaServiceFactory;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyInfo;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import app.core.TraceLogger;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FamilyActivity extends BaseActivity {

    public FamilyBinding binding;
    /**
     * Index i of mIconSelectIds, mIconUnselectIds and mTitles together describe tab i. loadData
     * reads all three by the same index, so the icon lists must be at least as long as mTitles.
     */
    public ArrayList<Integer> mIconSelectIds = new ArrayList<>();
    public ArrayList<Integer> mIconUnselectIds = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Passed by reference to FamilyPagerAdapter, so page i shows mFragments.get(i) and the order
     * must match the tab lists.
     */
    public ArrayList<Fragment> mFragments = new ArrayList<>();
    public List<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Index of the page last selected by tap or swipe; onKeyDown reads it to choose between
     * finishing and going back to page 0.
     */
    public int currentPage;
    public int tabClickState;
    /**
     * Null until the first successful loadFamilyInfo response, and replaced by each later one.
     */
    public FamilyInfo familyInfo;

    /**
     * Serves pages straight from the list it is given, so the page count and order follow that
     * list whenever the pager asks.
     */
    public class FamilyPagerAdapter extends FragmentPagerAdapter
    {

        public ArrayList<Fragment>fragments;

        public FamilyPagerAdapter(FragmentManager fm,ArrayList<Fragment>fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {

            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    @Override
    public void initView() {

        // setListeners, loadData and setLoading all use binding. setLoading does nothing while
        // binding is still null.
        binding = FamilyBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void setListeners() {

        // Tab tap path: record the page, post the member list if it has loaded, then move the
        // pager, which also fires onPageSelected below.
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                tabClickState = 0;
                currentPage = position;
                // familyInfo is only set once loadFamilyInfo succeeds, so nothing is posted before
                // that response arrives.
                if (familyInfo != null)
                {
                    EventBus.getDefault().post(new FamilyMembers(0,0,familyInfo.getMemberinfos(),1));
                }
                binding.viewPager.setCurrentItem(position);
                binding.tabLayout.notifyDataSetChanged();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;
                // Only posts while tabClickState is 0, which onTabSelect sets and nothing shown
                // here changes, so a tab tap posts the same event twice: once here and once in
                // onTabSelect. Nothing is posted before familyInfo has loaded.
                if (tabClickState == 0 && familyInfo != null)
                {
                    EventBus.getDefault().post(new FamilyMembers(0,0,familyInfo.getMemberinfos(),1));
                }
                // Moves the tab highlight to match a page reached by swiping.
                binding.tabLayout.setCurrentTab(position);
                binding.tabLayout.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Starts on the first page.
        binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void loadData() {

        // Builds one tab entry per title. With the two titles from initPresenter this makes
        // entries 0 and 1, and each one reads its own index from the three parallel lists.
        for (int i = 0; i < mTitles.size(); i++) {
            // Copied into a final local so that each anonymous entry keeps its own index instead
            // of the loop counter.
            final int wi = i;
            mTabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return mTitles.get(wi);
                }

                @Override
                public int getTabSelectedIcon() {
                    return mIconSelectIds.get(wi);
                }

                @Override
                public int getTabUnselectedIcon() {
                    return mIconUnselectIds.get(wi);
                }
            });
        }
        // The cast holds because mTabEntities is created as an ArrayList.
        binding.tabLayout.setTabData((ArrayList<CustomTabEntity>) mTabEntities);
        // Hands mFragments itself to the adapter, so the list must already be filled, as
        // initPresenter does.
        binding
                .viewPager
                .setAdapter(new FamilyPagerAdapter(getSupportFragmentManager(),mFragments));
    }

    @Override
    public void initPresenter()
    {

        setNetworkTip(getResources().getString(R.string.my_family), true);
        mIconSelectIds.add(R.drawable.ic_svg_select_family);
        mIconSelectIds.add(R.drawable.ic_svg_select_data);
        mIconUnselectIds.add(R.drawable.ic_svg_not_select_family);
        mIconUnselectIds.add(R.drawable.ic_svg_n_select_data);
        // The titles are empty, so the tabs show only their icons. The two entries give two tabs.
        mTitles.add("");
        mTitles.add("");
        mFragments.add(new FamilyFragment());
        mFragments.add(new FamilyMembersFragment());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: on page 1, back selects page 0, onPageSelected sets currentPage to 0, and the
        // next back press finishes the screen. The key is consumed in both cases, so the base
        // class never receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if (currentPage == 0)
            {
                finish();
            }
            else
            {
                binding.viewPager.setCurrentItem(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen fetches familyInfo again.
        loadFamilyInfo();
    }

    public void loadFamilyInfo()
    {
        setLoading(true);
        // Reads the stored user bean twice under the same key: once for the Bearer token and once
        // for the family id. An empty default bean is used when nothing is stored.
        CicadaServiceFactory
                .createCicadaProtocol()
                .getFamilyInfo("Bearer "+SpUtils.getObject(
                        "USER_INFORMATION",new UserInformationBean()).getToken(),
                        SpUtils.getObject("USER_INFORMATION",new UserInformationBean()).getFamily_id())
                .enqueue(new CicadaCallBack<CicadaResponse<FamilyInfo>>() {
                    @Override
                    public void onFail(Throwable t) {

                        setLoading(false);
                        // getMessage may be null, so the constants are compared against it. A
                        // message of "Socket is closed" is not toasted.
                        if ("LOGGED_ON_OTHER_DEVICE".equals(t.getMessage())) {
                            showLoginDialog(LoginActivity.class);
                        } else
                        if (!"Socket is closed".equals(t.getMessage()))
                        {
                            ToastUtils2.show(t.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<FamilyInfo>> call, Response<CicadaResponse<FamilyInfo>> response) {

                        setLoading(false);
                        // A 404 code in the body shows the server message and closes the screen.
                        // Any other code counts as success and its data is kept.
                        if (response.body().getResponsecode() == 404)
                        {
                            ToastUtils2.show(response.body().getResponsemessage());
                            finish();
                        }
                        else
                        {
                            // Only stored here. The members reach subscribers on the next tab or
                            // page change, not when the response arrives.
                            familyInfo = response.body().getResponsedata();
                            TraceLogger.log(helper.toJson(familyInfo));

                        }
                    }
                });
    }

    public final void setLoading(boolean loading)
    {
        // Does nothing while binding has not been inflated yet.
        if (binding != null)
        {
            if (loading)
            {
                binding.progress.setVisibility(View.VISIBLE);
                // Blocks taps on the root's children while a request is running.
                binding.root.setChildClickable(false);
            }
            else
            {
                binding.progress.setVisibility(View.GONE);
                binding.root.setChildClickable(true);
            }
        }
    }
}
