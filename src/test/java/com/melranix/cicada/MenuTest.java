/*
 * Drives the main menu and my page through the real login screen, against the backend that
 * Phone.server starts. login sets up Bluetooth under Robolectric so the menu finds one paired
 * headband, runs the login screen through loginIntent and starts the menu. next, tapItem and text
 * are shared with the other test classes: next reads the next screen a given activity started,
 * skipping system permission and settings pages, while tapItem and text scroll a list until the
 * wanted row is laid out. The tests check the menu's greeting, tiles, gift, game launch and my
 * page's profile editing.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.activity.BrainLibActivity;
import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.LoginActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.userManage.CreateMemberActivity;
import com.melranix.cicada.activity.userManage.UserInfoDetailActivity;
import com.melranix.cicada.activity.ZenActivity;
import com.melranix.cicada.dao.bean.UserInformationBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import stub.backend.BackendServer;

import app.storage.prefs.SpUtils;

/** The main menu after login, its tiles and settings; my page. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class; the static helpers below rely on it only when called from these
        // tests.
        Phone.server();
    }

    /** Logs in on the login screen and opens the main menu it starts; the phone has Bluetooth on and the headband paired. */
    static MenuActivity login(String phone) {
        // Worked example: a login with no headband named pairs one called YFHT-0001.
        return login(phone, "YFHT-0001");
    }

    /** Logs in with that headband paired; the socket service marks its messages with the low byte of its number. */
    static MenuActivity login(String phone, String headbandName) {
        // The scan and connect permissions are granted before the adapter is set up, so the app's
        // Bluetooth calls are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        BluetoothDevice headband = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(headband).setName(headbandName);
        shadowOf(headband).setUuids(new ParcelUuid[]{ParcelUuid.fromString("00001101-0000-1000-8000-00805F9B34FB")}); // serial port
        // Bonded and listed as the adapter's only bonded device, so a lookup of paired devices
        // finds just this headband.
        shadowOf(headband).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(bt).setBondedDevices(Collections.singleton(headband));
        Intent menu = loginIntent(phone);
        // Stored after the login screen has run and before the menu starts, so the menu finds this
        // name when it starts.
        SpUtils.put("BT_EEG_SENSOR_DEVICE_NAME", headbandName); // what pairing the headband saves
        return Phone.start(menu);
    }

    /** Logs in on the login screen; the Intent of the main menu that it starts. */
    static Intent loginIntent(String phone) {
        // Each call starts a new login screen, so an account can log in after another has logged
        // out.
        LoginActivity login = Phone.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((TextView) login.findViewById(R.id.met_telephone)).setText(phone);
        ((TextView) login.findViewById(R.id.met_password)).setText("Abc12345");
        Phone.tap(login.findViewById(R.id.iv_next));
        // The login screen must start the main menu; any other next screen fails the assert below.
        Intent menu = next(login);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        return menu;
    }

    /** The Intent of the next screen this one starts. */
    static Intent next(Activity from) {
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign to a local variable.
        Intent[] next = new Intent[1];
        // the system's permission and settings pages that the app asks for are not its screens
        Phone.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && (next[0].getAction() == null || !next[0].getAction().startsWith("android.settings.")
                && !next[0].getAction().equals("android.content.pm.action.REQUEST_PERMISSIONS")));
        return next[0];
    }

    /** Taps the row at this position of a list, as a finger does. */
    static void tapItem(RecyclerView list, int position) {
        // Scrolling first makes the row get a view holder even when it lies off screen.
        list.scrollToPosition(position);
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The tap goes to the row's whole view, not to a view inside it.
        Phone.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The text of a view in the row at this position of a list. */
    static String text(RecyclerView list, int position, int id) {
        // Same scrolling and wait as tapItem, so the row's views exist before they are read.
        list.scrollToPosition(position);
        Phone.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The view with this id must be a TextView, or the cast fails.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void menuShowsTheUserAndItsTilesOpenTheirScreens() {
        // The membership set here is shown below as the uppercase level on the menu.
        BackendServer.setMembership("13800000003", "svip", "超级会员", 30);
        MenuActivity menu = login("13800000003");
        Phone.waitFor(() -> menu.binding.tvHello.getText().toString().contains("王芳"));
        assertEquals("SVIP", menu.binding.tvVipLevel.getText().toString());
        // The Bluetooth icon switches to the searched drawable once the app has found the paired
        // headband.
        Phone.waitFor(() -> shadowOf(menu.binding.ivBluetooth.getDrawable()).getCreatedFromResId() == R.drawable.ic_svg_ble_searched);
        View decor = menu.getWindow().getDecorView();
        // The gift dialog for a new user appears on its own; its list holds two gifts.
        Phone.waitFor(() -> decor.findViewById(R.id.getGift) != null); // the new user's gift
        assertEquals(2, ((RecyclerView) decor.findViewById(R.id.rvGift)).getAdapter().getItemCount());
        Phone.tap(decor.findViewById(R.id.getGift));
        Phone.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));

        // Six tiles, of which the second and the last are opened below.
        assertEquals(6, menu.binding.rvMode.getAdapter().getItemCount());
        assertEquals("大脑测量", text(menu.binding.rvMode, 0, R.id.tv_title));
        assertEquals("数字冥想", text(menu.binding.rvMode, 1, R.id.tv_title));
        assertEquals("我的", text(menu.binding.rvSetting, 3, R.id.tv_setting));

        tapItem(menu.binding.rvMode, 1);
        assertEquals(ZenActivity.class.getName(), next(menu).getComponent().getClassName());
        Phone.pause();
        // Position 5 is the last tile, which opens the brain library.
        tapItem(menu.binding.rvMode, 5);
        assertEquals(BrainLibActivity.class.getName(), next(menu).getComponent().getClassName());
        tapItem(menu.binding.rvSetting, 3);
        assertEquals(MyActivity.class.getName(), next(menu).getComponent().getClassName());
    }

    @Test
    public void theBrainTrainingTileOpensTheGameAndGivesTheAccountToNoOtherProvider() {
        MenuActivity menu = login("13800000003");
        // Registering the game's package with the shadow package manager makes the launcher find
        // it.
        PackageInfo game = new PackageInfo(); // the game is installed
        game.packageName = "com.bitbrain.betgamecentre";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(menu.getPackageManager()).installPackage(game);
        tapItem(menu.binding.rvMode, 3);
        // The tile starts an intent aimed at the game's package.
        assertEquals("com.bitbrain.betgamecentre", next(menu).getPackage());
        // no app holds the game's provider: the phone and password go nowhere
        assertEquals(0, shadowOf(menu.getContentResolver()).getInsertStatements().size());
    }

    @Test
    public void myPageShowsTheVipAndFamilyTheServerHolds() {
        BackendServer.setMembership("13800000003", "svip", "超级会员", 30);
        MenuActivity menu = login("13800000003");
        Phone.waitFor(() -> menu.binding.tvHello.getText().toString().contains("王芳"));
        tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(next(menu));
        Phone.waitFor(() -> my.binding.myNameText.getText().toString().equals("王芳"));
        assertEquals("SVIP", my.binding.myVipText.getText().toString());
        // Built from the membership name and the 30 days set on the backend before login.
        assertEquals("超级会员 剩余30天", my.binding.vipDaysText.getText().toString());
        assertEquals("广东省", my.binding.addressText.getText().toString());
        // Rows 0 and 2 of the integral list show the account's two counters.
        assertEquals("3", text(my.binding.rvMyIntegral, 0, R.id.tvRvItem));
        assertEquals("200", text(my.binding.rvMyIntegral, 2, R.id.tvRvItem));

        // The family is loaded after the user, so it is awaited before its row is read.
        Phone.waitFor(() -> my.familyInfo != null); // the family the account belongs to
        assertEquals("我的家庭", text(my.binding.rvMyFamily, 0, R.id.tv_title));
        tapItem(my.binding.rvMyFamily, 0);
        assertEquals(FamilyActivity.class.getName(), next(my).getComponent().getClassName());
    }

    @Test
    public void myPagesCardEditsTheAccountsOwnProfileWhichHadNoHeightAndWeight() {
        MenuActivity menu = login("13800000001");
        tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(next(menu));
        Phone.waitFor(() -> my.binding.myNameText.getText().toString().equals("张明"));
        Phone.tap(my.binding.llUserInfo);
        Intent detailIntent = next(my);
        UserInfoDetailActivity detail = Phone.start(detailIntent);
        // The card shows the account's own profile, so its add-account row is hidden.
        assertEquals(View.GONE, detail.binding.llAddAccount.getVisibility()); // no independent account for oneself
        Phone.tap(detail.binding.tvEdit);
        CreateMemberActivity form = Phone.start(next(detail));
        // Both lists the form needs are awaited before editing, so the edits are not overwritten
        // when they load.
        Phone.waitFor(() -> form.hyDataList != null && form.industryList != null);
        form.binding.etName.setText("张明明");
        form.binding.etHeight.setText("175");
        Phone.tap(form.binding.tvComplete);
        Phone.waitFor(form::isFinishing);
        // Even a cancelled result makes my page reload the profile, which then shows the edited
        // name.
        shadowOf(my).receiveResult(detailIntent, Activity.RESULT_CANCELED, null); // back from the card
        Phone.waitFor(() -> my.binding.myNameText.getText().toString().equals("张明明"));
        // The height typed, 175, is what the stored profile now holds; the delta 0 demands an
        // exact match.
        assertEquals(175, SpUtils.get("USER_INFORMATION", new UserInformationBean()).getHeight(), 0);
    }
}
