/*
 * Draws an audio visualisation from byte arrays that other code places in waveData or fftData, in
 * one of four styles chosen by mode. onDraw hands off to drawWave, which draws nothing while
 * drawEnabled is false or the array its mode needs is null. Modes 0 and 1 draw filled bars from
 * sampled waveform bytes, mode 2 draws short horizontal strokes, and mode 3 draws one vertical bar
 * per FFT byte. Tapping cycles the mode, and bar counts and the gap come from XML attributes or
 * the setters.
 */
package com.ixravia.zenlibrary.widget.zbt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixravia.zenlibrary.R;

/**
 *
 * @Description: 音乐波动线条点
 *
 */
public class MusicWaveView extends View {

    /**
     * Gap as a percentage of each bar slot; a bar is w × (100 − space) / 100 wide.
     */
    public float space;  //波形线间隔
    public int waveNum1; //波形个数
    public int waveNum2;
    public int waveNum3;

    public volatile boolean drawEnabled;
	
    public byte[] waveData; //波表数据
    public byte[] fftData;  //fft 数据
	
    public Rect bounds = new Rect();
    public Paint paint = new Paint();

    public byte mode;//0-3，四种显示方式
 
    /**
     * drawLines input, four floats (x0, y0, x1, y1) per segment.
     */
    public float waveLines[]; //波形坐标
    public float fftLines[];  //fft

    public MusicWaveView(Context context) {
        this(context, null);
    }

    public MusicWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicWaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
	mode = 0;
	drawEnabled = true;
	waveNum1 = 64;
	waveNum2 = 64;
        waveNum3 = 64;
	space = 0.0f;
	waveData = null;
				
	if(Build.VERSION.SDK_INT >= 11)
	    setLayerType(View.LAYER_TYPE_SOFTWARE, paint);
		
	paint.setStrokeWidth(1f);
	paint.setAntiAlias(false);
	paint.setColor(Color.WHITE);
	paint.setStyle(Paint.Style.FILL);
		
	TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.MusicWaveView, defStyle, 0);
		
	int count = array.getIndexCount();
	// Attributes present in XML override the defaults set above.
	for(int i = 0;i < count;i ++){
	    int attr = array.getIndex(i);
	    if (attr == R.styleable.MusicWaveView_waveNum1) {
                waveNum1 = array.getInteger(attr, 32);
            } else if (attr == R.styleable.MusicWaveView_waveNum2) {
                waveNum2 = array.getInteger(attr, 32);
            } else if (attr == R.styleable.MusicWaveView_waveNum3) {
                waveNum3 = array.getInteger(attr, 32);
            } else if (attr == R.styleable.MusicWaveView_waveNum4) {
                array.getInteger(attr, 32);
            } else if (attr == R.styleable.MusicWaveView_space) {
		space = array.getInteger(attr, 32);
            } 
	}
				
	array.recycle();
    }
		
    public void setWaveNum_1(int num){
	// Counts outside 3 to 128 become 32 rather than being clamped, e.g. 200 becomes 32.
	this.waveNum1 = (num < 3 || num > 128)? 32 : num;
    }

    public void setWaveNum_2(int num){
	this.waveNum2 = (num < 3 || num > 128)? 32 : num;
    }

    public void setWaveNum_3(int num){
	this.waveNum3 = (num < 3 || num > 128)? 32 : num;
    }

    public void setWaveNum_4(int num){
    }
		
    public void setSpace(int s){
	this.space = (s < 0 || s > 100)? 32 : s;
    }
		
    @Override
    public boolean onTouchEvent(MotionEvent event){
	if(event.getAction() != MotionEvent.ACTION_DOWN)
	    return false;
			
	// Each press moves 0→1→2→3→0; the new style shows on the next redraw.
	if((++ mode) >= 4)
	    mode = 0;
			
	return true;
    }
		
    @Override
    public void onDraw(Canvas canvas){
	super.onDraw(canvas);
	if(!drawEnabled)
	    return;
	drawWave(canvas);
    }
		
    public final void drawWave(Canvas canvas){
	bounds.set(0, 0, getWidth(), getHeight());
		
	switch(mode){
	  case 0:
	    {

		if(waveData == null)
		    return;
				
		// Step through waveData so about waveNum1 bars are drawn, e.g. 1024 samples / 64 = every
		// 16th sample. A count above the sample length still steps by at least 1.
		int x = Math.max(1, (int)((waveData.length * 1.0f) / waveNum1));
		// Integer division happens before the float store, so a width of 1000 with 64 bars gives w
		// = 15.
		float w = bounds.width() / waveNum1;
		for(int i = 0;i < waveData.length - 1;i += x){
		    // The ratio i / (length − 1) spreads the sampled indices across the width plus one
		    // gap: with width 1000 and no gap, sample 512 of 1025 starts at x 500.
		    float startx = (bounds.width() + w * space / 100) * i / (waveData.length - 1);
		    // The cast wraps waveData[i] + 200 into −128…127, and the bar reaches that many ×
		    // height/512 above and below the centre: height 512 and a value of 56 span y 200 to
		    // 312.
		    canvas.drawRect(startx,
				    bounds.height() / 2 - (byte)(waveData[i] + 200) * bounds.height() / 512,
				    startx + w * (100 - space) / 100,
				    bounds.height() / 2 + (byte)(waveData[i] + 200) * bounds.height() / 512, paint);
		}
	    }
	break;
			
	  case 1:
	    {
		if(waveData == null)
		    return;
				
		int x = Math.max(1, (int)((waveData.length * 1.0f) / waveNum2));
		float w = getWidth() / waveNum2;
		for(int i = 0;i < waveData.length - 1;i += x){
		    float startx = (bounds.width() + w * space / 100) * i / (waveData.length - 1);
		    // Bars rise from the bottom edge, at height/128 per unit against height/512 per side
		    // in mode 0.
		    canvas.drawRect(startx,
				    bounds.height() - (byte)(waveData[i] + 200) * bounds.height() / 128,
				    startx + w * (100 - space) / 100, bounds.height(), paint);
		}
	    }
	  break;
			
	  case 2:
	    {
		if(waveData == null)
		    return;
				
		// This step always adds 1, e.g. 1024 samples and 64 strokes step by 17.
		int x = (waveData.length / waveNum3 + 1);
		float w = getWidth() * 1.0f / waveNum3;
				
		// A new array with room for every sample is made on each draw; only every x-th group of
		// four is filled, and the rest stay 0.
		waveLines = new float[(waveData.length * 4)];
		for(int i = 0;i < waveData.length - 1;i += x){
		    waveLines[i * 4] = 
			(bounds.width() + w * space / 100) * i / (waveData.length - 1);

		    waveLines[i * 4 + 2] = (bounds.width() + w * space / 100) * i / (waveData.length - 1) +
		    	w * (100 - space) / 100;
		    // Both y values match, so each segment is horizontal and its thickness comes from the
		    // stroke width.
		    waveLines[i * 4 + 1] = bounds.height() / 2 + (((byte)(waveData[i] + 128)) * 160) / (bounds.height() / 2);
		    waveLines[i * 4 + 3] = bounds.height() / 2 + (((byte)(waveData[i] + 128)) * 160) / (bounds.height() / 2);
		}						
		// Thickness is a third of a slot, and it stays set on the shared paint.
		paint.setStrokeWidth((w / 3));
		canvas.drawLines(waveLines, paint);
	    }
	  break;
			
	  case 3:
	    {
		if(fftData == null)
		    return;

		// Reused across draws while fftData keeps the same length.
		if(fftLines == null || fftLines.length != fftData.length * 4)
		    fftLines = new float[fftData.length * 4];

		// The first and last bytes are skipped, which leaves length − 2 bars for the positions and
		// stroke width to divide by.
		for(int i = 1; i < fftData.length - 1; i ++){
		    // Negative bytes are written back into fftData as 127, so they draw as the tallest
		    // bar, 127/200 of the height.
		    if(fftData[i] < 0)
			fftData[i] = 127;
					
		    // Bars are centred at (i − 0.5) slots: width 1000 and 66 bytes give 64 slots of
		    // 15.625, so bar 1 sits at x 7.8125.
		    fftLines[i * 4] = (bounds.width() * (i - 0.5f))/ (fftData.length - 2);
		    fftLines[i * 4 + 1] = bounds.height() - fftData[i] * bounds.height() / 200;
		    fftLines[i * 4 + 2] = (bounds.width() * (i - 0.5f))/ (fftData.length - 2);
		    fftLines[i * 4 + 3] = bounds.height();
		}
		// The width divided by (length − 2) is integer division, while (100 − space) / 100 is
		// float because space is a float.
		paint.setStrokeWidth(bounds.width() / (fftData.length - 2) * ((100 - space) / 100));
		canvas.drawLines(fftLines, paint);
	    }
	  break;
	}
    }

}
