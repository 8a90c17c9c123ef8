/*
 * Shows a brain-index report page that fills itself from a sticky "INDEX" event: bindIndexData
 * stores the measurement time, username and birthday, binds six vertical indicator lists, then
 * builds a seven-column grid of composite indices. Tapping a list item turns that indicator into a
 * detail bean, merging neighbouring ranges with equal region names, saves it in preferences and
 * opens the details activity. Pull-to-refresh moves the host activity's ViewPager2 to page 4 or 0,
 * depending on whether the stored birthday is valid. The three string fields stay null until the
 * first event arrives, and the click and refresh paths read them afterwards.
 */
package app.report.brain;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.BrainParameterDetailsDataActivity;
import com.melranix.cicada.dao.bean.ThirdReport.Braincompstatistics;
import com.melranix.cicada.dao.bean.ThirdReport.Careportinfo;
import com.melranix.cicada.dao.bean.ThirdReport.ItemSegmentDataBean;
import com.melranix.cicada.dao.bean.ThirdReport.Slzslist;
import com.melranix.cicada.dao.bean.ThirdReport.Trlist;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.fourthReport.Index;
import com.melranix.cicada.report.BrainCompositeIndexBean;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.report.adapter2.BrainCompositeIndexAdapter;
import app.ui.binding2.FragmentIndexBinding;
import app.report.adapter.SlzslistAdapter;
import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.ui.base.BaseFragment;
import app.listener.DateUtils;
import app.storage.prefs.SpUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class BrainIndexFragment extends BaseFragment {

    /**
     * Assigned in createContentView; every bind method and onResume dereference it, so they must
     * run after the view is created.
     */
    public FragmentIndexBinding binding;

    /**
     * Grade codes returned by parseLevel: 1 when no keyword matches, then 2, 3 and 4 for the three
     * severity keywords.
     */
    public int levelDefault = 1;
    public int levelLight = 2;
    public int levelMedium = 3;
    public int levelHeavy = 4;
    /**
     * Set by bindIndexData and sent as the TAG2 extra in openDetails.
     */
    public String measureTime;
    /**
     * Set by bindIndexData and sent as the TAG3 extra in openDetails.
     */
    public String username;
    /**
     * Set by bindIndexData; the refresh listener reads it through getBirthday to choose the pager
     * page.
     */
    public String birthday;

    /**
     * Static accessor the anonymous refresh listener uses to reach this fragment's birthday.
     */
    public static String getBirthday(BrainIndexFragment fragment) {
        return fragment.birthday;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        TraceLogger.log("onAttach");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TraceLogger.log("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TraceLogger.log("onDestroyView");
    }

    @Override
    public void initParams() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean bindViewNow) {
        // Everything below configures views from this binding, and the returned root becomes the
        // fragment's content view.
        binding = FragmentIndexBinding.inflate(inflater);
        binding.refreshLayout.setDragRate(0.5f);
        binding.refreshLayout.setReboundDuration(300);
        binding.refreshLayout.setEnableAutoLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Ends the refresh animation after a 300 ms delay; the page switch below runs
                // straight away and does not wait for it.
                refreshLayout.finishRefresh(300);
                // The pager is looked up in the host activity's view tree, not in this fragment's
                // layout.
                ViewPager2 viewPager2 = getActivity().findViewById(R.id.viewpager2);
                UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                // A valid birthday jumps to page 4, anything else to page 0, so the target page
                // depends on data from the last INDEX event.
                viewPager2.setCurrentItem(DateUtils.isValid(getBirthday(BrainIndexFragment.this)) ? 4 : 0);
            }
        });

        // Sizes the scroll view to the screen height minus 130 dp; if dpToPx(130f) returns 390, a
        // 2340-pixel-tall display gives a 1950-pixel view.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;
        ViewGroup.LayoutParams layoutParams = binding.nsvThirdReport.getLayoutParams();
        layoutParams.height = screenHeight - DisplayUtils.dpToPx(130f) ;
        binding.nsvThirdReport.setLayoutParams(layoutParams);
        return binding.getRoot();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initViews() {
        TraceLogger.log("获取第六页");
        // Sticky observation, tied to this fragment's lifecycle, delivers the last Index posted
        // even if it was posted before this observer registered, so the page fills without a fresh
        // post.
        LiveEventBus.get("INDEX", Index.class).observeSticky(this, index -> bindIndexData(index));
    }

    /**
     * 绑定事件或者初始化事件
     */
    @Override
    public void initListeners() {
    }


    /**
     * 初始化Data
     */
    @Override
    public void initData() {
    }

    private void bindIndexData(Index index) {
        TraceLogger.log("第6页");
        measureTime = index.getMeasuretime();
        username = index.getUsername();
        birthday = index.getBirthday();
        // The same birthday check also hides the risk-level label in bindBrainComposite and picks
        // page 0 on refresh.
        if (!DateUtils.isValid(index.getBirthday())) {
            binding.mhvOld.setTextView("下拉继续浏览“综合”");
        }
        // Only the first list shows the title header; every list gets the report name as its
        // title, its own list name as the hint, and the same uid, which later becomes the TAG
        // extra.
        bindSegmentList(binding.rvReport81, true, index.getCareportinfo().getSlztzblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getSlztzblistname(), index.getUid());
        bindSegmentList(binding.rvReport82, false, index.getCareportinfo().getQxztzblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getQxztzblistname(), index.getUid());
        bindSegmentList(binding.rvReport83, false, index.getCareportinfo().getNlztzblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getNlztzblistname(), index.getUid());
        bindSegmentList(binding.rvReport84, false, index.getCareportinfo().getSwztzblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getSwztzblistname(), index.getUid());
        bindSegmentList(binding.rvReport85, false, index.getCareportinfo().getYnyszblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getYnyszblistname(), index.getUid());
        bindSegmentList(binding.rvReport86, false, index.getCareportinfo().getOtherzblist(), index.getCareportinfo().getReportname(), index.getCareportinfo().getOtherzblistname(), index.getUid());
        bindBrainComposite(index.getCareportinfo(), index.getBraincompstatistics(), index.getBirthday());
    }

    /**
     * Each call creates a new adapter and layout manager, so rebinding on a later event replaces
     * the old ones; the click lambda keeps this call's list and uid.
     */
    public final void bindSegmentList(RecyclerView recyclerView, boolean showTitleHeader, ArrayList<Slzslist> slzslists, String indexTitle, String indexHint, int uid) {
        SlzslistAdapter adapter = new SlzslistAdapter(R.layout.item_rv_report_item_one, slzslists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setShowTitleHeader(showTitleHeader);
        adapter.setIndexTitle(indexTitle);
        adapter.setIndexHint(indexHint);
        // Of the listener's arguments, only i is used: it selects the tapped indicator, and view,
        // property and position are ignored.
        adapter.setSegmentClickListener((view, i, property, position) ->
                onSegmentItemClick(slzslists, uid, view, i, property, position));
    }

    /**
     * 点击模块内的详情
     * @param slztzblist 模块内的详情集合
     */
    private void onSegmentItemClick(ArrayList<Slzslist> slztzblist, int uid, View view, int i, int property, String position) {
        // i indexes the list as bound; buildSegmentData resolves it to the first entry sharing
        // that target name.
        ItemSegmentDataBean itemSegmentDataBean = buildSegmentData(slztzblist, i);
        openDetails(itemSegmentDataBean, uid);
    }

    /**
     * Keywords are tested in the order light, medium, heavy, so the first match wins; for example,
     * a status containing "中度" and no "轻度" yields levelMedium, 3.
     */
    public final int parseLevel(String level) {
        int grade = levelDefault;
        if (level.contains("轻度")) {
            grade = levelLight;
        } else if (level.contains("中度")) {
            grade = levelMedium;
        } else if (level.contains("重度")) {
            grade = levelHeavy;
        }
        return grade;
    }

    /**
     * Uses the same keyword order as parseLevel, mapping to the matching background drawable, with
     * background one when nothing matches.
     */
    public final int getLevelBackground(String level) {
        if (level.contains("轻度")) {
            return R.drawable.bg_rv_report_index_two;
        } else if (level.contains("中度")) {
            return R.drawable.bg_rv_report_index_three;
        } else if (level.contains("重度")) {
            return R.drawable.bg_rv_report_index_four;
        }else {
            return R.drawable.bg_rv_report_index_one;
        }
    }

    /**
     * 绑定脑部综合
     */
    public final void bindBrainComposite(Careportinfo careportinfo, Braincompstatistics braincompstatistics, String birthday) {
        // Both branches read fixed positions in these lists, up to index 4, and the last element
        // of each chosen entry's trlist, so the lists must be at least that long.
        ArrayList<Slzslist> slztzblist = careportinfo.getSlztzblist();
        ArrayList<Slzslist> swztzblist = careportinfo.getSwztzblist();
        ArrayList<Slzslist> qxztzblist = careportinfo.getQxztzblist();
        ArrayList<Slzslist> nlztzblist = careportinfo.getNlztzblist();
        ArrayList<BrainCompositeIndexBean> brainCompositeIndexBeans = new ArrayList<>();
        // Only an APP_TYPE of "TYPE_SAFETY" selects this set; a missing value defaults to
        // "TYPE_ZEN" and falls to the else branch.
        if (((String) SpUtils.get("APP_TYPE", "TYPE_ZEN")).equals("TYPE_SAFETY")) {
            // Arguments are icon, label, indicator value, parsed grade, a constant 0, and the max
            // region of the last range in that indicator's trlist, taken as the scale's upper
            // bound.
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao, "疲劳", swztzblist.get(4).getTargetvalue(),
                    parseLevel(swztzblist.get(4).getTargetstatus()), 0, swztzblist.get(4).getTrlist().get(swztzblist.get(4).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_shuimian, "耗能", slztzblist.get(0).getTargetvalue(),
                    parseLevel(slztzblist.get(0).getTargetstatus()), 0, slztzblist.get(0).getTrlist().get(slztzblist.get(0).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_yangfa, "氧乏", slztzblist.get(2).getTargetvalue(),
                    parseLevel(slztzblist.get(2).getTargetstatus()), 0, slztzblist.get(2).getTrlist().get(slztzblist.get(2).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_dichu, "抵触", qxztzblist.get(0).getTargetvalue(),
                    parseLevel(qxztzblist.get(0).getTargetstatus()), 0, qxztzblist.get(0).getTrlist().get(qxztzblist.get(0).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv, "焦虑", qxztzblist.get(1).getTargetvalue(),
                    parseLevel(qxztzblist.get(1).getTargetstatus()), 0, qxztzblist.get(1).getTrlist().get(qxztzblist.get(1).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv, "抑郁", qxztzblist.get(2).getTargetvalue(),
                    parseLevel(qxztzblist.get(2).getTargetstatus()), 0, qxztzblist.get(2).getTrlist().get(qxztzblist.get(2).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao, "惰性", swztzblist.get(3).getTargetvalue(),
                    parseLevel(swztzblist.get(3).getTargetstatus()), 0, swztzblist.get(3).getTrlist().get(swztzblist.get(3).getTrlist().size() - 1).getMaxregion()));

        } else {
            // This branch also adds exactly seven beans, matching the grid's seven columns, so
            // each set fills one row.
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_shuimian, "睡眠", qxztzblist.get(4).getTargetvalue(),
                    parseLevel(qxztzblist.get(4).getTargetstatus()), 0, qxztzblist.get(4).getTrlist().get(qxztzblist.get(4).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_huxi, "呼吸", slztzblist.get(4).getTargetvalue(),
                    parseLevel(slztzblist.get(4).getTargetstatus()), 0, slztzblist.get(4).getTrlist().get(slztzblist.get(4).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_yangfa, "氧乏", slztzblist.get(3).getTargetvalue(),
                    parseLevel(slztzblist.get(3).getTargetstatus()), 0, slztzblist.get(3).getTrlist().get(slztzblist.get(3).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_pilao, "疲劳", swztzblist.get(3).getTargetvalue(),
                    parseLevel(swztzblist.get(3).getTargetstatus()), 0, swztzblist.get(3).getTrlist().get(swztzblist.get(3).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_jiaolv, "焦虑", qxztzblist.get(1).getTargetvalue(),
                    parseLevel(qxztzblist.get(1).getTargetstatus()), 0, qxztzblist.get(1).getTrlist().get(qxztzblist.get(1).getTrlist().size() - 1).getMaxregion()));
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_dichu, "抵触", qxztzblist.get(0).getTargetvalue(),
                    parseLevel(qxztzblist.get(0).getTargetstatus()), 0, qxztzblist.get(0).getTrlist().get(qxztzblist.get(0).getTrlist().size() - 1).getMaxregion()));
            // Unlike the other beans, this one passes the entry's index level as it stands instead
            // of parsing its status text.
            brainCompositeIndexBeans.add(new BrainCompositeIndexBean(R.drawable.ic_svg_fayu, "协调", nlztzblist.get(3).getTargetvalue(),
                    nlztzblist.get(3).getIndexlevel(), 0, nlztzblist.get(3).getTrlist().get(nlztzblist.get(3).getTrlist().size() - 1).getMaxregion()));

        }
        BrainCompositeIndexAdapter adapter = new BrainCompositeIndexAdapter(getContext(), R.layout.item_rv_report_index_list, brainCompositeIndexBeans);
        // The span count of 7 equals the number of beans added in either branch.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        binding.llReport86.rvRvReportIndex.setLayoutManager(layoutManager);
        binding.llReport86.rvRvReportIndex.setAdapter(adapter);

        binding.llReport86.rvReportIndexItem.setVisibility(View.VISIBLE);
        binding.llReport86.tvRvReportTitle.setText(careportinfo.getZhsjname());
        binding.llReport86.tvRvReportRisklevel.setText(braincompstatistics.getCompevaluation());
        // The evaluation text both labels the badge and picks its background through the keyword
        // match in getLevelBackground.
        binding.llReport86.tvRvReportRisklevel.setBackgroundResource(getLevelBackground(braincompstatistics.getCompevaluation()));
        if (!DateUtils.isValid(birthday)) {
            // INVISIBLE hides the badge but keeps its space, so the title's layout does not shift.
            binding.llReport86.tvRvReportRisklevel.setVisibility(View.INVISIBLE);
        }
        // RoundedCorners takes its radius in pixels, so the corner size varies with screen
        // density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(getContext())
                .load(careportinfo.getZhzsimg())
                .centerCrop()
                .apply(options)
                .into(binding.llReport86.ivRvThirdReport);
    }

    /**
     * open detail page require specific segment data
     * 把模块的信息和下标回传
     */
    public final ItemSegmentDataBean buildSegmentData(ArrayList<Slzslist> slztzblist, int property) {
        // Only the name at this index is used; the loop below returns the first entry with that
        // name, so duplicate names resolve to the earliest one.
        String targetName = slztzblist.get(property).getTargetname();
        TraceLogger.log(targetName + property);
        ArrayList<Trlist> combinData = new ArrayList<>();
        // Counts merged ranges so that j - removeNum maps a trlist index to its position in
        // combinData.
        int removeNum = 0;
        for (int i = 0; i < slztzblist.size(); i++) {
            if (targetName.equals(slztzblist.get(i).getTargetname())) {
                ArrayList<Trlist> trlist = slztzblist.get(i).getTrlist();
                // merge neighbouring regions that share a name into one range
                for (int j = 0; j < trlist.size(); j++) {
                    Trlist trlist1;
                    // With ranges A[0,10], A[10,20], B[20,30]: at j=1 the names match, removeNum
                    // becomes 1, and A[0,20] replaces A[0,10]; at j=2, B differs, so the result is
                    // A[0,20], B[20,30].
                    if (j != 0 && combinData.get(j - removeNum - 1).getRegionname().equals(trlist.get(j).getRegionname())) {
                        removeNum += 1;
                        // The Trlist constructor takes the current range's max, the earlier merged
                        // range's min, then the name; the old entry is removed before the merged
                        // one is appended.
                        trlist1 = new Trlist(trlist.get(j).getMaxregion(), combinData.get(j - removeNum).getMinregion(), trlist.get(j).getRegionname());
                        combinData.remove(j - removeNum);
                    } else {
                        trlist1 = (trlist.get(j));
                    }
                    combinData.add(trlist1);
                }
                // Returns after the first matching entry, so later entries with the same name are
                // never merged in.
                TraceLogger.log("i1:" + i);
                return new ItemSegmentDataBean(
                        slztzblist.get(i).getTargetname(), combinData,
                        slztzblist.get(i).getIndexlevel(),
                        slztzblist.get(i).getTargetvalue(),
                        slztzblist.get(i).getTargetstatus(),
                        slztzblist.get(i).getBrainindexdefinition(),
                        slztzblist.get(i).getBrainindexdescription(),
                        slztzblist.get(i).getAnalysizeresult(),
                        slztzblist.get(i).getTargetvar()
                );
            }
        }
        // Reached only when no entry matches, and yields an empty bean.
        return new ItemSegmentDataBean();
    }

    /**
     * Open detail page require segment data
     */
    public final void openDetails(ItemSegmentDataBean itemSegmentDataBean, int position) {
        // The bean travels through preferences rather than as an intent extra, and each tap
        // overwrites the previous value.
        SpUtils.put("BRAIN_PARAMETER_ITEM_DATA", itemSegmentDataBean);
        Intent intent = new Intent(getContext(), BrainParameterDetailsDataActivity.class);
        // The position parameter holds the report uid passed from onSegmentItemClick, not a list
        // position.
        intent.putExtra("TAG", position);
        intent.putExtra("TAG2", measureTime);
        intent.putExtra("TAG3", username);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is read on every resume and is not cleared here, so while it stays true each
        // resume scrolls back to the top.
        if ((Boolean) SpUtils.get("CLICK_REFRESH", false)) {
            binding.nsvThirdReport.scrollTo(0, 0);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        TraceLogger.log("onStop");
    }
}
