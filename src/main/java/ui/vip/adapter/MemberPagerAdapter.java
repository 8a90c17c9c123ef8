/*
 * Backs a classic ViewPager with fragments and tab titles supplied by the caller and matched by
 * index: page n shows fragments[n] under titles[n].
 */
package ui.vip.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MemberPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Fragment> fragments;
    public ArrayList<String> titles;


    public MemberPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Because super is not called, FragmentPagerAdapter never detaches the fragment, so every page
     * that has been visited stays attached with its view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //Viewpage滑动时不销毁fragment
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or looking up a page title throws
        // IndexOutOfBoundsException.
        return titles.get(position);
    }
}
