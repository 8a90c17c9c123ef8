/*
 * Custom View that draws a circular or partial-arc seek bar and turns touches on the ring into a
 * progress value from 0 to max. Attributes supply the sizes, colours and the startAngle/endAngle
 * of the arc. refreshLayout then derives sweepAngle, currentAngle, progressAngle, the arc bounds
 * centred on the origin, the two Paths and the pointer position, and onDraw paints them after
 * translating the canvas to the view centre. onMeasure computes the radii and calls refreshLayout,
 * so the paths exist before the first draw. onTouchEvent maps a touch to degrees and drives
 * progress and the ProgressListener callbacks, using isAtStart/isAtEnd locks so a drag cannot wrap
 * across the gap between end and start. Setters change colours or progress and redraw.
 */
package com.melranix.cicada.brainTest;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melranix.cicada.R;

import app.core.DisplayUtils;

/**
 * A simple customizable Circular Seek Bar
 */
public class CircularSeekBar extends View {

    // CONSTANTS
    public static final int DEFAULT_PROGRESS_COLOR = Color.argb(235, 74, 138, 255);
    public static final int DEFAULT_POINTER_COLOR = Color.argb(235, 74, 138, 255);
    public static final int DEFAULT_HALO_COLOR = Color.argb(135, 74, 138, 255);
    public static final int DEFAULT_HALO_COLOR_ON_TOUCH = Color.argb(135, 74, 138, 255);

    /**
     * Converts dp defaults and the 48dp touch target to pixels.
     */
    public final float density = getResources().getDisplayMetrics().density;
    /**
     * Centred on (0,0), not on the view; onDraw translates the canvas and onTouchEvent subtracts
     * the view centre to match.
     */
    public RectF arcBounds = new RectF();
    public Path circlePath;
    public Path progressPath;
    /**
     * All angles are degrees in the canvas convention: 0 at three o'clock, increasing clockwise
     * because y grows downward; start and end are kept in [0, 360).
     */
    public float startAngle;

    public float endAngle;
    /**
     * Length of the active arc, in (0, 360]; see updateSweepAngle.
     */
    public float sweepAngle;
    /**
     * Clockwise distance from startAngle to currentAngle; the progress path is drawn with this
     * sweep.
     */
    public float progressAngle;

    public float radiusY;
    public float radiusX;

    // SEEKBAR SETTINGS
    public synchronized int getMax() {
        return max;
    }
    public int max;

    // ANGELS
    public float currentAngle;

    /**
     * touchAngle is the touch's clockwise distance from startAngle, and touchAngleInverse is 360
     * minus it, the counter-clockwise distance.
     */
    public float touchAngle;
    public float touchAngleInverse;
    /**
     * Set on ACTION_DOWN: clockwise and counter-clockwise distances from the pointer's
     * currentAngle to the touch, used to decide whether the pointer itself was hit.
     */
    public float downAngleOffset;
    public float downAngleInverse;



    /**
     * angleFromEnd is the clockwise distance of the touch past endAngle; lastTouchAngle is the
     * touchAngle of the previous handled event and is used to detect drag direction and seam
     * crossings.
     */
    public float angleFromEnd;
    public float lastTouchAngle;

    /**
     * keepSquare forces a square measurement and equal radii; allowOvershoot lets moves far
     * outside the ring still update progress.
     */
    public boolean keepSquare;
    public boolean allowOvershoot;

    // COLORS
    public int pointerColor = DEFAULT_POINTER_COLOR;
    public int pointerHaloColor = DEFAULT_HALO_COLOR;
    public int pointerHaloColorOnTouch = DEFAULT_HALO_COLOR_ON_TOUCH;
    public int circleColor = Color.DKGRAY;
    public int circleFillColor = Color.TRANSPARENT;
    public int circleProgressColor = DEFAULT_PROGRESS_COLOR;

    public int pointerAlpha = 135;
    public int pointerAlphaOnTouch = 100;

    /**
     * Pointer centre in the translated coordinates, filled by updatePointerPosition.
     */
    public float[] pointerPosition = new float[2];

    public int getProgress() {
        // Derived from progressAngle rather than the progress field, so it reflects the last
        // layout refresh; e.g. max 100, progressAngle 135, sweepAngle 270 gives round(100*135/270)
        // = 50.
        return Math.round(max * progressAngle / sweepAngle);
    }

