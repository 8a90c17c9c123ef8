/*
 * A RecyclerView whose onTouchEvent rejects every touch, so the touch handling it would otherwise
 * do in that method is skipped.
 */
package com.ixravia.zenlibrary.widget.zbt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @ClassName: NoTouchEventRecyclerView
 * @Description: 不响应事件
 */
public class NoTouchEventRecyclerView extends RecyclerView {
    public NoTouchEventRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoTouchEventRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchEventRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not sent to this
        // method, and parent views may handle it.
        return false; // 不响应事件
    }
}
