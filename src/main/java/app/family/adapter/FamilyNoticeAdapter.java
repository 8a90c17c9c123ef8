/*
 * Renders family notices: the person's name, gender, birthday and province name, a phone-based ID,
 * the time, an avatar, and a message whose colour and extra views depend on type_id. For join
 * requests (type 2) seen by a family leader, the notice status then chooses between the
 * ignore/agree buttons and a disabled result label. The family passed in supplies both the leader
 * flag and the family name. The address dictionary and the user info are read from SpUtils on each
 * bind.
 */
package app.family.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNameBean;
import com.melranix.cicada.dao.bean.myFamily.FamilyNoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.listener.DateUtils;
import app.storage.prefs.SpUtils;
import app.dict.DictLookup;

import java.util.List;

public class FamilyNoticeAdapter extends BaseQuickAdapter<FamilyNoticeBean, BaseViewHolder> implements com.chad.library.adapter.base.module.LoadMoreModule {

    /**
     * Family the notices belong to: getIsLeader() is compared with "1", and getFamilyInfo()
     * supplies the name shown in type 3 notices.
     */
    public FamilyNameBean family;

    public FamilyNoticeAdapter(int layoutResId, List<FamilyNoticeBean> data, FamilyNameBean family) {
        super(layoutResId, data);
        this.family = family;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void convert(BaseViewHolder helper, FamilyNoticeBean item) {
        // The cached address dictionary is read on every bind and used to map the notice's
        // province code to a place name. An empty name is replaced by the fixed "未知" (unknown)
        // label.
        DictBean dictBean = SpUtils.get("DICT_ALL", null);
        String locality = DictLookup.findDzByCode(item.getProvince(), dictBean.getDictaddress()).getDz_mc();
        if (TextUtils.isEmpty(locality))locality="未知";
        // The second line is gender, formatted birthday and place, joined by single spaces; the ID
        // line puts a label with a full-width colon before the phone number.
        helper.setText(R.id.tvInfoName, item.getInfo_name())
                .setText(R.id.tvItem, item.getGender() + " " + DateUtils.formatDate(item.getBirthday()) + " " + locality)
                .setText(R.id.tvId, "ID：" + item.getUser_tel())
                .setText(R.id.tvDate, item.getCreate_time());
        ImageView view = helper.findView(R.id.ivHeading);
        Glide.with(getContext())
                .load(item.getHeader_img())
                .placeholder(R.drawable.ic_iv_default_avatar)
                .apply(RequestOptions.circleCropTransform())
                .into(view);
        // Only the row at layout position 0 shows the new marker. Every other row hides it with
        // GONE, which also clears the marker from a recycled holder.
        if (helper.getLayoutPosition()==0){
        	helper.setVisible(R.id.tvNew,true);
        }else {
        helper.setGone(R.id.tvNew,true);
        }
        // type_id picks the message colour and the extra views. Types 1, 3 and 4 hide both action
        // buttons, while type 2 shows them only when the family's leader flag is "1". A value
        // outside 1 to 4 matches no case.
        switch (item.getType_id()){
            case 1:
                helper.setTextColor(R.id.tvJoin,Color.parseColor("#41C2A6"));
                helper.setText(R.id.tvJoin,item.getContents());
                helper.setGone(R.id.tvIgnore,true);
                helper.setGone(R.id.tvAgree,true);
                helper.setGone(R.id.tv,true);
                helper.setGone(R.id.tvText,true);
                break;
            case 2:
                helper.setTextColor(R.id.tvJoin,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.zen_explain_blue));
                helper.setText(R.id.tvJoin,item.getContents());
                if ("1".equals(family.getIsLeader())){
                    helper.setVisible(R.id.tvIgnore,true);
                    helper.setVisible(R.id.tvAgree,true);
                }else {
                    helper.setGone(R.id.tvIgnore,true);
                    helper.setGone(R.id.tvAgree,true);
                }
                break;
            case 3:
                helper.setTextColor(R.id.tvJoin,Color.parseColor("#FC6E58"));
                helper.setVisible(R.id.tv,true);
                helper.setText(R.id.tvJoin,item.getContents());
                // The family name is shown when the notice's phone number equals the stored
                // contact number of the logged-in user; otherwise a generic "您的家庭!" (your family!)
                // text appears. An empty UserInformationBean is passed as the default for the
                // lookup.
                if (item.getUser_tel().equals(SpUtils.get("USER_INFORMATION",new UserInformationBean()).getContactinformation())){
                    helper.setText(R.id.tv,family.getFamilyInfo().getFamily_name()+"家庭!");
                }else {
                    helper.setText(R.id.tv,"您的家庭!");
                }
                helper.setGone(R.id.tvIgnore,true);
                helper.setGone(R.id.tvAgree,true);
                helper.setGone(R.id.tvText,true);
                break;
            case 4:
                helper.setTextColor(R.id.tvJoin,Color.parseColor("#41C2A6"));
                helper.setText(R.id.tvJoin,item.getContents());
                helper.setGone(R.id.tvIgnore,true);
                helper.setGone(R.id.tvAgree,true);
                helper.setGone(R.id.tvText,true);
                break;
        }
        // Runs after the switch so it can override what case 2 set. Status 0 keeps the buttons and
        // hides the label. Status 1 and 2 replace both buttons with a disabled label, "已同意"
        // (agreed) or "已忽略" (ignored), each with its own background and text colour.
        if (item.getType_id() == 2&&"1".equals(family.getIsLeader())){
            switch (item.getNotice_status()){
                case 0:
                    helper.setGone(R.id.tvText,true);
                    break;
                case 1:
                    helper.setGone(R.id.tvIgnore,true);
                    helper.setGone(R.id.tvAgree,true);
                    helper.setText(R.id.tvText,"已同意");
                    helper.setVisible(R.id.tvText,true);
                    helper.setBackgroundResource(R.id.tvText,R.drawable.bg_tv_family_notice_agree);
                    helper.setTextColor(R.id.tvText,getContext().getResources().getColor(com.kongzue.dialog.R.color.white));
                    helper.setEnabled(R.id.tvText,false);
                    break;
                case 2:
                    helper.setGone(R.id.tvIgnore,true);
                    helper.setGone(R.id.tvAgree,true);
                    helper.setText(R.id.tvText,"已忽略");
                    helper.setVisible(R.id.tvText,true);
                    helper.setBackgroundResource(R.id.tvText,R.drawable.bg_tv_family_notice_ignore);
                    helper.setTextColor(R.id.tvText,getContext().getResources().getColor(com.ixravia.zenlibrary.R.color.family_share));
                    helper.setEnabled(R.id.tvText,false);
                    break;
            }
        }

    }
}
