/*
 * Footer for SmartRefreshLayout that inflates no content and ignores state changes, so loading
 * more shows nothing in the footer area. Its only behaviour is the finish delay in onFinish.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFootEmptyView extends InternalAbstract {
    public MyFootEmptyView(Context context) {
        this(context,null);
    }

    public MyFootEmptyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyFootEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    /**
     * Lets the base class handle the finish, then returns 300, which the refresh layout takes as
     * milliseconds to wait before it completes finishing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        super.onFinish(refreshLayout, success);
        return 300;
    }
}
