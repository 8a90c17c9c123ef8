/*
 * Shows the privilege icons passed in the "menu" argument as a 4-column grid. Tapping an enabled
 * icon saves a position under ICON_POSITION_FAMILY and opens the privilege screen, but only when
 * the network is connected and the tap is not a fast repeat. initParams has to fill privileges
 * before createContentView builds the grid; without a list, no adapter is attached.
 */
package app.family;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.MemberPrivilegeActivity;
import com.melranix.cicada.dao.bean.member.VipPrivilegesIconBean;

import app.ui.base.BaseFragment;
import app.listener.ClickUtils;
import app.listener.NetworkUtils2;
import app.ui.binding2.FragmentMenuBinding;
import ui.vip.adapter.VipPrivilegesMemberAdapter;
import app.storage.prefs.SpUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class PrivilegeListFragment extends BaseFragment {

    public FragmentMenuBinding binding;
    /**
     * Read from the arguments in initParams and shared with the adapter, so indexes in the click
     * handler match the grid.
     */
    public ArrayList<VipPrivilegesIconBean> privileges;
    public VipPrivilegesMemberAdapter adapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {

        this.binding = FragmentMenuBinding.inflate(inflater);
        if(privileges != null) {
            binding.rvMenu.setLayoutManager(new GridLayoutManager(getContext(), 4));
            adapter = new VipPrivilegesMemberAdapter(R.layout.item_rv_fragment_member, privileges);
            binding.rvMenu.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            for (int i = 0; i < privileges.size(); i++) {
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                        // Taps on items whose getIsenabled() is not 1 are ignored.
                        if (privileges.get(i).getIsenabled() == 1) {
                            if (NetworkUtils2.isNetworkConnected(getContext())) {
                                if (!ClickUtils.isFastClick()) {
                                    // With fewer than 4 items, the saved value is sortno minus 1;
                                    // otherwise it is the tapped index. For example, two items
                                    // with sortno 3 and 5: tapping the second saves 4.
                                    SpUtils.put("ICON_POSITION_FAMILY", privileges.size() < 4 ? privileges.get(i).getSortno() - 1 : i);
                                    startActivity2(MemberPrivilegeActivity.class);
                                }
                            } else {
                                // With no connection, a toast asks the user to check the network,
                                // and nothing is saved or opened.
                                showToast("请检查网络是否连接，然后重试");
                            }
                        }
                    }
                });
            }
        }
        return binding.getRoot();
    }


    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        // Reads the serialized list stored under "menu"; if that key is absent, privileges stays
        // null and the grid is not built.
        privileges = (ArrayList<VipPrivilegesIconBean>) getArguments().getSerializable("menu");
    }

}
