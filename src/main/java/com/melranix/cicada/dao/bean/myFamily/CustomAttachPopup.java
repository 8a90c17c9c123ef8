/*
 * Horizontal attach popup offering remark and removal actions for one family member. The
 * constructor stores the context, a role string and the Memberinfos, and onCreate casts the
 * context to BaseActivity. Tapping remark packs the member into a FamilyMemberRemarkBean with tag
 * 0 and opens ModifyMemberRemarkActivity. Tapping delete shows a QuickDialog whose confirm button
 * opens FamilySharingInstructionsActivity with a FamilyRemoveMemberBean tagged 2. Either tap
 * dismisses the popup straight away.
 */
package com.melranix.cicada.dao.bean.myFamily;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.activity.FamilySharingInstructionsActivity;
import com.melranix.cicada.activity.ModifyMemberRemarkActivity;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import app.core.DisplayUtils;
import app.core.TraceLogger;
import app.dialog.QuickDialog;

public class CustomAttachPopup extends HorizontalAttachPopupView {
    public BaseActivity activity;
    public Context context;
    public AlertDialog dialog;
    public String role;
    public Memberinfos member;
    /**
     * The context must be a BaseActivity, because onCreate() casts it and both click paths open
     * activities through it.
     */
    public CustomAttachPopup(Context context, String mrole,Memberinfos familyinfo) {
        super(context);
        this.context = context;
        this.role = mrole;
        this.member = familyinfo;
        TraceLogger.log(mrole);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // activity is set here, before any click can fire, and sendRequest depends on it being
        // set.
        activity = (BaseActivity) context;
        ImageView ivReamk = findViewById(R.id.ivRemark);
        ImageView ivDelete = findViewById(R.id.ivDelete);

        // role must be non-null, or equals throws here. Only the exact string "1" shows the delete
        // icon, so "01" or " 1" hide it.
        boolean owner = role.equals("1");
        // The remark icon shows for every role; only the delete icon depends on the role.
        ivReamk.setVisibility(VISIBLE);
        if (owner) {
            ivDelete.setVisibility(VISIBLE);
        }else{
            ivDelete.setVisibility(GONE);
        }
        ivReamk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity baseActivity = (BaseActivity) context;
                // Member fields are copied into a new Serializable bean so the target activity
                // receives plain values under the key "TAG".
                FamilyMemberRemarkBean bean = new FamilyMemberRemarkBean();
                bean.setName(member.getMember_name());
                bean.setRemark(member.getMember_remark());
                bean.setUid(member.getMember_id());
                bean.setHeading(member.getMember_headimg());
                bean.setTag(0);
                baseActivity.openActivityWithData(ModifyMemberRemarkActivity.class, "TAG",bean,1);

                // Dismissed after starting the activity; each tap ends this popup.
                dismiss();
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plain string concatenation, so a null remark or name appears as the text "null"
                // in the message.
                String content =  "确定要删除您的家庭成员\n" + member.getMember_remark() +"(" + member.getMember_name() + ")"+ "吗?";
                FamilyRemoveMemberBean bean = new FamilyRemoveMemberBean();
                bean.setTag(2);
                bean.setUid(member.getMember_id());
                bean.setPhoneNumber(member.getUser_tel());

                QuickDialog builder = QuickDialog.create(context);
                builder.setWidth(DisplayUtils.scaleWidth(context, 680));
                builder.setTitle("删除警告");
                builder.setContent(content);
                builder.setPositiveText("确定删除");
                builder.setPassiveText("取消");
                // Runs only on the confirm button. It passes the bean captured above, built when
                // the delete icon was tapped.
                builder.setPositiveListener(v1 -> {
                    sendRequest(bean,v1);
                });
                dialog = builder.build();
                if (!dialog.isShowing()) {
                    dialog.show();
                }

                // The popup closes at once while the AlertDialog, a separate window built from the
                // same context, stays open.
                dismiss();
            }
        });

    }

    /**
     * Opens the instructions screen with the removal bean under "TAG", using the activity stored
     * in onCreate.
     */
    private void sendRequest(FamilyRemoveMemberBean bean, View v) {
        activity.openActivityWithData(FamilySharingInstructionsActivity.class,"TAG",bean,1);
    }
}
