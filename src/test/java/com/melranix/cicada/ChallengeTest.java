/*
 * Drives whole challenge flows through real screens under Robolectric against the backend that
 * Phone.server starts once per class. market signs a fresh account in with its own headband name
 * and returns the challenge market screen. shown and dialogView poll until a bottom-bar page or a
 * dialog view exists, so steps never act on views that are not there yet. play hands the screen's
 * intent to a game controller kept in the field game, runs the game to its end on the main
 * looper's clock and returns the result text; destroyGame tears down any game a failed test left
 * behind.
 */
package com.melranix.cicada;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.melranix.cicada.activity.CreateChallengeActivity;
import com.melranix.cicada.activity.GameBrainGravitationActivity;
import com.melranix.cicada.activity.HealthyStockMarketActivity;
import com.melranix.cicada.activity.HistoryChallengeRecordActivity;
import com.melranix.cicada.activity.MenuActivity;
import com.melranix.cicada.activity.ShieldPlayerActivity;
import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.fragments.FireLogFragment;
import com.melranix.cicada.fragments.HealthyStockMarketFragment;
import com.melranix.cicada.fragments.MyChallengeFragment;
import com.melranix.cicada.fragments.TopFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.family.TopRankingFragment;

/** Challenges from the menu: create, find, play, settle, history and rankings; the blacklist. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone of today's size: the challenge pages hold their lists under a tall head
public class ChallengeTest {

    @BeforeClass
    public static void server() {
        // Runs once for the class, before any test logs in, so every test's requests reach the
        // same backend.
        Phone.server();
    }

    /**
     * Set only while play runs a game and cleared at its end, so a non-null value after a test
     * means the game was left open by a failed step.
     */
    private ActivityController<GameBrainGravitationActivity> game;

    /** The game screen has finished: the phone destroys it, which lets go of the headband. */
    @After
    public void destroyGame() {
        // Null when the test never reached play or play finished and already destroyed the screen,
        // so the screen is never destroyed twice.
        if (game != null) {
            game.pause().stop().destroy();
        }
    }

    /** Logs in and opens the challenge market from the menu's tile. */
    private static HealthyStockMarketActivity market(String phone) {
        // each account on a phone of its own: nobody is signed in on it yet
        RuntimeEnvironment.getApplication().getSharedPreferences("zen_sp", 0).edit().clear().commit();
        // The headband name is passed on to MenuTest.login, which pairs a device under that name
        // before the menu opens.
        MenuActivity menu = MenuTest.login(phone, "YFHT-1000");
        ZenApplication.app.initUM();
        Utils.init(ZenApplication.app);
        // The tile at position 4 is tapped only after the menu's market status has reached 1.
        Phone.waitFor(() -> menu.healthMarketStatus == 1);
        MenuTest.tapItem(menu.binding.rvMode, 4);
        Intent intent = MenuTest.next(menu);
        assertEquals(HealthyStockMarketActivity.class.getName(), intent.getComponent().getClassName());
        return Phone.start(intent);
    }

    /** The fragment that the bottom bar shows. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(HealthyStockMarketActivity market) {
        // Looked up on each call: the host's child fragment manager swaps the primary fragment
        // when the bottom bar changes page.
        NavHostFragment host = (NavHostFragment) market.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        Phone.waitFor(() -> host.getChildFragmentManager().getPrimaryNavigationFragment() != null);
        // The cast is unchecked, so a caller asking for the wrong page type fails with a
        // ClassCastException where the result is assigned, not here.
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View dialogView(int id) {
        // All three checks are needed: a dialog from an earlier step may still be the latest one,
        // so the wait also demands that it is showing and holds this view.
        Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Plays the game that the screen started, on the headband's data, to its end; the result's words. */
    private String play(Intent intent) {
        assertEquals(GameBrainGravitationActivity.class.getName(), intent.getComponent().getClassName());
        // Built here rather than by Phone.start so the controller can be kept in game and torn
        // down step by step.
        game = Robolectric.buildActivity(GameBrainGravitationActivity.class, intent).setup();
        GameBrainGravitationActivity screen = game.get();
        Phone.waitFor(() -> screen.deviceConnected);
        Phone.tap(screen.binding.nextButton);
        screen.binding.waveView.surfaceCreated(screen.binding.waveView.getHolder()); // the phone shows the wave's surface
        // The second tap is made only once the button shows the text that follows the first, so it
        // starts the game instead of repeating the first step.
        Phone.waitFor(() -> "接触良好，点击开始对局".equals(screen.binding.nextButton.getText().toString()));
        Phone.tap(screen.binding.nextButton);
        // At least three samples must have arrived before the clock is run on, or the game would
        // end with little or no data.
        Phone.waitFor(() -> screen.myValues.size() >= 3); // three seconds of Sli from the socket service
        // Moves the main looper's clock forward by the whole game length at once, so the game
        // timer fires without the test waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameBrainGravitationActivity.GAME_MILLIS));
        String result = ((TextView) dialogView(R.id.tv_dialog_appraise)).getText().toString();
        Phone.tap(dialogView(R.id.tv_return_challenge));
        assertTrue(screen.isFinishing());
        // Torn down here and the field cleared, so destroyGame, which runs after every test, finds
        // null and does nothing more.
        game.pause().stop().destroy();
        game = null;
        return result;
    }

    @Test
    public void aChallengeIsCreatedTakenPlayedAndSettled() {
        // The owner has a soul record of an earlier game (seed); the challenge is played against it.
        HealthyStockMarketActivity owner = market("13800000090");
        Phone.tap(owner.findViewById(R.id.navigation_my));
        MyChallengeFragment mine = shown(owner);
        Phone.waitFor(() -> mine.binding.creditsText.getText().toString().equals("投资积分1000"));
        Phone.tap(mine.binding.createCard);
        Intent intent = MenuTest.next(owner);
        assertEquals(CreateChallengeActivity.class.getName(), intent.getComponent().getClassName());
        CreateChallengeActivity create = Phone.start(intent);
        Phone.waitFor(() -> "1000".equals(create.binding.etChallengeTotalIntegral.getText().toString()));
        // Worked number: with the 1000 credits shown on the page, the default stake is 1000 / 10 =
        // 100.
        assertEquals("100", create.binding.etCreateChallengeIntegral.getText().toString()); // a tenth of the credits
        Phone.tap(create.binding.tvConfirm);
        Phone.tap(dialogView(R.id.tv_positive));
        // Waiting for the create screen to finish means the server has taken the new challenge
        // before a second account looks for it.
        Phone.waitFor(create::isFinishing);

        // The challenger finds it among the challenges with stakes of up to 60 credits.
        HealthyStockMarketActivity challenger = market("13800000091");
        HealthyStockMarketFragment list = shown(challenger);
        // Two challenges are listed before filtering; the range filter below must cut this to one.
        Phone.waitFor(() -> list.gamblingAdapter.getData().size() == 2);
        // The filter bar is a list too; the range control sits at adapter position 2 and is tapped
        // only once that row is laid out.
        Phone.waitFor(() -> list.binding.challengeFilterList.findViewHolderForAdapterPosition(2) != null);
        Phone.tap(list.binding.challengeFilterList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_challenge_filter)); // 积分范围
        View popup = challenger.getWindow().getDecorView();
        ((TextView) popup.findViewById(R.id.tv_popup_min)).setText("0");
        ((TextView) popup.findViewById(R.id.tv_popup_max)).setText("60");
        Phone.tap(popup.findViewById(R.id.tv_challenge_search_confirm));
        // canSort is also awaited, so later steps act on the filtered list, not on the two-row
        // list still on screen.
        Phone.waitFor(() -> list.gamblingAdapter.getData().size() == 1 && list.canSort);
        assertEquals("刘洋", list.gamblingAdapter.getData().get(0).getName());
        // The stake of 50 lies inside the 0 to 60 range, which is why this challenge, and not the
        // other, survives the filter.
        assertEquals(50, list.gamblingAdapter.getData().get(0).getLimit_winlost());

        MenuTest.tapItem(list.binding.challengePkList, 0);
        Phone.tap(dialogView(R.id.tv_challenge_confirm)); // 在线挑战
        String result = play(MenuTest.next(challenger));
        // The game's outcome is not fixed in advance; the test accepts either result and checks
        // later values against whichever one occurred.
        boolean won = result.equals("挑战成功");
        assertTrue(won || result.equals("挑战失败"));

        // The stake moved: the winner has 50 more exchangeable credits, the loser 50 fewer credits.
        Phone.tap(challenger.findViewById(R.id.navigation_my));
        MyChallengeFragment challengerPage = shown(challenger);
        // Worked numbers: the two outcomes lead to 800 or 750 credits and to 250 or 200
        // exchangeable credits, each pair differing by the stake of 50.
        Phone.waitFor(() -> challengerPage.binding.creditsText.getText().toString().equals(won ? "投资积分800" : "投资积分750"));
        assertTrue(challengerPage.binding.exchangeableCreditsText.getText().toString().endsWith(won ? "250" : "200"));

        Phone.tap(challenger.findViewById(R.id.navigation_fire));
        FireLogFragment log = shown(challenger);
        // One log entry: the challenger's only game, the one just played.
        Phone.waitFor(() -> log.logAdapter.getData().size() == 1);
        assertEquals("刘洋", log.logAdapter.getData().get(0).getHisdto().get(0).getGame_name());
        assertEquals(won ? "胜利" : "失败", log.logAdapter.getData().get(0).getHisdto().get(0).getGame_result());

        Phone.tap(challenger.findViewById(R.id.navigation_top));
        TopFragment top = shown(challenger);
        // The rankings page's own child fragments are attached after it is shown, so the wait
        // comes before the lookup below.
        Phone.waitFor(() -> top.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TopRankingFragment));
        TopRankingFragment players = (TopRankingFragment) top.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TopRankingFragment).findFirst().get(); // 玩家排行
        Phone.waitFor(() -> players.binding.nameText.getText().toString().equals("陈晨"));
        // The owner's name that the filtered challenge showed must appear among the ranked players
        // once the game is counted.
        Phone.waitFor(() -> players.playerAdapter.getData().stream().anyMatch(p -> p.getName().equals("刘洋")));
    }

    @Test
    public void aStakeLargerThanTheCreditsIsRefused() {
        HealthyStockMarketActivity market = market("13800000092");
        HealthyStockMarketFragment list = shown(market);
        // canSort is awaited with the row so the position found below stays valid while the list
        // settles.
        Phone.waitFor(() -> list.gamblingAdapter.getData().stream().anyMatch(g -> g.getUid() == 10093) && list.canSort);
        // The scan cannot run past the end: the wait above has already seen a row with this uid.
        int row = 0;
        while (list.gamblingAdapter.getData().get(row).getUid() != 10093) row++;
        // the challenge is for women, and she is one
        assertEquals("挑战", MenuTest.text(list.binding.challengePkList, row, R.id.tv_challenge_pk_start));
        // Tapping the row opens a dialog instead of a game, since the stake exceeds the account's
        // credits.
        MenuTest.tapItem(list.binding.challengePkList, row);
        TextView hint = (TextView) dialogView(R.id.tv_dialog_hint);
        assertEquals("您的健康积分不满足最低挑战条件，是否前往充值？", hint.getText().toString());
    }

    @Test
    public void anOwnerBlocksAPlayerOfItsChallengeAndUnblocksIt() {
        HealthyStockMarketActivity market = market("13800000093");
        Phone.tap(market.findViewById(R.id.navigation_my));
        MyChallengeFragment mine = shown(market);
        // The account owns exactly one challenge; its history holds the games played against it.
        Phone.waitFor(() -> mine.adapter.getData().size() == 1);
        // the challenge's games, from the history of the account's challenges
        Phone.tap(mine.binding.historyLayout);
        View decor = market.getWindow().getDecorView();
        RecyclerView limits = decor.findViewById(R.id.rv_history_challenge);
        Phone.waitFor(() -> limits.findViewHolderForAdapterPosition(0) != null);
        // The first row of the history list opens the record screen of that challenge's games.
        Phone.tap(limits.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_rv_history));
        Intent intent = MenuTest.next(market);
        assertEquals(HistoryChallengeRecordActivity.class.getName(), intent.getComponent().getClassName());
        HistoryChallengeRecordActivity history = Phone.start(intent);
        RecyclerView games = history.binding.challengeLogList;
        Phone.waitFor(() -> games.findViewHolderForAdapterPosition(0) != null);
        assertEquals("郑丽", history.adapter.getData().get(0).getGame_name());
        // The row's more icon opens a menu whose block item is then found through the window's
        // decor view.
        Phone.tap(games.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rv_mychallenge_more));
        Phone.tap(history.getWindow().getDecorView().findViewById(R.id.ll_mychallenge_log_more));
        Phone.tap(dialogView(R.id.tv_challenge_confirm)); // 确定屏蔽
        // The toast is awaited before leaving, so the block is stored before the blocked list is
        // loaded.
        Phone.waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast()));

        // Tapping this counter on the account's page opens the blocked-players screen.
        Phone.tap(mine.binding.fireTotalText);
        intent = MenuTest.next(market);
        assertEquals(ShieldPlayerActivity.class.getName(), intent.getComponent().getClassName());
        ShieldPlayerActivity shield = Phone.start(intent);
        // Exactly one blocked player: the one blocked just above.
        Phone.waitFor(() -> shield.adapter.getData().size() == 1);
        assertEquals("郑丽", shield.adapter.getData().get(0).getPb_name());
        RecyclerView rows = shield.binding.rvShieldPlayer;
        Phone.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        Phone.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_rv_shield_player));
        Phone.tap(shield.getWindow().getDecorView().findViewById(R.id.ll_shield_player_cancel));
        Phone.tap(dialogView(R.id.tv_challenge_confirm)); // 取消屏蔽
        // An empty list after the confirm shows the unblock reached the server and the screen
        // reloaded.
        Phone.waitFor(() -> shield.adapter.getData().isEmpty());
    }
}
