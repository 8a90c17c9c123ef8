/*
 * Renders one page of an emotion report inside the activity's ViewPager2 and uses vertical
 * over-scroll to move between pages: pulling down jumps to index 2 and pulling up to index 4.
 * Report data arrives on the "EMOTION" LiveEventBus channel once initViews subscribes. Each event
 * rebuilds three list sections: the first shows its title inside the list, and the other two start
 * collapsed under separate headers. Those two headers open and close their lists through
 * toggleExpand, which keeps the open state in the header text itself.
 */
package app.report.brain;

import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ThirdReport.Emotionreportinfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.report.adapter.EtlistReportAdapter;
import app.ui.binding2.EmotionBinding;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

public class EmotionReportFragment extends BaseFragment {
    public EmotionBinding binding;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean savedInstanceState) {
        //实例化布局
        binding = EmotionBinding.inflate(inflater);
        binding.refreshLayout.setDragRate(0.5f);//百分比,1.0f为越拉越快，0.5f为越拉越慢
        binding.refreshLayout.setReboundDuration(300);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setFooterHeight(60);
        //获得ViewPack2引用
        final ViewPager2 viewPager = (ViewPager2) getActivity().findViewById(R.id.viewpager2);
        // Pulling down here switches pages and reloads no data; the header closes after a 300 ms
        // delay.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(300);
                viewPager.setCurrentItem(2);

            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(300);
                viewPager.setCurrentItem(4);
            }
        });
        Display display;
        int scnheight;

        display = getActivity().getWindowManager().getDefaultDisplay();
        Point point= new Point();
        display.getSize(point);
        // Example: on a screen 2000 pixels tall where dpToPx(130) gives 390 pixels, the scroll
        // view gets a fixed height of 1610.
        scnheight = point.y;

        // The cast requires the scroll view's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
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
        // The subscription is bound to this fragment's lifecycle, and each delivered report
        // replaces all three sections.
        LiveEventBus.get("EMOTION", Emotionreportinfo.class)
                .observe(this, new Observer<Emotionreportinfo>() {
                    @Override
                    public void onChanged(Emotionreportinfo emotionreportinfo) {
                        showEmotionReport(emotionreportinfo);
                    }
                });
    }

    private void showEmotionReport(Emotionreportinfo emotionreportinfo) {
        TraceLogger.log("第4页");
        // One pass for each section index that bindSection handles; any index outside 0 to 2 would
        // bind nothing.
        for (int i = 0; i < 3; i++) {
            bindSection(emotionreportinfo, i);

        }
    }

    @Override
    public void initListeners() {
        // Only the second and third sections have toggles, because the first section shows its
        // title inside its own list.
        binding.reportItem42.tvRvReportTitleOpen.setOnClickListener(this::onEtlToggleClick);
        binding.reportItem43.tvRvReportTitleOpen.setOnClickListener(this::onInfluenceToggleClick);
    }

    private void onEtlToggleClick(View v) {
        toggleExpand(
                binding.reportItem42.tvRvReportTitleOpen,
                binding.rvReport42,
                binding.reportItem42.ivSearchArrow
        );
    }

    private void onInfluenceToggleClick(View v) {
        toggleExpand(
                binding.reportItem43.tvRvReportTitleOpen,
                binding.rvReport43,
                binding.reportItem43.ivSearchArrow
        );
    }

    /**
     * Open state lives in the header label. Exactly "展开" counts as closed, so the list is shown
     * and the label becomes "关闭"; any other text hides the list and sets the label back to "展开".
     */
    public final void toggleExpand(
            TextView openText,
            RecyclerView rv,
            ImageView arrow
    ) {
        if ("展开".equals(openText.getText().toString())) {
            rv.setVisibility(View.VISIBLE);
            openText.setText("关闭");
            arrow.setImageResource(R.drawable.ic_svg_arrow_up);
        } else {
            rv.setVisibility(View.GONE);
            arrow.setImageResource(R.drawable.ic_svg_arrow_down);
            openText.setText("展开");
        }
    }

    /**
     * Puts the section name in the header, shows the header and hides the list. The label text is
     * left as it is, so the next toggleExpand result depends on the label's current text.
     */
    public final void bindSectionTitle(
            TextView indexText,
            LinearLayout openTitleLayout,
            RecyclerView rv,
            String title) {

        indexText.setText(title);
        openTitleLayout.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Each call builds a new adapter and layout manager and installs them, so a new event replaces
     * a section's rows instead of adding to them. A null list in the report makes addAll throw.
     */
    public final void bindSection(Emotionreportinfo emotionreportinfo, int i) {
        EtlistReportAdapter etlistReportAdapter = new EtlistReportAdapter(R.layout.item_rv_report_item_one, new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        switch (i) {
            case 0:
                binding.rvReport41.setLayoutManager(layoutManager);
                binding.rvReport41.setAdapter(etlistReportAdapter);
                // Section 0 is the only one given setTitleIndex and setShowTitle(true), so its
                // titles come from the adapter instead of a header.
                etlistReportAdapter.getData().addAll(emotionreportinfo.getEmotionass());
                etlistReportAdapter.setTitleIndex(emotionreportinfo.getReportname());
                etlistReportAdapter.setTitleIndex1(emotionreportinfo.getEmotionassname());
                etlistReportAdapter.setShowTitle(true);
                break;

            case 1:
                binding.rvReport42.setLayoutManager(layoutManager);
                binding.rvReport42.setAdapter(etlistReportAdapter);
                etlistReportAdapter.getData().addAll(emotionreportinfo.getEtlist());
                etlistReportAdapter.setTitleIndex1(emotionreportinfo.getEtlistname());
                etlistReportAdapter.setShowTitle(false);

                bindSectionTitle(
                        binding.reportItem42.tvRvReportTitleIndex1,
                        binding.reportItem42.rootLayout,
                        binding.rvReport42,
                        emotionreportinfo.getEtlistname()
                );
                break;

            case 2:
                binding.rvReport43.setLayoutManager(layoutManager);
                binding.rvReport43.setAdapter(etlistReportAdapter);
                etlistReportAdapter.getData().addAll(emotionreportinfo.getEmotioninfluence());
                etlistReportAdapter.setTitleIndex1(emotionreportinfo.getEmotioninfluencename());
                etlistReportAdapter.setShowTitle(false);

                bindSectionTitle(
                        binding.reportItem43.tvRvReportTitleIndex1,
                        binding.reportItem43.rootLayout,
                        binding.rvReport43,
                        emotionreportinfo.getEmotioninfluencename()
                );
                break;
        }
    }

    @Override
      public void onResume(){
        super.onResume();
        // While the stored CLICK_REFRESH flag is true, each resume scrolls the report back to its
        // top.
        if (SpUtils.get("CLICK_REFRESH",false)){
            binding.nsvThirdReport.scrollTo(0, 0);
        }
    }

}
