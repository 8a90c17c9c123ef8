/*
 * Robolectric tests that take a logged-in user from the main menu to account security, then change
 * the phone number or close the account, and finally check which number can still log in. A stub
 * backend is started once for the class. accountSecurity and assertLogin are the shared steps.
 * Each step waits for the screen's loaded data before tapping on, since replies arrive
 * asynchronously.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.melranix.cicada.activity.AccountSecurityActivity;
import com.melranix.cicada.activity.AddFamilyMembersVerificationActivity;
import com.melranix.cicada.activity.ChangePhoneNumberActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.SecondaryConfirmationActivity;
import com.melranix.cicada.activity.SecurityCodeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/** Account security from my page: change the phone, close the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Logs in, opens my page and its account security row. */
    static AccountSecurityActivity accountSecurity(String phone) {
        MenuActivity menu = MenuTest.login(phone);
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        // Waits for the name to appear, meaning my page's data has loaded, before tapping its
        // rows.
        Phone.waitFor(() -> my.binding.myNameText.getText().length() > 0);
        MenuTest.tapItem(my.binding.rvMyExit, 0);
        AccountSecurityActivity security = Phone.start(MenuTest.next(my));
        // Both rows, phone and password, must be listed before a test taps one of them.
        Phone.waitFor(() -> security.phoneAndPasswordAdapter.getItemCount() == 2);
        return security;
    }

    /** Logs in on a new login screen: the main menu starts, or the toast shows. */
    static void assertLogin(String phone, String expectedToast) {
        LoginActivity login = LoginTest.openLogin();
        LoginTest.logIn(login, phone, "Abc12345");
        // A null toast means the login is expected to succeed and open the main menu.
        if (expectedToast == null) {
            LoginTest.assertMenuStarted(login);
        } else {
            LoginTest.waitForToast(expectedToast);
        }
    }

    @Test
    public void changedPhoneLogsInAndTheOldOneNoLonger() {
        AccountSecurityActivity security = accountSecurity("13800000012");
        MenuTest.tapItem(security.binding.rvAccountList1, 0);
        ChangePhoneNumberActivity change = Phone.start(MenuTest.next(security));
        Phone.tap(change.binding.changePhoneNumberText);
        // Confirms the dialog that the change button opens, after which the confirmation screen
        // starts.
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
        SecondaryConfirmationActivity check = Phone.start(MenuTest.next(change));
        // The current number and password confirm the user again before a new number can be set.
        check.binding.etTypeNumeber.setText("13800000012");
        check.binding.etNumeber.setText("Abc12345");
        Phone.tap(check.binding.tvTencentStep);

        Intent next = MenuTest.next(check);
        assertEquals(SecurityCodeActivity.class.getName(), next.getComponent().getClassName());
        SecurityCodeActivity code = Phone.start(next);
        ((TextView) code.findViewById(R.id.et_type_numeber)).setText("13900000012");
        Phone.tap(code.findViewById(R.id.tv_get_security_code));
        // The stub backend records the sent code asynchronously, so the test waits until a code
        // exists for the new number and then types that code.
        Phone.waitFor(() -> BackendServer.lastCode("13900000012") != null);
        ((TextView) code.findViewById(R.id.et_security_code)).setText(BackendServer.lastCode("13900000012"));
        Phone.tap(code.findViewById(R.id.tv_tencent_step));
        assertEquals(LoginActivity.class.getName(), MenuTest.next(code).getComponent().getClassName());

        // After the change, the server no longer knows the old number, while the new one logs in
        // with the unchanged password.
        assertLogin("13800000012", "该手机号未注册");
        assertLogin("13900000012", null);
    }

    @Test
    public void closedAccountCanNoLongerLogIn() {
        AccountSecurityActivity security = accountSecurity("13800000014");
        MenuTest.tapItem(security.binding.rvAccountList, 0);
        // The close-account row opens a dialog, and its passive button leads on to verification.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_passive));

        Intent next = MenuTest.next(security);
        assertEquals(AddFamilyMembersVerificationActivity.class.getName(), next.getComponent().getClassName());
        AddFamilyMembersVerificationActivity verify = Phone.start(next);
        // Types the latest code the stub backend recorded for this number.
        verify.binding.verifyCodeView.inputEdit.setText(BackendServer.lastCode("13800000014"));
        Phone.tap(verify.binding.verificationText);
        assertEquals(LoginActivity.class.getName(), MenuTest.next(verify).getComponent().getClassName());

        // The closed account's number is rejected with the same toast as an unregistered one.
        assertLogin("13800000014", "该手机号未注册");
    }
}
