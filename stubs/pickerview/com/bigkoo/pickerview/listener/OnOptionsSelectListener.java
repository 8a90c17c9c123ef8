// Stand-in for the Android-PickerView library (com.bigkoo.pickerview): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Called when the user confirms an option: the indexes of the chosen items of the three wheels
 * (this stand-in has one wheel, so options2 and options3 are 0) and the view the picker was shown
 * for (null when shown without one).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
