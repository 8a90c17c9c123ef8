/*
 * Renders the risk-list page of the same report pager. Pulling down jumps the activity's
 * ViewPager2 to index 0 and pulling up jumps it to index 2. The scroll view is sized to the screen
 * height minus 130 dp. Data comes from the "HEALTH" LiveEventBus channel, and each event that
 * carries a non-null list installs a new adapter over that list, with the report name as its
 * title.
 */
package app.report.brain;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.Snreportinfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.report.adapter.RiskReportAdapter;
import app.ui.binding2.FragmentHealthBinding;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.storage.prefs.SpUtils;

public class SnReportFragment extends BaseFragment{

    public FragmentHealthBinding binding;

    @Override
      public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        binding = FragmentHealthBinding.inflate(inflater);

        binding.refreshLayout.setDragRate(0.5f);//百分比,1.0f为越拉越快，0.5f为越拉越慢
        binding.refreshLayout.setReboundDuration(300);
        binding.refreshLayout.setEnableAutoLoadMore(false);

        //获得ViewPack2引用
        final ViewPager2 viewPager = (ViewPager2) getActivity().findViewById(R.id.viewpager2);

        // Pulling down here acts as page navigation and reloads no data; the header closes after a
        // 300 ms delay.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(300);
                //切换fragment
                viewPager.setCurrentItem(0);
            }
        });

        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(300);
                //切换fragment
                viewPager.setCurrentItem(2);
            }
        });

        Display display;
        int scnheight;

        display = getActivity().getWindowManager().getDefaultDisplay();
        Point point= new Point();
        display.getSize(point);
        scnheight = point.y;

        // Uses the same sizing as the emotion page. For example, a 2000-pixel screen where
        // dpToPx(130) is 390 gives 1610, and the cast requires a LinearLayout parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)binding.nsvThirdReport.getLayoutParams();

        layoutParams.height = scnheight - DisplayUtils.dpToPx(130);

        binding.nsvThirdReport.setLayoutParams(layoutParams);

        //将布局转化为View对象并返回
        return binding.getRoot();
    }

    @Override
      public void initData() {
    }

    @Override
      public void initParams() {
    }

    @Override
      public void initViews() {

        // Observing with this fragment as lifecycle owner ties delivery of reports to this
        // fragment's lifecycle.
        LiveEventBus.get("HEALTH", Snreportinfo.class)
                .observe(this, new Observer<Snreportinfo>() {
                    @Override
                    public void onChanged(Snreportinfo healthPageInfo) {

                        showSnReport(healthPageInfo);
                    }
                });
    }

    private void showSnReport(Snreportinfo snreportinfo) {
        TraceLogger.log("第二页");
        // Events with a null report or a null list are ignored, leaving any list shown before in
        // place.
        if(snreportinfo != null && snreportinfo.getSnlist() != null){
            RiskReportAdapter riskReportAdapter = new RiskReportAdapter(R.layout.item_rv_report_item_one,snreportinfo.getSnlist());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.rvReport.setLayoutManager(layoutManager);
            binding.rvReport.setAdapter(riskReportAdapter);
            // The title is set after the adapter is attached to the RecyclerView.
            riskReportAdapter.setTitle(snreportinfo.getReportname());
        }
    }

    @Override
      public void initListeners() {

    }

    @Override
      public void onResume(){
        super.onResume();
        // Scrolls the report back to its top on resume only while the stored CLICK_REFRESH flag is
        // true.
        if (SpUtils.get("CLICK_REFRESH",false)){
            binding.nsvThirdReport.scrollTo(0, 0);
        }
    }

}
