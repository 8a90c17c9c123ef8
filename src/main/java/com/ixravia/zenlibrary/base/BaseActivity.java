/*
 * Base screen class that keeps every created activity in one static list shared by all instances,
 * removing each in onDestroy. onCreate reads intent data, creates the loading helper and the
 * presenter, then runs init, which first checks connectivity when networkError is set. init builds
 * the login dialog and then calls the subclass hooks initView, loadData and setListeners in that
 * order. logout clears the stored login flag and finishes every listed activity. It also holds
 * helpers for starting activities with a Serializable extra and for showing one reusable progress
 * dialog.
 */
package com.ixravia.zenlibrary.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.ixravia.zenlibrary.R;
import com.blankj.utilcode.util.ToastUtils;

import app.storage.prefs.SpUtils;
import app.core.DisplayUtils;
import app.dialog.ZenDialogBuilder;
import app.dialog.ProgressDialog;
import app.listener.NetworkUtils2;
import app.listener.ToastUtil;
import app.ui.binding.NoNetworkBinding;
import common.loading.LoadingHelper;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

	public LoadingHelper helper;

	/**
	 * 管理所有的Activity
	 */
	public static List<Activity> activityStack = new LinkedList<Activity>();
	/**
	 * Built by init through createLoginDialog, so it stays null until init has run and
	 * showLoginDialog does nothing before then.
	 */
	public AlertDialog loginDialog;
	/**
	 * Read in onCreate only after initIntentData and initPresenter, so setNetworkTip must have run
	 * by then for the start-up connectivity check to happen.
	 */
	public boolean networkError = false;
	public String tipText;
	public ProgressDialog loadingDialog;
	/**
	 * Bound to the looper of the thread that constructs the activity; a message with what 2020
	 * shows msg.obj as a toast, which lets postMessage report text from worker threads.
	 */
	public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 2020:
                if (msg.obj != null) ToastUtil.showToast(this,msg.obj.toString());
                break;
        }
        return false;
    });
	
    /**
     * When offline it replaces the content view with the no-network layout and shows tipText if
     * set; Retry calls back into this method, so init runs only once a connection is found.
     */
    public void checkNetworkThenInit(){
    	if(!NetworkUtils2.isNetworkAvailable(this)){
    		ToastUtils.make().show("请检查网络连接，然后重试");
    		NoNetworkBinding mBinding= NoNetworkBinding.inflate(LayoutInflater.from(this));
			setContentView(mBinding.getRoot());
    		mBinding.btnBack.setOnClickListener(v -> onBackClick(v));
    		if(!TextUtils.isEmpty(tipText)){
    			mBinding.tvTip.setText(tipText);
    		}
    		mBinding.btnRetry.setOnClickListener(v -> onRetryClick(v));
    	}else{
            init();
            // A retry click comes after the system's onResume, so the resume work reruns on the loaded page.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) onResume();
    	}
    }

	/**
	 * activity的创建
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//为当前页面加入管理栈
		activityStack.add(this);
		initIntentData();
		helper = new LoadingHelper();
		initPresenter();
		if(networkError){
			checkNetworkThenInit();
		}else{
			init();
		}
	}

	
	public boolean isDestroyedOrFinishing(){
		// isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
		return isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
	}

	public abstract void initView();

	/**
	 * activity的销毁
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		//将之移除管理栈
		activityStack.remove(this);
		//取消当前显示的toast
		ToastUtil.cancelToast();
	}

	/**
	 * 加载数据
	 */
	public abstract void loadData();

	public void setNetworkTip(String tipText,boolean networkError) {
		this.tipText=tipText;
		this.networkError=networkError;
	}

	private void onRetryClick(View view) {
		checkNetworkThenInit();
	}

	private void onBackClick(View view) {
		finish();
	}

	/**
	 * 对话框的创建
	 */
	public final void createLoginDialog() {
		// Built on the most recently added activity in the shared list, which is this one during
		// onCreate but may be a newer one if a later retry reruns init.
		final ZenDialogBuilder builder =  ZenDialogBuilder.create(activityStack.get(activityStack.size()-1));
		builder.setWidth(DisplayUtils.scaleWidth(this, 680));
		builder.setTitle(getResources().getString(R.string.hint));
		builder.setLayout(R.layout.dialog_item_to_login);
		builder.setContent(getResources().getString(R.string.to_login));
		builder.setPositiveText(getResources().getString(R.string.quit_app));
		// The positive button logs out and then opens targetActivity; the passive one only logs
		// out.
		builder.setPositiveListener(v -> goToLogin(v));
		builder.setPassiveListener(v -> quitApp(v));
		loginDialog = builder.build();
		loginDialog.setCancelable(false);
	}

	/**
	 * 通过dialog去登陆页
	 */
	private void goToLogin(View v) {
		logout();
		// targetActivity comes from the last showLoginDialog call; logout has already finished
		// every listed activity, this one included, before this start.
		startActivityWithAnim(targetActivity);
	}

	/**
	 * 通过dialog退出应用
	 */
	private void quitApp(View v) {
		logout();
	}

	public final void init() {
        // The dialog is created first so initView, loadData and setListeners may already call
        // showLoginDialog.
        createLoginDialog();
		initView();
		loadData();
		setListeners();
	}

	public abstract void setListeners();

	public abstract void initIntentData();

	/**
	 * 本activity要操作的presenter
	 */
	public abstract void initPresenter();

	/**
	 * 标明目标Activity
	 */
	public Class<? extends Activity> targetActivity;

	/**
	 * 显示登陆对话框
	 */
	public void showLoginDialog(Class<? extends Activity> target){
		// Stored even if the dialog is already showing, so the latest target is used when the
		// positive button is pressed.
		targetActivity = target;
		if((loginDialog != null) && (!loginDialog.isShowing())){
			loginDialog.show();
		}
	}

    /**
     * 通过handler提示消息
     * @param error 要显示的消息
     */
    public void postMessage(String error) {
        handler.obtainMessage(2020,0, 0, error).sendToTarget();
    }

	/**
	 * 打开一个Activity
	 */
	public void startActivityWithAnim(Class<? extends Activity> activity){
		startActivity(new Intent(this, activity));
		overridePendingTransition(R.anim.zoom_translate_enter, R.anim.zoom_translate_exit);
	}

	/**
	 * 打开一个类活动
	 */
	public void openActivity(Class<? extends Activity> targetActivity) {
		openActivityWithExtra(targetActivity, null, null);
	}

	public<T extends Activity> void openActivityForResult(Class<T> targetActivity,int requestCode) {
		openActivityWithData(targetActivity, null, null, requestCode);
	}

	/**
	 * 打开一个类活动同时传值
	 * @param newClassName 用于表示意图的值
	 * @param result 表示意图所带的参数
	 */
	public<T extends Activity> void openActivityWithExtra(Class<T> targetActivity,String newClassName,Serializable result) {
		openActivityWithData(targetActivity, newClassName, result, 0);
	}
	
	/**
	 * 打开一个类活动同时传值
	 * @param newClassName 用于表示意图的值
	 * @param extra 表示意图所带的参数
	 */
	public<T extends Activity> void openActivityWithData(Class<T> targetActivity,String newClassName,Serializable extra,int requestCode) {
		// The extra is stored under the key newClassName and that key under TAG, so a receiver
		// reads TAG first; e.g. name "report" gives TAG="report" and report=extra. An empty name
		// drops the extra.
		Intent secondIntent = new Intent(this, targetActivity);
		if(!TextUtils.isEmpty(newClassName)){
			secondIntent.putExtra("TAG", newClassName);
			if(extra != null){
				secondIntent.putExtra(newClassName, extra);
			}
		}
		// Code 0 means no result is expected, so openActivityForResult with 0 acts like
		// openActivity.
		if(requestCode != 0){
			startActivityForResult(secondIntent, requestCode);
		}else{
			startActivity(secondIntent);
		}
	}

	public void showLoading(){
		showLoadingDialog(false);
	}

	public void dismissLoading(){
		if(isDestroyedOrFinishing()){
			return;
		}
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			// Cleared so the next showLoadingDialog builds a new one; a dialog that exists but is
			// hidden is kept for reuse.
			loadingDialog = null;
		}
	}

	public void showLoadingDialog(boolean pickMonitor){
		if(isDestroyedOrFinishing()){
			return;
		}
		if(loadingDialog == null){
			loadingDialog = new ProgressDialog(this, R.style.DialogNobg);
		}
		// pickMonitor only decides whether Back can cancel the reused dialog.
		loadingDialog.setCancelable(pickMonitor);
		if(!loadingDialog.isShowing()){
			loadingDialog.show();
		}
	}

	/**
	 * 登出处理
	 */
	public void logout() {
		SpUtils.put("LOGGED",Boolean.FALSE);
		if(loginDialog != null){
			loginDialog.dismiss();
		}
		// finish only schedules destruction, so each entry is removed by its onDestroy after this
		// loop, not during it.
		for (Activity activity : activityStack) {
			activity.finish();
		}
	}

}
