/*
 * Builds two answer groups (reasons and current state) from saved preferences or from the fixed
 * name arrays, and shows them in a RecyclerView through MeasureReasonAdapter. The adapter reports
 * how many groups have an answer, and the submit button unlocks only when every group does.
 * Submitting serialises all groups to JSON, saves the body locally first and then posts it. A
 * successful call opens the report web page and closes this screen. The reasons list is shared
 * with the adapter and the custom-reason popup, which edit it in place.
 */
package com.melranix.cicada.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.ReportTestStateBottomPopup;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.report.BrainScaleBody;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.report.MeasureReasonAllBean;
import com.melranix.cicada.report.MeasureReasonBean;
import com.melranix.cicada.report.MeasureReasonListBean;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;

import api.CicadaServiceFactory;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.listener.SafeClickListener;
import app.report.DataCache;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;
import app.ui.binding2.BrainStateScaleBinding;
import app.ui.measure.MeasureReasonAdapter;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The measurement scale of one report (the "REPORT_NAME" extra): why the user measured and how
 * they feel, one answer or more for each group. It is submitted with setMeasureReason, kept
 * locally under "<report>report_measure_reason" so the report list can send it again, and then
 * the report opens.
 */
public class BrainStateMeasurementScaleActivity extends BaseActivity {

    /**
     * Default answers; array position i becomes item id i + 1 when loadReasons builds a fresh
     * group, so "常规检查" is id 1 and the last "其他" is id 8.
     */
    public static final String[] BECAUSE_REASONS = {"常规检查", "睡眠不好", "情绪低落", "焦虑紧张", "注意力不集中", "记忆力下降", "头痛头晕", "其他"};
    public static final String[] STATE_REASONS = {"精神饱满", "状态一般", "疲劳", "困倦", "紧张", "其他"};

    /**
     * The intent fields are read in initIntentData; userInfo and reasons are set in initPresenter,
     * and the views are built afterwards.
     */
    public BrainStateScaleBinding binding;
    public String reportName;
    public String birthday;
    public boolean isReportList;
    public UserInformationBean userInfo;
    public ArrayList<MeasureReasonBean> reasons;
    public MeasureReasonAdapter adapter;
    public boolean answered;

    @Override
    public void initIntentData() {
        // REPORT_NAME is the report's file name; it is used as eegfilename in the request and as
        // the prefix of the local key.
        reportName = getIntent().getStringExtra("REPORT_NAME");
        birthday = getIntent().getStringExtra("REPORT_BIRTHDAY");
        isReportList = getIntent().getBooleanExtra("IS_REPORT_LIST", false);
    }

    @Override
    public void initPresenter() {
        // Falls back to an empty UserInformationBean when nothing is saved, so userInfo is never
        // null here.
        userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
        // Type 1 (reasons) starts with the exclusive "常规检查"; type 2 (state) is one choice.
        // "其他" opens the custom-reason popup in both. The saved groups keep the custom reasons.
        reasons = new ArrayList<>();
        // Group order matters: the adapter's count is compared with reasons.size(), which is 2
        // here.
        reasons.add(loadReasons("HISTORY_DATA_BECAUSE", 1, "测量原因", BECAUSE_REASONS));
        reasons.add(loadReasons("HISTORY_DATA_STATE", 2, "当前状态", STATE_REASONS));
    }

