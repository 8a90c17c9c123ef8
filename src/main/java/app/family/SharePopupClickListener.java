package app.family;

import android.view.View;

import com.melranix.cicada.dao.bean.myFamily.ShareMemberPopup;

import app.listener.SafeClickListener;
import d.w.b.a_2;

/**
 * Opens the share comparison popup. Its content is filled in SharePopupListener when the popup is
 * created.
 */
public class SharePopupClickListener extends SafeClickListener {

    public final FamilyFragment fragment;

    public SharePopupClickListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {

        ShareMemberPopup popup = new ShareMemberPopup(fragment.getContext());
        a_2.a_3 builder = new a_2.a_3(fragment.getContext());
        builder.o(true);
        builder.m(false);
        builder.n(Boolean.FALSE);
        builder.u(new SharePopupListener(this, popup));
        builder.h(popup);
        popup.I();
    }
}
