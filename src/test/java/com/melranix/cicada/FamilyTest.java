/*
 * Drives family flows through real screens against the backend that Phone.server starts: creating
 * a family, inviting a phone with the code the backend texted, joining, renaming, setting remarks,
 * removing a member and surviving recreation. myPage signs an account in and opens my page once
 * its name is loaded; family opens the family screen from it, and invite takes that screen to the
 * code entry. Screens that hand results back are driven by delivering those results by hand, as
 * backTo does for my page, after which the test waits for the reloaded data. confirm runs the
 * instructions screen that both creating a family and removing a member go through.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melranix.cicada.activity.AddFamilyMembersActivity;
import com.melranix.cicada.activity.AddFamilyMembersVerificationActivity;
import com.melranix.cicada.activity.CreateMyFamilyActivity;
import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.FamilyNoticeActivity;
import com.melranix.cicada.activity.FamilySettingActivity;
import com.melranix.cicada.activity.FamilySharingInstructionsActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.ManageFamilyMembersActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.ModifyFamilyNameActivity;
import com.melranix.cicada.activity.ModifyMemberRemarkActivity;
import com.melranix.cicada.activity.MyActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.family.FamilyFragment;
import app.family.FamilyMemberFragment;
import app.family.FamilyMembersFragment;
import stub.backend.BackendServer;

/** Create a family and invite by phone with the texted code; manage it. From my page. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any test logs in.
        Phone.server();
    }

    /** Logs in and opens my page from the menu, its user and family loaded. */
    private static MyActivity myPage(String phone, String name) {
        MenuActivity menu = MenuTest.login(phone);
        // Position 3 of the settings list is my page.
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        // Waiting for the account's name means my page has loaded the user before any row is
        // tapped.
        Phone.waitFor(() -> my.binding.myNameText.getText().toString().equals(name));
        return my;
    }

    /** My page's family row: the family screen, its first page loaded. */
    private static FamilyFragment family(MyActivity my) {
        // The row is tapped only once the family is loaded, so it opens the family screen.
        Phone.waitFor(() -> my.familyInfo != null);
        MenuTest.tapItem(my.binding.rvMyFamily, 0);
        FamilyActivity family = Phone.start(MenuTest.next(my));
        // The first of the screen's fragments is the family's main page.
        FamilyFragment page = (FamilyFragment) family.mFragments.get(0);
        Phone.waitFor(() -> page.familyInfo != null);
        return page;
    }

    /** The family's invite sheet, the phone typed, the SMS option: the screen for the code. */
    private static AddFamilyMembersVerificationActivity invite(FamilyFragment page, String phone) {
        // The add icon opens a sheet whose share option is found through the window's decor view.
        Phone.tap(page.activity.findViewById(R.id.ivAdd));
        Phone.tap(page.activity.getWindow().getDecorView().findViewById(R.id.ivMessageShare));
        AddFamilyMembersActivity add = Phone.start(MenuTest.next(page.activity));
        add.binding.phoneNumberInput.setText(phone);
        // The commit button leads to a second sheet with an SMS option, awaited below before it is
        // tapped.
        Phone.tap(add.binding.commitButton);
        View sms = add.getWindow().getDecorView();
        Phone.waitFor(() -> sms.findViewById(R.id.ivMessageShare) != null);
        Phone.tap(sms.findViewById(R.id.ivMessageShare));
        // The verification screen opened here is where the caller types the code the backend
        // texted to that phone.
        return Phone.start(MenuTest.next(add));
    }

    /** The instructions screen's confirm, once its countdown (cut short: the user waited) is over. */
    private static void confirm(FamilySharingInstructionsActivity instructions) {
        // Setting the countdown to 0 lets the button become enabled at the next tick instead of
        // after the full countdown.
        instructions.countdown = 0;
        Phone.waitFor(() -> instructions.binding.createFamilyText.isEnabled());
        Phone.tap(instructions.binding.createFamilyText);
    }

    /** Back on my page from the family screens: it reloads the family, which then shows the change. */
    private static void backTo(MyActivity my, BooleanSupplier shows) {
        // Delivers an OK result for the family screen's intent, which makes my page reload the
        // family as on return from that screen.
        shadowOf(my).receiveResult(new Intent(my, FamilyActivity.class), Activity.RESULT_OK, null);
        Phone.waitFor(shows);
    }

    @Test
    public void aMemberCreatesAFamilyAndTheInvitedPhoneJoinsWithItsCode() {
        // The membership is set on the backend before login, so the account's pages load it.
        BackendServer.setMembership("13800000030", "svip", "超级会员", 30);
        MyActivity my = myPage("13800000030", "陈静");
        // For this account the same row opens the create screen instead of the family screen that
        // family opens.
        MenuTest.tapItem(my.binding.rvMyFamily, 0);
        CreateMyFamilyActivity create = Phone.start(MenuTest.next(my));
        Phone.tap(create.binding.createFamilyText);
        FamilySharingInstructionsActivity instructions = Phone.start(MenuTest.next(create));
        confirm(instructions);
        FamilyActivity created = Phone.start(MenuTest.next(instructions));
        FamilyFragment page = (FamilyFragment) created.mFragments.get(0);
        Phone.waitFor(() -> page.familyInfo != null);
        // The new family is named after its creator, with the family suffix added.
        assertEquals("陈静的家庭", page.binding.tvFamilyName.getText().toString());

        AddFamilyMembersVerificationActivity verify = invite(page, "13800000031");
        // The code is read from the backend, so the test types exactly what the invited phone
        // would have received.
        verify.binding.verifyCodeView.inputEdit.setText(BackendServer.lastCode("13800000031"));
        Phone.tap(verify.binding.verificationText);
        // A correct code leads to the remark screen for the new member.
        ModifyMemberRemarkActivity remark = Phone.start(MenuTest.next(verify));
        remark.binding.etName.setText("表弟");
        Phone.tap(remark.binding.tvCommit);
        Phone.waitFor(remark::isFinishing);

        // Row 1 of the exit list logs out; its confirm dialog is accepted next.
        MenuTest.tapItem(my.binding.rvMyExit, 1); // 退出登录, then the invited phone logs in
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        assertEquals(LoginActivity.class.getName(), MenuTest.next(my).getComponent().getClassName());
        FamilyFragment joined = family(myPage("13800000031", "刘洋"));
        assertEquals("陈静的家庭", joined.binding.tvFamilyName.getText().toString());
        // Position 1 is the invited member; position 0 holds the leader, as the renaming test
        // checks.
        assertEquals("表弟", joined.memberAdapter.getData().get(1).getMember_remark());
        Phone.tap(joined.binding.ivNotice);
        FamilyNoticeActivity notices = Phone.start(MenuTest.next(joined.activity));
        // One notice: the invitation from the family's creator.
        Phone.waitFor(() -> notices.adapter.getItemCount() == 1);
        assertEquals("陈静", MenuTest.text(notices.binding.rvFamilyNotice, 0, R.id.tvInfoName));
        assertEquals("邀请您加入了陈静的家庭", MenuTest.text(notices.binding.rvFamilyNotice, 0, R.id.tvJoin));
    }

    @Test
    public void aWrongCodeDoesNotJoinTheInvitedPhone() {
        FamilyFragment page = family(myPage("13800000034", "郑爽"));
        AddFamilyMembersVerificationActivity verify = invite(page, "13800000035");
        String code = BackendServer.lastCode("13800000035");
        // Worked example: if the texted code is 111111, 222222 is typed, otherwise 111111, so the
        // typed code never matches.
        verify.binding.verifyCodeView.inputEdit.setText(code.equals("111111") ? "222222" : "111111");
        Phone.tap(verify.binding.verificationText);
        Phone.waitFor(() -> "验证码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // No screen starts after a wrong code, so the remark step is never reached.
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }

    @Test
    public void theLeaderRenamesTheFamilySetsARemarkAndRemovesTheMember() {
        MyActivity my = myPage("13800000032", "何琳");
        FamilyFragment page = family(my);
        // The second fragment holds one member page per member, built only after the family info
        // arrives, hence the wait below.
        FamilyMembersFragment members = (FamilyMembersFragment) page.activity.mFragments.get(1);
        Phone.waitFor(() -> !members.members.isEmpty()); // the member pages, built from the family's info
        // The first member page belongs to the leader, whose flag is the string 1.
        assertEquals("1", members.members.get(0).familyName.getIsLeader());
        Phone.tap(page.binding.ivFamilySetting);
        FamilySettingActivity settings = Phone.start(MenuTest.next(page.activity));
        // Row 0 of the settings list renames the family.
        MenuTest.tapItem(settings.viewBinding.rvFaminlyItem, 0); // 修改家庭名称
        ModifyFamilyNameActivity rename = Phone.start(MenuTest.next(settings));
        rename.binding.familyNameInput.setText("温馨");
        Phone.tap(rename.binding.commitButton);
        // Committing the new name opens a fresh family screen rather than returning to the old
        // one.
        FamilyActivity renamed = Phone.start(MenuTest.next(rename));
        FamilyFragment renamedPage = (FamilyFragment) renamed.mFragments.get(0);
        // The page shows the stored name with the family suffix added: the name typed is shown
        // with that suffix.
        Phone.waitFor(() -> "温馨家庭".equals(renamedPage.binding.tvFamilyName.getText().toString()));
        // My page keeps the name as typed, without the suffix shown on the family page.
        backTo(my, () -> my.familyInfo.getFamily_name().equals("温馨"));

        Phone.pause();
        MenuTest.tapItem(settings.viewBinding.rvFaminlyItem, 1); // 管理家庭成员
        Intent manageIntent = MenuTest.next(settings);
        ManageFamilyMembersActivity manage = Phone.start(manageIntent);
        // Two rows: the leader and the one other member, who is edited at position 1.
        Phone.waitFor(() -> manage.memberAdapter.getItemCount() == 2);
        View row = manage.binding.rvFamilyMembers.findViewHolderForAdapterPosition(1).itemView;
        Phone.tap(row.findViewById(R.id.ivSettingIcon));
        Phone.tap(manage.getWindow().getDecorView().findViewById(R.id.ivRemark));
        Intent remarkIntent = MenuTest.next(manage);
        ModifyMemberRemarkActivity remark = Phone.start(remarkIntent);
        remark.binding.etName.setText("弟弟");
        Phone.tap(remark.binding.tvCommit);
        Phone.waitFor(remark::isFinishing);
        // The result is delivered by hand, which makes the manage screen reload its list with the
        // new remark.
        shadowOf(manage).receiveResult(remarkIntent, Activity.RESULT_OK, null);
        Phone.waitFor(() -> "弟弟".equals(MenuTest.text(manage.binding.rvFamilyMembers, 1, R.id.tvFamilyMemberTitle)));
        backTo(my, () -> my.familyInfo.getMemberinfos().get(1).getMember_remark().equals("弟弟"));

        // The same row's settings icon is tapped again, this time for the delete option.
        Phone.tap(manage.binding.rvFamilyMembers.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivSettingIcon));
        Phone.tap(manage.getWindow().getDecorView().findViewById(R.id.ivDelete));
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        Intent removeIntent = MenuTest.next(manage);
        // Removing a member goes through the instructions screen and its countdown, as creating a
        // family does.
        FamilySharingInstructionsActivity remove = Phone.start(removeIntent);
        confirm(remove);
        Phone.waitFor(remove::isFinishing);
        assertEquals("已删除该家庭成员", ShadowToast.getTextOfLatestToast());
        // After the removal the manage screen receives the result by hand and reloads to one row.
        shadowOf(manage).receiveResult(removeIntent, Activity.RESULT_OK, null);
        Phone.waitFor(() -> manage.memberAdapter.getItemCount() == 1);
        backTo(my, () -> my.familyInfo.getMemberinfos().size() == 1);
    }

    @Test
    public void theFamilyScreenKeepsItsMemberPagesWhenTheSystemRecreatesIt() {
        MyActivity my = myPage("13800000034", "郑爽");
        Phone.waitFor(() -> my.familyInfo != null);
        MenuTest.tapItem(my.binding.rvMyFamily, 0);
        // Built through a controller instead of Phone.start so the screen can be recreated below.
        ActivityController<FamilyActivity> family = Robolectric.buildActivity(FamilyActivity.class, MenuTest.next(my)).setup();
        FamilyMembersFragment members = (FamilyMembersFragment) family.get().mFragments.get(1);
        // Waiting for the first member page to be resumed means it exists before the activity is
        // rebuilt.
        Phone.waitFor(() -> !members.members.isEmpty() && members.members.get(0).isResumed());
        family.recreate(); // as after a rotation
        // After recreation the controller holds a new activity; the restored member page is
        // reached through the fragment managers that rebuilt it.
        FamilyMemberFragment restored = (FamilyMemberFragment) family.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FamilyMembersFragment).findFirst().get()
                .getChildFragmentManager().getFragments().get(0);
        assertTrue(restored.isResumed());
        // The restored page keeps the member it was built for.
        assertEquals(10034, restored.memberInfo.getMember_id());
    }
}
