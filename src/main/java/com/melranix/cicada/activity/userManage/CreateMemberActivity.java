/*
 * Lets the user fill in or edit a member's profile and save it to the server: name, head image,
 * gender, birthday, height, weight, industry, organization, group and address. The TAG intent
 * extra picks the mode: 0 edits the serialized infobean extra, and any other value builds a new
 * member from an empty bean. Industry lists loaded through MemberViewModel, and the dictionary
 * kept in preferences, turn stored codes into the names shown when the form is filled. They turn
 * those names back into codes when it is saved. Saving either updates the signed-in user's own
 * record, sending the ETag stored by fetchUserInfo, or posts a bean built by copyMember; the
 * screen finishes once the server accepts it. Head images from the camera or gallery are
 * Base64-encoded and uploaded, and the returned path replaces the member's previous image.
 */
package com.melranix.cicada.activity.userManage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.group.AllHyDataByParent;
import com.melranix.cicada.dao.bean.group.OrganizationGroupBean;
import com.melranix.cicada.dao.bean.user.UserInfoPopBean;
import com.melranix.cicada.dao.bean.userManage.HyData;
import com.melranix.cicada.dao.bean.userManage.UploadImgBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.ConfigUserInfoBottomPopup;
import com.melranix.cicada.widget.indexLib.GroupSelectBottomPopup;
import com.melranix.cicada.widget.indexLib.IndustrySelectBottomPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.BottomListPopupView;

import app.core.TraceLogger;
import app.ui.base.AppPaths;
import app.core.base.util.BitmapEncoder;
import app.listener.DateUtils;
import app.listener.PermissionHelper;
import app.listener.SafeClickListener;
import app.ui.binding2.CreateMemberBinding;
import api.CicadaServiceFactory;
import app.dict.DictLookup;
import account.viewmodel.MemberViewModel;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 *
 *        in the new member interface, the user modify or fill the basic user info
 */
public class CreateMemberActivity extends BaseActivity {

    /**
     * Set from an organization search result, a config popup choice or the edited member. Each
     * non-empty value is passed to fetchOrganization to load that organization's data.
     */
    public String orgCode = "";//机构码
    /**
     * Seeded from the member in initPresenter and overwritten by the parent code chosen in the
     * industry popup. copyMember and submitMemberInfo send it as hy_bm.
     */
    public String hyCode = "";//行业码
    /**
     * Never null after initPresenter, because it is either the infobean extra or a fresh empty
     * bean. copyMember reads identity fields from it when editing.
     */
    public UserGroupMembersAsync member;//成员bean
    /**
     * Filled by onMemberLoaded. fillForm and the industry popup's preselection both look codes up
     * here, so both depend on that response having arrived first.
     */
    public ArrayList<HyData> hyDataList;//按行业父
    /**
     * Read from the TAG extra with a default of 0, so an intent without that extra is handled as
     * an edit.
     */
    public int tag;//tag 0:从编辑进入 其他：新建
    /**
     * Read from the DICT_ALL preference with a null default. Its organization and address lists
     * translate between codes and the names displayed in the form.
     */
    public DictBean dict;
    /**
     * Replaced by each successful fetchOrganization response. It is handed to the group popup,
     * which uses whatever value is here at the moment the group row is tapped.
     */
    public OrganizationGroupBean organization;//人群bean
    /**
     * Reset to 0 whenever the organization changes, because an old group id does not belong to the
     * new organization's groups. Otherwise it comes from the edited member or the group popup.
     */
    public int groupId = 0;//人群id
    /**
     * Only copyMember's new-member branch reads this. Edits take the group name from the member,
     * the screen or the server response.
     */
    public String groupName = "";//人群名称
    /**
     * Written when an industry is picked; the value that gets saved comes from hyCode instead.
     */
    public String selectedHyName;//记录用户在数据字典中选择的父行业名称
    /**
     * Rebuilt on every birthday tap, so its start date and today's upper bound are always current.
     */
    public TimePickerView datePicker;
    /**
     * Holds the most recent gender or address popup. showConfigPopup and the birthday tap dismiss
     * it first, so at most one of these is open.
     */
    public ConfigUserInfoBottomPopup configPopup;
    /**
     * A new instance is built on every tap of the group row.
     */
    public GroupSelectBottomPopup groupPopup;

    /**
     * Obtained in initView and used by every observe, fetch and upload method, so none of them may
     * run before initView.
     */
    public MemberViewModel viewModel;
    /**
     * Fixed when the activity is constructed. Both the camera output file and every uploaded file
     * name derive from it, so repeated photos in one visit reuse the same name.
     */
    public long createTime = System.currentTimeMillis();
    /**
     * The camera output location passed through FileProvider in launchCamera and read back in
     * onActivityResult for request 111.
     */
    public String photoFilePath = AppPaths.IMAGE_DIR+createTime+".jpg";
    /**
     * Null until an upload succeeds. Once set, it takes priority over the member's existing
     * head_img in both copyMember and submitMemberInfo.
     */
    public String headImgPath;
    /**
     * Created lazily on the first tap of the industry row and then reused, so its preselected
     * names are computed only once.
     */
    public IndustrySelectBottomPopup industryPopup = null;
    /**
     * The parent-grouped industry tree given to the industry popup; it is set only by a successful
     * onIndustryListLoaded.
     */
    public ArrayList<AllHyDataByParent> industryList;

    /**
     * Assigned in initView; every view access in the class goes through it.
     */
    public CreateMemberBinding binding;
    /**
     * Built in initPresenter. Choosing item 0 takes a photo, and any other item opens the gallery.
     */
    public BottomListPopupView photoPopup;

    {
        //获取当前日期（结果未使用）
        DateUtils.today();
    }

    //身高校验
    public int minHeight = 20;
    /**
     * These bounds drive the live check in addRangeWatcher. validateHeight and validateWeight
     * repeat the same numbers as literals, so changing the bounds in only one place makes the two
     * checks disagree.
     */
    public int maxHeight = 400;
    public int minWeight = 1;
    public int maxWeight = 500;

