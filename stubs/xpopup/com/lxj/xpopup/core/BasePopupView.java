// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A popup is a FrameLayout that fills the activity's window (it is added to the decor view) and holds
 * the content inflated from getImplLayoutId(). The content is built and onCreate() runs once, on the
 * first show(); dismiss() takes the popup off the window and calls onDismiss().
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = 0x7F000000;

    /** Set by XPopup.Builder.asCustom; a popup shown without a builder uses the defaults. */
    public PopupInfo popupInfo = new PopupInfo();

    protected View contentView;
    private boolean created;
    private boolean showing;
    private final Paint shadowPaint = new Paint();

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
        shadowPaint.setColor(SHADOW_COLOR);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Runs once, after the content is built, so findViewById finds its views. */
    protected void onCreate() {
    }

    /** Runs each time the popup has been taken off the window. */
    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        ViewGroup decor = (ViewGroup) findActivity(getContext()).getWindow().getDecorView();
        XPopupCallback callback = popupInfo.xPopupCallback;
        if (!created) {
            created = true;
            contentView = createPopupContent();
            LayoutParams params = contentView.getLayoutParams() instanceof LayoutParams
                    ? (LayoutParams) contentView.getLayoutParams()
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            applyContentParams(params);
            // touches on the content stay in it; only touches outside reach this view
            contentView.setClickable(true);
            addView(contentView, params);
            onCreate();
            if (callback != null) callback.onCreated(this);
        }
        if (callback != null) callback.beforeShow(this);
        // Added at once with no animation; XPopup animates the popup in and calls onShow once that
        // animation ends.
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        requestFocus();
        if (callback != null) callback.onShow(this);
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        // Taken off at once, with none of XPopup's dismiss animation.
        showing = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    /** The popup's content; by default the layout from getImplLayoutId(). */
    protected View createPopupContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** Where the content sits in the window-filling popup; centred unless a subclass says otherwise. */
    protected void applyContentParams(LayoutParams params) {
        params.gravity = android.view.Gravity.CENTER;
    }

    /** Moves the content after layout, e.g. next to the atView. */
    protected void placeContent(View content) {
    }

    /** Top of the dimmed area. */
    protected int shadowTop() {
        return 0;
    }

    /** Drawn over the shadow and under the content. */
    protected void drawBehindContent(Canvas canvas) {
    }

    /** The atView's bounds in this popup's coordinates, or null without an atView. */
    protected Rect atViewRect() {
        View atView = popupInfo.atView;
        if (atView == null) {
            return null;
        }
        int[] at = new int[2];
        int[] me = new int[2];
        atView.getLocationInWindow(at);
        getLocationInWindow(me);
        int left = at[0] - me[0];
        int top = at[1] - me[1];
        return new Rect(left, top, left + atView.getWidth(), top + atView.getHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null && popupInfo.maxHeight > 0 && contentView.getMeasuredHeight() > popupInfo.maxHeight) {
            contentView.measure(MeasureSpec.makeMeasureSpec(contentView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(popupInfo.maxHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null) placeContent(contentView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (popupInfo.hasShadowBg) {
            canvas.drawRect(0, shadowTop(), getWidth(), getHeight(), shadowPaint);
        }
        drawBehindContent(canvas);
        super.dispatchDraw(canvas);
    }

    /** Touches outside the content: dismiss if allowed; with click-through they go on to the activity. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean clickThrough = popupInfo.isClickThrough && !(this instanceof BottomPopupView);
        if (event.getAction() == MotionEvent.ACTION_DOWN && clickThrough) {
            if (popupInfo.isDismissOnTouchOutside) post(this::dismiss);
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back always dismisses here; XPopup checks its dismissOnBackPressed option first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup is shown over an activity: build it with an Activity context");
    }
}
