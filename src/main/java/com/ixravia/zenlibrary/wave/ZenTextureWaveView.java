/*
 * Renders a four-band scrolling waveform on a TextureView from a stream of 7-byte frames. When the
 * texture becomes available, startRendering allocates the ring buffers and starts a thread that
 * drains sampleQueue and decodes frames through appendSample. That thread redraws the whole
 * texture after each batch, and stopRendering ends it before the texture is released. Every 256
 * frames the values at frame positions 2 and 3 are scored for the InvalidListener, and the
 * CycleListener is told a cycle finished.
 */
package com.ixravia.zenlibrary.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.R;

import app.core.TraceLogger;

import java.util.Arrays;
import java.util.concurrent.ArrayBlockingQueue;

public class ZenTextureWaveView extends TextureView implements TextureView.SurfaceTextureListener{
    public Thread thread;
    /**
     * Read by the render thread on each loop; set false by stopRendering to end it.
     */
    public volatile boolean running;
    /**
     * 数据相关
     */
    public ArrayBlockingQueue<Byte> sampleQueue;
    public int[] sampleFrame;
    /**
     * float[][] waveData存储0、1、2、3通道波数据，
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
     * 环形指针
     */
    public int ringHead;
    /**
     * 屏幕上的可见宽度
     */
    public int visibleWidth;
    /**
     * Last 256 decoded values from frame positions 2 and 3, scored when frameIndex wraps.
     */
    public int[] channel0Values;
    public int[] channel1Values;
    public int frameIndex;
    /**
     * One copy of each of the last 256 frames; middleRatio reads positions 0 and 1.
     */
    public int[][] frameHistory;

    public InvalidListener invalidListener;

    public ZenTextureWaveView(Context context) {
        this(context, null);
    }

    public ZenTextureWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZenTextureWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /**
     * Receives one verdict per 256-frame cycle, on the render thread.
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

    }

    /**
     * Share of values below 30 or above 225 out of a fixed 256; 80 such values give 0.3125, above
     * the 0.3 threshold.
     */
    public final float silenceRatio(int[] data) {
        int count = 0;
        for (int v : data) {
            if (v < 30 || v > 225) count++;
        }
        return count * 1.0f / 256;
    }

