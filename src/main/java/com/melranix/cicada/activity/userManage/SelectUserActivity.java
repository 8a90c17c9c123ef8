/*
 * Hosts the three user-management tabs, 用户 (users), 群组 (groups) and 标记 (marks), as fragments in a
 * ViewPager2 that moves only when the tab bar is tapped. Picking a tab sets the pager page, and
 * each page change sets the tab back, so the two stay in step. Permission results are passed on to
 * the one callback last given to setPermissionCallback.
 */
package com.melranix.cicada.activity.userManage;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.fragments.userManage.GroupUserFragment;
import com.melranix.cicada.fragments.userManage.SignUserFragment;
import com.melranix.cicada.fragments.userManage.UserFragment;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.profile.adapter.TabEntity;
import app.ui.binding2.SelectUserBinding;
import app.member.pay.PermissionResultCallback;
import app.group.adapter.GroupFragmentAdapter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class SelectUserActivity extends BaseActivity {

    public SelectUserBinding binding;
    public PermissionResultCallback permissionCallback;
    /**
     * Titles, icons and selected icons are parallel arrays: index i in each, and the i-th fragment
     * added in initView, describe the same tab.
     */
    public final String[] tabTitles = {"用户", "群组", "标记"};
    public int[] tabIcons = {R.drawable.ic_svg_user, R.drawable.ic_svg_my_group,R.drawable.ic_svg_mark};
    public int[] tabIconsSelected = {R.drawable.ic_svg_user_press, R.drawable.ic_svg_my_group_press,R.drawable.ic_svg_mark_press};

    @Override
    public void initPresenter() {
        setNetworkTip("用户管理", true);
    }

    @Override
    public void initView() {
        binding = SelectUserBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ArrayList<CustomTabEntity> tabDataList = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            // TabEntity receives the selected icon before the plain one.
            tabDataList.add(new TabEntity(tabTitles[i], tabIconsSelected[i], tabIcons[i]));
        }

        binding.tabNavigation.setTabData(tabDataList);
        // With saving off, the pager does not save or restore its own view state when the activity
        // is recreated.
        binding.vpPage.setSaveEnabled(false);
        binding.vpPage.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // Swiping is disabled, so pages change only through the tab listener in setListeners.
        binding.vpPage.setUserInputEnabled(false);
        // Keeps one page on each side of the current one attached.
        binding.vpPage.setOffscreenPageLimit(1);
        ArrayList<Fragment> fragments = new ArrayList<>();

        fragments.add(new UserFragment());
        fragments.add(new GroupUserFragment());
        fragments.add(new SignUserFragment());
        // Fragment order must match tabTitles: users, groups, marks.
        GroupFragmentAdapter mainViewPagerAdapter = new GroupFragmentAdapter(this, fragments);
        binding.vpPage.setAdapter(mainViewPagerAdapter);


        // The pager, rather than a title layout, receives the status bar inset.
        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.vpPage)
                .init();
    }

    @Override
    public void setListeners() {
        binding.tabNavigation.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // setCurrentItem triggers onPageSelected below, which sets the same tab again.
                binding.vpPage.setCurrentItem(position);
            }
        });
        binding.vpPage.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                binding.tabNavigation.setCurrentTab(position);
            }
        });
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initIntentData() {

    }

    /**
     * Only one callback is kept: a later call replaces the earlier one, and null stops the
     * forwarding.
     */
    public void setPermissionCallback(PermissionResultCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no callback set, results reach only the base class.
        if (this.permissionCallback != null) {
            permissionCallback.onPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
