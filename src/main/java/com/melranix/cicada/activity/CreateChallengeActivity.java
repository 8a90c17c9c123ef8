/*
 * Builds a form that either creates a new challenge or edits an existing one, chosen by the mode
 * string read from SpUtils. initPresenter reads the cached dictionary, mode, user and limit id and
 * fills the picker option lists. loadData sets defaults and calls queryInitialInfo, which derives
 * basePoints from the user's credits; in config mode it then chains to fetchLimit, which fills the
 * form from the stored record and keeps its ETag. Text watchers on the pool, quota and win/loss
 * fields rebuild the count picker through updateCountList and fillCountOptions as the user types.
 * onSubmitClick validates the fields and opens a confirm dialog whose positive button runs
 * createLimit or updateLimit; each reads every field back from the views and, on success, stores
 * the limit id and closes the screen.
 */
package com.melranix.cicada.activity;

import android.annotation.SuppressLint;
import com.blankj.utilcode.util.GsonUtils;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictAGEBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.dict.DictDZBean;
import com.melranix.cicada.dao.bean.gambling.GamblingInitialInfoBean;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitBody;
import com.melranix.cicada.dao.bean.gambling.GamblingLimitUBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.gyf.immersionbar.ImmersionBar;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;
import app.ui.binding2.ActivityCreateChallengeBinding;
import api.CicadaServiceFactory;
import app.storage.prefs.SpUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds the view binding, the option lists shared with the pickers, and four Retrofit calls kept
 * in fields so onDestroy can cancel whichever were enqueued.
 */
public class CreateChallengeActivity extends BaseActivity {
    public Call<CicadaResponse<String>> createLimitCall;
    public Call<CicadaResponse<GamblingLimitUBody>> updateLimitCall;
    /**
     * Built on the first submit that passes validation and reused afterwards, so its content is
     * the hint computed at that first build.
     */
    public AlertDialog confirmDialog;
    public ActivityCreateChallengeBinding binding;
    public ArrayList<String> indexOptions;
    public ArrayList<String> ageOptions;
    public ArrayList<String> genderOptions;
    public ArrayList<String> provinceOptions;
    /**
     * Shared with challengePicker; fillCountOptions clears and refills this same list in place, so
     * the picker and the selection handler always index the same items.
     */
    public ArrayList<String> countOptions;
    public ArrayList<String> levelOptions;
    /**
     * Loaded from cache in initPresenter; fetchLimit writes the record's ETag into it, and
     * updateLimit later sends that ETag.
     */
    public UserInformationBean userInfo;
    /**
     * "CONFIG_CHALLENGE" edits an existing record and "CREATE_CHALLENGE" makes a new one; for any
     * other value onConfirmDialogOk sends nothing.
     */
    public String challengeMode;
    public Call<CicadaResponse<GamblingInitialInfoBean>> initialInfoCall;
    public Call<CicadaResponse<GamblingLimitUBody>> limitQueryCall;
    /**
     * Id of the record to edit, read from the same "LIMIT_ID" key that createLimit and updateLimit
     * write on success.
     */
    public String limitId;
    /**
     * Replaced by the server's record in fetchLimit; the form fields are filled from it there.
     */
    public GamblingLimitUBody limitBody = new GamblingLimitUBody();
    /**
     * One tenth of the user's total credits, set in queryInitialInfo; in create mode submit caps
     * the pool at twice this value.
     */
    public int basePoints;
    /**
     * Kept so watchBaseIntegralInput can remove the previous watcher before adding a new one,
     * leaving at most one of its watchers on the pool field.
     */
    public TextWatcher baseIntegralWatcher = null;
    /**
     * A single watcher shared by the quota and win/loss fields; watchQuotaInput removes it from
     * both before creating a replacement.
     */
    public TextWatcher quotaWatcher = null;
    /**
     * Rebuilt on every open of the index, age, gender, province or level picker, so it only ever
     * refers to the most recently opened one.
     */
    public OptionsPickerView dictPicker;
    /**
     * Built once in loadData and reused; fillCountOptions resets its items, so it has to exist
     * before any watcher calls updateCountList.
     */
    public OptionsPickerView challengePicker;


    /**
     * 初始化 Activity 中的视图和控件
     */
    @Override
    @SuppressLint("ResourceAsColor")
    public void initView() {
        // Every other method reads binding, so it is assigned here before any view is touched.
        binding = ActivityCreateChallengeBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // 使用 ImmersionBar 设置导航栏颜色和状态栏图标颜色
        ImmersionBar.with(this).navigationBarColor(R.color.white).navigationBarDarkIcon(true).statusBarDarkFont(true).titleBar(binding.llTitleBar).init();
        // 设置软键盘模式为平移（软键盘弹出时平移布局）
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Default title; loadData overrides it according to challengeMode.
        binding.tvTitle.setText(getResources().getString(R.string.create_challenge));
        // 获取两个图标的 Drawable 对象，并设置其边界（图标尺寸）
        Drawable drawableEnd = ContextCompat.getDrawable(this, R.drawable.zen_member_check);
        float dpSize = 18.0F;  // 指定尺寸为 18 dp
        int pxSize = DisplayUtils.dpToPx(dpSize);  // 转换为像素尺寸
        // setCompoundDrawables draws with the drawable's existing bounds, unlike the
        // WithIntrinsicBounds variant, so each icon needs its 18dp square bounds set before it is
        // attached.
        drawableEnd.setBounds(0, 0, pxSize, pxSize);  // 设置图标的尺寸
        Drawable checkBitmap = getResources().getDrawable(R.drawable.zen_member_check);
        checkBitmap.setBounds(0, 0, DisplayUtils.dpToPx(dpSize), DisplayUtils.dpToPx(dpSize));
        // 为两个类型选项设置相同尺寸的 Drawable 图标
        binding.cbCreateChallengeTypeFree.setCompoundDrawables(drawableEnd, null, null, null);
        binding.cbCreateChallengeTypeQuota.setCompoundDrawables(checkBitmap, null, null, null);
    }


