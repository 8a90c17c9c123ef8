/*
 * Shows the signed-in user's credit summary above four lists: a three-column grid of earning
 * tools, one permission row, three credit entries and one privilege entry. initPresenter reads the
 * stored user and builds every list. initView binds each list to its RecyclerView, so the lists
 * must already exist. loadData then fetches the credit index using the user's token and uid and
 * writes four of its fields into text views. setListeners attaches an item click only to the
 * credit list, mapping positions 0 to 2 onto three detail screens.
 */
package com.melranix.cicada.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.integral.CommonToolsPermissionBean;
import com.melranix.cicada.dao.bean.integral.UserCreditsIndex;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.CommonToolsBean;
import com.gyf.immersionbar.ImmersionBar;

import app.storage.prefs.SpUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import api.CicadaServiceFactory;
import app.integral.CommonToolsAdapter;
import app.integral.CommonToolsPermissionAdapter;
import app.ui.binding2.ActivityMyIntegralBinding;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class MyIntegralActivity extends BaseActivity {
    public ActivityMyIntegralBinding binding;
    /**
     * Filled in initPresenter; the order of creditItemList is the position order that onItemClick
     * switches on.
     */
    public ArrayList<CommonToolsBean> commonToolsList,creditItemList,privilegeItemList;
    /**
     * Written fully qualified because the imported CommonToolsAdapter is a different class with
     * the same simple name, used for the credit and privilege lists.
     */
    public app.adapter3.CommonToolsAdapter commonToolsAdapter;
    public CommonToolsAdapter creditAdapter;
    public ArrayList<CommonToolsPermissionBean> permissionList;

    /**
     * Set from SpUtils in initPresenter; loadUserCredits reads its token and uid, so it must be
     * non-null by then.
     */
    public UserInformationBean userInfo;

    @Override
    public void loadData() {
        loadUserCredits();
    }

    /**
     * Enqueues the credit-index request asynchronously; the views change only inside the
     * callbacks. Only the exact message LOGGED_ON_OTHER_DEVICE leads to the login dialog; every
     * other failure is posted as a message.
     */
    public final void loadUserCredits(){

        // The first argument is an authorization value: the literal "Bearer " followed by the
        // stored token.
        CicadaServiceFactory.createCicadaProtocol().getUserCreditsIndex(
                "Bearer " + userInfo.getToken(),userInfo.getUid()
        ).enqueue(new CicadaCallBack<CicadaResponse<UserCreditsIndex>>() {
            @Override
            public void onFail(Throwable e) {
                // getMessage() may be null, so the comparison is made on the constant and a failure
                // that carries no message falls through to the else branch.
                if("LOGGED_ON_OTHER_DEVICE".equals(e.getMessage())){
                    showLoginDialog(LoginActivity.class);
                }else{
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserCreditsIndex>> call, Response<CicadaResponse<UserCreditsIndex>> response) {
                // The payload sits inside the CicadaResponse wrapper, and its four fields feed the
                // four text views below.
                UserCreditsIndex userCreditsIndex =
                        response.body().getResponsedata();

                // A fixed label followed by the health-credit total, shown in a single text view.
                binding.tvMyIntegralTotal.setText("我的健康总积分  " + userCreditsIndex.getHealthcredits());
                // Concatenating with a string literal passes setText a String, so the value is
                // shown as text; if the getter returns an int, passing it directly would select
                // the resource-id overload instead.
                binding.tvMyIntegralExchangecredits.setText("" + userCreditsIndex.getExchangecredits());
                binding.tvMyIntegralItem.setText(userCreditsIndex.getCreditsdescription());
                binding.tvMyIntegralVip.setText(userCreditsIndex.getViplevel());

            }
        });
    }

    @Override
    public void initView() {
        binding = ActivityMyIntegralBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.llTitleBar)
                .init();

        // GridLayoutManager extends LinearLayoutManager, which is why it fits this declared type;
        // with 3 columns and vertical orientation, the three tools fill exactly one row.
        commonToolsAdapter = new app.adapter3.CommonToolsAdapter(R.layout.item_rv_my_common_tools,commonToolsList);
        LinearLayoutManager manager1 = new GridLayoutManager(this,3);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvMyIntegralTitle.setLayoutManager(manager1);
        binding.rvMyIntegralTitle.setAdapter(commonToolsAdapter);

        // i.   权限项
        CommonToolsPermissionAdapter adapter1 = new CommonToolsPermissionAdapter(R.layout.item_rv_myintegral_permission,permissionList);
        // A vertical list holding the single permission entry built in initPresenter.
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvMyIntegralPermission.setLayoutManager(manager2);
        binding.rvMyIntegralPermission.setAdapter(adapter1);

        //ii.  积分项
        creditAdapter = new CommonToolsAdapter(R.layout.item_rv_myintegral_item2,creditItemList);
        // creditAdapter is kept in a field, not a local, because setListeners attaches the click
        // handler to it later.
        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        manager3.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvMyIntegralItem2.setLayoutManager(manager3);
        binding.rvMyIntegralItem2.setAdapter(creditAdapter);

        //iii. 特权项
        CommonToolsAdapter adapter3 = new CommonToolsAdapter(R.layout.item_rv_myintegral_item2,privilegeItemList);
        // Reuses the credit list's adapter class and item layout, but it stays local and gets no
        // click handler.
        LinearLayoutManager manager5 = new LinearLayoutManager(this);
        manager5.setOrientation(LinearLayoutManager.VERTICAL);

        binding.rvMyIntegralItem3.setLayoutManager(manager5);
        binding.rvMyIntegralItem3.setAdapter(adapter3);
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        // This needs initView to have run first; otherwise creditAdapter is still null here.
        creditAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {

        // Reads the stored user under the key USER_INFORMATION, with null as the default when
        // nothing is stored.
        userInfo = SpUtils.get("USER_INFORMATION",null);

        commonToolsList = new ArrayList<>();
        // Three entries, one for each column of the grid, so they fill a single row.
        commonToolsList.add(new CommonToolsBean(R.drawable.ic_svg_jiankang,0,"消费得积分",""));
        commonToolsList.add(new CommonToolsBean(R.mipmap.bg_myintegral_challenge,0,"挑战赢积分",""));
        commonToolsList.add(new CommonToolsBean(R.mipmap.bg_myintegral_share,0,"分享赚积分",""));

        permissionList = new ArrayList<>();
        // The description embeds the zen_coin string resource, so that wording comes from the
        // app's resources rather than being fixed here.
        permissionList.add(new CommonToolsPermissionBean(R.mipmap.bg_myintegral_permission,"脑状态测量默认抵扣","扣除的"+getResources().getString(R.string.zen_coin)+"将重新转换为健康积分"));


        creditItemList = new ArrayList<>();
        // The order here sets the click mapping: position 0 opens IntegralDetailActivity, 1 opens
        // ConvertRecordActivity and 2 opens CreditsMarketActivity.
        creditItemList.add(new CommonToolsBean(R.mipmap.bg_myintegral_detail,0,"积分明细",""));
        creditItemList.add(new CommonToolsBean(R.mipmap.bg_myintegral_record,0,"兑换记录",""));
        creditItemList.add(new CommonToolsBean(R.mipmap.bg_myintegral_store,0,"积分商城",""));

        privilegeItemList = new ArrayList<>();
        privilegeItemList.add(new CommonToolsBean(R.mipmap.bg_myintegral_market,0,"我的特权",""));

    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Maps a tapped position of the credit list to a screen class. For example, tapping the third
     * row gives position 2, which opens CreditsMarketActivity.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Class<? extends Activity> cls = null;
        switch (position){
            case 0:
                cls = IntegralDetailActivity.class;
                break;
            case 1:
                cls = ConvertRecordActivity.class;
                break;
            case 2:
                cls = CreditsMarketActivity.class;
                break;
            default:
                // Any position outside 0 to 2 returns here, so openActivity is never handed a null
                // class.
                return;
        }
        openActivity(cls);
    }

}
