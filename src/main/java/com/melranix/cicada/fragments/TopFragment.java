/*
 * Hosts two tabbed pager pages and a row of three filter cells. onAttach resets three stored
 * preference values and loads a cached dictionary. onCreateView lays the cells out in a
 * three-column grid; tapping a cell opens a bottom list built from that dictionary, and the choice
 * is posted as a sticky CodeLabel on EventBus with code 1, 2 or 3. onResume builds the pager, its
 * two page fragments and the tab mediator once per view. onDestroyView clears the same three
 * preference values again.
 */
package com.melranix.cicada.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.dao.bean.dict.DictAGEBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.dict.DictDZBean;
import com.melranix.cicada.dao.bean.dict.DictSexBean;
import com.melranix.cicada.dao.bean.statisticRanking.TopFilterBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import app.core.TraceLogger;
import app.storage.prefs.SpUtils;
import app.callback.CodeLabel;
import app.ui.binding2.FragmentTopBinding;
import app.family.TopRankingFragment;
import app.family.TopPlayerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.interfaces.OnSelectListener;
import app.media.DebouncedItemClickListener;
import app.ranking.adapter.TopFilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class TopFragment extends Fragment {

    public FragmentTopBinding binding;
    public HealthyStockMarketActivity activity;
    /**
     * This context is kept from onAttach and used for the layout manager and every popup builder.
     */
    public Context context;

    public ViewPager2.OnPageChangeCallback pageChangeCallback;
    public TabLayoutMediator tabMediator;

    /**
     * The three cells in order, so positions 0, 1 and 2 are the cases of the click switch.
     */
    public ArrayList<TopFilterBean> filterList;
    /**
     * This may be null, in which case the click handler tries to load it again.
     */
    public DictBean dictionary;

    /**
     * The tab labels in page order. Their count also sets the pager's page count.
     */
    public String[] tabTitles = {"\u73a9\u5bb6\u6392\u884c", "\u64c2\u4e3b\u6392\u884c"};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        filterList = new ArrayList<>();
        filterList.add(new TopFilterBean("\u6027\u522b"));
        filterList.add(new TopFilterBean("\u5e74\u9f84"));
        filterList.add(new TopFilterBean("\u7701\u4efd"));
        // The result is null when no dictionary has been stored yet.
        dictionary = SpUtils.get("DICT_ALL", null);
        // These three values start empty on every attach and are emptied again in onDestroyView.
        SpUtils.put("TOP_SEX", "");
        SpUtils.put("TOP_AGE", "");
        SpUtils.put("TOP_ADDRESS", "");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTopBinding.inflate(inflater);

        activity = (HealthyStockMarketActivity) getActivity();
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle)
                .init();
        BaseQuickAdapter<TopFilterBean, BaseViewHolder> adapter = new TopFilterAdapter(R.layout.item_rv_filter_top, filterList);
        // A span of 3 puts the three cells on one row. It is declared as LinearLayoutManager,
        // which GridLayoutManager extends.
        LinearLayoutManager manager = new GridLayoutManager(context, 3);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvTopFilter.setLayoutManager(manager);
        binding.rvTopFilter.setAdapter(adapter);
        adapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // If no dictionary is cached even after this retry, the tap does nothing.
                if (dictionary == null) {
                    dictionary = SpUtils.get("DICT_ALL", null);
                    if (dictionary == null) {
                        return;
                    }
                }
                // The tapped cell's label is captured so that the selection callback can rewrite
                // it.
                TextView tvFilter = view.findViewById(R.id.tv_top_filter);
                BasePopupView popupView = null;
                List<String> filter = new ArrayList<>();
                com.lxj.xpopup.XPopup.Builder builder;
                switch (position) {
                    case 0:
                        filter.clear();

                        ArrayList<DictSexBean> dictgender = dictionary.getDictgender();
                        for (int j = 0; j < dictgender.size(); j++) {
                            filter.add(dictgender.get(j).getGender_description());
                        }
                        builder = new com.lxj.xpopup.XPopup.Builder(context);
                        // Each tap builds a new popup that is destroyed on dismiss, so the list is
                        // rebuilt from the current dictionary every time.
                        builder.isDestroyOnDismiss(true);
                        popupView = builder.asBottomList("\u8bf7\u9009\u62e9", filter.toArray(new String[filter.size()]), new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        // Index 0 restores the cell's default label and posts code
                                        // 1 with an empty value. Any other index posts the chosen
                                        // text itself.
                                        if (index == 0) {
                                            tvFilter.setText("\u6027\u522b");
                                            // A sticky post keeps the event for subscribers that
                                            // register later. EventBus keeps one sticky event per
                                            // class, so any later CodeLabel post, whatever its
                                            // code, replaces this one.
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CodeLabel(1, ""));
                                        } else {
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CodeLabel(1, text));
                                            tvFilter.setText(text);
                                        }
                                    }
                                });
                        break;
                    case 1:
                        filter.clear();
                        ArrayList<DictAGEBean> dictage = dictionary.getDictage();
                        for (int j = 0; j < dictage.size(); j++) {
                            filter.add(dictage.get(j).getAge_description());
                        }
                        builder = new com.lxj.xpopup.XPopup.Builder(context);
                        builder.isDestroyOnDismiss(true);
                        popupView = builder.asBottomList("\u8bf7\u9009\u62e9", filter.toArray(new String[filter.size()]), new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        // This is the same pattern with code 2: index 0 resets the
                                        // label and posts an empty value.
                                        if (index == 0) {
                                            tvFilter.setText("\u5e74\u9f84");
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CodeLabel(2, ""));
                                        } else {
                                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CodeLabel(2, text));
                                            tvFilter.setText(text);
                                        }
                                    }
                                });
                        break;
                    case 2:
                        filter.clear();
                        ArrayList<DictDZBean> dictaddress = dictionary.getDictaddress();
                        for (int j = 0; j < dictaddress.size(); j++) {
                            filter.add(dictaddress.get(j).getDz_mc());
                        }
                        builder = new com.lxj.xpopup.XPopup.Builder(context);
                        // Only the address list has its height capped, at 1200.
                        builder.maxHeight(1200);
                        builder.isDestroyOnDismiss(true);
                        popupView = builder.asBottomList("\u8bf7\u9009\u62e9", filter.toArray(new String[filter.size()]), new OnSelectListener() {
                                    @Override
                                    public void onSelect(int index, String text) {
                                        // Every index here posts the entry's dz_bm rather than its
                                        // text, and no index resets the label. The index maps
                                        // straight into getDictaddress() because the list was
                                        // built from it in the same order.
                                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CodeLabel(3, dictionary.getDictaddress().get(index).getDz_bm()));
                                        tvFilter.setText(text);
                                    }
                                });
                        break;
                    default:
                        // Positions outside 0 to 2 return before show, so popupView is never null
                        // when it is shown.
                        return;
                }
                popupView.show();

            }
        });

        binding.ivLeft.setOnClickListener(this::onCloseClicked);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TraceLogger.log("ondestroy");
        // Clears the same three values that onAttach reset.
        SpUtils.put("TOP_SEX", "");
        SpUtils.put("TOP_AGE", "");
        SpUtils.put("TOP_ADDRESS", "");

    }

    @Override
    public void onResume() {
        super.onResume();

        // The page fragments, pager and tab mediator are set up once per view, on the first resume
        // after the view is created.
        if (binding.vpTop.getAdapter() != null) {
            return;
        }
        final ArrayList<Fragment> fragments = new ArrayList<>();
        // Page 0 gets TopRankingFragment and page 1 gets TopPlayerFragment, in the same order as
        // tabTitles.
        TopRankingFragment player = new TopRankingFragment();
        TopPlayerFragment master = new TopPlayerFragment();
        fragments.add(player);
        fragments.add(master);

        // Swiping is turned off, so pages change only through the tabs.
        binding.vpTop.setUserInputEnabled(false);
        // -1 is ViewPager2's default offscreen limit, which leaves keeping off-screen pages to
        // RecyclerView.
        binding.vpTop.setOffscreenPageLimit(-1);
        binding.vpTop.setAdapter(new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            public Fragment createFragment(int position) {
                // The instances made above are handed out instead of new ones.
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                // The page count follows the tab titles; the fragments list must hold at least as
                // many entries, or createFragment() goes out of range.
                return tabTitles.length;
            }
        });

        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        };
        binding.vpTop.registerOnPageChangeCallback(pageChangeCallback);
        // The mediator labels each tab through bindTabTitle and keeps tab and page selection in
        // step. attach() throws IllegalStateException if the pager has no adapter yet, so it must
        // come after setAdapter.
        tabMediator = new TabLayoutMediator(binding.tlTop, binding.vpTop, this::bindTabTitle);
        tabMediator.attach();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // Positions run over the adapter's item count, which is tabTitles.length, so this index
        // stays in range.
        tab.setText(tabTitles[position]);
    }

    private void onCloseClicked(View v) {
        // Closes the whole host activity, not just this fragment.
        activity.finish();
    }
}
