/*
 * Shows one brain-test report: loadData fills the header from a report bean kept in SpUtils under
 * "REPORT" and puts a single BrainReportFragment in a ViewPager2 tied to a TabLayout. The report
 * name comes from the intent extra "name". It is reused as the key for the remark-count request,
 * the remarks screen and the share screen. Each onResume fetches the remark count again once that
 * name is known. The page callback and tab mediator are kept in fields so onDestroy can release
 * them.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import com.blankj.utilcode.util.GsonUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.RemarkBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.report.BrainReportAssessBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.listener.SafeClickListener;
import app.core.TraceLogger;
import api.CicadaServiceFactory;
import app.ui.binding2.BrainTestReportBinding;
import app.cicada.brain.report.BrainReportFragment;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class BrainTestReportActivity extends BaseActivity {

    /**
     * View binding made in initView; every other method reads views through it, so they depend on
     * initView having run first.
     */
    public BrainTestReportBinding binding;
    public TabLayoutMediator tabLayoutMediator;
    public UserInformationBean userInfo;
    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public String reportName;

    @Override
    public void initPresenter() {
        // Reads the saved user from SpUtils, with an empty UserInformationBean as the fallback.
        // Its token authorizes the remark request.
        userInfo=SpUtils.get("USER_INFORMATION",new UserInformationBean());
    }

    public final void loadRemarkCount() {

        // Asks for page 1 with 20 items. Only the total of the response is used here.
        Call<CicadaResponse<RemarkBean>> brainAssessRemark = CicadaServiceFactory.createCicadaProtocol().getBrainAssessRemark(userInfo.getToken(), reportName, 1, 20);
        brainAssessRemark.enqueue(new CicadaCallBack<CicadaResponse<RemarkBean>>() {


            @Override
            public void onFail(Throwable throwable) {
                // The "LOGGED_ON_OTHER_DEVICE" message sends the user to a login dialog. Any other
                // failure shows its message as a toast.
                if (Objects.equals(throwable.getMessage(),"LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else {
                    ToastUtils2.show(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<RemarkBean>> call, Response<CicadaResponse<RemarkBean>> response) {
                RemarkBean responsedata = response.body().getResponsedata();


                // A total of 3 shows the remark icon and "(3条备注)". A total of 0 only switches the
                // icon and leaves the count text as it was.
                if (responsedata.getTotal() > 0) {
                    binding.remarkIcon.setImageResource(R.drawable.ic_remark);
                    binding.remarkNumText.setText("(" + responsedata.getTotal() + "条备注)");

                } else {
                    binding.remarkIcon.setImageResource(R.drawable.ic_not_remark2);
                }

            }
        });

    }

    @Override
    public void loadData() {

        // Until this runs, reportName is null and onResume skips the remark request.
        reportName=getIntent().getStringExtra("name");

        BrainReportAssessBean reportBean = (BrainReportAssessBean) SpUtils.get("REPORT");

        TraceLogger.log(GsonUtils.toJson(reportBean));

        // The label is built as name, two tabs, gender, one tab, age, then the age suffix.
        binding.userNameText.setText("姓名：" + (reportBean.getName() + "\t\t" + reportBean.getGender() + "\t" + reportBean.getAge() + "岁"));

        ((TextView)binding.getRoot().findViewById(R.id.tv_title)).setText(reportBean.getTitle());

        binding.testTimeText.setText("测量时间：" + reportBean.getTesttime());

        // Tab labels. Their length sets the page count, so the fragments list must hold as many
        // entries.
        String[] titles = new String[]{"基础报告分析"};

        ArrayList<Fragment> fragments = new ArrayList<>();

        BrainReportFragment applyFragment = new BrainReportFragment();

        applyFragment.setAssessBean(reportBean);

        fragments.add(applyFragment);

        binding.pager.setUserInputEnabled(false);
        // In ViewPager2, -1 is the default offscreen limit, so adjacent pages follow the default
        // behaviour.
        binding.pager.setOffscreenPageLimit(-1);
        // Returns the prebuilt fragment for each position instead of making a new one.
        binding.pager.setAdapter(new FragmentStateAdapter(getSupportFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };

        binding.pager.registerOnPageChangeCallback(pageChangeCallback);

        // Labels each tab from titles using the same position index as the pager.
        tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.pager, (tab, position) -> tab.setText(titles[position]));
        tabLayoutMediator.attach();



        // Reports whose name contains "模拟" hide the remark entry and the share icon.
        if (reportBean.getName().contains("模拟")) {

            binding.remarkLayout.setVisibility(View.GONE);binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);

        }

    }

    @Override
    public void initView() {

        binding = BrainTestReportBinding.inflate(LayoutInflater.from(this));

        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();

    }

    @Override
    public void setListeners() {

        binding.titleBar.leftIcon.setOnClickListener(this::onBackClicked);
        binding.remarkLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                openActivityWithExtra(RemarksActivity.class, "name", reportName);

            }
        });
        binding.titleBar.rightIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {

                openActivityWithExtra(OldReportShareActivity.class, "name", reportName);

            }
        });

    }

    private void onBackClicked(View view) {

        finish();

    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onDestroy() {

        // Releases the page callback and tab mediator before the base class tears the activity
        // down.
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);

        tabLayoutMediator.detach();

        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count on every resume, so a count changed on the remarks screen shows up
        // on return.
        if (reportName!=null){

            loadRemarkCount();

        }


    }
}
