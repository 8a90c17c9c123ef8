/*
 * Lets a signed-in user edit their profile. It reads the cached user record from preferences,
 * fetches a fresh copy from the server, and fills the form. Sex, organization, address and
 * industry are picked from bottom popups, birthday from a date picker, and group from a popup fed
 * by the group list loaded for the chosen organization code. Input is validated, a confirmation
 * dialog is shown, and the edit is submitted with the stored ETag. On success the record is
 * written back to preferences and the screen closes. State shared across these steps lives in
 * userInfo, dict, orgCode, groupId and organizationGroup.
 */
package com.melranix.cicada.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.group.OrganizationGroupBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.ConfigUserInfoBottomPopup;
import com.melranix.cicada.widget.indexLib.GroupSelectBottomPopup;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.ZenDialogBuilder;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.ui.binding2.UserInfoConfigBinding;
import account.viewmodel.MemberViewModel;
import app.dict.DictLookup;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import app.widget.toast.core.util.ToastUtils;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 描述:个人信息修改界面
 */
public class UserInfoConfigActivity extends BaseActivity
{
    // 视图绑定对象
    public UserInfoConfigBinding binding;
    
    /**
     * Confirmation dialog built once in initView. Its positive button runs submitUserInfo, and
     * validateAndSubmit is the only place that shows it, and only when it is not already showing.
     */
    public AlertDialog dialog;
    /**
     * Replaced by a newly built picker on every birthday click.
     */
    public TimePickerView datePicker;
    
    // 用户信息和字典数据
    public UserInformationBean userInfo;
    /**
     * Loaded from the DICT_ALL preference in initPresenter. fillFields maps codes to display names
     * with its organization, address and industry lists, and submitUserInfo maps the names back to
     * codes.
     */
    public DictBean dict;
    public MemberViewModel viewModel;
    /**
     * The current choice popup. showBottomPopup dismisses an open one before replacing it, and the
     * birthday click dismisses it before opening the date picker.
     */
    public ConfigUserInfoBottomPopup userInfoPopup;
    /**
     * Read from preferences with "TYPE_ZEN" as the default; it is only logged here.
     */
    public String appType;
    
    // 组织结构和分组
    public OrganizationGroupBean organizationGroup;
    /**
     * Organization code whose group list is loaded into organizationGroup. It is set from the
     * server in loadUserInfo and from the organization popup (type 3).
     */
    public String orgCode = "";
    /**
     * 0 means no group is chosen. It is reset when the organization changes, set from server data
     * or the group popup, and sent with the update.
     */
    public int groupId = 0;
    
    /**
     * Puts the chosen text into the target view. Only type 3 (organization) does more: it clears
     * the group (id 0, label "请选择", which validateAndSubmit rejects) and reloads groups for the
     * new code unless the code is empty. For other types the code is only logged, and
     * submitUserInfo later recovers codes by looking up the displayed names.
     */
    private void onItemSelected(TextView tv, int type, String text, String code)
    {
        TraceLogger.log(code + " "+text);
        tv.setText(text);
        if (type == 3) {
            orgCode = code;
            groupId = 0;
            binding.tvUserGroupContent.setText("请选择");
            if (!TextUtils.isEmpty(orgCode)) {
                loadOrganization(orgCode);
            }
        }
    }
    
    private void onOrganizationLoaded(CicadaResponse response)
    {
        // The indicator is cleared before any check, so every outcome, including a null response,
        // re-enables the form.
        setLoading(false);
        // A null or unsuccessful response returns without changing organizationGroup.
        if (response == null || !response.isSuccess()) {
            return;
        }
        // Any code other than 200 only shows the server message.
        if (response.getResponsecode() == 200) {
            // organizationGroup is the list handed to the group popup on its next opening.
            OrganizationGroupBean group = (OrganizationGroupBean) response.getResponsedata();
            organizationGroup = group;
            setLoading(false);
        } else {
            ToastUtils.show(response.getResponsemessage());
        }
    }
    
