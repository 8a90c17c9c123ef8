/*
 * Builds a tappable row from an inflated item layout, filling its icon, title and content from XML
 * attributes and forwarding taps on the row to an optional callback. All three constructors route
 * to init, which does all the work only when attributes are supplied. A view created in code
 * without attributes stays empty, and its public view fields stay null.
 */
package com.melranix.cicada.report.comparison;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melranix.cicada.R;

public class ImageTextView extends LinearLayout {
    public View itemView;
    public TextView titleView, contentView;

    public ImageTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if(attrs == null) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        //得到自定义属性值
        int iconId = typedArray.getResourceId(1, R.drawable.ic_iv_svg_logo);
        String title = typedArray.getString(2);
        String content = typedArray.getString(0);

        typedArray.recycle();
        // Inflated with attachToRoot false so the row takes layout params from this layout, then
        // added explicitly further down.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_jifen_item, this, false);
        ImageView ivItem = itemView.findViewById(R.id.enter);
        ImageView headView = itemView.findViewById(R.id.touxiang);
        titleView = itemView.findViewById(R.id.tv_title);
        contentView = itemView.findViewById(R.id.tv_item);

        headView.setImageResource(iconId);
        titleView.setText(title);
        contentView.setText(content);


        addView(itemView);

        // The listener reads clickListener at tap time, so the callback may be set at any point
        // after construction.
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    public OnClickCallback clickListener;

    public interface OnClickCallback {
        void onClick(View view);
    }

}
