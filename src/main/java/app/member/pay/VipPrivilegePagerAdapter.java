/*
 * Splits VIP privilege icons into at most two pages by sortno and builds one PrivilegeListFragment
 * per non-empty page when constructed. Each fragment gets its page's icons as an argument rather
 * than through its constructor. With sortno 1 to 6, page one holds 1 to 4 and page two holds 5 and
 * 6, each in input order.
 */
package app.member.pay;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentPagerAdapter;

import app.family.PrivilegeListFragment;

import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;

import java.util.ArrayList;

/**
 * 会员特权分页适配器：sortno 不大于 4 的为第一页，其余为第二页
 */
public class VipPrivilegePagerAdapter extends FragmentPagerAdapter {
    public ArrayList<PrivilegeListFragment> fragments;
    public ArrayList<ArrayList<VipPrivilegesIconBean>> sections = new ArrayList<>();

    public VipPrivilegePagerAdapter(FragmentManager fm, ArrayList<VipPrivilegesIconBean> vipPrivilegesIconList) {
        super(fm);
        ArrayList<PrivilegeListFragment> list = new ArrayList<>();
        ArrayList<VipPrivilegesIconBean> sortnoInfo1 = new ArrayList<>();
        ArrayList<VipPrivilegesIconBean> sortnoInfo2 = new ArrayList<>();

        for (int i = 0; i < vipPrivilegesIconList.size(); i++) {
            if (vipPrivilegesIconList.get(i).getSortno() <= 4) {
                sortnoInfo1.add(vipPrivilegesIconList.get(i));
            } else {
                sortnoInfo2.add(vipPrivilegesIconList.get(i));
            }
        }

        // Empty groups are dropped, so an input with no icons yields no pages at all.
        if (sortnoInfo1.size() > 0) {
            sections.add(sortnoInfo1);
        }
        if (sortnoInfo2.size() > 0) {
            sections.add(sortnoInfo2);
        }

        for (int i = 0; i < sections.size(); i++) {
            PrivilegeListFragment privilegeListFragment = new PrivilegeListFragment();
            Bundle privilegeBundle = new Bundle();
            // Each page's section is stored under the key menu. ArrayList is Serializable, which
            // putSerializable requires.
            privilegeBundle.putSerializable("menu", sections.get(i));
            privilegeListFragment.setArguments(privilegeBundle);
            list.add(privilegeListFragment);
        }
        fragments = list;
    }

    /**
     * Hands back the fragment built in the constructor, so position must be below getCount().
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
