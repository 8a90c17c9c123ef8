/*
 * Robolectric tests that drive an organization account's user management screen by screen. Each
 * test logs in by phone number, walks from the menu to the user selection screen, and passes each
 * started Intent to Phone.start to open the next activity. Robolectric does not launch started
 * activities or deliver their results, so each result is handed back by hand through
 * shadowOf(...).receiveResult. The helpers find a typed fragment, a list row by its text, the
 * newest popup, and the alert dialog that is showing. All tests share the server from the class
 * setup and the SpUtils preferences, and they expect member and group counts that the server's
 * data sets up.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.userManage.AuthorizationQRCodeActivity;
import com.melranix.cicada.activity.userManage.ChangeAccountNameActivity;
import com.melranix.cicada.activity.userManage.CreateIdForHimActivity;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.InformationSecurityVerificationActivity;
import com.melranix.cicada.activity.userManage.ScanCodeActivity;
import com.melranix.cicada.activity.userManage.OrganizationSearchActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.SetRemarkActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.activity.userManage.SelectItemActivity;
import com.melranix.cicada.activity.userManage.SelectUserAddGroupActivity;
import com.melranix.cicada.activity.userManage.SelectUserRemoveActivity;
import com.melranix.cicada.fragments.userManage.GroupUserFragment;
import com.melranix.cicada.fragments.userManage.UserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.storage.prefs.SpUtils;
import com.melranix.cicada.dao.bean.UserInformationBean;

/** An organization account's users, from my page: members, remarks, marks, groups, search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrgUsersTest {

    /**
     * Runs once before any test, so every test in the class talks to the same server that
     * Phone.server() sets up.
     */
    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Menu, my page, "switch user": the user management screen. */
    static SelectUserActivity users(String phone) {
        // Item 3 of the settings list opens my page; the tap on llCutUser waits until my.userInfo
        // is non-null, and the Intent that tap starts opens the selection screen.
        MenuActivity menu = MenuTest.login(phone);
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        Phone.waitFor(() -> my.userInfo != null);
        Phone.tap(my.binding.llCutUser);
        return Phone.start(MenuTest.next(my));
    }

    /**
     * Returns the first fragment attached to the activity that is an instance of the class; the
     * generic type spares callers a cast, and no match fails the test at once.
     */
    static <T> T page(SelectUserActivity select, Class<T> type) {
        for (androidx.fragment.app.Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    static UserFragment userPage(SelectUserActivity select) {
        return page(select, UserFragment.class);
    }

    /** The row of a list that shows this text. */
    static View row(RecyclerView list, String text) {
        // Only child views that are laid out are searched, not every adapter item.
        // FIND_VIEWS_WITH_TEXT matches a row if any of its views holds the text, ignoring case.
        Phone.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return true;
            }
            return false;
        });
        // This loop has no bound of its own; it relies on the wait above having already seen a row
        // that holds the text.
        for (int i = 0; ; i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
    }

    /** The last popup shown over an activity. */
    static View popup(Activity a) {
        // The decor view's most recently added child is taken as the popup, so the call must come
        // right after the tap that opened it.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Opens a picker row of the member form and taps the item at this position. */
    static void pick(CreateMemberActivity form, View row, int position) {
        Phone.pause();
        Phone.tap(row);
        // The position indexes the rv_userinfo list inside that popup; the tests use 0 and 1 for
        // the gender choices.
        MenuTest.tapItem(popup(form).findViewById(R.id.rv_userinfo), position);
    }

    /** The alert dialog showing. */
    static android.app.AlertDialog alert() {
        // Shown dialogs stay in this list after they are dismissed, so isShowing() filters out
        // earlier ones; only android.app.AlertDialog instances match.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) return (android.app.AlertDialog) d;
        }
        throw new AssertionError("no alert showing");
    }

    /** "+" and "create by hand": the member form. */
    static CreateMemberActivity newMember(SelectUserActivity select) {
        UserFragment page = userPage(select);
        Phone.tap(page.binding.ivAdd);
        // Item 1 of the "+" menu is creating a member by hand; the scan test uses item 0.
        MenuTest.tapItem(popup(select).findViewById(R.id.rv_menu), 1);
        CreateMemberActivity form = Phone.start(MenuTest.next(select));
        // The two lists must be loaded before the form's picker rows are tapped, so the form is
        // returned only once both are non-null.
        Phone.waitFor(() -> form.hyDataList != null && form.industryList != null);
        return form;
    }

    @Test
    public void aMemberIsCreatedRemarkedMarkedAndGrouped() {
        // This account's user page is expected to list three members, its own first as "我[林晓]".
        SelectUserActivity select = users("13800000040");
        UserFragment page = userPage(select);
        Phone.waitFor(() -> page.userManageAdapter.getData().size() == 3);
        assertEquals("我[林晓]", page.binding.llUserManage.nameText.getText().toString());

        CreateMemberActivity form = newMember(select);
        ((TextView) form.binding.etName).setText("周杰");
        pick(form, form.binding.llGender, 0);
        pick(form, form.binding.tvPermanentAddress, 1);
        Phone.tap(form.binding.tvBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 sets March 8, 1996.
        date.updateDate(1996, 2, 8);
        Phone.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The organization is searched by name.
        Phone.tap(form.binding.llOrganization);
        Intent searchIntent = MenuTest.next(form);
        OrganizationSearchActivity search = Phone.start(searchIntent);
        search.binding.etSearch.setText("知了");
        Phone.waitFor(() -> search.binding.rvOrganizationList.getAdapter().getItemCount() == 1);
        MenuTest.tapItem(search.binding.rvOrganizationList, 0);
        // The search screen's own result code and data are passed back, so the form fills
        // tvIndustryOrgan from what search set.
        shadowOf(form).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("知了科技", form.binding.tvIndustryOrgan.getText().toString());
        Phone.waitFor(() -> form.organization != null);
        // The industry, from the tree that the server holds (opened on the account's own, 信息技术-软件).
        Phone.pause();
        Phone.tap(form.binding.llInvolved);
        // Item 1 of the industry tree popup is expected to be "硬件".
        MenuTest.tapItem(popup(form).findViewById(R.id.rvGroup), 1);
        assertEquals("硬件", form.binding.tvIndustryInvolved.getText().toString());

        Phone.tap(form.binding.tvComplete);
        UserInfoDetailActivity detail = Phone.start(MenuTest.next(form));
        // The detail screen opens with an alert; its negative button declines an independent
        // account.
        Phone.tap(alert().getButton(DialogInterface.BUTTON_NEGATIVE)); // no independent account for now
        Phone.waitFor(() -> "周杰".equals(detail.binding.tvName.getText().toString()));

        // A remark, then a mark.
        Phone.tap(detail.binding.ivSign);
        Intent remarkIntent = MenuTest.next(detail);
        SetRemarkActivity remark = Phone.start(remarkIntent);
        remark.binding.etInput.setText("小周");
        Phone.tap(remark.binding.tvRightFinish);
        Phone.waitFor(remark::isFinishing);
        shadowOf(detail).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("小周", detail.binding.tvRemark.getText().toString());
        // Tapping the remark row marks the member, and tvSign then reads "取消标记".
        Phone.tap(detail.binding.llRemark);
        Phone.waitFor(() -> "取消标记".equals(detail.binding.tvSign.getText().toString()));

        // A new group, and the ungrouped members moved into it.
        GroupUserFragment groups = page(select, GroupUserFragment.class);
        Phone.tap(groups.binding.ivAdd);
        ((TextView) alert().findViewById(R.id.et_input)).setText("周末组");
        Phone.tap(alert().findViewById(R.id.tv_positive));
        Intent addIntent = MenuTest.next(select);
        SelectUserAddGroupActivity add = Phone.start(addIntent);
        Phone.waitFor(() -> add.userAdapter.getData().size() == 3); // 李丽, 张强 and 周杰
        Phone.tap(add.binding.tvAllSelect);
        Phone.tap(add.binding.llBottomAdd);
        Phone.waitFor(add::isFinishing);
        // The selection screen gets a cancelled result with no data rather than add's own result;
        // the group counts are then read from the adapter.
        shadowOf(select).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        // Two groups are expected, with the new one at index 1 holding all three members moved in.
        Phone.waitFor(() -> groups.defaultGroupAdapter.getData().size() == 2 && groups.defaultGroupAdapter.getData().get(1).getNum() == 3);
        assertEquals("周末组", groups.defaultGroupAdapter.getData().get(1).getGroup_name());

        // The group's members; one is removed from it.
        MenuTest.tapItem(groups.binding.rvGroupUser, 1);
        SelectItemActivity group = Phone.start(MenuTest.next(select));
        Phone.waitFor(() -> group.userListAdapter.getData().size() == 3);
        // A long press on 张强's row opens a menu whose item 0 removes him, so the group drops from
        // 3 members to 2.
        row(group.binding.userList, "张强").performLongClick();
        MenuTest.tapItem(popup(group).findViewById(R.id.rv_menu), 0);
        Phone.waitFor(() -> group.userListAdapter.getData().size() == 2);

        // Its change screen moves its members (周杰, marked, among them) to another group.
        Phone.tap(group.binding.changeImage);
        SelectUserRemoveActivity change = Phone.start(MenuTest.next(group));
        // On the change screen of a group, the "move to" layout is visible and the mark layout is
        // hidden.
        assertEquals(View.VISIBLE, change.binding.removeToLayout.getVisibility());
        assertEquals(View.GONE, change.binding.signLayout.getVisibility());
    }

    @Test
    public void anAuthorizationCodeScannedAddsItsAccountWhichIsSwitchedToAndBack() throws Exception {
        // 陈晨's authorization code: the detail screen hides its QR row for every tag it is given, so
        // the screen is started with the Intent that row would start.
        SelectUserActivity own = users("13800000041");
        UserFragment ownPage = userPage(own);
        Phone.waitFor(() -> ownPage.selectedMember != null);
        // The Intent carries TAG "infobean" and the selected member under the key "infobean".
        Intent qrIntent = new Intent(own, AuthorizationQRCodeActivity.class).putExtra("TAG", "infobean").putExtra("infobean", ownPage.selectedMember);
        AuthorizationQRCodeActivity qr = Phone.start(qrIntent);
        Phone.waitFor(() -> qr.binding.qrCodeImage.getDrawable() != null);
        // The QR bitmap is written to a temporary PNG so the scanner can read it back from the
        // album; PNG ignores the quality of 100.
        File photo = File.createTempFile("auth-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            ((BitmapDrawable) qr.binding.qrCodeImage.getDrawable()).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // 陈晨 signs out (what my page's "退出登录" clears); 吴桐 scans the code: "+", "scan to add", the album.
        SpUtils.put("LOGGED", false);
        SelectUserActivity select = users("13800000042");
        UserFragment page = userPage(select);
        // 吴桐's page is expected to list one member before the scan and two after it.
        Phone.waitFor(() -> page.userManageAdapter.getData().size() == 1);
        Phone.tap(page.binding.ivAdd);
        MenuTest.tapItem(popup(select).findViewById(R.id.rv_menu), 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(select).getLastRequestedPermission();
        // Every requested permission is granted by calling onRequestPermissionsResult directly
        // with PERMISSION_GRANTED in each slot, in place of a system dialog.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        select.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent scanIntent = MenuTest.next(select);
        // Intents with no component are skipped, and the first one naming an activity is taken as
        // the scanner; the loop relies on such an Intent having been started.
        while (scanIntent.getComponent() == null) { // a settings page that the permission helper asks for
            scanIntent = MenuTest.next(select);
        }
        ScanCodeActivity scan = Phone.start(scanIntent);
        Phone.tap(scan.screenView);
        Intent pick = MenuTest.next(scan);
        // The album pick is answered with RESULT_OK and a file Uri for the saved PNG.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Phone.waitFor(scan::isFinishing);
        shadowOf(select).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Phone.waitFor(() -> page.userManageAdapter.getData().size() == 2);

        // Switching to the bound account's member asks for its password; then back to the account itself.
        row(page.binding.rvUserManage, "陈晨").findViewById(R.id.llEnd).performClick();
        Intent verifyIntent = MenuTest.next(select);
        InformationSecurityVerificationActivity verify = Phone.start(verifyIntent);
        verify.binding.etInfo.setText("Abc12345");
        Phone.tap(verify.binding.tvConfirm);
        Phone.waitFor(verify::isFinishing);
        // Only the result code is forwarded; the check's result data is not passed on.
        shadowOf(select).receiveResult(verifyIntent, shadowOf(verify).getResultCode(), null);
        // The switch shows in two places: the stored user's mid becomes non-zero, and the own
        // row's currentText is hidden.
        Phone.waitFor(() -> SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid() != 0
                && page.binding.llUserManage.currentText.getVisibility() == View.INVISIBLE);
        // Tapping the account's own row switches back, and afterwards the stored mid is 0 again.
        Phone.tap(page.binding.llUserManage.itemLayout);
        Phone.waitFor(() -> page.binding.llUserManage.currentText.getVisibility() == View.VISIBLE);
        assertEquals(0, SpUtils.get("USER_INFORMATION", new UserInformationBean()).getMid());
    }

    @Test
    public void anIndependentAccountCannotTakeARegisteredPhone() {
        SelectUserActivity select = users("13800000043");
        CreateMemberActivity form = newMember(select);
        Phone.pause();
        // With the name empty, the tap must start no activity.
        Phone.tap(form.binding.tvComplete); // no name: the form says so and sends nothing
        assertEquals(null, shadowOf(form).getNextStartedActivity());
        ((TextView) form.binding.etName).setText("孙悦");
        pick(form, form.binding.llGender, 1);
        Phone.tap(form.binding.tvBirthday);
        // The date dialog is confirmed with its default date.
        Phone.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Phone.pause();
        Phone.tap(form.binding.tvComplete);
        UserInfoDetailActivity detail = Phone.start(MenuTest.next(form));
        // The positive button chooses to make an independent account for the new member.
        Phone.tap(alert().getButton(DialogInterface.BUTTON_POSITIVE)); // an independent account for her
        CreateIdForHimActivity account = Phone.start(MenuTest.next(detail));
        // The success dialog stays hidden until an account is made.
        assertFalse(account.dialog.isShowing()); // no success before an account is made
        // This number belongs to the account that the authorization code test logs in with.
        account.binding.etRegisterPhone.setText("13800000041");
        Phone.tap(account.binding.tvRegisterSendmessage);
        Phone.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSubAccountsNewNameGoesOnToTheRenamesVerification() {
        MenuTest.login("13800000043");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeAccountNameActivity.class);
        // The extras give the sub-account's current name and its UID.
        intent.putExtra("sub_account_name", "sunyue2024"); // as the account list's menu opens it
        intent.putExtra("UID", 10099);
        ChangeAccountNameActivity rename = Phone.start(intent);
        rename.binding.input.setText("sunyue2025");
        Phone.tap(rename.binding.confirmButton);
        Intent verify = MenuTest.next(rename);
        // The rename is not sent directly; it moves on to the verification screen with TAG
        // "sub_account_rename" and the new name.
        assertEquals(InformationSecurityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("sub_account_rename", verify.getStringExtra("TAG"));
        assertEquals("sunyue2025", verify.getStringExtra("sub_account_name"));
    }
}
