/*
 * Robolectric test of the forgotten-password flow. From the login screen it opens the reset form,
 * requests an SMS code from the stub backend, sets a new password and logs in with it on the same
 * login screen.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melranix.cicada.activity.ForgetPasswordActivity;
import com.melranix.cicada.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Objects;

import app.ui.binding2.RegisterBinding;
import stub.backend.BackendServer;

/** Reset a forgotten password with an SMS code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    @Test
    public void resetWithTheTextedCodeThenLogInWithTheNewPassword() {
        String phone = "13800000002";
        LoginActivity login = LoginTest.openLogin();
        Phone.tap(login.binding.tvForgetPassword);
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forgetIntent.getComponent().getClassName());

        ForgetPasswordActivity forget = Phone.start(forgetIntent);
        RegisterBinding form = forget.binding.includeForget;
        // Recording the previous code lets the wait below notice a newly sent one, even when this
        // number already had a code.
        String before = BackendServer.lastCode(phone);
        form.etPhone.setText(phone);
        Phone.tap(form.tvSendMessage);
        Phone.waitFor(() -> !Objects.equals(before, BackendServer.lastCode(phone)));
        form.etSecurity.setText(BackendServer.lastCode(phone));
        form.etPassword.setText("New12345");
        form.etConfirmPassword.setText("New12345");
        Phone.tap(form.tvRegister);
        // The reset screen finishing marks the reset as done.
        Phone.waitFor(forget::isFinishing);

        LoginTest.logIn(login, phone, "New12345");
        LoginTest.assertMenuStarted(login);
        // Opening the menu also finishes the login screen.
        assertTrue(login.isFinishing());
    }
}