    /**
     * Checks fields in order and stops at the first failure. Empty name, an over-long name, empty
     * sex and empty birthday set errorHint, which is shown by postMessage at the end. A missing
     * group shows its own toast and returns. The last branch opens the dialog when every remaining
     * check passes, and each failing check has already shown its own message, so the else just
     * returns.
     */
    private void validateAndSubmit(View v)
    {
        String errorHint;
        if (TextUtils.isEmpty(binding.tvUserNameValue.getText().toString().trim())) {
            errorHint = binding.tvUserNameValue.getHint().toString();
        } else if (binding.tvUserNameValue.getText().toString().getBytes(StandardCharsets.UTF_8).length > 17) {
            errorHint = "您输入的姓名过长";
        }else if (TextUtils.isEmpty(binding.tvUserSexValue.getText().toString())){
            errorHint=binding. tvUserSexValue.getHint().toString();
        } else if (binding.tvUserBirthdayValue.getText().toString().equals("")) {
            errorHint = binding.tvUserBirthdayValue.getHint().toString();
        } else if (TextUtils.isEmpty(binding.tvUserGroupContent.getText().toString()) ||
                "请选择".equals(binding.tvUserGroupContent.getText().toString())) {
            ToastUtils.showInfo("请选择所在组别");
            return;
        } else if (checkSpecialChars(binding.tvUserNameValue.getText().toString()) && (!TextUtils.isEmpty(binding.tvUserHeightValue.getText().toString()) ? checkHeight() && (TextUtils.isEmpty(binding.tvUserWeightValue.getText().toString()) || checkWeight()) && !dialog.isShowing() : (!TextUtils.isEmpty(binding.tvUserWeightValue.getText().toString()) ? checkWeight() && !dialog.isShowing() : !dialog.isShowing()))) {
            dialog.show();
            return;
        } else {
            return;
        }
        
        // Reached only from the four branches that assign errorHint.
        postMessage(errorHint);
    }

    private void onBackClick(View view)
    {
        // Closes the screen without saving anything.
        finish();
    }

    private void onConfirmClick(View v)
    {
        // Called from the dialog's positive button, after validateAndSubmit has shown the dialog.
        submitUserInfo();
    }
    
