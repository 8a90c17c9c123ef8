/*
 * Serves a ViewPager2 from the ready-made fragments in the public fragments field: each page index
 * returns the fragment at that index, and the page count is the list's size.
 */
package app.group.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class GroupFragmentAdapter extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments;

    public GroupFragmentAdapter(@NonNull FragmentActivity fragmentActivity,ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments =fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

}
