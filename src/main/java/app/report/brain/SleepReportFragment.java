/*
 * Shows one sleep report page, filled from the Sleep objects posted on the "SLEEP" event channel.
 * Each event sets the measure time and user name, then fills three lists: a single-item assessment
 * list, a sleep list and an influence list. The last two start collapsed behind title rows that
 * toggle them open and shut. Tapping an assessment item looks up one indicator across five
 * indicator groups, merges adjacent intervals that share a region name, and opens a detail screen.
 * Pulling down or up on the refresh layout moves the shared ViewPager2 to the neighbouring page.
 */
package app.report.brain;

import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.BrainParameterDetailsDataActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Etlist;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.Sleepass;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.fourthReport.Sleep;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.report.adapter.EtlistAdapter;
import app.report.adapter.SleepassReportAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding2.FragmentSleepBinding;
import app.storage.prefs.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 睡眠报告第5页
 */
public class SleepReportFragment extends BaseFragment {

    /**
     * View binding, inflated in createContentView; every bind and listener method dereferences it,
     * so none may run before the content view exists.
     */
    public FragmentSleepBinding binding;
    /**
     * Measure time and user name from the latest Sleep event; they are null until the first event
     * arrives, and openDetailActivity forwards them as extras.
     */
    public String measureTime;
    public String userName;

    /**
     * Runs for each Sleep posted on the "SLEEP" channel, so a later event rebuilds all three lists
     * with fresh adapters. The two fields are set first so a detail screen opened afterwards gets
     * this report's values.
     */
    private void bindSleepData(Sleep data) {
        TraceLogger.log("第5页");
        measureTime = data.getMeasuretime();
        userName = data.getUsername();

        bindSleepSleepass(data);
        bindSleepists(data);
        bindSleepinfluence(data);
    }

    private void onTitleClickOpen(View v) {
        // Toggles the sleep list under the first title row; the label text on that row is what
        // records whether the list is open.
        openTitleLayout(binding.reportItemOne.tvRvReportTitleOpen, binding.reportListTwo, binding.reportItemOne.ivSearchArrow);
    }

    private void onTitleClickOpen1(View v) {
        // Same toggle for the influence list under the second title row.
        openTitleLayout(binding.reportItemTwo.tvRvReportTitleOpen, binding.reportListThree, binding.reportItemTwo.ivSearchArrow);
    }

    private void onSleepassItemClick(Sleep data, View view, int position, int position2, String name) {
        // The lookup always uses the fixed sleep-index name, whatever item was tapped; view, both
        // positions and name are not used. The report uid is passed as the position argument, so
        // it becomes the "TAG" extra.
        openDetailActivity(findItemData("睡眠指数", data.getCareportinfo()), data.getUid());
    }

    /**
     * Resolves an indicator name to its merged interval data. The two fatigue labels are aliases
     * for the brain-fatigue name that the indicator lists use. All five groups are searched up
     * front, and the first non-null result is returned in group order. Null comes back only when
     * no group has the name.
     */
    public final ItemSegmentDataBean findItemData(String name, Careportinfo carePortInfo) {
        if ("认知疲劳评估".equals(name) || "思维疲劳指数".equals(name)) {
            name = "脑疲劳";
        }

        ItemSegmentDataBean itemSegmentDataBean = mergeItemData(carePortInfo.getSlztzblist(), name);
        ItemSegmentDataBean itemSegmentDataBean2 = mergeItemData(carePortInfo.getQxztzblist(), name);
        ItemSegmentDataBean itemSegmentDataBean3 = mergeItemData(carePortInfo.getNlztzblist(), name);
        ItemSegmentDataBean itemSegmentDataBean4 = mergeItemData(carePortInfo.getSwztzblist(), name);
        ItemSegmentDataBean itemSegmentDataBean5 = mergeItemData(carePortInfo.getYnyszblist(), name);
        if (itemSegmentDataBean != null) {
            return itemSegmentDataBean;
        } else if (itemSegmentDataBean2 != null) {
            return itemSegmentDataBean2;
        } else if (itemSegmentDataBean3 != null) {
            return itemSegmentDataBean3;
        } else if (itemSegmentDataBean4 != null) {
            return itemSegmentDataBean4;
        } else {
            return itemSegmentDataBean5;
        }
    }

