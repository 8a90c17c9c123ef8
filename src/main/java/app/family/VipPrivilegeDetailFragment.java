/*
 * Shows the detail page of one membership privilege. It is hosted by either
 * ZenMemberPrivilegeActivity or MemberPrivilegeActivity, and the stored POSITION value picks which
 * one. The title, icon URL and privilege id come from the fragment arguments. The id is used to
 * fetch rich-text detail into textView3, and loading-indicator calls are forwarded to whichever
 * host was chosen.
 */
package app.family;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MemberPrivilegeActivity;
import com.melranix.cicada.activity.ZenMemberPrivilegeActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.member.VipPrivilegesDetailBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.kongzue.dialog.R;

import api.CicadaServiceFactory;
import app.listener.NetworkUtils2;
import app.ui.base.BaseFragment;
import app.ui.binding2.FragmentMemberPrivilegeBinding;
import com.zzhoujay.richtext.RichText;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class VipPrivilegeDetailFragment extends BaseFragment {

    public int position;
    public FragmentMemberPrivilegeBinding binding;
    public MemberPrivilegeActivity memberActivity;
    public ZenMemberPrivilegeActivity zenActivity;
    public boolean loaded = false;


    @Override
    public void initParams() {
        // POSITION 0 means the host is ZenMemberPrivilegeActivity and any other value means
        // MemberPrivilegeActivity; the cast fails if the actual host differs. Exactly one of the
        // two activity fields is set.
        position = (int) SpUtils.get("POSITION", 0);
        if (position == 0) {
            zenActivity = (ZenMemberPrivilegeActivity) getActivity();
        } else {
            memberActivity = (MemberPrivilegeActivity) getActivity();
        }
    }

    /**
     * Requests the detail entries for the privilege id and renders them as rich text.
     */
    public final void loadPrivileges(int id) {
        setLoadingState(View.VISIBLE, true);
        CicadaProtocol protocol = CicadaServiceFactory.createCicadaProtocol();
        Call<CicadaResponse<ArrayList<VipPrivilegesDetailBean>>> call = protocol.getVipPrivilegesDetail("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), id);
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<VipPrivilegesDetailBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<VipPrivilegesDetailBean>>> call, Response<CicadaResponse<ArrayList<VipPrivilegesDetailBean>>> response) {
                setLoadingState(View.GONE, true);
                ArrayList<VipPrivilegesDetailBean> responseBean = response.body().getResponsedata();
                VipPrivilegesDetailBean bean;
                // Every entry is rendered into the same view, so only the last one stays visible;
                // an empty list leaves the view as it was.
                for (int i = 0; i < responseBean.size(); i++) {
                    bean = responseBean.get(i);
                    RichText.from(bean.getDetail()).into(binding.textView3);
                }
            }

            @Override
            public void onFail(Throwable t) {
                setLoadingState(View.GONE, true);
                BaseActivity context = (BaseActivity) getActivity();
                String message = t.getMessage();
                if ("LOGGED_ON_OTHER_DEVICE".equals(message)) {
                    context.showLoginDialog(LoginActivity.class);
                } else {
                    showToast(t.getMessage());
                }
            }
        });
    }

    /**
     * Forwards to the host chosen in initParams, so initParams must have run before this is
     * called.
     */
    public void setLoadingState(int state, boolean loading) {
        if (position == 0) {
            zenActivity.setLoadingState(state, loading);
        } else {
            memberActivity.setLoadingState(state, loading);
        }
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        binding = FragmentMemberPrivilegeBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        if (loaded) return;
        setLoadingState(View.VISIBLE, false);
        // Arguments must carry id, title and url.
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        String title = bundle.getString("title");
        String url = bundle.getString("url");
        binding.textView.setText(title);
        Glide.with(this).load(url).into(binding.imageView2);
        // POSITION is read again here: 0 gives white text on the VIP background, any other value
        // gives the member_service_terms color on the SVIP background.
        int pos = (int) SpUtils.get("POSITION", 0);
        if (pos == 0) {
            binding.textView.setTextColor(getResources().getColor(R.color.white));
            binding.background.setImageResource(com.melranix.cicada.R.mipmap.ic_bg_vip);
        } else {
            binding.textView.setTextColor(getResources().getColor(com.ixravia.zenlibrary.R.color.member_service_terms));
            binding.background.setImageResource(com.melranix.cicada.R.mipmap.ic_bg_svip);
        }
        if (NetworkUtils2.isNetworkAvailable(getContext())) loadPrivileges(id);
        else {
            // Without a network no request is made, so the indicator shown above is hidden here.
            setLoadingState(View.GONE, true);
            showToast("暂无网络连接");
        }
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

}
