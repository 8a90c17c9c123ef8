/*
 * Checks the profile screen and its edit form against the server. After login it waits for the
 * saved dictionary, opens the profile directly and checks each shown field. It then opens the edit
 * form and changes sex, organization, address, industry, birthday and group through their pickers.
 * After confirming, it delivers a result to the profile and checks the new values there. Finally
 * it reopens the form, whose fields must come back from the server with the new values. pick and
 * assertProfile are static so other tests can reuse them.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.UserInfoActivity;
import com.melranix.cicada.activity.UserInfoConfigActivity;
import com.melranix.cicada.widget.indexLib.GroupSelectBottomPopup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.storage.prefs.SpUtils;
import app.ui.binding2.UserInfoConfigBinding;

/** The profile shows what the server holds; edits made with the pickers are saved and shown on reload. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Opens a picker row and taps the item at this position of its bottom list. */
    static void pick(UserInfoConfigActivity config, View row, int position) {
        // The pause spaces picks made back to back, as the start test spaces its guide taps.
        Phone.pause();
        Phone.tap(row);
        // Looked up from the window's decor view because the popup is added there, not inside the
        // form's layout.
        MenuTest.tapItem(config.getWindow().getDecorView().findViewById(R.id.rv_userinfo), position);
    }

    static void assertProfile(UserInfoActivity info, String gender, String birthday, String org, String address,
                              String industry, String group) {
        // Only the group is waited on; the other fields are asserted at once, so they must already
        // be filled when the group is.
        Phone.waitFor(() -> group.equals(info.binding.tvUserGroupValue.getText().toString()));
        assertEquals(gender, info.binding.tvUserSexValue.getText().toString());
        assertEquals(birthday, info.binding.tvUserBirthdayValue.getText().toString());
        assertEquals(org, info.binding.tvUserOrganizationValue.getText().toString());
        assertEquals(address, info.binding.tvUserAddressValue.getText().toString());
        assertEquals(industry, info.binding.tvUserIndustryValue.getText().toString());
    }

    @Test
    public void editsArePickedSavedAndShownOnReload() {
        MenuActivity menu = MenuTest.login("13800000013");
        Phone.waitFor(() -> SpUtils.get("DICT_ALL", null) != null);
        // Nothing in the app starts the profile screen (my page's card opens UserInfoDetailActivity).
        UserInfoActivity info = Phone.start(new Intent(menu, UserInfoActivity.class));
        assertProfile(info, "男", "1985-01-20", "个人用户", "北京市", "教育", "北京分部-一组");
        assertEquals("175.0cm", info.binding.tvUserHeightValue.getText().toString());

        Phone.tap(info.binding.llTitleBar.rightIcon);
        Intent configIntent = MenuTest.next(info);
        UserInfoConfigActivity config = Phone.start(configIntent);
        UserInfoConfigBinding form = config.binding;
        Phone.waitFor(() -> config.organizationGroup != null);
        pick(config, form.llUserSex, 1);
        pick(config, form.llUserOrganization, 1);
        // Waits until the group list holds the entries of the organization just picked, since the
        // group picker shows this list.
        Phone.waitFor(() -> config.organizationGroup.getList().get(0).getName().equals("研发部"));
        pick(config, form.llUserAddress, 3);
        pick(config, form.llUserIndustry, 2);
        Phone.pause();
        Phone.tap(form.llUserBirthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June and the checks below expect 1986-06-01.
        date.updateDate(1986, 5, 1);
        Phone.tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        Phone.tap(form.llUserGroup);
        ViewGroup decor = (ViewGroup) config.getWindow().getDecorView();
        // The group popup is taken as the decor view's last child, the view added most recently.
        GroupSelectBottomPopup groups = (GroupSelectBottomPopup) decor.getChildAt(decor.getChildCount() - 1);
        MenuTest.tapItem(groups.findViewById(R.id.rvGroup), 0);
        Phone.tap(groups.findViewById(R.id.tvConfirm));
        assertEquals("研发部", form.tvUserGroupContent.getText().toString());

        Phone.tap(form.tvConfirm);
        // The confirm tap opens a dialog; its positive button sends the save.
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Phone.waitFor(config::isFinishing);
        // Robolectric does not hand a finished screen's result back, so it is delivered to the
        // profile by hand; the profile must then show the edited values.
        shadowOf(info).receiveResult(configIntent, Activity.RESULT_CANCELED, null);
        assertProfile(info, "女", "1986-06-01", "知了科技", "浙江省", "信息技术", "研发部");

        // What the server now holds: the edit screen fills its fields from it.
        Phone.pause();
        // The second tap is preceded by a pause, like every repeated tap in this test.
        Phone.tap(info.binding.llTitleBar.rightIcon);
        UserInfoConfigActivity again = Phone.start(MenuTest.next(info));
        Phone.waitFor(() -> "知了科技".equals(again.binding.tvUserOrganizationValue.getText().toString()));
        assertEquals("女", again.binding.tvUserSexValue.getText().toString());
        assertEquals("1986-06-01", again.binding.tvUserBirthdayValue.getText().toString());
        assertEquals("浙江省", again.binding.tvUserAddressValue.getText().toString());
        assertEquals("信息技术", again.binding.tvUserIndustryValue.getText().toString());
        assertEquals("研发部", again.binding.tvUserGroupContent.getText().toString());
    }
}
