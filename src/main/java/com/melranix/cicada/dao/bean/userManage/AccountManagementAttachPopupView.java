/*
 * Shows a small popup beside a sub account row with two actions, upgrade and logout. Each action
 * closes the popup and opens a confirm dialog. Before either action is tapped, the caller must
 * supply both accounts through setPrimaryAccountListBean and setUserGroupMembersAsync, because the
 * handlers read them without null checks. The chosen case code is captured by the dialog's confirm
 * listener: 1 means the primary login name must be set first, 2 means upgrade and 3 means logout.
 * handleConfirmAction then uses that code to pick which activity to start for result with request
 * code 1.
 */
package com.melranix.cicada.dao.bean.userManage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.melranix.cicada.R;
import com.melranix.cicada.activity.userManage.ChangeAccountNameActivity;
import com.melranix.cicada.activity.userManage.InformationSecurityVerificationActivity;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import app.core.DisplayUtils;
import app.dialog.QuickDialog;
import app.common.lib.util.ResUtils;

public class AccountManagementAttachPopupView extends HorizontalAttachPopupView {

    /**
     * The context is used to build the dialog; the activity launches the next screen and, on
     * upgrade, is finished.
     */
    public Context context;
    public Activity activity;
    public SubAccountListBean primaryAccount;
    public SubAccountListBean subAccount;

    public AccountManagementAttachPopupView(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;

    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_popup_account_management;
    }

    /**
     * Attaches the two click handlers to the rows of the item_popup_account_management layout.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.llUpdate).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpgradeConfirm(v);
            }
        });

        findViewById(R.id.llCancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLogoutConfirm(v);
            }
        });
    }

    /**
     * Closes the popup, then picks the case. If the primary login name is null or empty, it uses
     * code 1 with the go-set button and a message that includes the primary username. Otherwise it
     * uses code 2 with the confirm button and a message that includes the sub account name twice.
     */
    private void showUpgradeConfirm(View v) {
        dismiss();

        int type = 1;
        String content;
        int buttonTextRes;
        // the primary account needs a login name before a sub account can be upgraded
        if (TextUtils.isEmpty(primaryAccount.getAccount())) {
            content = "\u60a8\u9700\u8981\u5148\u4e3a\u5f53\u524d\u4e3b\u8d26\u6237 " + primaryAccount.getUsername() + " \u8bbe\u7f6e\u767b\u5f55\u8d26\u6237\u540d\u540e\u624d\u80fd\u6267\u884c\u8be5\u64cd\u4f5c\uff01";
            buttonTextRes = R.string.go_set;
        } else {
            type = 2;
            content = "\u786e\u5b9a\u8981\u5c06\u5b50\u8d26\u6237 " + subAccount.getAccount() + " \u5347\u7ea7\u4e3a\u4e3b\u8d26\u6237\u5417\uff1f(\u60a8\u7684\u7ba1\u7406\u6743\u9650\u5c06\u79fb\u81f3" + subAccount.getAccount() + ")";
            buttonTextRes = R.string.confirm;
        }
        showConfirmDialog(type, content, ResUtils.getString(buttonTextRes));

    }

    /**
     * Closes the popup and asks for confirmation under code 3, with the sub account name in the
     * message.
     */
    private void showLogoutConfirm(View v) {
        dismiss();

        String content = "\u786e\u5b9a\u8981\u6ce8\u9500\u5b50\u8d26\u6237 " + subAccount.getAccount() + " \u5417\uff1f";
        showConfirmDialog(3, content, ResUtils.getString(R.string.confirm));

    }

    /**
     * Builds a new dialog on each call, with a fixed hint title, the given message, the given text
     * on the positive button and the cancel label on the passive one. Only the positive button
     * gets a listener here, and it forwards the captured type.
     */
    public final void showConfirmDialog(final int type, final String content, final String leftText) {
        QuickDialog dialog = QuickDialog.create(context);

        // The value 680 is passed to DisplayUtils.scaleWidth to size the dialog for this screen.
        dialog.setWidth(DisplayUtils.scaleWidth(context, 680));

        dialog.setTitle(ResUtils.getString(R.string.hint));
        dialog.setContent(content);

        dialog.setPositiveText(leftText);
        dialog.setPassiveText(getResources().getString(R.string.cancel));

        dialog.setPositiveListener(new QuickDialog.QuickClickListener() {
            @Override
            public void onClick(View v) {
                handleConfirmAction(type, v);
            }
        });

        dialog.build().show();
    }

    /**
     * Maps the code to an Intent, and any code other than 1, 2 or 3 starts nothing. Codes 1 and 3
     * break out to the single start call at the end.
     */
    private void handleConfirmAction(int type, View v) {
        Intent intent;
        switch (type) {
            case 1:
                intent = new Intent(activity, ChangeAccountNameActivity.class);
                // Code 1 passes the primary account's name and uid under these extra keys.
                intent.putExtra("sub_account_name", primaryAccount.getAccount());
                intent.putExtra("UID", primaryAccount.getUid());
                break;
            case 2:
                intent = new Intent(activity, InformationSecurityVerificationActivity.class);
                intent.putExtra("sub_account_name", subAccount.getAccount());
                // Upgrade and logout open the same verification activity with the same name extra
                // and differ only in this TAG value.
                intent.putExtra("TAG", "sub_account_upgrade");
                // Upgrade starts the screen and then finishes the host activity. It returns early
                // so the shared start call below does not run a second time.
                activity.startActivityForResult(intent, 1);
                activity.finish();
                return;
            case 3:
                intent = new Intent(activity, InformationSecurityVerificationActivity.class);
                intent.putExtra("sub_account_name", subAccount.getAccount());
                intent.putExtra("TAG", "sub_account_logout");
                break;
            default:
                return;
        }
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Must be called before the upgrade action runs, since showUpgradeConfirm reads this account.
     */
    public void setPrimaryAccountListBean(SubAccountListBean primaryAccount) {
        this.primaryAccount = primaryAccount;
    }

    /**
     * Stores the sub account that both the upgrade and the logout actions read.
     */
    public void setUserGroupMembersAsync(SubAccountListBean data) {
        this.subAccount = data;
    }
}
