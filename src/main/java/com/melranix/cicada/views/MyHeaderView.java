/*
 * Pull-to-refresh header for SmartRefreshLayout that shows one line of text. The text is first
 * read from the MyHeaderView styleable attribute in XML and can be replaced later through
 * setTextView. The text stays the same through all refresh states, since onStateChanged does
 * nothing.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melranix.cicada.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyHeaderView extends InternalAbstract {
    public TextView titleView;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.MyHeaderView
        );
        // Index 0 is the first attribute declared in the MyHeaderView styleable. When the XML
        // leaves it unset, getString returns null and the TextView shows empty text.
        String text = typedArray.getString(0);

        View view = LayoutInflater.from(context).inflate(R.layout.item_refresh_head, this);
        titleView = view.findViewById(R.id.textView);
        titleView.setText(text);
    }

    //下拉刷新监听
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Uses the same 300 ms finish delay as the footers.
        super.onFinish(refreshLayout, success);
        return 300;
    }

    /**
     * Replaces the header text at any time after construction; titleView is bound by the
     * constructor that both shorter constructors delegate to.
     */
    public void setTextView(String text) {
        titleView.setText(text);
    }
}
