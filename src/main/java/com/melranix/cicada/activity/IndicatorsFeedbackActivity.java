/*
 * Shows the feedback screen for one indicator, passed in the intent as a FeedbackBean, and lets
 * the user rate it. The user picks one of five marks, ticks remark options loaded for that mark,
 * and may type a remark, while a running estimated reward is shown. initPresenter must run before
 * initView and loadData, because they read markList and feedback. loadTargetRewards fills the
 * reward amounts that make up the baseScore + extraScore + textScore sum. loadTargetDescription
 * either locks the screen to show feedback already saved or unlocks it, and submitFeedback posts
 * the chosen type code, options and text.
 */
package com.melranix.cicada.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.ThirdReport.FeedbackBean;
import com.melranix.cicada.dao.bean.ThirdReport.MarkBean;
import com.melranix.cicada.dao.bean.ThirdReport.MarkContentBean;
import com.melranix.cicada.dao.bean.ThirdReport.NDCSTargetDescription;
import com.melranix.cicada.dao.bean.ThirdReport.TargetRewardDescription;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import api.CicadaServiceFactory;
import app.report.adapter.MarkAdapter;
import app.report.adapter.MarkContentAdapter;
import app.report.adapter.StatisticsAdapter;
import app.ui.binding2.ActivityIndicatorsFeedbackBinding;
import com.app.main.util.StatusBarUtil;
import app.core.TraceLogger;
import app.listener.DateUtils;
import app.storage.prefs.SpUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class IndicatorsFeedbackActivity extends BaseActivity {

    /**
     * View binding inflated in initView; every view access in this class goes through it, so
     * nothing here may touch views before initView.
     */
    private ActivityIndicatorsFeedbackBinding binding;
    /**
     * Indicator read from the "FEEDBACK" extra; its file name and target variable key every server
     * request about this feedback.
     */
    private FeedbackBean feedback;
    /**
     * Five mark entries; position i corresponds to typeCodes[i].
     */
    private ArrayList<MarkBean> markList;
    private MarkAdapter markAdapter;
    private MarkContentAdapter contentAdapter;
    /**
     * Both flags are set by the commit click and together gate submitFeedback.
     */
    private boolean rewardChecked;
    private boolean contentChecked;
    /**
     * Reward amounts filled by loadTargetRewards: rewardOne from typeid 1, rewardTwo from typeid
     * 2, rewardA/B/C from the first, second and later typeid 3 entries.
     */
    private int rewardOne;
    private int rewardTwo;
    private int rewardA;
    private int rewardB;
    private int rewardC;
    /**
     * The estimate is baseScore (rewardOne once a mark is picked) plus extraScore (rewardTwo while
     * any option is ticked) plus textScore (a tier chosen by remark length).
     */
    private int baseScore;
    private int extraScore;
    private int textScore;

    /**
     * Server type code sent for each mark position, e.g. the mark at position 2 submits 62.
     */
    private final int[] typeCodes = {60, 61, 62, 63, 64};
    /**
     * Mark position to checked flag; onMarkSelected keeps exactly one position true.
     */
    private final SparseBooleanArray markSelected = new SparseBooleanArray();
    /**
     * Position in contentAdapter's data to ticked flag, with keys 0..n-1 laid down by
     * loadMarkContents.
     */
    private final SparseBooleanArray contentSelected = new SparseBooleanArray();
    /**
     * Starts outside the 0..4 mark range so the first mark click always counts as a change and
     * loads its options.
     */
    private int selectedMarkIndex = 10000;
    /**
     * Defaults to typeCodes[0]; replaced whenever a different mark is chosen.
     */
    private int selectedTypeCode = 60;
    /**
     * True while at least one remark option is ticked; cleared when the mark changes.
     */
    private boolean hasSelection = false;

    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = ActivityIndicatorsFeedbackBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.titleLayout)
                .init();
        StatusBarUtil.setStatusBarPadding(this);

        // markList must already be built by initPresenter here.
        markAdapter = new MarkAdapter(R.layout.item_rv_mark, markList);
        // Five columns so all five marks sit in one row.
        GridLayoutManager markLayoutManager = new GridLayoutManager(this, 5);
        binding.markList.setLayoutManager(markLayoutManager);
        binding.markList.setAdapter(markAdapter);

        //构建备注内容数据
        contentAdapter = new MarkContentAdapter(R.layout.item_rv_mark_content, new ArrayList<>());
        GridLayoutManager contentLayoutManager = new GridLayoutManager(this, 2);
        binding.markContentList.setLayoutManager(contentLayoutManager);
        binding.markContentList.setAdapter(contentAdapter);

        // Today's date until loadTargetDescription replaces it with the saved feedback's date.
        binding.dateText.setText(DateUtils.getCurrentDate());
    }

    @Override
    public void setListeners() {
        binding.leftIcon.setOnClickListener(this::onCloseClick);
        binding.cancelShareText.setOnClickListener(this::onBackClick13);

        //点击备注提交按钮
        binding.commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断至少选择了一项备注选项
                for (int i = 0; i < markAdapter.getData().size(); i++) {
                    if (markSelected.get(i)) {
                        rewardChecked = true;
                    }
                }
                //判断是否选择了备注内容
                for (int i = 0; i < contentSelected.size(); i++) {
                    if (contentSelected.get(i)) {
                        contentChecked = true;
                    }
                }

                if (rewardChecked && contentChecked) {
                    //执行提交备注操作
                    submitFeedback();
                } else {
                    ToastUtils2.showWarning("请选择您要反馈的内容");
                }

            }
        });

        markAdapter.setOnItemClickListener((adapter, view, position) -> onMarkItemClick(adapter, view, position));

        contentAdapter.setOnItemClickListener((adapter, view, position) -> onContentItemClick(adapter, view, position));

        binding.remarkEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // At 200 characters or more this only shows a warning; nothing here trims the
                // text.
                if (length >= 200) {
                    ToastUtils2.showWarning("您输入的内容已达上限");
                }
                // Length tiers: 1–15 characters earn rewardA, 16–32 earn rewardB, 33 or more earn
                // rewardC, and empty text earns 0; a 20-character remark takes rewardB.
                if (length > 0 && length < 16) {
                    textScore = rewardA;
                } else if (length >= 16 && length <= 32) {
                    textScore = rewardB;
                } else if (length > 32) {
                    textScore = rewardC;
                } else {
                    textScore = 0;
                }
                setEstimatedReward(baseScore + extraScore + textScore);

            }
        });

    }

    @Override
    public void loadData() {
        // Both requests run asynchronously; the header below is filled straight from feedback
        // without waiting for them.
        loadTargetRewards();
        loadTargetDescription();

        binding.titleText.setText("指标反馈");
        binding.indicatorTitleText.setText(feedback.getIndexName());
        // An empty level shows the score alone; otherwise it shows level and score separated by
        // two tabs.
        binding.levelText.setText("".equals(feedback.getLevel()) ? feedback.getScore() : feedback.getLevel() + "\t\t" + feedback.getScore());
        binding.descriptionText.setText(feedback.getDescription());
        // The statistics list is hidden when tag is 0.
        binding.indicatorInfoList.setVisibility(feedback.getTag() == 0 ? View.GONE : View.VISIBLE);

        StatisticsAdapter statisticsAdapter = new StatisticsAdapter(R.layout.item_rv_report_item_six, feedback.getStatisticslist());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.indicatorInfoList.setLayoutManager(linearLayoutManager);
        binding.indicatorInfoList.setAdapter(statisticsAdapter);

        // For this one level text, bgColor is treated as a color resource id and resolved; for
        // every other level it is used directly as a color value.
        binding.levelText.setTextColor(feedback.getLevel().equals("综合得分") ? getResources().getColor(feedback.getBgColor()) : feedback.getBgColor());

        RequestOptions transform = RequestOptions.bitmapTransform(new RoundedCorners(20));
        // Without an image URL the question-mark icon is shown instead.
        if (feedback.getImgurl() != null) {
            ((RequestBuilder) Glide.with(this)
                    .load(feedback.getImgurl())
                    .centerCrop())
                    .apply(transform)
                    .into(binding.indexIcon);
        } else {
            binding.indexIcon.setImageResource(R.drawable.ic_svg_rv_question);
        }

        // On first load all three parts are still 0, so the estimate starts at 0.
        setEstimatedReward(baseScore + extraScore + textScore);
    }

    /**
     * Asks the server for feedback already saved for this file name and target variable. When some
     * exists, the screen is kept read-only and shows it; otherwise the loading overlay is lifted
     * for new input.
     */
    private void loadTargetDescription() {
        showLoading(true);
        UserInformationBean userBean = (UserInformationBean) SpUtils.get("USER_INFORMATION");
        Call<CicadaResponse<NDCSTargetDescription>> call = CicadaServiceFactory.createCicadaProtocol().getNDCSTargetDescription("Bearer " + userBean.getToken(), feedback.getFileName(), feedback.getTargetvar());
        call.enqueue(new CicadaCallBack<CicadaResponse<NDCSTargetDescription>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<NDCSTargetDescription>> call, Response<CicadaResponse<NDCSTargetDescription>> response) {
                CicadaResponse<NDCSTargetDescription> list = response.body();
                NDCSTargetDescription targetDescription = list.getResponsedata();
                if (targetDescription != null) {
                    // Deliberately does not call showLoading(false): the progress view is hidden
                    // but children stay unclickable and commit stays disabled, while the
                    // pass-through touch listener lets scrolling work again.
                    binding.childClickableLayout.setChildClickable(false);
                    binding.progressView.setVisibility(View.GONE);
                    binding.commitText.setEnabled(false);
                    binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            return false;
                        }
                    });

                    int typeid = targetDescription.getTypeid();

                    // Finds the mark position for the saved typeid; a typeid not in typeCodes
                    // leaves position 0.
                    int index = 0;
                    for (int i = 0; i < typeCodes.length; i++) {
                        if (typeCodes[i] == typeid) {
                            index = i;
                        }
                    }
                    TraceLogger.log(index + "");
                    //选中评语模块
                    markSelected.append(index, markSelected.get(index) ? false : true);
                    markAdapter.setCheckedPositions(markSelected);
                    markAdapter.notifyDataSetChanged();

                    //展示评语内容
                    binding.markContentList.setVisibility(View.VISIBLE);
                    ArrayList<MarkContentBean> details = targetDescription.getDetails();

                    // Reuses the adapter's own list so notifyDataSetChanged sees the saved
                    // options.
                    List<MarkContentBean> contentBeans = contentAdapter.getData();
                    contentBeans.clear();
                    //选择备注内容选项
                    for (int i = 0; i < details.size(); i++) {
                        // A detail with id 0 carries the typed remark, shown as a disabled hint.
                        // Every other detail becomes a ticked option whose id is its position.
                        // Each non-zero detail hides the remark box, so the last detail in the
                        // list decides whether the box stays visible.
                        if (details.get(i).getId() == 0) {
                            binding.remarkEdit.setVisibility(View.VISIBLE);
                            binding.remarkEdit.setHint(details.get(i).getContents());
                            binding.remarkEdit.setEnabled(false);
                        } else {
                            contentSelected.append(i, true);
                            TraceLogger.log("大苏打" + details.get(i).getContents());
                            contentBeans.add(new MarkContentBean(i, details.get(i).getContents()));
                            contentAdapter.setSelectedPositions(contentSelected);
                            binding.remarkEdit.setVisibility(View.GONE);
                        }
                    }
                    contentAdapter.notifyDataSetChanged();

                    //展示积分奖励
                    binding.scoreText.setText("已奖励 投资积分+  " + targetDescription.getAddcredits().stripTrailingZeros().toPlainString());
                    binding.commitText.setText("已反馈");

                    //计算展示时间
                    String pjtime = targetDescription.getPjtime();
                    // Keeps the part before the first space and turns dashes into slashes, so
                    // "yyyy-MM-dd HH:mm:ss" becomes "yyyy/MM/dd".
                    String[] split = pjtime.split(" ");
                    binding.dateText.setText(split[0].replaceAll("-", "/"));
                } else {
                    showLoading(false);
                }
            }

            @Override
            public void onFail(Throwable error) {
                showLoading(false);
                // A "LOGGED_ON_OTHER_DEVICE" error opens the login dialog; any other error is
                // shown as a toast.
                if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(error.getMessage());
                }
            }
        });
    }

    /**
     * Loads reward amounts without the loading overlay. Values that arrive after the user has
     * already chosen appear only at the next recomputation of the estimate.
     */
    private void loadTargetRewards() {
        UserInformationBean userBean = (UserInformationBean) SpUtils.get("USER_INFORMATION");
        Call<CicadaResponse<ArrayList<TargetRewardDescription>>> call = CicadaServiceFactory.createCicadaProtocol().getTargetRewardDescription("Bearer " + userBean.getToken());
        call.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<TargetRewardDescription>>>() {

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<TargetRewardDescription>>> call, Response<CicadaResponse<ArrayList<TargetRewardDescription>>> response) {
                CicadaResponse<ArrayList<TargetRewardDescription>> list = response.body();
                ArrayList<TargetRewardDescription> rewardDescriptions = list.getResponsedata();
                // Counts typeid 3 entries in arrival order: the first sets rewardA, the second
                // rewardB, and the third and any later one set rewardC, each later one overwriting
                // it. Other typeids are ignored.
                int count = 0;
                for (TargetRewardDescription description : rewardDescriptions) {
                    int typeid = description.getTypeid();
                    switch (typeid) {
                        case 1:
                            rewardOne = description.getReward();
                            break;
                        case 2:
                            rewardTwo = description.getReward();
                            break;
                        case 3:
                            int reward = description.getReward();
                            if (count == 0) {
                                rewardA = reward;
                            } else if (count == 1) {
                                rewardB = reward;
                            } else {
                                rewardC = reward;
                            }
                            count++;
                    }
                }
            }

            @Override
            public void onFail(Throwable error) {
                if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(error.getMessage());
                }
            }
        });

    }

    @Override
    public void initPresenter() {
        Bundle extras = getIntent().getExtras();
        // Builds the five marks in the same order as typeCodes, so a grid position maps straight
        // to its type code.
        feedback = (FeedbackBean) extras.getSerializable("FEEDBACK");
        markList = new ArrayList<>();
        markList.add(new MarkBean("极差", R.drawable.ic_svg_jicha));
        markList.add(new MarkBean("不准", R.drawable.ic_svg_buzhun));
        markList.add(new MarkBean("还行", R.drawable.ic_svg_haixing));
        markList.add(new MarkBean("符合", R.drawable.ic_svg_fuhe));
        markList.add(new MarkBean("完美", R.drawable.ic_svg_wanmei));
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onBackClick13(View view) {
        finish();
    }

    private void onMarkItemClick(BaseQuickAdapter adapter, View view, int position) {
        onMarkSelected(position);
    }

    private void onContentItemClick(BaseQuickAdapter adapter, View view, int position) {
        onContentSelected(position);
    }

    /**
     * Clears every mark and then checks the chosen one, which makes the choice single-select.
     */
    private void onMarkSelected(int selectedMarkIndex) {
        for (int i = 0; i < markAdapter.getData().size(); i++) {
            markSelected.put(i, false);
        }
        markSelected.append(selectedMarkIndex, true);
        markAdapter.setCheckedPositions(markSelected);
        // Only a different mark changes the type code, reloads its options and resets ticks and
        // extraScore; clicking the same mark again keeps the current options.
        if (selectedMarkIndex != this.selectedMarkIndex) {
            this.selectedTypeCode = typeCodes[selectedMarkIndex];
            loadMarkContents(this.selectedTypeCode);
            hasSelection = false;
            extraScore = 0;
        }
        this.selectedMarkIndex = selectedMarkIndex;
        baseScore = rewardOne;
        // Commit is colored active only when an option is ticked, but it is enabled either way,
        // and the commit click does the real check. With rewardOne 5, rewardTwo 3 and a
        // 20-character remark worth rewardB 2, the shown estimate is 10.
        if (hasSelection) {
            binding.commitText.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_0af));
            binding.commitText.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            binding.commitText.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_feedback));
            binding.commitText.setTextColor(ContextCompat.getColor(this, R.color.feedback));
        }
        binding.commitText.setEnabled(true);
        setEstimatedReward(baseScore + extraScore + textScore);
    }

    //勾选评语模块的选项
    private void onContentSelected(int i) {
        //切换该选项的选中状态
        contentSelected.append(i, !contentSelected.get(i));
        contentAdapter.setSelectedPositions(contentSelected);
        hasSelection = false;
        for (int j = 0; j < contentSelected.size(); j++) {
            if (contentSelected.get(j)) {
                hasSelection = true;
            }
        }
        if (hasSelection) {
            // A flat rewardTwo however many options are ticked.
            extraScore = rewardTwo;
            binding.commitText.setBackgroundColor(ContextCompat.getColor(this, R.color.blue_0af));
            binding.commitText.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            extraScore = 0;
            binding.commitText.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_feedback));
            binding.commitText.setTextColor(ContextCompat.getColor(this, R.color.feedback));
        }
        binding.commitText.setEnabled(true);
        setEstimatedReward(baseScore + extraScore + textScore);
    }

    private void loadMarkContents(int typeCode) {
        showLoading(true);
        // Cleared before the request so ticks from the previous mark's options do not carry over.
        contentSelected.clear();
        UserInformationBean userBean = (UserInformationBean) SpUtils.get("USER_INFORMATION");
        Call<CicadaResponse<ArrayList<MarkContentBean>>> targetPjStrResponse = CicadaServiceFactory.createCicadaProtocol().getTargetPjStr("Bearer " + userBean.getToken(), typeCode);
        targetPjStrResponse.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<MarkContentBean>>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<MarkContentBean>>> call, Response<CicadaResponse<ArrayList<MarkContentBean>>> response) {
                showLoading(false);
                CicadaResponse<ArrayList<MarkContentBean>> list = response.body();
                ArrayList<MarkContentBean> contentBeans = list.getResponsedata();
                List<MarkContentBean> data = contentAdapter.getData();
                // Replaces the adapter's list in place with the new mark's options.
                data.clear();
                data.addAll(contentBeans);
                //重置筛选集合
                for (int i = 0; i < contentBeans.size(); i++) {
                    contentSelected.append(i, false);
                }
                contentAdapter.setSelectedPositions(contentSelected);
                contentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Throwable error) {
                showLoading(false);
                if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(error.getMessage());
                }
            }
        });

    }

    private void setEstimatedReward(int reward) {
        binding.scoreText.setText("预估反馈奖励 投资积分+" + reward);
    }

    /**
     * Showing blocks input: children become unclickable, commit is disabled, and a touch listener
     * returning true swallows scroll gestures. Hiding reverses all three and re-enables commit
     * regardless of the current selection.
     */
    private void showLoading(boolean show) {
        if (show) {
            binding.progressView.setVisibility(View.VISIBLE);
            binding.childClickableLayout.setChildClickable(false);
            binding.commitText.setEnabled(false);
            binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        } else {
            binding.progressView.setVisibility(View.GONE);
            binding.childClickableLayout.setChildClickable(true);
            binding.commitText.setEnabled(true);
            binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

        }
    }

    /**
     * Sends the current type code, the ticked options and the typed remark, then closes the screen
     * on success.
     */
    private void submitFeedback() {
        showLoading(true);
        UserInformationBean userBean = (UserInformationBean) SpUtils.get("USER_INFORMATION");
        NDCSTargetDescription ndcsTargetDescription = new NDCSTargetDescription();
        ndcsTargetDescription.setEegfilename(feedback.getFileName());
        ndcsTargetDescription.setTargetvar(feedback.getTargetvar());
        ndcsTargetDescription.setTypeid(selectedTypeCode);
        ArrayList<MarkContentBean> markContentBeans = new ArrayList<>();
        List<MarkContentBean> data = contentAdapter.getData();
        for (int i = 0; i < contentSelected.size(); i++) {
            if (contentSelected.get(i)) {
                // Uses the server id from the adapter data at each ticked position.
                markContentBeans.add(new MarkContentBean(data.get(i).getId(), data.get(i).getContents()));
            }
        }
        String contentString = binding.remarkEdit.getText().toString();
        // Typed text is added with id 0, the same id loadTargetDescription reads back as the
        // remark.
        if (!"".equals(contentString)) {
            markContentBeans.add(new MarkContentBean(0, contentString));
        }
        ndcsTargetDescription.setDetails(markContentBeans);
        Call<CicadaResponse<String>> call = CicadaServiceFactory.createCicadaProtocol().setNDCSTargetDescription("Bearer " + userBean.getToken(), ndcsTargetDescription);
        call.enqueue(new CicadaCallBack<CicadaResponse<String>>() {
            @Override
            public void onSuccess(Call<CicadaResponse<String>> call, Response<CicadaResponse<String>> response) {
                showLoading(false);
                CicadaResponse<String> body = response.body();
                // On code 200 the success toast shows first and the screen closes 1000 ms later;
                // any other code shows the server's message instead.
                if (body.getResponsecode() == 200) {
                    ToastUtils2.showSuccess(body.getResponsedata());
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    ToastUtils2.showSuccess(body.getResponsemessage());
                }
            }

            @Override
            public void onFail(Throwable error) {
                showLoading(false);
                if (error.getMessage().equals("LOGGED_ON_OTHER_DEVICE")) {
                    showLoginDialog(LoginActivity.class);
                } else {
                    ToastUtils2.showError(error.getMessage());
                }
            }
        });
    }
}
