/*
 * A partial-shadow popup from the XPopup library whose content holds start and end fields, three
 * preset entries and confirm and cancel buttons. Only cancel is wired here, and it closes the
 * popup. The other views are public fields so the caller can attach listeners, and they stay null
 * until onCreate has run.
 */
package com.melranix.cicada.report.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.melranix.cicada.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class SearchDatePopupView extends PartShadowPopupView {

    public TextView startDateView, endDateView;
    public TextView lastWeekView, lastMonthView, lastThreeMonthView;
    public TextView confirmView;

    public SearchDatePopupView(Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        // Views are looked up only after super.onCreate(), because findViewById needs the popup content
        // to exist first.
        super.onCreate();

        startDateView = findViewById(R.id.tv_start);
        endDateView = findViewById(R.id.tv_end);

        lastWeekView = findViewById(R.id.tv_last_week);
        lastMonthView = findViewById(R.id.tv_last_month);
        lastThreeMonthView = findViewById(R.id.tv_last_three_month);

        confirmView = findViewById(R.id.tv_confirm);
        //取消
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        // The library inflates this layout as the popup content before onCreate looks up its
        // views.
        return R.layout.item_report_search_date_popup;
    }
}
