package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.OrganizationSearchActivity;
import com.melranix.cicada.activity.userManage.SelectUserActivity;
import com.melranix.cicada.activity.userManage.SetRemarkActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.activity.userManage.SelectItemActivity;
import com.melranix.cicada.activity.userManage.SelectUserAddGroupActivity;
import com.melranix.cicada.fragments.userManage.GroupUserFragment;
import com.melranix.cicada.fragments.userManage.UserFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J19: an organization account's users, from my page: members, remarks, marks, groups, search. */
@RunWith(RobolectricTestRunner.class)
public class OrgUsersTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Menu, my page, "switch user": the user management screen. */
    static SelectUserActivity users(String phone) {
        MenuActivity menu = MenuTest.login(phone);
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        Phone.waitFor(() -> my.userInfo != null);
        Phone.tap(my.binding.llCutUser);
        return Phone.start(MenuTest.next(my));
    }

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
        Phone.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) return true;
            }
            return false;
        });
        for (int i = 0; ; i++) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getChildAt(i);
        }
    }

    /** The last popup shown over an activity. */
    static View popup(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /** Opens a picker row of the member form and taps the item at this position. */
    static void pick(CreateMemberActivity form, View row, int position) {
        Phone.pause();
        Phone.tap(row);
        MenuTest.tapItem(popup(form).findViewById(R.id.rv_userinfo), position);
    }

    /** The alert dialog showing. */
    static android.app.AlertDialog alert() {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) return (android.app.AlertDialog) d;
        }
        throw new AssertionError("no alert showing");
    }

    /** "+" and "create by hand": the member form. */
    static CreateMemberActivity newMember(SelectUserActivity select) {
        UserFragment page = userPage(select);
        Phone.tap(page.binding.ivAdd);
        MenuTest.tapItem(popup(select).findViewById(R.id.rv_menu), 1);
        CreateMemberActivity form = Phone.start(MenuTest.next(select));
        Phone.waitFor(() -> form.hyDataList != null && form.industryList != null);
        return form;
    }

    @Test
    public void aMemberIsCreatedRemarkedMarkedAndGrouped() {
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
        date.updateDate(1996, 2, 8);
        Phone.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The organization is searched by name.
        Phone.tap(form.binding.llOrganization);
        Intent searchIntent = MenuTest.next(form);
        OrganizationSearchActivity search = Phone.start(searchIntent);
        search.binding.etSearch.setText("知了");
        Phone.waitFor(() -> search.binding.rvOrganizationList.getAdapter().getItemCount() == 1);
        MenuTest.tapItem(search.binding.rvOrganizationList, 0);
        shadowOf(form).receiveResult(searchIntent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("知了科技", form.binding.tvIndustryOrgan.getText().toString());
        Phone.waitFor(() -> form.organization != null);
        // The industry, from the tree that the server holds (opened on the account's own, 信息技术-软件).
        Phone.pause();
        Phone.tap(form.binding.llInvolved);
        MenuTest.tapItem(popup(form).findViewById(R.id.rvGroup), 1);
        assertEquals("硬件", form.binding.tvIndustryInvolved.getText().toString());

        Phone.tap(form.binding.tvComplete);
        UserInfoDetailActivity detail = Phone.start(MenuTest.next(form));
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
        shadowOf(select).receiveResult(addIntent, Activity.RESULT_CANCELED, null);
        Phone.waitFor(() -> groups.defaultGroupAdapter.getData().size() == 2 && groups.defaultGroupAdapter.getData().get(1).getNum() == 3);
        assertEquals("周末组", groups.defaultGroupAdapter.getData().get(1).getGroup_name());

        // The group's members; one is removed from it.
        MenuTest.tapItem(groups.binding.rvGroupUser, 1);
        SelectItemActivity group = Phone.start(MenuTest.next(select));
        Phone.waitFor(() -> group.userListAdapter.getData().size() == 3);
        row(group.binding.userList, "张强").performLongClick();
        MenuTest.tapItem(popup(group).findViewById(R.id.rv_menu), 0);
        Phone.waitFor(() -> group.userListAdapter.getData().size() == 2);
    }
}