    public int progress;

    // DRAWING TOOLS
    public Paint circlePaint;
    public Paint fillPaint;
    public Paint progressPaint;
    public Paint progressShadowPaint;
    public Paint pointerPaint;
    public Paint haloPaint;
    public Paint pointerStrokePaint;

    /**
     * lockEnabled pins progress at 0 or max while isAtStart or isAtEnd is set during a drag;
     * isForward records whether the last move went clockwise.
     */
    public boolean lockEnabled = true;
    public boolean isAtStart = true;
    public boolean isAtEnd = false;
    public boolean isPointerPressed = false;
    public boolean isForward = false;

    // DIMENSIONS
    public float strokeWidth;
    public float pointerRadius; // the radius of the actual pointer
    public float boundX;
    public float boundY;
    public float haloWidth; // the halo stroke width around the pointer

    public float pointerStrokeWidth;
    public boolean limitBounds;

    public ProgressListener changeListener;

    public boolean isTouchEnabled = true;

    // CONSTRUCTORS
    public CircularSeekBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CircularSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    public void updateCurrentAngle() {
        // Maps progress linearly onto the arc; e.g. progress 50 of max 100, sweep 270, start 135
        // gives 135 + 135 = 270, and the modulo wraps results past 360 back into range.
        currentAngle = (((float) progress / max) * sweepAngle) + startAngle;
        currentAngle %= 360;
    }

    public void updatePointerPosition() {
        // The pointer sits at the far end of the progress arc, found by measuring that path's
        // whole length.
        PathMeasure pathMeasure = new PathMeasure(progressPath, false);
        if (!pathMeasure.getPosTan(pathMeasure.getLength(), pointerPosition, null)) {
            // When the progress path yields no position, the pointer falls back to the start of
            // the full circle path, i.e. startAngle.
            pathMeasure = new PathMeasure(circlePath, false);
            pathMeasure.getPosTan(0, pointerPosition, null);
        }
    }

    public void updateProgressAngle() {
        progressAngle = currentAngle - startAngle;
        // Adding 360 handles arcs that cross 0°, e.g. start 300 and current 30 gives -270 + 360 =
        // 90.
        progressAngle = progressAngle < 0 ? progressAngle + 360 : progressAngle;
    }

    public void updateSweepAngle() {
        // Clockwise span from start to end: start 135, end 45 gives 360 - 90 = 270; start 45, end
        // 135 gives 450 % 360 = 90.
        sweepAngle = 360 - (startAngle - endAngle);
        sweepAngle = sweepAngle % 360;
        // A zero result (start equal to end) is treated as a full circle.
        if (sweepAngle <= 0){
            sweepAngle = 360;
        };
    }

    public void initAttributes(AttributeSet attrs, int defStyle) {
        // Attributes are read before initPaints because the paints take their colours and widths
        // from the fields set here.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CircularSeekBar, defStyle, 0);
        readAttributes(a);
        a.recycle();
        initPaints();
    }

    public void readAttributes(TypedArray a){
        // indices into R.styleable.CircularSeekBar
        boundX = a.getDimension(4, 30 * density);
        boundY = a.getDimension(5, 30 * density);
        pointerRadius = a.getDimension(17, 7 * density);
        haloWidth = a.getDimension(16, 6 * density);
        pointerStrokeWidth = a.getDimension(13, 2 * density);
        strokeWidth = a.getDimension(3, 5 * density);
        pointerColor = a.getColor(12, DEFAULT_POINTER_COLOR);
        pointerHaloColor = a.getColor(14, DEFAULT_HALO_COLOR);
        pointerHaloColorOnTouch = a.getColor(15, DEFAULT_HALO_COLOR_ON_TOUCH);
        circleColor = a.getColor(0, Color.DKGRAY);
        circleProgressColor = a.getColor(2, DEFAULT_PROGRESS_COLOR);
        circleFillColor = a.getColor(1, Color.TRANSPARENT);
        // The resting halo alpha comes from the halo colour's own alpha, not from a separate
        // attribute.
        pointerAlpha = Color.alpha(pointerHaloColor);
        pointerAlphaOnTouch = a.getInt(11, 100);
        // Out-of-range touch alpha falls back to 100 rather than being clamped.
        if(pointerAlphaOnTouch > 255 || pointerAlphaOnTouch < 0){
            pointerAlphaOnTouch = 100;
        }

        max = a.getInt(9, 100);
        progress = a.getInt(18, 0);
        limitBounds = a.getBoolean(20, false);
        keepSquare = a.getBoolean(8, true);
        allowOvershoot = a.getBoolean(10,false);
        lockEnabled = a.getBoolean(7, true);

        // Normalises any float into [0, 360); e.g. -90 becomes (-90 + 360) % 360 = 270, and 450
        // becomes 90.
        startAngle = (a.getFloat(19, 270f) % 360f + 360)%360;
        endAngle = (a.getFloat(6, 270f) % 360f + 360)%360;
        // Equal angles would give a zero span, so the end is moved back 0.1° and the sweep becomes
        // 359.9, leaving a tiny gap for the start and end locks.
        if(startAngle == endAngle){
            endAngle = endAngle - 0.1f;
        };
    }