    /**
     * 设置监听事件
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setListeners() {
        // Wires the rows, check boxes and picker views; each picker view opens its own options
        // list, and the confirm button starts validation.
        binding.ivLeft.setOnClickListener(this::onBackClick);
        binding.llCreateChallengeHelp.setOnClickListener(this::onIntroduceClick);
        binding.llCreateChallengeName.setOnClickListener(this::onNameFieldClick);
        // The touch handler returns false, so the EditText still handles the touch normally while
        // the pool watcher is re-attached on each touch.
        binding.etCreateChallengeIntegral.setOnTouchListener(this::onBaseIntegralTouch);
        binding.llCreateChallengeIntegral.setOnClickListener(this::onBaseIntegralClick);
        binding.llCreateChallengeQuota.setOnClickListener(this::onQuotaClick);
        // The upper row is the win/loss field used by the free type; tapping it attaches the
        // watcher to that field.
        binding.llCreateChallengeUpper.setOnClickListener(this::onFreeClick);
        binding.cbCreateChallengeTypeFree.setOnClickListener(this::onFreeTypeChecked);
        binding.cbCreateChallengeTypeQuota.setOnClickListener(this::onQuotaTypeChecked);
        binding.bpwvMode.setOnClick(this::showIndexPicker);

        binding.bpwvAge.setOnClick(this::showAgePicker);

        binding.bpwvSex.setOnClick(this::showGenderPicker);

        binding.bpwvAddress.setOnClick(this::showProvincePicker);

        binding.bpwvTime.setOnClick(this::onCountPickerClick);

        binding.bpwvLevel.setOnClick(this::showLevelPicker);

        //提交
        binding.tvConfirm.setOnClickListener(this::onSubmitClick);
    }


    /**
     * 初始化变量
     */
    @Override
    public void initIntentData() {


    }


    /**
     * 读取缓存数据并初始化选项列表
     */
    @Override
    public void initPresenter() {

        // "DICT_ALL" is expected to hold a dictionary, since its address and age lists are read
        // just below.
        DictBean dictBean = SpUtils.get("DICT_ALL", null);
        challengeMode = SpUtils.get("CHALLENGE_MODE", "");
        userInfo = SpUtils.get("USER_INFORMATION", null);
        limitId = SpUtils.get("LIMIT_ID", null);

        indexOptions = new ArrayList<>();
        // Runs once, giving a single index option.
        for (int i = 0; i < 1; i++) {
            indexOptions.add("睡眠指数");
        }

        provinceOptions = new ArrayList<>();
        // Province names are copied in the dictionary's order, so a picker index is also an index
        // into the address list.
        for (int i = 0; i < dictBean.getDictaddress().size(); i++) {
            provinceOptions.add(((DictDZBean) dictBean.getDictaddress().get(i)).getDz_mc());
        }

        countOptions = new ArrayList<>();
        // Builds "1次" to "10次"; parseChallengeCount later strips the last character to get the
        // number back.
        for (int i = 1; i < 10 + 1; i++) {
            countOptions.add(i + "次");
        }

        levelOptions = new ArrayList<>();
        // The not-limit entry comes first, then five range labels; parseGameLevel maps the first
        // to -1 and reads the digit at index 2 of the others.
        levelOptions.add(getResources().getString(R.string.not_limit));
        for (int i = 1; i < 5 + 1; i++) {
            levelOptions.add("上下" + i + "段以内");
        }

        genderOptions = new ArrayList<>();
        genderOptions.add("不限制");
        genderOptions.add("男");
        genderOptions.add("女");

        // Age labels come from the dictionary; parseAgeLower and parseAgeUpper split them on "~",
        // and a label without exactly one "~" falls back to 0 and 200.
        ageOptions = new ArrayList<>();
        ArrayList<DictAGEBean> dictage = dictBean.getDictage();
        for (int i = 0; i < dictage.size(); i++) {
            ageOptions.add(dictage.get(i).getAge_description());
        }
    }


    /**
     * 加载数据并初始化界面内容
     */
    @Override
    public void loadData() {
        // In config mode the pool field is disabled, so it only shows the value that fetchLimit
        // loads from the record.
        if (challengeMode.equals("CONFIG_CHALLENGE")) {
            binding.tvTitle.setText(getResources().getString(R.string.config_challenge));
            binding.etCreateChallengeIntegral.setEnabled(false);
        } else if (challengeMode.equals("CREATE_CHALLENGE")) {
            binding.tvTitle.setText(getResources().getString(R.string.create_challenge));
        }
        // Defaults shown until the server data arrives; 50 matches the lower bound that submit
        // enforces on each amount.
        binding.bpwvMode.setRightText("睡眠指数");
        binding.bpwvAddress.setRightText("全国");
        binding.etCreateChallengeIntegral.setText("50");
        binding.etCreateChallengeQuota.setText("50");
        binding.etCreateChallengeUpper.setText("50");
        binding.bpwvTime.setRightText("10次");
        // The same default name is put back by onSubmitClick when the name field is left blank.
        binding.etCreateChallengeName.setText(userInfo.getInfo_name() + "的擂台");
        binding.cbCreateChallengeTypeFree.setChecked(true);
        // The first lambda parameter holds the selected index despite being named v; it is
        // forwarded as options1, and the last parameter is the picker view.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(this, (v, options2, options3, options4) -> onCountSelected(v, options2, options3, options4));
        pickerBuilder.setDividerColor(Color.GRAY);
        challengePicker = pickerBuilder.build();
        challengePicker.setPicker(countOptions);

        // The overlay stays on until queryInitialInfo finishes in create mode, or until fetchLimit
        // finishes in config mode.
        setLoadingState(true);
        queryInitialInfo();
    }


