/*
 * Shows the user's account security options in three lists: account deletion, phone and password,
 * and third-party or email binding. onResume calls loadBindInfo, which fetches the binding status
 * with the stored bearer token and rebuilds all three lists. Item clicks open the matching screen,
 * first storing a mode string in SpUtils under SECURITY_CODE_TYPE or TENCENT_TYPE. Deletion runs
 * as a chain of calls. requestLogOut shows a dialog, and confirming it calls
 * requestLogOutPreCheck. That either shows a second dialog, shows a toast, or calls
 * sendSmsCode(12). sendSmsCode opens the verification screen when the server returns code 200.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.bean.user.UserBindInfo;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.menu.BindingTypeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.CloseAccountDialog;
import app.storage.prefs.SpUtils;
import app.adapter3.BindingTypeAdapter;
import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import app.ui.binding2.AccountSecurityBinding;
import app.widget.toast.core.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AccountSecurityActivity extends BaseActivity {
   /**
    * Holds whichever confirmation dialog was built last. Both builders overwrite it, and the
    * cancel handlers dismiss it.
    */
   public AlertDialog dialog;
    public AccountSecurityBinding binding;
    public BindingTypeAdapter accountAdapter;
    public  BindingTypeAdapter   phoneAndPasswordAdapter;
    public  BindingTypeAdapter thirdPartyAdapter;
    /**
     * Stays null until loadBindInfo succeeds. The click handlers dereference it, but the adapters
     * start with empty lists, so no row can be clicked before it is set.
     */
    public UserBindInfo userBindInfo;
    @Override
    public void initIntentData() {

    }

    @Override
    public void initPresenter() {
        setNetworkTip("账号安全",true);
    }

    @Override
    public void initView() {
   // setLoading checks binding for null because loading state may be set before or after this
   // inflation.
   binding = AccountSecurityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.llTitleBar.titleBar).init();
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.llTitleBar.titleText.setText("账号安全");
        // The three lists share one row layout, but each RecyclerView gets its own
        // LinearLayoutManager, because a RecyclerView refuses a layout manager that is already
        // attached to another one.
        accountAdapter = new BindingTypeAdapter(R.layout.layout_binding_type,new ArrayList<>());
        LinearLayoutManager accountLayoutManager=new LinearLayoutManager(this);
        accountLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAccountList.setLayoutManager(accountLayoutManager);
        binding.rvAccountList.setAdapter(accountAdapter);
        phoneAndPasswordAdapter = new BindingTypeAdapter(R.layout.layout_binding_type,new ArrayList<>());
        LinearLayoutManager phoneLayoutManager=new LinearLayoutManager(this);
        phoneLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAccountList1.setLayoutManager(phoneLayoutManager);
        binding.rvAccountList1.setAdapter(phoneAndPasswordAdapter);

        thirdPartyAdapter = new BindingTypeAdapter(R.layout.layout_binding_type,new ArrayList<>());
        LinearLayoutManager thirdPartyLayoutManager=new LinearLayoutManager(this);
        thirdPartyLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvAccountList2.setLayoutManager(thirdPartyLayoutManager);
        binding.rvAccountList2.setAdapter(thirdPartyAdapter);
    }

    @Override
    public void setListeners() {
       binding.llTitleBar.leftIcon.setOnClickListener(v->{
           onBackClick(v);
       });
        accountAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
              // The account list holds one row, so a click at any position starts the deletion
              // flow.
              requestLogOut();
            }
        });
        phoneAndPasswordAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions follow the order of phoneAndPasswordList in loadBindInfo: 0 is phone
                // binding and 1 is change password.
                switch (position){
                    case 0:
                        // A bound phone goes straight to the change screen. Otherwise the
                        // PHONE_BINDING mode is stored before SecurityCodeActivity opens.
                        if(userBindInfo.isIs_bind_usertel()){
                            openActivity(ChangePhoneNumberActivity.class);
                        }else {
                            SpUtils.put("SECURITY_CODE_TYPE","PHONE_BINDING");
                            openActivity(SecurityCodeActivity.class);
                        }
                        break;
                    case 1:
                        SpUtils.put("SECURITY_CODE_TYPE","CHANGE_PASSWORD");
                        openActivity(SecurityCodeActivity.class);
                        break;

                }
            }
        });
        thirdPartyAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions follow thirdPartyList: 0 is WeChat, 1 is QQ and 2 is email. A bound
                // WeChat or QQ account passes its nickname as the "name" extra.
                switch (position){
                    case 0:
                        if(userBindInfo.isIs_bind_wechat()){
                            SpUtils.put("TENCENT_TYPE","WECHAT_OK");
                            //微信绑定
                            Intent intent = new Intent(AccountSecurityActivity.this, TencentBindingActivity.class);
                            intent.putExtra("name",userBindInfo.getWechat_nick_name());
                            startActivity(intent);
                        }else {
                            SpUtils.put("TENCENT_TYPE","WECHAT_PREPARE");
                            openActivity(TencentBindingActivity.class);
                        }
                        break;
                    case 1:
                        if(userBindInfo.isIs_bind_qq()){
                            SpUtils.put("TENCENT_TYPE","QQ_OK");
                            //QQ绑定
                            Intent intent = new Intent(AccountSecurityActivity.this, TencentBindingActivity.class);
                            intent.putExtra("name",userBindInfo.getQq_nick_name());
                            startActivity(intent);
                        }else {
                            SpUtils.put("TENCENT_TYPE","QQ_PREPARE");
                            openActivity(TencentBindingActivity.class);
                        }
                        break;
                    case 2:
                        // A bound email opens TencentBindingActivity with no "name" extra. An
                        // unbound email goes to SecurityCodeActivity and stores its mode under
                        // SECURITY_CODE_TYPE rather than TENCENT_TYPE.
                        if(userBindInfo.isIs_bind_email()){
                            SpUtils.put("TENCENT_TYPE","EMAILL_BINDING_Ok");
                            //邮箱绑定
                            Intent intent = new Intent(AccountSecurityActivity.this, TencentBindingActivity.class);
                            startActivity(intent);
                        }else {
                            SpUtils.put("SECURITY_CODE_TYPE","EMAILL_BINDING");
                            openActivity(SecurityCodeActivity.class);
                        }
                        break;

                }
            }
        });

    }

    @Override
    public void loadData() {

    }
    private void onBackClick(View v){
        finish();
    }

    /**
     * The token is read from the USER_INFORMATION entry in SpUtils and sent as "Bearer <token>".
     * The spinner stays shown until either callback runs.
     */
    public final void  loadBindInfo(){
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().
              getUserBindInfo("Bearer "+SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<UserBindInfo>>() {
            @Override
            public void onFail(Throwable throwable) {
                setLoading(false);
                // getMessage() may be null, so the literal is compared on the left.
                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserBindInfo>> call, Response<CicadaResponse<UserBindInfo>> response) {
                setLoading(false);
                userBindInfo = response.body().getResponsedata();
             // Fresh lists are built on each success and passed to setList, so a reload replaces
             // the rows instead of appending to them.
             List<BindingTypeBean>  accountList = new ArrayList<>();
             List<BindingTypeBean> phoneAndPasswordList = new ArrayList<>();
             List<BindingTypeBean> thirdPartyList = new ArrayList<>();

             UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION",new UserInformationBean());
             accountList.add(new BindingTypeBean("注销账号","","","提交申请，删除所有数据，永久注销账号",false));
             phoneAndPasswordList.add(new BindingTypeBean("手机绑定","",userBindInfo.isIs_bind_usertel()?"已绑定":"未绑定","",userBindInfo.isIs_bind_usertel()));
                phoneAndPasswordList.add(new BindingTypeBean("修改密码"," "," ","",false));
                // The second argument shows the reward and the third shows the status. For
                // example, with a bound WeChat account and a reward of 10, the row reads "+10投资积分"
                // and "已绑定", and its last flag is true.
                thirdPartyList.add(new BindingTypeBean("微信绑定","+"+userBindInfo.getBind_wechat_reward()+"投资积分",userBindInfo.isIs_bind_wechat()?"已绑定":"未绑定","",userBindInfo.isIs_bind_wechat()));
                thirdPartyList.add(new BindingTypeBean("QQ绑定","+"+userBindInfo.getBind_qq_reward()+"投资积分",userBindInfo.isIs_bind_qq()?"已绑定":"未绑定","",userBindInfo.isIs_bind_qq()));
                thirdPartyList.add(new BindingTypeBean("邮箱绑定","+"+userBindInfo.getBind_email_reward()+"投资积分",userBindInfo.isIs_bind_email()?"已绑定":"未绑定","",userBindInfo.isIs_bind_email()));
                accountAdapter.setList(accountList);
                phoneAndPasswordAdapter.setList(phoneAndPasswordList);
                thirdPartyAdapter.setList(thirdPartyList);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after the user returns from a binding or
        // change screen.
        loadBindInfo();
    }
    /**
     * With visible true the progress view is shown and the children of cclLinearLayout stop taking
     * clicks. With false the progress view is GONE and clicks work again. Nothing happens before
     * binding is inflated.
     */
    public final void  setLoading(boolean visible){
        if (binding!=null){
            binding.svProgress.setVisibility(visible?View.VISIBLE:View.GONE);
            binding.cclLinearLayout.setChildClickable(!visible);
        }
    }
    /**
     * Fetches the server's deletion notice and shows it in the dialog from showLogOutDialog.
     * Confirming that dialog moves on to requestLogOutPreCheck.
     */
    public final void requestLogOut(){
        CicadaServiceFactory.createCicadaProtocol().
                getUserLogOutDescription("Bearer "+SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable throwable) {

                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {

                showLogOutDialog(response.body().getResponsemessage()).show();
                dialog.show();
            }
        });

    }
    public final void  requestLogOutPreCheck(){
        CicadaServiceFactory.createCicadaProtocol().
                getUserLogOutPreDescription("Bearer "+SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable throwable) {

                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
              // Code 300 shows a second warning dialog, whose confirm button still sends the SMS
              // code. Code 404 only shows a toast. Any other code sends the SMS code at once.
              if(response.body().getResponsecode()==300){
                  //提示
                  showPreLogOutDialog(response.body().getResponsemessage()).show();
              }else if (response.body().getResponsecode()==404){
                  ToastUtils.show(response.body().getResponsemessage());
              }else {
             sendSmsCode(12);
              }
            }
        });

    }

    /**
     * Sends a verification code to the contact information stored in USER_INFORMATION. The
     * operation value is passed straight into the request.
     */
    public final void  sendSmsCode(int operation){
        setLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getSendAliSMSCode("Bearer "+SpUtils.get("USER_INFORMATION",new UserInformationBean()).getToken(),SpUtils.get("USER_INFORMATION",new UserInformationBean()).getContactinformation(),operation).
                enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                            @Override
                            public void onFail(Throwable throwable) {
                                setLoading(false);
                                if ("LOGGED_ON_OTHER_DEVICE".equals(throwable.getMessage())) {
                                    showLoginDialog(LoginActivity.class);
                                } else {
                                    postMessage(throwable.getMessage());
                                }
                            }

                            @Override
                            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                                setLoading(false);
                                // Only code 200 moves on. The screen then gets a
                                // FamilyRemoveMemberBean with tag 5 and the stored phone number as
                                // its "TAG" extra. Any other success code just hides the spinner.
                                if (response.body().getResponsecode() == 200) {
                                    ToastUtils.show(response.body().getResponsemessage());
                                    FamilyRemoveMemberBean familyRemoveMemberBean = new FamilyRemoveMemberBean();
                                    familyRemoveMemberBean.setTag(5);
                                    TraceLogger.log(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getContactinformation());
                                    familyRemoveMemberBean.setPhoneNumber(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getContactinformation());
                                    openActivityWithExtra(AddFamilyMembersVerificationActivity.class, "TAG", familyRemoveMemberBean);
                                }
                            }
                        });
    }

    /**
     * The positive button only dismisses the dialog. The passive button confirms deletion and
     * starts the pre-check. The width is 580 units, scaled to the screen by
     * DisplayUtils.scaleWidth.
     */
    public final AlertDialog showLogOutDialog(String message){
        CloseAccountDialog closeAccountDialog = CloseAccountDialog.create(this);
        closeAccountDialog.setWidth(DisplayUtils.scaleWidth(this,580));
        closeAccountDialog.setContent(message);
        closeAccountDialog.setErrorIcon(R.drawable.ic_svg_dialog_warn);
        closeAccountDialog.setPositiveListener(this::onCancelClick);
        closeAccountDialog.setPassiveListener(this::onConfirmLogOut);
        dialog = closeAccountDialog.build();
        return dialog;
    }
    private void onConfirmLogOut(View v){
        requestLogOutPreCheck();
    }

    /**
     * Same layout as the deletion dialog, but the positive button dismisses it and the passive
     * button sends SMS code 12.
     */
    public final AlertDialog showPreLogOutDialog(String message){
        CloseAccountDialog closeAccountDialog = CloseAccountDialog.create(this);
        closeAccountDialog.setWidth(DisplayUtils.scaleWidth(this,580));
        closeAccountDialog.setContent(message);
        closeAccountDialog.setErrorIcon(R.drawable.ic_svg_dialog_warn);
        closeAccountDialog.setPositiveListener(this::onCancelPreLogOut);
        closeAccountDialog.setPassiveListener(this::onConfirmPhoneBind);
        dialog = closeAccountDialog.build();
        return dialog;
    }
    private void onCancelPreLogOut(View v){
        // dialog refers to the pre-check dialog here, because showPreLogOutDialog stored it just
        // before showing it.
        dialog.dismiss();
    }
    private void onConfirmPhoneBind(View v){
        sendSmsCode(12);
    }
    private void onCancelClick(View v){
        dialog.dismiss();
    }
}