    public void initPaints() {
        // Software rendering is needed because shadow layers on non-text shapes are not drawn by
        // hardware acceleration on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setDither(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPaint.setColor(circleFillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setColor(circleProgressColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressShadowPaint = new Paint();
        progressShadowPaint.set(progressPaint);
        // The glow around the progress arc is a shadow in the progress colour with no offset;
        // setCircleProgressColor rebuilds it.
        progressShadowPaint.setShadowLayer(DisplayUtils.scaleWidth(getContext(), 8)  , 0,0, circleProgressColor);


        // Shared template copied into the three pointer paints so they all start as anti-aliased
        // fills.
        Paint pointerBasePaint = new Paint();
        pointerBasePaint.setAntiAlias(true);
        pointerBasePaint.setDither(true);
        pointerBasePaint.setStyle(Paint.Style.FILL);

        pointerPaint = new Paint();
        pointerPaint.set(pointerBasePaint);
        pointerPaint.setColor(pointerColor);
        pointerPaint.setStrokeWidth(pointerRadius);
        pointerPaint.setShadowLayer(DisplayUtils.scaleWidth(getContext(), 8)  , 0, 0, pointerColor );

        haloPaint = new Paint();
        haloPaint.set(pointerBasePaint);
        haloPaint.setColor(pointerHaloColor);
        haloPaint.setAlpha(pointerAlpha);
        haloPaint.setStrokeWidth(pointerRadius+haloWidth);

        pointerStrokePaint = new Paint();
        pointerStrokePaint.set(pointerBasePaint);
        pointerStrokePaint.setColor(Color.TRANSPARENT);
        pointerStrokePaint.setStrokeWidth(pointerStrokeWidth);
        pointerStrokePaint.setStyle(Paint.Style.STROKE);
    }

    //GETTERS and GETTER HELPERS

    public int getCircleColor() {
        return this.circleColor;
    }
    public int getCircleFillColor(){
        return this.circleFillColor;
    }
    public int getCircleProgressColor() {
        return this.circleProgressColor;
    }
    public boolean getIsTouchEnabled(){
        return this.isTouchEnabled;
    }
    public int getPointerAlpha() {
        return this.pointerAlpha;
    }
    public int getPointerAlphaOnTouch() {
        return this.pointerAlphaOnTouch;
    }
    public int getPointerColor() {
        return this.pointerColor;
    }
    public int getPointerHaloColor() {
        return this.pointerHaloColor;
    }

    public void updatePaths(){
        //绘制使用的圆形路径
        circlePath = new Path();
        // Both paths start at startAngle; progressPath covers only progressAngle, so it always
        // overlays the beginning of circlePath.
        circlePath.addArc(arcBounds, startAngle, sweepAngle);

        //绘制使用的进度路径
        progressPath = new Path();
        progressPath.addArc(arcBounds, startAngle, progressAngle);
    }

    public void updateBounds(){
        // Uses the radii computed in onMeasure; before the first measure they are 0 and the arcs
        // collapse to a point.
        arcBounds.set(-radiusX, -radiusY, radiusX, radiusY);
    }

    public void refreshLayout(){
        // Order matters: sweepAngle feeds currentAngle, which feeds progressAngle; bounds must be
        // set before the paths are built, and the paths before the pointer is measured on them.
        updateSweepAngle();
        updateCurrentAngle();
        updateProgressAngle();
        updateBounds();
        updatePaths();
        updatePointerPosition();
    }

