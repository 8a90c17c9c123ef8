/*
 * Opens the sharing instructions screen from the share popup, passing a FamilyRemoveMemberBean
 * tagged 1 under the key TAG with the value 1, then closes the popup. It reaches the fragment
 * through the SharePopupListener's click listener.
 */
package app.family;

import android.view.View;

import com.melranix.cicada.activity.FamilySharingInstructionsActivity;
import com.melranix.cicada.dao.bean.myFamily.FamilyRemoveMemberBean;

import app.listener.SafeClickListener;

public class SharingInstructionsClickListener extends SafeClickListener {

    public final SharePopupListener listener;

    public SharingInstructionsClickListener(SharePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSafeClick(View v) {
        FamilyRemoveMemberBean familyRemoveMemberBean = new FamilyRemoveMemberBean();
        familyRemoveMemberBean.setTag(1);
        listener.clickListener.fragment.startActivityWithExtras(FamilySharingInstructionsActivity.class, "TAG", familyRemoveMemberBean, 1);
        // Dismisses the popup only when popup.isShow() returns true.
        if (listener.popup.isShow()) {
            listener.popup.dismiss();
        }
    }
}
