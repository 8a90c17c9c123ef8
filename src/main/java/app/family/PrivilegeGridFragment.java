/*
 * Shows privilege icons in a four-column grid and opens the privilege detail screen when an
 * enabled icon is tapped. The list comes either from the constructor, which also copies it into
 * the arguments, or, after the system recreates the fragment, from those arguments in initParams.
 */
package app.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.ZenMemberPrivilegeActivity;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;

import app.listener.ClickUtils;
import app.listener.NetworkUtils2;
import app.ui.base.BaseFragment;
import app.ui.binding2.ZenMenuBinding;
import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import ui.vip.adapter.VipPrivilegesMemberIconAdapter;

import java.util.ArrayList;

public class PrivilegeGridFragment extends BaseFragment {
    public ZenMenuBinding binding;
    public ArrayList<VipPrivilegesIconBean> privileges;
    public VipPrivilegesMemberIconAdapter adapter;

    public static ArrayList getPrivileges(PrivilegeGridFragment fragment) {
        return fragment.privileges;
    }

    @Override
    public void initViews() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        binding = ZenMenuBinding.inflate(inflater);
        // Without privileges the grid is left empty, with no adapter and no click listener.
        if(privileges != null){
            binding.rvZenMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new VipPrivilegesMemberIconAdapter(R.layout.item_rv_fragment_member, privileges);
            binding.rvZenMenu.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    // Taps on items whose isenabled is not 1 do nothing. Enabled items also need a
                    // network connection, and rapid repeat taps are dropped by ClickUtils.
                    if(privileges.get(position).getIsenabled()==1){
                            if(NetworkUtils2.isNetworkAvailable(getContext())){
                                if(!ClickUtils.isFastClick()){
                                    // 权益少于4个时按排序号定位，否则按条目位置定位。
                                    SpUtils.put("ICON_POSITION_ZEN", privileges.size()<4 ? (privileges.get(position).getSortno()-1) : (position));
                                    startActivity2(ZenMemberPrivilegeActivity.class);
                                }
                            }else {
                                showToast("请检查网络是否连接，然后重试");
                            }
                    }
                }
            });
        }
        return binding.getRoot();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        // A fragment that the system recreates takes its privileges from the arguments.
        if (privileges == null && getArguments() != null) {
            // The null check keeps a list passed through the constructor instead of replacing it
            // with the copy read back from the arguments.
            privileges = (ArrayList<VipPrivilegesIconBean>) getArguments().getSerializable("privileges");
        }
    }

    /**
     * The framework needs this no-argument constructor to recreate the fragment; the privileges
     * then come from the arguments.
     */
    public PrivilegeGridFragment() {
    }

    /**
     * The list goes both into the field for immediate use and into the arguments, which survive
     * recreation.
     */
    public PrivilegeGridFragment(ArrayList<VipPrivilegesIconBean> privileges) {
        this.privileges = privileges;
        Bundle args = new Bundle();
        args.putSerializable("privileges", privileges);
        setArguments(args);
    }
}
