/*
 * Shows a knowledge screen with a row of five category tabs above a sideways menu list and a
 * vertical question list, all filled from lists built in code. initPresenter builds the data,
 * initView inflates the binding and attaches adapters, loadData builds the tabs and links them
 * with the menu list both ways, and setListeners wires clicks to other screens. The tabs and menu
 * list stay in step through the shared layoutManager, the isScrolling flag and the tabPositions
 * table. A tab click jumps the list to its group's first item, and a user scroll moves the tab
 * highlight to the group in view. Each step reads fields set by the one before, so that order must
 * hold.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.zenKnowledge.ZenKnowledgeMenuBean;
import com.melranix.cicada.dao.bean.zenKnowledge.ZenKnowledgeQuestionBean;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import adapter.KnowledgeHotAdapter;
import adapter.KnowledgeMenuAdapter;
import adapter.TabLayoutUtils;
import app.ui.binding2.ActivityZenKnowledgeBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class ZenKnowledgeActivity extends BaseActivity {


    /**
     * The order here must match the group order of menuBeans and of tabPositions, because a tab
     * index is used directly as an index into tabPositions.
     */
    public String[] tabTitles = new String[]{"测量", "冥想", "健康股市", "报告", "积分"};

    public ArrayList<ZenKnowledgeMenuBean> menuBeans;
    public ArrayList<ZenKnowledgeQuestionBean> questionBeans;
    public KnowledgeMenuAdapter menuAdapter;
    public KnowledgeHotAdapter questionAdapter;

    public LinearLayoutManager layoutManager;
    public boolean isScrolling=false; // 列表是否正在滚动
    /**
     * The entries come from the group sizes 4, 2, 3, 4 and 3 built in initPresenter: 0, 0+4=4,
     * 4+2=6, 6+3=9 and 9+4=13. The table must stay ascending and hold one entry per tab, so
     * changing a group's size means updating these offsets.
     */
    public int[] tabPositions=new int[]{0,4,6,9,13}; // 每个tab分类在菜单列表中应滚动到的位置

    public ActivityZenKnowledgeBinding binding;

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        // Sixteen menu items in five consecutive groups, one group per tab; items must stay
        // grouped and in tab order for tabPositions to point at each group's first item.
        menuBeans=new ArrayList<>();
        //测量：4个
        menuBeans.add(new ZenKnowledgeMenuBean("测量","只需6分钟，玩转脑状态测量！"));
        menuBeans.add(new ZenKnowledgeMenuBean("测量1","只需6分钟，玩转脑状态测量！"));
        menuBeans.add(new ZenKnowledgeMenuBean("测量2","只需6分钟，玩转脑状态测量！"));
        menuBeans.add(new ZenKnowledgeMenuBean("测量3","只需6分钟，玩转脑状态测量！"));
        //冥想：2个
        menuBeans.add(new ZenKnowledgeMenuBean("冥想","15分钟，快速恢复大脑活力！"));
        menuBeans.add(new ZenKnowledgeMenuBean("冥想1","15分钟，快速恢复大脑活力！"));
        //健康股市：3个
        menuBeans.add(new ZenKnowledgeMenuBean("健康股市","我有一个躺着赚钱的方法！"));
        menuBeans.add(new ZenKnowledgeMenuBean("健康股市1","我有一个躺着赚钱的方法！"));
        menuBeans.add(new ZenKnowledgeMenuBean("健康股市2","我有一个躺着赚钱的方法！"));
        //报告：4个
        menuBeans.add(new ZenKnowledgeMenuBean("报告","查阅我的脑能力！"));
        menuBeans.add(new ZenKnowledgeMenuBean("报告1","查阅我的脑能力！"));
        menuBeans.add(new ZenKnowledgeMenuBean("报告2","查阅我的脑能力！"));
        menuBeans.add(new ZenKnowledgeMenuBean("报告3","查阅我的脑能力！"));

        //积分：3个
        menuBeans.add(new ZenKnowledgeMenuBean("积分","一分耕耘一分收获！"));
        menuBeans.add(new ZenKnowledgeMenuBean("积分2","一分耕耘一分收获！"));
        menuBeans.add(new ZenKnowledgeMenuBean("积分3","一分耕耘一分收获！"));

        questionBeans=new ArrayList<>();
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
        questionBeans.add(new ZenKnowledgeQuestionBean("大脑健康指标速通","快速成为大脑健康专家，守护您和家人的健康生活...\n"));
    }

    @Override
    public void initView() {
        // Every later method reaches views through this binding, so initView must run before
        // loadData and setListeners.
        binding = ActivityZenKnowledgeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());


        // Makes the status bar transparent with dark icons, pads the title bar below it, and hides
        // the navigation bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();
        binding.titleBar.titleText.setVisibility(View.INVISIBLE);
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);


        //menu
        menuAdapter = new KnowledgeMenuAdapter(R.layout.item_rv_zen_knowledge_menu, menuBeans);

        // Kept as a field because both the tab click handler and onScrolled use it, one to jump to
        // a position and the other to read the visible positions; horizontal orientation turns the
        // menu into a sideways strip.
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.menuList.setLayoutManager(layoutManager);
        binding.menuList.setAdapter(menuAdapter);

        //question
        questionAdapter = new KnowledgeHotAdapter(R.layout.item_rv_zen_knowledge_question, new ArrayList());

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        binding.questionList.setLayoutManager(linearLayoutManager);
        binding.questionList.setAdapter(questionAdapter);

    }

    @Override
    public void loadData() {
        for (String string : tabTitles) {
            TabLayout.Tab tabB = binding.tabLayout.newTab();
            View tabItemView = LayoutInflater.from(ZenKnowledgeActivity.this).inflate(R.layout.item_tablayout_zenknowledge_menu, null);
            ((TextView) tabItemView.findViewById(R.id.tv_tab_zenknowledge_menu)).setText(string);

            tabB.setCustomView(tabItemView);
            binding.tabLayout.addTab(tabB);
        }
        // Scrollable mode lets the five custom tabs run past the screen width instead of being
        // squeezed to fit.
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        TabLayoutUtils.bindTabClick(binding.tabLayout, new TabLayoutUtils.TabClickListener() {
            @Override
            public void onTabClick(int position) {
                // Clicks are ignored while the list is still moving, so a tab tap cannot fight a
                // drag or fling in progress. An offset of 0 puts the group's first item at the
                // list's start, so tab 3 jumps to item 9.
                if (!isScrolling){
                    layoutManager.scrollToPositionWithOffset(tabPositions[position], 0);
                }
            }
        });

        binding.menuList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both dragging and settling count as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The tab highlight follows the list only while isScrolling is true, that is,
                // between the end of an idle state and the next one.
                if (isScrolling) {
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    int lastPosition = layoutManager.findLastVisibleItemPosition();
                    int tabPosition=0;
                    // Reaching the last item selects the final tab even when item 13 is not
                    // leftmost, because a short last group may leave the list unable to scroll
                    // that far.
                    if (lastPosition==menuBeans.size()-1) { //滚动到末尾
                        tabPosition=tabPositions.length-1;
                    }else if (firstPosition==tabPositions[tabPositions.length-1]) { //滚动到最后一个position
                        tabPosition=tabPositions.length-1;
                    }else{
                        // Finds the group whose range, from tabPositions[i] up to but not
                        // including tabPositions[i+1], holds the first visible item. For first
                        // item 7, i=0 and i=1 fail, then 7>6 and 7<9 pick tab 2. If nothing
                        // matches, such as a position of -1 when no item is visible, tab 0 stays.
                        for (int i = 0; i < tabPositions.length-1; i++) {
                            if ( firstPosition==tabPositions[i]  ||
                                    (firstPosition>tabPositions[i] && firstPosition<tabPositions[i+1]) ) {
                                tabPosition=i;
                                break;
                            }
                        }
                    }
                    // Offset 0f puts the indicator fully on the tab, and true also updates which
                    // tab's text is styled as selected.
                    binding.tabLayout.setScrollPosition(tabPosition, 0f, true);
                }
            }
        });

    }

    @Override
    public void setListeners() {
        // The adapter listeners below need the adapters built in initView, so this method must run
        // after it.
        binding.titleBar.leftIcon.setOnClickListener(v -> onBackClick(v));
        binding.searchLayout.setOnClickListener(v -> onSearchClick(v));
        binding.moreText.setOnClickListener(v -> onQuestionClick(v));
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onMenuItemClick(adapter,view,position));
        questionAdapter.setOnItemClickListener((adapter, view, position) -> onQuestionItemClick(adapter,view,position));

    }

    private void onBackClick(View v) {
        finish();
        // The animation pair must follow finish() so that it applies to this exit.
        overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
    }

    private void onSearchClick(View view) {
        openActivity(ZenKnowledgeSearchActivity.class);
    }

    private void onQuestionClick(View view) {
        openActivity(ZenKnowledgeQuestionActivity.class);
    }

    /**
     * Both item handlers open the same explain screen and pass no position, so the tapped item
     * does not reach that screen.
     */
    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        openActivity(ZenKnowledgeExplainActivity.class);
    }

    private void onQuestionItemClick(BaseQuickAdapter adapter, View view, int position) {
        openActivity(ZenKnowledgeExplainActivity.class);
    }


}
