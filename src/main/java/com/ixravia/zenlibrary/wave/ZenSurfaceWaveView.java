/*
 * Renders a scrolling multi-channel waveform on a SurfaceView from a byte stream decoded into
 * 7-byte frames. Callers push bytes through feed into a bounded queue. A background thread,
 * started once the surface exists, drains the queue and decodes each frame into a ring of
 * y-coordinates per channel. It then redraws either the whole surface or only the strip touched
 * since its last pass. A blank gap of visibleWidth columns is kept ahead of the ring head so new
 * data is visibly separated from old. Every 250 frames the values of channels 0 and 1 are scored
 * and, when a listener is set, reported to it.
 */
package com.ixravia.zenlibrary.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.R;

import app.core.TraceLogger;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

public class ZenSurfaceWaveView extends SurfaceView implements SurfaceHolder.Callback {
    public int waveColor;
    public SurfaceHolder holder;
    public InvalidListener invalidListener;
    public TimeCountListener timeCountListener;
    /**
     * 线程
     */
    public Thread thread;
    /**
     * When true, drawing stays on after the view is hidden or its surface is destroyed, so the
     * thread keeps decoding incoming bytes.
     */
    public boolean backgroundMode;
    /**
     * Written by the UI thread and read by the drawing thread on every loop; false ends that
     * thread's loop and makes feed drop new bytes.
     */
    public volatile boolean drawing;
    /**
     * 波通道的个数
     */
    public int channelCount;
    /**
     * Number of complete frames decoded; reset to zero when a time-count listener is set, and
     * reported to it on each drawing pass that found data.
     */
    public int timeCount;
    /**
     * 数据相关
     */
    public ArrayBlockingQueue<Byte> sampleQueue;
    /**
     * Holds the current frame: positions are filled in arrival order from 7-bit bytes, then bits 0
     * to 3 of the marker byte add 128 to positions 0 to 3.
     */
    public int[] sampleFrame;
    /**
     * float[][] waveData存储各通道波数据，
     * 1维数组存储对应通道的len个数据
     */
    public float[][] waveData;
    /**
     * 波采样信号数组长度
     */
    public int ringLength;
    /**
     * 控件宽
     */
    public int viewWidth;
    /**
     * 控件高
     */
    public int viewHeight;
    /**
     * 绘制控件
     */
    public Paint paint;
    /**
     * 线条路径
     */
    public Path path;
    /**
     * 绘制和坐标转换相关变量
     */
    public float xScale;
    /**
     * 当前帧已接收的字节数
     */
    public int sampleCount;
    /**
     * 绘制起始点
     */
    public int drawStart;
    /**
     * 绘制终点
     */
    public int drawEnd;
    /**
     * 环形指针
     */
    public int ringHead;
    /**
     * 屏幕上的可见宽度
     */
    public int visibleWidth;
    /**
     * Set to OPTIMIZE by initBuffers; chooses which draw method the thread calls after each batch.
     */
    public DRAW_MODE drawMode;
    /**
     * Last 250 decoded values of channels 0 and 1, indexed by frameIndex and scored when
     * frameIndex wraps.
     */
    public int[] channel0Values;
    public int[] channel1Values;
    public int frameIndex;
    /**
     * One copy of each of the last 250 frames; middleRatio reads only positions 0 and 1 of each.
     */
    public int[][] frameHistory;

    /**
     * Running level clamped to 0..99; it starts at the maximum and is moved by
     * updateAmplitudeLevel once per 250-frame cycle.
     */
    public int amplitudeLevel = 99; // 当前振幅等级
    /**
     * Set when the drawing thread is restarted, so that thread's first pass with data redraws the
     * full ring instead of only the new strip.
     */
    public volatile boolean started = false;

    public ZenSurfaceWaveView(Context context) {
        this(context, null);
    }

    public ZenSurfaceWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZenSurfaceWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Static accessors through which the drawing thread's anonymous class reads and writes this
     * view's fields; they add no checks or locking.
     */
    public static boolean isDrawing(ZenSurfaceWaveView view) {
        return view.drawing;
    }

    public static ArrayBlockingQueue getSampleQueue(ZenSurfaceWaveView view) {
        return view.sampleQueue;
    }

    public static DRAW_MODE getDrawMode(ZenSurfaceWaveView view) {
        return view.drawMode;
    }

    public static void drawFullWaveFromView(ZenSurfaceWaveView view) {
        view.drawFullWave();
    }

    public static void drawOptimizedWaveFromView(ZenSurfaceWaveView view) {
        view.drawOptimizedWave();
    }