    /**
     * The industry row gets its click listener here, so it only reacts after this list has loaded.
     * A failed response shows the server message and attaches no listener.
     */
    private void onIndustryListLoaded(CicadaResponse res) {
        dismissLoading();
        if (res != null) {
            if (res.isSuccess()) {
                industryList = (ArrayList<AllHyDataByParent>) res.getResponsedata();
                TraceLogger.log("res:" + industryList.size());
                //行业父弹窗初始化
                binding.llInvolved.setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (industryPopup == null) {
                            industryPopup = new IndustrySelectBottomPopup(CreateMemberActivity.this, industryList);
                            // Preselection is based on the signed-in user's stored hy_bm, not on
                            // the member being edited.
                            String hy_bm = SpUtils.get("USER_INFORMATION", new UserInformationBean()).getHy_bm();
                            TraceLogger.log(hy_bm + "");
                            // Only a dash-joined code path is preselected. Each segment is matched
                            // against hyDataList codes, and the matching names are appended in
                            // segment order.
                            if (hy_bm.contains("-")) {
                                String[] split = hy_bm.split("\\-");
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < split.length; i++) {
                                    for (HyData hyData : hyDataList) {
                                        if (split[i].equals(hyData.getCode())) {
                                            sb.append(hyData.getName() + "-");
                                        }
                                    }
                                }
                                // Codes "A-B" whose entries are named X and Y build "X-Y-", and
                                // the trailing dash is cut to give "X-Y". If no segment matches,
                                // nothing is set.
                                if (sb.length() > 0) {
                                    String substring = sb.substring(0, sb.length() - 1);

                                    TraceLogger.log(substring);
                                    industryPopup.setNameArray(substring);
                                }
                            }
                        }
                        // Keyboard shifting is off and drag-to-dismiss is on. The show and dismiss
                        // callbacks only call through to the superclass.
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(CreateMemberActivity.this);
                        builder.setPopupCallback(new SimpleCallback() {
                                                     @Override
                                                     public void onDismiss(BasePopupView popupView) {
                                                         super.onDismiss(popupView);
                                                     }

                                                     @Override
                                                     public void beforeShow(BasePopupView popupView) {
                                                         super.beforeShow(popupView);
                                                     }
                                                 }).
                                moveUpToKeyboard(false).
                                enableDrag(true).asCustom(industryPopup).show();

                        // The selection listener is registered again on every tap, after the popup
                        // has been shown.
                        industryPopup.setOnItemClickListener(new IndustrySelectBottomPopup.OnIndustrySelectListener() {

                            @Override
                            public void onSelect(String parentCode, String parentName, String name) {
                                TraceLogger.log(parentCode + " " + parentName + " " + name);
                                // The parent code is what gets saved, while the child name is what
                                // is displayed.
                                hyCode = parentCode;
                                selectedHyName = name;
                                binding.tvIndustryInvolved.setText(name);
                            }
                        });
                    }
                });
            } else {
                ToastUtils2.show(res.getResponsemessage());
            }
        }
    }

    /**
     * The form is filled only after hyDataList arrives, because fillForm resolves the member's
     * industry code through it. An edited member with id 0 also triggers fetchUserInfo, which
     * refreshes the stored profile and its ETag.
     */
    private void onMemberLoaded(CicadaResponse res) {
        dismissLoading();
        if (res != null) {
            if (res.isSuccess()) {
                hyDataList = (ArrayList<HyData>) res.getResponsedata();
                //如果是从编辑进入
                if (tag == 0) {
                    fillForm(member);
                    TraceLogger.log(
                            "gson:" + helper.toJson(member));
                    if (member.getId() == 0) {
                        fetchUserInfo();
                    }
                }
            } else {
                ToastUtils2.show(res.getResponsemessage());
            }
        }
    }

    /**
     * Clears the overlay raised by fetchOrganization whatever the outcome. Only a success with
     * code 200 replaces organization; a success with any other code shows the server message, and
     * a non-success shows nothing.
     */
    private void onOrganizationLoaded(CicadaResponse res) {
        showLoading(false);
        if (res != null) {
            if (res.isSuccess()) {
                if (res.getResponsecode() == 200) {
                    organization = (OrganizationGroupBean) res.getResponsedata();
                    TraceLogger.log("gson:" + helper.toJson(organization));
                } else {
                    ToastUtils2.show(res.getResponsemessage());
                }
            }
        }
    }

     private void onBackClicked(View view) {
         finish();
     }

     private void onClearNameClicked(View view) {
         binding.etName.setText("");
     }

     /**
      * The result is not matched by request code: onActivityResult applies any returned
      * UserInfoPopBean under the TAG extra as the new organization.
      */
     private void openOrganizationSearch(View view) {
         openActivityForResult(OrganizationSearchActivity.class, 1);
     }

     /**
      * The response data is the uploaded image's path, which is stored in headImgPath and shown
      * cropped to a circle. Every branch, including a null response, clears the loading overlay.
      */
     private void onHeadImgUploaded(CicadaResponse res) {
        if (res != null) {
            if (res.isSuccess()) {
                if (res.getResponsecode() == 200) {
                    ToastUtils2.show(res.getResponsemessage());
                    showLoading(false);
                    headImgPath = (String) res.getResponsedata();
                    TraceLogger.log("head:" + headImgPath);
                    Glide.with(this).load(headImgPath).apply(RequestOptions.circleCropTransform()).into(binding.ivHeadImg);
                } else {
                    showLoading(false);
                    ToastUtils2.show(res.getResponsemessage());
                }
            } else {
                showLoading(false);
            }
        } else {
            showLoading(false);
        }
    }

    /**
     * The displayed text and the stored value arrive as separate arguments. Only requestCode 3
     * stores a value: orgCode takes it, the group id is reset, and a non-empty code reloads the
     * organization.
     */
    private void onConfigItemSelected(TextView textView, int requestCode, String key, String value) {
        TraceLogger.log(value + " " + key);
        textView.setText(key);
        if (requestCode == 3) {//选择机构
            orgCode = value;
            groupId = 0;
            if (!TextUtils.isEmpty(orgCode)) {
                fetchOrganization(orgCode);
            }
        }
    }

     /**
      * Checks each edit of a numeric field against a range. A value above maxValue is rolled back
      * to the text before the edit. A value below minValue is kept, since it may be the start of a
      * longer number, but the toast is still shown.
      */
     public void addRangeWatcher(EditText et, int minValue, int maxValue, String toastMessage) {
         et.addTextChangedListener(new TextWatcher() {
             // flag only decides whether the toast is shown for the current edit.
             private boolean flag = false;//字符串是否超过有效值
             // flag2 is false right after an out-of-range value, so the next afterTextChanged call
             // is skipped once. That covers the rollback's own setText, which re-enters this
             // watcher.
             private boolean flag2 = true;
             private String oldStr;
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                 // Captures the text before each change so that an over-maximum entry can be
                 // restored.
                 this.oldStr = s.toString();
             }


             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
             }

             @SuppressLint("SetTextI18n")
             @Override
             public void afterTextChanged(Editable s) {
                 if(!flag2){//如果已经越界，则不执行判断操作
                     flag2 = true;
                     return;
                 }
                 String inputStr = s.toString();
                 // A lone dot is skipped because Double.parseDouble throws on it; text with a
                 // trailing dot such as "17." parses as 17.0.
                 if (!TextUtils.isEmpty(inputStr) && !".".equals(inputStr)) {
                     double input = Double.parseDouble(inputStr);
                     // With height bounds 20 to 400, typing "1" on the way to "175" lands here and
                     // shows the toast but keeps the text.
                     if (input < minValue) {
                         flag2 = false;//越过下限
                         flag = true;//超过下限
                     } else if (input < minValue || input > maxValue) {
                         // With a maximum of 400, typing a fourth digit after "400" gives "4000".
                         // The text goes back to "400" and the cursor moves to the end.
                         if (input > maxValue) {//越过上限
                             flag2 = false;
                             flag = true;//超过上限
                             et.setText(this.oldStr);
                             et.setSelection(et.length());
                         }
                     } else {////如果没有超过上下限，判断结束，打开开关
                         flag2 = true;
                         flag = false;//没有超过上下限
                     }
                     if (flag) {
                         ToastUtils.showShort(toastMessage);
                     }
                 }
             }
         });
    }

    /**
     * Asks a camera app to write the full-size photo to photoFilePath through the app's
     * FileProvider authority. The result comes back as request 111.
     */
    public final void launchCamera() {
         Intent intent = new Intent();
         intent.setAction("android.media.action.IMAGE_CAPTURE");
         Uri photoUri = FileProvider.getUriForFile(
                 CreateMemberActivity.this,
                 "com.melranix.cicada.file.provider",
                 new File(photoFilePath)
         );
         intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
         startActivityForResult(intent,111);
    }

    /**
     * Raises the overlay, which blocks other clicks, until onHeadImgUploaded handles the response.
     */
    public final void uploadImage(UploadImgBean uploadImgBean) {
         TraceLogger.log(helper.toJson(uploadImgBean,UploadImgBean.class));
         showLoading(true);
        viewModel.uploadImgToOss(uploadImgBean).observe(this, (res)->{
            onHeadImgUploaded(res);
        });
    }

    /**
     * Copies a member bean into the form, turning stored codes into display names. It needs
     * hyDataList and dict to be loaded already.
     */
    public final void fillForm(UserGroupMembersAsync infoBean) {
        Glide.with(CreateMemberActivity.this).load(infoBean.getHead_img()).placeholder(R.drawable.ic_svg_add).
                apply(RequestOptions.circleCropTransform()).into(binding.ivHeadImg);
        binding.etName.setText(infoBean.getUser_name());
        binding.tvGender.setText(infoBean.getGender());
        infoBean.getBirthday();
        // "0001-01-01" counts as no birthday and shows an empty field, so the required-field check
        // asks for one.
        binding.tvBirthday.setText("0001-01-01".equals(infoBean.getBirthday())?"":infoBean.getBirthday());
        // A height or weight of 0 means unset; the field stays empty with a hint rather than
        // showing "0.0".
        if(infoBean.getHeight() != 0){
            binding.etHeight.setText("" + infoBean.getHeight());
        }else {
            binding.etHeight.setHint("请输入您的身高");
        }
        if(infoBean.getWeight() != 0){
            binding.etWeight.setText(""+ infoBean.getWeight());
        }else {
            binding.etWeight.setHint("请输入您的体重");
        }
        UserInformationBean user = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        String s = infoBean.getHy_bm();
        if (!TextUtils.isEmpty(s)) {
            String[] s1 = s.split("\\-");
            // Only the last segment of the dash-joined code is shown. For "A-B", the name of entry
            // B fills the industry label.
            String findHyParentNameByCode = DictLookup.findHyDataByCode(s1[s1.length - 1],  hyDataList).getName();
            binding.tvIndustryInvolved.setText(findHyParentNameByCode);
        }
        binding.tvIndustryOrgan.setText(DictLookup.findJgByCode(infoBean.getJg_bm(), dict.getDictorganization()).getJg_mc());
        binding.tvIndustryGroup.setText(infoBean.getGroup_name());
        binding.tvPermanentAddress.setText(DictLookup.findDzByCode(infoBean.getAddress(), dict.getDictaddress()).getDz_mc());
        // orgCode and groupId must be set before fetchOrganization, so the organization loads for
        // the member's own code and the group id is kept.
        orgCode = infoBean.getJg_bm();
        groupId = infoBean.getGroup_id();
        if (!TextUtils.isEmpty(orgCode)) {
            fetchOrganization(orgCode);
        }
        //根据是否已选机构显示人群选择栏
        updateOrganizationClearButton();
    }

    //获取用户信息
    public final void fetchUserInfo(){
        // Reloads the signed-in user's profile from the server and merges it into the
        // USER_INFORMATION preference. The ETag it stores there is what submitMemberInfo later
        // sends with an update.
        showLoading(true);
         UserInformationBean info = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // The token from the stored profile is sent as a Bearer authorization, together with the
        // stored uid.
        CicadaServiceFactory.createCicadaProtocol().getZSJUserInfo("Bearer " + info.getToken(), info.getUid()).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {

            @Override
            public void onFail(final Throwable ex) {
                dismissLoading();
                showLoading(false);
                // A LOGGED_ON_OTHER_DEVICE failure opens the login dialog. The no-network message
                // is not shown, and any other message is posted.
                if (ex.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    if(!ex.getMessage().equals("暂无网络连接")){
                        postMessage(ex.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                showLoading(false);
                // The response's ETag header is kept for the next update request.
                info.seteTag(response.headers().get("ETag"));
                info.deassign(response.body().getResponsedata());
                UserInformationBean userinfo = response.body().getResponsedata();
                // Height, weight and group id and name are copied one by one after deassign and
                // then saved.
                info.setHeight(userinfo.getHeight());
                info.setWeight(userinfo.getWeight());
                info.setGroup_id(userinfo.getGroup_id());
                info.setGroup_name(userinfo.getGroup_name());
                SpUtils.put("USER_INFORMATION", info);
            }
        });
    }
    //更新用户信息
    public final void submitMemberInfo(){
        // Updates the signed-in user's own record: the form values are sent together with the
        // stored uid, contact details and ETag. On success the stored profile is updated, a member
        // bean is built from the form, and it is returned to the caller.
        UserInformationBean user = new UserInformationBean();
        UserInformationBean userInfo2 = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // Photo precedence is the newly uploaded path, then the member's existing head_img, then
        // an empty string.
        if (!TextUtils.isEmpty(headImgPath)) {
            user.setPhoto(headImgPath);
        } else {
            if(TextUtils.isEmpty(member.getHead_img())){
                user.setPhoto("");
            }else {
                user.setPhoto(member.getHead_img());
            }
        }
        user.setUid(userInfo2.getUid());
        user.setInfo_name(binding.etName.getText().toString().trim());
        user.setContactinformation(userInfo2.getContactinformation());
        user.setBirthday(binding.tvBirthday.getText().toString());
        user.setGender(binding.tvGender.getText().toString());
        user.setGroup_name(binding.tvIndustryGroup.getText().toString());
        user.setGroup_id(groupId);
        // An empty weight or height field leaves that property unset in the request instead of
        // sending 0.
        if(!"".equals(binding.etWeight.getText().toString())){
            user.setWeight(Double.parseDouble(binding.etWeight.getText().toString()));
        }
        if(!"".equals(binding.etHeight.getText().toString())){
            user.setHeight(Double.parseDouble(binding.etHeight.getText().toString()));
        }
        user.setHy_bm(hyCode);
        // Province and organization codes are found by looking up the displayed names in the
        // dictionary lists.
        user.setProvince(DictLookup.findDzByName(binding.tvPermanentAddress.getText().toString(),dict.getDictaddress()).getDz_bm());
        user.setJg_bm(DictLookup.findJgByName(binding.tvIndustryOrgan.getText().toString(),dict.getDictorganization()).getJg_bm());
        TraceLogger.log("ETag:" + userInfo2.geteTag());
        TraceLogger.log("user:" +this.helper.toJson(user));
        showLoading(true);
        // The stored ETag goes along with the update, so this call relies on a fetchUserInfo
        // having stored one.
        CicadaServiceFactory.createCicadaProtocol().updateZSJUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), userInfo2.geteTag(), user).enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {

            @Override
            public void onFail(final Throwable ex) {
                dismissLoading();
                showLoading(false);
                if (ex.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    if(!ex.getMessage().equals("暂无网络连接")){
                        postMessage(ex.getMessage());
                    }else {
                        postMessage("请检查网络连接，然后重试");
                    }
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, Response<CicadaResponse<UserInformationBean>> response) {
                showLoading(false);
                // A response code of 400 shows the server's message and keeps the screen open for
                // corrections; any other code counts as success.
                if (response.body().getResponsecode() == 400) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    postMessage("提交成功！");
                    UserInformationBean userInfo = response.body().getResponsedata();
                    userInfo2.setInfo_name(userInfo.getInfo_name());
                    userInfo2.setBirthday(binding.tvBirthday.getText().toString());
                    // Age is recalculated from the birthday text, which the picker always writes
                    // as yyyy-MM-dd.
                    userInfo2.setAge(DateUtils.getAge(binding.tvBirthday.getText().toString()));
                    userInfo2.setGender(binding.tvGender.getText().toString());
                    userInfo2.setGroup_name(userInfo.getGroup_name());
                    userInfo2.setGroup_id(groupId);
                    if(!"".equals(binding.etWeight.getText().toString())){
                        userInfo2.setWeight(Double.parseDouble(binding.etWeight.getText().toString()));
                    }
                    if(!"".equals(binding.etHeight.getText().toString())){
                        userInfo2.setHeight(Double.parseDouble(binding.etHeight.getText().toString()));
                    }
                    userInfo2.setHeader_img(userInfo.getPhoto());
                    userInfo2.setHy_bm(userInfo.getHy_bm());
                    userInfo2.setJg_bm(DictLookup.findJgByName(binding.tvIndustryOrgan.getText().toString(),dict.getDictorganization()).getJg_bm());
                    userInfo2.setProvince(DictLookup.findDzByName(binding.tvPermanentAddress.getText().toString(),dict.getDictaddress()).getDz_bm());
                    SpUtils.put("USER_INFORMATION", userInfo2);
                    //获取成员信息
                    UserGroupMembersAsync infoBean = copyMember(CreateMemberActivity.this.member);
                    infoBean.setUser_name(binding.etName.getText().toString());
                    infoBean.setBirthday(binding.tvBirthday.getText().toString());
                    infoBean.setGender(binding.tvGender.getText().toString());
                    infoBean.setGroup_name(userInfo.getGroup_name());
                    infoBean.setGroup_id(groupId);
                    if(!"".equals(binding.etWeight.getText().toString())){
                        infoBean.setWeight(Double.parseDouble(binding.etWeight.getText().toString()));
                    }
                    if(!"".equals(binding.etHeight.getText().toString())){
                        infoBean.setHeight(Double.parseDouble(binding.etHeight.getText().toString()));
                    }
                    infoBean.setHy_bm(userInfo.getHy_bm());
                    infoBean.setJg_bm(DictLookup.findJgByName(binding.tvIndustryOrgan.getText().toString(),dict.getDictorganization()).getJg_bm());
                    infoBean.setAddress(DictLookup.findDzByName(binding.tvPermanentAddress.getText().toString(),dict.getDictaddress()).getDz_bm());
                    TraceLogger.log("gson:" +helper.toJson(copyMember(infoBean)));
                    // The launching intent is reused as the result data, carrying the new bean
                    // under infobean.
                    Intent backData = CreateMemberActivity.this.getIntent();
                    backData.putExtra("infobean", copyMember(infoBean));
                    CreateMemberActivity.this.setResult(100, backData);
                    CreateMemberActivity.this.finish();
                }
            }
        });
    }

    /**
     * Hides the group row while no organization name is shown and shows it otherwise. Callers
     * update tvIndustryOrgan first, so the visibility matches the new text.
     */
    public final void updateOrganizationClearButton() {
        binding.llGroup.setVisibility(TextUtils.isEmpty( binding.tvIndustryOrgan.getText().toString()) ? View.GONE : View.VISIBLE);
    }

    /**
     * true shows the progress view and makes the root layout's children ignore clicks; false
     * reverses both.
     */
    public final void showLoading(boolean flag) {
        binding.cclRelativeLayout.setChildClickable(!flag);
        binding.svProgress.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * A simple alert with a single confirm button that runs the given listener.
     */
    public final void showDialog(String title, String msg, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(CreateMemberActivity.this);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setPositiveButton("确定", onClickListener);
        dialog.create().show();
    }

    /**
     * Configures a PermissionUtils request for CAMERA whose rationale step opens the
     * PermissionHelper dialog.
     */
    public final void requestCameraPermission() {
        PermissionUtils.permission("CAMERA").rationale(new PermissionUtils.OnRationaleListener() {
                                                            @Override
                                                            public void rationale(UtilsTransActivity activity, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                                                PermissionHelper.getInstance().showPermissionDialog(CreateMemberActivity.this);
                                                            }
                                                        }
        );
    }

    /**
     * Only an invited relation that points back to the member's own uid is saved as a profile
     * update. For example, relation_uid 42 with uid 42 goes to submitMemberInfo, while
     * relation_uid 42 with uid 7, relation_uid 0, and every new member go through copyMember and
     * saveMemberRemote.
     */
    public final void saveMember() {
        UserGroupMembersAsync infoBean;
        //如果是从编辑进入
        if (tag == 0) {
            //如果是邀约或自己邀约
            if (member.getRelation_uid() != 0) {
                //如果关联的是本人,直接调用接口修改用户信息
                if (member.getRelation_uid() == member.getUid()) {
                    // headImgPath is logged here because submitMemberInfo prefers it over the
                    // member's existing image.
                    TraceLogger.log("headImgPath:" + headImgPath);
                    submitMemberInfo();
                    return;
                    //如果是成员被邀约
                } else {
                    infoBean = copyMember(member);
                }
            } else {
                infoBean = copyMember(member);
            }
        } else {
            //新建成员
            infoBean = copyMember(member);
        }
        TraceLogger.log("gson:" +helper.toJson(infoBean));
        saveMemberRemote(infoBean);
    }

    /**
     * Starts two independent loads: the industry data that fillForm needs, and the parent-grouped
     * tree that the industry popup needs.
     */
    @Override
    public void loadData() {
        observeMemberInfo();
        observeIndustries();
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        // The binding must exist before the watchers and listeners that follow are attached.
        setContentView((binding = CreateMemberBinding.inflate(LayoutInflater.from(this))).getRoot());
        ImmersionBar.with(this).navigationBarColor(R.color.white).
                navigationBarDarkIcon(true)
                .statusBarDarkFont(true).titleBar(binding.llTitleBar).init();
        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        // The toast texts are built from the same bounds the watcher enforces.
        addRangeWatcher(binding.etHeight,minHeight,maxHeight,"您输入的身高信息应在 " + minHeight + " cm至 " + maxHeight + " cm之间");
        addRangeWatcher(binding.etWeight,minWeight,maxWeight,"您输入的体重信息应在 " + minWeight + " kg至 " + maxWeight + " kg之间");
    }

    @Override
    public void initPresenter() {
        // A missing dictionary leaves dict null, and fillForm and copyMember both dereference it.
        dict = SpUtils.get("DICT_ALL", null);
        //获取Intent传来的数据
        tag = getIntent().getIntExtra("TAG", 0);
        TraceLogger.log("tag:" + tag);
        // A new member (the users screen's "create by hand") comes without one: an empty bean.
        member = getIntent().hasExtra("infobean") ? (UserGroupMembersAsync) getIntent().getSerializableExtra("infobean") : new UserGroupMembersAsync();
        // Seeding hyCode from the member means saving without re-picking an industry keeps the
        // existing code.
        hyCode = member.getHy_bm();
        photoPopup = new com.lxj.xpopup.XPopup.Builder(this).asBottomList("", new String[]{"拍照", "相册"},
                null, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        TraceLogger.log(position + " " + text);
                        // The camera is only handled on API 24 and above. Without CAMERA
                        // permission, request 1 is made, and onRequestPermissionsResult launches
                        // the camera once it is granted.
                        if(position == 0){//如果选择拍照
                            // 需要申请动态权限
                            if (Build.VERSION.SDK_INT >= 24) {
                                if (ContextCompat.checkSelfPermission(CreateMemberActivity.this, Manifest.permission.CAMERA)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(CreateMemberActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                                } else {
                                    launchCamera();
                                }
                            }
                        }else {
                            // The gallery path asks for WRITE_EXTERNAL_STORAGE with request code
                            // 101, which onRequestPermissionsResult does not handle. After a
                            // grant, the gallery opens on the next choice.
                            if (ContextCompat.checkSelfPermission(CreateMemberActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(CreateMemberActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                            } else {
                                // Gallery results come back as request 555 and are resolved to a
                                // file path in onActivityResult.
                                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                                intent.setType("image/*");
                                startActivityForResult(intent, 555);
                            }
                        }
                    }
                });
    }

    @Override
    public void setListeners() {
        binding.ivLeft.setOnClickListener(this::onBackClicked);
        binding.tvComplete.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Checks run in order: name, gender, birthday, then height and weight. The first
                // failure shows its message and stops the save.
                if (!validateName(binding.etName.getText().toString())) {
                    return;
                }
                if (!checkNotEmpty(binding.tvGender))
                    return;
                if (!checkNotEmpty(binding.tvBirthday))
                    return;
                // Both branches end up validating exactly the non-empty fields, height first;
                // empty height and weight are allowed.
                if(!TextUtils.isEmpty(binding.etHeight.getText().toString()) && !TextUtils.isEmpty(binding.etWeight.getText().toString())){//如果身高体重都不为空则均需校验
                    if (!validateHeight()){
                        return;
                    }else if (!validateWeight()){
                        return;
                    }
                }else {//否则各自校验
                    if(!TextUtils.isEmpty(binding.etHeight.getText().toString())){//如果身高不为空
                        if (!validateHeight()){
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(binding.etWeight.getText().toString())){//如果体重不为空
                        if (!validateWeight()) {
                            return;
                        }
                    }
                }
                saveMember();
            }
        });
        binding.ivHeadImg.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The popup is shown only while it is dismissed, so repeated taps don't stack it.
                if(photoPopup.isDismiss()){
                    photoPopup.show();
                }
            }
        });
        binding.rlGender.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // These rows only explain why gender and birthday matter; the actual pickers are
                // attached to llGender and tvBirthday.
                showDialog("提示", "不同性别人群的大脑健康指标评价标准不一致！请您选择正确性别，以便对您的健康状况做正确评估！", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }));
            }
        });
        binding.rlBirthday.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDialog("提示", "不同年龄人群的大脑健康指标评价标准不一致！请您选择正确的出生日期，以便对您的健康状况做正确评估！", ((dialogInterface, i) -> {
                    dialogInterface.dismiss();
                }));
            }
        });
        binding.ivClearName.setOnClickListener(this::onClearNameClicked);
        //清除按钮根据姓名输入实时显示
        binding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while the trimmed name is non-empty.
                if (!"".equals(editable.toString().trim())) {
                    binding.ivClearName.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClearName.setVisibility(View.GONE);
                }
            }
        });
        binding.llGender.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Request code 1 makes the config popup offer gender choices, and the arrow icon
                // tracks whether it is open.
                showConfigPopup(binding.tvGender,binding.ivGender,1);
            }
        });

        binding.tvBirthday.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                // The picker range runs from the first day of 1900 to today. It preselects the
                // current birthday text when there is one, and otherwise the current date.
                KeyboardUtils.hideSoftInput(CreateMemberActivity.this);
                Calendar selectedDate = Calendar.getInstance();
                Calendar startDate = Calendar.getInstance();
                startDate.set(1900, 0, 1);
                Calendar endDate = Calendar.getInstance();
                String[] endd = DateUtils.today().split("-");
                // Calendar months are zero-based, so the month part of today's yyyy-MM-dd string
                // is reduced by one.
                endDate.set(Integer.parseInt(endd[0]),Integer.parseInt(endd[1]) - 1,Integer.parseInt(endd[2]));
                if (!TextUtils.isEmpty(binding.tvBirthday.getText().toString())){
                    String[] birth = binding.tvBirthday.getText().toString().split("-");
                    // Existing text is parsed the same way, and it must be in yyyy-MM-dd form for
                    // this split to work.
                    selectedDate.set(Integer.parseInt(birth[0]),Integer.parseInt(birth[1]) - 1,Integer.parseInt(birth[2]));
                }
                // An open gender or address popup is closed first so it doesn't sit over the
                // picker.
                if (configPopup != null) {
                    if(!configPopup.isDismiss()){
                        configPopup.dismiss();
                    }
                }
                //时间选择器
                TimePickerBuilder pvTime = new TimePickerBuilder(CreateMemberActivity.this, (date, view) -> {//选中事件回调
                    onDateSelected(date, view);
                });
                pvTime.setContentTextSize((int) getResources().getDimension(R.dimen.x18));
                pvTime.setDate(selectedDate);
                pvTime.setRangDate(startDate, endDate);
                pvTime.setDividerColor(Color.GRAY);
                datePicker = pvTime.build();
                datePicker.show();
            }

            private void onDateSelected(Date date, View view) {
                // This format is the one fillForm, the birthday parser above and the age
                // calculation expect.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                binding.tvBirthday.setText(format.format(date));
            }
        });
        binding.llOrganization.setOnClickListener(this::openOrganizationSearch);
        binding.llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup takes whatever organization holds now. If fetchOrganization has not
                // answered yet, it receives the previous value or null.
                groupPopup = new GroupSelectBottomPopup(CreateMemberActivity.this, CreateMemberActivity.this, CreateMemberActivity.this.organization);
                new com.lxj.xpopup.XPopup.Builder(CreateMemberActivity.this)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                            }

                            @Override
                            public void beforeShow(BasePopupView popupView) {
                                super.beforeShow(popupView);
                            }
                        })
                        .moveUpToKeyboard(false)
                        .enableDrag(true)
                        .asCustom(groupPopup)
                        .show();
                groupPopup.setOnItemClickListener(((position, name) -> {
                    onGroupItemSelected(position, name);
                }));
            }

            private void onGroupItemSelected(int position, String name) {
                TraceLogger.log(position + " " + name);
                // The first callback argument is stored directly as the group id that is sent to
                // the server.
                groupId = position;
                groupName = name;
                binding.tvIndustryGroup.setText(name);
            }
        });
        binding.tvPermanentAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Request code 4 selects the address list, and no arrow icon is updated.
                showConfigPopup(binding.tvPermanentAddress,null,4);
            }
        });
    }

    //暂只校验姓名长度及是否含有特殊字符
    public final boolean validateName(String name){
        // A blank name shows the field's hint as the message. Otherwise the name must fit the byte
        // limit and contain none of the listed symbols.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort((binding.etName.getHint().toString()));
            return false;
        }else{
            // The limit counts UTF-8 bytes, not characters. Common CJK characters take three bytes
            // each, so five fit (15 bytes) and six don't (18), while plain ASCII allows 17
            // letters.
            if(name.getBytes(StandardCharsets.UTF_8).length>17){
                ToastUtils.showShort("您输入的姓名过长");
                return false;
            }else {
                if (!checkNoSpecialChars(name)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Accepts 20 to 400 inclusive. A value with a decimal point must read exactly as its
     * one-decimal rendering.
     */
    public final boolean validateHeight(){
        if (!TextUtils.isEmpty(binding.etHeight.getText().toString().trim())) {
            double height = Double.parseDouble(binding.etHeight.getText().toString());
            if (height < 20) {
                postMessage("请输入20cm~400cm的身高");
                return false;
            }else if (height > 400) {
                postMessage("请输入20cm~400cm的身高");
                return false;
            } else {
                if(binding.etHeight.getText().toString().indexOf(".")==-1){
                    return true;
                }else{
                    // For example, "175.5" formats to "175.5" and passes, while "175.55" formats
                    // to "175.6" and "175.50" to "175.5", so both fail. "175." fails too, because
                    // it renders as "175.0".
                    String s = String.format("%.1f", height);
                    TraceLogger.log(s);
                    if(binding.etHeight.getText().toString().equals(s)){
                        return true;
                    }else {
                        postMessage("输入的身高最多保留一位小数");
                        return false;
                    }
                }
            }
        } else {
            // Callers only reach this method with a non-empty field, so this branch just shows the
            // hint.
            postMessage(binding.etHeight.getHint().toString());
            return false;
        }
    }

    /**
     * Same rules as validateHeight with a range of 1 to 500, including the one-decimal comparison.
     */
    public final boolean validateWeight() {
        if (!TextUtils.isEmpty(binding.etWeight.getText().toString().trim())) {
            double weight = Double.parseDouble(binding.etWeight.getText().toString());
            TraceLogger.log(weight + "#######");
            if (weight < 1) {
                postMessage("请输入1kg~500kg的体重");
                return false;
            }else if (weight > 500) {
                postMessage("请输入1kg~500kg的体重");
                return false;
            } else {
                if(binding.etWeight.getText().toString().indexOf(".")==-1) {
                    return true;
                }else{
                    String s = String.format("%.1f", weight);
                    TraceLogger.log(s);
                    if(binding.etWeight.getText().toString().equals(s)){
                        return true;
                    }else{
                        postMessage("输入的身高最多保留一位小数");
                        return false;
                    }
                }
            }
        } else {
            postMessage(binding.etWeight.getHint().toString());
            return false;
        }
    }

    /**
     * Treats an empty label as missing and shows that view's hint as the toast.
     */
    public final boolean checkNotEmpty(TextView cancelText) {
        if ("".equals(cancelText.getText().toString())) {
            ToastUtils.showShort(cancelText.getHint().toString());
            return false;
        } else {
            return true;
        }
    }

    /**
     * Opens a fresh config popup for the given request code, replacing any open one. The optional
     * arrow icon points down while the popup is visible and up after it is dismissed.
     */
    public final void showConfigPopup(TextView tv ,ImageView iv, int requestCode) {
        if (configPopup != null) {
            if(!configPopup.isDismiss()){
                configPopup.dismiss();
            }
        }
        configPopup = new ConfigUserInfoBottomPopup(this, requestCode);
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(this);
        builder.setPopupCallback(new SimpleCallback() {
                                     @Override
                                     public void onDismiss(BasePopupView popupView) {
                                         super.onDismiss(popupView);
                                         if(iv != null){
                                             iv.setImageResource(R.drawable.ic_svg_upper);
                                         }
                                     }

                                     @Override
                                     public void beforeShow(BasePopupView popupView) {
                                         super.beforeShow(popupView);
                                         if(iv != null){
                                             iv.setImageResource(R.drawable.ic_svg_lower);
                                         }
                                     }
                                 }).
                moveUpToKeyboard(false).
                enableDrag(true).asCustom(configPopup).show();
        // The popup's two callback values are forwarded unchanged: the first becomes the displayed
        // text and the second the stored value.
        configPopup.setItemListener(((value, key) -> {
            onConfigItemSelected(tv, requestCode, value, key);
        }));
        KeyboardUtils.hideSoftInput(this);
        if (!configPopup.isShow()) {
            configPopup.isShow();
        }
    }

    public final boolean checkNoSpecialChars(String str){
        // A character class of ASCII and full-width punctuation; digits, letters, spaces and
        // hyphens are not in it.
        String regEx = "[`~!@#$%^&*()+=|{}':;\',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(str);
        boolean nospecial = true;
        // find() rejects the name if any single listed symbol appears anywhere in it.
        if (matcher.find()) {
            ToastUtils.showShort("不允许输入特殊符号！");
            nospecial = false;
        }
        return nospecial;
    }

    //上传信息
    public final void saveMemberRemote(UserGroupMembersAsync infoBean) {
        // Posts the member bean through the view model. On success it takes the new id from the
        // response, routes by tag and finishes; on failure it shows the server message and stays.
        TraceLogger.log("");
        showLoading(true);
        viewModel.addManageUserGroupMembers(infoBean).observe(this, new Observer<CicadaResponse<String>>() {
            @Override
            public void onChanged(CicadaResponse<String> res) {
                showLoading(false);
                if (res != null) {
                    if (res.isSuccess()) {
                        TraceLogger.log("tag:" + tag);
                        // The response data is the member id as a decimal string, and it is
                        // written back into the bean before the bean is passed on.
                        infoBean.setId(Integer.parseInt(res.getResponsedata()));
                        // An edit returns the bean to the caller with result 100. A new member
                        // opens the detail screen with flag 1 instead.
                        if (tag == 0) {
                            Intent backData = CreateMemberActivity.this.getIntent();
                            backData.putExtra("infobean", infoBean);
                            CreateMemberActivity.this.setResult(100, backData);
                        } else {
                            Intent intent = new Intent(CreateMemberActivity.this, UserInfoDetailActivity.class);
                            intent.putExtra("flag", 1);
                            intent.putExtra("infobean", infoBean);
                            CreateMemberActivity.this.startActivityForResult(intent, 1);
                        }
                        CreateMemberActivity.this.finish();
                    } else {
                        ToastUtils2.show(res.getResponsemessage());
                    }
                }
            }
        });
    }

    //上传图像文件
    public final void uploadImageFile(String path){
        // Decodes the file, Base64-encodes it and uploads it under createTime's file name. A null
        // path, when no file could be resolved, shows a failure toast instead.
        if (path != null) {
            Bitmap bm = BitmapFactory.decodeFile(path);
            String base64 = BitmapEncoder.toBase64(bm);
            UploadImgBean uploadImgBean = new UploadImgBean();
            uploadImgBean.setFilename(createTime + ".jpg");
            uploadImgBean.setFilebase64(base64);
            uploadImage(uploadImgBean);
        }else {
            Toast.makeText(CreateMemberActivity.this, "获取相册图片失败", Toast.LENGTH_SHORT).show();
        }
    }

    //查询文件路径
    @SuppressLint("Range")
    public final String queryFilePath(Uri uri, String selection) {
        // Returns the DATA column of the first matching row. If there is no cursor or no row, it
        // returns null.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        String path = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    //处理相册选择的图片
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void handleImagePick(Intent data) {
        // Resolves a picked image to a file path. Document URIs are resolved by provider
        // authority, content URIs are queried directly, and file URIs use their path. Anything
        // unresolved ends as a null path, which uploadImageFile reports.
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form type:number; for "image:42" the selection
                // becomes an _ID match on 42 in external images.
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = queryFilePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Numeric download document ids are appended to the public downloads URI to find
                // the row. Other ids leave the path null.
                if (TextUtils.isDigitsOnly(docId)) {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = queryFilePath(contentUri, null);
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI is queried for its DATA column directly.
            imagePath = queryFilePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        uploadImageFile(imagePath);
    }
    //处理相册选择的图片
    public final void handleLegacyImagePick(Intent data) {
        // Below API 19 the gallery returns a content URI that can be queried as it is.
        String imagePath = null;
        Uri uri = data.getData();
        imagePath = queryFilePath(uri, null);
        uploadImageFile(imagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera result (111) and the gallery result (555) are each turned into an upload only
        // when the result is OK.
        super.onActivityResult(requestCode,resultCode,data);
        if(requestCode == 111 && resultCode == Activity.RESULT_OK){
            Bitmap bitmap = ImageUtils.getBitmap(photoFilePath);
            // The photo is always rotated 90 degrees about the origin before encoding, whatever
            // orientation it was taken in.
            bitmap = ImageUtils.rotate(bitmap, 90, 0, 0);
            String base64 = BitmapEncoder.toBase64(bitmap);
            UploadImgBean uploadImgBean = new UploadImgBean();
            uploadImgBean.setFilename(createTime + ".jpg");
            uploadImgBean.setFilebase64(base64);
            uploadImage(uploadImgBean);
        } else if (requestCode == 555 && resultCode == Activity.RESULT_OK) {
            if (resultCode == RESULT_OK) {
                if (Build.VERSION.SDK_INT >= 19) {
                    //4.4及以上系统使用这个方法处理图片
                    handleImagePick(data);
                } else {
                    //4.4以下系统使用这个方法处理图片
                    handleLegacyImagePick(data);
                }
            }
        }
        // Any result whose extras hold a UserInfoPopBean under TAG is applied as the organization
        // choice. The group text and id are cleared because the old group belongs to the previous
        // organization.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                UserInfoPopBean userInfoPopBean = (UserInfoPopBean) bundle.getSerializable("TAG");
                if (userInfoPopBean != null) {
                    TraceLogger.log(userInfoPopBean.getContent() + " " + userInfoPopBean.getId());
                    binding.tvIndustryOrgan.setText(userInfoPopBean.getContent());
                    binding.tvIndustryGroup.setText("");
                    //根据是否已选机构显示人群选择栏
                    updateOrganizationClearButton();
                    orgCode = userInfoPopBean.getId();
                    groupId = 0;
                    if (!TextUtils.isEmpty(orgCode)) {
                        fetchOrganization(orgCode);
                    }
                }
            }
        }
        // Runs after every result, including cancelled ones, so the stored profile and ETag are
        // refreshed each time.
        fetchUserInfo();
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        // Only request 1, the camera, is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // Request code 1 is the camera request made from the photo popup.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera();
            }else {
                ToastUtils.showShort("请打开相机权限！");
                // If PermissionHelper reports the result unresolved, its dialog is shown before
                // the camera request is configured again.
                if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
                    PermissionHelper.getInstance().showPermissionDialog(this);
                }
                requestCameraPermission();
            }
        }
    }

    /**
     * Shows the base dialog-style loader; onIndustryListLoaded dismisses it when the list arrives.
     */
    public final void observeIndustries() {
        showLoadingDialog(true);
        viewModel.getAllHyDataByParentCode2().observe(this, res -> {
            onIndustryListLoaded(res);
        });
    }

    /**
     * onMemberLoaded dismisses this loader and, when editing, fills the form.
     */
    public final void observeMemberInfo() {
        showLoading();
        viewModel.getHyDataByParentCode().observe(this, res -> {
            onMemberLoaded(res);
        });
    }

    /**
     * Each call observes a new LiveData, so several calls in a row each deliver a response to
     * onOrganizationLoaded.
     */
    public final void fetchOrganization(String code) {
        showLoading(true);
        viewModel.getOrganizationGroupList2(code).observe(this, res -> {
            onOrganizationLoaded(res);
        });
    }

    /**
     * Builds the bean that is sent or returned. Identity fields come from the original member when
     * editing and from defaults when creating, and all profile fields are read from the current
     * form.
     */
    public final UserGroupMembersAsync copyMember(UserGroupMembersAsync original) {
        UserGroupMembersAsync result = new UserGroupMembersAsync();
        if(tag == 0){
            result.setId(original.getId());
            result.setUid(original.getUid());
            result.setRemark(TextUtils.isEmpty(original.getRemark())?"":original.getRemark());
            // The group id comes from the field, which may have been changed on screen, while the
            // group name is the original member's.
            result.setGroup_id(groupId);
            result.setGroup_name(original.getGroup_name());
            result.setUser_group_id(original.getUser_group_id());
            result.setRelation_uid(original.getRelation_uid());
            //邀请
            if(original.getRelation_uid() != 0){
                //非本人信息编辑
                if(original.getId() != 0){
                    // Tag 1 is set for an invited member that already has an id, and tag 2 when
                    // there is no relation. An invited member with id 0 keeps the bean's default
                    // tag.
                    result.setTag(1);
                }
            }else {
                //普通
                result.setTag(2);
            }
            // Image precedence: a new upload, then the original image, then an empty string.
            if(TextUtils.isEmpty(headImgPath)){
                if(!TextUtils.isEmpty(original.getHead_img())){
                    result.setHead_img(original.getHead_img());
                }else {
                    result.setHead_img("");
                }
            }else {
                result.setHead_img(headImgPath);
            }
        }else {
            // A new member has id 0, belongs to the signed-in uid and has no relation, so
            // saveMemberRemote creates it.
            result.setId(0);
            result.setUid(SpUtils.get("USER_INFORMATION", new UserInformationBean()).getUid());
            result.setRemark("");
            result.setGroup_id(groupId);
            result.setGroup_name(groupName);
            result.setUser_group_id(0);
            result.setRelation_uid(0);
            result.setTag(2);
            // headImgPath is still null here if no image was uploaded.
            result.setHead_img(headImgPath);
        }
        // Empty weight and height are left unset instead of being written as 0.
        result.setUser_name(binding.etName.getText().toString().trim());
        result.setGender(binding.tvGender.getText().toString());
        result.setBirthday(binding.tvBirthday.getText().toString());
        if(!TextUtils.isEmpty(binding.etWeight.getText().toString())){
            result.setWeight(Double.parseDouble(binding.etWeight.getText().toString()));
        }
        if(!TextUtils.isEmpty(binding.etHeight.getText().toString())){
            result.setHeight(Double.parseDouble(binding.etHeight.getText().toString()));
        }
        // Organization and address names are turned back into codes through the dictionary; an
        // empty label is sent as an empty code.
        if(!TextUtils.isEmpty(binding.tvIndustryOrgan.getText().toString())){
            result.setJg_bm(DictLookup.findJgByName(binding.tvIndustryOrgan.getText().toString(),dict.getDictorganization()).getJg_bm());
        }else {
            result.setJg_bm("");
        }
        if(!TextUtils.isEmpty(binding.tvPermanentAddress.getText().toString())){
            result.setAddress(DictLookup.findDzByName(binding.tvPermanentAddress.getText().toString(),dict.getDictaddress()).getDz_bm());
        }else {
            result.setAddress("");
        }
        // genderText holds the chosen industry name, so hy_bm is sent only when one is shown, with
        // the code picked (hyCode).
        if(!TextUtils.isEmpty(binding.tvIndustryInvolved.getText().toString())){
            // If the industry was never re-picked, hyCode still holds the member's original code.
            result.setHy_bm(hyCode);
        }else {
            result.setHy_bm("");
        }
        return result;
    }


}