    /**
     * 姓名输入过滤器 - 限制姓名长度
     */
    public InputFilter nameInputFilter = new InputFilter() {
        // Counts an ASCII char as 1 unit and any other char as 3, with a budget of 17. The whole
        // current text (dest) is counted, not just the kept part. Example: dest "张三" is 6 units,
        // and typing "李四五六" adds 3 each, giving 9, 12, 15, then 18, which stops the loop at i=4.
        // The filter then returns "李四五".
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int destLength = 0;
            int i = 0;
            
            // 统计原内容长度（ASCII字符计1，其他字符计3）
            while (destLength <= 17 && i < dest.length()) {
                char c = dest.charAt(i++);
                destLength += c < 0x80 ? 1 : 3;
            }
            
            // 原内容已超过限制时返回其截取部分
            if (destLength > 17) {
                // i-1 drops the char that pushed the count over 17. For example, 16 ASCII chars
                // followed by "中" count 19 at i=17, so the first 16 chars are returned.
                return dest.subSequence(0, i - 1);
            }
            
            // 统计新输入内容长度
            int sourceLength = 0;
            i = 0;
            while (destLength + sourceLength <= 17 && i < source.length()) {
                char c = source.charAt(i++);
                sourceLength += c < 0x80 ? 1 : 3;
            }
            
            // 如果超过限制，返回允许输入的部分
            return source.subSequence(0, destLength + sourceLength > 17 ? i - 1 : i);
        }
    };
    
    /**
     * 检查是否包含特殊字符
     */
    public final boolean checkSpecialChars(String content) {
        // Recompiled on each call. Any single ASCII or full-width symbol in the class makes the
        // method toast and return false. Letters, digits, Chinese characters and spaces are not in
        // the class, so true means none was found.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(content);
        if (m.find()) {
            Toast.makeText(this, "不允许输入特殊符号！", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }
    
    /**
     * 显示底部弹出选择框
     */
    public final void showBottomPopup(final TextView targetView, final ImageView arrowIcon, final int type) {
        if (userInfoPopup != null && !userInfoPopup.isDismiss()) {
            userInfoPopup.dismiss();
        }

        // A new popup is built on every call, so any earlier instance is dropped after being
        // dismissed.
        userInfoPopup = new ConfigUserInfoBottomPopup(this, type);

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.setPopupCallback(new SimpleCallback() {
            @Override
            public void onDismiss(BasePopupView popupView) {
                super.onDismiss(popupView);
                arrowIcon.setImageResource(R.mipmap.bg_pulldown);
            }

            @Override
            public void beforeShow(BasePopupView popupView) {
                super.beforeShow(popupView);
                arrowIcon.setImageResource(R.mipmap.bg_pullup);
            }
        });
        builder.moveUpToKeyboard(false);
        builder.enableDrag(true);
        builder.asCustom(userInfoPopup);
        userInfoPopup.show();

        // 设置选择回调
        userInfoPopup.setItemListener((text, code) -> {
            onItemSelected(targetView, type, text, code);
        });
        
        // 隐藏键盘
        hideKeyboard(this);
        
        if (!userInfoPopup.isShow()) {
            userInfoPopup.isShow();
        }
    }


    /**
     * 加载组织信息
     */
    public final void loadOrganization(String orgCode) {
        // Shows the loading state. The LiveData observer is bound to this activity's lifecycle,
        // and onOrganizationLoaded clears the loading state.
        setLoading(true);
        viewModel.getOrganizationGroupList2(orgCode).observe(this, response -> {
            onOrganizationLoaded(response);
        });
    }

    /**
     * 隐藏键盘
     */
    public final void hideKeyboard(Activity activity) {
        // The focused view's window token is what the input method manager needs. With no focused
        // view, nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    
    /**
     * 检查文本是否为空
     */
    public final boolean isEmptyText(String text) {
        // True for null or "".
        return TextUtils.isEmpty(text);
    }

    /**
     * 检查身高输入是否有效
     */
    public final boolean checkHeight() {
        if (!TextUtils.isEmpty(binding.tvUserHeightValue.getText().toString().trim())) {
            double height;
            try {
                height = Double.parseDouble(binding.tvUserHeightValue.getText().toString());
            } catch (NumberFormatException e) {
                postMessage("请输入0.1cm~500cm的身高");
                return false;
            }
            
            if (height < 0.1) {
                postMessage("请输入0.1cm~500cm的身高");
                return false;
            }
            
            if (height > 500) {
                postMessage("请输入0.1cm~500cm的身高");
                return false;
            }
            
            if (binding.tvUserHeightValue.getText().toString().indexOf(".") == -1) {
                return true;
            }
            
            String formattedHeight = String.format("%.1f", height);
            TraceLogger.log(formattedHeight);
            
            if (binding.tvUserHeightValue.getText().toString().equals(formattedHeight)) {
                return true;
            }
            
            postMessage("输入的身高最多保留一位小数");
            return false;
        } else {
            postMessage(binding.tvUserHeightValue.getHint().toString());
            return false;
        }
    }
    
    /**
     * 检查体重输入是否有效
     */
    public final boolean checkWeight() {
        if (!TextUtils.isEmpty(binding.tvUserWeightValue.getText().toString().trim())) {
            double weight;
            try {
                weight = Double.parseDouble(binding.tvUserWeightValue.getText().toString());
            } catch (NumberFormatException e) {
                postMessage("请输入0.1kg~1000kg的体重");
                return false;
            }
            
            if (weight < 0.1) {
                postMessage("请输入0.1kg~1000kg的体重");
                return false;
            }
            
            if (weight > 1000) {
                postMessage("请输入0.1kg~1000kg的体重");
                return false;
            }
            
            if (binding.tvUserWeightValue.getText().toString().indexOf(".") == -1) {
                return true;
            }
            
            String formattedWeight = String.format("%.1f", weight);
            TraceLogger.log(formattedWeight);
            
            if (binding.tvUserWeightValue.getText().toString().equals(formattedWeight)) {
                return true;
            }
            
            postMessage("输入的体重最多保留一位小数");
            return false;
        } else {
            postMessage(binding.tvUserWeightValue.getHint().toString());
            return false;
        }
        
    }
    
    @Override
    public void loadData() {
        // 由initView中的loadUserInfo()处理
    }
    
    /**
     * The binding is inflated and set first because every later step, setLoading included, reads
     * it. The ViewModel is created before loadUserInfo, whose success path can call
     * loadOrganization.
     */
    @Override
    public void initView() {
        // 初始化视图绑定
        binding = UserInfoConfigBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        
        // 初始化ViewModel
        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        
        // 设置沉浸式状态栏
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitleBar.titleBar)
                .init();
        
        // 设置标题
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);
        binding.llTitleBar.titleText.setText("个人信息修改");
        
        // 构建确认对话框
        ZenDialogBuilder dialogBuilder = ZenDialogBuilder.create(this);
        dialogBuilder.setWidth(DisplayUtils.scaleWidth(this, 680));
        dialogBuilder.setTitle(getResources().getString(R.string.hint));
        dialogBuilder.setLayout(R.layout.dialog_item_complete_user_info);
        dialogBuilder.setContent(getResources().getString(R.string.confirm));
        dialogBuilder.setPositiveText(getResources().getString(R.string.cancel));
        dialogBuilder.setPositiveListener(v -> onConfirmClick(v));
        dialog = dialogBuilder.build();
        
        // 开始加载用户信息
        loadUserInfo();
    }
    
    @Override
    public void setListeners() {
        // 性别选择
        binding.llUserSex.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBottomPopup(binding.tvUserSexValue, binding.ivUserSex, 1);
            }
        });

        // 出生日期选择
        binding.llUserBirthday.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // 隐藏键盘
                hideKeyboard(UserInfoConfigActivity.this);
                
                // 设置日期选择范围
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Selectable range runs from 1900-01-01 to today. Calendar months are 0-based,
                // hence the minus one on the month parsed from DateUtils.getCurrentDate's
                // year-month-day string.
                startDate.set(1900, 0, 1);
                
                // The picker defaults to today unless the birthday field already holds a date.
                Calendar currentDate = Calendar.getInstance();
                String currentDateStr = DateUtils.getCurrentDate();
                String[] dateParts = currentDateStr.split("-");
                endDate.set(Integer.parseInt(dateParts[0]), Integer.parseInt(dateParts[1]) - 1, Integer.parseInt(dateParts[2]));

                // 设置默认选择日期
                if (!TextUtils.isEmpty(binding.tvUserBirthdayValue.getText().toString())) {
                    // Expects yyyy-MM-dd, the format written by onTimeSelect and by fillFields
                    // from the server value.
                    dateParts = binding.tvUserBirthdayValue.getText().toString().split("-");
                    currentDate.set(
                        Integer.parseInt(dateParts[0]), 
                        Integer.parseInt(dateParts[1]) - 1, 
                        Integer.parseInt(dateParts[2])
                    );
                }
                
                // Closes any open option popup so it does not stay under the date picker.
                if (userInfoPopup != null && !userInfoPopup.isDismiss()) {
                    userInfoPopup.dismiss();
                }

                // 创建日期选择器
                TimePickerBuilder pickerBuilder = new TimePickerBuilder(UserInfoConfigActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Same yyyy-MM-dd format that this listener parses back and that
                        // submitUserInfo sends.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        binding.tvUserBirthdayValue.setText(format.format(date));
                    }
                });
                
                pickerBuilder.setDate(currentDate);
                pickerBuilder.setRangDate(startDate, endDate);
                pickerBuilder.setDividerColor(-7829368);
                
                datePicker = pickerBuilder.build();
                datePicker.show();
            }
        });
        
        // 所属机构选择
        binding.llUserOrganization.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBottomPopup(binding.tvUserOrganizationValue, binding.ivUserOrganization, 3);
            }
        });

        // 所在地区选择
        binding.llUserAddress.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBottomPopup(binding.tvUserAddressValue, binding.ivUserAddress, 4);
            }
        });

        // 所属行业选择
        binding.llUserIndustry.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showBottomPopup(binding.tvUserIndustryValue, binding.ivUserIndustry, 5);
            }
        });
        
        // 设置姓名输入过滤器（限制姓名长度）
        binding.tvUserNameValue.setFilters(new InputFilter[]{nameInputFilter});
        
        // 设置确认按钮点击事件
        binding.tvConfirm.setOnClickListener(view -> validateAndSubmit(view));
        
        // 设置返回按钮点击事件
        binding.llTitleBar.leftIcon.setOnClickListener(view -> onBackClick(view));
        
        // 所在组别选择
        binding.llUserGroup.setOnClickListener(new View.OnClickListener() {
            // Stores the id and name that validateAndSubmit checks and that submitUserInfo sends.
            private void onGroupSelected(int id, String name) {
                TraceLogger.log(id + " "+name);
                groupId = id;
                binding.tvUserGroupContent.setText(name);
            }

            @Override
            public void onClick(View view) {
                // Built from organizationGroup, which stays null until a load succeeds. If a
                // reload fails after the organization changes, the previous list remains in place.
                GroupSelectBottomPopup bottomPopup = new GroupSelectBottomPopup(
                        UserInfoConfigActivity.this,
                        UserInfoConfigActivity.this,
                        organizationGroup
                );

                XPopup.Builder builder = new XPopup.Builder(UserInfoConfigActivity.this);
                builder.setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {
                        super.beforeShow(popupView);
                    }
                });
                builder.moveUpToKeyboard(false);
                builder.enableDrag(true);
                builder.asCustom(bottomPopup);
                bottomPopup.show();

                // The listener is attached after show(). It feeds onGroupSelected.
                bottomPopup.setOnItemClickListener((id, name) -> {
                    onGroupSelected(id, name);
                });
            }
        });
    }
    
    @Override
    public void initIntentData() {
        // 无需初始化意图数据
    }
    
    /**
     * 填充界面字段数据
     */
    public final void fillFields() {
        setTextIfNotEmpty(binding.tvUserNameValue, userInfo.getInfo_name());
        setTextIfNotEmpty(binding.tvUserPhoneValue, userInfo.getContactinformation());
        setTextIfNotEmpty(binding.tvUserSexValue, userInfo.getGender());
        setTextIfNotEmpty(binding.tvUserGroupContent, userInfo.getGroup_name());
        
        // 设置体重
        if (userInfo.getWeight() != 0) {
            // A double concatenated to text keeps one decimal for whole values; for example, 65.0
            // becomes "65.0".
            setTextIfNotEmpty(binding.tvUserWeightValue, userInfo.getWeight() + "");
        } else {
            binding.tvUserWeightValue.setHint("请输入您的体重");
        }
        
        // 设置身高
        if (userInfo.getHeight() != 0) {
            setTextIfNotEmpty(binding.tvUserHeightValue, userInfo.getHeight() + "");
        } else {
            binding.tvUserHeightValue.setHint("请输入您的身高");
        }
        
        // 设置生日
        if (!userInfo.getBirthday().equals("0001-01-01")) {
            setTextIfNotEmpty(binding.tvUserBirthdayValue, userInfo.getBirthday());
            String[] dateParts = userInfo.getBirthday().split("-");
            Integer.parseInt(dateParts[0]);
            Integer.parseInt(dateParts[1]);
            Integer.parseInt(dateParts[2]);
        } else {
            binding.tvUserBirthdayValue.setText("");
        }
        
        // 从字典中查找对应项并设置显示文本
        setTextIfNotEmpty(binding.tvUserOrganizationValue, 
                DictLookup.findJgByCode(userInfo.getJg_bm(), dict.getDictorganization()).getJg_mc());
        setTextIfNotEmpty(binding.tvUserAddressValue, 
                DictLookup.findDzByCode(userInfo.getProvince(), dict.getDictaddress()).getDz_mc());
        setTextIfNotEmpty(binding.tvUserIndustryValue, 
                DictLookup.findHyByCode(userInfo.getHy_bm(), dict.getDictindustry()).getHy_mc());
    }

    /**
     * 加载用户信息数据
     */
    public final void loadUserInfo() {
        // The cached record from USER_INFORMATION supplies the token and uid for the request. On
        // success it is updated from the server and saved back.
        setLoading(true);
        userInfo = SpUtils.get("USER_INFORMATION", null);
        
        CicadaServiceFactory.createCicadaProtocol()
                .getZSJUserInfo("Bearer " + userInfo.getToken(), userInfo.getUid())
                .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        setLoading(false);
                        // "LOGGED_ON_OTHER_DEVICE" opens the login dialog. The no-network message
                        // is suppressed here, unlike in submitUserInfo. Any other message is
                        // shown.
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else if (!throwable.getMessage().equals("暂无网络连接")) {
                            postMessage(throwable.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, 
                                         Response<CicadaResponse<UserInformationBean>> response) {
                        setLoading(false);
                        // The ETag header is kept on userInfo and sent back with the update in
                        // submitUserInfo.
                        userInfo.seteTag(response.headers().get("ETag"));
                        userInfo.deassign(response.body().getResponsedata());
                        
                        // 更新用户信息
                        UserInformationBean userInfoBean = response.body().getResponsedata();
                        // Height, weight, group id and group name are copied explicitly from the
                        // server data after deassign.
                        userInfo.setHeight(userInfoBean.getHeight());
                        userInfo.setWeight(userInfoBean.getWeight());
                        userInfo.setGroup_id(userInfoBean.getGroup_id());
                        userInfo.setGroup_name(userInfoBean.getGroup_name());
                        
                        // Persists the refreshed record so the cache matches the server.
                        SpUtils.put("USER_INFORMATION", userInfo);
                        
                        // 保存组织信息
                        orgCode = userInfoBean.getJg_bm();
                        groupId = userInfoBean.getGroup_id();
                        if (!TextUtils.isEmpty(orgCode)) {
                            loadOrganization(orgCode);
                        }
                        
                        // Runs right after the group request starts, not after it finishes.
                        fillFields();
                    }
                });
    }

    /**
     * 提交用户信息更新
     */
    public final void submitUserInfo() {
        // Builds a new bean from the form. Contact information comes from the cached record, not
        // the phone field. Weight and height are set only when their text is non-empty.
        // Organization, address and industry codes are looked up from the displayed names in dict.
        UserInformationBean updatedUserInfo = new UserInformationBean();
        updatedUserInfo.setUid(userInfo.getUid());
        updatedUserInfo.setInfo_name(binding.tvUserNameValue.getText().toString().trim());
        updatedUserInfo.setContactinformation(userInfo.getContactinformation());
        updatedUserInfo.setBirthday(binding.tvUserBirthdayValue.getText().toString());
        updatedUserInfo.setGender(binding.tvUserSexValue.getText().toString());
        updatedUserInfo.setGroup_name(binding.tvUserGroupContent.getText().toString());
        updatedUserInfo.setGroup_id(groupId);
        
        if (!"".equals(binding.tvUserWeightValue.getText().toString())) {
            updatedUserInfo.setWeight(Double.parseDouble(binding.tvUserWeightValue.getText().toString()));
        }
        
        if (!"".equals(binding.tvUserHeightValue.getText().toString())) {
            updatedUserInfo.setHeight(Double.parseDouble(binding.tvUserHeightValue.getText().toString()));
        }
        
        updatedUserInfo.setJg_bm(DictLookup.findJgByName(binding.tvUserOrganizationValue.getText().toString(), dict.getDictorganization()).getJg_bm());
        updatedUserInfo.setProvince(DictLookup.findDzByName(binding.tvUserAddressValue.getText().toString(), dict.getDictaddress()).getDz_bm());
        updatedUserInfo.setHy_bm(DictLookup.findHyByName(binding.tvUserIndustryValue.getText().toString(), dict.getDictindustry()).getHy_bm());
        
        TraceLogger.log("ETag:" + userInfo.geteTag());
        TraceLogger.log("user:" + helper.toJson(updatedUserInfo));
        
        setLoading(true);
        
        CicadaServiceFactory.createCicadaProtocol()
                .updateZSJUserInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), 
                        userInfo.geteTag(), updatedUserInfo)
                .enqueue(new CicadaCallBack<CicadaResponse<UserInformationBean>>() {
                    @Override
                    public void onFail(Throwable throwable) {
                        setLoading(false);
                        // Same failure handling as loadUserInfo, except the no-network case shows
                        // a retry hint.
                        if (throwable.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else if (!throwable.getMessage().equals("暂无网络连接")) {
                            postMessage(throwable.getMessage());
                        } else {
                            postMessage("请检查网络连接，然后重试");
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<UserInformationBean>> call, 
                                         Response<CicadaResponse<UserInformationBean>> response) {
                        setLoading(false);
                        // Any code that is not a success (400, 404, 406, 300, 500 reach here) is a
                        // rejection.
                        if (!response.body().isSuccess()) {
                            postMessage(response.body().getResponsemessage());
                        } else {
                            // Mirrors the submitted values into the cached record, then recomputes
                            // age from the birthday and reads contact information from the phone
                            // field.
                            postMessage("提交成功！");
                            
                            // 更新本地用户信息
                            userInfo.setInfo_name(binding.tvUserNameValue.getText().toString());
                            userInfo.setContactinformation(binding.tvUserPhoneValue.getText().toString());
                            userInfo.setBirthday(binding.tvUserBirthdayValue.getText().toString());
                            userInfo.setAge(DateUtils.calculateAge(binding.tvUserBirthdayValue.getText().toString()));
                            userInfo.setGender(binding.tvUserSexValue.getText().toString());
                            userInfo.setGroup_name(binding.tvUserGroupContent.getText().toString());
                            userInfo.setGroup_id(groupId);
                            
                            if (!binding.tvUserWeightValue.getText().toString().equals("")) {
                                userInfo.setWeight(Double.parseDouble(binding.tvUserWeightValue.getText().toString()));
                            }
                            
                            if (!binding.tvUserHeightValue.getText().toString().equals("")) {
                                userInfo.setHeight(Double.parseDouble(binding.tvUserHeightValue.getText().toString()));
                            }
                            
                            userInfo.setJg_bm(DictLookup.findJgByName(binding.tvUserOrganizationValue.getText().toString(), dict.getDictorganization()).getJg_bm());
                            userInfo.setProvince(DictLookup.findDzByName(binding.tvUserAddressValue.getText().toString(), dict.getDictaddress()).getDz_bm());
                            userInfo.setHy_bm(DictLookup.findHyByName(binding.tvUserIndustryValue.getText().toString(), dict.getDictindustry()).getHy_bm());
                            
                            // Persists the updated record before closing, so the next read from
                            // USER_INFORMATION sees the edit.
                            SpUtils.put("USER_INFORMATION", userInfo);
                            TraceLogger.log(userInfo.getInfo_name());
                            
                            // Closes only on success; on a rejection the user's edits stay on
                            // screen.
                            finish();
                        }
                    }
                });
    }
    
    
    // 显示或隐藏加载指示器
    public final void setLoading(boolean loading)
    {
        // While loading, the container's children stop taking clicks and the progress view is
        // visible; otherwise the progress view is gone.
        binding.cclRelativeLayout.setChildClickable(!loading);
        binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
    
    // 检测多点触摸情况
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Touch events with more than one pointer are consumed here, so super.onTouchEvent is
        // never reached for them.
        if (event.getPointerCount() > 1)
        {
            // 禁止多点触碰
            return true;
        } else
            return super.onTouchEvent(event);
    }
    
    // 文本非空时才设置到控件上
    public final void setTextIfNotEmpty(TextView tv, String text)
    {
        // null and "" leave the view's current text untouched.
        if (!isEmptyText(text))
        {
            tv.setText(text);
        }
    }
    
    @Override
    public void initPresenter() {
        // dict is null unless DICT_ALL was stored earlier, and fillFields and submitUserInfo both
        // dereference it.
        setNetworkTip("个人信息修改页", true);
        
        // 从本地存储获取配置
        dict = SpUtils.get("DICT_ALL", null);
        appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        TraceLogger.log(appType);
    }
}