    public static int setDrawStart(ZenSurfaceWaveView view, int drawStart) {
        view.drawStart = drawStart;
        return drawStart;
    }

    public static int getRingHead(ZenSurfaceWaveView view) {
        return view.ringHead;
    }

    public static void feedSample(ZenSurfaceWaveView view, Byte data) {
        view.appendSample(data);
    }

    public static int setDrawEnd(ZenSurfaceWaveView view, int drawEnd) {
        view.drawEnd = drawEnd;
        return drawEnd;
    }

    public static boolean isStarted(ZenSurfaceWaveView view) {
        return view.started;
    }

    public static boolean setStarted(ZenSurfaceWaveView view, boolean started) {
        view.started = started;
        return started;
    }

    public static int getRingLength(ZenSurfaceWaveView view) {
        return view.ringLength;
    }

    public static TimeCountListener getTimeCountListener(ZenSurfaceWaveView view) {
        return view.timeCountListener;
    }

    public static int getTimeCount(ZenSurfaceWaveView view) {
        return view.timeCount;
    }

    /**
     * Moves the write position back to column 0 without clearing waveData, so older points stay
     * until they are overwritten.
     */
    public void resetRingHead() {
        ringHead = 0;
    }

    /**
     * Receives one verdict per 250-frame cycle on the drawing thread, right after onAmplitude; the
     * loud callbacks get the ratios from silenceRatio.
     */
    public interface InvalidListener {
        void onIdle();

        // 描述两个通道
        void onBothChannelsLoud(float ratio0, float ratio1);

        // 描述单个通道
        void onChannel1Loud(float ratio);

        void onChannel0Loud(float ratio);

        // 平线
        void onFlatWave(float ratio);

        // 振幅等级变化
        void onAmplitude(int level);
    }

    /**
     * Returns the share of values below 30 or above 225, near either end of 0..255, out of a fixed
     * 250; for example, 80 such values give 0.32, just over the 0.3 threshold used in
     * appendSample.
     */
    public final float silenceRatio(int[] data) {
        int count = 0;
        for (int v : data) {
            if (v < 30 || v > 225) count++;
        }
        return count * 1.0f / 250;
    }

    /**
     * Counts entries at positions 0 and 1 of each frame that fall in 127..129, around the midpoint
     * of 0..255, and divides by 500, the entry count for 250 frames; 480 hits give 0.96, above the
     * 0.95 flat-line threshold.
     */
    public final float middleRatio(int[][] data) {
        int count = 0;
        for (int i = 0; i < data.length; i++) {
            for (int j = 0; j < 2; j++) {
                int v = data[i][j];
                if (v > 126 && v < 130) {
                    count++;
                }
            }
        }
        return count * 1.0f / 250 / 2;
    }

    /**
     * Called on the drawing thread, not the UI thread.
     */
    public interface TimeCountListener {
        void onTimeCount(int timeCount);
    }

