/*
 * Binds family members for a settings list: a title and subtitle taken from the remark and name, a
 * round avatar, and a settings icon that opens a popup attached to that icon. The family id given
 * at construction is passed, with the row's member, into each popup.
 */
package app.family.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.myFamily.CustomAttachPopup;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import app.listener.SafeClickListener;

import java.util.List;

public class FamilyMemberSettingAdapter extends BaseQuickAdapter<Memberinfos, BaseViewHolder> {
    /**
     * Family id handed to every CustomAttachPopup; it is read when the icon is clicked, not when
     * the row is bound.
     */
    public String familyId;

    public FamilyMemberSettingAdapter(int id,List<Memberinfos>list,String familyId){
        super(id,list);
        this.familyId =familyId;
    }

    @SuppressLint("CheckResult")
    @Override
    public void convert(BaseViewHolder baseViewHolder, Memberinfos item) {
        String itemText = "";
        if (TextUtils.isEmpty(item.getMember_remark())){
            baseViewHolder.setText(R.id.tvFamilyMemberTitle,item.getMember_name());
        }else {
            baseViewHolder.setText(R.id.tvFamilyMemberTitle,item.getMember_remark());
            itemText=item.getMember_name();
        }
        baseViewHolder.setText(R.id.tvFamilyMemberItem,itemText);
        ImageView ivSettingIcon = baseViewHolder.getView(R.id.ivSettingIcon);

        ImageView ivHeadImg = baseViewHolder.getView(R.id.iv);
        Glide.with(getContext())
                .load(item.getMember_headimg())
                .placeholder(R.drawable.ic_iv_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(ivHeadImg);
        // For the current user the icon is INVISIBLE rather than GONE, so the row keeps the same
        // layout while offering no settings for oneself.
        ivSettingIcon.setVisibility(item.getIs_self()==1?View.INVISIBLE:View.VISIBLE);
        // A new listener is set on every bind, replacing the one from the row's previous member,
        // so the popup always receives the item shown now.
        ivSettingIcon.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // builder options for the member settings popup
                XPopup.Builder popupBuilder = new XPopup.Builder(getContext());
                popupBuilder.isClickThrough(true);
                popupBuilder.hasShadowBg(true);
                // Anchors the popup to the tapped icon; asCustom then applies these builder
                // options to the popup view before show is called.
                popupBuilder.atView(ivSettingIcon);
                BasePopupView basePopupView = new CustomAttachPopup(getContext(),familyId,item);
                popupBuilder.asCustom(basePopupView);
                basePopupView.show();
            }
        });
    }
}
