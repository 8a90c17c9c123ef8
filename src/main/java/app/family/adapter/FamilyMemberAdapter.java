/*
 * Binds each family member to one list row with a title, a second name line, a round avatar and a
 * leader badge. The title colour depends on whether the member is the current user. Each branch
 * below sets its view both ways, so a recycled row never keeps the previous member's colour, text
 * or badge.
 */
package app.family.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ixravia.zenlibrary.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.dao.bean.myFamily.Memberinfos;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<Memberinfos, BaseViewHolder> {

    public FamilyMemberAdapter(int layoutResId, List<Memberinfos> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Memberinfos item) {
        if (item.getIs_self() == 1){
            helper.setTextColor(com.melranix.cicada.R.id.tvFamilyMemberTitle, ContextCompat.getColor(getContext(),R.color.family_instructions));
        }else {
            helper.setTextColor(com.melranix.cicada.R.id.tvFamilyMemberTitle, ContextCompat.getColor(getContext(),R.color.black_title_bar));
        }

        String itemText = "";
        // With a remark, the remark becomes the title and the real name moves to the second line.
        // Without one, the name is the title and the second line gets the empty itemText, which
        // clears any older text.
        if (TextUtils.isEmpty(item.getMember_remark())){
            helper.setText(com.melranix.cicada.R.id.tvFamilyMemberTitle,item.getMember_name());
        }else {
            helper.setText(com.melranix.cicada.R.id.tvFamilyMemberTitle,item.getMember_remark());
            itemText=item.getMember_name();
        }
        helper.setText(com.melranix.cicada.R.id.tvFamilyMemberItem,itemText);

        ImageView ivHeadImg = helper.findView(com.melranix.cicada.R.id.iv);
        Glide.with(getContext())
                .load(item.getMember_headimg())
                .placeholder(com.melranix.cicada.R.drawable.ic_iv_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(ivHeadImg);
        // is_leader of 1 shows the badge; any other value removes it with GONE.
        if (item.getIs_leader()==1){
        	helper.setVisible(com.melranix.cicada.R.id.ivIcon,true);
        }else {
				helper.setGone(com.melranix.cicada.R.id.ivIcon,true);
			}
    }
}