    /**
     * 处理计数选中事件
     *
     * @param options1 表示第一个选项的索引
     * @param options2 表示第二个选项的索引
     * @param options3 表示第三个选项的索引
     * @param v        表示选择器视图
     */
    private void onCountSelected(int options1, int options2, int options3, View v) {
        // The index lines up with countOptions because challengePicker was given this same list,
        // including after fillCountOptions has shrunk or grown it.
        String tx = countOptions.get(options1);
        binding.bpwvTime.setRightText(tx);
    }


    /**
     * 点击后返回上一个页面
     *
     * @param v v 表示视图
     */
    private void onBackClick(View v) {
        finish();
    }


    /**
     * 显示索引选择器
     *
     * @param view 表示视图
     */
    private void showIndexPicker(View view) {
        // Each open builds a new builder and picker and replaces dictPicker; the selection handler
        // reads the same indexOptions list the picker shows.
        hideKeyboard(this);
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onIndexSelected(options1, option2, options3, v));
        optionPickerBuilder.setDividerColor(Color.GRAY);
        dictPicker = optionPickerBuilder.build();
        dictPicker.setPicker(indexOptions);
        dictPicker.show();
    }


    /**
     * 隐藏虚拟键盘
     *
     * @param activity 当前 Activity
     */
    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so nothing is
        // done.
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 处理索引选中事件
     *
     * @param options1 表示第一个选项的索引
     * @param option2  表示第二个选项的索引
     * @param options3 表示第三个选项的索引
     * @param v        表示选择器视图
     */
    private void onIndexSelected(int options1, int option2, int options3, View v) {
        // The label is stored as right text; getGameIndex maps it back to a code when the request
        // is built.
        String tx = indexOptions.get(options1);
        binding.bpwvMode.setRightText(tx);
    }


    /**
     * 显示年龄选择器
     *
     * @param view 表示视图
     */
    private void showAgePicker(View view) {
        hideKeyboard(this);
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onAgeSelected(options1, option2, options3, v));
        optionPickerBuilder.setDividerColor(Color.GRAY);
        dictPicker = optionPickerBuilder.build();
        dictPicker.setPicker(ageOptions);
        dictPicker.show();
    }


    /**
     * 处理年龄选中事件
     *
     * @param options1 表示第一个选项的索引
     * @param option2  表示第二个选项的索引
     * @param options3 表示第三个选项的索引
     * @param v        表示选择器视图
     */
    private void onAgeSelected(int options1, int option2, int options3, View v) {
        // The chosen label is later split on "~" by parseAgeLower and parseAgeUpper.
        String tx = ageOptions.get(options1);
        binding.bpwvAge.setRightText(tx);
    }

    /**
     * 显示性别选择器
     *
     * @param view 表示视图
     */
    private void showGenderPicker(View view) {
        hideKeyboard(this);
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onGenderSelected(options1, option2, options3, v));
        optionPickerBuilder.setDividerColor(Color.GRAY);
        dictPicker = optionPickerBuilder.build();
        dictPicker.setPicker(genderOptions);
        dictPicker.show();
    }


    /**
     * 处理性别选中事件
     *
     * @param options1 表示第一个选项的索引
     * @param option2  表示第二个选项的索引
     * @param options3 表示第三个选项的索引
     * @param v        表示选择器视图
     */
    private void onGenderSelected(int options1, int option2, int options3, View v) {
        // The label is sent as-is in the gender field of the request.
        String tx = genderOptions.get(options1);
        binding.bpwvSex.setRightText(tx);
    }


    /**
     * 显示省份选择器
     *
     * @param view 表示视图
     */
    private void showProvincePicker(View view) {
        hideKeyboard(this);
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onProvinceSelected(options1, option2, options3, v));
        optionPickerBuilder.setDividerColor(Color.GRAY);
        dictPicker = optionPickerBuilder.build();
        dictPicker.setPicker(provinceOptions);
        dictPicker.show();
    }


    /**
     * 处理省份选中事件
     *
     * @param options1 表示第一个选项的索引
     * @param option2  表示第二个选项的索引
     * @param options3 表示第三个选项的索引
     * @param v        表示选择器视图
     */
    private void onProvinceSelected(int options1, int option2, int options3, View v) {
        // The label is sent as-is in the provinces field; until a province is picked the text is
        // the default set in loadData.
        String tx = provinceOptions.get(options1);
        binding.bpwvAddress.setRightText(tx);
    }


    // 检查特殊字符的函数
    public final boolean checkSpecialChars(String input) {
        // A character class of ASCII and full-width punctuation; a single occurrence anywhere is
        // enough for find to succeed. Letters, digits, spaces, "_" and "-" are not in the class,
        // so "My_Arena 1" passes.
        String specialChars = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern pattern = Pattern.compile(specialChars);
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            // 如果找到特殊字符，显示提示
            postMessage("不允许输入特殊符号！");
            // The message is shown here, so callers only need to stop on false.
            return false;
        } else {
            return true;
        }
    }


    // 点击确认按钮，提交
    private void onSubmitClick(View v) {
        // Checks run in order and stop at the first failure; several of them also rewrite the
        // field to the violated bound, so the next tap can pass.
        if (!checkSpecialChars(binding.etCreateChallengeName.getText().toString())) {
            return;
        }
        // A blank name is replaced with the default and submission continues instead of stopping.
        if ("".equals(binding.etCreateChallengeName.getText().toString().trim())) {
            binding.etCreateChallengeName.setText(userInfo.getInfo_name() + "的擂台");
        }

        // This emptiness check has to come before the parseInt calls below.
        if ("".equals(binding.etCreateChallengeIntegral.getText().toString())) {
            postMessage("请您填写【擂台积分池积分】");
            return;
        }
        // Only create mode caps the pool. For example, total credits 1000 give basePoints 100, so
        // the cap is 200; entering 250 resets the field to 200 and returns.
        if (challengeMode.equals("CREATE_CHALLENGE")) {
            int resInt = basePoints * 2;
            if (Integer.parseInt(binding.etCreateChallengeIntegral.getText().toString()) > resInt) {
                postMessage("【擂台积分池积分不能大于" + resInt + "】");
                binding.etCreateChallengeIntegral.setText(resInt + "");
                return;
            }
        }
        // The lower bound of 50 applies in both modes.
        if (Integer.parseInt(binding.etCreateChallengeIntegral.getText().toString()) < 50) {
            postMessage("【擂台积分池积分不能小于50】");
            return;
        }
        if (!binding.cbCreateChallengeTypeQuota.isChecked() && !binding.cbCreateChallengeTypeFree.isChecked()) {
            postMessage("【请选择擂台类型】");
            return;
        }
        // For the free type the win/loss limit must lie between 50 and the pool; with a pool of
        // 120, entering 150 resets the field to 120 and returns.
        if (binding.cbCreateChallengeTypeFree.isChecked()) {
            String winIntegral = binding.etCreateChallengeUpper.getText().toString();
            if ("".equals(winIntegral)) {
                postMessage("请您填写【积分输赢上限】");
                return;
            }
            int resInt = Integer.parseInt(winIntegral);
            int baseIntegral = getBaseValue();

            if (resInt > baseIntegral) {
                postMessage("【积分输赢不能大于" + baseIntegral + "】");
                binding.etCreateChallengeUpper.setText(baseIntegral + "");
                return;
            }
            if (Integer.parseInt(binding.etCreateChallengeUpper.getText().toString()) < 50) {
                postMessage("【积分输赢不能小于50】");
                binding.etCreateChallengeUpper.setText("50");
                return;
            }
        }

        // For the quota type the fixed amount must lie between 50 and the pool; a value out of
        // range is reset to the bound it broke.
        if (binding.cbCreateChallengeTypeQuota.isChecked()) {
            String quotaIntegral = binding.etCreateChallengeQuota.getText().toString();
            if ("".equals(quotaIntegral)) {
                postMessage("请您填写【定额积分】");
                return;
            }
            int resInt = Integer.parseInt(quotaIntegral);
            int baseIntegral = getBaseValue();
            // The earlier check has already made the pool at least 50 at this point, so this
            // condition holds and both bounds are applied.
            if (baseIntegral >= 50) {
                if (resInt > baseIntegral) {
                    postMessage("【定额积分不能大于" + baseIntegral + "】");
                    binding.etCreateChallengeQuota.setText(baseIntegral + "");
                    return;
                }
                if (resInt < 50) {
                    postMessage("【定额积分不能小于50】");
                    binding.etCreateChallengeQuota.setText("50");
                    return;
                }
            }

        }

        // The hint only matters on the first build, because the dialog is reused afterwards.
        String hint = challengeMode.equals("CONFIG_CHALLENGE") ? "是否修改该擂台？" : "是否创建擂台？";

        if (confirmDialog == null) {
            QuickDialog quickDialog = QuickDialog.create(this);
            quickDialog.setWidth(DisplayUtils.scaleWidth(this, 680));
            quickDialog.setTitle(getResources().getString(R.string.zen_hint));
            quickDialog.setContent(hint);
            quickDialog.setPositiveText(getResources().getString(R.string.confirm));
            quickDialog.setPassiveText(getResources().getString(R.string.cancel));
            quickDialog.setPositiveListener(this::onConfirmDialogOk);
            confirmDialog = quickDialog.build();
        }
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
        }
    }


    // 提交对话框的确认事件
    private void onConfirmDialogOk(View v) {
        // The overlay is shown before the request and is cleared again in each callback.
        if (challengeMode.equals("CONFIG_CHALLENGE")) {
            setLoadingState(true);
            updateLimit();
        } else if (challengeMode.equals("CREATE_CHALLENGE")) {
            setLoadingState(true);
            createLimit();
        }
    }


    // 解析文本，提取出年龄下限
    public final int parseAgeLower(String age) {
        // fetchLimit writes ages as lower + "~" + upper + "岁", so "18~25岁" splits into "18" and
        // "25岁" and gives 18; text without a single "~" gives 0.
        String[] ages = age.split("~");
        if (ages.length == 2) return (Integer.parseInt(ages[0]));
        return 0;
    }


    // 解析文本，提取出年龄上限
    public final int parseAgeUpper(String age) {
        // "18~25岁" gives 25 once "岁" is removed; the fallback 200 is the value fetchLimit treats
        // as no age limit when it refills the form.
        String[] ages = age.split("~");
        if (ages.length == 2) return (Integer.parseInt(ages[1].replace("岁", "")));
        return 200;
    }


    // 获取擂台积分池积分，为空或为 0 时返回 1
    public final int getBaseValue() {
        // An empty pool field or a pool of 0 both give 1, so callers never receive 0 as a bound.
        String strDefault = binding.etCreateChallengeIntegral.getText().toString();
        int base = "".equals(strDefault) ? 1 : Integer.parseInt(strDefault);
        if (base == 0) {
            return 1;
        }
        return base;
    }


    // 解析文本，提取出次数
    public final int parseChallengeCount(String count) {
        // "10次" loses its last character and gives 10; empty text or the not-limit label gives 0.
        if ("".equals(count) || count.equals(getResources().getString(R.string.not_limit))) return 0;
        return Integer.parseInt(count.substring(0, count.length() - 1));
    }


    // 解析文本，提取出游戏等级
    public final int parseGameLevel(String level) {
        // "上下3段以内" has "3" at index 2 and gives 3; only a single digit is read, which covers
        // levels 1 to 5. The not-limit label gives -1, which fetchLimit turns back into that
        // label.
        if ("".equals(level) || level.equals(getResources().getString(R.string.not_limit))) return -1;
        return (Integer.parseInt(level.substring(2, 3)));
    }


    // 创建限制
    public final void createLimit() {
        // Every value is read from the current view text, not from limitBody.
        GamblingLimitBody requestBody = new GamblingLimitBody();
        requestBody.setUid(userInfo.getUid());
        requestBody.setLimit_name(binding.etCreateChallengeName.getText().toString().trim());
        if (!"".equals(binding.etCreateChallengeIntegral.getText().toString()))
            requestBody.setBase_credits(Integer.parseInt(binding.etCreateChallengeIntegral.getText().toString()));
        // The category comes from a string resource, and only the amount field belonging to the
        // checked type is set.
        if (binding.cbCreateChallengeTypeFree.isChecked()) {
            requestBody.setLimit_category(getResources().getString(R.string.free_challenge));
            if (!"".equals(binding.etCreateChallengeUpper.getText().toString()))
                requestBody.setLimit_winlost(Integer.parseInt(binding.etCreateChallengeUpper.getText().toString()));
        } else if (binding.cbCreateChallengeTypeQuota.isChecked()) {
            requestBody.setLimit_category(getResources().getString(R.string.quota_challenge));
            if (!"".equals(binding.etCreateChallengeQuota.getText().toString()))
                requestBody.setLimit_credits(Integer.parseInt(binding.etCreateChallengeQuota.getText().toString()));
        }
        // Set again without an emptiness check; onSubmitClick has already parsed this text
        // successfully, so the parse repeats one that worked.
        requestBody.setBase_credits(Integer.parseInt(binding.etCreateChallengeIntegral.getText().toString()));

        requestBody.setAge_lower(parseAgeLower(binding.bpwvAge.getRightText()));
        requestBody.setAge_upper(parseAgeUpper(binding.bpwvAge.getRightText()));
        requestBody.setGender(binding.bpwvSex.getRightText());
        requestBody.setProvinces(binding.bpwvAddress.getRightText());
        requestBody.setChallenge_count(parseChallengeCount(binding.bpwvTime.getRightText()));
        requestBody.setGame_level(parseGameLevel(binding.bpwvLevel.getRightText()));
        requestBody.setGame_index(getGameIndex());
        TraceLogger.log(GsonUtils.toJson(requestBody));
        // The token is read from the cache again rather than from userInfo, and is sent with the
        // "Bearer " prefix.
        createLimitCall = CicadaServiceFactory.createCicadaProtocol().postGamblingLimit("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), requestBody);
        createLimitCall.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onFail(Throwable t) {
                setLoadingState(false);
                // This one message opens the login dialog; any other failure message is shown as a
                // toast through postMessage.
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                setLoadingState(false);
                TraceLogger.log(response.body().getResponsedata());
                // The returned data is stored under "LIMIT_ID", the key initPresenter reads into
                // limitId, together with a created flag.
                SpUtils.put("IS_CREATE_LIMIT", true);
                SpUtils.put("LIMIT_ID", response.body().getResponsedata());
                finish();
            }
        });
    }


    // 查询初始信息
    public final void queryInitialInfo() {
        // Requests the user's credit totals, passing the same code that getGameIndex returns for
        // the default index.
        initialInfoCall = CicadaServiceFactory.createCicadaProtocol().getGamblingInitialInfo("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), userInfo.getUid(), "SLI");
        initialInfoCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingInitialInfoBean>>() {
            @Override
            public void onFail(Throwable t) {
                setLoadingState(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingInitialInfoBean>> call, Response<CicadaResponse<GamblingInitialInfoBean>> response) {
                GamblingInitialInfoBean data = response.body().getResponsedata();
                // Each credit value is cast to int before adding; for example 730 + 270 gives a
                // total of 1000 and basePoints of 100.
                int total = (int) data.getCredits() + (int) data.getExchangeable_credits();
                binding.etChallengeTotalIntegral.setText(total + "");
                basePoints = total / 10;
                // Replaces the "50" placed by loadData; the total field set above is also what the
                // pool watcher reads when the pool field is touched.
                binding.etCreateChallengeIntegral.setText(basePoints + "");
                // Config mode keeps the overlay on and chains to fetchLimit, which turns it off;
                // create mode turns it off here.
                if (challengeMode.equals("CONFIG_CHALLENGE")) {
                    fetchLimit();
                } else {
                    setLoadingState(false);
                }
            }
        });
    }


    /**
     * 设置加载状态
     *
     * @param isLoading 表示加载状态
     */
    public final void setLoadingState(boolean isLoading) {
        // The progress view is shown while loading, and the inverse flag is passed to the form
        // container's setChildClickable.
        binding.progressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        binding.cclCreateChallenge.setChildClickable(!isLoading);
    }


    //查询擂台限制
    public final void fetchLimit() {
        // Uses the token held in userInfo and the limitId read in initPresenter.
        limitQueryCall = CicadaServiceFactory.createCicadaProtocol().getGamblingLimitU("Bearer " + userInfo.getToken(), limitId);
        limitQueryCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingLimitUBody>>() {
            @Override
            public void onFail(Throwable t) {
                setLoadingState(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingLimitUBody>> call, Response<CicadaResponse<GamblingLimitUBody>> response) {
                setLoadingState(false);
                // The ETag response header is kept on userInfo, and updateLimit later sends it
                // with the update request.
                userInfo.seteTag(response.headers().get("ETag"));
                limitBody = response.body().getResponsedata();
                binding.etCreateChallengeName.setText(limitBody.getLimit_name());
                binding.etCreateChallengeIntegral.setText(limitBody.getBase_credits() + "");
                binding.etCreateChallengeQuota.setText(limitBody.getLimit_credits() + "");
                binding.etCreateChallengeUpper.setText(limitBody.getLimit_winlost() + "");
                // Codes that indexCodeToLabel does not know give an empty label, and getGameIndex
                // then returns an empty code.
                binding.bpwvMode.setRightText(indexCodeToLabel(limitBody.getGame_index()));
                // An upper age of 200 means no age limit, so the age text is left as it is.
                if (limitBody.getAge_upper() != 200)
                    binding.bpwvAge.setRightText(limitBody.getAge_lower() + "~" + limitBody.getAge_upper() + "岁");
                binding.bpwvSex.setRightText(limitBody.getGender());
                // Provinces equal to the not-limit label leave the province text unchanged.
                if (!limitBody.getProvinces().equals(getResources().getString(R.string.not_limit)))
                    binding.bpwvAddress.setRightText(limitBody.getProvinces());
                // A level of 0 leaves the level text untouched, -1 shows the not-limit label, and
                // any other value is rebuilt into the range label.
                if (limitBody.getGame_level() != 0) {
                    if (limitBody.getGame_level() == -1)
                        binding.bpwvLevel.setRightText(getResources().getString(R.string.not_limit));
                    else
                        binding.bpwvLevel.setRightText("上下" + limitBody.getGame_level() + "段以内");
                }
                if (limitBody.getLimit_category().equals(getResources().getString(R.string.free_challenge))) {
                    binding.cbCreateChallengeTypeFree.setChecked(true);
                    binding.cbCreateChallengeTypeQuota.setChecked(false);
                    binding.llCreateChallengeUpper.setVisibility(View.VISIBLE);
                    binding.llCreateChallengeQuota.setVisibility(View.GONE);
                    // The free type shows at most 10; a stored count of 12 is shown as "10次".
                    if (limitBody.getChallenge_count() < 10)
                        binding.bpwvTime.setRightText(limitBody.getChallenge_count() + "次");
                    else
                        binding.bpwvTime.setRightText("10次");
                } else if (limitBody.getLimit_category().equals(getResources().getString(R.string.quota_challenge))) {
                    binding.cbCreateChallengeTypeQuota.setChecked(true);
                    binding.cbCreateChallengeTypeFree.setChecked(false);
                    binding.llCreateChallengeUpper.setVisibility(View.GONE);
                    binding.llCreateChallengeQuota.setVisibility(View.VISIBLE);
                    // Attaching the watcher runs updateCountList immediately, which rebuilds the
                    // list and shows its largest count; the next line then overwrites that text
                    // with the stored count, so this order is needed.
                    watchQuotaInput(binding.etCreateChallengeQuota, getBaseValue(), true);
                    binding.bpwvTime.setRightText(limitBody.getChallenge_count() + "次");
                }

            }
        });

    }


    // 监听定额积分或输赢上限的输入
    public final void watchQuotaInput(EditText quotaEdit, int baseIntegral, boolean isTypeQuota) {
        // updateCountList runs once at once with the current text, so the count picker matches the
        // field before any typing.
        TraceLogger.log(quotaEdit.getText().toString() + "--" + baseIntegral);
        updateCountList(isTypeQuota, quotaEdit.getText().toString(), baseIntegral);
        String hintPrefix = isTypeQuota ? "定额积分不能" : "输赢上限积分不能";
        // The shared watcher may be attached to either field, so it is removed from both.
        if (quotaWatcher != null) {
            binding.etCreateChallengeQuota.removeTextChangedListener(quotaWatcher);
            binding.etCreateChallengeUpper.removeTextChangedListener(quotaWatcher);
        }
        // The watcher captures baseIntegral and isTypeQuota when it is created; later pool edits
        // only reach it after watchQuotaInput is called again.
        quotaWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Messages only warn; the field is not corrected here, and submit applies the
                // bounds. Empty or non-numeric text throws during parsing and is ignored.
                try {
                    updateCountList(isTypeQuota, s.toString(), baseIntegral);
                    if (Integer.parseInt(s.toString()) > baseIntegral) {
                        postMessage(hintPrefix + "大于" + baseIntegral);
                    } else if (Integer.parseInt(s.toString()) < 50) {
                        postMessage(hintPrefix + "小于" + 50);
                    }
                } catch (Exception e) {

                }
            }
        };

        quotaEdit.addTextChangedListener(quotaWatcher);
    }


    // 获取游戏指数代码
    public final String getGameIndex() {
        // Maps the three index labels to their codes; any other label gives an empty string.
        if (binding.bpwvMode.getRightText().equals("睡眠指数"))
            return "SLI";
        else if (binding.bpwvMode.getRightText().equals("记忆"))
            return "I22";
        else if (binding.bpwvMode.getRightText().equals("情绪"))
            return "I35";
        else return "";
    }


    // 更新次数列表
    public final void updateCountList(boolean isTypeQuota, String quotaPoints, int basePoints) {
        // The free type always yields 10 counts. The basePoints parameter shadows the field of the
        // same name, and callers pass whichever bound they need.
        int challengeCount = 10;
        if (isTypeQuota) {
            // Empty text or "0" is treated as a quota of 1.
            String quota = "".equals(quotaPoints) || "0".equals(quotaPoints) ? "1" : quotaPoints;
            int quotaNum = Integer.parseInt(quota);
            if (quotaNum != 0 && basePoints >= quotaNum) {
                // The division is done in int arithmetic before Math.ceil, so a base of 120 with a
                // quota of 50 gives 2; a quota larger than the base gives 1.
                challengeCount = (int) Math.ceil(basePoints / quotaNum);
                if (basePoints == quotaNum) {
                    challengeCount = 1;
                }
            } else {
                challengeCount = 1;
            }
            // Capped at 99; a base of 200 with a quota of 1 would give 200 and becomes 99.
            if (challengeCount > 99) {
                challengeCount = 99;
            }
        }
        fillCountOptions(challengeCount, countOptions);
    }


    /**
     * The inverse of getGameIndex; unknown codes give an empty label.
     */
    public final String indexCodeToLabel(String code) {
        if (code.equals("SLI")) return "睡眠指数";
        else if (code.equals("I22")) return "记忆";
        else if (code.equals("I35")) return "情绪";
        else return "";
    }


    // 更新count列表
    public final void fillCountOptions(int challengeCount, ArrayList<String> countOptions) {
        // Clears and refills the list it is given, here the field shared with challengePicker; n =
        // 3 gives "1次", "2次", "3次" and shows "3次" as the current value.
        countOptions.clear();
        for (int i = 1; i < challengeCount + 1; i++) {
            countOptions.add(i + "次");
        }
        // challengePicker has to be built already (done in loadData), since it is used without a
        // null check.
        challengePicker.setPicker(countOptions);
        binding.bpwvTime.setRightText(challengeCount + "次");
    }


    // 点击擂台积分的EditText
    private boolean onBaseIntegralTouch(View v, MotionEvent event) {
        // In create mode each touch replaces the pool watcher with one bound to the current total;
        // returning false leaves the touch to the EditText.
        if (challengeMode.equals("CREATE_CHALLENGE")) {
            watchBaseIntegralInput(binding.etCreateChallengeIntegral, Integer.parseInt(binding.etChallengeTotalIntegral.getText().toString()));
        }
        return false;
    }


    // 点击擂台积分的整个layout
    private void onBaseIntegralClick(View view) {
        // The row tap attaches the same watcher, then focuses the field and opens the keyboard.
        if (challengeMode.equals("CREATE_CHALLENGE")) {
            watchBaseIntegralInput(binding.etCreateChallengeIntegral, Integer.parseInt(binding.etChallengeTotalIntegral.getText().toString()));
            // 聚焦并打开键盘
            focusEditText(binding.etCreateChallengeIntegral);
        }
    }


    // 监听擂台积分的EditText的输入
    public final void watchBaseIntegralInput(EditText integralEdit, int totalIntegral) {
        TraceLogger.log("setbaseIntegral");
        // Removing the old watcher first keeps a single pool watcher, whatever the number of taps.
        if (baseIntegralWatcher != null) {
            TraceLogger.log(baseIntegralWatcher != null);
            integralEdit.removeTextChangedListener(baseIntegralWatcher);
        }
        baseIntegralWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                TraceLogger.log(s.toString());
                // 擂台积分不能大于总积分的十分之一的两倍
                int resInt = ((totalIntegral / 10) * 2);
                try {
                    // Above the cap both type boxes are disabled and the counts are recomputed
                    // using the cap as the base.
                    if (Integer.parseInt(s.toString()) > resInt) {
                        binding.cbCreateChallengeTypeQuota.setEnabled(false);
                        binding.cbCreateChallengeTypeFree.setEnabled(false);
                        postMessage("擂台池积分不能" + "大于" + resInt);
                        if (binding.cbCreateChallengeTypeFree.isChecked()) {
                            updateCountList(false, binding.etCreateChallengeUpper.getText().toString(), resInt);
                        } else if (binding.cbCreateChallengeTypeQuota.isChecked()) {
                            updateCountList(true, binding.etCreateChallengeQuota.getText().toString(), resInt);
                        }
                    } else if (Integer.parseInt(s.toString()) < 50) {
                        binding.cbCreateChallengeTypeQuota.setEnabled(false);
                        binding.cbCreateChallengeTypeFree.setEnabled(false);
                        postMessage("擂台池积分不能" + "小于" + 50);
                        if (binding.cbCreateChallengeTypeFree.isChecked()) {
                            updateCountList(false, binding.etCreateChallengeUpper.getText().toString(), 50);
                        } else if (binding.cbCreateChallengeTypeQuota.isChecked()) {
                            updateCountList(true, binding.etCreateChallengeQuota.getText().toString(), 50);
                        }
                    } else {
                        // Within range both boxes are enabled again; the free branch always ends
                        // with 10 counts whatever base is passed.
                        binding.cbCreateChallengeTypeQuota.setEnabled(true);
                        binding.cbCreateChallengeTypeFree.setEnabled(true);
                        if (binding.cbCreateChallengeTypeFree.isChecked()) {
                            String integralUolimit = binding.etCreateChallengeUpper.getText().toString();
                            if (Integer.parseInt(integralUolimit) > Integer.parseInt(s.toString())) {
                                updateCountList(false, integralUolimit, Integer.parseInt(integralUolimit));
                            } else {
                                updateCountList(false, integralUolimit, Integer.parseInt(s.toString()));

                            }
                        } else if (binding.cbCreateChallengeTypeQuota.isChecked()) {
                            String quotaPoints = binding.etCreateChallengeQuota.getText().toString();
                            // The larger of quota and pool is used as the base: quota 80 with pool
                            // 60 gives 1 count, and quota 50 with pool 120 gives 2.
                            if (Integer.parseInt(quotaPoints) > Integer.parseInt(s.toString())) {
                                updateCountList(true, quotaPoints, Integer.parseInt(quotaPoints));
                            } else {
                                updateCountList(true, quotaPoints, Integer.parseInt(s.toString()));
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        };
        // Empty or non-numeric pool text throws before any change is made, so the check boxes keep
        // their earlier enabled state.
        integralEdit.addTextChangedListener(baseIntegralWatcher);
    }


    // 擂台名称点击
    private void onNameFieldClick(View view) {
        focusEditText(binding.etCreateChallengeName);
    }


    // 聚焦输入框并打开键盘
    public final void focusEditText(EditText view) {
        // Makes the field focusable, takes focus and asks for the keyboard with SHOW_IMPLICIT.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus(); // 获取焦点
        view.setClickable(true);

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); // 打开键盘
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);

        CharSequence text = view.getText();
        // Moves the cursor to the end of the existing text; the instanceof check guards the cast.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }

    }


    // 点击free选项
    private void onFreeTypeChecked(View view) {
        TraceLogger.log("cbCreateChallengeTypeFree");
        // Acts only when the box is now checked: shows the win/loss row, hides the quota row,
        // unchecks the other type, resets the amount to 50 and binds the watcher to the current
        // pool.
        if (binding.cbCreateChallengeTypeFree.isChecked()) {
            binding.llCreateChallengeUpper.setVisibility(View.VISIBLE);
            binding.llCreateChallengeQuota.setVisibility(View.GONE);
            binding.cbCreateChallengeTypeQuota.setChecked(false);
            binding.etCreateChallengeUpper.setText("50");
            focusEditText(binding.etCreateChallengeUpper);
            watchQuotaInput(binding.etCreateChallengeUpper, getBaseValue(), false);

        }
    }


    // 点击quota选项
    private void onQuotaTypeChecked(View view) {
        TraceLogger.log("cbCreateChallengeTypeQuota");
        // The quota counterpart of onFreeTypeChecked; the quota amount is reset to 50 and its
        // watcher works in quota mode, so the count list follows pool / quota.
        if (binding.cbCreateChallengeTypeQuota.isChecked()) {
            binding.llCreateChallengeQuota.setVisibility(View.VISIBLE);
            binding.llCreateChallengeUpper.setVisibility(View.GONE);
            binding.cbCreateChallengeTypeFree.setChecked(false);
            binding.etCreateChallengeQuota.setText("50");
            focusEditText(binding.etCreateChallengeQuota);
            TraceLogger.log(getBaseValue() + "点击");
            watchQuotaInput(binding.etCreateChallengeQuota, getBaseValue(), true);
        }
    }


    // 点击quota整个layout
    private void onQuotaClick(View view) {
        // Re-attaching on each row tap makes the watcher use the pool's current value as its
        // bound.
        watchQuotaInput(binding.etCreateChallengeQuota, getBaseValue(), true);
        focusEditText(binding.etCreateChallengeQuota);
    }


    // 点击free整个layout
    private void onFreeClick(View view) {
        // Same as onQuotaClick, but for the win/loss field, so updateCountList always gives 10
        // counts here.
        watchQuotaInput(binding.etCreateChallengeUpper, getBaseValue(), false);
        focusEditText(binding.etCreateChallengeUpper);
    }


    /**
     * Builds a new picker over levelOptions and replaces dictPicker, like the other dictionary
     * pickers.
     */
    private void showLevelPicker(View view) {
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> onLevelSelected(options1, option2, options3, v));
        optionPickerBuilder.setDividerColor(Color.GRAY);
        dictPicker = optionPickerBuilder.build();
        dictPicker.setPicker(levelOptions);
        dictPicker.show();
    }


    // 处理等级选中事件
    private void onLevelSelected(int options1, int option2, int options3, View v) {
        // The label is turned back into a number by parseGameLevel when the request is built.
        String tx = levelOptions.get(options1);
        binding.bpwvLevel.setRightText(tx);
    }


    // 点击计数选项
    private void onCountPickerClick(View view) {
        // Shows the shared picker, whose items are whatever countOptions currently holds.
        challengePicker.show();
    }


    // 点击介绍
    private void onIntroduceClick(View view) {
        openActivity(CreateChallengeIntroduceActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only calls that were enqueued are cancelled; a field that is still null or was never
        // executed is skipped.
        if (initialInfoCall != null && initialInfoCall.isExecuted()) initialInfoCall.cancel();
        if (limitQueryCall != null && limitQueryCall.isExecuted()) limitQueryCall.cancel();
        if (createLimitCall != null && createLimitCall.isExecuted()) createLimitCall.cancel();
        if (updateLimitCall != null && updateLimitCall.isExecuted()) updateLimitCall.cancel();
    }

    /**
     * Builds the same fields as createLimit plus the limit id; the pool is set only when its text
     * is not empty.
     */
    public final void updateLimit() {
        GamblingLimitUBody requestBody = new GamblingLimitUBody();
        requestBody.setUid(userInfo.getUid());
        requestBody.setLimit_id(limitId);
        requestBody.setLimit_name(binding.etCreateChallengeName.getText().toString().trim());
        if (!"".equals(binding.etCreateChallengeIntegral.getText().toString()))
            requestBody.setBase_credits(Integer.parseInt(binding.etCreateChallengeIntegral.getText().toString()));
        if (binding.cbCreateChallengeTypeFree.isChecked()) {
            requestBody.setLimit_category(getResources().getString(R.string.free_challenge));
            if (!"".equals(binding.etCreateChallengeUpper.getText().toString()))
                requestBody.setLimit_winlost(Integer.parseInt(binding.etCreateChallengeUpper.getText().toString()));
        } else if (binding.cbCreateChallengeTypeQuota.isChecked()) {
            requestBody.setLimit_category(getResources().getString(R.string.quota_challenge));
            if (!"".equals(binding.etCreateChallengeQuota.getText().toString()))
                requestBody.setLimit_credits(Integer.parseInt(binding.etCreateChallengeQuota.getText().toString()));
        }

        requestBody.setAge_lower(parseAgeLower(binding.bpwvAge.getRightText()));
        requestBody.setAge_upper(parseAgeUpper(binding.bpwvAge.getRightText()));
        requestBody.setGender(binding.bpwvSex.getRightText());
        requestBody.setProvinces(binding.bpwvAddress.getRightText());
        requestBody.setChallenge_count(parseChallengeCount(binding.bpwvTime.getRightText()));
        requestBody.setGame_level(parseGameLevel(binding.bpwvLevel.getRightText()));
        requestBody.setGame_index(getGameIndex());
        TraceLogger.log(requestBody.toString());
        TraceLogger.log(GsonUtils.toJson(requestBody));
        TraceLogger.log("ETag:" + userInfo.geteTag());
        // The ETag saved by fetchLimit is passed with the update request.
        updateLimitCall = CicadaServiceFactory.createCicadaProtocol().updateGamblingLimit("Bearer " + SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(), userInfo.geteTag(), requestBody);
        updateLimitCall.enqueue(new CicadaCallBack<CicadaResponse<GamblingLimitUBody>>() {
            @Override
            public void onFail(Throwable t) {
                setLoadingState(false);
                if (t.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    postMessage(t.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<GamblingLimitUBody>> call, Response<CicadaResponse<GamblingLimitUBody>> response) {
                setLoadingState(false);
                // A 404 code in the response body shows the server message and keeps the screen
                // open; otherwise the returned limit id is stored and the screen closes.
                if (response.body().getResponsecode() == 404) {
                    postMessage(response.body().getResponsemessage());
                } else {
                    TraceLogger.log(response.body().getResponsedata());
                    SpUtils.put("LIMIT_ID", response.body().getResponsedata().getLimit_id());
                    finish();
                }
            }
        });
    }
}
