/*
 * Load-more footer for SmartRefreshLayout that shows the item_refresh_foot layout and keeps the
 * same look in every refresh state, since onStateChanged does nothing.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyFootView extends InternalAbstract {

    public MyFootView(Context context) {
        this(context, null);
    }

    public MyFootView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyFootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing this as the root makes the layout's views children of the footer itself.
        LayoutInflater.from(context).inflate(R.layout.item_refresh_foot, this);

    }

    //下拉刷新监听
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // After the base class handles the finish, returns a 300 ms delay before the refresh
        // layout completes, matching the empty footer and the header.
        super.onFinish(refreshLayout, success);
        return 300;
    }
}
