/*
 * Splits VIP privilege icons into at most two pages by sortno and builds one PrivilegeGridFragment
 * per non-empty page up front. Items keep their input order within a page. With sortno 1 to 6,
 * page one holds 1 to 4 and page two holds 5 and 6; if every sortno is 4 or less, there is a
 * single page.
 */
package app.member.pay;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.family.PrivilegeGridFragment;

import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;

import java.util.ArrayList;

/**
 * 会员特权分页适配器：sortno 不大于 4 的为第一页，其余为第二页
 */
public class VipPrivilegeListPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<PrivilegeGridFragment> fragments;
    public ArrayList<ArrayList<VipPrivilegesIconBean>> sections = new ArrayList<>();

    public VipPrivilegeListPagerAdapter(FragmentManager fm, ArrayList<VipPrivilegesIconBean> vipPrivilegesIconList) {
        super(fm);
        ArrayList<PrivilegeGridFragment> list = new ArrayList<>();
        ArrayList<VipPrivilegesIconBean> sortnoInfo1 = new ArrayList<>();
        ArrayList<VipPrivilegesIconBean> sortnoInfo2 = new ArrayList<>();

        for (int i = 0; i < vipPrivilegesIconList.size(); i++) {
            if (vipPrivilegesIconList.get(i).getSortno() <= 4) {
                sortnoInfo1.add(vipPrivilegesIconList.get(i));
            } else {
                sortnoInfo2.add(vipPrivilegesIconList.get(i));
            }
        }

        // Empty groups are dropped, so an empty input gives zero pages and getCount returns 0.
        if (sortnoInfo1.size() > 0) {
            sections.add(sortnoInfo1);
        }
        if (sortnoInfo2.size() > 0) {
            sections.add(sortnoInfo2);
        }

        for (int i = 0; i < sections.size(); i++) {
            // The fragment keeps its section in its arguments as well, for when it is recreated.
            list.add(new PrivilegeGridFragment(sections.get(i)));
        }
        fragments = list;
    }

    /**
     * Returns the prebuilt instance instead of creating one, so position must be below getCount().
     */
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
