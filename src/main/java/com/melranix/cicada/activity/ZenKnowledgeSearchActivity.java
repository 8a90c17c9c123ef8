/*
 * Drives a knowledge search screen: on creation it builds the view binding, shows the keyboard,
 * loads page 1 of hot questions (20 per page) over Retrofit into a list, and reads up to 15 saved
 * search terms on an IO thread into a flow-layout tag list. A search, started by the search
 * button, the Enter key or a history tag, writes the keyword and a type marker into SpUtils and
 * opens the question screen with request code 1. Returning from any screen opened here reloads the
 * hot questions when a network is present. The history manager's change listener reloads the tags
 * after each add, delete or clear; the manager is closed in onDestroy, and the pending request is
 * cancelled in onStop.
 */
package com.melranix.cicada.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import app.listener.NetworkUtils2;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolHotDetailsBean;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;
import com.melranix.cicada.flowLayout.FlowLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;

import app.media.DebouncedItemClickListener;
import api.CicadaServiceFactory;
import adapter.KnowledgeHotAdapter;
import app.ui.binding2.ZenKnowledgeSearchBinding;
import app.flow.adapter.FlowSelectAdapter;
import com.project.app.history.SearchHistoryManager;
import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.listener.SafeClickListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ZenKnowledgeSearchActivity extends BaseActivity {
    /**
     * Page number sent with the hot-question request; it is reset to 1 before each full reload,
     * and nothing here increments it.
     */
    public int pageIndex = 1;
    public KnowledgeHotAdapter questionAdapter;
    public SearchHistoryManager historyManager;
    public ZenKnowledgeSearchBinding binding;
    public FlowSelectAdapter historyTagAdapter;
    /**
     * Terms shown as history tags; replaced by the freshly loaded list on each history reload, and
     * read by position in the tag click and delete handlers.
     */
    public List<String> mSelectedList = new ArrayList<>();
    /**
     * Last hot-question request, kept so onStop can cancel it while it is in flight.
     */
    public Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> mKnowledgeSchoolHotDetailsBeanCall;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        ZenKnowledgeSearchBinding inflate = ZenKnowledgeSearchBinding.inflate(LayoutInflater.from(this));
        binding = inflate;
        setContentView(inflate.getRoot());



        ImmersionBar.with(this).navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .fullScreen(false)
                .titleBar(binding.llTitleBar.titleBar)
                .init();




        // Requests focus and the soft keyboard at once so the user can type straight away.
        focusAndShowKeyboard(binding.etZenKnowledgeSearch);
        binding.llTitleBar.rightIcon.setVisibility(View.INVISIBLE);
        // IS_SEARCH_HIDE is set to true on entry, and onActivityResult sets it again on return.
        SpUtils.put("IS_SEARCH_HIDE",true);
        questionAdapter=new KnowledgeHotAdapter(R.layout.item_rv_zen_knowledge_question,new ArrayList<>());
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(ZenKnowledgeSearchActivity.this);
        binding.rvZkwQuestion.setLayoutManager(linearLayoutManager);
        binding.rvZkwQuestion.setAdapter(questionAdapter);
        pageIndex=1;

        // Needs questionAdapter and binding set above, since the request callbacks write to both.
        loadHotQuestions();
        historyManager = new SearchHistoryManager(this, "007");


        // The history read is asynchronous, so its result is delivered on the main thread after
        // the tag adapter below has been created.
        loadSearchHistory();

        historyTagAdapter = new FlowSelectAdapter<String>(mSelectedList) {
            @Override
            public View createView(FlowLayout parent, int position, String data) {
                // Inflated with attachToRoot false so the flow layout can add the view itself.
                LinearLayout tagLayout = (LinearLayout) LayoutInflater.from(ZenKnowledgeSearchActivity.this).inflate(R.layout.item_rv_zen_knowledge_search_history, binding.flZenKnowledgeSearch, false);
                TextView text= tagLayout.findViewById(R.id.tv_zen_knowledge_search_service);
                ImageView imageView=tagLayout.findViewById(R.id.iv_zen_knowledge_search_service);
                text.setText(data);
                // position is captured when the tag view is built and is used later to index
                // mSelectedList.
                text.setOnClickListener(view -> onHistoryItemClick(position, view));
                imageView.setOnClickListener(view -> onHistoryDeleteClick(position, view));
                return tagLayout;
            }
        };
        binding.flZenKnowledgeSearch.setAdapter(historyTagAdapter);

        attachSpaceRemover(binding.etZenKnowledgeSearch);


    }

    /**
     * Puts the tapped term in the search box with the caret at its end and searches; unlike the
     * button and Enter paths it does not add the term to history again.
     */
    private void onHistoryItemClick(int position, View view) {
        binding.etZenKnowledgeSearch.setText("");
        binding.etZenKnowledgeSearch.setText(mSelectedList.get(position));
        binding.etZenKnowledgeSearch.setSelection(binding.etZenKnowledgeSearch.length());
        startSearch();
    }

    /**
     * Deletion runs only on the dialog's confirm button; the manager's change listener then
     * reloads the tags.
     */
    private void onHistoryDeleteClick(int position, View view) {
        showDialog("确定要删除该条历史记录？", (dialog, which) -> {
            historyManager.deleteHistory(mSelectedList.get(position));
        });
    }

    @Override
    public void setListeners() {
        binding.llTitleBar.leftIcon.setOnClickListener(v -> {
            finish();
        });
        binding.tvZenKnowledgeSearchOnline.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Sets QUESTION_TYPE to QUESTION_HOT, where startSearch sets QUESTION_SEARCH,
                // before opening the same question screen.
                SpUtils.put("QUESTION_TYPE","QUESTION_HOT");
                openActivityForResult(ZenKnowledgeQuestionActivity.class,1);
            }
        });
        binding.tvZenKnowledgeSearchMore.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                openActivityForResult(ZenKnowledgeFeedbackActivity.class,1);
            }
        });
        questionAdapter.setOnItemClickListener(new DebouncedItemClickListener() {
            @Override
            public void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // Only the tapped item's id is copied into a new index bean, which is stored under
                // KNOWLEAGE_ITEM_INFO before the explain screen opens.
                List<KnowledgeSchoolHotDetailsBean> data = questionAdapter.getData();
                KnowledgeSchoolIndexBean knowledgeSchoolIndexBean=new KnowledgeSchoolIndexBean();
                knowledgeSchoolIndexBean.setId(data.get(pos).getId());
                SpUtils.put("KNOWLEAGE_ITEM_INFO",knowledgeSchoolIndexBean);
                openActivityForResult(ZenKnowledgeExplainActivity.class,1);
            }
        });
        // A later call in this method sets a listener on the same view again, which replaces this
        // one; both only clear the search text.
        binding.llZenKnowledgeDelete.setOnClickListener(view -> onClearTextClick(view));
        binding.etZenKnowledgeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only text counts as empty, so the clear button stays hidden for it.
                if (!"".equals(editable.toString().trim())) {
                    binding.llZenKnowledgeDelete.setVisibility(View.VISIBLE);
                } else {
                    binding.llZenKnowledgeDelete.setVisibility(View.GONE);
                }

            }
        });
        binding.llZenKnowledgeSearch.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The text is checked only for emptiness here; startSearch trims it and strips
                // spaces before storing it.
                String keyword = binding.etZenKnowledgeSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    historyManager.addHistory(keyword);
                    startSearch();
                }
            }
        });


        // onSearchKey returns false, so the Enter key also passes on to the default handling.
        binding.etZenKnowledgeSearch.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        binding.tvZenKnowledgeSearchService.setOnClickListener(view -> onCallClick(view));
        // A long press on a tag asks to delete that term, the same as the tag's delete icon.
        binding.flZenKnowledgeSearch.setOnLongClickListener((view, position) -> onHistoryLongClick(view, position));
        // Re-evaluated on every layout pass, so the arrow follows both history changes and the
        // limit being toggled.
        binding.flZenKnowledgeSearch.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateClearVisibility());
        binding.ivZenKnowledgeSearchArrow.setOnClickListener(view -> onExpandClick(view));
        //删除全部历史记录
        binding.llZenKnowledgeSearchClear.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showDialog("确定要删除所有历史记录？", (dialog, which) -> {
                    // Restores the limited mode that the expand arrow turns off, before the
                    // history is cleared.
                    binding.flZenKnowledgeSearch.setLimit(true);
                    historyManager.clearHistory();
                });
            }
        });
        binding.llZenKnowledgeDelete.setOnClickListener(view -> onClearClick(view));
        // Every add, delete or clear through the manager reloads the tags through this listener.
        historyManager.setOnHistoryChangedListener(() -> onRefreshHistory());

    }
    @Override
    public void initIntentData() {

    }

    public final void loadHotQuestions() {
        binding.svProgress.setVisibility(View.VISIBLE);
        // Sends the stored user token as a Bearer header with page pageIndex and a page size of
        // 20; a new UserInformationBean is the default when no user info is stored.
        mKnowledgeSchoolHotDetailsBeanCall= CicadaServiceFactory.createCicadaProtocol().getKnowLegdeSchoolHotDetails("Bearer "+SpUtils.get("USER_INFORMATION", new UserInformationBean()).getToken(),pageIndex
        ,20);
        mKnowledgeSchoolHotDetailsBeanCall.enqueue(new CicadaCallBack<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>>(){

            @Override
            public void onFail(Throwable e) {
                binding.svProgress.setVisibility(View.GONE);
                // A session used on another device leads to the login dialog, the no-network
                // message is dropped, and any other message is shown to the user.
                if(e.getMessage().equals("LOGGED_ON_OTHER_DEVICE")){
                    showLoginDialog(LoginActivity.class);
                }else if(!e.getMessage().equals("暂无网络连接")){
                    postMessage(e.getMessage());
                }
            }

            @Override
            public void onSuccess(Call<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> call, Response<CicadaResponse<ArrayList<KnowledgeSchoolHotDetailsBean>>> response) {
                ArrayList<KnowledgeSchoolHotDetailsBean> responsedata = response.body().getResponsedata();
                binding.svProgress.setVisibility(View.GONE);
                TraceLogger.log(responsedata.size()+"");
                // A non-empty page replaces the adapter's list in place, so page 1 never stacks on
                // old rows; an empty page leaves the list untouched and inflates the empty-state
                // layout, filling its image and text.
                if(responsedata.size()>0){
                    List<KnowledgeSchoolHotDetailsBean> data = questionAdapter.getData();
                    data.clear();
                    data.addAll(response.body().getResponsedata());
                }else{
                    View emptyView = LayoutInflater.from(ZenKnowledgeSearchActivity.this).inflate(R.layout.item_null_data, null, false);
                    ImageView iv_null_data = emptyView.findViewById(R.id.iv_null_data);
                    TextView tv_null_data = emptyView.findViewById(R.id.tv_null_data);

                    iv_null_data.setImageResource(R.mipmap.ic_null_list);
                    tv_null_data.setText("热门问题暂时为空~");
                }
                // Notified in both branches so the list redraws after the change.
                questionAdapter.notifyDataSetChanged();
            }
        });
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN keeps one Enter press from searching twice, since the key
        // also sends ACTION_UP.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!"".equals(binding.etZenKnowledgeSearch.getText().toString())) {
                String keyword = binding.etZenKnowledgeSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    historyManager.addHistory(keyword);
                    startSearch();
                }
            }
        }
        return false;
    }

    private void onCallClick(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // The number comes from the go_phone string resource; ACTION_DIAL opens the dialer filled
        // in without placing the call.
        Uri data = Uri.parse("tel:"+getResources().getString(R.string.go_phone));
        intent.setData(data);
        startActivity(intent);

    }

    private void onHistoryLongClick(View view, int position) {
        showDialog("确定要删除该条历史记录？", (dialog, which) -> {
            historyManager.deleteHistory(mSelectedList.get(position));
        });
    }

    private void updateClearVisibility() {
        boolean fullyExpanded = binding.flZenKnowledgeSearch.isLimit();
        boolean hasOverflow = binding.flZenKnowledgeSearch.isOverFlow();
        // The arrow shows only when the layout is in limited mode and its tags overflow; once
        // onExpandClick turns the limit off, it hides on the next layout pass.
        binding.ivZenKnowledgeSearchArrow.setVisibility(hasOverflow && fullyExpanded ? View.VISIBLE : View.GONE);
    }

    private void onExpandClick(View view) {
        // Lifts the limit and redraws the tags, after which the global layout listener hides the
        // arrow.
        binding.flZenKnowledgeSearch.setLimit(false);
        historyTagAdapter.notifySelectionChanged();
    }

    private void onClearClick(View view) {
        binding.etZenKnowledgeSearch.setText("");
    }

    private void onRefreshHistory() {
        loadSearchHistory();
    }

    private void onClearTextClick(View view) {
        binding.etZenKnowledgeSearch.setText("");
    }

    public final void loadSearchHistory() {
        // Reads the last 15 entries off the main thread, then refreshes the tag list
        Observable.<List<String>>create(emitter -> emitter.onNext(historyManager.getHistory(15)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(values -> {
                        mSelectedList.clear();
                        mSelectedList = values;
                        // Hides the whole history section when the read returns null or no terms.
                        binding.llZenKnowledgeHistoryContent.setVisibility((values == null || values.size() == 0) ? View.GONE : View.VISIBLE);
                        // Guards against a result that arrives before the tag adapter exists.
                        if (historyTagAdapter != null) {
                            historyTagAdapter.setItems(mSelectedList);
                            historyTagAdapter.notifySelectionChanged();
                        }
                });
    }

    /**
     * Strips spaces from the field as they are typed or pasted.
     */
    public final void attachSpaceRemover(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing a space after "ab" gives s = "ab " with start 2; splitting and
                // joining yields "ab", setText replaces the text and the caret goes back to 2.
                // setText runs this watcher again, but the new text has no space, so it stops
                // there.
                if (s.toString().contains(" ")) {
                    String[] str = s.toString().split(" ");
                    String result = "";
                    for (int i = 0; i < str.length; i++) {
                        result += str[i];
                    }
                    TraceLogger.log(result);
                    editText.setText(result);
                    editText.setSelection(start);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    /**
     * Does not add to history, so callers that want that call addHistory first. Example: " ab c "
     * is trimmed to "ab c" and stored as "abc" under QUESTION_SEARCH_STRING.
     */
    public final void startSearch() {
        String keyword = binding.etZenKnowledgeSearch.getText().toString();
        String s=keyword .trim().replace(" ","");
        SpUtils.put("QUESTION_SEARCH_STRING",s);
        SpUtils.put("QUESTION_TYPE","QUESTION_SEARCH");
        openActivityForResult(ZenKnowledgeQuestionActivity.class,1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from any screen opened here, whatever the request or result code.
        SpUtils.put("IS_SEARCH_HIDE",true);
        if(questionAdapter!=null){
            TraceLogger.log("onActivityResult");
            // Without a network the old rows stay; with one they are cleared first, so the list is
            // empty while page 1 reloads.
            if (NetworkUtils2.isNetworkConnected(ZenKnowledgeSearchActivity.this)) {
                questionAdapter.getData().clear();
                questionAdapter.notifyDataSetChanged();
                pageIndex=1;
                TraceLogger.log("onresume");
                loadHotQuestions();


            }
        }
    }

    @Override
    public void onDestroy() {
        // close and release are called in that order before the base class tears down.
        if (historyManager != null) {
            historyManager.close();
            historyManager.release();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // isExecuted is true once the call has been enqueued, so only a request that was started
        // gets cancelled.
        if(mKnowledgeSchoolHotDetailsBeanCall!=null&&mKnowledgeSchoolHotDetailsBeanCall.isExecuted()){
            mKnowledgeSchoolHotDetailsBeanCall.cancel();
            TraceLogger.log("取消");
        }
    }

    /**
     * The confirm button runs listener; the cancel button has no listener and only closes the
     * dialog.
     */
    public final void showDialog(String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    public void focusAndShowKeyboard(final EditText editText) {
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks this as an implicit request for the keyboard, which the system may
        // decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void initPresenter() {
        // Passes the search string resource and true to the base class's network tip.
        setNetworkTip(getResources().getString(R.string.search), true);
    }
}
