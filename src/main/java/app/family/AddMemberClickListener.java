/*
 * Handles the invite sheet's add-member button: opens AddFamilyMembersActivity with 0 under the
 * key TAG and the value 1, then dismisses the invite popup.
 */
package app.family;

import android.view.View;

import com.melranix.cicada.activity.AddFamilyMembersActivity;

import app.listener.SafeClickListener;

public class AddMemberClickListener extends SafeClickListener {

    public final InvitePopupListener listener;

    public AddMemberClickListener(InvitePopupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSafeClick(View v) {
        listener.fragment.startActivityWithExtras(AddFamilyMembersActivity.class, "TAG", 0, 1);
        listener.popup.dismiss();
    }
}