    //DRAWING

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // All of our positions are using our internal coordinate system.
        // Instead of translating
        // them we let Canvas do the work for us.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        //====================================绘制圆环
        // draw the path
        canvas.drawPath(circlePath, circlePaint);
        // The shadow pass is drawn first so the solid progress stroke sits on top of its glow.
        canvas.drawPath(progressPath, progressShadowPaint);
        canvas.drawPath(progressPath, progressPaint);
        canvas.drawPath(circlePath, fillPaint);
        //======================================绘制按钮
        // draw the Pointer HALO
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius+haloWidth, haloPaint);

        // draw the pointer
        canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius, pointerPaint);


        // We do not need this if it's not pressed
        if (isPointerPressed){
            canvas.drawCircle(pointerPosition[0], pointerPosition[1], pointerRadius+haloWidth + pointerStrokeWidth / 2, pointerStrokePaint);
        }

    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        final int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        if(keepSquare) {
            int min = Math.min(width, height);
            setMeasuredDimension(min, min); //Keep in square
        } else {
            setMeasuredDimension(width, height);
        }

        // Leaves room for the stroke, pointer and its outline; e.g. a 300px height with stroke 10,
        // pointer 14 and outline 4 gives 150 - 10 - 14 - 6 = 120.
        radiusY = height/2f - strokeWidth - pointerRadius - pointerStrokeWidth*1.5f;
        radiusX = width/2f - strokeWidth - pointerRadius - pointerStrokeWidth*1.5f;

        // boundX/boundY act as an upper limit on the radii: a radius derived from the bounds
        // replaces the view-derived one when smaller.
        if(limitBounds){
            if((boundY - strokeWidth - pointerRadius - pointerStrokeWidth < radiusY)){
                radiusY = boundY - strokeWidth - pointerRadius - pointerStrokeWidth*1.5f;
            };
            if((boundX - strokeWidth - pointerRadius - pointerStrokeWidth < radiusX)){
                radiusX = boundX - strokeWidth - pointerRadius - pointerStrokeWidth*1.5f;
            };
        };

        if(keepSquare){
            radiusY = Math.min(radiusY, radiusX);
            radiusX = radiusY;
        }

        // Rebuilding here after every measure keeps the paths and pointer in step with the current
        // size.
        refreshLayout();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle written by onSaveInstanceState; only the keys saved there are
        // restored, and angles, sizes and other flags keep their constructor values.
        final Bundle bundle = (Bundle) state;
        final Parcelable superState = bundle.getParcelable("PARENT");
        super.onRestoreInstanceState(superState);

        max = bundle.getInt("MAX");
        progress = bundle.getInt("PROGRESS");
        circleColor = bundle.getInt("mCircleColor");
        circleProgressColor = bundle.getInt("mCircleProgressColor");
        pointerColor = bundle.getInt("mPointerColor");
        pointerHaloColor = bundle.getInt("mPointerHaloColor");
        pointerHaloColorOnTouch = bundle.getInt("mPointerHaloColorOnTouch");
        pointerAlpha = bundle.getInt("mPointerAlpha");
        pointerAlphaOnTouch = bundle.getInt("mPointerAlphaOnTouch");
        lockEnabled = bundle.getBoolean("lockEnabled");
        isTouchEnabled = bundle.getBoolean("isTouchEnabled");

        // Paints are rebuilt so the restored colours take effect; initPaints also resets the halo
        // to its resting alpha.
        initPaints();
        refreshLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final Bundle state = new Bundle();
        state.putParcelable("PARENT", superState);

        // Save the state
        state.putInt("MAX", max);
        state.putInt("PROGRESS", progress);
        state.putInt("mCircleColor", circleColor);
        state.putInt("mCircleProgressColor", circleProgressColor);
        state.putInt("mPointerColor", pointerColor);
        state.putInt("mPointerHaloColor", pointerHaloColor);
        state.putInt("mPointerHaloColorOnTouch", pointerHaloColorOnTouch);
        state.putInt("mPointerAlpha", pointerAlpha);
        state.putInt("mPointerAlphaOnTouch", pointerAlphaOnTouch);
        state.putBoolean("lockEnabled", lockEnabled);
        state.putBoolean("isTouchEnabled", isTouchEnabled);
        return state;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //禁止触摸
        if (!isTouchEnabled){
            return false;
        };
        float x = event.getX();
        float y = event.getY();
        // Touch position relative to the view centre, matching the origin-centred arcBounds.
        float cx = x - getWidth() / 2;//图形坐标映射
        float cy = y - getHeight() / 2;//图形坐标映射
        float cisx = arcBounds.centerX() - cx;//触点距离中点距离X
        float cisy = arcBounds.centerY() - cy;//触点距离中点距离Y
        //触点距离中点距离
        float touchEventRadius = (float) Math.sqrt(Math.pow(cisx, 2) + Math.pow(cisy, 2));

        //定义可触摸范围。如果strokeWidth小于48dp，使用48dp来定义；否则使用 strokeWidth。
        float minimumTouchTarget = 48 * density;
        float additionalRadius;

        //触摸范围
        if (strokeWidth < minimumTouchTarget) {
            // The ring is hittable for half the larger of 48dp and strokeWidth on each side; e.g.
            // at density 2 with stroke 10 that is 48px, so radius 120 accepts 72 to 168.
            additionalRadius = minimumTouchTarget / 2;
        } else {
            additionalRadius = strokeWidth/2;
        }

        //相对触摸的范围。
        float outerRadius = Math.max(radiusY, radiusX) + additionalRadius;
        float innerRadius = Math.min(radiusY, radiusX) - additionalRadius;
        int compareTouchTargetSize;
        if (pointerRadius < minimumTouchTarget / 2) {
            compareTouchTargetSize = -1;
        } else if (pointerRadius == minimumTouchTarget / 2) {
            compareTouchTargetSize = 0;
        } else {
            compareTouchTargetSize = 1;
        }

        //重新计算的。
        float deltaX = x - getWidth() / 2;
        float deltaY = y - getHeight() / 2;


        double theta = Math.atan2(deltaY, deltaX);
        // atan2 gives -180..180 with y down, so angles are clockwise from three o'clock; negatives
        // are shifted into 0..360.
        float touchDegrees = (float) (theta / Math.PI * 180 % 360);
        if (touchDegrees < 0) {
            touchDegrees += 360;
        }


        // Rebased on startAngle so 0 is the start of the arc and sweepAngle is its end; values
        // above sweepAngle lie in the gap.
        touchAngle = touchDegrees - startAngle;
        touchAngle = touchAngle < 0 ? touchAngle + 360 : touchAngle ;

        touchAngleInverse = 360 - touchAngle;
        angleFromEnd = touchDegrees - endAngle;
        angleFromEnd = angleFromEnd < 0 ? angleFromEnd + 360 : angleFromEnd ;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (isPointerPressed) {
                    // Direction is decided by comparing with lastTouchAngle; a jump of more than
                    // 180° means the finger crossed the start seam where touchAngle wraps between
                    // 0 and 360.
                    boolean forward = isAtStart && isForward;
                    if (lastTouchAngle < touchAngle){
                        // Going backwards across the seam, e.g. lastTouchAngle 5 to 355, pins the
                        // bar at its start.
                        if((touchAngle - lastTouchAngle > 180) && (isForward == false)){
                            isAtStart = true;
                            isAtEnd = false;
                            forward = false;
                        }
                        else {
                            forward = true;
                        };
                    }
                    else {
                        // Going forwards across the seam, e.g. 355 to 5, pins the bar at its end.
                        if((lastTouchAngle - touchAngle > 180) && isForward){
                            isAtEnd = true;
                            isAtStart = false;
                            forward = true;
                        }
                        else {
                            forward = false;
                        };
                    };
                    isForward = forward;

                    // Any forward move releases the start lock, and any backward move releases the
                    // end lock.
                    if (forward) {
                        isAtStart = false;
                    }
                    if (isAtEnd && !forward) {
                        isAtEnd = false;
                    }

                    // The start lock is also released once the finger is more than 90°
                    // counter-clockwise of the start on a backward move, i.e. touchAngle below
                    // 270.
                    if(isAtStart && !forward && touchAngleInverse > 90){
                        isAtStart = false;
                    };
                    // The end lock is likewise released when a forward move lies more than 90°
                    // past endAngle.
                    if(isAtEnd && forward && angleFromEnd > 90){
                        isAtEnd = false;
                    };

                    // A forward move that passes sweepAngle between two events enters the gap and
                    // sets the end lock.
                    if(!isAtEnd && touchAngle > sweepAngle && isForward && lastTouchAngle < sweepAngle){
                        isAtEnd = true;
                    };

                    // While a lock holds, progress is pinned to 0 or max and listeners see the
                    // pinned value instead of following the finger across the gap.
                    if(isAtStart && lockEnabled){
                        progress = 0;
                        refreshLayout();
                        invalidate();
                        if (changeListener != null) {
                            changeListener.onProgressChanged(this, progress, true);
                        };
                        isForward = forward;
                        lastTouchAngle = touchAngle;
                    }
                    else if(isAtEnd && lockEnabled){
                        progress = max;
                        refreshLayout();
                        invalidate();
                        if (changeListener != null) {
                            changeListener.onProgressChanged(this, progress, true);
                        }
                        isForward = forward;
                        lastTouchAngle = touchAngle;
                    }
                    else if(allowOvershoot || touchEventRadius <= outerRadius){
                        // Fix progress even when user slips finger outside of the circle to the right side
                        if (touchAngle <= sweepAngle){
                            setProgressBasedOnAngle(touchDegrees);
                        }

                        refreshLayout();
                        invalidate();
                        if (changeListener != null) {
                            changeListener.onProgressChanged(this, progress, true);
                        };
                        isForward = forward;
                        lastTouchAngle = touchAngle;

                    }
                } else {
                    return false;
                }
                break;

            case MotionEvent.ACTION_DOWN:



                // Converts the pointer radius into degrees of arc at the ring radius; e.g.
                // pointerRadius 14 on radius 120 gives 14*180/(π*120) ≈ 6.7°.
                float mAngleDiff = (float) (pointerRadius * 180.0f / (Math.PI * Math.max(radiusY,radiusX)));

                downAngleOffset = touchDegrees - currentAngle;
                downAngleOffset = downAngleOffset < 0 ? downAngleOffset + 360 : downAngleOffset ;

                downAngleInverse = 360 - downAngleOffset;

                //触摸的位置在手柄上
                if ((touchEventRadius >= innerRadius)
                        && (touchEventRadius <= outerRadius)
                        && ((downAngleOffset <= mAngleDiff) || (downAngleInverse <= mAngleDiff))
                        ){
                    // Re-snaps progress to the pointer's own angle, so pressing the pointer does
                    // not make it jump, and notifies only onStartTrackingTouch.
                    setProgressBasedOnAngle(currentAngle);
                    lastTouchAngle = touchAngle;
                    isForward = true;
                    isPointerPressed = true;
                    isAtStart = false;
                    isAtEnd = false;
                    haloPaint.setAlpha(pointerAlphaOnTouch);
                    haloPaint.setColor(pointerHaloColorOnTouch);
                    refreshLayout();
                    invalidate();
                    if (changeListener != null){
                        changeListener.onStartTrackingTouch(this);
                    }

                }else if (touchAngle > sweepAngle){

                    isPointerPressed = false;
                    return false;
                }
                else {
                    // Check whether the user pressed inside the ring
                    if ((touchEventRadius >= innerRadius) && (touchEventRadius <= outerRadius )) {
                        isForward = true;
                        isPointerPressed = true;
                        isAtStart = false;
                        isAtEnd = false;

                        // A press elsewhere on the ring jumps progress there and notifies both
                        // start-tracking and progress-changed.
                        setProgressBasedOnAngle(touchDegrees);
                        lastTouchAngle = touchAngle;

                        haloPaint.setAlpha(pointerAlphaOnTouch);
                        haloPaint.setColor(pointerHaloColorOnTouch);
                        refreshLayout();
                        invalidate();
                        if (changeListener != null) {
                            changeListener.onStartTrackingTouch(this);
                            changeListener.onProgressChanged(this, progress, true);
                        }
                    }
                    else {
                        isPointerPressed = false;
                        return false;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:


                // The halo is restored even when the press was not tracked, before the early
                // return.
                haloPaint.setAlpha(pointerAlpha);
                haloPaint.setColor(pointerHaloColor);


                if (isPointerPressed == false){
                    return false;
                };

                isPointerPressed = false;
                invalidate();
                if(changeListener !=null){
                    changeListener.onStopTrackingTouch(this);
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                haloPaint.setAlpha(pointerAlpha);
                haloPaint.setColor(pointerHaloColor);

                // Cancel ends tracking without calling onStopTrackingTouch.
                isPointerPressed = false;
                invalidate();
                break;
        }

        // Fix scrolling
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent from intercepting an ongoing drag; only moves that reach
            // this point, and so are handled, request it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        return true;

    }


    //SETTERS
    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
        invalidate();
    }

    public void setCircleFillColor(int circleFillColor) {
        this.circleFillColor = circleFillColor;
        fillPaint.setColor(circleFillColor);
        invalidate();
    }

    public void setCircleProgressColor(int circleProgressColor) {
        this.circleProgressColor = circleProgressColor;
        progressPaint.setColor(circleProgressColor);

        progressShadowPaint.setColor(this.circleProgressColor);
        progressShadowPaint.setShadowLayer(DisplayUtils.scaleWidth(getContext(), 8) , 0,0, this.circleProgressColor );

        invalidate();
    }

    public void setIsTouchEnabled(boolean isTouchEnabled){
        this.isTouchEnabled = isTouchEnabled;
    }
    public void setLockEnabled(boolean lockEnabled){
        this.lockEnabled = lockEnabled;
    }
    public void setMax(int max) {
        // Non-positive values are ignored. When the new max is at or below the current progress,
        // progress resets to 0 and listeners get fromUser false; e.g. progress 80 with setMax(50)
        // gives 0.
        if (max > 0) {
            if(max <= progress){
                progress = 0;
                if (changeListener != null) {
                    changeListener.onProgressChanged(this, 0, false);
                }
            }
            this.max = max;
            refreshLayout();
            invalidate();
        }
    }
    /**
     * Sets a listener to receive notifications of changes to the Seekbar's progress level. Also
     * provides notifications of when the user starts and stops a touch gesture within the Seekbar.
     *
     * @param l The seekbar change listener
     */
    public void setOnSeekBarChangeListener(ProgressListener l) {
        changeListener = l;
    }
    public void setPointerAlpha(int alpha) {
        if (alpha >= 0 && alpha <= 255) {
            pointerAlpha = alpha;
            haloPaint.setAlpha(pointerAlpha);

            invalidate();
        }
    }
    /**
     * Sets the alpha of the Pointer's halo while touched, between 0 and 255.
     *
     * @param alpha the new alpha for the pointer's halo.
     */
    public void setPointerAlphaOnTouch(int alpha) {
        if(alpha >= 0 && alpha <= 255) {
            pointerAlphaOnTouch = alpha;
        }
    }
    public void setPointerColor(int pointerColor) {
        this.pointerColor = pointerColor;
        pointerPaint.setColor(this.pointerColor);
        pointerPaint.setShadowLayer(DisplayUtils.scaleWidth(getContext(), 8)  , 0,0, this.pointerColor );
        invalidate();
    }
    public void setPointerHaloColor(int pointerHaloColor) {
        this.pointerHaloColor = pointerHaloColor;
        haloPaint.setColor(pointerHaloColor);
        invalidate();
    }
    /**
     * Notify the seekBar that the progress has changed and update the layout.
     */
    public void setProgress(int progress){
        // Equal values do nothing. Values are not limited to 0..max here, and the resulting angle
        // is wrapped modulo 360 by updateCurrentAngle.
        if(this.progress != progress) {
            this.progress = progress;

            if (changeListener != null) {
                changeListener.onProgressChanged(this, progress, false);
            }


            refreshLayout();
            invalidate();
        }
    }
    /**
     * Sets the angle based on the user's touch
     * @param touchDegrees The degrees from the user's touch event from 0 to 360
     */
    public void setProgressBasedOnAngle(float touchDegrees) {
        // Takes an absolute canvas angle and does not refresh layout; callers call refreshLayout
        // afterwards, which recomputes currentAngle from the rounded progress and snaps the
        // pointer to a step. E.g. max 10, start 135, sweep 270 and touch 160 give round(10*25/270)
        // = 1, so the angle becomes 162.
        currentAngle = touchDegrees;
        updateProgressAngle();
        progress = Math.round(max * progressAngle / sweepAngle);
    }

    public interface ProgressListener{
        void onProgressChanged(CircularSeekBar seekBar, int progress, boolean fromUser);
        void onStopTrackingTouch(CircularSeekBar seekBar);
        void onStartTrackingTouch(CircularSeekBar seekBar);

    }
}
