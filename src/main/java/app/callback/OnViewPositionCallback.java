/*
 * Reports a view with x and y positions and a phone number.
 */
package app.callback;

import android.view.View;

public interface OnViewPositionCallback {
    void onResult(View v,int position_x,int position_y,String phoneNumber);
}
