/*
 * Binds popup list rows by placing each bean's content text into the row layout's single text
 * view.
 */
package app.ui.profile.adapter;

import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.user.UserInfoPopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class UserInfoPopAdapter extends BaseQuickAdapter<UserInfoPopBean, BaseViewHolder> {

    public UserInfoPopAdapter(int layoutResId, List<UserInfoPopBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfoPopBean bean) {
        helper.setText(R.id.tv_userinfo,bean.getContent());
    }
}
