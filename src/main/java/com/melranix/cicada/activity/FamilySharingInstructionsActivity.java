/*
 * Shows a notice the user must read before confirming one of five family actions, chosen by the
 * tag of the FamilyRemoveMemberBean passed under the intent extra "TAG": 0 creates a family, 1
 * shares the user's service with it, 2 removes a member, 3 leaves the family and 4 requests an SMS
 * code before deleting the family. The tag sets the title, bar colour, notice text category and
 * button label. A background countdown keeps the confirm button disabled for ten seconds. Each
 * action sends an authenticated request using the token and ids stored under USER_INFORMATION,
 * showing a loading state until the callback arrives.
 */
package com.melranix.cicada.activity;

import android.os.Handler;
import com.blankj.utilcode.util.GsonUtils;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolContentBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.ui.binding2.FamilySharingInstructionsBinding;
import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.SafeClickListener;
import app.toast.ToastUtils2;
import com.zzhoujay.richtext.RichText;
import app.storage.prefs.SpUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * loadData, initView and the confirm listener all read removeMember.getTag(), so initPresenter
 * must have filled removeMember before any of them runs, or they fail on a null field.
 */
public class FamilySharingInstructionsActivity extends BaseActivity {

    public FamilySharingInstructionsBinding binding;
    /**
     * Seconds left before the confirm button is enabled; the worker thread started by
     * startCountdown decrements it from 10 to 0, and the handler reads it to build the label.
     */
    public long countdown = 10;
    public KnowledgeSchoolContentBean knowledgeContent;
    /**
     * Carries the action tag and, for removal, the uid of the member to remove; sendSmsCode
     * changes its tag and forwards it to the verification screen.
     */
    public FamilyRemoveMemberBean removeMember;

    @Override
    public void initIntentData() {

    }

    @Override
    public void loadData() {
        // Knowledge content category depends on the family action
        int classify = 0;
        // Tags 0 and 1 fetch category 61 and tags 2 to 4 fetch category 62; any other tag returns
        // without a request, so the rich text area stays empty.
        switch (removeMember.getTag()) {
            case 0:
            case 1:
                classify = 61;
                break;
            case 2:
            case 3:
            case 4:
                classify = 62;
                break;
            default:
                return;
        }
        loadKnowledgeContent(classify);
    }

    @Override
    public void initPresenter() {
        // The bean is taken from the intent extra "TAG" and logged as JSON; a missing extra leaves
        // removeMember null.
        removeMember = (FamilyRemoveMemberBean) getIntent().getSerializableExtra("TAG");
        TraceLogger.log(GsonUtils.toJson(removeMember));
    }

