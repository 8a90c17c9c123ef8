/*
 * Opens the share-member popup from the fragment's share button, letting taps pass through to
 * views behind it, with no navigation bar and no shadow. SharePopupListener fills its lists when
 * the popup is created.
 */
package app.family;

import android.view.View;

import com.melranix.cicada.dao.bean.myFamily.ShareMemberPopup;

import app.listener.SafeClickListener;
import com.lxj.xpopup.XPopup;

public class SharePopupClickListener extends SafeClickListener {

    public final FamilyFragment fragment;

    public SharePopupClickListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSafeClick(View view) {

        ShareMemberPopup popup = new ShareMemberPopup(fragment.getContext());
        XPopup.Builder builder = new XPopup.Builder(fragment.getContext());
        builder.isClickThrough(true);
        builder.hasNavigationBar(false);
        builder.hasShadowBg(Boolean.FALSE);
        builder.setPopupCallback(new SharePopupListener(this, popup));
        builder.asCustom(popup);
        popup.show();
    }
}
