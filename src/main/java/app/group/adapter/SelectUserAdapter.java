/*
 * Binds group members into a pickable list; in checked mode each row shows a checkbox mirroring
 * the item's selected flag. Rows also show age, gender and the raw address, the group name when
 * present, and a remark marker for signed members. The avatar is either the head image or the
 * label's first character. setTruncatedName shortens a remark[name] label so the bracketed real
 * name stays visible.
 */
package app.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.DisplayUtils;
import app.glide.GlideRequestOptions;
import app.listener.DateUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.util.ViewUtils;

import java.util.List;

public class SelectUserAdapter extends BaseQuickAdapter<UserGroupMembersAsync, BaseViewHolder> {


    public SelectUserAdapter(int layoutResId, @Nullable List<UserGroupMembersAsync> data) {
        super(layoutResId, data);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final UserGroupMembersAsync item) {
        String remark = item.getRemark();
        String userName = item.getUser_name();
        // The check area is gone outside checked mode, but the box state is still set from
        // isSelected on every bind.
        helper.setGone(R.id.rlCheck, !item.isCheckedMode());

        CheckBox check = helper.findView(R.id.cbCheck);
        check.setChecked(item.isSelected());
        if (!TextUtils.isEmpty(remark)) userName = remark + "[" + userName + "]";
        setTruncatedName(helper, userName);//最后一个固定不动；

        helper.setText(R.id.tvRvUserInfo, DateUtils.getAge(item.getBirthday()) + "岁\t\t" + item.getGender() + "\t\t" + item.getAddress());
        helper.setText(R.id.tvRvGroup, item.getGroup_name());
        // The ivRvRemark marker is gone when is_signed is 0 and shown for any other value.
        helper.setGone(R.id.ivRvRemark, item.getIs_signed() == 0 ? true : false);
        // An empty or null group name hides the group label instead of showing a blank one.
        helper.setGone(R.id.tvRvGroup, TextUtils.isEmpty(item.getGroup_name()));

        ImageView head = helper.getView(R.id.ivRvHeadPhoto);
        TextView viewById = helper.getView(R.id.tv_my_touxiang);
        if (!TextUtils.isEmpty(item.getHead_img())) {
            viewById.setVisibility(View.GONE);
            head.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getHead_img()).apply(GlideRequestOptions.getOptions()).into(head);
        } else {
            viewById.setVisibility(View.VISIBLE);

            // The first character of the displayed label becomes the text avatar, so the label
            // must not be empty.
            viewById.setText(userName.substring(0, 1));
            head.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户名称省略号
     */
    public final void setTruncatedName(BaseViewHolder helper, String replace) {
        TextView tvRvName = helper.findView(R.id.tvRvName);

        float layoutWidth = tvRvName.getPaint().measureText(replace);//文字长度
        // Unlike GroupMemberDictAdapter, the room for the name subtracts only the 64 dp of spacing
        // and the avatar width.
        float maxWidth = ScreenUtils.getScreenWidth() - (DisplayUtils.dpToPx(16 + 16 + 20 + 12) + ViewUtils.getViewWidth(helper.findView(R.id.ivRvHeadPhoto)));//最大可用宽度
        if (maxWidth < layoutWidth) {//超过最大范围
            int i = replace.lastIndexOf("[");
            if (i != -1) {
                String show = replace.substring(0, i);//显示文字
                String suffix = ".." + replace.substring(i);
                float showWidth = tvRvName.getPaint().measureText(show);
                float replaceWidth = tvRvName.getPaint().measureText(suffix);//加入省略号之后文字长度
                if (replaceWidth > maxWidth) {//加入省略号之后文字长度超过范围
                } else {
                    // Example: with 280 px of room and a suffix "..[Li]" measuring 80 px, remark
                    // characters are dropped until the remark measures at most 200 px.
                    while (maxWidth - showWidth < replaceWidth) {
                        show = show.substring(0, show.length() - 1);
                        showWidth = tvRvName.getPaint().measureText(show);
                    }
                    tvRvName.setText(show + suffix);
                    return;
                }
            }
        }
        tvRvName.setText(replace);
    }
}