    /**
     * A saved bean whose list is null gets a fresh list built from names, with ids counting from 1
     * and nothing selected. Type id and name are written over the result in both cases, so a saved
     * group is always relabelled with the current values. For example, STATE_REASONS with nothing
     * saved gives six items with ids 1 to 6 under "当前状态" and type 2.
     */
    public final MeasureReasonBean loadReasons(String key, int typeId, String typeName, String[] names) {
        MeasureReasonBean bean = SpUtils.get(key, new MeasureReasonBean());
        if (bean.getList() == null) {
            ArrayList<MeasureReasonListBean> list = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                list.add(new MeasureReasonListBean(i + 1, names[i], false));
            }
            bean = new MeasureReasonBean(typeName, list);
        }
        bean.setTypeid(typeId);
        bean.setTypename(typeName);
        return bean;
    }

    @Override
    public void initView() {
        binding = BrainStateScaleBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .titleBar(binding.llTitle.titleBar)
                .init();
        binding.llTitle.titleText.setText("脑状态测量量表");

        // A valid birthday from the intent takes priority over the age stored in the profile;
        // openReport still uses the stored age.
        int age = DateUtils.isValid(birthday) ? DateUtils.getAge(birthday) : userInfo.getAge();
        binding.tvUserInfo.setText(userInfo.getInfo_name() + "  " + userInfo.getGender() + "  " + age + "岁");
        Glide.with(this).load(userInfo.getHeader_img()).into(binding.ivHead);
        binding.tvMemberOpen.setText("提交");
        // The button starts disabled-looking; answered is recomputed each time the adapter reports
        // its count.
        setAnswered(false);

        adapter = new MeasureReasonAdapter(R.layout.item_rv_measure_reason, reasons);
        adapter.setReasons(reasons);
        // answered is true only when the number of groups with an answer equals the number of
        // groups, 2 of 2 here.
        adapter.setCountListener(count -> setAnswered(count == reasons.size()));
        adapter.setSelectListener(isShow -> {
        });
        adapter.setTextListener((index, position, value) -> TraceLogger.log(index + ":" + value));
        // The reason listener opens the popup on the tapped group's bean, so custom entries are
        // added to that group in place.
        adapter.setReasonListener((bean, typeName, groupIndex, position) -> showCustomReasons(bean));
        binding.rvMeasureReason.setLayoutManager(new LinearLayoutManager(this));
        binding.rvMeasureReason.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {
        binding.llTitle.leftIcon.setOnClickListener(v -> finish());
        binding.tvMemberOpen.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Taps before every group is answered only show a toast; no request is sent.
                if (answered) {
                    submit();
                } else {
                    ToastUtils2.showToast("请完成每一项的选择");
                }
            }
        });
    }

    public final void setAnswered(boolean answered) {
        this.answered = answered;
        // The background and text colour mirror answered, so the button shows whether submit will
        // go ahead.
        binding.tvMemberOpen.setBackground(getResources().getDrawable(answered ? R.drawable.bg_button_select : R.drawable.bg_button));
        binding.tvMemberOpen.setTextColor(getResources().getColor(answered ? R.color.white : R.color.not_select_text_color));
    }

    /**
     * "其他": the popup adds or picks custom reasons in the group itself, then the list redraws.
     */
    public final void showCustomReasons(MeasureReasonBean bean) {
        ReportTestStateBottomPopup popup = new ReportTestStateBottomPopup(this);
        popup.setBean(bean);
        // The popup edits the bean directly, so one full redraw is enough to show its changes.
        popup.setOnClickPopListener((code, typeId) -> adapter.notifyDataSetChanged());
        new XPopup.Builder(this).asCustom(popup).show();
    }

    public final void submit() {
        BrainScaleBody body = new BrainScaleBody();
        body.setEegfilename(reportName);
        body.setData(GsonUtils.toJson(new MeasureReasonAllBean(reasons)));
        // Stored before the request is enqueued, so the body is kept locally whether the upload
        // succeeds or fails.
        SpUtils.put(reportName + "report_measure_reason", body);
        CicadaServiceFactory.createCicadaProtocol().setMeasureReason("Bearer " + userInfo.getToken(), body)
                .enqueue(new CicadaCallBack<CicadaResponse<String>>() {
                    @Override
                    public void onFail(Throwable e) {
                        // This exact message means the session is in use on another device, so the
                        // login dialog opens instead of an error toast.
                        if (Objects.equals(e.getMessage(), "LOGGED_ON_OTHER_DEVICE")) {
                            showLoginDialog(LoginActivity.class);
                        } else {
                            ToastUtils2.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                        // Only a successful response opens the report; on failure the user stays
                        // here and can submit again.
                        openReport();
                    }
                });
    }

    /**
     * Opens the report page the way the report list does: the TYPE_ZEN, TYPE_TAIWAN and TYPE_301
     * app types without the header (count 0), TYPE_301 with its key.
     */
    public final void openReport() {
        String appType = SpUtils.get("APP_TYPE", "TYPE_ZEN");
        // An unsaved APP_TYPE counts as TYPE_ZEN and so gives header count 0; any other type
        // passes 1.
        boolean noHeader = appType.equals("TYPE_ZEN") || appType.equals("TYPE_TAIWAN") || appType.equals("TYPE_301");
        String unlockCode = appType.equals("TYPE_301") ? "YOUR_TYPE_301_APP_KEY" : "";
        // Name, age and gender are joined with two tabs each for the report page header text.
        String userName = userInfo.getInfo_name() + "\t\t" + userInfo.getAge() + "\t\t" + userInfo.getGender();
        DataCache.openReportWeb("eegfilename", reportName, userName, "reportDetailsNew/", true, noHeader ? 0 : 1, unlockCode, "");
        // Only a caller that came from the report list gets RESULT_OK; when opened from the test
        // screen no result is set.
        if (isReportList) {
            setResult(RESULT_OK);
        }
        finish();
    }
}
