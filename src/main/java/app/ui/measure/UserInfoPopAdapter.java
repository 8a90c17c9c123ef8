/*
 * Puts each UserInfoPopBean's content text into the row's tv_userinfo view, one row per bean, in
 * the same way StringInfoAdapter binds plain strings.
 */
package app.ui.measure;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.user.UserInfoPopBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class UserInfoPopAdapter extends BaseQuickAdapter<UserInfoPopBean, BaseViewHolder> {



    public UserInfoPopAdapter(int layoutResId, List<UserInfoPopBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, UserInfoPopBean item) {
        holder.setText(R.id.tv_userinfo,item.getContent());
    }
}
