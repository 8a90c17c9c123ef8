/*
 * Shows a brain-fatigue report page and opens a detail screen for the indicator a user taps. The
 * views are built in createContentView, but the data arrives later on the "TIRED" LiveEventBus
 * channel. That handler fills two RecyclerViews and caches the measure time and user name for
 * openDetailPage. A click turns an indicator name into an ItemSegmentDataBean through
 * findSegmentBean, which runs buildSegmentBean over five lists of the report. Pulling past the top
 * or bottom switches the activity's pager instead of reloading.
 */
package app.report.brain;

import android.content.Intent;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.BrainParameterDetailsDataActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.Tiredreportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.fourthReport.Tired;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.ui.binding2.FragmentTiredBinding;
import app.report.adapter.TargetInfoAdapter;
import app.report.adapter.TiredReportAdapter;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import app.storage.prefs.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class BrainReportFragment extends BaseFragment {
    public FragmentTiredBinding binding;
    /**
     * Set by each "TIRED" event and read by openDetailPage, so a click before the first event
     * passes nulls to the detail screen.
     */
    public String measureTime, userName;

    public BrainReportFragment() {

    }

    @Override
    public void initParams() {

    }

    @Override
    public View createContentView(
            LayoutInflater inflater,
            ViewGroup container,
            boolean savedInstanceState) {

        binding = FragmentTiredBinding.inflate(inflater);

        binding.refreshLayout.setDragRate(0.5f);
        binding.refreshLayout.setReboundDuration(300);
        // Auto load-more is off, so reaching the bottom does not by itself trigger the page
        // switch.
        binding.refreshLayout.setEnableAutoLoadMore(false);
        // Looked up in the hosting activity, so that activity's layout must contain this pager id.
        ViewPager2 viewPager = getActivity().findViewById(R.id.viewpager2);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh is only a navigation gesture here: the indicator closes after 300 ms and
                // the pager moves to page 1, with no data reloaded.
                refreshLayout.finishRefresh(300);
                viewPager.setCurrentItem(1);
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(300);
                viewPager.setCurrentItem(3);
            }
        });

        //获取屏幕宽，高的像素值
        Display mDisplay =  getActivity().getWindowManager().getDefaultDisplay();
        Point point = new Point();
        mDisplay.getSize(point);
        int screenHeight = point.y;

        ViewGroup.LayoutParams layoutParams = binding.nsvThirdReport.getLayoutParams();
        // The cast needs the scroll view's parent to be a LinearLayout. For example, a 2000 px
        // screen at 3x density gives a height of 2000 - 390 = 1610 px.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
        lp.height = screenHeight - DisplayUtils.dpToPx(130f);
        binding.nsvThirdReport.setLayoutParams(lp);

        return binding.getRoot();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {

        // Each event rebuilds both adapters from scratch rather than updating the existing ones.
        LiveEventBus.get("TIRED", Tired.class).observe(this, new Observer<Tired>() {
            @Override
            public void onChanged(Tired tired) {
                TraceLogger.log("第3页");
                measureTime = tired.getMeasuretime();
                userName = tired.getUsername();

                ArrayList<Tiredreportinfo> adv_bean = new ArrayList<>();
                adv_bean.add(tired.getTiredreportinfo());
                TiredReportAdapter tiredAdapter = new TiredReportAdapter(R.layout.item_rv_report_item_one, adv_bean);

                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                manager.setOrientation(RecyclerView.VERTICAL);
                binding.rvReport.setLayoutManager(manager);
                binding.rvReport.setAdapter(tiredAdapter);

                // Any click in the summary list opens the same fixed indicator, which
                // findSegmentBean aliases, and the click arguments are ignored.
                tiredAdapter.setItemClickListener((view, position, childPosition, text) ->
                        openDetailPage(findSegmentBean("认知疲劳评估", tired.getCareportinfo()), tired.getUid()));

                TargetInfoAdapter targetInfoAdapter = new TargetInfoAdapter(R.layout.item_rv_report_item_one, tired.getTiredreportinfo().getTargetinfo());
                LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
                manager1.setOrientation(RecyclerView.VERTICAL);
                binding.rvReportTired.setLayoutManager(manager1);
                binding.rvReportTired.setAdapter(targetInfoAdapter);

                // position picks the target group and childPosition picks the detail inside it,
                // and that detail's name is the search key.
                targetInfoAdapter.setDetailListener((view, position, childPosition, text) ->
                        openDetailPage(findSegmentBean(tired.getTiredreportinfo().getTargetinfo().get(position).getTargetdetails().get(childPosition).getTargetname(), tired.getCareportinfo()), tired.getUid()));
            }
        });

    }

    /**
     * All five lists are scanned even when an earlier one matches. The first non-null result wins
     * in the order shown, and the method returns null if no list holds the name.
     */
    public final ItemSegmentDataBean findSegmentBean(String name, Careportinfo bean) {
        if ("认知疲劳评估".equals(name) || "思维疲劳指数".equals(name)) {
            name = "脑疲劳";
        }

        ItemSegmentDataBean slzs = buildSegmentBean(bean.getSlztzblist(), name);
        ItemSegmentDataBean qxzt = buildSegmentBean(bean.getQxztzblist(), name);
        ItemSegmentDataBean nlzt = buildSegmentBean(bean.getNlztzblist(), name);
        ItemSegmentDataBean swzt = buildSegmentBean(bean.getSwztzblist(), name);
        ItemSegmentDataBean ynysl = buildSegmentBean(bean.getYnyszblist(), name);

        if (slzs != null)
            return slzs;
        else if (qxzt != null)
            return qxzt;
        else if (nlzt != null)
            return nlzt;
        else if (swzt != null)
            return swzt;
        else
            return ynysl;
    }

    /**
     * Only the first entry with a matching target name is used, and later matches are never read.
     * Returns null if nothing matches.
     */
    public final ItemSegmentDataBean buildSegmentBean(ArrayList<Slzslist> slzslist, String name) {

        ArrayList<Trlist> trlist_new = new ArrayList<>();
        for (int i = 0, i1, i2; i < slzslist.size(); i++) {
            if (!name.equals(slzslist.get(i).getTargetname()))
                continue;

            // Adjacent ranges with the same region name are merged into one
            ArrayList<Trlist> trlist = slzslist.get(i).getTrlist();
            // i2 counts the merges so far, so the tail of trlist_new sits at i1 - i2 - 1. Example:
            // A[0,10], A[10,20], B[20,30] becomes A[0,20], B[20,30]. The merged A keeps min 0 from
            // the earlier range and max 20 from the current one.
            for (i1 = 0, i2 = 0; i1 < trlist.size(); i1++) {
                if (i1 == 0 || !trlist_new.get(i1 - i2 - 1).getRegionname().equals(trlist.get(i1).getRegionname())) {
                    trlist_new.add(trlist.get(i1));
                } else {
                    i2++;
                    Trlist tr = new Trlist(trlist.get(i1).getMaxregion(), trlist_new.get(i1 - i2).getMinregion(), trlist.get(i1).getRegionname());
                    // The removed element is always the tail, so appending the merged range keeps
                    // it in the same position.
                    trlist_new.remove(i1 - i2);
                    trlist_new.add(tr);
                }
            }

            TraceLogger.log("i1:" + i);

            return new ItemSegmentDataBean(slzslist.get(i).getTargetname(), trlist_new, slzslist.get(i).getIndexlevel(),
                    slzslist.get(i).getTargetvalue(), slzslist.get(i).getTargetstatus(), slzslist.get(i).getBrainindexdefinition(),
                    slzslist.get(i).getBrainindexdescription(), slzslist.get(i).getAnalysizeresult(), slzslist.get(i).getTargetvar());
        }
        return null;
    }

    /**
     * pos carries the report uid as "TAG". The bean is handed over through SpUtils under a fixed
     * key, not as an intent extra.
     */
    public final void openDetailPage(ItemSegmentDataBean bean, int pos) {
        SpUtils.put("BRAIN_PARAMETER_ITEM_DATA", bean);
        Intent intent = new Intent(getContext(), BrainParameterDetailsDataActivity.class);
        intent.putExtra("TAG", pos);
        intent.putExtra("TAG2", measureTime);
        intent.putExtra("TAG3", userName);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returns the scroll view to the top only when CLICK_REFRESH is stored as true.
        if (SpUtils.get("CLICK_REFRESH", false))
            binding.nsvThirdReport.scrollTo(0, 0);
    }

}
