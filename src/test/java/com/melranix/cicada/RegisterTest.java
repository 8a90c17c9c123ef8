package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.RegisterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding2.RegisterBinding;
import stub.backend.BackendServer;

/** Register with the SMS code, then log in with the new account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    @Test
    public void registerWithTheTextedCodeThenLogIn() {
        String phone = "13900000003";
        LoginActivity login = LoginTest.openLogin();
        Phone.tap(login.binding.tvRegister);
        Intent registerIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), registerIntent.getComponent().getClassName());

        RegisterActivity register = Phone.start(registerIntent);
        RegisterBinding form = register.binding.registerInclude;
        form.etPhone.setText(phone);
        Phone.tap(form.tvSendMessage);
        // The code is sent asynchronously, so the test waits until the backend holds a code for
        // this number before reading it.
        Phone.waitFor(() -> BackendServer.lastCode(phone) != null);
        form.etSecurity.setText(BackendServer.lastCode(phone));
        form.etPassword.setText("Pass1234");
        form.etConfirmPassword.setText("Pass1234");
        Phone.tap(form.cbAgree);
        Phone.tap(form.tvRegister);

        // A one-element array lets the lambda hand out the intent. getNextStartedActivity removes
        // the intent it returns, so it has to be kept from that call.
        Intent[] next = new Intent[1];
        Phone.waitFor(() -> (next[0] = shadowOf(register).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        LoginActivity again = Phone.start(next[0]);
        // The login screen comes back prefilled with the number just registered.
        assertEquals(phone, again.binding.metTelephone.getText().toString());
        LoginTest.logIn(again, phone, "Pass1234");
        LoginTest.assertMenuStarted(again);
    }
}