    @Override
    public void initView() {
        binding = FamilySharingInstructionsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.titleBar.titleBar)
                .init();
        // The title bar gets a white back icon and white title text, with the right icon hidden
        // but still taking its space.
        binding.titleBar.leftIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_svg_left_white));
        binding.titleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.titleBar.titleText.setTextColor(getResources().getColor(R.color.white));

        // Tags 0 and 1 share a title and the family_instructions colour, while tags 2 to 4 each
        // get their own title on family_instructions_two; other tags keep the layout's defaults.
        switch (removeMember.getTag()) {
            case 0:
                binding.titleBar.titleText.setText("家庭会员共享服务需知");
                binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.family_instructions));
                break;
            case 1:
                binding.titleBar.titleText.setText("家庭会员共享服务需知");
                binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.family_instructions));
                break;
            case 2:
                binding.titleBar.titleText.setText("家庭成员删除需知及免责声明");
                binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                break;
            case 3:
                binding.titleBar.titleText.setText("退出家庭需知及免责声明");
                binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                break;
            case 4:
                binding.titleBar.titleText.setText("删除家庭需知及免责声明");
                binding.titleBar.titleBar.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                break;
        }

        // The countdown starts once the views exist, because its handler writes to
        // binding.createFamilyText.
        startCountdown();

    }

    @Override
    public void setListeners() {
        // Back only closes this screen; no request is made.
        binding.titleBar.leftIcon.setOnClickListener(this::onBackClick9);

        binding.createFamilyText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The action runs only when the button is enabled, which startCountdown allows
                // after the countdown ends, and SafeClickListener sits between the tap and this
                // switch.
                switch (removeMember.getTag()) {
                    case 0:
                        createFamily();
                        break;
                    case 1:
                        shareServiceToFamily();
                        break;
                    case 2:
                        removeMemberFromFamily();
                        break;
                    case 3:
                        leaveFamily();
                        break;
                    case 4:
                        // Tag 4 does not delete the family here; it first asks for an SMS code
                        // with type 2, and sendSmsCode then passes on to the verification screen.
                        sendSmsCode(2);
                        break;
                }
            }
        });
    }

    private void onBackClick9(View view) {
        finish();
    }

    public final void createFamily() {

        showLoading(true);

        CicadaServiceFactory.createCicadaProtocol().getCreateMyFamily("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);
                // Only responsecode 200 counts as success; any other code just shows the server
                // message and keeps this screen open.
                if (response.body().getResponsecode() == 200) {
                    postMessage(response.body().getResponsemessage());
                    // The response data is the new family id as a decimal string, for example "57"
                    // becomes 57; Integer.valueOf throws NumberFormatException if it is not.
                    Integer family_id = Integer.valueOf(response.body().getResponsedata());
                    // The stored user record is read again, given the new family id and written
                    // back, so later family requests that read getFamily_id from preferences use
                    // this family.
                    UserInformationBean informationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
                    informationBean.setFamily_id(family_id);
                    SpUtils.put("USER_INFORMATION", informationBean);


                    openActivity(FamilyActivity.class);
                    finish();
                    // After the family is created, the creation screen behind this one is closed
                    // too through its static instance, leaving FamilyActivity on top.
                    CreateMyFamilyActivity.instance.finish();
                } else {
                    postMessage(response.body().getResponsemessage());
                }
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                // A failure whose message is "LOGGED_ON_OTHER_DEVICE" opens the login dialog
                // instead of showing the message; the same check appears in every request here.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }
        });
    }

    // Keeps the confirm button disabled until the countdown has run out
    public void startCountdown() {

        // Handler() without a Looper binds to the creating thread's looper, here the main thread,
        // so the worker thread below can update views only by sending messages to it.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Message -2 is one tick: it shows the remaining seconds in the label and
                    // keeps the button disabled, for example "…（7s)" with 7 seconds left.
                    case -2:
                        switch (removeMember.getTag()) {
                            case 0:
                                binding.createFamilyText.setText("我已阅读并知晓，确定创建家庭（" + countdown + "s)");
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                            case 1:
                                binding.createFamilyText.setText("我已阅读并知晓，确定开启家庭共享服务（" + countdown + "s)");
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                            case 2:
                                binding.createFamilyText.setText("我已阅读并知晓，确定删除该家庭成员（" + countdown + "s)");
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                            case 3:
                                binding.createFamilyText.setText("我已阅读并知晓，确定退出该家庭（" + countdown + "s)");
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                            case 4:
                                binding.createFamilyText.setText("我已阅读并知晓，确定删除家庭（" + countdown + "s)");
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                            default:
                                binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_create));
                                break;
                        }
                        // The button is disabled again on each tick, so it stays off for the whole
                        // countdown.
                        binding.createFamilyText.setEnabled(false);
                        break;
                // Message 1 is sent once when the countdown ends; it swaps in the final label
                // without seconds and the tag's colour, then enables the button.
                case 1:
                    switch (removeMember.getTag()) {
                        case 0:
                            binding.createFamilyText.setText("我已阅读并知晓，确定创建家庭");
                            binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_instructions));
                            break;
                        case 1:
                            binding.createFamilyText.setText("我已阅读并知晓，确定开启家庭服务");
                            binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_instructions));
                            break;
                        case 2:
                            binding.createFamilyText.setText("我已阅读并知晓，确定删除该家庭成员");
                            binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                            break;
                        case 3:
                            binding.createFamilyText.setText("我已阅读并知晓，确定退出该家庭");
                            binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                            break;
                        case 4:
                            binding.createFamilyText.setText("我已阅读并知晓，确定删除家庭");
                            binding.createFamilyText.setBackgroundColor(getResources().getColor(R.color.family_instructions_two));
                            break;
                    }
                    binding.createFamilyText.setEnabled(true);
                    break;
            }
            }
        };
        // Trace from countdown 10: the loop posts a tick reading 10, sleeps one second, decrements
        // to 9, and so on until the tick reading 1 is followed by a decrement to 0. The loop then
        // exits and message 1 is posted, so the button is enabled after about ten seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (countdown > 0) {
                    handler.sendEmptyMessage(-2);
                    if (countdown <= 0) {
                        break;
                    }
                    try {
                        // If the sleep is interrupted, the stack trace is printed and the loop
                        // still decrements, so that tick ends early.
                        Thread.sleep(1000);
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                    countdown--;
                }
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    public final void removeMemberFromFamily() {

        showLoading(true);

        // The request names the family through the stored family_id and the member through the uid
        // carried in removeMember.
        CicadaServiceFactory.createCicadaProtocol().getRemoveUserFromFamilyVip("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id(),removeMember.getUid()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);

                // Responsecode 404 shows the message and keeps this screen open; any other code
                // shows the message and closes it.
                if (response.body().getResponsecode() == 404) {
                    ToastUtils2.showMessage(response.body().getResponsemessage());
                } else {
                    ToastUtils2.showMessage(response.body().getResponsemessage());
                    finish();
                }

            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(t.getMessage());
                }
            }
        });
    }

    /**
     * tag is the SMS type sent to the server; after the request succeeds, type 1 turns
     * removeMember into a tag 3 (leave) request and any other type into tag 4 (delete family).
     * Only 2 is passed from this screen.
     */
    public final void sendSmsCode(int tag) {
        showLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getFamilyCommonSMS("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), tag).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);
                ToastUtils2.showMessage(response.body().getResponsemessage());

                if (tag == 1) {
                    removeMember.setTag(3);
                } else {
                    removeMember.setTag(4);
                }

                // The updated bean goes to AddFamilyMembersVerificationActivity under the same
                // "TAG" extra, and this screen closes; this happens on every successful callback,
                // whatever the responsecode.
                openActivityWithExtra(AddFamilyMembersVerificationActivity.class, "TAG", removeMember);
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(t.getMessage());
                }
            }
        });
    }

    public final void loadKnowledgeContent(int classify) {
        showLoading(true);

        // The request sends the stored uid, the category picked in loadData and a fixed 0 as its
        // last argument.
        CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolContent("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid(), classify, 0).enqueue(new CicadaCallBack<CicadaResponse<KnowledgeSchoolContentBean>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<KnowledgeSchoolContentBean>> call, Response<CicadaResponse<KnowledgeSchoolContentBean>> response) {
                showLoading(false);
                // With no response data the rich text area keeps whatever it showed before;
                // otherwise the content is kept in knowledgeContent and its text is rendered as
                // rich text.
                if (null != response.body().getResponsedata()) {
                    knowledgeContent = response.body().getResponsedata();
                    RichText.from(knowledgeContent.getText()).into(binding.richText);
                }

            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }
        });
    }


    public final void leaveFamily() {
        showLoading(true);
        CicadaServiceFactory.createCicadaProtocol().getLeaveFamily("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);

                // On 200 the user leaves the family, goes to MyActivity and this screen closes;
                // other codes only show the server message.
                if (response.body().getResponsecode() == 200) {
                    ToastUtils2.showMessage(response.body().getResponsemessage());
                    openActivity(MyActivity.class);
                    finish();
                } else {
                    ToastUtils2.showMessage(response.body().getResponsemessage());
                }
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(t.getMessage());
                }
            }
        });
    }

    /**
     * Every request calls this with true before sending and with false at the start of both
     * callbacks, so the spinner and the container's child clickability are switched together.
     */
    public final void showLoading(boolean show) {
        if (show) {
            binding.progress.setVisibility(View.VISIBLE);
            // Child clicks in the container are turned off while a request is pending, so the
            // confirm button cannot send a second request before the first returns.
            binding.clickableContainer.setChildClickable(false);
        } else {
            binding.progress.setVisibility(View.GONE);
            binding.clickableContainer.setChildClickable(true);
        }
    }

    public final void shareServiceToFamily() {

        showLoading(true);

        CicadaServiceFactory.createCicadaProtocol().getshareMyServiceToFamilyVip("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),
                SpUtils.get("USER_INFORMATION", new UserInformationBean()).getFamily_id()).enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);
                // Unlike createFamily and leaveFamily, this does not check responsecode: any
                // successful callback shows the message and closes the screen.
                postMessage(response.body().getResponsemessage());
                finish();
            }

            @Override
            public void onFail(Throwable t) {
                showLoading(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }
        });

    }

}
