package com.melranix.cicada;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.melranix.cicada.activity.IntegralDetailActivity;
import com.melranix.cicada.activity.MemberActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.MyIntegralActivity;
import com.melranix.cicada.activity.PaySuccessActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.MemberRoutes;

/** Health credits, their balance and records; zen coins that the balance covers buy a measurement package. */
@RunWith(RobolectricTestRunner.class)
public class CreditsTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Replies still on their way (the screens reload as they show) reach this test's screens, not the next test's. */
    @After
    public void repliesArrive() {
        // Two rounds of pausing and draining, so replies that arrive while the first round drains
        // are handled before the next test starts.
        for (int i = 0; i < 2; i++) {
            Phone.pause();
            Phone.waitFor(() -> true);
        }
    }

    /** The credits detail that my page opens, once its records are shown. */
    static IntegralDetailActivity detail(MyActivity my, int records) {
        Phone.pause();
        MenuTest.tapItem(my.binding.rvMyCommonTools, 1);
        IntegralDetailActivity detail = Phone.start(MenuTest.next(my));
        // Waits until exactly this many rows are shown, so a caller passing the wrong count waits
        // instead of passing.
        Phone.waitFor(() -> detail.adapter.getData().size() == records);
        return detail;
    }

    @Test
    public void theBalanceAndRecordsShowAnExchangeLowersTheBalance() {
        MenuActivity menu = MenuTest.login("13800000051");
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        // Waiting on row 2 showing "8" means the figures have loaded before row 1 is read. The 8
        // is the balance that the 150 added below raises to 158.
        Phone.waitFor(() -> MenuTest.text(my.binding.rvMyIntegral, 2, R.id.tvRvItem).equals("8"));
        assertEquals("40", MenuTest.text(my.binding.rvMyIntegral, 1, R.id.tvRvItem));
        // Three rows before the top-up and purchase; see the five after them below.
        IntegralDetailActivity records = detail(my, 3);
        assertEquals("转换 - 健康积分转换禅币", MenuTest.text(records.binding.rvIntegralDetail, 0, R.id.tv_title));

        MemberRoutes.addCredits("13800000051", 150); // the test's own call raises the balance to 158
        Phone.pause();
        MenuTest.tapItem(my.binding.rvMyIntegral, 0);
        MemberActivity member = MemberTest.open(MenuTest.next(my)); // its measurement packages page
        Phone.tap(member.findViewById(R.id.cb_fragment_member_agree));
        View decor = MemberTest.buy(member);
        // Row 1 of the pay sheet costs 100, which the balance of 158 covers.
        assertEquals("-100", MenuTest.text(decor.findViewById(R.id.rv_pop_pay), 1, R.id.tv_rv_pop_item));
        MenuTest.tapItem(decor.findViewById(R.id.rv_pop_pay), 1);
        Phone.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive)); // confirms paying with zen coins
        Intent success = MenuTest.next(member);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());

        // Two rows more than the three before; the newest, row 0, is the exchange.
        IntegralDetailActivity after = detail(my, 5);
        assertEquals("禅币兑换 - 大脑测量包 10次测量", MenuTest.text(after.binding.rvIntegralDetail, 0, R.id.tv_title));
        assertEquals("-100", MenuTest.text(after.binding.rvIntegralDetail, 0, R.id.tv_convert));
        // My credits (a screen that no other screen opens) shows the balance left.
        MyIntegralActivity mine = Phone.start(new Intent(RuntimeEnvironment.getApplication(), MyIntegralActivity.class));
        // The balance left: 158 - 100 = 58, shown as "58.0".
        Phone.waitFor(() -> mine.binding.tvMyIntegralExchangecredits.getText().toString().equals("58.0"));
        assertEquals("我的健康总积分  40.0", mine.binding.tvMyIntegralTotal.getText().toString());
    }
}
