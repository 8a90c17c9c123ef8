package app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixravia.zenlibrary.R;

import java.io.Serializable;

import app.dialog.ProgressDialog;
import app.listener.ToastUtil;
import common.loading.LoadingHelper;

/**
 * Base of the app's fragments. On view creation it runs initParams, createContentView, initViews,
 * initData and initListeners in that order (listeners go on the adapters that initData makes), and it offers the same page-opening, toast and
 * loading-dialog helpers as BaseActivity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * The host, set when the fragment is attached.
     */
    public Context context;

    public LoadingHelper helper = new LoadingHelper();

    public ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stays set after detach; showToast only skips while it is null, before the first attach.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the view exists, so it must not touch views.
        initParams();
        // Always false: the fragment manager adds the returned view to the container.
        View view = createContentView(inflater, container, false);
        initViews();
        initData();
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Closed with the view so it does not outlive the screen; cleared so the next showDialog
        // builds one for the current host.
        dismissDialog();
        super.onDestroyView();
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, boolean attachToRoot);

    /**
     * Reads arguments and the host; runs before the view is made.
     */
    public abstract void initParams();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public void showToast(String message) {
        if (context != null) {
            ToastUtil.showToast(context, message);
        }
    }

    /**
     * Shows the loading dialog; back does not close it.
     */
    public void showDialog() {
        Activity activity = getActivity();
        // A dialog needs a live activity window; without one nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Reused while it exists; dismissDialog sets it to null, so the next call makes a new one.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(activity, R.style.DialogNobg);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    public <T extends Activity> void openActivity(Class<T> targetActivity) {
        startActivityWithExtras(targetActivity, null, null, 0);
    }

    public <T extends Activity> void startActivity2(Class<T> targetActivity) {
        openActivity(targetActivity);
    }

    public <T extends Activity> void openActivityForResult(Class<T> targetActivity, int requestCode) {
        startActivityWithExtras(targetActivity, null, null, requestCode);
    }

    public <T extends Activity> void startActivityForResult2(Class<T> targetActivity, int requestCode) {
        openActivityForResult(targetActivity, requestCode);
    }

    /**
     * Opens the page like BaseActivity.openActivityWithData: the key goes in as extra "TAG" and the
     * value under that key; a requestCode other than 0 asks for a result back in this fragment.
     */
    public <T extends Activity> void startActivityWithExtras(Class<T> targetActivity, String key, Serializable extra, int requestCode) {
        Intent intent = new Intent(getActivity(), targetActivity);
        if (!TextUtils.isEmpty(key)) {
            // The "TAG" extra names the key, so the opened page knows which extra to read.
            intent.putExtra("TAG", key);
            if (extra != null) {
                intent.putExtra(key, extra);
            }
        }
        // 0 means no result, so 0 can't serve as a real request code here.
        if (requestCode != 0) {
            // The result comes back to this fragment's onActivityResult.
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
