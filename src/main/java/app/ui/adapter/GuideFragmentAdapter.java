/*
 * Feeds a ViewPager one GuidePageFragment per guide entry. Each page carries its entry in the
 * fragment arguments and fills its view through GuideRecyclerAdapter.bindPage, so both guide
 * adapters draw the same page.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.melranix.cicada.menu.VersionLeadImgBean;

import java.util.List;

import app.ui.binding2.ItemGuidePageBinding;

/**
 * Pages of the first-run guide for a ViewPager: one fragment per guide entry, showing its picture,
 * title and slogan.
 */
public class GuideFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<VersionLeadImgBean> guideList;

    public GuideFragmentAdapter(FragmentManager fm, List<VersionLeadImgBean> guideList) {
        // With this behaviour only the page on screen reaches the resumed state, and the pages
        // beside it stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is held, not copied, so a change to it shows only after notifyDataSetChanged.
        this.guideList = guideList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made for each position the pager asks for; the base class saves and
        // restores the state of pages it removes.
        return GuidePageFragment.newInstance(guideList.get(position));
    }

    @Override
    public int getCount() {
        return guideList.size();
    }

    /**
     * One guide page; the entry travels in the arguments so the page survives being recreated.
     */
    public static class GuidePageFragment extends Fragment {

        private static final String KEY_GUIDE = "guide";

        public static GuidePageFragment newInstance(VersionLeadImgBean bean) {
            GuidePageFragment fragment = new GuidePageFragment();
            Bundle arguments = new Bundle();
            // putSerializable requires the entry to be Serializable before it can go into the
            // Bundle.
            arguments.putSerializable(KEY_GUIDE, bean);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            ItemGuidePageBinding binding = ItemGuidePageBinding.inflate(inflater, container, false);
            // requireArguments throws if the fragment was made without newInstance, since only
            // newInstance sets the arguments.
            GuideRecyclerAdapter.bindPage(binding, (VersionLeadImgBean) requireArguments().getSerializable(KEY_GUIDE));
            return binding.getRoot();
        }
    }
}
