/*
 * Displays a stored brain-assessment report as one long scrolling page, with a side tab list that
 * follows the scroll position. loadData reads a ThirdReportBean from SpUtils under "THIRD_REPORT"
 * into noop. bindReport then spreads it over the header, a basic-info dialog, a composite index
 * grid and many RecyclerView sections, each built by a bind helper with its own adapter. Clicks on
 * index entries build an ItemSegmentDataBean from the care report lists and hand it to the detail
 * screen through SpUtils. Two network calls fill the share card and the remark count, and sharing
 * captures rvReport85 as a bitmap for WechatHelper. initView builds listAdapter from
 * bindListeners, so it needs initPresenter to run first, and setListeners and loadData need the
 * binding and adapter that initView creates.
 */
package com.melranix.cicada.activity;

import android.animation.Animator;
import com.blankj.utilcode.util.GsonUtils;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.ixravia.zenlibrary.dao.ResubmitBean;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Etlist;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.RemarkBean;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.Sleepass;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.Targetdetails;
import com.melranix.cicada.dao.bean.ThirdReport.Targetinfo;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportBean;
import com.melranix.cicada.dao.bean.ThirdReport.ThirdReportListBean;
import com.melranix.cicada.dao.bean.ThirdReport.Tiredreportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.melranix.cicada.report.MeasureReasonAllBean;
import com.melranix.cicada.report.MeasureReasonBean;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ChallengeInfoDialogBuilder;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import com.blankj.utilcode.util.ImageUtils;
import app.report.adapter.RiskReportAdapter;
import app.report.adapter.ThirdReportListAdapter;
import app.report.adapter.MeasureReasonAdapter;
import app.report.adapter.TargetInfoAdapter;
import app.report.adapter.ShareReportAdapter;
import app.report.adapter.BrainReportAdapter;
import app.report.adapter.TiredReportAdapter;
import app.report.adapter.EtlistReportAdapter;
import app.report.adapter.SleepassReportAdapter;
import app.report.adapter.EtlistAdapter;
import app.report.adapter.SlzslistAdapter;
import api.CicadaServiceFactory;
import app.ui.binding2.ThirdReportBinding;
import app.report.adapter2.BrainCompositeIndexAdapter;
import app.report.adapter2.BrainCompositeColorAdapter;
import app.wechat.WechatHelper;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class ThirdReportActivity extends BaseActivity {
    
    /**
     * View binding inflated in initView. Every method reaches its views through it, so no view
     * work can happen before initView has run.
     */
    public ThirdReportBinding binding;
    
    /**
     * Adapter of the side tab list in rvReport84. selectTab replaces its checked map to highlight
     * one tab.
     */
    public ThirdReportListAdapter listAdapter;
    
    /**
     * Six tab entries created in initPresenter. Their order fixes the tab indexes 0 to 5 used by
     * selectTab, onScrollChanged and onListItemClick, and onListItemClick uses the list size to
     * recognise the last tab.
     */
    public ArrayList<ThirdReportListBean> bindListeners;
    
    /**
     * True while the side tab panel is shown. slideInPanel checks it so the slide-in animation
     * runs only once per opening, and slideOutPanel clears it as soon as the closing animation
     * starts.
     */
    public boolean panelVisible = false;
    
    /**
     * Scroll targets for tabs 0 to 4, filled in initView in tab order. onListItemClick scrolls to
     * the top of the entry whose index equals the tapped tab.
     */
    public ArrayList<RecyclerView> firstGroupRecyclers = new ArrayList<>();
    
    /**
     * Holds the six index-list RecyclerViews that bindReport fills through bindIndexList.
     */
    public ArrayList<RecyclerView> secondGroupRecyclers = new ArrayList<>();
    
    /**
     * Severity codes returned by levelOf, from 1 for a status with no severity keyword up to 4 for
     * the most severe keyword.
     */
    public int defaultLevel = 1;
    public int lightLevel = 2;
    public int moderateLevel = 3;
    public int severeLevel = 4;
    
    /**
     * Running sum of every non-zero vertical scroll delta seen by onScrollChanged.
     */
    public int scrollOffset = 0;
    
    /**
     * Y position that onScrollTopClick scrolls the page back to.
     */
    public int scrollPosition = 0;
    
    /**
     * Last scroll Y recorded by the scroll listener or by onScrollTopClick. It is only logged
     * after a tab click.
     */
    public int lastScrollY = 0;
    
    /**
     * Checked state per tab index, rebuilt on each selectTab call and handed to listAdapter.
     */
    public Map<Integer, Boolean> expandedStates = new HashMap<>();
    
    /**
     * Report key from the intent extra "name". It is the query key for the share report and the
     * remark count, it is passed to RemarksActivity and the share call, and initPresenter also
     * stores it under "EEGFILENAME".
     */
    public String name;
    
    /**
     * Intent extra "birthday". DateUtils.hasValue on it decides between the full layout with tab
     * panel and detailed sections, and the reduced layout without them.
     */
    public String birthday;
    
    /**
     * Gate for leaving the screen. Back taps are ignored while it is false. It becomes true one
     * second after bindReport, or when any launched activity returns.
     */
    public boolean loaded = false;
    
    /**
     * Care report section of the current report, kept by bindReport. findSegmentDataByName reads
     * it, so the index click handlers depend on bindReport having run.
     */
    public Careportinfo carePortInfo;
    
    /**
     * Logged-in user read from SpUtils. Only its token is used, in loadRemarks.
     */
    public UserInformationBean userInformation;
    
    /**
     * Basic-info dialog built in bindReport and shown by tapping ivRight.
     */
    public AlertDialog dialog;
    
    /**
     * Report bean loaded in loadData. bindReport takes its dialog rows from this field rather than
     * from its parameter, and openParameterDetails sends its uid to the detail screen.
     */
    public ThirdReportBean noop;
    
    /**
     * Single-thread pool created in bindReport that delays the end of loading.
     */
    public ExecutorService executor;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loaded = true;
        if (name != null) {
            loadRemarks();
        }
    }
    
    @Override
    public void initIntentData() {
    }
    
    /**
     * Reapplies the full-screen bar setup from initView, except statusBarDarkFont. It is also used
     * as the info dialog's close listener, so the bars are hidden again after that dialog.
     */
    private View.OnClickListener onTitleBarClick() {
        return view -> {
            TraceLogger.log("onClick");
            ImmersionBar.with(this).transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).titleBar(binding.llTitle).fullScreen(true).init();
        };
    }
    
    
    /**
     * Same exit rule as onBackPressed. loaded is cleared before finish() so a second tap during
     * the exit animation does nothing.
     */
    private View.OnClickListener onBackClick() {
        return view -> {
            if (loaded) {
                loaded = false;
                finish();
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
            }
        };
    }
    
    /**
     * Opens the side tab panel from the floating search button.
     */
    private View.OnClickListener onExpandClick() {
        return view -> {
            slideInPanel();
        };
    }
    
    /**
     * Jumps to scrollPosition, records it as the last position and hides the jump button
     * cvThirdReport.
     */
    private View.OnClickListener onScrollTopClick() {
        return view -> {
            binding.nsvThirdReport.scrollTo(0, scrollPosition);
            lastScrollY = scrollPosition;
            binding.cvThirdReport.setVisibility(View.GONE);
        };
    }
    
    /**
     * Keeps the highlighted tab in step with the scroll. The direction of the scroll decides which
     * sections are tested and in what order, and the first section found visible wins.
     */
    private View.OnScrollChangeListener onScrollChanged() {
        return (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            int diff = scrollY - oldScrollY;
            // Zero deltas are skipped, so scrollOffset changes only on real movement.
            if (diff > 0 || diff < 0) {
                scrollOffset += diff;
            }
            // rect serves only as an output buffer. Each getLocalVisibleRect call overwrites it,
            // so every test below depends only on whether that view has any part on screen.
            Rect rect = new Rect();
            binding.nsvThirdReport.getHitRect(rect);
            if (v.getLocalVisibleRect(rect)) {
                lastScrollY = oldScrollY;
                // When scrolling down, sections are tested from the top. For example, if rvReport
                // is off screen but rvReport2 is visible, tab 2 is selected.
                if (diff > 0) {
                    if (binding.rvReport.getLocalVisibleRect(rect)) {
                        selectTab(1);
                    } else if (binding.rvReport2.getLocalVisibleRect(rect)) {
                        selectTab(2);
                    } else if (binding.rvReport32.getLocalVisibleRect(rect)) {
                        selectTab(3);
                    } else if (binding.rvReport43.getLocalVisibleRect(rect)) {
                        selectTab(4);
                    } else if (binding.rvReport62.getLocalVisibleRect(rect)) {
                        selectTab(5);
                    }
                } else if (diff < 0) {
                    // When scrolling up, the composite card rvReport86 is tested first, so tab 0
                    // wins whenever any of it shows.
                    if (binding.rvReport86.getLocalVisibleRect(rect)) {
                        selectTab(0);
                    } else if (binding.rvReport.getLocalVisibleRect(rect)) {
                        selectTab(1);
                    }else if (binding.rvReport3.getLocalVisibleRect(rect)) {
                        selectTab(2);
                    }else if (binding.rvReport42.getLocalVisibleRect(rect)||binding.llReport43.rootLayout.getLocalVisibleRect(rect)) {
                        selectTab(3);
                    }else if (binding.rvReport61.getLocalVisibleRect(rect)||binding.llReport63.rootLayout.getLocalVisibleRect(rect)) {
                        selectTab(4);
                    }else if (binding.rvReport62.getLocalVisibleRect(rect)) {
                        selectTab(5);
                    }
                }
            }
        };
    }
    
    /**
     * Close listener for the panel's cancel icon.
     */
    private View.OnClickListener onTabClick() {
        return view -> {
            slideOutPanel();
        };
    }
    
    
    /**
     * Close listener for the area above the panel.
     */
    private View.OnClickListener onTabClickTwo() {
        return view -> {
            slideOutPanel();
        };
    }
    
    /**
     * Close listener for the overlay behind the panel.
     */
    private View.OnClickListener onTabClickThree() {
        return view -> {
            slideOutPanel();
        };
    }
    
    
    /**
     * Makes exactly one tab checked. Every index from 0 to size-1 is first set to false, then
     * position is set to true. For example, with six tabs selectTab(3) yields {0:false, 1:false,
     * 2:false, 3:true, 4:false, 5:false}.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < listAdapter.getData().size(); i++) {
            expandedStates.put(i, false);
        }
        // Map.replace exists only from API 24 onward, and it only updates a key that is already
        // present. The loop has just created every in-range key, so both branches have the same
        // effect for a valid position.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            expandedStates.replace(position, true);
        } else {
            expandedStates.put(position, true);
        }
        listAdapter.setCheckedMap(expandedStates);
    }
    
    /**
     * Moves the panel 140 px to the right in 1 ms. When the animation ends, the panel and its
     * container are hidden and the floating search button is restored. panelVisible is cleared
     * immediately, so the next slideInPanel animates again.
     */
    public final void slideOutPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llThirdReportList, "translationX", 0, 140);
        panelVisible = false;
        animator.setDuration(1);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.llThirdReportList.setVisibility(View.GONE);
                binding.llThirdReportListLayout.setVisibility(View.GONE);
                binding.ivThirdReportSearch.setEnabled(true);
                binding.ivThirdReportSearch.setVisibility(View.VISIBLE);
                binding.ivThirdReportSearchBg.setVisibility(View.VISIBLE);
            }
        });
        
    }
    
    /**
     * The search button is hidden and disabled on every call. The panel is shown and slid from 140
     * px to 0 over 300 ms only when it is not already visible.
     */
    public final void slideInPanel() {
        binding.ivThirdReportSearch.setEnabled(false);
        binding.ivThirdReportSearch.setVisibility(View.GONE);
        binding.ivThirdReportSearchBg.setVisibility(View.GONE);
        // Skipping this block when panelVisible is true prevents the animation from restarting
        // from the offset position while the panel is already open.
        if (!panelVisible) {
            binding.llThirdReportListLayout.setVisibility(View.VISIBLE);
            binding.llThirdReportList.setVisibility(View.VISIBLE);
            panelVisible = true;
            ObjectAnimator animator = ObjectAnimator.ofFloat(binding.llThirdReportList, "translationX", 140, 0);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }
    }
    
    /**
     * Toggles the list under header llReport42, which is rvReport41. The state is read from the
     * header label, not from the list's visibility, so the label, arrow and list must always
     * change together. "展开" means the list is collapsed and "关闭" means it is expanded.
     */
    private View.OnClickListener onEtlExpandClick() {
        return view -> {
            if ("展开".equals(binding.llReport42.tvRvReportTitleOpen.getText().toString())) {
                binding.rvReport41.setVisibility(View.VISIBLE);
                binding.llReport42.tvRvReportTitleOpen.setText("关闭");
                binding.llReport42.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
                
            } else {
                binding.rvReport41.setVisibility(View.GONE);
                binding.llReport42.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
                binding.llReport42.tvRvReportTitleOpen.setText("展开");
                
            }
        };
    }
    
    /**
     * Same label-driven toggle for header llReport43 and its list rvReport42.
     */
    private View.OnClickListener onEmotionExpandClick() {
        return view -> {
            if ("展开".equals(binding.llReport43.tvRvReportTitleOpen.getText().toString())) {
                binding.rvReport42.setVisibility(View.VISIBLE);
                binding.llReport43.tvRvReportTitleOpen.setText("关闭");
                binding.llReport43.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
            } else {
                binding.rvReport42.setVisibility(View.GONE);
                binding.llReport43.tvRvReportTitleOpen.setText("展开");
                binding.llReport43.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        };
    }
    
    /**
     * Same label-driven toggle for header llReport62 and its list rvReport5.
     */
    private View.OnClickListener onSleepExpandClick() {
        return view -> {
            if ("展开".equals(binding.llReport62.tvRvReportTitleOpen.getText().toString())) {
                binding.rvReport5.setVisibility(View.VISIBLE);
                binding.llReport62.tvRvReportTitleOpen.setText("关闭");
                binding.llReport62.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
            } else {
                binding.rvReport5.setVisibility(View.GONE);
                binding.llReport62.tvRvReportTitleOpen.setText("展开");
                binding.llReport62.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        };
    }
    
    /**
     * Same label-driven toggle for header llReport63 and its list rvReport61.
     */
    private View.OnClickListener onSleepInfluenceExpandClick() {
        return view -> {
            if ("展开".equals(binding.llReport63.tvRvReportTitleOpen.getText().toString())) {
                binding.rvReport61.setVisibility(View.VISIBLE);
                binding.llReport63.tvRvReportTitleOpen.setText("关闭");
                binding.llReport63.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_up);
            } else {
                binding.rvReport61.setVisibility(View.GONE);
                binding.llReport63.tvRvReportTitleOpen.setText("展开");
                binding.llReport63.ivSearchArrow.setImageResource(R.drawable.ic_svg_arrow_down);
            }
        };
    }
    
    /**
     * Scrolls to the section of the tapped tab and highlights that tab. The last tab scrolls to
     * the composite index item inside llReport86. Every other tab uses firstGroupRecyclers at the
     * same index, so tab 2, for example, scrolls to the top of rvReport2.
     */
    private void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position == bindListeners.size() - 1) {
            binding.nsvThirdReport.scrollTo(0, binding.llReport86.rvReportIndexItem.getTop());
        } else {
            binding.nsvThirdReport.scrollTo(0, firstGroupRecyclers.get(position).getTop());
        }
        selectTab(position);
        TraceLogger.log(lastScrollY + "点击");
    }
    
    public final void bindReport(ThirdReportBean result) {
        // The header title is the user name, gender and formatted birthday, separated by two tabs
        // each.
        binding.tvTitle.setText(result.getUsername() + "\t\t" + result.getGender() + "\t\t" + DateUtils.formatDate(result.getBirthday()));
        String imgName = "";
        // A user name containing "模拟" marks a simulated report. The remark row is hidden, child
        // clicks are blocked and the progress view stays up until the delayed task below ends. No
        // share data, remarks or avatar are loaded, so imgName stays empty.
        if (result.getUsername().contains("模拟")) {
            binding.llRemark.setVisibility(View.GONE);
            binding.clRoot.setChildClickable(false);
            binding.svProgress.setVisibility(View.VISIBLE);
        } else {
            binding.llRemark.setVisibility(View.VISIBLE);
            // imgName first carries the report name as the key for loadShareReport. An empty
            // string is used when no name was passed.
            if (name == null) {
                imgName = "";
            } else {
                imgName = name;
            }
            
            loadShareReport(imgName, result);
            if (name != null) {
                loadRemarks();
            }
            Glide.with(ThirdReportActivity.this).load(result.getHeadimg()).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.ic_third_report_touxiang).into(binding.ivRight);
            // imgName is reused to hold the avatar URL, which is what the info dialog shows below.
            imgName = result.getHeadimg();
        }
        // The dialog rows come from noop. loadData passes noop as result, so both refer to the
        // same report.
        ArrayList<ResubmitBean> resubmitList = new ArrayList<>();
        resubmitList.add(new ResubmitBean("姓名: ", noop.getUsername()));
        resubmitList.add(new ResubmitBean("性别: ", noop.getGender()));
        resubmitList.add(new ResubmitBean("年龄: ", DateUtils.formatDate(noop.getBirthday())));
        resubmitList.add(new ResubmitBean("身高: ", noop.getHeight() + "" + "cm"));
        resubmitList.add(new ResubmitBean("体重: ", noop.getWeight() + "" + "kg"));
        ChallengeInfoDialogBuilder builder = ChallengeInfoDialogBuilder.create(ThirdReportActivity.this);
        // The dialog width is 600 scaled by DisplayUtils for this screen.
        builder.setWidth(DisplayUtils.scaleWidth(ThirdReportActivity.this, 600));
        builder.setTitle("基本信息");
        builder.setResubmitItems(resubmitList);
        builder.setVisibility(View.INVISIBLE);
        builder.setImageUrl(imgName);
        // Closing the dialog reapplies the immersive bar setup.
        builder.setCloseListener(view -> {
            onTitleBarClick().onClick(view);
        });
        dialog = builder.build();
        
        // A non-cancelable dialog is not dismissed by the back key or by an outside tap.
        dialog.setCancelable(false);
        
        binding.tvReportDate.setText(result.getMeasuretime());
        binding.tvReportSpecialtip.setText(result.getSpecialtip());
        // measure_reason holds JSON that GsonUtils turns into MeasureReasonAllBean. When it is
        // null, rvRemark is left without an adapter.
        if (result.getMeasure_reason() != null) {
            MeasureReasonAllBean remarkBean = GsonUtils.fromJson(result.getMeasure_reason(), MeasureReasonAllBean.class);
            List<MeasureReasonBean> measureRemarkList = remarkBean.getAllData();
            MeasureReasonAdapter measureReasonAdapter = new MeasureReasonAdapter(R.layout.item_rv_report_special_tip, measureRemarkList);
            LinearLayoutManager measureLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
            measureLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvRemark.setLayoutManager(measureLayoutManager);
            binding.rvRemark.setAdapter(measureReasonAdapter);
        }
        binding.svThirdReport.setVisibility(View.VISIBLE);
        // With a birthday, the panel opens on tab 0 and every detailed section is bound. Without
        // one, the tab list and the search button are hidden and those sections stay unbound.
        if (DateUtils.hasValue(birthday)) {
            slideInPanel();
            selectTab(0);
            //健康分析
            bindSnReport(result);
            //疲劳评估
            bindTiredReport(result);
            //情绪分析
            for (int i = 0; i < 3; i++) {
                bindEmotionReport(result, i);
            }
            //睡眠分析
            bindSleepReport(result);
            //睡眠脑电分析
            bindEtlSleepReport(result);
            //睡眠影响因素
            bindSleepInfluence(result);
        } else {
            // Hides the tab list. Scroll changes can still call selectTab on its adapter.
            binding.rvReport84.setVisibility(View.GONE);
            binding.ivThirdReportSearch.setVisibility(View.GONE);
            binding.ivThirdReportSearchBg.setVisibility(View.GONE);
        }
        // Every line below dereferences the care report, so the bean must carry one.
        carePortInfo = result.getCareportinfo();
        
        //健康评估
        bindIndexList(binding.rvReport62, true, carePortInfo.getSlztzblist(), carePortInfo.getReportname(), carePortInfo.getSlztzblistname());
        // Only rvReport62 above is bound with the title header shown. This call and the following
        // ones pass false, so the report name appears once.
        bindIndexList(binding.rvReport63, false, carePortInfo.getQxztzblist(), carePortInfo.getReportname(), carePortInfo.getQxztzblistname());
        bindIndexList(binding.rvReport7, false, carePortInfo.getNlztzblist(), carePortInfo.getReportname(), carePortInfo.getNlztzblistname());
        bindIndexList(binding.rvReport81, false, carePortInfo.getSwztzblist(), carePortInfo.getReportname(), carePortInfo.getSwztzblistname());
        bindIndexList(binding.rvReport82, false, carePortInfo.getYnyszblist(), carePortInfo.getReportname(), carePortInfo.getYnyszblistname());
        // The "other" list is shown here, but findSegmentDataByName does not search it.
        bindIndexList(binding.rvReport83, false, carePortInfo.getOtherzblist(), carePortInfo.getReportname(), carePortInfo.getOtherzblistname());
        
        bindBrainIndexes(carePortInfo, result);
        
        // This is a single-thread pool that re-enables clicks and sets loaded after one second.
        // Back navigation is ignored until then. onDestroy shuts this pool down, but a later
        // bindReport would replace it without shutting down the old one.
        executor = Executors.newFixedThreadPool(1);
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // If onDestroy's shutdownNow interrupts the sleep, the post never runs, so
                    // loaded and the click state stay as they were.
                    Thread.sleep(1000);
                    // Views may only be changed on the main thread, so the flag and view updates
                    // are posted to the main looper instead of running on the pool thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            loaded = true;
                            binding.svProgress.setVisibility(View.GONE);
                            binding.clRoot.setChildClickable(true);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        
        
        // This listener removes itself on the first layout pass and does nothing else.
        binding.nsvThirdReport.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            
            @Override
            public void onGlobalLayout() {
                binding.nsvThirdReport.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    
    public final void bindBrainIndexes(Careportinfo carePortInfo, ThirdReportBean result) {
        // Builds seven composite tiles from fixed positions in four care lists. The fixed indexes
        // require at least five Swztzblist entries, three Slztzblist entries, three Qxztzblist
        // entries and four Nlztzblist entries, each with a non-empty trlist. Otherwise get throws
        // IndexOutOfBoundsException.
        ArrayList<Slzslist> slzs5List = carePortInfo.getSlztzblist();
        ArrayList<Slzslist> swzs5List = carePortInfo.getSwztzblist();
        ArrayList<Slzslist> qxzs5List = carePortInfo.getQxztzblist();
        ArrayList<Slzslist> nlzs5List = carePortInfo.getNlztzblist();
        ArrayList<BrainCompositeIndexBean> brainCompositeIndexBeanList = new ArrayList<>();
        
        //疲劳
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao, "疲劳", swzs5List.get(4).getTargetvalue(), levelOf(swzs5List.get(4).getTargetstatus()), 0, swzs5List.get(4).getTrlist().get(swzs5List.get(4).getTrlist().size() - 1).getMaxregion()));
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_shuimian, "耗能", slzs5List.get(0).getTargetvalue(), levelOf(slzs5List.get(0).getTargetstatus()), 0, slzs5List.get(0).getTrlist().get(slzs5List.get(0).getTrlist().size() - 1).getMaxregion()));
        //氧乏
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_yangfa, "氧乏", slzs5List.get(2).getTargetvalue(), levelOf(slzs5List.get(2).getTargetstatus()), 0, slzs5List.get(2).getTrlist().get(slzs5List.get(2).getTrlist().size() - 1).getMaxregion()));
        //抵触
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_dichu, "抵触", qxzs5List.get(0).getTargetvalue(), levelOf(qxzs5List.get(0).getTargetstatus()), 0, qxzs5List.get(0).getTrlist().get(qxzs5List.get(0).getTrlist().size() - 1).getMaxregion()));
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv, "抑郁", qxzs5List.get(2).getTargetvalue(), levelOf(qxzs5List.get(2).getTargetstatus()), 0, qxzs5List.get(2).getTrlist().get(qxzs5List.get(2).getTrlist().size() - 1).getMaxregion()));
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao, "惰性", swzs5List.get(3).getTargetvalue(), levelOf(swzs5List.get(3).getTargetstatus()), 0, swzs5List.get(3).getTrlist().get(swzs5List.get(3).getTrlist().size() - 1).getMaxregion()));
        // The "协调" tile takes the server's index level directly instead of deriving one from the
        // status text with levelOf.
        brainCompositeIndexBeanList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fayu, "协调", nlzs5List.get(3).getTargetvalue(), nlzs5List.get(3).getIndexlevel(), 0, nlzs5List.get(3).getTrlist().get(nlzs5List.get(3).getTrlist().size() - 1).getMaxregion()));
        TraceLogger.log(nlzs5List.get(3).getTargetvalue() + " " + nlzs5List.get(3).getIndexlevel() + " " + nlzs5List.get(3).getTrlist().get(nlzs5List.get(3).getTrlist().size() - 1).getMaxregion());
        
        BrainCompositeIndexAdapter adapter = new BrainCompositeIndexAdapter(ThirdReportActivity.this, R.layout.item_rv_report_index_list, brainCompositeIndexBeanList);
        // Seven columns put all seven tiles on a single row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ThirdReportActivity.this, 7);
        binding.llReport86.rvRvReportIndex.setLayoutManager(gridLayoutManager);
        binding.llReport86.rvRvReportIndex.setAdapter(adapter);
        // The same tiles are drawn again in rvReport85 with a share layout. That grid is only made
        // visible briefly, when showShareProgress captures it for sharing.
        BrainCompositeColorAdapter colorAdapter = new BrainCompositeColorAdapter(ThirdReportActivity.this, R.layout.item_rv_report_index_share_list, brainCompositeIndexBeanList);
        GridLayoutManager gridLayoutMangerTwo = new GridLayoutManager(ThirdReportActivity.this, 7);
        binding.rvReport85.setLayoutManager(gridLayoutMangerTwo);
        binding.rvReport85.setAdapter(colorAdapter);
        
        binding.llReport86.rvReportIndexItem.setVisibility(View.VISIBLE);
        binding.llReport86.tvRvReportTitle.setText(carePortInfo.getZhsjname());
        // The overall evaluation text sets both the label and its background through
        // colorForLevel.
        binding.llReport86.tvRvReportRisklevel.setText(result.getBraincompstatistics().getCompevaluation());
        binding.llReport86.tvRvReportRisklevel.setBackgroundResource(colorForLevel(result.getBraincompstatistics().getCompevaluation()));
        // INVISIBLE hides the label but keeps its space in the layout.
        if (!DateUtils.hasValue(birthday)) {
            binding.llReport86.tvRvReportRisklevel.setVisibility(View.INVISIBLE);
        }
        
        // Corner radius of 20 px for the composite report image.
        RoundedCorners roundedCornersTransform = new RoundedCorners(20);
        
        RequestOptions options = RequestOptions.bitmapTransform(roundedCornersTransform);
        
        Glide.with(this).load(carePortInfo.getZhzsimg()).centerCrop().apply(options).into(binding.llReport86.ivRvThirdReport);
    
        
    }
    
    
    /**
     * Returns the level of the first keyword found, tested in the order 轻度, 中度, 重度. A status with
     * none of them gives defaultLevel 1, "中度" gives 3, and a text containing both 轻度 and 重度 gives
     * 2. A null status throws.
     */
    public final int levelOf(String status) {
        int level = defaultLevel;
        if (status.contains("轻度")) {
            level = lightLevel;
        } else if (status.contains("中度")) {
            level = moderateLevel;
        } else if (status.contains("重度")) {
            level = severeLevel;
        }
        return level;
    }
    
    /**
     * Uses the same keywords and order as levelOf and picks one of four backgrounds, so a tile's
     * level and the evaluation label color agree for the same text.
     */
    public final int colorForLevel(String status) {
        if (status.contains("轻度")) {
            return R.drawable.bg_rv_report_index_two;
        }
        if (status.contains("中度")) {
            return R.drawable.bg_rv_report_index_three;
        }
        if (status.contains("重度")) {
            return R.drawable.bg_rv_report_index_four;
        }
        return R.drawable.bg_rv_report_index_one;
    }
    
    
    public final void bindSnReport(ThirdReportBean result) {
        // The health section is left unbound when the report or its list is missing.
        if (result.getSnreportinfo() != null && result.getSnreportinfo().getSnlist() != null) {
            RiskReportAdapter adapter = new RiskReportAdapter(R.layout.item_rv_report_item_one, result.getSnreportinfo().getSnlist());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvReport.setLayoutManager(linearLayoutManager);
            binding.rvReport.setAdapter(adapter);
            adapter.setTitle(result.getSnreportinfo().getReportname());
        }
        
    }
    
    public final void bindEmotionReport(ThirdReportBean result, int i) {
        // The adapter starts with an empty list, and each case appends its source list to
        // adapter.getData().
        ArrayList<Etlist> etlist = new ArrayList<>();
        EtlistReportAdapter adapter = new EtlistReportAdapter(R.layout.item_rv_report_item_one, etlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // 0 binds the emotion assessment with its title in rvReport32. 1 binds etlist in
        // rvReport41 behind header llReport42. 2 binds the emotion influence list in rvReport42
        // behind header llReport43. Other values bind nothing.
        switch (i) {
            case 0:
                binding.rvReport32.setLayoutManager(linearLayoutManager);
                binding.rvReport32.setAdapter(adapter);
                adapter.getData().addAll(result.getEmotionreportinfo().getEmotionass());
                adapter.setTitleIndex(result.getEmotionreportinfo().getReportname());
                adapter.setTitleIndex1(result.getEmotionreportinfo().getEmotionassname());
                adapter.setShowTitle(true);
                break;
            
            case 1:
                binding.rvReport41.setLayoutManager(linearLayoutManager);
                binding.rvReport41.setAdapter(adapter);
                adapter.getData().addAll(result.getEmotionreportinfo().getEtlist());
                adapter.setTitleIndex1(result.getEmotionreportinfo().getEtlistname());
                adapter.setShowTitle(false);
                // Sets the header text, shows the header and starts the list collapsed, ready for
                // onEtlExpandClick.
                showExpandedSection(binding.llReport42.tvRvReportTitleIndex1, binding.llReport42.rootLayout, binding.rvReport41, result.getEmotionreportinfo().getEtlistname());
                break;
            
            case 2:
                binding.rvReport42.setLayoutManager(linearLayoutManager);
                binding.rvReport42.setAdapter(adapter);
                adapter.getData().addAll(result.getEmotionreportinfo().getEmotioninfluence());
                adapter.setTitleIndex1(result.getEmotionreportinfo().getEmotioninfluencename());
                adapter.setShowTitle(false);
                // Sets up the collapsed header and list that onEmotionExpandClick toggles.
                showExpandedSection(binding.llReport43.tvRvReportTitleIndex1, binding.llReport43.rootLayout, binding.rvReport42, result.getEmotionreportinfo().getEmotioninfluencename());
                break;
        }
    }

    /**
     * Prepares a collapsible section: the header shows title and the list starts GONE. The
     * matching expand listener later shows the list by reading the header label.
     */
    public final void showExpandedSection(TextView tvExpandDesc, LinearLayout llTitleLayout, RecyclerView rvList, String title) {
        tvExpandDesc.setText(title);
        llTitleLayout.setVisibility(View.VISIBLE);
        rvList.setVisibility(View.GONE);
    }
    
    public final void bindTiredReport(ThirdReportBean result) {
        ArrayList<Tiredreportinfo> tiredReportInfos = new ArrayList<>();
        // The fatigue info is wrapped as a one-item list because the adapter expects a list.
        tiredReportInfos.add(result.getTiredreportinfo());
        TiredReportAdapter tiredReportAdapter = new TiredReportAdapter(R.layout.item_rv_report_item_one, tiredReportInfos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvReport2.setLayoutManager(linearLayoutManager);
        binding.rvReport2.setAdapter(tiredReportAdapter);
        // Any tap on the fatigue card opens the fatigue parameter details.
        tiredReportAdapter.setItemClickListener((view, position, id, title) -> {
            onFatigueItemClick(view, position, id, title);
        });
        
        // The target list goes to rvReport3. Its detail listener reports the target index as
        // position and the detail index as id.
        TargetInfoAdapter targetInfoAdapter = new TargetInfoAdapter(R.layout.item_rv_report_item_one, result.getTiredreportinfo().getTargetinfo());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        binding.rvReport3.setLayoutManager(linearLayoutManager1);
        binding.rvReport3.setAdapter(targetInfoAdapter);
        targetInfoAdapter.setDetailListener((view, position, id, title) -> {
            onTargetItemClick(result, view, position, id, title);
        });
    }
    
    public final void bindSleepReport(ThirdReportBean result) {
        ArrayList<Sleepass> sleepasses = new ArrayList<>();
        // getSleepreportinfo must be non-null. Only a missing sleep assessment is tolerated, and
        // it leaves rvReport43 unbound.
        Sleepass sleepass = result.getSleepreportinfo().getSleepass();
        if (sleepass != null) {
            sleepasses.add(sleepass);
            SleepassReportAdapter sleepassReportAdapter = new SleepassReportAdapter(R.layout.item_rv_report_item_one, sleepasses);
            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ThirdReportActivity.this);
            linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
            binding.rvReport43.setLayoutManager(linearLayoutManager1);
            binding.rvReport43.setAdapter(sleepassReportAdapter);
            sleepassReportAdapter.setItemClickListener((view, position, id, title) -> {
                onSleepItemClick(view, position, id, title);
            });
            sleepassReportAdapter.setTitleIndex(result.getSleepreportinfo().getReportname());
            sleepassReportAdapter.setTitleIndex1(result.getSleepreportinfo().getEmotionassname());
        }
        
    }
    
    public final void bindEtlSleepReport(ThirdReportBean result) {
        // The sleep EEG list goes collapsed into rvReport5 under header llReport62. A null list
        // leaves both unbound.
        ArrayList<Etlist> etlists = result.getSleepreportinfo().getSleeplist();
        if (etlists != null) {
            EtlistAdapter etlistAdapter = new EtlistAdapter(R.layout.item_rv_report_item_one, etlists);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvReport5.setLayoutManager(linearLayoutManager);
            binding.rvReport5.setAdapter(etlistAdapter);
            showExpandedSection(binding.llReport62.tvRvReportTitleIndex1, binding.llReport62.rootLayout, binding.rvReport5, result.getSleepreportinfo().getSleeplistname());
        }
        
    }
    
    public final void bindSleepInfluence(ThirdReportBean result) {
        // The sleep influence list goes collapsed into rvReport61 under header llReport63. A null
        // list leaves both unbound.
        ArrayList<Etlist> etlists = result.getSleepreportinfo().getSleepinfluence();
        if (etlists != null) {
            EtlistAdapter sleepinfluence = new EtlistAdapter(R.layout.item_rv_report_item_one, etlists);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            binding.rvReport61.setLayoutManager(linearLayoutManager);
            binding.rvReport61.setAdapter(sleepinfluence);
            showExpandedSection(binding.llReport63.tvRvReportTitleIndex1, binding.llReport63.rootLayout, binding.rvReport61, result.getSleepreportinfo().getSleepinfluencename());
        }
        
    }
    
    /**
     * Binds one care index list. temp decides whether the report title header is drawn. A segment
     * tap merges the tapped entry's regions and opens the details.
     */
    public final void bindIndexList(RecyclerView mRvReport, boolean temp, ArrayList<Slzslist> slztzblist, String reportName, String etlistName) {
        SlzslistAdapter adapter = new SlzslistAdapter(R.layout.item_rv_report_item_one, slztzblist);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        mRvReport.setLayoutManager(linearLayoutManager1);
        mRvReport.setAdapter(adapter);
        adapter.setShowTitleHeader(temp);
        adapter.setIndexTitle(reportName);
        adapter.setIndexHint(etlistName);
        // The listener captures this call's list, so each RecyclerView resolves taps against its
        // own data.
        adapter.setSegmentClickListener((view, position, id, title) -> {
            onSegmentItemClick(slztzblist, view, position, id, title);
        });
    }
    
    private void onFatigueItemClick(View view, int position, int id, String title) {
        // The click arguments are ignored. This name is mapped to "脑疲劳" by findSegmentDataByName.
        openParameterDetails(findSegmentDataByName("认知疲劳评估"));
    }
    
    private void onSleepItemClick(View view, int position, int id, String title) {
        // Looks up "睡眠指数" across the searched care lists.
        openParameterDetails(findSegmentDataByName("睡眠指数"));
    }
    
    private void onTargetItemClick(ThirdReportBean result, View view, int position, int id, String title) {
        ArrayList<Targetinfo> targetinfos = result.getTiredreportinfo().getTargetinfo();
        // position selects the target group and id selects the detail inside it. Its target name
        // is then looked up across the care lists.
        ArrayList<Targetdetails> targetdetails = targetinfos.get(position).getTargetdetails();
        String name = targetdetails.get(id).getTargetname();
        openParameterDetails(findSegmentDataByName(name));
    }
    
    private void onSegmentItemClick(ArrayList<Slzslist> slzslists, View view, int position, int id, String title) {
        // Uses the tapped list's own entry with its adjacent regions merged, instead of a lookup
        // by name.
        ItemSegmentDataBean segmentDataBean = mergeSegmentData(slzslists, position);
        openParameterDetails(segmentDataBean);
    }
    
    public final void openParameterDetails(ItemSegmentDataBean segmentData) {
        // The segment data travels through SpUtils under a fixed key, not through the intent.
        // findSegmentDataByName can return null, and that value is passed on unchanged.
        SpUtils.put("BRAIN_PARAMETER_ITEM_DATA", segmentData);
        // Request code 1. Returning from the detail screen runs onActivityResult, which sets
        // loaded.
        openActivityWithData(BrainParameterDetailsDataActivity.class, "TAG", noop.getUid(), 1);
    }
    
    public final ItemSegmentDataBean findSegmentDataByName(String name) {
        // Both fatigue names are aliases of the "脑疲劳" entry.
        if ("认知疲劳评估".equals(name) || "思维疲劳指数".equals(name)) {
            name = "脑疲劳";
        }
        // All five lists are searched, then the first hit in the order Slztzblist, Qxztzblist,
        // Nlztzblist, Swztzblist, Ynyszblist wins. Otherzblist is not searched, and null is
        // returned when nothing matches.
        ItemSegmentDataBean slzsData = findSegmentData(carePortInfo.getSlztzblist(), name);
        ItemSegmentDataBean qxzsData = findSegmentData(carePortInfo.getQxztzblist(), name);
        ItemSegmentDataBean nlzsData = findSegmentData(carePortInfo.getNlztzblist(), name);
        ItemSegmentDataBean swzsData = findSegmentData(carePortInfo.getSwztzblist(), name);
        ItemSegmentDataBean ynyszsData = findSegmentData(carePortInfo.getYnyszblist(), name);
        
        if (slzsData != null) {
            return slzsData;
        }
        if (qxzsData != null) {
            return qxzsData;
        }
        if (nlzsData != null) {
            return nlzsData;
        }
        if (swzsData != null) {
            return swzsData;
        }
        return ynyszsData;
    }
    
    /**
     * Copies the first entry whose target name equals the given name, which arrives in the
     * parameter called position. Returns null when there is no match. A null list or a null name
     * throws.
     */
    public final ItemSegmentDataBean findSegmentData(ArrayList<Slzslist> slzslist, String position) {
        for (int i = 0; i < slzslist.size(); i++) {
            if (position.equals(slzslist.get(i).getTargetname())) {
                TraceLogger.log("i1:" + i);
                // This copy includes targetvar and keeps the entry's trlist as it is, unmerged.
                return new ItemSegmentDataBean(slzslist.get(i).getTargetname(), slzslist.get(i).getTrlist(), slzslist.get(i).getIndexlevel(), slzslist.get(i).getTargetvalue(), slzslist.get(i).getTargetstatus(), slzslist.get(i).getBrainindexdefinition(), slzslist.get(i).getBrainindexdescription(), slzslist.get(i).getAnalysizeresult(), slzslist.get(i).getTargetvar());
            }
        }
        return null;
    }
    
    public final ItemSegmentDataBean mergeSegmentData(ArrayList<Slzslist> slzslist, int position) {
        String name;
        // The name at position is used to find the first entry with that name, which is the tapped
        // entry unless an earlier entry shares the name.
        name = slzslist.get(position).getTargetname();
        TraceLogger.log(name + position);
        ArrayList<Trlist> temp;
        ArrayList<Trlist> ngThree = new ArrayList<>();
        // ngThree collects the merged regions. Before step j it always holds j - count items, so
        // index j - count - 1 is its last item.
        for (int i = 0; i < slzslist.size(); i++) {
            if (name.equals(slzslist.get(i).getTargetname())) {
                temp = slzslist.get(i).getTrlist();
                int count = 0;
                // 合并相邻同名区间
                for (int j = 0; j < temp.size(); j++) {
                    Trlist trlist;
                    
                    // A region whose name differs from the last kept region is kept as is. An
                    // equal name extends the last kept region instead.
                    if (j == 0 || !ngThree.get(j - count - 1).getRegionname().equals(temp.get(j).getRegionname())) {
                        trlist = temp.get(j);
                    } else {
                        count += 1;
                        // The merged region keeps the earlier minregion and takes this region's
                        // maxregion, with constructor order max, min, name. Example: A(0-10),
                        // A(10-20), B(20-30) gives A(0-20), then B(20-30).
                        trlist = new Trlist(temp.get(j).getMaxregion(), ngThree.get(j - count).getMinregion(), temp.get(j).getRegionname());
                        // The old last region is removed and the merged one is added below, so the
                        // list length stays the same.
                        ngThree.remove(j - count);
                        
                    }
                    ngThree.add(trlist);
                }
                TraceLogger.log("i1:" + i);
                // Unlike findSegmentData, this result is built without targetvar.
                return new ItemSegmentDataBean(slzslist.get(i).getTargetname(), ngThree, slzslist.get(i).getIndexlevel(), slzslist.get(i).getTargetvalue(), slzslist.get(i).getTargetstatus(), slzslist.get(i).getBrainindexdefinition(), slzslist.get(i).getBrainindexdescription(), slzslist.get(i).getAnalysizeresult());
                
            }
        }
        return new ItemSegmentDataBean();
        
    }
    
    
    public final void loadShareReport(String name, ThirdReportBean bean) {
        // Until the share data answers, the progress view stays up and clicks inside ccll are
        // blocked. Both callbacks lift the block.
        binding.svProgress.setVisibility(View.VISIBLE);
        binding.ccll.setChildClickable(false);
        Call<CicadaResponse<ShareOneReportBean>> calc = CicadaServiceFactory.createCicadaProtocol().getShareOneReport(name);
        calc.enqueue(new CicadaCallBack<CicadaResponse<ShareOneReportBean>>() {
            @Override
            public void onFail(Throwable t) {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
                // A session taken over on another device opens the login dialog. A "404" message
                // is silent, and any other failure is shown as a toast.
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else if (!"404".equals(t.getMessage())) {
                    ToastUtils2.show(t.getMessage());
                }
                
            }
            
            @Override
            public void onSuccess(Call<CicadaResponse<ShareOneReportBean>> call, Response<CicadaResponse<ShareOneReportBean>> response) {
                binding.svProgress.setVisibility(View.GONE);
                binding.ccll.setChildClickable(true);
                // The response body is used directly, with no null check.
                ShareOneReportBean result = response.body().getResponsedata();
                bindShareReport(result, bean);
            }
        });
    }
    
    public final void bindShareReport(ShareOneReportBean result, ThirdReportBean result1) {
        // The birthday decides the share card layout, matching the full or reduced layout chosen
        // in bindReport.
        if (DateUtils.hasValue(birthday)) {
            bindShareReportSeven(result, result1);
        } else {
            bindShareReportNine(result, result1);
        }
    }
    
    public final void bindShareReportSeven(ShareOneReportBean result, ThirdReportBean result1) {
        ArrayList<Braincompstatistics> braincompstatistics = new ArrayList<>();
        // The report's own Braincompstatistics object is modified in place with the share target
        // info, name, sex and formatted birthday, and then shown as a one-item list.
        Braincompstatistics version1 = result1.getBraincompstatistics();
        version1.setTargetInfoBean(result.getUtargetinfo());
        version1.setUname(result.getUname());
        version1.setUsex(result.getUsex());
        version1.setUage(DateUtils.formatDate(result.getUbirthday()));
        braincompstatistics.add(version1);
        BrainReportAdapter adapter = new BrainReportAdapter(R.layout.item_rv_report_item_seven, braincompstatistics);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvReport86.setLayoutManager(linearLayoutManager);
        binding.rvReport86.setAdapter(adapter);
        // Simulated reports hide the share entry and get no child click handler. Other reports
        // show it and handle taps on ll_rv_third_share.
        if (result1.getUsername().contains("模拟")) {
            adapter.shareVisible = false;
            adapter.notifyDataSetChanged();
        } else {
            adapter.shareVisible = true;
            adapter.notifyDataSetChanged();
            adapter.addChildClickViewIds(R.id.ll_rv_third_share);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                onShareClick(adapter1, view, position);
            });
        }
        TraceLogger.log(adapter.shareVisible);
        
    }
    
    //分享分析
    private void onShareClick(BaseQuickAdapter adapter, View view, int position) {
        TraceLogger.log("ll_rv_third_share");
        // Sharing needs the messaging app. Without it only a toast is shown.
        if (WechatHelper.getInstance().isWxAppInstalled()) {
            // Both branches call showShareProgress, so an exception from the first call leads to
            // exactly one more attempt.
            try {
                showShareProgress();
            } catch (Exception e) {
                showShareProgress();
            }
            
        } else {
            ToastUtils2.show("检测到您的手机未安装微信，无法分享报告。");
        }
    }
    
    
    /**
     * Shows the raw share data as a one-item list in rvReport86, replacing any adapter set there
     * earlier.
     */
    public final void bindShareReportNine(ShareOneReportBean result, ThirdReportBean result1) {
        ArrayList<ShareOneReportBean> shareOneReportBeans = new ArrayList<>();
        shareOneReportBeans.add(result);
        ShareReportAdapter adapter = new ShareReportAdapter(R.layout.item_rv_report_item_nine, shareOneReportBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvReport86.setLayoutManager(linearLayoutManager);
        binding.rvReport86.setAdapter(adapter);
        if (result1.getUsername().contains("模拟")) {
            // For a simulated user setShareEnabled(true) is called and no child click listener is
            // registered. Other users get the listener and keep the adapter's default share
            // setting.
            adapter.setShareEnabled(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            adapter.addChildClickViewIds(R.id.ll_rv_third_share);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                onChildShareClick(adapter1, view, position);
                
            });
        }
        
    }
    
    private void onChildShareClick(BaseQuickAdapter adapter, View view, int position) {
        TraceLogger.log("setOnItemChildClickListener");
        // Same install check and single retry as onShareClick.
        if (WechatHelper.getInstance().isWxAppInstalled()) {
            try {
                showShareProgress();
            } catch (Exception e) {
                showShareProgress();
            }
            
        } else {
            ToastUtils2.show("检测到您的手机未安装微信，无法分享报告。");
        }
    }
    
    public final void showShareProgress() {
        // The share grid must be visible and laid out before it can be drawn. The 200 ms delay on
        // the UI thread gives it time for that before the capture.
        binding.rvReport85.setVisibility(View.VISIBLE);
        ThreadUtils.runOnUiThreadDelayed(() -> shareScreenshot(), 200);
    }
    
    private void shareScreenshot() {
        // Draws the share grid to a bitmap, then hides it again, so it is only on screen during
        // the delay.
        Bitmap bitmap = ImageUtils.view2Bitmap(binding.rvReport85);
        binding.rvReport85.setVisibility(View.GONE);
        //分享到微信
        WechatHelper.getInstance().shareMiniProgramReport(name, bitmap);
    }
    
    public final void loadRemarks() {
        // Asks for the remark list of this report with the user token and the fixed arguments 1
        // and 20. Only the total is used.
        Call<CicadaResponse<RemarkBean>> call = CicadaServiceFactory.createCicadaProtocol().getBrainAssessRemark(userInformation.getToken(), name, 1, 20);
        call.enqueue(new CicadaCallBack<CicadaResponse<RemarkBean>>() {
            @Override
            public void onFail(Throwable t) {
                if (Objects.equals(t.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.show(t.getMessage());
                }
            }
            
            @Override
            public void onSuccess(Call<CicadaResponse<RemarkBean>> call, Response<CicadaResponse<RemarkBean>> response) {
                RemarkBean remarkBean = response.body().getResponsedata();
                // A positive total switches the icon and shows the count. For example, 3 gives
                // "(3条备注)". With zero, only the icon changes and the count text is left as it was.
                if (remarkBean.getTotal() > 0) {
                    binding.ivRemark.setImageResource(R.drawable.ic_remark);
                    binding.tvRemarkNumDetail.setText("(" + remarkBean.getTotal() + "条备注" + ")");
                } else {
                    binding.ivRemark.setImageResource(R.drawable.ic_not_remark);
                }
            }
        });
    }
    
    @Override
    public void loadData() {
        // A new ThirdReportBean is the fallback when nothing is stored. It is kept in noop before
        // binding, because bindReport reads the dialog rows from noop.
        noop = SpUtils.get("THIRD_REPORT", new ThirdReportBean());
        bindReport(noop);
    }
    
    @Override
    public void initView() {
        // Inflating and setting the content view must come first, since every later step reaches
        // views through binding.
        binding = ThirdReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).statusBarDarkFont(true).transparentNavigationBar().hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).titleBar(binding.llTitle).fullScreen(true).init();
        
        // The adapter is built on bindListeners, so initPresenter must already have filled that
        // list.
        listAdapter = new ThirdReportListAdapter(R.layout.item_rv_third_report_list, bindListeners);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(ThirdReportActivity.this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        binding.rvReport84.setLayoutManager(linearLayoutManager2);
        binding.rvReport84.setAdapter(listAdapter);
        // Entries 0 to 4 are the targets for tabs 0 to 4 in onListItemClick. Entry 5 is not
        // reached there, because the last tab is handled separately.
        firstGroupRecyclers.add(binding.rvReport86);
        firstGroupRecyclers.add(binding.rvReport);
        firstGroupRecyclers.add(binding.rvReport2);
        firstGroupRecyclers.add(binding.rvReport32);
        firstGroupRecyclers.add(binding.rvReport43);
        firstGroupRecyclers.add(binding.llReport86.rvRvReportIndex);
        
        // The six index lists bound by bindIndexList, in the same order as the calls in
        // bindReport.
        secondGroupRecyclers.add(binding.rvReport62);
        secondGroupRecyclers.add(binding.rvReport63);
        secondGroupRecyclers.add(binding.rvReport7);
        secondGroupRecyclers.add(binding.rvReport81);
        secondGroupRecyclers.add(binding.rvReport82);
        secondGroupRecyclers.add(binding.rvReport83);
        
    }
    
    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(onBackClick());
        binding.ivThirdReportSearch.setOnClickListener(onExpandClick());
        binding.ivRvThirdReportCancel.setOnClickListener(onTabClick());
        binding.vThirdReportTop.setOnClickListener(onTabClickTwo());
        binding.vThirdReport.setOnClickListener(onTabClickThree());
        // dialog is created in bindReport. The check avoids showing it twice.
        binding.ivRight.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
        binding.ivRvThirdReportSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivity(ZenKnowledgeSearchActivity.class);
            }
        });
        binding.llReport42.rootLayout.setOnClickListener(onEtlExpandClick());
        binding.llReport43.rootLayout.setOnClickListener(onEmotionExpandClick());
        binding.llReport62.rootLayout.setOnClickListener(onSleepExpandClick());
        binding.llReport63.rootLayout.setOnClickListener(onSleepInfluenceExpandClick());
        // Tab taps scroll the page and highlight the tab.
        listAdapter.setOnItemClickListener((adapter, view, position) -> onListItemClick(adapter, view, position));
        binding.cvThirdReport.setOnClickListener(onScrollTopClick());
        binding.llRemark.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Request code 1, so returning runs onActivityResult, which refreshes the remark
                // count.
                openActivityWithData(RemarksActivity.class, "name", name, 1);
            }
        });
        // Scrolling updates the highlighted tab.
        binding.nsvThirdReport.setOnScrollChangeListener(onScrollChanged());
        
    }
    
    @Override
    public void initPresenter() {
        bindListeners = new ArrayList<>();
        // Tab order 0 to 5: composite, health, fatigue, emotion, sleep, index. Only the first
        // entry uses the pressed icon variant.
        bindListeners.add(new ThirdReportListBean("综合", R.drawable.ic_third_report_zonghe_press));
        bindListeners.add(new ThirdReportListBean("健康", R.drawable.ic_third_report_snreport));
        bindListeners.add(new ThirdReportListBean("疲劳", R.drawable.ic_third_report_tired));
        bindListeners.add(new ThirdReportListBean("情绪", R.drawable.ic_third_report_emotion));
        bindListeners.add(new ThirdReportListBean("睡眠", R.drawable.ic_third_report_sleep));
        bindListeners.add(new ThirdReportListBean("指标", R.drawable.ic_third_report_ca));
        
        // The report name and the birthday come from the launching intent. name may be null, in
        // which case bindReport loads no remarks.
        name = getIntent().getStringExtra("name");
        SpUtils.put("EEGFILENAME", name);
        birthday = getIntent().getStringExtra("birthday");
        TraceLogger.log("name" + name + birthday);
        // A new UserInformationBean is the fallback when no user is stored.
        userInformation = SpUtils.get("USER_INFORMATION", new UserInformationBean());
    }
    
    @Override
    public void onBackPressed() {
        // super is not called, so system back only leaves once loading has finished. Clearing
        // loaded first ignores repeated presses during the exit animation.
        if (loaded) {
            loaded = false;
            finish();
            overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the delay task from bindReport if it is still running, so its posted update does
        // not reach views after destruction.
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
    }
}