    public final void openTitleLayout(TextView textView, RecyclerView rv, ImageView iv) {
        // The visible label text doubles as the open/closed state: the "expand" text opens the
        // list and switches the label to "close", and any other text collapses the list again.
        if ("展开".equals(textView.getText().toString())) {
            rv.setVisibility(View.VISIBLE);
            iv.setImageResource(R.drawable.ic_svg_arrow_up);
            textView.setText("关闭");
        } else {
            rv.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.ic_svg_arrow_down);
            textView.setText("展开");
        }
    }

    /**
     * Puts the list's heading text on the title row, shows the row and hides the list, so every
     * list bound through this starts collapsed until its row is tapped.
     */
    public final void close(TextView textView, LinearLayout title, RecyclerView rv, String titleName1) {
        textView.setText(titleName1);
        title.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * 处理 SleepassItem
     */
    public final void bindSleepSleepass(Sleep data) {
        // Wraps the single assessment in a one-element list so it can go through a RecyclerView
        // adapter. When it is null, nothing is bound and the first list keeps any earlier adapter.
        ArrayList<Sleepass> rvData = new ArrayList<>();
        Sleepass sleepass = data.getSleepreportinfo().getSleepass();
        if (sleepass != null) {
            rvData.add(sleepass);
            SleepassReportAdapter sleepassReportAdapter = new SleepassReportAdapter(R.layout.item_rv_report_item_one, rvData);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.reportListOne.setLayoutManager(layoutManager);
            binding.reportListOne.setAdapter(sleepassReportAdapter);
            // The click lambda captures this event's Sleep, so a tap resolves against the report
            // that built the adapter, not a later one.
            sleepassReportAdapter.setItemClickListener((view, position, position2, name) -> onSleepassItemClick(data, view, position, position2, name));

            //显示标题
            sleepassReportAdapter.setTitleIndex(data.getSleepreportinfo().getReportname());
            sleepassReportAdapter.setTitleIndex1(data.getSleepreportinfo().getEmotionassname());
        }
    }

    /**
     * 处理 Sleepist
     */
    public final void bindSleepists(Sleep data) {
        // A null sleep list leaves the list and its title row as they were; an empty list still
        // binds and collapses with no rows.
        ArrayList<Etlist> rvData = data.getSleepreportinfo().getSleeplist();
        if (rvData != null) {
            EtlistAdapter sleepReportAdapter = new EtlistAdapter(R.layout.item_rv_report_item_one, rvData);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.reportListTwo.setLayoutManager(layoutManager);
            binding.reportListTwo.setAdapter(sleepReportAdapter);

            //显示标题
            close(binding.reportItemOne.tvRvReportTitleIndex1, binding.reportItemOne.rootLayout, binding.reportListTwo, data.getSleepreportinfo().getSleeplistname());
        }
    }

    /**
     * 处理 SleepinflueItem
     */
    public final void bindSleepinfluence(Sleep data) {
        // Mirrors bindSleepists for the influence list and the second title row, and has the same
        // null handling.
        ArrayList<Etlist> rvData = data.getSleepreportinfo().getSleepinfluence();
        if (rvData != null) {
            EtlistAdapter sleepinfluEtlistAdapter = new EtlistAdapter(R.layout.item_rv_report_item_one, rvData);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.reportListThree.setLayoutManager(layoutManager);
            binding.reportListThree.setAdapter(sleepinfluEtlistAdapter);

            //显示标题
            close(binding.reportItemTwo.tvRvReportTitleIndex1, binding.reportItemTwo.rootLayout, binding.reportListThree, data.getSleepreportinfo().getSleepinfluencename());
        }
    }

    /**
     * 在 zblist 中查找 targetname 对应的项，并合并其中相邻的同名区间
     */
    public final ItemSegmentDataBean mergeItemData(ArrayList<Slzslist> slztzblist, String targetname1) {
        // mergeTrlist collects the output intervals. It always holds (i2 - ffSize) entries at the
        // top of each step, so its last entry is at i2 - ffSize - 1.
        ArrayList<Trlist> mergeTrlist = new ArrayList<>();
        int trlistSize = 0;
        // The list must be non-null, since size() is called on it directly. Only the first entry
        // whose target name matches is used, because the method returns from inside the loop.
        for (int i1 = 0; i1 < slztzblist.size(); i1++) {
            if (targetname1.equals(slztzblist.get(i1).getTargetname())) {
                ArrayList<Trlist> trlist = slztzblist.get(i1).getTrlist();
                // ffSize counts the merges done so far, which is the difference between the number
                // of input intervals read and the entries in mergeTrlist.
                int ffSize = 0;

                for (int i2 = trlistSize; i2 < trlist.size(); i2++) {
                    //与上一区间同名时合并为一个区间
                    Trlist t;
                    // Example with regions A, A, B: at i2=0, A0 is added. At i2=1 the names match,
                    // so ffSize=1 and a new A is built from A1's max and A0's min. A0 is removed
                    // and the new A is added, giving [A01]. At i2=2 the last entry is index 0, A
                    // is not B, and B is added, giving [A01, B]. Runs of three or more collapse
                    // the same way, one step at a time.
                    if (i2 != 0 && mergeTrlist.get(i2 - ffSize - 1).getRegionname().equals(trlist.get(i2).getRegionname())) {
                        ffSize += 1;
                        // After the increment, i2 - ffSize points at the same last entry that was
                        // just compared, so the min comes from the start of the run being merged.
                        t = new Trlist(trlist.get(i2).getMaxregion(), mergeTrlist.get(i2 - ffSize).getMinregion(), trlist.get(i2).getRegionname());
                        mergeTrlist.remove(i2 - ffSize);
                    } else {
                        t = trlist.get(i2);
                    }
                    //加入区间集合
                    mergeTrlist.add(t);
                }
                TraceLogger.log("i1:" + i1);
                return new ItemSegmentDataBean(
                        slztzblist.get(i1).getTargetname(),
                        mergeTrlist,
                        slztzblist.get(i1).getIndexlevel(),
                        slztzblist.get(i1).getTargetvalue(),
                        slztzblist.get(i1).getTargetstatus(),
                        slztzblist.get(i1).getBrainindexdefinition(),
                        slztzblist.get(i1).getBrainindexdescription(),
                        slztzblist.get(i1).getAnalysizeresult(),
                        slztzblist.get(i1).getTargetvar()
                );

            }
        }
        // Null means no entry carried the target name; findItemData relies on this to fall through
        // to the next group.
        return null;
    }


    /**
     * 打开新-脑参数明细页
     */
    public final void openDetailActivity(ItemSegmentDataBean itemSegmentDataBean, int position) {
        // The bean goes into SpUtils under a fixed key instead of the intent, so only the uid,
        // measure time and user name travel as extras. A later call overwrites the stored bean.
        SpUtils.put("BRAIN_PARAMETER_ITEM_DATA", itemSegmentDataBean);
        Intent intent = new Intent(getContext(), BrainParameterDetailsDataActivity.class);
        intent.putExtra("TAG", position);
        intent.putExtra("TAG2", measureTime);
        intent.putExtra("TAG3", userName);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The "CLICK_REFRESH" flag is only read here, not cleared, so every resume while it is
        // true scrolls this page back to the top.
        if (SpUtils.get("CLICK_REFRESH", false)) {   // 报告刷新
            binding.nestedScroll.scrollTo(0, 0);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FragmentSleepBinding.inflate(inflater);

        // 配置刷新布局，上拉/下拉用于翻页
        binding.refreshLayout.setDragRate(0.5f);
        // The rebound duration and the 300 ms finish delays below are short, so the bounce ends
        // quickly when the page changes.
        binding.refreshLayout.setReboundDuration(50);
        binding.refreshLayout.setEnableAutoLoadMore(false);

        binding.refreshLayout.setFooterHeight(60f);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pulling down does not reload anything; it finishes the refresh animation and
                // moves the pager to index 3.
                refreshLayout.finishRefresh(300);
                // 切换到上一页
                ((ViewPager2) getActivity().findViewById(R.id.viewpager2)).setCurrentItem(3);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Pulling up likewise moves the pager to index 5. Auto load-more is off, so this
                // happens only on an explicit drag.
                refreshLayout.finishLoadMore(300);
                // 切换到下一页
                ((ViewPager2) getActivity().findViewById(R.id.viewpager2)).setCurrentItem(5);
            }
        });

        // 获取屏幕高度
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // Example: with a 2340 px screen at density 3, 130 dp is 390 px, so the scroll area gets
        // 1950 px. The cast below requires the scroll view's parent to be a LinearLayout.
        int screenHeight = outSize.y;

        // 获取NestedScrollView的LayoutParams
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.nestedScroll.getLayoutParams();
        // 设置高度
        params.height = screenHeight - DisplayUtils.dpToPx(130F);
        // 将修改后的LayoutParams重新设置给View
        binding.nestedScroll.setLayoutParams(params);

        return binding.getRoot();
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews() {
        // Observing with the fragment as lifecycle owner ties delivery to its lifecycle. Each new
        // Sleep event calls bindSleepData again.
        LiveEventBus.get("SLEEP", Sleep.class).observe(this, this::bindSleepData);
    }

    @Override
    public void initListeners() {
        // Tapping anywhere on a title row toggles that row's list, using the open/close label
        // handled in openTitleLayout.
        binding.reportItemOne.rootLayout.setOnClickListener(this::onTitleClickOpen);
        binding.reportItemTwo.rootLayout.setOnClickListener(this::onTitleClickOpen1);
    }

    @Override
    public void initData() {

    }
}
