/*
 * Reserves a 30 dp gap above each row whose index tag differs from the row before it, and paints a
 * filled bar with that tag in the gap. getItemOffsets and onDraw both subtract headerCount from
 * the layout position before asking isTitleRow, so header rows map to negative positions and get
 * no bar. The data list is held by reference and read on each pass; new data or a new header count
 * takes effect at the RecyclerView's next layout and draw.
 */
package com.melranix.cicada.ui.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.widget.core.view.adapter.group.bean.IndexTargetBean;

/**
 * Draws the index letter as a title bar above the first row of each letter in a list sorted by
 * pinyin. The list may start with header rows (headerCount) that carry no letter.
 */
public class IndexItemDecoration extends RecyclerView.ItemDecoration {
    private static final int TITLE_BG_COLOR = 0xFFF2F2F2;
    private static final int TITLE_TEXT_COLOR = 0xFF999999;

    private List<? extends IndexTargetBean> datas;
    private int headerCount = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final int titleHeight;
    private final int titlePaddingLeft;

    public IndexItemDecoration(Context context, List<? extends IndexTargetBean> datas) {
        this.datas = datas;
        // Pixel sizes are fixed at construction from the display density: 30 dp bar height, 16 dp
        // text inset, 14 sp text.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                context.getResources().getDisplayMetrics());
        titlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    public void setData(List<? extends IndexTargetBean> datas) {
        this.datas = datas;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /** Whether the row at position (counted without headers) is the first of its letter. */
    private boolean isTitleRow(int position) {
        // Header rows give negative positions and rows past the data give positions beyond the
        // list; both get no bar.
        if (datas == null || position < 0 || position >= datas.size()) {
            return false;
        }
        String tag = datas.get(position).getIndexTag();
        if (position == 0) {
            // The first data row gets a bar whenever it has a tag at all.
            return tag != null;
        }
        // A null tag never gets a bar; for tags A, A, B the bars appear at positions 0 and 2.
        return tag != null && !tag.equals(datas.get(position - 1).getIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // With headerCount 1, the view at layout position 3 maps to data item 2.
        int position = params.getViewLayoutPosition() - headerCount;
        if (isTitleRow(position)) {
            // The top offset pushes the row down by titleHeight, opening the space onDraw paints
            // the bar into.
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition() - headerCount;
            if (!isTitleRow(position)) {
                continue;
            }
            // The bar fills the gap getItemOffsets opened: from titleHeight above the child's top
            // margin edge down to that edge.
            int bottom = child.getTop() - params.topMargin;
            int top = bottom - titleHeight;
            paint.setColor(TITLE_BG_COLOR);
            c.drawRect(left, top, right, bottom, paint);

            String tag = datas.get(position).getIndexTag();
            paint.setColor(TITLE_TEXT_COLOR);
            paint.getTextBounds(tag, 0, tag.length(), textBounds);
            // The baseline is the bar's middle plus half the text's measured height, roughly
            // centring the glyphs; with a 30 px bar and 10 px tall text, baseline = top + 15 + 5.
            c.drawText(tag, left + titlePaddingLeft,
                    top + titleHeight / 2f + textBounds.height() / 2f, paint);
        }
    }
}
