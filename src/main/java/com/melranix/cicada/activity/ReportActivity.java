/*
 * Shows a cached brain-function assessment report on one screen. initPresenter reads a
 * BrainReportAssessBean stored under the key "REPORT". initView copies its header fields into text
 * views and turns its many per-index getters into four lists, each bound to its own RecyclerView
 * and adapter. setListeners wires the two title-bar buttons and the index hint. The report field
 * is the state they share: initView dereferences it throughout, so initPresenter must run before
 * initView, and setListeners needs the binding that initView creates.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.report.adapter2.AnalyzeConclusionAdapter;
import app.report.adapter2.BrainCompositeIndexAdapter;
import app.report.adapter2.GridSpacingDecoration;
import app.report.adapter2.ItemSegmentAdapter;
import app.report.adapter2.ParaphraseClickListener;
import app.report.adapter2.PhysiologicalParameterAdapter;
import app.ui.binding2.ActivityReportBinding;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.report.BrainReportAssessBean;
import com.melranix.cicada.report.AnalyzeConclusionBean;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.melranix.cicada.report.ItemSegmentBean;
import com.melranix.cicada.report.PhysiologicalParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportActivity extends BaseActivity {

    /**
     * Created in initView; setListeners reads it, so it must not run before initView.
     */
    public ActivityReportBinding binding;
    /**
     * Assigned only in initPresenter from preferences; if it is still null when initView runs, the
     * first getter call throws NullPointerException.
     */
    public BrainReportAssessBean report;

    @Override
    public void initView() {
        // Inflating through the generated binding gives typed access to every view; the root is
        // then used as the activity's content view.
        binding = ActivityReportBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        // Sets a white navigation bar with dark icons and a dark status-bar font, and passes the
        // included title bar so ImmersionBar offsets it below the status bar.
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true)
                .statusBarDarkFont(true).titleBar(binding.titleBar.titleBar).init();

        //姓名和性别
        binding.tvUserName.setText("姓名："+ report.getName() +"\t\t"+ report.getGender());
        // Looks the title up by id anywhere in the inflated tree rather than through a binding
        // field. It then shows the report's own title.
        TextView tvTitle = binding.getRoot().findViewById(R.id.tv_title);
        tvTitle.setText(report.getTitle());
        //测量时间
        binding.tvTestTime.setText("测量时间："+ report.getTesttime());
        //测量结果建议
        binding.tvReportAdvice.setText(report.getReport_analysizeadvice());
        //分析结果备注
        binding.tvReportRemark.setText(report.getReport_analysizeresult_remark());


        //脑功能综合指标
        List<BrainCompositeIndexBean> compositeIndexList = new ArrayList<>();
        // Each composite item pairs an icon and a fixed label with the report's value, level and
        // lower and upper reference bounds for one index. The order of these eight entries matches
        // the segment list below, so item i in the grid and row i in the segment chart describe
        // the same index.
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_shuimian,"睡眠",
                report.getValue_smzs(),report.getLevel_smzs(),report.getReference_range_lower_smzs(),
                report.getReference_range_upper_smzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_huxi,"呼吸",
                report.getValue_hxzs(),report.getLevel_hxzs(),report.getReference_range_lower_hxzs(),
                report.getReference_range_upper_hxzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fali,"乏力",
                report.getValue_stplzs(),report.getLevel_stplzs(),report.getReference_range_lower_stplzs(),
                report.getReference_range_upper_stplzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_yangfa,"氧乏",
                report.getValue_yfzs(),report.getLevel_yfzs(),report.getReference_range_lower_yfzs(),
                report.getReference_range_upper_yfzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao,"疲劳",
                report.getValue_swplzs(),report.getLevel_swplzs(),report.getReference_range_lower_swplzs(),
                report.getReference_range_upper_swplzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv,"焦虑",
                report.getValue_jlqxzs(),report.getLevel_jlqxzs(),report.getReference_range_lower_jlqxzs(),
                report.getReference_range_upper_jlqxzs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_dichu,"抵触",
                report.getValue_qxdczs(),report.getLevel_qxdczs(),report.getReference_range_lower_qxdczs(),
                report.getReference_range_upper_qxdczs()));
        compositeIndexList.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fayu,"协调",
                report.getValue_fyzs(),report.getLevel_fyzs(),report.getReference_range_lower_fyzs(),
                report.getReference_range_upper_fyzs()));
        // The adapter receives this activity as context along with the row layout and the
        // eight-item list.
        BrainCompositeIndexAdapter brainCompositeIndexAdapter = new BrainCompositeIndexAdapter(this,
                R.layout.item_rv_report_index_list,compositeIndexList);
        // Eight spans for eight items: at the default span size of 1, each index takes one cell
        // and all of them fit in a single row.
        GridLayoutManager indexLayoutManager = new GridLayoutManager(this,8);
        binding.rvReportIndex.setLayoutManager(indexLayoutManager);
        binding.rvReportIndex.setAdapter(brainCompositeIndexAdapter);

        //分段图
        List<ItemSegmentBean> mSegmentList = new ArrayList<>();
        // Each segment row takes the index name, its cut-off value and the same value passed to
        // the composite grid above. For example, the smzs value appears both in the first grid
        // cell and in the first segment row.
        mSegmentList.add(new ItemSegmentBean(report.getName_smzs(),report.getCut_off_value_smzs(),report.getValue_smzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_hxzs(),report.getCut_off_value_hxzs(),report.getValue_hxzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_stplzs(),report.getCut_off_value_stplzs(),report.getValue_stplzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_yfzs(),report.getCut_off_value_yfzs(),report.getValue_yfzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_swplzs(),report.getCut_off_value_swplzs(),report.getValue_swplzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_jlqxzs(),report.getCut_off_value_jlqxzs(),report.getValue_jlqxzs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_qxdczs(),report.getCut_off_value_qxdczs(),report.getValue_qxdczs()));
        mSegmentList.add(new ItemSegmentBean(report.getName_fyzs(),report.getCut_off_value_fyzs(),report.getValue_fyzs()));
        ItemSegmentAdapter segmentChartAdapter = new ItemSegmentAdapter(R.layout.item_rv_segment_chart,mSegmentList);
        // A vertical linear list, so the eight segment charts stack one per row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvReportSegmentChart.setLayoutManager(manager);
        binding.rvReportSegmentChart.setAdapter(segmentChartAdapter);

        //生理参数集合
        List<PhysiologicalParameterBean> parameterList = new ArrayList<>();
        // Each parameter row passes the definition, name, lower bound, upper bound and value, in
        // that argument order. This differs from the composite bean, where the value comes before
        // the bounds.
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nhn(),report.getName_nhn(),
                report.getReference_range_lower_nhn(),report.getReference_range_upper_nhn(),report.getValue_nhn()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_jjd(),report.getName_jjd(),
                report.getReference_range_lower_jjd(),report.getReference_range_upper_jjd(),report.getValue_jjd()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nhd(),report.getName_nhd(),
                report.getReference_range_lower_nhd(),report.getReference_range_upper_nhd(),report.getValue_nhd()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nyxjl(),report.getName_nyxjl(),
                report.getReference_range_lower_nyxjl(),report.getReference_range_upper_nyxjl(),report.getValue_nyxjl()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_ndx(),report.getName_ndx(),
                report.getReference_range_lower_ndx(),report.getReference_range_upper_ndx(),report.getValue_ndx()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_npl(),report.getName_npl(),
                report.getReference_range_lower_npl(),report.getReference_range_upper_npl(),report.getValue_npl()));
        // Unlike its neighbours, this row uses fixed text for both definition and name and a fixed
        // range of 0 to 15. It takes its value from getValue_yfzs, the same value the composite
        // grid shows for its fourth item.
        parameterList.add(new PhysiologicalParameterBean("困倦","困倦",
                0,15,report.getValue_yfzs()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_zyn(),report.getName_zyn(),
                report.getReference_range_lower_zyn(),report.getReference_range_upper_zyn(),report.getValue_zyn()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nnl(),report.getName_nnl(),
                report.getReference_range_lower_nnl(),report.getReference_range_upper_nnl(),report.getValue_nnl()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nzz(),report.getName_nzz(),
                report.getReference_range_lower_nzz(),report.getReference_range_upper_nzz(),report.getValue_nzz()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nyz(),report.getName_nyz(),
                report.getReference_range_lower_nyz(),report.getReference_range_upper_nyz(),report.getValue_nyz()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_wzz(),report.getName_wzz(),
                report.getReference_range_lower_wzz(),report.getReference_range_upper_wzz(),report.getValue_wzz()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_nwd(),report.getName_nwd(),
                report.getReference_range_lower_nwd(),report.getReference_range_upper_nwd(),report.getValue_nwd()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_npk(),report.getName_npk(),
                report.getReference_range_lower_npk(),report.getReference_range_upper_npk(),report.getValue_npk()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_jyjg(),report.getName_jyjg(),
                report.getReference_range_lower_jyjg(),report.getReference_range_upper_jyjg(),report.getValue_jyjg()));
        parameterList.add(new PhysiologicalParameterBean(report.getDefinition_fysd(),report.getName_fysd(),
                report.getReference_range_lower_fysd(),report.getReference_range_upper_fysd(),report.getValue_fysd()));
        // Typed as BaseQuickAdapter so the item-click listener below can be set through the base
        // adapter API.
        BaseQuickAdapter<PhysiologicalParameterBean,BaseViewHolder> physiologicalParameterAdapter =
                new PhysiologicalParameterAdapter(R.layout.item_physiology_parameter,parameterList);
        // Two columns for sixteen parameter rows gives eight rows of two cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2);
        binding.rvHealthParameter2.setLayoutManager(layoutManager);
        binding.rvHealthParameter2.setAdapter(physiologicalParameterAdapter);
        // Adds the grid spacing decoration after the adapter is set. It is added once here;
        // calling initView again would stack a second decoration on the same RecyclerView.
        binding.rvHealthParameter2.addItemDecoration(new GridSpacingDecoration(2,1,false));
        // A tap on any parameter cell is handled by ParaphraseClickListener.
        physiologicalParameterAdapter.setOnItemClickListener(new ParaphraseClickListener());


        //脑功能综合评价
        List<AnalyzeConclusionBean> analyzeConclusionList = new ArrayList<>();
        // These first three entries are skipped only when the text is null. An empty string still
        // produces a row, and the name is passed through unchanged, with no fallback title. The
        // list can end up with anywhere from zero to five rows.
        if (report.getReport_analysizeresult_dxzkfx()!=null)
            analyzeConclusionList.add(new AnalyzeConclusionBean(report.getReport_analysizeresult_dxzkfx_name(),
                    report.getReport_analysizeresult_dxzkfx()));
        if (report.getReport_analysizeresult_smzkfx()!=null)
            analyzeConclusionList.add(new AnalyzeConclusionBean(report.getReport_analysizeresult_smzkfx_name(),
                    report.getReport_analysizeresult_smzkfx()));
        if (report.getReport_analysizeresult_sxzkfx()!=null)
            analyzeConclusionList.add(new AnalyzeConclusionBean(report.getReport_analysizeresult_sxzkfx_name(),
                    report.getReport_analysizeresult_sxzkfx()));
        // getReport_analysizeresult_nfyzkfx() is checked for null like the three entries above;
        // a null value or an empty string skips the entry.
        if (report.getReport_analysizeresult_nfyzkfx()!=null && !report.getReport_analysizeresult_nfyzkfx().equals(""))
            if (report.getReport_analysizeresult_nfyzkfx_name()==null)
                analyzeConclusionList.add(new AnalyzeConclusionBean("脑发育状况",
                        report.getReport_analysizeresult_nfyzkfx()));
            else
                analyzeConclusionList.add(new AnalyzeConclusionBean(report.getReport_analysizeresult_nfyzkfx_name(),
                        report.getReport_analysizeresult_nfyzkfx()));
        // Same rule as the block above: an empty or null text skips the entry, and a
        // null name falls back to the fixed title so the row still gets a heading.
        if (report.getReport_analysizeresult_tszkfx()!=null && !report.getReport_analysizeresult_tszkfx().equals(""))
            if (report.getReport_analysizeresult_tszkfx_name()==null)
                analyzeConclusionList.add(new AnalyzeConclusionBean("特殊状况",
                        report.getReport_analysizeresult_tszkfx()));
            else
                analyzeConclusionList.add(new AnalyzeConclusionBean(report.getReport_analysizeresult_tszkfx_name(),
                        report.getReport_analysizeresult_tszkfx()));
        // The conclusion rows go into rvPhysiologyParameter, while the parameter grid above uses
        // rvHealthParameter2.
        AnalyzeConclusionAdapter analyzeConclusionAdapter = new AnalyzeConclusionAdapter(R.layout.item_rv_indicator_signal_list,analyzeConclusionList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvPhysiologyParameter.setLayoutManager(linearLayoutManager);
        binding.rvPhysiologyParameter.setAdapter(analyzeConclusionAdapter);
    }

    /**
     * Nothing is fetched here; the only data source is the cached report read in initPresenter.
     */
    @Override
    public void loadData() {

    }

    /**
     * The report is not passed in the launching intent, so there is nothing to unpack.
     */
    @Override
    public void initIntentData() {

    }

    /**
     * Supplies the report that initView depends on. The cast throws ClassCastException if the
     * object stored under "REPORT" is of another type.
     */
    @Override
    public void initPresenter() {
        //读取缓存中的报告数据
        report = (BrainReportAssessBean) SpUtils.get("REPORT");
    }

    @Override
    public void setListeners() {
        // The back button in the included title bar is found by id in the root tree, as the title
        // text was.
        binding.getRoot().findViewById(R.id.iv_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // overridePendingTransition is called right after finish, so the two zoom
                // animations replace the default closing transition.
                finish();
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom,R.anim.zoom_smaller_exit_bottom);
            }
        });
        // The right title-bar button only posts the fixed message "share!" through the inherited
        // postMessage.
        binding.getRoot().findViewById(R.id.iv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postMessage("share!");
            }
        });
        // Tapping the hint under the index grid opens IndicatorSignalActivity without passing
        // extras; that screen gets no report data from this call.
        binding.tvReportIndexHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(IndicatorSignalActivity.class);
            }
        });
    }

}
