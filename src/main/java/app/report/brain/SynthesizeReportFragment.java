/*
 * Shows the summary report page, filled from Synthesize objects posted on the "SYNTHESIZE"
 * channel. A valid birthday picks between two renderings of the header card: brain statistics with
 * user details copied in, or the plain share bean. Each choice has its own footer. Measurement
 * advice arrives as JSON, and its type-2 entries get a signal-interference-rate line that is
 * updated or added. Sharing makes a hidden 7-column parameter grid visible, captures it as a
 * bitmap after a short delay, hides it again and passes the image to WechatHelper.
 */
package app.report.brain;

import android.graphics.Bitmap;
import com.blankj.utilcode.util.GsonUtils;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ThreadUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.ShareOneReportBean;
import com.melranix.cicada.dao.bean.fourthReport.Synthesize;
import com.melranix.cicada.report.MeasureReasonAllBean;
import com.melranix.cicada.report.MeasureReasonBean;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.listener.BitmapUtils;
import app.listener.DateUtils;
import app.report.adapter.BrainReportAdapter;
import app.report.adapter.MeasureReasonAdapter;
import app.report.adapter.ShareReportAdapter;
import app.report.adapter2.BrainCompositeColorAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding2.FragmentSynthesizeBinding;
import app.wechat.WechatHelper;
import app.storage.prefs.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合报告页
 */
public class SynthesizeReportFragment extends BaseFragment {

    /**
     * View binding created in createContentView; the bind, share and resume methods all read it.
     */
    public FragmentSynthesizeBinding binding;

    private void bindSynthesizeData(Synthesize data) {
        TraceLogger.log(data.getEegFileName());
        TraceLogger.log(GsonUtils.toJson(data, Synthesize.class));
        TraceLogger.log(DateUtils.isValidDate(data.getBirthday()) + "");

        // The report scroll area is shown only once data arrives, so the page stays hidden until
        // the first "SYNTHESIZE" event.
        binding.svThirdReport.setVisibility(View.VISIBLE);
        binding.tvReportSpecialTip.setText(data.getSpecialtip());

        // The birthday check decides both the card and the footer: a valid date shows llFoot1 with
        // the statistics card, and anything else shows llFoot2 with the share card.
        if (DateUtils.isValidDate(data.getBirthday())) {
            bindBrainStatistics(data);
            binding.llFoot1.setVisibility(View.VISIBLE);
            binding.llFoot2.setVisibility(View.GONE);
        } else {
            bindShareOne(data);
            binding.llFoot1.setVisibility(View.GONE);
            binding.llFoot2.setVisibility(View.VISIBLE);
        }

        // 测量建议
        if (data.getMeasure_reason() != null && !"".equals(data.getMeasure_reason())) {
            List<MeasureReasonBean> all = GsonUtils.fromJson(data.getMeasure_reason(), MeasureReasonAllBean.class).getAllData();
            for (MeasureReasonBean one : all) {
                if (one.getTypeid() == 2) {
                    boolean isHaveRate = false; // 默认不包含干扰率的数据
                    ArrayList<MeasureReasonListBean> list = one.getList();
                    for (MeasureReasonListBean two : list) {
                        // An item counts as the rate line if it has id 999 or its text already
                        // mentions the interference rate. Only the first such item is rewritten,
                        // because of the break. For example, a rate of 12 gives the text
                        // "信号干扰率12%".
                        if (two.getId() == 999 || two.getReason().contains("信号干扰率")) {
                            isHaveRate = true;
                            two.setReason("信号干扰率" + data.getInterfererate() + "%");
                            break;
                        }
                    }
                    if (!isHaveRate) {
                        // With no existing rate line, a new item with id 999 is appended, so a
                        // later pass over the same list would find and update it rather than add a
                        // second one.
                        list.add(new MeasureReasonListBean(999, "信号干扰率" + data.getInterfererate() + "%", true));
                    }
                }
            }

            MeasureReasonAdapter specialTipAdapter = new MeasureReasonAdapter(R.layout.item_rv_report_special_tip, all);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvSpecialTip.setLayoutManager(layoutManager);
            binding.rvSpecialTip.setAdapter(specialTipAdapter);
        }

        // This grid is the image source for sharing; captureAndShare reads it while
        // scheduleCapture has it visible.
        BrainCompositeColorAdapter brainCompositeAdapter = new BrainCompositeColorAdapter(getContext(), R.layout.item_rv_report_index_share_list, data.getBrainCompositeParameter());
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        binding.rvReportIndexShare.setLayoutManager(layoutManager);
        binding.rvReportIndexShare.setAdapter(brainCompositeAdapter);
    }

