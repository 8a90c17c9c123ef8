/*
 * A NestedScrollView that stops intercepting a gesture once the finger has moved sideways farther
 * than the system touch slop from where the press began. Such moves reach child views instead. All
 * other events use normal interception. downX is saved on each ACTION_DOWN and checked on each
 * ACTION_MOVE.
 */
package com.melranix.cicada.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public int downX;
    public int moveX;
    /**
     * Set in every constructor from ViewConfiguration, in pixels scaled for the screen.
     */
    public int touchSlop;

    public MyNestedScrollView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() carries pointer-index bits on pointer-down and pointer-up events, so those
        // match neither case and go straight to the superclass.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                int downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                moveX = (int) ev.getRawX();
                // Example: with a slop of 24, a press at raw x=100 and a move to x=130 gives 30 >
                // 24, so false is returned and the superclass is skipped for that event.
                if (Math.abs(moveX - downX) > touchSlop) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
