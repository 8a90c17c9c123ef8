// Stand-in for the XPopup library (com.lxj.xpopup): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Bottom popup listing strings under an optional title (each row with its icon, if given; the checked
 * row in the primary colour). Tapping a row moves the check to it (when one is checked), tells the
 * OnSelectListener its position and text, then dismisses the popup unless the builder set autoDismiss(false).
 */
public class BottomListPopupView extends BottomPopupView {
    private String title;
    private String[] data;
    private int[] iconIds;
    private int checkedPosition = -1;
    private OnSelectListener selectListener;
    private LinearLayout rows;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(String title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    /** Marks the row shown as chosen (-1: none); a list already built is updated at once. */
    public BottomListPopupView setCheckedPosition(int position) {
        this.checkedPosition = position;
        if (rows != null) markChecked();
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createPopupContent() {
        Context context = getContext();
        int padding = XPopupUtils.dp2px(context, 15);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(padding, padding, padding, padding);
            root.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < data.length; i++) {
            final int position = i;
            TextView row = new TextView(context);
            row.setText(data[i]);
            row.setTextSize(15);
            row.setGravity(Gravity.CENTER);
            row.setPadding(padding, padding, padding, padding);
            if (iconIds != null && i < iconIds.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            }
            row.setOnClickListener(v -> onRowClick(position));
            rows.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        markChecked();
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(rows);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    /**
     * The checked row is marked in this stub only by its selected state and text colour, while
     * XPopup's own list also shows a check mark on that row in the primary colour.
     */
    private void markChecked() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            row.setSelected(i == checkedPosition);
            row.setTextColor(i == checkedPosition ? XPopup.getPrimaryColor() : Color.parseColor("#333333"));
        }
    }

    private void onRowClick(int position) {
        if (checkedPosition != -1) {
            setCheckedPosition(position);
        }
        if (selectListener != null) {
            selectListener.onSelect(position, data[position]);
        }
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }
}
