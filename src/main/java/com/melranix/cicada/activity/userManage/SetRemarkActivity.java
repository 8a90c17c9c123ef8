/*
 * Edits the remark for one user, whose id arrives as the "id" intent extra, and saves it through
 * MemberViewModel. initIntentData inflates the layout, so it must run before setListeners, which
 * uses the binding. The text watcher keeps the counter, clear icon and confirm button in step with
 * the input. A successful save returns the entered text to the caller as a result, then closes the
 * screen.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.dao.bean.CicadaResponse;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import app.core.TraceLogger;
import app.ui.binding2.SetRemarkBinding;
import account.viewmodel.MemberViewModel;
import app.toast.ToastUtils2;

public class SetRemarkActivity extends BaseActivity
{
    public SetRemarkBinding binding;
    /**
     * Read from the "id" extra. It is 0 when the extra is missing, and that value is still sent on
     * save.
     */
    public int userId;
    public MemberViewModel viewModel;

    @Override
    public void loadData()
    {

    }

    @Override
    public void initView()
    {

    }

    @Override
    public void setListeners()
    {
        binding.tvLeftCanle.setOnClickListener(view ->
        {
            onBackClick(view);
        });
        binding.tvRightFinish.setOnClickListener(view ->
        {
            onConfirmClick(view);
        });
        binding.ivClear.setOnClickListener(view ->
        {
            onClearClick(view);
        });

        binding.etInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The counter shows the current length against 15. This code does not itself stop
                // longer input.
                binding.tvLeaveNum.setText(editable.length()+"/15");
                if(editable.length()>0)
                {
                    binding.ivClear.setVisibility(View.VISIBLE);
                    binding.tvRightFinish.setTextColor(Color.parseColor("#323332"));
                    binding.tvRightFinish.setEnabled(true);
                }else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout. Confirm is
                    // disabled so that an empty remark cannot be submitted.
                    binding.ivClear.setVisibility(View.INVISIBLE);
                    binding.tvRightFinish.setTextColor(Color.parseColor("#B3B3B3"));
                    binding.tvRightFinish.setEnabled(false);
                }
            }
        });
    }

    private void onBackClick(View view)
    {
        finish();
    }

    @Override
    public void initIntentData()
    {
        binding = SetRemarkBinding.inflate( LayoutInflater.from(this));
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(MemberViewModel.class);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .transparentNavigationBar()
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(binding.llTitle)
                .fullScreen(true)
                .init();
        // Stays disabled until the watcher sees text, because the watcher runs only on a change.
        binding.tvRightFinish.setEnabled(false);
    }

    @Override
    public void initPresenter()
    {
        setNetworkTip("设置备注", true);
        userId  = getIntent().getIntExtra("id",0);
        TraceLogger.log("gson:" +userId);

    }

    private void onClearClick(View view )
    {
        binding.etInput.getText().clear();
    }
    private void onConfirmClick(View view)
    {
        String remark = binding.etInput.getText().toString();
        // A second guard, so empty text is never sent.
        if(!TextUtils.isEmpty(remark)) saveRemark(userId,remark);
    }

    public final void saveRemark(int userId, String remark)
    {
        showLoading();
        viewModel.setUserRemark4Member(userId,remark).observe(this, new Observer<CicadaResponse<String>>()
        {
            @Override
            public void onChanged(CicadaResponse<String> response)
            {
                dismissLoading();
                if(response!=null)
                {
                    boolean success = response.isSuccess();
                    // The server message is shown on both success and failure.
                    ToastUtils2.show(response.getResponsemessage());
                    if(success)
                    {
                        Intent intent=new Intent();
                        // The text is read again from the field when the response arrives, then
                        // returned under "remark" with RESULT_OK.
                        intent.putExtra("remark",binding.etInput.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
    }
}
