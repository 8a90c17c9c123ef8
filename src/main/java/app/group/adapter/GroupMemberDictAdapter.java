/*
 * Binds group members with age, gender, an address resolved through the stored dictionary, group
 * name and avatar. The row of the member matching the stored current user is marked. Names with a
 * remark are shown as remark[name]. setTruncatedName shortens the remark part so the bracketed
 * real name stays visible in the width left beside the avatar and the end block.
 */
package app.group.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.bean.dict.DictBean;
import com.melranix.cicada.dao.bean.userManage.UserGroupMembersAsync;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.core.DisplayUtils;
import app.dict.DictLookup;
import app.glide.GlideRequestOptions;
import app.listener.DateUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.storage.prefs.SpUtils;
import app.util.ViewUtils;

import java.util.List;

public class GroupMemberDictAdapter extends BaseQuickAdapter<UserGroupMembersAsync, BaseViewHolder> {

    public DictBean dictBean;

    public GroupMemberDictAdapter(int layoutResId, @Nullable List<UserGroupMembersAsync> data) {
        super(layoutResId, data);
        // The dictionary is read once here; while DICT_ALL is not stored yet, convert shows no
        // address.
        dictBean = SpUtils.get("DICT_ALL", null);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final UserGroupMembersAsync item) {

        String remark = item.getRemark();
        String userName = item.getUser_name();
        // The address code is looked up in the dictionary's address list and the resolved name is
        // shown; with no dictionary the address stays blank.
        String area_address = dictBean == null ? "" : DictLookup.findDzByCode(item.getAddress(), dictBean.getDictaddress()).getDz_mc();
        // Example: remark "Mom" and name "Li" give "Mom[Li]".
        if (!TextUtils.isEmpty(remark)) userName = remark + "[" + userName + "]";
        setTruncatedName(helper, userName);//最后一个固定不动；

        helper.setText(R.id.tvRvUserInfo, DateUtils.getAge(item.getBirthday()) + "岁\t\t" + item.getGender() + "\t\t" +
                (TextUtils.isEmpty(area_address) ? "" : area_address));
        helper.setText(R.id.tvRvGroup, item.getGroup_name());
        // tvRvCurrent is shown only when the member's id equals the mid of the stored
        // USER_INFORMATION; a new UserInformationBean is used when none is stored.
        helper.setGone(R.id.tvRvCurrent, SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid() == item.getId() ? false : true);

        ImageView head = helper.getView(R.id.ivRvHeadPhoto);
        TextView viewById = helper.getView(R.id.tv_my_touxiang);
        if (!TextUtils.isEmpty(item.getHead_img())) {
            viewById.setVisibility(View.GONE);
            head.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(item.getHead_img()).apply(GlideRequestOptions.getOptions()).into(head);
        } else {
            viewById.setVisibility(View.VISIBLE);

            // Without a head image, the first character of the displayed name serves as a text
            // avatar, so that name must be at least one character long.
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
        // Available width is the screen width minus 64 dp of fixed spacing (via
        // DisplayUtils.dpToPx), the avatar's width and the end block's width.
        float maxWidth = ScreenUtils.getScreenWidth() - (
                DisplayUtils.dpToPx(16 + 16 + 20 + 12) +
                        ViewUtils.getViewWidth(helper.findView(R.id.ivRvHeadPhoto)) +
                        ViewUtils.getViewWidth(helper.findView(R.id.llEnd)));//最大可用宽度
        if (maxWidth < layoutWidth) {//超过最大范围
            // Only text containing '[' is shortened, and the last '[' splits the remark from the
            // bracketed name, which is kept whole behind "..". Text without it, or whose suffix
            // alone is wider than the room, is set in full.
            int i = replace.lastIndexOf("[");
            if (i != -1) {
                String show = replace.substring(0, i);//显示文字
                String suffix = ".." + replace.substring(i);
                float showWidth = tvRvName.getPaint().measureText(show);
                float replaceWidth = tvRvName.getPaint().measureText(suffix);//加入省略号之后文字长度
                if (replaceWidth > maxWidth) {//加入省略号之后文字长度超过范围

                } else {
                    // Drops the remark's last character until it fits beside the suffix. Example:
                    // with 300 px of room and a 100 px suffix, a 250 px remark is trimmed until it
                    // measures at most 200 px.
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