    /**
     * 点击分享 > 综合报告
     */
    private void onIvRvShareClick(Synthesize data, BaseQuickAdapter adapter, View view1, int id) {
        // If scheduleCapture throws, it is called once more from the catch block; a second
        // exception propagates to the caller.
        if (WechatHelper.getInstance().isWxAppInstalled()) {
            try {
                scheduleCapture(data);
            } catch (Exception e) {
                scheduleCapture(data);
            }
        } else {
            ToastUtils2.showWarning("检测到您的手机未安装微信，无法分享报告。");
        }
    }

    /**
     * 点击分享 > 综合报告
     */
    private void onLlShareClick(Synthesize data, BaseQuickAdapter adapter, View view, int position1) {
        TraceLogger.log("setOnItemChildClickListener");

        if (WechatHelper.getInstance().isWxAppInstalled()) {
            try {
                scheduleCapture(data);
            } catch (Exception e) {
                scheduleCapture(data);
            }
        } else {
            ToastUtils2.showWarning("检测到您的手机未安装微信，无法分享报告。");
        }
    }

    /**
     * 分享  截取脑参数列表生成分享图
     */
    private void captureAndShare(Synthesize data) {
        try {
            // The bitmap is taken while the grid is visible; the grid is then hidden again so it
            // only appears during capture.
            Bitmap bitmap = BitmapUtils.fromView(binding.rvReportIndexShare);
            binding.rvReportIndexShare.setVisibility(View.GONE);
            WechatHelper.getInstance().shareMiniProgramReport(data.getEegFileName(), bitmap);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils2.showError("数据异常，暂无法分享！");
        }
    }

    /**
     * Fills the statistics card. The user's name, sex, target info and formatted birthday are
     * copied from the share bean onto the statistics object, so both must be non-null.
     */
    public final void bindBrainStatistics(Synthesize data) {
        ArrayList<Braincompstatistics> rvData = new ArrayList<>();
        Braincompstatistics braincompstatistics = data.getBraincompstatistics();

        TraceLogger.log(GsonUtils.toJson(braincompstatistics, Braincompstatistics.class));

        ShareOneReportBean shareOneReportBean = data.getShareOneReportBean();
        braincompstatistics.setTargetInfoBean(shareOneReportBean.getUtargetinfo());
        braincompstatistics.setUname(shareOneReportBean.getUname());
        braincompstatistics.setUsex(shareOneReportBean.getUsex());
        braincompstatistics.setUage(DateUtils.formatDate(shareOneReportBean.getUbirthday()));
        rvData.add(braincompstatistics);

        BrainReportAdapter brainReportAdapter = new BrainReportAdapter(R.layout.item_rv_report_item_seven, rvData);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSynthesize.setLayoutManager(layoutManager);
        binding.rvSynthesize.setAdapter(brainReportAdapter);

        // A username containing the simulated-data marker turns sharing off and registers no click
        // listener. Otherwise the share view is registered before the listener, because the
        // adapter only reports clicks on registered child ids.
        if (data.getUsername().contains("模拟")) {
            brainReportAdapter.shareVisible = false;// 模拟数据，取消分享
            // The notify call rebinds rows so the new shareVisible value reaches the
            // already-attached views.
            brainReportAdapter.notifyDataSetChanged();
        } else {
            brainReportAdapter.shareVisible = true;// 非模拟数据，显示分享
            brainReportAdapter.notifyDataSetChanged();
            brainReportAdapter.addChildClickViewIds(R.id.ll_rv_third_share);
            brainReportAdapter.setOnItemChildClickListener((adapter, view1, id) -> onIvRvShareClick(data, adapter, view1, id));
        }
    }

