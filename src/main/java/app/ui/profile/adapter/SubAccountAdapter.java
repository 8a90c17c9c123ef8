/*
 * Binds sub-account rows: name, bracketed account, an age/gender/address line and an avatar. The
 * address dictionary and the logged-in user are loaded from preferences when the adapter is
 * created. convert uses them to resolve address codes and, depending on whether the main account
 * is logged in, to decide which action icon a row shows.
 */
package app.ui.profile.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.userManage.SubAccountListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.storage.prefs.SpUtils;
import app.dict.DictLookup;

import java.util.List;

public class SubAccountAdapter extends BaseQuickAdapter<SubAccountListBean, BaseViewHolder> {

    /**
     * Read once when the adapter is created; if it is null, the address text is left blank.
     */
    public DictBean dictBean = SpUtils.get("DICT_ALL", null);
    public UserInformationBean userInfo ;

    public SubAccountAdapter(int layoutResId, List<SubAccountListBean> data) {
        super(layoutResId, data);
         // Falls back to an empty bean so the uid comparison in convert always has an object to
         // call on.
         userInfo = SpUtils.get("USER_INFORMATION", new UserInformationBean());
    }

    @Override
    public void convert(BaseViewHolder helper, SubAccountListBean bean) {

        helper.setText(R.id.tvRvNickName,bean.getUsername());
        helper.setText(R.id.tvRvName,TextUtils.isEmpty(bean.getAccount() ) ? "" :"("+ bean.getAccount()+ ")");
        // Builds text such as "30岁 男 " plus the address name; the dictionary lookup runs only for
        // a non-empty address code and a loaded dictionary.
        helper.setText(R.id.tvRvUserInfo,bean.getAge()+ "岁 "+ (!TextUtils.isEmpty(bean.getGender()) ? bean.getGender()+" ":" ")+
                ( !TextUtils.isEmpty(bean.getAddress()) && dictBean != null ? DictLookup.findDzByCode(bean.getAddress(), dictBean.getDictaddress()).getDz_mc() : ""));
        // Sets defaults by row type, which the branches below then override: main rows show the
        // enter arrow and other rows show the more icon.
        helper.setGone(R.id.ivEnter,bean.getIsmain()==0?true:false);
        helper.setGone(R.id.ivMore,bean.getIsmain()==0?false:true);
        ImageView ivRvHeadPhoto = helper.findView(R.id.ivRvHeadPhoto);
        if(bean.getIsLoginedMain()==1){ // 主账号登录
            if(bean.getIsmain()==1){
                helper.setVisible(R.id.ivEnter,true);
                helper.setGone(R.id.ivMore,true);
            }else{
                helper.setVisible(R.id.ivMore,true);
                helper.setGone(R.id.ivEnter,true);
            }
        } else { // 非主账号登录
            helper.setGone(R.id.ivEnter,true);
            helper.setGone(R.id.ivMore,true);
            // When a sub-account is logged in, only the row for that user keeps an enter icon.
            if(userInfo.getUid()== bean.getUid()){
                helper.setVisible(R.id.ivEnter,true);
            }
        }

        // The first row drops its dividing rule.
        if(helper.getLayoutPosition()==0){
            helper.setGone(R.id.vCutOffRule,true);
        }

        // An empty head image URL shows the default avatar instead of a recycled row's photo.
        if (!TextUtils.isEmpty(bean.getHeadimg())) {
            Glide.with(getContext()).load(bean.getHeadimg()).apply(RequestOptions.circleCropTransform()).into(ivRvHeadPhoto);
        } else {
            Glide.with(getContext()).clear(ivRvHeadPhoto);
            ivRvHeadPhoto.setImageResource(R.drawable.ic_iv_default_avatar);
        }
    }
}
