/*
 * Shows one brain assessment report, held in a BrainReportAssessBean, on four RecyclerViews and a
 * set of text blocks. setAssessBean must hand over the bean before initData runs, because initData
 * reads every section from it. Those sections are eight composite indices in an eight-column grid,
 * their segment charts, sixteen physiological values in a two-column grid, and their segment
 * charts, whose boundaries formatRange builds. initData also creates the two ItemSegmentAdapter
 * fields that initListeners wires, so listeners can only be attached after the data is built.
 * Tapping a segment row stores its bean through SpUtils and opens the parameter details screen;
 * the trend row opens the trend analysis screen.
 */
package app.cicada.brain.report;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.BrainParameterDetailsActivity;
import com.melranix.cicada.activity.BrainParameterTrendAnalysisActivity;
import com.melranix.cicada.dao.bean.report.BrainReportAssessBean;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.melranix.cicada.report.ItemSegmentBean;
import com.melranix.cicada.report.PhysiologicalParameterBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.storage.prefs.SpUtils;
import app.report.adapter2.BrainCompositeIndexAdapter;
import app.report.adapter2.GridSpacingDecoration;
import app.report.adapter2.ItemSegmentAdapter;
import app.report.adapter2.ParaphraseClickListener;
import app.report.adapter2.PhysiologicalParameterAdapter;
import app.ui.base.BaseFragment;
import app.ui.binding2.BrainTestBaseBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析显示整体脑报告
 */
public class BrainReportFragment extends BaseFragment {
    /**
     * View binding inflated in createContentView. Every view access in initData and initListeners
     * goes through it, so it is null until the content view has been created.
     */
    public BrainTestBaseBinding binding;
    /**
     * Source of every value on the screen. setAssessBean sets it, and initData reads it with no
     * null checks, so it must be non-null before initData runs.
     */
    public BrainReportAssessBean assessBean;
    /**
     * Adapter for the composite-index segment charts. It is assigned in initData and dereferenced
     * in initListeners, so it stays null until initData has run.
     */
    public ItemSegmentAdapter segmentAdapter;
    /**
     * Adapter for the physiological segment charts, with the same lifecycle as segmentAdapter:
     * built in initData and given its click handler in initListeners.
     */
    public ItemSegmentAdapter rangeSegmentAdapter;

    /**
     * Inflates the generated binding into the given container and keeps it in the field, then
     * returns its root as the fragment's content. The root flag goes straight through to the
     * binding's inflate method.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean root) {
        binding = BrainTestBaseBinding.inflate(inflater, container, root);
        return binding.getRoot();
    }

    /**
     * Left empty; all view setup happens in initData.
     */
    @Override
    public void initViews() {}