    /**
     * 绑定 ShareOneReportBean 数据
     */
    public final void bindShareOne(Synthesize data) {
        ArrayList<ShareOneReportBean> rvData = new ArrayList<>();
        rvData.add(data.getShareOneReportBean());
        ShareReportAdapter brainReportAdapter = new ShareReportAdapter(R.layout.item_rv_report_item_nine, rvData);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvSynthesize.setLayoutManager(layoutManager);
        binding.rvSynthesize.setAdapter(brainReportAdapter);

        // Simulated users get setShareEnabled(true) and no click listener. Other users get the
        // child-click listener on the share view, and setShareEnabled is not called.
        if (data.getUsername().contains("模拟")) {
            brainReportAdapter.setShareEnabled(true);
            brainReportAdapter.notifyDataSetChanged();
        } else {
            brainReportAdapter.notifyDataSetChanged();
            brainReportAdapter.addChildClickViewIds(R.id.ll_rv_third_share);
            brainReportAdapter.setOnItemChildClickListener((adapter, view, id) -> onLlShareClick(data, adapter, view, id));
        }
    }

    /**
     * 生成及加载 分享图片
     */
    public final void scheduleCapture(Synthesize data) {
        binding.rvReportIndexShare.setVisibility(View.VISIBLE);
        // The 200 ms delay on the UI thread gives the newly visible grid time to lay out and draw
        // before captureAndShare turns it into a bitmap.
        ThreadUtils.runOnUiThreadDelayed(() -> captureAndShare(data), 200L); // 延迟一段时间生成
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same "CLICK_REFRESH" check as the other report pages; the flag is left set, so each
        // resume while it is true scrolls to the top.
        if (SpUtils.get("CLICK_REFRESH", false)) {   // 报告刷新
            binding.nsvThirdReport.scrollTo(0, 0);
        }
    }

    @Override
    public void initParams() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FragmentSynthesizeBinding.inflate(inflater);

        // 配置刷新布局，上拉用于翻页
        binding.refreshLayout.setDragRate(0.5f);
        binding.refreshLayout.setReboundDuration(300);
        SmartRefreshLayout refreshLayout = binding.refreshLayout;
        int realHeight = 0;
        // Pull-down is disabled below, so on this page only pulling up does anything: it moves the
        // pager to index 1.
        refreshLayout.setEnableAutoLoadMore(false);

        // The pager is looked up once here from the activity and captured by the listener, so the
        // activity must already contain the view with that id.
        ViewPager2 viewPager = (ViewPager2) getActivity().findViewById(R.id.viewpager2);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(300);
                // 切换到下一页
                viewPager.setCurrentItem(1);
            }
        });

        // 获取屏幕真实高度
        Point realSize = new Point();
        try {
            // getRealSize may be missing on older platforms; the NoSuchMethodError is swallowed
            // and realHeight stays 0. It is used only in the log line below.
            getActivity().getWindowManager().getDefaultDisplay().getRealSize(realSize);
            realHeight = realSize.y;
        } catch (NoSuchMethodError ignore) {
        }

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        TraceLogger.log(outSize.y + " " + realHeight + " " + DisplayUtils.getScreenHeight());

        // 获取NestedScrollView的LayoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.nsvThirdReport.getLayoutParams();
        // 设置高度
        params.height = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(130F);
        // 将修改后的LayoutParams重新设置给View

        binding.nsvThirdReport.setLayoutParams(params);

        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // 监听综合报告数据
        LiveEventBus.get("SYNTHESIZE", Synthesize.class).observe(this, this::bindSynthesizeData);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {

    }

}
