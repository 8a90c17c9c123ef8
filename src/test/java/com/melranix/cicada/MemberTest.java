package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melranix.cicada.activity.CreditsExchangeActivity;
import com.melranix.cicada.activity.MemberActivity;
import com.melranix.cicada.activity.MemberPrivilegeActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.MyActivity;
import com.melranix.cicada.activity.MyOrderInquiryActivity;
import com.melranix.cicada.activity.PayFailActivity;
import com.melranix.cicada.activity.PaySuccessActivity;
import com.melranix.cicada.activity.RedeemCodeActivity;
import com.melranix.cicada.wxapi.WXPayEntryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.family.MemberVipFragment;
import app.family.PrivilegeListFragment;
import app.family.VipMemberFragment;
import app.member.pay.VipPrivilegePagerAdapter;
import app.util.ui.CaptchaManager;
import app.wechat.WechatHelper;
import stub.backend.MemberRoutes;

/** Membership bought with WeChat pay, unpaid on the stand-in unless the test pays the order; the orders list. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {

    @BeforeClass
    public static void server() {
        Phone.server();
    }

    /** Replies still on their way (the screens reload as they show) reach this test's screens, not the next test's. */
    @After
    public void repliesArrive() {
        // Each round pauses and lets queued work run; work queued during the first round, such as
        // a reload a reply sets off, gets its turn in the second.
        for (int i = 0; i < 2; i++) {
            Phone.pause();
            Phone.waitFor(() -> true);
        }
    }

    /** The member screen that this Intent starts, once both its pages show their prices. */
    static MemberActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume before its fragments are
        // looked up.
        ActivityController<MemberActivity> screen = Robolectric.buildActivity(MemberActivity.class, intent).setup();
        MemberActivity member = screen.get();
        // The fragments attach after setup returns, and page() returns null until they do, so the
        // price check below waits on both being found first.
        Phone.waitFor(() -> page(member, MemberVipFragment.class) != null && page(member, VipMemberFragment.class) != null);
        screen.pause().resume(); // as when the user comes back to it: its pages, now laid out, show what it reloads
        // Both pages list three prices once the reload has landed; a count below 3 means the reply
        // has not been bound yet.
        Phone.waitFor(() -> page(member, MemberVipFragment.class).priceAdapter.getData().size() == 3
                && page(member, VipMemberFragment.class).moneyAdapter.getData().size() == 3);
        return member;
    }

    /** The member screen that my page opens from the VIP line. */
    static MemberActivity memberScreen(MyActivity my) {
        Phone.pause();
        Phone.tap(my.binding.vipDaysText);
        return open(MenuTest.next(my));
    }

    /**
     * Returns the first attached fragment of that type, or null when none is attached yet; the
     * callers poll it inside waitFor, so it must not throw.
     */
    static <T extends Fragment> T page(MemberActivity member, Class<T> type) {
        for (Fragment f : member.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static MemberVipFragment vipPage(MemberActivity member) {
        return page(member, MemberVipFragment.class);
    }

    /** Taps buy; the window that shows the pay popup. */
    static View buy(MemberActivity member) {
        Phone.pause();
        Phone.tap(member.findViewById(R.id.tv_member_open));
        View decor = member.getWindow().getDecorView();
        // The popup is added to the window's decor view, not the activity's content, so it is
        // looked up from the decor.
        Phone.waitFor(() -> decor.findViewById(R.id.rv_pop_pay) != null);
        return decor;
    }

    /** Taps buy, then WeChat pay in the popup; the Intent with which WeChat answers the app. */
    static Intent buyWithWechat(MemberActivity member) {
        View decor = buy(member);
        // The title shows that this popup is the family membership order.
        assertEquals("开通小禅家庭会员", ((TextView) decor.findViewById(R.id.tv_pop_pay_title)).getText().toString());
        // Row 0 of the pay list is WeChat.
        MenuTest.tapItem(decor.findViewById(R.id.rv_pop_pay), 0);
        Intent answer = MenuTest.next(member);
        // The test starts this Intent itself as WeChat's reply, so it must name the app's WeChat
        // pay entry screen.
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        return answer;
    }

    @Test
    public void anUnpaidMembershipFailsAndIsListedAPaidOneMakesAMember() {
        // Installing a package named com.tencent.mm lets the app find WeChat on the phone.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // Cleared so that an API object built by an earlier test in the same process is not
        // reused.
        WechatHelper.getInstance().api = null; // the app's WeChat API object lives as long as its process
        MenuActivity menu = MenuTest.login("13800000050");
        // Row 3 of the settings list is "我的", my page.
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        MemberActivity member = memberScreen(my);
        assertEquals("小禅家庭会员 未开通", vipPage(member).binding.nameLabel.getText().toString());
        // The agreement box is ticked before buy is tapped.
        Phone.tap(member.findViewById(R.id.cb_fragment_member_agree));

        Phone.start(buyWithWechat(member)); // WeChat answers: not paid
        Intent fail = MenuTest.next(member);
        assertEquals(PayFailActivity.class.getName(), fail.getComponent().getClassName());
        PayFailActivity failed = Phone.start(fail);
        Phone.tap(failed.binding.btnToOrder);
        MyOrderInquiryActivity orders = Phone.start(MenuTest.next(failed));
        RecyclerView list = orders.findViewById(R.id.rv_my_order);
        // The first attempt leaves exactly one order, still unpaid.
        Phone.waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("小禅家庭会员", MenuTest.text(list, 0, R.id.tv_product_name));
        assertEquals("未支付", MenuTest.text(list, 0, R.id.tv_product_state));
        assertEquals("￥ 198", MenuTest.text(list, 0, R.id.tv_product_price));

        // A second order; marking it paid before starting the reply makes the app see a paid order
        // and open the success screen.
        Intent answer = buyWithWechat(member);
        MemberRoutes.payOrder("13800000050"); // the test pays the order before WeChat answers
        Phone.start(answer);
        Intent success = MenuTest.next(member);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        PaySuccessActivity paid = Phone.start(success);
        // The 198 credits match the 198 price of the order.
        assertEquals("投资积分+198", paid.binding.tvCreditsInfo.getText().toString());
        // A fresh member screen, opened after paying, so it loads the membership the server now
        // holds.
        MemberActivity again = memberScreen(my);
        Phone.waitFor(() -> vipPage(again).binding.nameLabel.getText().toString().equals("小禅家庭会员 已开通"));
        // A new membership runs 365 days.
        assertTrue(vipPage(again).binding.memberSex.getText().toString().contains("剩余365天"));
    }

    @Test
    public void theFamilyPrivilegeGridOpensAPrivilege() {
        MenuActivity menu = MenuTest.login("13800000051");
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        MemberActivity member = memberScreen(my);
        assertEquals("立即开通", vipPage(member).binding.ljjhLabel.getText().toString()); // no membership yet
        Phone.waitFor(() -> vipPage(member).binding.menuPager.getAdapter() != null);
        // Page 0 of the pager is the privilege grid; its binding exists only once its view is
        // created, so it is waited for next.
        PrivilegeListFragment grid = (PrivilegeListFragment) ((VipPrivilegePagerAdapter) vipPage(member).binding.menuPager.getAdapter()).getItem(0);
        Phone.waitFor(() -> grid.binding != null);
        // The grid holds three privileges; row 0 opens the privilege screen.
        assertEquals(3, grid.binding.rvMenu.getAdapter().getItemCount());
        MenuTest.tapItem(grid.binding.rvMenu, 0);
        assertEquals(MemberPrivilegeActivity.class.getName(), MenuTest.next(member).getComponent().getClassName());
    }

    @Test
    public void aRedeemCodeIsAskedForAndAnUnknownOneIsRefused() {
        MenuActivity menu = MenuTest.login("13800000052");
        MenuTest.tapItem(menu.binding.rvSetting, 3);
        MyActivity my = Phone.start(MenuTest.next(menu));
        MenuTest.tapItem(my.binding.rvMyMenu, 1);
        CreditsExchangeActivity exchange = Phone.start(MenuTest.next(my));
        Phone.tap(exchange.binding.tvRedeemCode);
        RedeemCodeActivity redeem = Phone.start(MenuTest.next(exchange));
        Phone.tap(redeem.binding.tvRedeem);
        // An empty code is refused on the spot: the toast is already there when the tap returns,
        // with no wait.
        assertEquals("请输入兑换码!", ShadowToast.getTextOfLatestToast());

        redeem.binding.etRedeemCode.setText("ZEN8-2024-0001");
        // The security code is read from the captcha the screen shows, so only the redeem code can
        // be refused.
        redeem.binding.etSecurityCode.setText(CaptchaManager.getInstance().getCode());
        Phone.pause();
        Phone.tap(redeem.binding.tvRedeem);
        // This refusal comes back from the server, so it is waited for.
        Phone.waitFor(() -> "兑换码不存在或已使用".equals(ShadowToast.getTextOfLatestToast()));
    }
}