    @Override
    public void initListeners() {
        // Both segment adapters get the same child view registration and the same item handler, so
        // a tap on a row in either chart reaches openParameterDetails with that row's bean. The
        // cast to ItemSegmentBean holds because each adapter was built from a list of
        // ItemSegmentBean in initData.
        segmentAdapter.addChildClickViewIds(R.id.ll_details, R.id.sv_segment);
        segmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openParameterDetails((ItemSegmentBean) adapter.getData().get(position));
            }
        });
        rangeSegmentAdapter.addChildClickViewIds(R.id.ll_details, R.id.sv_segment);
        rangeSegmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openParameterDetails((ItemSegmentBean) adapter.getData().get(position));
            }
        });
        // The trend row opens the trend analysis screen with no data attached; startActivity2 is
        // inherited, not defined in this class.
        binding.llTrend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity2(BrainParameterTrendAnalysisActivity.class);
            }
        });
    }
    /**
     * Builds every section from assessBean in one pass. Each list is filled in a fixed order, and
     * that order is the order the rows appear on screen. Nothing here checks for a null bean, so
     * setAssessBean must be called first.
     */
    @Override
    public void initData() {
        // Eight composite indices. Each takes an icon, a label, a value, a level and the lower and
        // upper reference bounds, all read from the getters with the matching suffix.
        List<BrainCompositeIndexBean> beans = new ArrayList<>();
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_shuimian, "睡眠",
                assessBean.getValue_smzs(),
                assessBean.getLevel_smzs(),
                assessBean.getReference_range_lower_smzs(),
                assessBean.getReference_range_upper_smzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_huxi,"呼吸",
                assessBean.getValue_hxzs(),
                assessBean.getLevel_hxzs(),
                assessBean.getReference_range_lower_hxzs(),
                assessBean.getReference_range_upper_hxzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fali,"乏力",
                assessBean.getValue_stplzs(),
                assessBean.getLevel_stplzs(),
                assessBean.getReference_range_lower_stplzs(),
                assessBean.getReference_range_upper_stplzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_yangfa,"氧乏",
                assessBean.getValue_yfzs(),
                assessBean.getLevel_yfzs(),
                assessBean.getReference_range_lower_yfzs(),
                assessBean.getReference_range_upper_yfzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao,"疲劳",
                assessBean.getValue_swplzs(),
                assessBean.getLevel_swplzs(),
                assessBean.getReference_range_lower_swplzs(),
                assessBean.getReference_range_upper_swplzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv,"焦虑",
                assessBean.getValue_jlqxzs(),
                assessBean.getLevel_jlqxzs(),
                assessBean.getReference_range_lower_jlqxzs(),
                assessBean.getReference_range_upper_jlqxzs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_dichu, "抵触",
                assessBean.getValue_qxdczs(),
                assessBean.getLevel_qxdczs(),
                assessBean.getReference_range_lower_qxdczs(),
                assessBean.getReference_range_upper_qxdczs()));
        beans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fayu,"协调",
                assessBean.getValue_fyzs(),
                assessBean.getLevel_fyzs(),
                assessBean.getReference_range_lower_fyzs(),
                assessBean.getReference_range_upper_fyzs()));

        BrainCompositeIndexAdapter adapter = new BrainCompositeIndexAdapter(getContext(), R.layout.item_rv_report_index_list, beans);
        // The span count of 8 equals the number of index beans, so all eight indices sit side by
        // side in a single row. Adding or removing an index without changing this count makes the
        // grid wrap or leaves empty cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 8);
        binding.rvBrainComposite.setLayoutManager(gridLayoutManager);
        binding.rvBrainComposite.setAdapter(adapter);

        // 分段显示
        List<ItemSegmentBean> segment_chart = new ArrayList<>();
        // Each segment row takes the name, the cut-off value string, the value, the definition and
        // the description of one index. Its last text joins the explain and analysis strings
        // directly, with no separator.
        ItemSegmentBean rvMental = new ItemSegmentBean(assessBean.getName_smzs(),
                assessBean.getCut_off_value_smzs(),
                assessBean.getValue_smzs(),
                assessBean.getDefinition_smzs(),
                assessBean.getDescription_smzs(),
                assessBean.getExplain_smzs() + assessBean.getAnalysize_smzs());
        segment_chart.add(rvMental);

        ItemSegmentBean rvRespiratory = new ItemSegmentBean(assessBean.getName_hxzs(),
                assessBean.getCut_off_value_hxzs(),
                assessBean.getValue_hxzs(),
                assessBean.getDefinition_hxzs(),
                assessBean.getDescription_hxzs(),
                assessBean.getExplain_hxzs() + assessBean.getAnalysize_hxzs());
        segment_chart.add(rvRespiratory);

        ItemSegmentBean rvFangli = new ItemSegmentBean(assessBean.getName_stplzs(),
                assessBean.getCut_off_value_stplzs(),
                assessBean.getValue_stplzs(),
                assessBean.getDefinition_stplzs(),
                assessBean.getDescription_stplzs(),
                assessBean.getExplain_stplzs() + assessBean.getAnalysize_stplzs());
        segment_chart.add(rvFangli);

        ItemSegmentBean rvYangfa = new ItemSegmentBean(assessBean.getName_yfzs(),
                assessBean.getCut_off_value_yfzs(),
                assessBean.getValue_yfzs(),
                assessBean.getDefinition_yfzs(),
                assessBean.getDescription_yfzs(),
                assessBean.getExplain_yfzs() + assessBean.getAnalysize_yfzs());
        segment_chart.add(rvYangfa);

        ItemSegmentBean rvpilao = new ItemSegmentBean(assessBean.getName_swplzs(),
                assessBean.getCut_off_value_swplzs(),
                assessBean.getValue_swplzs(),
                assessBean.getDefinition_swplzs(),
                assessBean.getDescription_swplzs(),
                assessBean.getExplain_swplzs() + assessBean.getAnalysize_swplzs());
        segment_chart.add(rvpilao);

        ItemSegmentBean rvjiaolv = new ItemSegmentBean(assessBean.getName_jlqxzs(),
                assessBean.getCut_off_value_jlqxzs(),
                assessBean.getValue_jlqxzs(),
                assessBean.getDefinition_jlqxzs(),
                assessBean.getDescription_jlqxzs(),
                assessBean.getExplain_jlqxzs() + assessBean.getAnalysize_jlqxzs());
        segment_chart.add(rvjiaolv);

        ItemSegmentBean rvdichu = new ItemSegmentBean(assessBean.getName_qxdczs(),
                assessBean.getCut_off_value_qxdczs(),
                assessBean.getValue_qxdczs(),
                assessBean.getDefinition_qxdczs(),
                assessBean.getDescription_qxdczs(),
                assessBean.getExplain_qxdczs() + assessBean.getAnalysize_qxdczs());
        segment_chart.add(rvdichu);

        ItemSegmentBean rvfayu = new ItemSegmentBean(assessBean.getName_fyzs(),
                assessBean.getCut_off_value_fyzs(),
                assessBean.getValue_fyzs(),
                assessBean.getDefinition_fyzs(),
                assessBean.getDescription_fyzs(),
                assessBean.getExplain_fyzs() + assessBean.getAnalysize_fyzs());
        segment_chart.add(rvfayu);

        // Kept in a field rather than a local because initListeners attaches the click handler to
        // it later.
        segmentAdapter = new ItemSegmentAdapter(R.layout.item_rv_segment_chart, segment_chart);

        // Vertical linear layout, so each segment chart takes a full row, in list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBrainCompositesSegment.setLayoutManager(layoutManager);
        binding.rvBrainCompositesSegment.setAdapter(segmentAdapter);

        // 生理数据
        List<PhysiologicalParameterBean> list0 = new ArrayList<>();
        // Sixteen physiological parameters for the two-column grid. Each bean takes definition,
        // name, lower bound, upper bound and value, in that argument order, which differs from the
        // order the composite beans use.
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nhn() ,assessBean.getName_nhn(),assessBean.getReference_range_lower_nhn(),assessBean.getReference_range_upper_nhn(),assessBean.getValue_nhn()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_jjd(),assessBean.getName_jjd(), assessBean.getReference_range_lower_jjd(),assessBean.getReference_range_upper_jjd(), assessBean.getValue_jjd()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nhd(),assessBean.getName_nhd(), assessBean.getReference_range_lower_nhd(),assessBean.getReference_range_upper_nhd(), assessBean.getValue_nhd()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nyxjl(),assessBean.getName_nyxjl(), assessBean.getReference_range_lower_nyxjl(),assessBean.getReference_range_upper_nyxjl(), assessBean.getValue_nyxjl()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_ndx(),assessBean.getName_ndx(), assessBean.getReference_range_lower_ndx(),assessBean.getReference_range_upper_ndx(), assessBean.getValue_ndx()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_npl(),assessBean.getName_npl(), assessBean.getReference_range_lower_npl(),assessBean.getReference_range_upper_npl(), assessBean.getValue_npl()));
        // Unlike its neighbours, this entry has fixed text for both definition and name and a
        // fixed 0 to 20 range; only its value is read from assessBean.
        list0.add(new PhysiologicalParameterBean( "困倦","困倦", 0 ,20,assessBean.getValue_yfzs()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_zyn(),assessBean.getName_zyn(), assessBean.getReference_range_lower_zyn(),assessBean.getReference_range_upper_zyn(), assessBean.getValue_zyn()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nnl(),assessBean.getName_nnl(), assessBean.getReference_range_lower_nnl(),assessBean.getReference_range_upper_nnl(), assessBean.getValue_nnl()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nzz(),assessBean.getName_nzz(), assessBean.getReference_range_lower_nzz(),assessBean.getReference_range_upper_nzz(), assessBean.getValue_nzz()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nyz(),assessBean.getName_nyz(), assessBean.getReference_range_lower_nyz(),assessBean.getReference_range_upper_nyz(), assessBean.getValue_nyz()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_wzz(),assessBean.getName_wzz(), assessBean.getReference_range_lower_wzz(),assessBean.getReference_range_upper_wzz(), assessBean.getValue_wzz()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_nwd(),assessBean.getName_nwd(), assessBean.getReference_range_lower_nwd(),assessBean.getReference_range_upper_nwd(), assessBean.getValue_nwd()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_npk(),assessBean.getName_npk(), assessBean.getReference_range_lower_npk(),assessBean.getReference_range_upper_npk(), assessBean.getValue_npk()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_jyjg(),assessBean.getName_jyjg(), assessBean.getReference_range_lower_jyjg(),assessBean.getReference_range_upper_jyjg(), assessBean.getValue_jyjg()));
        list0.add(new PhysiologicalParameterBean( assessBean.getDefinition_fysd(),assessBean.getName_fysd(), assessBean.getReference_range_lower_fysd(),assessBean.getReference_range_upper_fysd(), assessBean.getValue_fysd()));
        // Held only as a local, since nothing later in the fragment refers to this adapter.
        BaseQuickAdapter<PhysiologicalParameterBean, BaseViewHolder> adapter0 = new PhysiologicalParameterAdapter(R.layout.item_physiology_parameter, list0);
        GridLayoutManager gridLayoutManager0 = new GridLayoutManager(getContext(), 2);
        binding.rvBrainPhysiological.setLayoutManager(gridLayoutManager0);
        binding.rvBrainPhysiological.setAdapter(adapter0);
        // The decoration's column count of 2 matches the span count of the layout manager above,
        // so the two must change together.
        binding.rvBrainPhysiological.addItemDecoration(new GridSpacingDecoration(2, 1, false));
        // Taps on these grid cells go to ParaphraseClickListener, not through openParameterDetails
        // as the segment rows do.
        adapter0.setOnItemClickListener(new ParaphraseClickListener());

        // 分段显示
        List<ItemSegmentBean> physiological_chart = new ArrayList<>();
        // This second segment list mirrors list0 row for row. Its cut-off string comes from
        // formatRange, called with 0, the reference bounds and a scale top for each parameter. For
        // example, lower 20 and upper 60 with top 800 give 0-20-60-800.
        ItemSegmentBean rvNhn = new ItemSegmentBean(assessBean.getName_nhn(),
                formatRange(0,
                        assessBean.getReference_range_lower_nhn(),
                        assessBean.getReference_range_upper_nhn(),
                        800),
                assessBean.getValue_nhn(),
                assessBean.getDefinition_nhn(),
                assessBean.getDescription_nhn(),
                assessBean.getExplain_nhn() + assessBean.getAnalysize_nhn());
        physiological_chart.add(rvNhn);

        ItemSegmentBean rvJjd = new ItemSegmentBean(assessBean.getName_jjd(),
                formatRange(0,
                        assessBean.getReference_range_lower_jjd(),
                        assessBean.getReference_range_upper_jjd(),
                        100),
                assessBean.getValue_jjd(),
                assessBean.getDefinition_jjd(),
                assessBean.getDescription_jjd(),
                assessBean.getExplain_jjd() + assessBean.getAnalysize_jjd());
        physiological_chart.add(rvJjd);

        ItemSegmentBean rvNhd = new ItemSegmentBean(assessBean.getName_nhd(),
                formatRange(0,
                        assessBean.getReference_range_lower_nhd(),
                        assessBean.getReference_range_upper_nhd(),
                            100),
                assessBean.getValue_nhd(),
                assessBean.getDefinition_nhd(),
                assessBean.getDescription_nhd(),
                assessBean.getExplain_nhd() + assessBean.getAnalysize_nhd());
        physiological_chart.add(rvNhd);

        ItemSegmentBean rvNyxjl = new ItemSegmentBean(assessBean.getName_nyxjl(),
                formatRange(0,
                        assessBean.getReference_range_lower_nyxjl(),
                        assessBean.getReference_range_upper_nyxjl(),
                        100),
                assessBean.getValue_nyxjl(),
                assessBean.getDefinition_nyxjl(),
                assessBean.getDescription_nyxjl(),
                assessBean.getExplain_nyxjl() + assessBean.getAnalysize_nyxjl());
        physiological_chart.add(rvNyxjl);

        ItemSegmentBean rvNdx = new ItemSegmentBean(assessBean.getName_ndx(),
                formatRange(0,
                        assessBean.getReference_range_lower_ndx(),
                        assessBean.getReference_range_upper_ndx(),
                        500),
                assessBean.getValue_ndx(),
                assessBean.getDefinition_ndx(),
                assessBean.getDescription_ndx(),
                assessBean.getExplain_ndx() + assessBean.getAnalysize_ndx());
        physiological_chart.add(rvNdx);

        ItemSegmentBean rvNpl = new ItemSegmentBean(assessBean.getName_npl(),
                formatRange(0,
                        assessBean.getReference_range_lower_npl(),
                        assessBean.getReference_range_upper_npl(),
                        100),
                assessBean.getValue_npl(),
                assessBean.getDefinition_npl(),
                assessBean.getDescription_npl(),
                assessBean.getExplain_npl() + assessBean.getAnalysize_npl());
        physiological_chart.add(rvNpl);

        // The drowsiness row uses fixed text. formatRange(0, 0, 15, 100) yields 0-15-100, because
        // the first boundary equals the lower one and is dropped. Its description is passed as
        // null.
        ItemSegmentBean rvkjy = new ItemSegmentBean("困倦",
                formatRange(0,
                        0,
                        15,
                        100),
                assessBean.getValue_yfzs(),
                "即将完善",
                null,
                assessBean.getExplain_yfzs() + assessBean.getAnalysize_yfzs());
        physiological_chart.add(rvkjy);

        ItemSegmentBean rvZyn = new ItemSegmentBean(assessBean.getName_zyn(),
                formatRange(0,
                        assessBean.getReference_range_lower_zyn(),
                        assessBean.getReference_range_upper_zyn(),
                        400),
                assessBean.getValue_zyn(),
                assessBean.getDefinition_zyn(),
                assessBean.getDescription_zyn(),
                assessBean.getExplain_zyn() + assessBean.getAnalysize_zyn());
        physiological_chart.add(rvZyn);

        ItemSegmentBean rvNnl = new ItemSegmentBean(assessBean.getName_nnl(),
                formatRange(0,
                        assessBean.getReference_range_lower_nnl(),
                        assessBean.getReference_range_upper_nnl(),
                        100),
                assessBean.getValue_nnl(),
                assessBean.getDefinition_nnl(),
                assessBean.getDescription_nnl(),
                assessBean.getExplain_nnl() + assessBean.getAnalysize_nnl());
        physiological_chart.add(rvNnl);

        ItemSegmentBean rvNzz = new ItemSegmentBean(assessBean.getName_nzz(),
                formatRange(0,
                        assessBean.getReference_range_lower_nzz(),
                        assessBean.getReference_range_upper_nzz(),
                        100),
                assessBean.getValue_nzz(),
                assessBean.getDefinition_nzz(),
                assessBean.getDescription_nzz(),
                assessBean.getExplain_nzz() + assessBean.getAnalysize_nzz());
        physiological_chart.add(rvNzz);

        ItemSegmentBean rvNyz = new ItemSegmentBean(assessBean.getName_nyz(),
                formatRange(0,
                        assessBean.getReference_range_lower_nyz(),
                        assessBean.getReference_range_upper_nyz(),
                        100),
                assessBean.getValue_nyz(),
                assessBean.getDefinition_nyz(),
                assessBean.getDescription_nyz(),
                assessBean.getExplain_nyz() + assessBean.getAnalysize_nyz());
        physiological_chart.add(rvNyz);

        ItemSegmentBean rvWzz = new ItemSegmentBean(assessBean.getName_wzz(),
                formatRange(0,
                        assessBean.getReference_range_lower_wzz(),
                        assessBean.getReference_range_upper_wzz(),
                        100),
                assessBean.getValue_wzz(),
                assessBean.getDefinition_wzz(),
                assessBean.getDescription_wzz(),
                assessBean.getExplain_wzz() + assessBean.getAnalysize_wzz());
        physiological_chart.add(rvWzz);

        ItemSegmentBean rvNwd = new ItemSegmentBean(assessBean.getName_nwd(),
                formatRange(0,
                        assessBean.getReference_range_lower_nwd(),
                        assessBean.getReference_range_upper_nwd(),
                        100),
                assessBean.getValue_nwd(),
                assessBean.getDefinition_nwd(),
                assessBean.getDescription_nwd(),
                assessBean.getExplain_nwd() + assessBean.getAnalysize_nwd());
        physiological_chart.add(rvNwd);

        ItemSegmentBean rvNpk = new ItemSegmentBean(assessBean.getName_npk(),
                formatRange(0,
                        assessBean.getReference_range_lower_npk(),
                        assessBean.getReference_range_upper_npk(),
                        100),
                assessBean.getValue_npk(),
                assessBean.getDefinition_npk(),
                assessBean.getDescription_npk(),
                assessBean.getExplain_npk() + assessBean.getAnalysize_npk());
        physiological_chart.add(rvNpk);

        ItemSegmentBean rvJyjg = new ItemSegmentBean(assessBean.getName_jyjg(),
                formatRange(0,
                        assessBean.getReference_range_lower_jyjg(),
                        assessBean.getReference_range_upper_jyjg(),
                        100),
                assessBean.getValue_jyjg(),
                assessBean.getDefinition_jyjg(),
                assessBean.getDescription_jyjg(),
                assessBean.getExplain_jyjg() + assessBean.getAnalysize_jyjg());
        physiological_chart.add(rvJyjg);

        ItemSegmentBean rvFysd = new ItemSegmentBean(assessBean.getName_fysd(),
                formatRange(0,
                        assessBean.getReference_range_lower_fysd(),
                        assessBean.getReference_range_upper_fysd(),
                        100),
                assessBean.getValue_fysd(),
                assessBean.getDefinition_fysd(),
                assessBean.getDescription_fysd(),
                assessBean.getExplain_fysd() + assessBean.getAnalysize_fysd());
        physiological_chart.add(rvFysd);

        // A field for the same reason as segmentAdapter: initListeners needs it after initData
        // returns.
        rangeSegmentAdapter = new ItemSegmentAdapter(R.layout.item_rv_segment_chart, physiological_chart);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvBrainPhysiologicalSegment.setLayoutManager(layoutManager1);
        binding.rvBrainPhysiologicalSegment.setAdapter(rangeSegmentAdapter);

        // Each of the five analysis rows is bound from a name and text pair. bindResult hides a
        // row whose text is empty and otherwise fills its title and body.
        bindResult(binding.llAnalysisResult1, binding.tvAnalysisResultTitle1, binding.tvAnalysisResult1,
                assessBean.getReport_analysizeresult_dxzkfx_name(), assessBean.getReport_analysizeresult_dxzkfx());
        bindResult(binding.llAnalysisResult2, binding.tvAnalysisResultTitle2, binding.tvAnalysisResult2,
                assessBean.getReport_analysizeresult_smzkfx_name(), assessBean.getReport_analysizeresult_smzkfx());
        bindResult(binding.llAnalysisResult3, binding.tvAnalysisResultTitle3, binding.tvAnalysisResult3,
                assessBean.getReport_analysizeresult_sxzkfx_name(), assessBean.getReport_analysizeresult_sxzkfx());
        // The fourth row shows the nfyzkfx name and text pair.
        bindResult(binding.llAnalysisResult4, binding.tvAnalysisResultTitle4, binding.tvAnalysisResult4,
                assessBean.getReport_analysizeresult_nfyzkfx_name(), assessBean.getReport_analysizeresult_nfyzkfx());
        bindResult(binding.llAnalysisResult5, binding.tvAnalysisResultTitle5, binding.tvAnalysisResult5,
                assessBean.getReport_analysizeresult_tszkfx_name(), assessBean.getReport_analysizeresult_tszkfx());

        // Advice text turns each >> marker into a bullet and puts a newline after every full stop
        // 。, then drops the last character. For >>a。>>b。 the replace gives •a。\n•b。\n, and the cut
        // removes the trailing newline to leave •a。\n•b。. Text that does not end in 。 loses its
        // own last character instead.
        String report_advice = assessBean.getReport_analysizeadvice();
        if (!TextUtils.isEmpty(report_advice)) {
            report_advice = report_advice.replace(">>", "•")
                    .replace("。", "。\n");
            binding.tvAdvice.setText(report_advice.substring(0, report_advice.length() - 1));
        }
        // Remark text puts a blank line and a new bullet after each 。, then cuts the last two
        // characters. For x。y。 the replace gives x。\n\n•y。\n\n•, and the cut leaves x。\n\n•y。\n,
        // with one trailing newline left. A one-character remark without 。 gives an end index of
        // -1, and substring then throws StringIndexOutOfBoundsException.
        String report_remark = assessBean.getReport_analysizeresult_remark();
        if (!TextUtils.isEmpty(report_remark)) {
            report_remark = report_remark.replace(">>", "•")
                    .replace("。", "。\n\n•");
            binding.tvRemark.setText(report_remark.substring(0, report_remark.length() - 2));
        }
    }

    /**
     * Left empty; the only input, the report bean, arrives through setAssessBean.
     */
    @Override
    public void initParams() {}

    // 拼接分段边界，与首尾相同的边界省略
    public final String formatRange(int first, int start, int end, int last) {
        // Joins the boundaries with hyphens. start and last are always written, so the result
        // holds two to four numbers. For example, (0, 20, 60, 100) gives 0-20-60-100, and (0, 0,
        // 100, 100) gives just 0-100.
        StringBuilder range = new StringBuilder();
        // first is written only when it differs from start, so a lower bound of 0 with first 0
        // does not print 0-0.
        if (first != start) {
            range.append(first).append("-");
        }
        range.append(start).append("-");
        // end is written only when it differs from last. For example, (0, 10, 100, 100) gives
        // 0-10-100. The values are not checked for order.
        if (last != end) {
            range.append(end).append("-");
        }
        range.append(last);
        return range.toString();
    }

    public final void bindResult(LinearLayout llResult, TextView tvResultTitle, TextView tvResult, String title, String result) {
        // Only the empty-text case changes visibility, and it sets GONE. The non-empty branch
        // leaves visibility as it is, and writes the title even when the title is empty or null.
        if (TextUtils.isEmpty(result)) {
            llResult.setVisibility(View.GONE);
        } else {
            tvResultTitle.setText(title);
            tvResult.setText(result);
        }
    }

    /**
     * Stores the reference only and rebuilds nothing. A bean set after initData has run does not
     * appear until initData runs again.
     */
    public void setAssessBean(BrainReportAssessBean assessBean) {
        this.assessBean = assessBean;
    }

    /**
     * Puts the chosen row's bean into SpUtils under the key BRAIN_PARAMETER_ITEM, then starts the
     * details activity without extras. The put comes first so the bean is stored before the new
     * screen starts.
     */
    public final void openParameterDetails(ItemSegmentBean bean) {
        SpUtils.put("BRAIN_PARAMETER_ITEM", bean);
        startActivity2(BrainParameterDetailsActivity.class);
    }
}
