/*
 * A labelled row that inflates a two-text item layout, fills its left and right labels from XML
 * attributes, and forwards clicks on the row to an optional listener. The listener is read at
 * click time, so setOnClick may be called at any point after construction.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

public class BottomPopWindowView extends LinearLayout {
    public View rootView;
    public TextView leftTextView;
    public TextView rightTextView;

    public OnItemClickListener clickListener;

    public BottomPopWindowView(Context context) {
        super(context);
        init(context, null);
    }

    public BottomPopWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomPopWindowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Without an AttributeSet it returns before inflating, so rootView, leftTextView and
     * rightTextView remain null.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BottomPopWindowView);
        // Styleable index 1 fills the left label and index 0 the right; the array is recycled as
        // soon as both strings are read.
        String tvLeftString = ta.getString(1);
        String tvRightString = ta.getString(0);
        ta.recycle();

        // Inflated with this as parent for layout params but not attached, then added explicitly
        // with addView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_bpw_item, this, false);
        LinearLayout itemLinear = rootView.findViewById(R.id.ll_bpw);
        leftTextView = rootView.findViewById(R.id.tv_title);
        rightTextView = rootView.findViewById(R.id.tv_item);
        leftTextView.setText(tvLeftString);
        rightTextView.setText(tvRightString);
        addView(rootView);

        itemLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks with no listener set are ignored.
                if(getOnClick(BottomPopWindowView.this) != null){
                    getOnClick(BottomPopWindowView.this).onItemClick(v);
                }
            }
        });
    }

    public static OnItemClickListener getOnClick(BottomPopWindowView name) {
        return name.clickListener;
    }

    public String getRightText(){
        return rightTextView.getText().toString();
    }

    public void setLeftText(String text){
        leftTextView.setText(text);
    }

    public void setOnClick(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setRightText(String text){
        rightTextView.setText(text);
    }

    public interface OnItemClickListener{
        void onItemClick(View view);
    }
}
