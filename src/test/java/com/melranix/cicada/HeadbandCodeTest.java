/*
 * Robolectric tests for binding headbands to a family. headbandList walks from the menu through my
 * page, the family, its settings and the member-cap screen to the family's headband list, and
 * typeNumber submits a headband number from that list. One test completes a binding by scanning an
 * activation code from a QR image made in the test; the other checks the toast for a number the
 * server rejects. Native graphics mode makes the generated bitmap hold real pixels, which the scan
 * screen reads back.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melranix.cicada.activity.AddMemberUpperActivity;
import com.melranix.cicada.activity.FamilyActivity;
import com.melranix.cicada.activity.FamilySettingActivity;
import com.melranix.cicada.activity.HeadRingCodeActivity;
import com.melranix.cicada.activity.HeadringListActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.ZXingScanActivity;
import com.melranix.cicada.views.ActiveCode;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import app.family.FamilyFragment;

/** A family's headband codes, from my page's family screens; the activation code scanned from a QR image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HeadbandCodeTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Menu, my page, the family, its settings, raising the member cap, binding a headband: the family's headband list. */
    private static HeadringListActivity headbandList() {
        MenuActivity menu = MenuTest.login("13800000010");
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        // My page's family data must have arrived before its family row is tapped.
        Phone.waitFor(() -> my.familyInfo != null);
        MenuTest.tapItem(my.binding.rvMyFamily, 0);
        FamilyActivity family = Phone.start(MenuTest.next(my));
        // The first fragment of the family screen is the family page whose settings button is
        // tapped.
        FamilyFragment page = (FamilyFragment) family.mFragments.get(0);
        Phone.waitFor(() -> page.familyInfo != null);
        Phone.tap(page.binding.ivFamilySetting);
        FamilySettingActivity settings = Phone.start(MenuTest.next(family));
        MenuTest.tapItem(settings.viewBinding.rvFaminlyItem, 2); // 增加成员上线
        AddMemberUpperActivity upper = Phone.start(MenuTest.next(settings));
        // Waits until the screen reports the user as family leader before the bind button is
        // tapped.
        Phone.waitFor(() -> upper.leader);
        Phone.tap(upper.binding.bind);
        return Phone.start(MenuTest.next(upper));
    }

    /** The list's "bind" button, then the typed headband number is checked. */
    private static HeadRingCodeActivity typeNumber(HeadringListActivity list, String digits) {
        Phone.tap(list.binding.tvCommit);
        HeadRingCodeActivity number = Phone.start(MenuTest.next(list));
        ((TextView) number.findViewById(R.id.etNum)).setText(digits);
        // Submits the typed digits, and the caller then checks either the next screen or a toast.
        Phone.tap(number.findViewById(R.id.tvCommit));
        return number;
    }

    @Test
    public void aScannedActivationCodeBindsTheHeadbandToTheFamily() throws Exception {
        HeadringListActivity list = headbandList();
        Phone.waitFor(() -> list.adapter.getItemCount() == 1);
        // The family starts with one bound headband.
        assertEquals("YFHT2001", MenuTest.text(list.binding.rvHeadringList, 0, R.id.tvHeadringCode));

        // The digits 2002 end up listed as YFHT2002 once bound, with the same prefix as the first
        // headband.
        HeadRingCodeActivity number = typeNumber(list, "2002");
        HeadRingCodeActivity code = Phone.start(MenuTest.next(number));
        Phone.tap(code.findViewById(R.id.llScan)); // the user allows the camera and storage
        // Robolectric shows no permission prompt, so the last request is answered by hand with
        // every requested permission granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(code).getLastRequestedPermission();
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        code.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Intent scanIntent = MenuTest.next(code);
        ZXingScanActivity scan = Phone.start(scanIntent);

        Phone.tap(scan.screenImage); // the album: the user picks a photo of the headband's QR code
        Intent pick = MenuTest.next(scan);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the album pick with a file Uri of a generated QR image, as if the user had
        // chosen a photo.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage("H6R2C9VJ5Y8L3FQA"))));
        Phone.waitFor(scan::isFinishing);
        // Results do not travel between activities here, so the scan screen's result code and
        // intent are passed to the code screen by hand.
        shadowOf(code).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("H6R2C9VJ5Y8L3FQA", ((ActiveCode) code.findViewById(R.id.active_code)).getPhoneCode());

        Phone.tap(code.findViewById(R.id.tvCommit));
        HeadringListActivity bound = Phone.start(MenuTest.next(code));
        assertEquals("1", bound.leader); // the family's leader, as on the list the binding began from
        Phone.waitFor(() -> bound.adapter.getItemCount() == 2);
        assertEquals("YFHT2002", MenuTest.text(bound.binding.rvHeadringList, 1, R.id.tvHeadringCode));
    }

    @Test
    public void aNumberTheServerDoesNotKnowShowsItsMessage() {
        HeadRingCodeActivity number = typeNumber(headbandList(), "9999");
        Phone.waitFor(() -> "头戴编号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // The rejected number starts no further screen.
        assertEquals(null, shadowOf(number).getNextStartedActivity());
    }

    /** A PNG of the QR code of this text, as a photo in the album would be. */
    private static File qrImage(String text) throws Exception {
        // A 300 by 300 matrix maps one-to-one onto the bitmap, with each true cell a black pixel
        // and each false cell a white one.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The image is written to a temporary file so that a file Uri can stand for the album
        // photo.
        File file = File.createTempFile("headband-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
