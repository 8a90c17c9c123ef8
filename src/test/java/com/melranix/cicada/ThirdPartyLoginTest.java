package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.SecurityCodeActivity;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.storage.prefs.SpUtils;
import app.wechat.WechatHelper;
import stub.backend.BackendServer;

/** Log in with WeChat; an unbound WeChat account is bound to a phone with its texted code. */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** The login screen of the current test; destroyed as the phone destroys it (its onDestroy drops sticky events). */
    private static ActivityController<LoginActivity> loginScreen;

    /** The phone has WeChat, signed in as this user, who accepts the sign-in; taps WeChat on the login screen. */
    static LoginActivity wechatLogin(String user) {
        // A package under WeChat's name, so a check of installed packages finds WeChat.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Set before the tap so that the sign-in sees this user.
        System.setProperty("stub.wechat.user", user);
        WechatHelper.getInstance().api = null; // the app's WeChat API object lives as long as its process
        // Each call starts logged out; the wrong-code test relies on the flag staying false.
        SpUtils.put("LOGGED", false);
        // Kept in loginScreen for closeLogin; a second call overwrites it, so a test that logs in
        // twice must close the first screen itself.
        loginScreen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = loginScreen.get();
        Phone.tap(login.binding.ivWechatLogin);
        // Robolectric only records started activities, so the test starts WeChat's answer screen
        // itself.
        Intent wechatAnswer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), wechatAnswer.getComponent().getClassName());
        Phone.start(wechatAnswer);
        return login;
    }

    @After
    public void closeLogin() {
        // Runs after each test and destroys only the latest login screen.
        loginScreen.pause().stop().destroy();
    }

    /** The binding screen that an unbound WeChat account leads to, with the phone typed and the code texted. */
    static SecurityCodeActivity bindingScreen(String phone) {
        LoginActivity login = wechatLogin("wx-openid-20011");
        Intent next = MenuTest.next(login);
        assertEquals(SecurityCodeActivity.class.getName(), next.getComponent().getClassName());
        SecurityCodeActivity screen = Phone.start(next);
        ((TextView) screen.findViewById(R.id.et_type_numeber)).setText(phone);
        Phone.tap(screen.findViewById(R.id.tv_get_security_code));
        // The code is texted in the background; the tests type the one the server recorded for
        // this phone.
        Phone.waitFor(() -> BackendServer.lastCode(phone) != null);
        return screen;
    }

    @Test
    public void unboundWechatIsBoundToAPhoneThenLogsInStraightAway() {
        SecurityCodeActivity screen = bindingScreen("13800000011");
        ((TextView) screen.findViewById(R.id.et_security_code)).setText(BackendServer.lastCode("13800000011"));
        Phone.tap(screen.findViewById(R.id.tv_tencent_step));
        assertEquals(MenuActivity.class.getName(), MenuTest.next(screen).getComponent().getClassName());
        closeLogin(); // the menu clears the task

        // The same WeChat user again, now bound to a phone, so the binding screen should not come
        // up.
        LoginActivity again = wechatLogin("wx-openid-20011");
        LoginTest.assertMenuStarted(again);
        // The bound phone is what is saved as the user's contact information.
        assertEquals("13800000011", SpUtils.<UserInformationBean>get("USER_INFORMATION", null).getContactinformation());
    }

    @Test
    public void wrongCodeOnTheBindingScreenShowsTheServersMessage() {
        SecurityCodeActivity screen = bindingScreen("13800000002");
        ((TextView) screen.findViewById(R.id.et_security_code)).setText("000000".equals(BackendServer.lastCode("13800000002")) ? "111111" : "000000");
        Phone.tap(screen.findViewById(R.id.tv_tencent_step));
        LoginTest.waitForToast("验证码不正确");
        // A wrong code must start no screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(SpUtils.get("LOGGED", false));
    }
}
