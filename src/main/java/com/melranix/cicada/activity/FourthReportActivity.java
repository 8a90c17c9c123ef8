/*
 * Shows a stored brain assessment report as a set of pages, with a sliding side list for switching
 * between them. initPresenter reads the user, the intent extras and the cached report, picks six
 * pages for adults or two otherwise, and builds the Synthesize, Tired, Sleep and Index payloads.
 * initView and loadData read those fields, so they depend on initPresenter having run first.
 * loadData then either posts the payloads at once on LiveEventBus keys or first fetches the shared
 * report and remark count from the server. The side list and the pager are kept in step through
 * updateCheckedState.
 */
package com.melranix.cicada.activity;

import android.animation.Animator;
import com.blankj.utilcode.util.GsonUtils;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.RemarkBean;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportListBean;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.fourthReport.Index;
import com.melranix.cicada.dao.bean.fourthReport.Sleep;
import com.melranix.cicada.dao.bean.fourthReport.Synthesize;
import com.melranix.cicada.dao.bean.fourthReport.Tired;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ui.binding2.FourthReportBinding;
import api.CicadaServiceFactory;
import app.report.adapter.ThirdReportListAdapter;
import app.report.brain.BrainIndexFragment;
import app.report.brain.BrainReportFragment;
import app.report.brain.EmotionReportFragment;
import app.report.brain.SleepReportFragment;
import app.report.brain.SnReportFragment;
import app.report.brain.SynthesizeReportFragment;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ChallengeInfoDialogBuilder;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.group.adapter.GroupFragmentAdapter;
import app.storage.prefs.SpUtils;
import app.widget.toast.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

public class FourthReportActivity extends BaseActivity {

    /**
     * Parallel to fragments: entry i labels page i. This is why a list position can be passed
     * straight to the pager.
     */
    public ThirdReportListAdapter adapter;
    public ArrayList<ThirdReportListBean> reportItems;
    public ThirdReportBean thirdReportBean;

    /**
     * Built in initPresenter and must stay an ArrayList, because initView casts it to one for
     * GroupFragmentAdapter.
     */
    public List<Fragment> fragments;

    public FourthReportBinding binding;
    /**
     * Maps each list position to whether it is highlighted. updateCheckedState rebuilds it on
     * every selection and hands it to the adapter.
     */
    public Map<Integer, Boolean> checkedMap = new HashMap<>();

    /**
     * EEG file name taken from the intent. It is used as the key for the shared-report and remark
     * requests, and when it is null the remark count is never loaded.
     */
    public String reportName;
    /**
     * Decides between the adult and the child page set. If the intent carries none, it falls back
     * to the stored user's birthday.
     */
    public String reportBirthday;

    public UserInformationBean userInfo;
    /**
     * Built in loadData and shown from the ivRight click.
     */
    public AlertDialog dialog;

    /**
     * The four payloads below are filled in initPresenter and posted to the pages on the
     * SYNTHESIZE, TIRED, SLEEP and INDEX keys.
     */
    public Synthesize synthesize;
    public Tired tired;
    public Sleep sleep;
    public Index index;
    /**
     * Lets showPanel skip its slide-in when the panel is already open. hidePanel clears it as soon
     * as it starts.
     */
    public boolean panelVisible = false;

    /**
     * Values returned by parseLevel. The default of 1 is used when no severity marker matches.
     */
    public int levelDefault = 1;//缺省
    public int levelLight = 2;//轻度
    public int levelMedium = 3;//中度
    public int levelHeavy = 4;//重度


