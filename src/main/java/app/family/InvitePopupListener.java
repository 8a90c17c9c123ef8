/*
 * Wires the invite bottom sheet once it is created: loads an icon into the message button through
 * Glide, tied to the fragment's lifecycle, and attaches the share and add-member handlers. Both
 * handlers reach the popup and the fragment through this object.
 */
package app.family;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.BottomPopup;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class InvitePopupListener extends SimpleCallback {
    public final BottomPopup popup;
    public final FamilyFragment fragment;

    public InvitePopupListener(FamilyFragment fragment, BottomPopup popup) {
        this.fragment = fragment;
        this.popup = popup;
    }

    @Override
    public void onCreated(BasePopupView popupView) {
        super.onCreated(popupView);
        ImageView ivMessageShare = popup.findViewById(R.id.ivMessageShare);
        ImageView ivWechatShare = popup.findViewById(R.id.ivWechatShare);

        Glide.with(fragment).load(R.drawable.ic_iv_find).into(ivMessageShare);

        ivWechatShare.setOnClickListener(new WechatShareClickListener(this));

        ivMessageShare.setOnClickListener(new AddMemberClickListener(this));
    }
}
