package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.dao.bean.UserInformationBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.storage.prefs.SpUtils;

/** Log in with phone and password on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    static LoginActivity openLogin() {
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Types phone and password and taps the login button. */
    static void logIn(LoginActivity login, String phone, String password) {
        login.binding.metTelephone.setText(phone);
        login.binding.metPassword.setText(password);
        Phone.tap(login.binding.ivNext);
    }

    /** Waits for the screen to start the main menu after a login. */
    static void assertMenuStarted(LoginActivity login) {
        Intent[] next = new Intent[1];
        // The array keeps the intent taken inside the lambda, because reading it takes it off the
        // queue.
        Phone.waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MenuActivity.class.getName(), next[0].getComponent().getClassName());
        // The prefs flag must already be set when the menu is started.
        assertTrue(SpUtils.get("LOGGED", false));
    }

    static void waitForToast(String text) {
        Phone.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rightPhoneAndPasswordLogIn() {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "Abc12345");
        assertMenuStarted(login);
        // The logged-in user is stored in the prefs, with the phone number and a token that is not
        // empty.
        UserInformationBean user = SpUtils.get("USER_INFORMATION", null);
        assertNotNull(user);
        assertEquals("13800000001", user.getContactinformation());
        assertFalse(user.getToken().isEmpty());
        // The login screen finishes once it has started the menu.
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() {
        LoginActivity login = openLogin();
        logIn(login, "13800000001", "Wrong999");
        waitForToast("账号或密码错误");
        // A failed login leaves the flag false and starts no screen.
        assertFalse(SpUtils.get("LOGGED", false));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void emptyPhoneShowsTheScreensCheck() {
        LoginActivity login = openLogin();
        logIn(login, "", "Abc12345");
        // The toast for an empty phone repeats the field's own hint, so this check does not depend
        // on its wording.
        waitForToast(login.binding.metTelephone.getHint().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
