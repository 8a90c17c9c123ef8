/*
 * Draws a round check box whose look is driven by one progress value, 0 for unchecked and 1 for
 * checked. From 0 to 0.5 a disc in checkedColor fills in from the rim; from 0.5 to 1 the icon is
 * uncovered as a wide transparent stroke shrinks toward the center. setChecked either animates
 * progress with an ObjectAnimator on the "progress" property, which calls setProgress by name, or
 * sets it directly. Fill and icon are drawn into two off-screen bitmaps, so the CLEAR blending
 * erases only those layers.
 */
package com.melranix.cicada.report.comparison;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.melranix.cicada.R;

public class CheckBoxView extends View implements Checkable {
    /**
     * Default is in dp and is converted by initAttributes when the attribute is absent; from then
     * on it holds pixels.
     */
    public int             size            = 22;
    public int             checkedColor    = 0xFF3F51B5;
    public int             borderColor     = 0xFFFFFFFF;
    public int             iconResId       = R.mipmap.check;

    public Drawable        icon;
    public Paint           tickPaint;
    public Paint           clearPaint;
    public Paint           clearStrokePaint;
    public Paint           borderPaint;
    public Bitmap          frontBitmap;
    public Bitmap          iconBitmap;
    public Canvas          frontCanvas;
    public Canvas          iconCanvas;
    public ObjectAnimator  animator;

    public float           progress;
    public boolean         checked;
    /**
     * Tracks window attachment so that setChecked animates only while the view is attached.
     */
    public boolean         attached;

    public CheckBoxView(Context context) {
        this(context, null);
    }

    public CheckBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * With one target value the animator takes its start from getProgress, so an interrupted
     * animation continues from its current frame, always over 200 ms.
     */
    public final void animateTo(boolean checked) {
        animator = ObjectAnimator.ofFloat(this, "progress", checked ? 1f : 0f);
        animator.setDuration(200);
        animator.start();
    }

    public final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Rounds up: at density 2.75, 1 dp gives 3 px and 2 dp gives 6 px.
     */
    public int dpToPx(float dp) {
        if (dp == 0) {
            return 0;
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) Math.ceil(density * dp);
    }

    public final void initAttributes(
            Context context,
            AttributeSet attrs
    ) {
        TypedArray attributes = getContext().obtainStyledAttributes(
                attrs,
                R.styleable.CheckBox_Sample
        );

        // Styleable indices: 3 is size, 1 checked color, 2 border color and 0 icon, each falling
        // back to the field default.
        size = attributes.getDimensionPixelSize(
                3,
                dpToPx(size)
        );
        checkedColor = attributes.getColor(
                1,
                checkedColor
        );
        borderColor = attributes.getColor(
                2,
                borderColor
        );
        iconResId = attributes.getResourceId(
                0,
                iconResId
        );

        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        );

        clearStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearStrokePaint.setColor(Color.TRANSPARENT);
        clearStrokePaint.setStyle(Paint.Style.STROKE);
        clearStrokePaint.setXfermode(
                new PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        );

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Integer division: at density 1 this is 0, which Android draws as a hairline; at density
        // 3 it is 1 px.
        borderPaint.setStrokeWidth(dpToPx(1) / 2);

        icon = context.getResources().getDrawable(iconResId);

        // Goes through the overridden setVisibility, which allocates the off-screen bitmaps before
        // the first draw.
        setVisibility(VISIBLE);

        attributes.recycle();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getVisibility() != VISIBLE) {
            return;
        }

        clearStrokePaint.setStrokeWidth(size);

        //清空画布
        frontBitmap.eraseColor(Color.TRANSPARENT);

        float circleSize = getMeasuredWidth() / 2;
        // fillType reaches 1 at progress 0.5 (0.25 gives 0.5); clearRadius stays 0 until 0.5, then
        // rises to 1 (0.75 gives 0.5).
        float fillType = progress >= 0.5f ? 1 : progress / 0.5f;
        float clearRadius = progress < 0.5f ? 0 : (progress - 0.5f) / 0.5f;

        // dis measures how far the animation has gone toward its target, so unchecking, where
        // progress falls from 1, also runs dis upward from 0.
        float dis = progress;
        if (!checked) {
            //取反了
            dis = 1 - progress;
        }

        // Example with dpToPx(2) = 6: dis 0.1 shrinks the circle by 0.6 px, dis 0.3 by 4.2 px, and
        // from 0.4 on it keeps its full size.
        if (dis < 0.2f) {
            //在动画刚开始两个圆圈将会触碰在一起
            circleSize -= dpToPx(2) * dis;
        } else if (dis < 0.4f) {
            //结束的时候圆环再分开一下
            circleSize -= dpToPx(2) - dpToPx(2) * dis;
        }

        borderPaint.setColor(borderColor);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleSize - dpToPx(1), borderPaint);
        tickPaint.setColor(checkedColor);

        frontCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleSize, tickPaint);
        // Erasing the center of the full disc leaves a band that thickens as fillType grows; at
        // progress 0 the erased circle matches the disc and nothing remains.
        frontCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleSize * (1 - fillType), clearPaint);

        canvas.drawBitmap(frontBitmap, 0, 0, null);
        iconBitmap.eraseColor(Color.TRANSPARENT);
        int iw = icon.getIntrinsicWidth();
        int ih = icon.getIntrinsicHeight();

        int mx = (getMeasuredWidth() - iw) / 2;
        int my = (getMeasuredHeight() - ih) / 2;

        // Enlarges the icon about the center by half the side margin each way. Example: view 66 px
        // and icon 30 px give mx 18 and bounds 9 to 57.
        icon.setBounds(mx / 2, my / 2, mx * 3 / 2 + iw, my * 3 / 2 + ih);
        icon.draw(iconCanvas);

        // The stroke is size px wide, and its radius shrinks from circleSize toward 0 as progress
        // moves from 0.5 to 1.
        iconCanvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, circleSize * (1 - clearRadius), clearStrokePaint);
        canvas.drawBitmap(iconBitmap, 0, 0, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The numerically smaller packed spec supplies the mode; its size is replaced by size, and
        // one spec is used for both dimensions.
        int spec = Math.min(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(spec);
        int finalSize = MeasureSpec.makeMeasureSpec(size, mode);
        super.onMeasure(finalSize, finalSize);
    }

    public void setBorderColor(int color) {
        borderColor = color;
        borderPaint.setColor(borderColor);
    }

    @Override
    public void setChecked(boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(
            boolean checked,
            boolean animated
    ) {
        // Repeating the current state does nothing, not even stopping a running animation.
        if (checked == this.checked) {
            return;
        }
        this.checked = checked;
        // Detached views, or callers passing animated false, jump to the end state after any
        // running animation is stopped.
        if (attached && animated) {
            //开启动画
            animateTo(checked);
        } else {
            cancelAnimation();
            //不开启
            setProgress(checked ? 1.0f : 0.0f);
        }
    }

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public void setProgress(final float progress) {
        // Skips the redraw when the value is unchanged.
        if (this.progress == progress) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public void setSize(int size){
        this.size = size;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The two layers are allocated once and reused afterwards.
        if (visibility == VISIBLE && frontBitmap == null) {
            frontBitmap = Bitmap.createBitmap(
                    dpToPx(size), dpToPx(size),
                    Bitmap.Config.ARGB_8888
            );
            frontCanvas = new Canvas(frontBitmap);

            iconBitmap = Bitmap.createBitmap(
                    dpToPx(size), dpToPx(size),
                    Bitmap.Config.ARGB_8888
            );
            iconCanvas = new Canvas(iconBitmap);
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
