/*
 * Closes the pay popup through the manager, then hides the shared loading spinner and makes the
 * layout's children clickable again.
 */
package app.member.pay;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final CreditsPopupCallback callback;

    public CloseClickListener(CreditsPopupCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.manager.getPayPopup().dismiss();
        callback.manager.setLoadingState(callback.loadingView, callback.layout, View.GONE, true);
    }
}