    /**
     * The consumer loop runs while drawing is true and exits for good once it turns false, so it
     * must be started again afterwards, as surfaceCreated does.
     */
    public final void startThread() {
        thread = new Thread() {
            @Override
            public void run() {
                while (isDrawing(ZenSurfaceWaveView.this)) {
                    // Sleeps about one 60 Hz frame when no bytes are waiting instead of spinning.
                    if (getSampleQueue(ZenSurfaceWaveView.this).size() == 0) {
                        SystemClock.sleep(16);
                        continue;
                    }
                    // 获取RingHead指针（用于计算绘制起始点）
                    setDrawStart(ZenSurfaceWaveView.this, getRingHead(ZenSurfaceWaveView.this));// 标记数据起始位置
                    // 取出队列中的全部数据
                    while (getSampleQueue(ZenSurfaceWaveView.this).size() > 0) {
                        // Drains everything queued, including bytes that arrive while draining;
                        // ringHead before and after brackets the changed columns, which
                        // drawOptimizedWave uses to limit the redraw.
                        feedSample(ZenSurfaceWaveView.this, (Byte) getSampleQueue(ZenSurfaceWaveView.this).poll());
                    }
                    // 再次标记 RingHead位置
                    setDrawEnd(ZenSurfaceWaveView.this, getRingHead(ZenSurfaceWaveView.this));
                    // After a restart the surface is new and empty, so the whole ring range is
                    // marked for drawing once.
                    if (isStarted(ZenSurfaceWaveView.this)) {
                        setDrawStart(ZenSurfaceWaveView.this, 0);
                        setDrawEnd(ZenSurfaceWaveView.this, getRingLength(ZenSurfaceWaveView.this));
                        setStarted(ZenSurfaceWaveView.this, false);
                    }
                    // 绘制时间提示
                    if (null != getTimeCountListener(ZenSurfaceWaveView.this))
                        getTimeCountListener(ZenSurfaceWaveView.this).onTimeCount(getTimeCount(ZenSurfaceWaveView.this));
                    // A null mode or any mode other than FULL or OPTIMIZE skips drawing but still
                    // consumes data.
                    if (getDrawMode(ZenSurfaceWaveView.this) == DRAW_MODE.FULL) {
                        drawFullWaveFromView(ZenSurfaceWaveView.this);
                    } else if (getDrawMode(ZenSurfaceWaveView.this) == DRAW_MODE.OPTIMIZE) {
                        drawOptimizedWaveFromView(ZenSurfaceWaveView.this);
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Offers each byte to the queue of 5120 entries; offer drops bytes while the queue is full,
     * and nothing is queued before initBuffers or while drawing is false.
     */
    public void feed(byte[] samples) {
        if (sampleQueue == null)
            return;
        for (byte sample : samples) {
            if (drawing) sampleQueue.offer(sample);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // initBuffers reads these, so measurement must come before surface creation for the ring
        // to match the view width.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Hiding the view ends the drawing thread unless backgroundMode is set; showing it again
        // only sets the flag and does not restart a thread that has ended.
        super.onVisibilityChanged(changedView, visibility);
        // 背景状态下，渲染
        drawing = visibility == VISIBLE || backgroundMode;
        TraceLogger.log("isDrawing:" + drawing);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Set before the check so a restarted thread's loop condition holds from its first
        // iteration.
        drawing = true;
        synchronized (ZenSurfaceWaveView.this) {
            // The first creation allocates buffers and starts the thread; later creations restart
            // it only if the previous loop has ended, and leave a still-running background thread
            // alone.
            if (null == sampleQueue) {
                initBuffers();
            } else if (thread.getState() == Thread.State.TERMINATED) {
                started = true;
                startThread();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (ZenSurfaceWaveView.this) {
            // With backgroundMode the thread keeps decoding after the surface is gone; lockCanvas
            // then returns null and the draw methods skip drawing.
            drawing = backgroundMode;
        }
    }

    /**
     * 解析HEX波形数据
     */
    public final void appendSample(Byte data) {
        // Bytes below 128 are 7-bit values appended to sampleFrame, and a byte with the top bit
        // set ends a frame only when exactly six values come before it. Any other top-bit byte, or
        // a seventh 7-bit value, falls through to the reset at the end and discards the partial
        // frame.
        int tmp = data & 0xff;
        if (tmp < 128) {
            sampleFrame[sampleCount++] = tmp;
            if (sampleCount != sampleFrame.length) return;
        } else {
            if (sampleCount == sampleFrame.length - 1) {// 末包数据

                // The marker restores the eighth bit of the first four values, giving 0..255; for
                // example, value 0x40 with marker 0x81 becomes 64 + 128 = 192.
                if ((tmp & 0x01) == 0x01) sampleFrame[0] += 128;
                if ((tmp & 0x02) == 0x02) sampleFrame[1] += 128;
                if ((tmp & 0x04) == 0x04) sampleFrame[2] += 128;
                if ((tmp & 0x08) == 0x08) sampleFrame[3] += 128;

                for (int i = 0; i < waveData.length; i++) {
                    // Maps 0..255 into a band about 0.91·viewHeight/channelCount tall, with
                    // channel i shifted down by i bands; with viewHeight 560 and two channels,
                    // value 128 lands at y≈127.8 for channel 0 and y≈407.8 for channel 1.
                    waveData[i][ringHead] = (sampleFrame[i] * viewHeight / 280.5f + viewHeight * i) * 1.0f / channelCount;
                }

                // Advancing after the write keeps ringHead on the next column to overwrite, which
                // drawWavePath treats as the start of the blank gap.
                ++ringHead;

                if (ringHead == ringLength) {// 环形指针回到起点
                    ringHead = 0;
                }
                // 收集全帧数据用于检测
                channel0Values[frameIndex] = sampleFrame[0];
                channel1Values[frameIndex] = sampleFrame[1];
                // 收集整帧数据用于检测

                ++timeCount;

                // Stores a fresh copy because sampleFrame is reused for the next frame.
                final int frameSize = 7;
                int[] copy = new int[frameSize];
                System.arraycopy(sampleFrame, 0, copy, 0, frameSize);
                frameHistory[frameIndex] = copy;

                frameIndex++;
                // Scoring runs in priority order, so extremes on both channels outrank a single
                // channel, and any extreme outranks the flat-line test.
                if (frameIndex == 250) {
                    frameIndex = 0;
                    if (null != invalidListener) {
                        float silenceRatio0 = silenceRatio(channel0Values);
                        float silenceRatio1 = silenceRatio(channel1Values);
                        // Updated only while a listener is set, once per cycle.
                        int level = updateAmplitudeLevel(channel0Values, channel1Values);
                        invalidListener.onAmplitude(level);

                        float flatRatio = middleRatio(frameHistory);
                        if (silenceRatio0 > 0.3 && silenceRatio1 > 0.3) { // 两通道
                            invalidListener.onBothChannelsLoud(silenceRatio0, silenceRatio1);
                        } else if (silenceRatio0 > 0.3) {
                            invalidListener.onChannel0Loud(silenceRatio0);
                        } else if (silenceRatio1 > 0.3) {
                            invalidListener.onChannel1Loud(silenceRatio1);
                        } else if (flatRatio > 0.95) { // 平直度大于0.95
                            invalidListener.onFlatWave(flatRatio);
                        } else {
                            invalidListener.onIdle();
                        }
                    }
                }
            }
        }
        // Reached after a complete frame, a run of seven 7-bit values or a misplaced marker; each
        // case starts the next frame at position 0.
        sampleCount = 0;
    }

    public void setTimeCount(int timeCount) {
        this.timeCount = timeCount;
    }

    public final void resetWaveData() {
        // -1 marks a column with no sample yet; drawWavePath skips such points.
        for (float[] datum : waveData) Arrays.fill(datum, -1);
    }

    //绘制全波形
    public final void drawFullWave() {
        // Widens the range to the whole ring so the skip test in drawWavePath passes every column.
        drawStart = 0;
        drawEnd = ringLength;
        Canvas canvas = holder.lockCanvas();// 锁定画布
        // CLEAR makes the translucent surface fully transparent before the path is stroked again.
        if (canvas != null) {
            //1.清除画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //2.绘制
            drawWavePath(canvas);
            //3.释放画布
            holder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Builds one Path for all channels and strokes it once. Columns outside drawStart-1 to
     * drawEnd+visibleWidth, and unfilled columns, are skipped, and the gap of visibleWidth columns
     * from ringHead stays undrawn. Example: ringLength 540, visibleWidth 16 and ringHead 530 give
     * a gap end of 546 - 540 = 6, so only columns 6 to 529 are drawn.
     */
    public final void drawWavePath(Canvas canvas) {
        if (null != waveData) {
            for (float[] datum : waveData) {
                for (int i = 0; i < datum.length; i++) {
                    if (i < drawStart - 1 || i > drawEnd + visibleWidth) continue;
                    float x = i * xScale;
                    if (datum[i] != -1) {
                        // The gap runs past the ring end, so its far edge wraps to ringHead +
                        // visibleWidth - ringLength, and only the span from there up to ringHead
                        // is drawn.
                        if ((ringHead + visibleWidth) > ringLength) {
                            if (i == ringHead + visibleWidth - ringLength || i == drawStart - 1) {// 超屏宽度
                                // moveTo starts a new subpath at the left edge of a visible span
                                // and at drawStart-1, so lines never join across the gap.
                                path.moveTo(x, datum[i]);
                            } else if (i > (ringHead + visibleWidth - ringLength) && i < ringHead) {
                                path.lineTo(x, datum[i]);
                            }
                        } else {
                            // Without wrap there are two spans, 0 to ringHead-1 and after the gap
                            // end, each opened by moveTo; the moveTo at column 0 also keeps one
                            // channel's line from joining the previous channel's.
                            if (i == 0 || i == ringHead + visibleWidth || i == drawStart - 1) {// 超屏宽度
                                path.moveTo(x, datum[i]);
                            } else if (i < ringHead || i > ringHead + visibleWidth) {
                                path.lineTo(x, datum[i]);
                            }
                        }
                    }
                }
            }
            //绘制
            canvas.drawPath(path, paint);
            // Reset after every stroke because path is a field reused on the next pass.
            path.reset();
        }
    }

    public final void drawOptimizedWave() {// 绘制区域: [drawStart - 1, 0, ringHead + visibleWidth, viewHeight]
        // The lock covers only the columns from drawStart-1 to the end of the gap. Content outside
        // this rectangle keeps its previous frame. A span that wraps past the ring end is drawn in full.
        if (drawEnd < drawStart) {
            // For example, drawStart 530 and drawEnd 10 on a 540-column ring mean ringHead wrapped
            // while the queue was drained.
            drawFullWave();
            return;
        }
        Canvas canvas = holder.lockCanvas(new Rect((int) ((drawStart - 1) * xScale), 0,
                (int) ((ringHead + visibleWidth) * xScale), viewHeight));
        if (null != canvas) {
            //1.清除画布
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            //2.绘制
            drawWavePath(canvas);
            //3.释放画布
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void setOnInvalidListener(InvalidListener listener) {
        this.invalidListener = listener;
    }

    public void setDrawMode(DRAW_MODE drawMode) {
        this.drawMode = drawMode;
    }

    /**
     * Average distance from the midpoint 128, as a percentage of 128, over a fixed 250; a value of
     * 160 adds 32·100/128 = 25 to the sum.
     */
    public final float averageAmplitude(int[] samples) {
        float sum = 0;
        for (int s : samples) {
            sum += Math.abs(s - 128) * 100 / 128f;
        }
        return sum / 250;
    }

    /**
     * Uses the louder channel's average. Below 9 the level drops by one; from 9 up to 64 it rises
     * by 1, 2, 8, 16 or 32 in steps; at 64 or more it stays. The result is clamped to 0..99, so
     * from 99 nine quiet cycles bring it to 90, and one cycle averaging 20 then adds 8.
     */
    public final int updateAmplitudeLevel(int[] channel0, int[] channel1) {
        float avg1 = averageAmplitude(channel0);
        float avg2 = averageAmplitude(channel1);
        float maxAvg = Math.max(avg1, avg2);
        if (maxAvg < 9) {
            amplitudeLevel--;
        } else if (maxAvg < 10) {
            amplitudeLevel++;
        } else if (maxAvg < 16) {
            amplitudeLevel += 2;
        } else if (maxAvg < 24) {
            amplitudeLevel += 8;
        } else if (maxAvg < 32) {
            amplitudeLevel += 16;
        } else if (maxAvg < 64) {
            amplitudeLevel += 32;
        }
        if (amplitudeLevel > 99) amplitudeLevel = 99;
        else if (amplitudeLevel < 0) amplitudeLevel = 0;
        return amplitudeLevel;
    }

    public void setOnTimeCountListener(TimeCountListener listener) {
        this.timeCountListener = listener;
        // The new listener sees frames counted from its registration.
        timeCount = 0;
    }

    public void setBackgroundMode(boolean backgroundMode) {
        this.backgroundMode = backgroundMode;
    }

    /**
     * initBuffers calls this with 2, overriding any earlier value.
     */
    public void setWaveChannelCount(int channels) {
        this.channelCount = channels;
    }

    public final void initView() {
        // The surface sits above the window, so with the translucent format and CLEAR only the
        // stroke covers what lies beneath.
        setZOrderOnTop(true);
        setupHolder();
    }

    /**
     * 初始化数据缓冲区、画笔并启动绘制线程
     */
    public final void initBuffers() {
        // Half the width in columns gives 2 pixels per column for even widths; for example, width
        // 1080 gives ringLength 540, xScale 2.0 and a 16-column gap.
        ringLength = (int) (viewWidth * .5f);
        xScale = (float) viewWidth / ringLength;
        //  visibleWidth 可见范围
        visibleWidth = ringLength / 33;
        // 数据存储队列
        sampleQueue = new ArrayBlockingQueue<>(1024 * 5);
        drawMode = DRAW_MODE.OPTIMIZE;

        setWaveChannelCount(2);
        waveData = new float[channelCount][ringLength];
        resetWaveData();

        sampleFrame = new int[7];
        channel0Values = new int[250];
        channel1Values = new int[250];
        frameHistory = new int[250][7];

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        // A color of 0 counts as unset and is replaced by the library color, so transparent black
        // cannot be chosen before this runs.
        if (waveColor == 0) waveColor = ContextCompat.getColor(getContext(), R.color.blue_0bf);
        paint.setColor(waveColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);//端点为圆形。
        paint.setStrokeJoin(Paint.Join.ROUND);//连接处为圆形。
        // Scales the stroke with the column spacing.
        paint.setStrokeWidth(1.0f * xScale);
        startThread();
    }

    public final void setupHolder() {
        holder = getHolder();// 取得holder
        holder.setFormat(PixelFormat.TRANSLUCENT);// translucent半透明
        holder.addCallback(this);// holder加入回调接口
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        // Before initBuffers only the field is stored; it is applied when the paint is created.
        if (paint != null) paint.setColor(waveColor);
    }

    public enum DRAW_MODE {
        OPTIMIZE,
        FULL
    }

}
