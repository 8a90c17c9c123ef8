/*
 * Vertical letter strip that drives a list's scroll position. setSourceData stamps each item's
 * index tag from PinyinUtils.getIndexLetter of its target, then initIndexDatas picks the letters
 * shown: the fixed A to Z and # set, or with needRealIndex each distinct tag of the data in order.
 * The content height is split into equal slots, one per letter, and touch Y picks a slot. On
 * entering a new slot the letter goes to the hint TextView and the LinearLayoutManager scrolls so
 * the first item with that tag, shifted by headerCount, sits at the top.
 */
package com.melranix.cicada.widget.indexLib.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listener.PinyinUtils;
import lib.widget.core.view.adapter.group.bean.IndexTargetBean;

/**
 * A-Z side index bar. It draws the index letters from top to bottom; touching a letter shows it
 * in the hint view and scrolls the list to the first row filed under it.
 */
public class IndexBar extends View {
    /**
     * Copied into a fresh list each time needRealIndex is off, so changes to indexDatas never
     * touch this array.
     */
    private static final String[] DEFAULT_INDEX = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int PRESSED_BG_COLOR = 0x39000000;

    /** Letters shown, top to bottom. */
    private List<String> indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
    /** When true the letters are only those found in the source data, in its order. */
    private boolean needRealIndex = false;
    /**
     * Held by reference: setSourceData overwrites its items' tags and each touch searches it
     * again.
     */
    private List<? extends IndexTargetBean> sourceDatas;
    /** Rows the list shows above the source data, skipped when scrolling. */
    private int headerCount = 0;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixel height of one letter's slot; 0 until the view has a height, which stops both drawing
     * and touch handling.
     */
    private int gapHeight;
    /**
     * Slot handled last in the current touch, -1 when none, so moving inside one slot does not
     * scroll again.
     */
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setColor(TEXT_COLOR);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
    }

    public void setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        // Rebuilds the letter list at once, so calling it before or after setSourceData gives the
        // same result.
        initIndexDatas();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setSourceData(List<? extends IndexTargetBean> sourceDatas) {
        this.sourceDatas = sourceDatas;
        if (sourceDatas != null) {
            for (IndexTargetBean bean : sourceDatas) {
                // Writes into the caller's beans, so any other reader of getIndexTag, such as
                // IndexItemDecoration, sees these values.
                bean.setIndexTag(PinyinUtils.getIndexLetter(bean.getTarget()));
            }
        }
        initIndexDatas();
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** Letters of the source data in list order, each once; or A-Z and # without real index. */
    private void initIndexDatas() {
        if (!needRealIndex) {
            indexDatas = new ArrayList<>(Arrays.asList(DEFAULT_INDEX));
        } else {
            indexDatas = new ArrayList<>();
            if (sourceDatas != null) {
                for (IndexTargetBean bean : sourceDatas) {
                    String tag = bean.getIndexTag();
                    // contains keeps only the first appearance, so data tagged B, A, B shows B
                    // then A.
                    if (!indexDatas.contains(tag)) {
                        indexDatas.add(tag);
                    }
                }
            }
        }
        // Before the first layout getHeight is 0, so gapHeight stays 0 here until onSizeChanged
        // runs.
        computeGapHeight();
        // Re-measures because both width and height depend on the letters.
        requestLayout();
        invalidate();
    }

    private void computeGapHeight() {
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Integer division leaves the remainder unused at the bottom: 540 px over 27 letters gives
        // 20 px slots, 100 px over 27 gives 3 px slots with 19 px left over.
        gapHeight = indexDatas.isEmpty() ? 0 : contentHeight / indexDatas.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (String index : indexDatas) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(index));
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        // Fits the widest letter plus 8 dp on each side, plus padding.
        int width = (int) maxTextWidth + 2 * padding + getPaddingLeft() + getPaddingRight();
        // Asks for one font line per letter; an exact or smaller parent bound wins, and gapHeight
        // follows the final size, not this request.
        int height = (int) (textHeight * indexDatas.size()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On first layout this is where gapHeight first becomes non-zero, since initIndexDatas may
        // run before the view has a height.
        computeGapHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gapHeight <= 0) {
            return;
        }
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < indexDatas.size(); i++) {
            float centerY = getPaddingTop() + gapHeight * i + gapHeight / 2f;
            // Subtracting the mean of ascent and descent centres the glyph box on the slot middle;
            // ascent is negative, so ascent -11 and descent 3 put the baseline 4 px below centre.
            float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(indexDatas.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on DOWN claims the gesture, so MOVE and UP keep arriving here.
                setBackgroundColor(PRESSED_BG_COLOR);
                onIndexPressed(event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                onIndexPressed(event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both clear the pressed slot, so the next touch scrolls again even
                // on the same letter.
                setBackgroundColor(Color.TRANSPARENT);
                pressedIndex = -1;
                if (hintTextView != null) {
                    hintTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Shows the letter under y in the hint view and scrolls the list to its first row. */
    private void onIndexPressed(float y) {
        if (indexDatas.isEmpty() || gapHeight <= 0) {
            return;
        }
        // With gapHeight 20 and no padding, y 47 gives slot 2; touches above the first slot or
        // below the last are clamped onto the nearest letter.
        int index = (int) ((y - getPaddingTop()) / gapHeight);
        index = Math.max(0, Math.min(index, indexDatas.size() - 1));
        // Skips repeat work while the finger stays inside one slot.
        if (index == pressedIndex) {
            return;
        }
        pressedIndex = index;
        String text = indexDatas.get(index);
        if (hintTextView != null) {
            hintTextView.setVisibility(View.VISIBLE);
            hintTextView.setText(text);
        }
        if (layoutManager != null && sourceDatas != null) {
            for (int i = 0; i < sourceDatas.size(); i++) {
                // Stops at the first item with the letter; with no match the list does not move.
                if (text.equals(sourceDatas.get(i).getIndexTag())) {
                    // headerCount is added because list positions include header rows; offset 0
                    // puts that item at the top.
                    layoutManager.scrollToPositionWithOffset(i + headerCount, 0);
                    break;
                }
            }
        }
    }
}
