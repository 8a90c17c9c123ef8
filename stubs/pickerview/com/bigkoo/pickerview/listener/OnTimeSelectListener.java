// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the user confirms a date, with the view the picker was shown for (null when shown
 * without one).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
