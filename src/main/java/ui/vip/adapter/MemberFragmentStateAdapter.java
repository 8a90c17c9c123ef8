/*
 * Feeds a ViewPager2 from a list of fragments built by the caller. The page count is the list
 * size, and position n returns the n-th fragment.
 */
package ui.vip.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class MemberFragmentStateAdapter extends FragmentStateAdapter {
    public ArrayList<Fragment> fragments;

    /**
     * @param fragmentActivity    FragmentActivity
     *                            Initializes a {@link FragmentStateAdapter} with the Fragments provided
     */
    public MemberFragmentStateAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        // Returns the caller's existing instance rather than building one, so the same object
        // comes back each time the pager asks for this position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
