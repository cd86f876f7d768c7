/*
 * Drives the purchase and plan screens under Robolectric with a scripted billing answer, then
 * checks the toast texts, the selected card or row, and the flags SubscriptionUtil reads back.
 * Each test reaches a screen by clicking through MainActivity, or builds the screen directly, and
 * picks up each started screen with AppLauncher.next. The answer is set through a static
 * BillingClient method. unpaid() therefore resets it to false before and after every test, and
 * tests that buy set it to true first. tap() idles the main looper after each click, so posted
 * work such as toasts and selection changes has finished before the asserts run.
 */
package com.calnoza.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.chat.list.PersonListActivity;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.more.SubActivity;
import com.calnoza.fakechat.more.SubImplActivity;
import com.calnoza.fakechat.splash.SubTestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.billing.BillingClientHolder;

/** PurchaseActivity, refreshSubscription, SubImplActivity, more.SubActivity and SubTestActivity. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    /**
     * Runs both before and after each test, so a true answer set by one test never carries over
     * into the next.
     */
    @Before
    @After
    public void unpaid() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    private static void idle() {
        // Runs everything already queued on the paused main looper. Without this, posted click
        // results, toasts and delayed starts would still be pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        // Reads only the latest toast, so each check sees the result of the action tapped just
        // before it.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the Instagram row of the chat tab: the purchase screen while unpaid. */
    private static Activity tapInstagram(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(R.id.ll_menu_list)).findViewWithTag(5).performClick();
        // While unpaid, the Instagram row (tag 5) leads to the purchase screen. Once paid it leads
        // to PersonListActivity, as paidAnswerRecordsPurchasesAndOpensGates checks.
        return AppLauncher.next(main);
    }

    private static void tap(View view) {
        // Clicks and then idles, so the caller can assert on the toast or selection at once. Where
        // only the started intent is read, a plain performClick is used instead.
        view.performClick();
        idle();
    }

    @Test
    public void purchaseScreenUnpaidAnswersFailedAndStaysLocked() throws Exception {
        Activity buy = tapInstagram(AppLauncher.startMain());
        ViewGroup cards = buy.findViewById(R.id.recyclerview);
        // The purchase screen shows exactly two cards, VIP first and Premium second. Before any
        // selection, the action text and explanation are the VIP subscription ones.
        assertEquals(2, cards.getChildCount());
        assertEquals("VIP", ((TextView) cards.getChildAt(0).findViewById(R.id.tv_top)).getText().toString());
        assertEquals("Premium", ((TextView) cards.getChildAt(1).findViewById(R.id.tv_top)).getText().toString());
        assertEquals("Free Trial 3 Days", text(buy, R.id.tv_sub));
        assertEquals(buy.getString(R.string.sub_explain), text(buy, R.id.tv_explain));

        // Selecting Premium switches the action text to the one-off purchase and the explanation
        // to the purchase wording. The tv_sub tap then runs the one-off purchase, which the false
        // answer fails.
        tap(cards.getChildAt(1));
        assertTrue(cards.getChildAt(1).isSelected());
        assertEquals("One-off purchase, life time use", text(buy, R.id.tv_sub));
        assertEquals(buy.getString(R.string.purchase_explain), text(buy, R.id.tv_explain));
        tap(buy.findViewById(R.id.tv_sub));
        assertEquals("Purchase Failed", toast());

        // After going back to the VIP card, the same tv_sub tap runs the subscription flow, so the
        // toast text shows which flow ran. Neither failure clears needsPurchase.
        tap(cards.getChildAt(0));
        tap(buy.findViewById(R.id.tv_sub));
        assertEquals("Sub Failed", toast());
        assertTrue(SubscriptionUtil.needsPurchase());
    }

    @Test
    public void paidAnswerRecordsPurchasesAndOpensGates() throws Exception {
        BillingClient.setTestPurchaseAnswer(true);
        MainActivity main = AppLauncher.startMain();
        Activity buy = tapInstagram(main);
        ViewGroup cards = buy.findViewById(R.id.recyclerview);
        // With a true answer the one-off purchase alone clears needsPurchase but leaves
        // isSubscribed false, so the two flags are kept separately.
        tap(cards.getChildAt(1));
        tap(buy.findViewById(R.id.tv_sub));
        assertEquals("Purchase Success", toast());
        assertFalse(SubscriptionUtil.needsPurchase());
        assertFalse(SubscriptionUtil.isSubscribed());

        tap(cards.getChildAt(0));
        tap(buy.findViewById(R.id.tv_sub));
        assertEquals("Sub success", toast());
        assertTrue(SubscriptionUtil.isSubscribed());

        // Once paid, the same Instagram row opens the person list instead of the purchase screen.
        assertEquals(PersonListActivity.class, tapInstagram(main).getClass());
        // A subscriber's splash shows no ad and opens main after 2 s.
        Activity splash = AppLauncher.startLauncher();
        // Advances the clock by exactly the 2 s delay, so the posted start of MainActivity has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, splash.findViewById(R.id.rl_ad).getVisibility());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.fl_native_ad_container)).getChildCount());
        assertTrue(AppLauncher.next(splash) instanceof MainActivity);
    }

    @Test
    public void mainRefreshesSubscriptionFromBillingQuery() throws Exception {
        BillingClient.setTestPurchaseAnswer(true);
        // The purchase screen opens on the VIP card, so tapping tv_sub subscribes without
        // selecting a card first.
        tap(tapInstagram(AppLauncher.startMain()).findViewById(R.id.tv_sub));
        // A new MainActivity queries billing when it starts. It keeps the subscribed flag while
        // the scripted answer still lists the purchase.
        AppLauncher.startMain();
        assertTrue(SubscriptionUtil.isSubscribed());
        // The store stops listing the subscription: the next start drops the flag.
        BillingClient.setTestPurchaseAnswer(false);
        AppLauncher.startMain();
        assertFalse(SubscriptionUtil.isSubscribed());
        assertTrue(SubscriptionUtil.needsPurchase());
    }

    @Test
    public void tryProPlansStoreSubStatusThatGatesRead() throws Exception {
        MainActivity main = AppLauncher.startMain();
        // The More tab is shown first so that ll_try_pro can be found and clicked.
        tap(main.findViewById(R.id.tab_more));
        main.findViewById(R.id.ll_try_pro).performClick();
        Activity plans = AppLauncher.next(main);
        assertEquals(SubImplActivity.class, plans.getClass());
        ViewGroup rows = plans.findViewById(R.id.sc_conent);
        // SubImplActivity has three plan rows and opens on the seven-day plan text.
        assertEquals(3, rows.getChildCount());
        assertEquals(plans.getString(R.string.seven_day), text(plans, R.id.tv_sub));

        tap(rows.getChildAt(1));
        assertTrue(rows.getChildAt(1).isSelected());
        assertEquals(plans.getString(R.string.one_month), text(plans, R.id.tv_sub));
        assertEquals(plans.getString(R.string.one_tip_1), text(plans, R.id.tv_explain));
        // With the unpaid answer the tap fails and isSubscribed stays false. The second tap below,
        // after the answer is switched, succeeds on the same selected row.
        tap(plans.findViewById(R.id.tv_sub));
        assertEquals("Sub Failed", toast());
        assertFalse(SubscriptionUtil.isSubscribed());

        BillingClient.setTestPurchaseAnswer(true);
        tap(plans.findViewById(R.id.tv_sub));
        // The plan screens' success toast has two spaces and a capital S, unlike the purchase
        // screen's "Sub success". The exact string therefore shows which screen handled the tap.
        assertEquals("Sub  Success", toast());
        assertTrue(SubscriptionUtil.isSubscribed());
        assertFalse(SubscriptionUtil.needsPurchase());
    }

    @Test
    public void fourPlanScreenSubscribesToSelectedPlan() throws Exception {
        // Built directly rather than through a menu; setup() runs create, start and resume before
        // the rows are read.
        Activity plans = Robolectric.buildActivity(SubActivity.class).setup().get();
        ViewGroup rows = plans.findViewById(R.id.sc_conent);
        assertEquals(4, rows.getChildCount());
        // Of the four rows, index 2 is the one-month plan. Its explanation begins with the VIP
        // one-month agreement text.
        tap(rows.getChildAt(2));
        assertEquals(plans.getString(R.string.one_month), text(plans, R.id.tv_sub));
        assertTrue(text(plans, R.id.tv_explain).startsWith("You agree to subscribe VIP 1 month"));
        tap(plans.findViewById(R.id.tv_sub));
        assertEquals("Sub Failed", toast());

        BillingClient.setTestPurchaseAnswer(true);
        tap(plans.findViewById(R.id.tv_sub));
        assertEquals("Sub  Success", toast());
        assertTrue(SubscriptionUtil.isSubscribed());
    }

    @Test
    public void trialScreenSubscribesToTrialPlanAndCloses() throws Exception {
        MainActivity main = AppLauncher.startMain();
        BillingClient.setTestPurchaseAnswer(true);
        // start() is given MainActivity as its context, and AppLauncher.next picks up the activity
        // it launched.
        SubTestActivity.start(main);
        Activity trial = AppLauncher.next(main);
        tap(trial.findViewById(R.id.tv_sub));
        assertEquals("Sub  Success", toast());
        assertTrue(SubscriptionUtil.isSubscribed());
        // The first stored SUBS purchase carries SubImplActivity.productIds[0], which shows the
        // trial screen subscribes to that plan.
        assertEquals(SubImplActivity.productIds[0], BillingClientHolder.getInstance(main).getBillingClient()
                .queryPurchases(BillingClient.SkuType.SUBS).getPurchasesList().get(0).getSku());

        // Clicking the close icon alone is enough to finish the trial screen.
        trial.findViewById(R.id.iv_close).performClick();
        assertTrue(trial.isFinishing());
    }
}