    /**
     * Share of entries at positions 0 and 1 falling in 127..129, over 512 entries; 490 hits give
     * about 0.957, above the 0.95 threshold.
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
        return count * 1.0f / 256 / 2;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        TraceLogger.log("onSurfaceTextureAvailable");
        // Buffers are sized from the measured width, so measurement must have happened by now.
        startRendering();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        TraceLogger.log("onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        TraceLogger.log("onSurfaceTextureDestroyed");
        // Blocks until the render thread has exited, so nothing locks the canvas of a texture
        // being released.
        stopRendering();
        // Returning true lets the view release the SurfaceTexture once rendering has stopped.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public final void appendSample(Byte data) {
        int tmp = data & 0xff;
        // Frames are six 7-bit values followed by a marker byte whose bits 0 to 3 add 128 to
        // positions 0 to 3; any other sequence resets to position 0 and drops the partial frame.
        if (tmp < 128) {
            sampleFrame[sampleCount++] = tmp;
            if (sampleCount != sampleFrame.length) return;
        } else {
            if (sampleCount == sampleFrame.length - 1) {// 末包数据

                if ((tmp & 0x01) == 0x01) sampleFrame[0] += 128;
                if ((tmp & 0x02) == 0x02) sampleFrame[1] += 128;
                if ((tmp & 0x04) == 0x04) sampleFrame[2] += 128;
                if ((tmp & 0x08) == 0x08) sampleFrame[3] += 128;

                for (int i = 0; i < waveData.length; i++) {
                    // Four bands, each about 0.91·viewHeight/4 tall; with viewHeight 560, value
                    // 128 in channel 2 lands at (255.5 + 1120)/4 ≈ 343.9.
                    waveData[i][ringHead] = (sampleFrame[i] * viewHeight / 280.5f + viewHeight * i) / 4;
                }

                ++ringHead;

                if (ringHead == ringLength) {// 环形指针回到起点
                    ringHead = 0;
                }
                // 收集全帧数据用于检测
                channel0Values[frameIndex] = sampleFrame[2];
                channel1Values[frameIndex] = sampleFrame[3];
                // 收集整帧数据用于检测

                final int frameSize = 7;
                int[] copy = new int[frameSize];
                System.arraycopy(sampleFrame, 0, copy, 0, frameSize);
                frameHistory[frameIndex] = copy;

                frameIndex++;
                // The cycle listener fires at each wrap whether or not an InvalidListener is set.
                if (frameIndex == 256) {
                    frameIndex = 0;
                    if (null != invalidListener) {
                        float silenceRatio0 = silenceRatio(channel0Values);
                        float silenceRatio1 = silenceRatio(channel1Values);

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
                    // 每个检测周期结束时回调
                    if (null != cycleListener) {
                        cycleListener.onCycle();
                    }
                }
            }
        }
        sampleCount = 0;
    }

    public CycleListener cycleListener;

    public interface CycleListener {
        void onCycle();
    }

    public final void resetWaveData() {
        for (float[] datum : waveData) Arrays.fill(datum, -1);
    }

    public final void drawWavePath(Canvas canvas) {
        if (null != waveData) {
            for (float[] datum : waveData) {
                for (int i = 0; i < datum.length; i++) {
                    // Every filled column is considered on each pass; the visibleWidth gap from
                    // ringHead stays blank, and with wrap only the span from the wrapped gap end
                    // up to ringHead is drawn.
                    if (datum[i] != -1) {
                        float x = i * xScale;
                        if ((ringHead + visibleWidth) > ringLength) {
                            if (i == ringHead + visibleWidth - ringLength) {// 超屏宽度
                                path.moveTo(x, datum[i]);
                            } else if (i > (ringHead + visibleWidth - ringLength) && i < ringHead) {
                                path.lineTo(x, datum[i]);
                            }
                        } else {
                            if (i == 0 || i == ringHead + visibleWidth) {// 超屏宽度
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
            // Reset so the next frame builds a fresh path.
            path.reset();
        }
    }

    /**
     * 绘制和轮询数据放同一线程，无需考虑同步问题
     */
    public final void drawFrame() {
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            // The opaque white fill erases the previous frame, so the whole texture is repainted
            // each time.
            canvas.drawColor(Color.WHITE);
            drawWavePath(canvas);
            unlockCanvasAndPost(canvas);
        }
    }

    public final void startRendering() {
        // Columns are 1.25 pixels wide; for example, width 1000 gives ringLength 800, xScale 1.25
        // and a 24-column gap.
        ringLength = (int) (viewWidth * .8f);
        xScale = (float) viewWidth / ringLength;
        //  visibleWidth 可见范围
        visibleWidth = ringLength / 33;
        // 数据存储队列
        sampleQueue = new ArrayBlockingQueue<>(1024 * 5);
        // Each call allocates fresh buffers, so a texture that becomes available again starts from
        // an empty wave.
        waveData = new float[4][ringLength];
        resetWaveData();

        sampleFrame = new int[7];
        channel0Values = new int[256];
        channel1Values = new int[256];
        frameHistory = new int[256][7];

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.blue_0bf));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f * xScale);
        // Set before the thread starts so its loop condition is true on the first check.
        running = true;
        thread = new Thread() {
            @Override
            public void run() {
                while (isRunning(ZenTextureWaveView.this)) {
                    if (getSampleQueue(ZenTextureWaveView.this).size() == 0) {
                        try {
                            // An interrupt from stopRendering cuts this sleep short; the loop then
                            // exits on the running check.
                            Thread.sleep(16);
                        } catch (InterruptedException ignore) {
                        }
                    }
                    // 取出队列中的全部数据
                    boolean newSample = false;
                    while (getSampleQueue(ZenTextureWaveView.this).size() > 0) {
                        feedSample(ZenTextureWaveView.this, (Byte) getSampleQueue(ZenTextureWaveView.this).poll());
                        newSample = true;
                    }
                    // Draws only when at least one byte was consumed, so an idle stream leaves the
                    // last frame on screen.
                    if (newSample) drawFrameFromView(ZenTextureWaveView.this);
                }
            }
        };
        thread.start();
    }

    public void stopRendering() {
        running = false;
        if (thread != null) {
            // Wakes the thread from its sleep so join does not wait out the delay.
            thread.interrupt();
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt flag if it was interrupted while waiting.
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    /**
     * Static accessors used by the render thread's anonymous class.
     */
    public static boolean isRunning(ZenTextureWaveView view) {
        return view.running;
    }

    public static ArrayBlockingQueue getSampleQueue(ZenTextureWaveView view) {
        return view.sampleQueue;
    }

    public static void feedSample(ZenTextureWaveView view, Byte pkt) {
        view.appendSample(pkt);
    }

    public static void drawFrameFromView(ZenTextureWaveView view) {
        view.drawFrame();
    }
}