    @Override
    public void initPresenter() {

        // userInfo supplies the token for loadRemarkCount and the fallback birthday just below.
        userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        reportName = getIntent().getStringExtra("REPORT_NAME");
        reportBirthday = getIntent().getStringExtra("REPORT_BIRTHDAY");
        if (TextUtils.isEmpty(reportBirthday)) {
            reportBirthday = userInfo.getBirthday();
        }
        // Stores the report name under the EEGFILENAME preference key before any page is created.
        SpUtils.put("EEGFILENAME", reportName);

        // This cached report is the only source for the title, the dialog rows and every payload
        // built below. It is also logged as JSON.
        thirdReportBean = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        TraceLogger.log(GsonUtils.toJson(thirdReportBean, ThirdReportBean.class));
        reportItems = new ArrayList<>();
        fragments = new ArrayList<>();

        // The fragments and reportItems must be added in the same order. For an adult, tapping
        // position 3 shows EmotionReportFragment; for a child, position 1 shows
        // BrainIndexFragment.
        if (DateUtils.isAdult(reportBirthday)) {
            fragments.add(new SynthesizeReportFragment());
            fragments.add(new SnReportFragment());
            fragments.add(new BrainReportFragment());
            fragments.add(new EmotionReportFragment());
            fragments.add(new SleepReportFragment());
            fragments.add(new BrainIndexFragment());
            reportItems.add(new ThirdReportListBean("综合", R.drawable.ic_third_report_zonghe_press));
            reportItems.add(new ThirdReportListBean("健康", R.drawable.ic_third_report_snreport));
            reportItems.add(new ThirdReportListBean("疲劳", R.drawable.ic_third_report_tired));
            reportItems.add(new ThirdReportListBean("情绪", R.drawable.ic_third_report_emotion));
            reportItems.add(new ThirdReportListBean("睡眠", R.drawable.ic_third_report_sleep));
            reportItems.add(new ThirdReportListBean("指标", R.drawable.ic_third_report_ca));
        } else {
            fragments.add(new SynthesizeReportFragment());
            fragments.add(new BrainIndexFragment());
            reportItems.add(new ThirdReportListBean("综合", R.drawable.ic_third_report_zonghe_press));
            reportItems.add(new ThirdReportListBean("指标", R.drawable.ic_third_report_ca));
        }

        synthesize = new Synthesize();
        tired = new Tired();
        sleep = new Sleep();
        index = new Index();

        // The synthesize payload copies the profile fields from the cached report, plus the file
        // name from the intent.
        synthesize.setEegFileName(reportName);
        synthesize.setUid(thirdReportBean.getUid());
        synthesize.setTitle(thirdReportBean.getTitle());
        synthesize.setUsername(thirdReportBean.getUsername());
        synthesize.setHeadimg(thirdReportBean.getHeadimg());
        synthesize.setMeasure_reason(thirdReportBean.getMeasure_reason());
        synthesize.setBirthday(thirdReportBean.getBirthday());
        synthesize.setAge(thirdReportBean.getAge());
        synthesize.setGender(thirdReportBean.getGender());
        synthesize.setHeight(thirdReportBean.getHeight());
        synthesize.setWeight(thirdReportBean.getWeight());
        synthesize.setInterfererate(thirdReportBean.getInterfererate());
        synthesize.setMeasuretime(thirdReportBean.getMeasuretime());
        synthesize.setSpecialtip(thirdReportBean.getSpecialtip());
        synthesize.setRemark(thirdReportBean.getRemark());

        // Each of these four indicator lists is read at fixed positions below, so each list needs
        // enough entries for those positions.
        Careportinfo careportinfo = thirdReportBean.getCareportinfo();
        ArrayList<Slzslist> slzsListArrayList = careportinfo.getSlztzblist();
        ArrayList<Slzslist> slzsList2 = careportinfo.getSwztzblist();
        ArrayList<Slzslist> slzsList3 = careportinfo.getQxztzblist();
        ArrayList<Slzslist> slzsList4 = careportinfo.getNlztzblist();


        // Each entry takes an indicator's target value and its level, then 0, then the max region
        // of the last item in its trlist. For example, if trlist has 5 items, item 4 supplies the
        // max region.
        ArrayList<BrainCompositeIndexBean> list = new ArrayList<>();
        try {
            // The first three entries come from slztzblist, in the order 3, 4, 2.
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_shuimian,
                    "睡眠",
                    slzsListArrayList.get(3).getTargetvalue(),
                    parseLevel(slzsListArrayList.get(3).getTargetstatus()),
                    0,
                    slzsListArrayList.get(3).getTrlist().get((slzsListArrayList.get(3).getTrlist().size()) - 1).getMaxregion()));
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_huxi,
                    "呼吸",
                    slzsListArrayList.get(4).getTargetvalue(),
                    parseLevel(slzsListArrayList.get(4).getTargetstatus()),
                    0,
                    slzsListArrayList.get(4).getTrlist().get((slzsListArrayList.get(4).getTrlist().size()) - 1).getMaxregion()));
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_yangfa,
                    "氧乏",
                    slzsListArrayList.get(2).getTargetvalue(),
                    parseLevel(slzsListArrayList.get(2).getTargetstatus()),
                    0,
                    slzsListArrayList.get(2).getTrlist().get((slzsListArrayList.get(2).getTrlist().size()) - 1).getMaxregion()));

            // The fatigue entry reads position 4 of swztzblist. The next two entries read
            // positions 1 and then 0 of qxztzblist.
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_pilao,
                    "疲劳",
                    slzsList2.get(4).getTargetvalue(),
                    parseLevel(slzsList2.get(4).getTargetstatus()),
                    0,
                    slzsList2.get(4).getTrlist().get((slzsList2.get(4).getTrlist().size()) - 1).getMaxregion()));

            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_jiaolv,
                    "焦虑",
                    slzsList3.get(1).getTargetvalue(),
                    parseLevel(slzsList3.get(1).getTargetstatus()),
                    0,
                    slzsList3.get(1).getTrlist().get((slzsList3.get(1).getTrlist().size()) - 1).getMaxregion()));
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_dichu,
                    "抵触",
                    slzsList3.get(0).getTargetvalue(),
                    parseLevel(slzsList3.get(0).getTargetstatus()),
                    0,
                    slzsList3.get(0).getTrlist().get((slzsList3.get(0).getTrlist().size()) - 1).getMaxregion()));
            // This entry passes getIndexlevel straight through instead of running a status string
            // through parseLevel.
            list.add(new BrainCompositeIndexBean(
                    R.drawable.ic_svg_fayu,
                    "协调",
                    slzsList4.get(3).getTargetvalue(),
                    slzsList4.get(3).getIndexlevel(),//IndexLevel
                    0,
                    slzsList4.get(3).getTrlist().get((slzsList4.get(3).getTrlist().size()) - 1).getMaxregion()));
        } catch (Exception e) {
            // Any lookup failure stops the remaining adds but keeps the entries already added. For
            // example, if qxztzblist has a single entry, get(1) throws and the list keeps only the
            // first four entries.
            e.printStackTrace();
        }
        // The list is set even when it is partial or empty.
        synthesize.setBrainCompositeParameter(list);

        tired.setUid(thirdReportBean.getUid());
        tired.setUsername(thirdReportBean.getUsername());
        // Removes dashes, colons and spaces, so a value shaped like YYYY-MM-DD hh:mm:ss becomes
        // YYYYMMDDhhmmss. This call needs a non-null measuretime.
        tired.setMeasuretime(thirdReportBean.getMeasuretime().replace("-", "").replace(":", "").replace(" ",""));
        tired.setTiredreportinfo(thirdReportBean.getTiredreportinfo());
        tired.setCareportinfo(thirdReportBean.getCareportinfo());

        sleep.setUid(thirdReportBean.getUid());
        sleep.setUsername(thirdReportBean.getUsername());
        sleep.setMeasuretime(thirdReportBean.getMeasuretime().replace("-", "").replace(":", "").replace(" ",""));
        sleep.setSleepreportinfo(thirdReportBean.getSleepreportinfo());
        sleep.setCareportinfo(thirdReportBean.getCareportinfo());

        // The index payload also carries the birthday and the composite statistics, which the
        // tired and sleep payloads do not.
        index.setUid(thirdReportBean.getUid());
        index.setUsername(thirdReportBean.getUsername());
        index.setBirthday(thirdReportBean.getBirthday());
        index.setBraincompstatistics(thirdReportBean.getBraincompstatistics());
        index.setCareportinfo(thirdReportBean.getCareportinfo());
        index.setMeasuretime(thirdReportBean.getMeasuretime().replace("-", "").replace(":", "").replace(" ",""));
        index.setCareportinfo(thirdReportBean.getCareportinfo());
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        // The binding must exist before loadData and setListeners, since both read views from it.
        binding = FourthReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Sets a white navigation bar with dark icons, dark status-bar text, and spacing for the
        // title bar.
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle)
                .init();
        // The screen height is only logged.
        Display display = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        TraceLogger.log("yyyyyyyyyyyyyyyyyyyyyyyyyyy" + point.y);

        // Uses the reportItems list built in initPresenter, so the list shows as many entries as
        // there are pages.
        adapter = new ThirdReportListAdapter(R.layout.item_rv_third_report_list, reportItems);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.reportList.setLayoutManager(manager);
        binding.reportList.setAdapter(adapter);

        GroupFragmentAdapter gridPagerAdapter = new GroupFragmentAdapter(this, (ArrayList<Fragment>) fragments);

        binding.pager.setAdapter(gridPagerAdapter);
        // Swiping is turned off, so pages change only through setCurrentItem from the side list.
        // With a limit of 4, from page 0 the pager keeps pages up to index 4 alive.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setOffscreenPageLimit(4);
    }

    @Override
    public void loadData() {
        // Shows the title as username, gender and age, separated by double tabs.
        binding.titleText.setText(
                thirdReportBean.getUsername() + "\t\t" +
                        thirdReportBean.getGender() + "\t\t" +
                        DateUtils.getAge(thirdReportBean.getBirthday())
        );
        // imgUrl stays empty in the first branch. In the second branch it is set only after the
        // Glide call, and then passed to the dialog.
        String imgUrl = "";
        // A username containing this marker skips all server calls. All six keys are posted right
        // away, whatever the age, and the remark entry is hidden.
        if (thirdReportBean.getUsername().contains("模拟")) {
            binding.llRemark.setVisibility(View.GONE);
            binding.containerRoot.setChildClickable(true);
            binding.progressView.setVisibility(View.GONE);
            LiveEventBus.get("SYNTHESIZE").post(synthesize);
            LiveEventBus.get("HEALTH").post(thirdReportBean.getSnreportinfo());
            LiveEventBus.get("TIRED").post(tired);
            LiveEventBus.get("EMOTION").post(thirdReportBean.getEmotionreportinfo());
            LiveEventBus.get("SLEEP").post(sleep);
            LiveEventBus.get("INDEX").post(index);
        } else {
            binding.llRemark.setVisibility(View.VISIBLE);
            // When reportName is null, this passes imgUrl, which is still the empty string at this
            // point.
            loadShareOneReport(reportName != null ? reportName : imgUrl);
            if (reportName != null) {
                // Only requested when there is a file name to query remarks for.
                loadRemarkCount();
            }
            ((com.bumptech.glide.RequestBuilder) Glide.with(this)
                    .load(thirdReportBean.getHeadimg())
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.ic_third_report_touxiang))
                    .into(binding.ivRight);
            imgUrl = thirdReportBean.getHeadimg();
        }

        // Rows for the basic-information dialog. Height and weight get their unit suffixes
        // appended here.
        ArrayList<ResubmitBean> list = new ArrayList<>();
        list.add(new ResubmitBean("姓名: ", thirdReportBean.getUsername()));
        list.add(new ResubmitBean("性别: ", thirdReportBean.getGender()));
        list.add(new ResubmitBean("年龄: ", DateUtils.formatDate(thirdReportBean.getBirthday())));
        list.add(new ResubmitBean("身高: ", thirdReportBean.getHeight() + "cm"));
        list.add(new ResubmitBean("体重: ", thirdReportBean.getWeight() + "kg"));

        ChallengeInfoDialogBuilder dialogBuilder = ChallengeInfoDialogBuilder.create(this);
        // The width of 600 dp is converted to pixels for the current screen.
        dialogBuilder.setWidth(DisplayUtils.dp2px(this, 600));
        dialogBuilder.setTitle("基本信息");
        dialogBuilder.setResubmitItems(list);
        dialogBuilder.setVisibility(View.INVISIBLE);
        dialogBuilder.setImageUrl(imgUrl);
        // Closing the dialog switches the window to full screen via onImmersiveClick.
        dialogBuilder.setCloseListener(this::onImmersiveClick);
        dialog = dialogBuilder.build();
        // With cancelable off, the back key does not cancel the dialog.
        dialog.setCancelable(false);
        binding.reportDateText.setText(thirdReportBean.getMeasuretime());
    }

    @Override
    public void setListeners() {
        // Three separate views all collapse the side panel.
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.ivThirdReportSearchIcon.setOnClickListener(this::onExpandClick);
        binding.ivThirdReportCancel.setOnClickListener(this::onCollapseClick);
        binding.thirdReportTopView.setOnClickListener(this::onCollapseClickTwo);
        binding.thirdReportView.setOnClickListener(this::onCollapseClickThree);

        binding.ivRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The dialog is shown only when it is not already on screen.
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        binding.ivThirdReportSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                openActivity(ZenKnowledgeSearchActivity.class);
            }
        });

        adapter.setOnItemClickListener(this::onReportItemClick);

        binding.llRemark.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // Opens remarks with request code 1. Whatever it returns, onActivityResult
                // refetches the remark count.
                openActivityWithData(RemarksActivity.class, "name", reportName, 1);
            }
        });

        // Fires for list taps too, because those call setCurrentItem. Each selected page updates
        // the highlight and sets CLICK_REFRESH.
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                updateCheckedState(position);
                SpUtils.put("CLICK_REFRESH", true);

            }
        });
    }

    private void onBackClick(View view) {
        // Finishes with the zoom-to-bottom transition pair.
        finish();
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }

    private void onExpandClick(View view) {
        showPanel();
    }

    private void onCollapseClick(View view) {
        hidePanel();
    }

    private void onCollapseClickTwo(View view) {
        hidePanel();
    }

    private void onCollapseClickThree(View view) {
        hidePanel();
    }

    /**
     * Used as the dialog's close listener. It hides the navigation bar and goes full screen,
     * unlike the white bar set in initView.
     */
    private void onImmersiveClick(View view) {
        TraceLogger.log("onClick");
        ImmersionBar.with(this)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(binding.llTitle)
                .fullScreen(true)
                .init();
    }

    /**
     * Sets the flag and the highlight before moving the pager. If the page actually changes,
     * onPageSelected repeats both steps.
     */
    private void onReportItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        SpUtils.put("CLICK_REFRESH", true);
        updateCheckedState(position);
        binding.pager.setCurrentItem(position);
    }

    /**
     * Requests page 1 with a page size of 20, but only the total count is used. On failure, the
     * LOGGED_ON_OTHER_DEVICE message opens the login dialog and any other message is shown as a
     * toast.
     */
    public final void loadRemarkCount() {
        CicadaServiceFactory.createCicadaProtocol().getBrainAssessRemark(
                userInfo.getToken(),
                reportName,
                1,
                20
        ).enqueue(new CicadaCallBack<CicadaResponse<RemarkBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                if (Objects.equals(throwable.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils.show(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<RemarkBean>> call, Response<CicadaResponse<RemarkBean>> response) {
                // The response body is used without a null check.
                RemarkBean data = response.body().getResponsedata();
                // A total of 3 shows the count text with 3 in it. A total of 0 swaps the icon and
                // leaves the text unchanged.
                if (data.getTotal() > 0) {
                    binding.ivRemark.setImageResource(R.drawable.ic_remark);
                    binding.remarkNumDetailText.setText("(" + data.getTotal() + "条备注)");
                } else {
                    binding.ivRemark.setImageResource(R.drawable.ic_not_remark);
                }
            }
        });
    }

    /**
     * Shows the progress view and blocks clicks on the children of ccll. Both the fail and success
     * callbacks undo this before doing anything else.
     */
    public final void loadShareOneReport(String eegFileName) {
        binding.progressView.setVisibility(View.VISIBLE);
        binding.ccll.setChildClickable(false);
        CicadaServiceFactory.createCicadaProtocol().getShareOneReport(eegFileName).enqueue(new CicadaCallBack<CicadaResponse<ShareOneReportBean>>() {
            @Override
            public void onFail(Throwable throwable) {
                binding.progressView.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
                if (Objects.equals(throwable.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils.show(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ShareOneReportBean>> call, Response<CicadaResponse<ShareOneReportBean>> response) {
                binding.progressView.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
                ShareOneReportBean data = response.body().getResponsedata();
                // The server result and the composite statistics are attached to synthesize before
                // it is posted.
                synthesize.setShareOneReportBean(data);
                synthesize.setBraincompstatistics(thirdReportBean.getBraincompstatistics());
                LiveEventBus.get("SYNTHESIZE").post(synthesize);
                LiveEventBus.get("INDEX").post(index);
                // SYNTHESIZE and INDEX are always posted. The other four keys are posted only for
                // adults, matching the page set chosen in initPresenter.
                if (DateUtils.isAdult(reportBirthday)) {
                    LiveEventBus.get("HEALTH").post(thirdReportBean.getSnreportinfo());
                    LiveEventBus.get("TIRED").post(tired);
                    LiveEventBus.get("EMOTION").post(thirdReportBean.getEmotionreportinfo());
                    LiveEventBus.get("SLEEP").post(sleep);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning activity, whatever the request or result code.
        if (reportName != null) {
            loadRemarkCount();
        }
    }

    /**
     * Checks light, then medium, then heavy, and the first marker found wins. For example, a
     * string containing the medium marker returns 3, and one with no marker returns 1. A null
     * level throws.
     */
    public final int parseLevel(String level) {
        int Level = levelDefault;
        if (level.contains("轻度")) {
            Level = levelLight;
        } else if (level.contains("中度")) {
            Level = levelMedium;
        } else if (level.contains("重度")) {
            Level = levelHeavy;
        }
        return Level;
    }

    /**
     * Resets every list position to false, then marks the chosen one. With 2 entries and position
     * 1, the map becomes {0:false, 1:true}. On API 24 and above, replace only changes a key that
     * already exists.
     */
    public final void updateCheckedState(int position) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            checkedMap.put(i, false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            checkedMap.replace(position, true);
        } else {
            checkedMap.put(position, true);
        }
        adapter.setCheckedMap(checkedMap);
    }

    public final void hidePanel() {
        // translationX is in pixels. The list slides 140 px to the right over 1 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llThirdReportList, "translationX", 0, 140f);
        // panelVisible is cleared when the slide starts, so a showPanel call during the slide
        // animates again.
        panelVisible = false;
        animator.setDuration(1);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once the slide ends, the list and its container are hidden, and the search icon
                // and its background come back.
                binding.llThirdReportList.setVisibility(View.GONE);
                binding.llThirdReportListLayout.setVisibility(View.GONE);
                binding.ivThirdReportSearchIcon.setEnabled(true);
                binding.ivThirdReportSearchIcon.setVisibility(View.VISIBLE);
                binding.ivThirdReportSearchBg.setVisibility(View.VISIBLE);
            }
        });
    }


    public final void showPanel() {
        // The search icon and its background are hidden on every call, even when the panel is
        // already open.
        binding.ivThirdReportSearchIcon.setEnabled(false);
        binding.ivThirdReportSearchIcon.setVisibility(View.GONE);
        binding.ivThirdReportSearchBg.setVisibility(View.GONE);
        if (!panelVisible) {
            binding.llThirdReportListLayout.setVisibility(View.VISIBLE);
            binding.llThirdReportList.setVisibility(View.VISIBLE);
            panelVisible = true;
            // Slides the list in from 140 px to its resting place over 300 ms, easing out.
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llThirdReportList, "translationX", 140f, 0f);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
}
