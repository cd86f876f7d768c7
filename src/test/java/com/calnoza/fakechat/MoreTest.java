/*
 * Opens the More tab and checks where each of its rows leads, mostly by reading the intent each
 * tap starts instead of opening that screen. The billing stub's test answer is set to unpaid
 * around every test, so purchase state cannot leak from one test into the next.
 */
package com.calnoza.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.calnoza.fakechat.common.WebActivity;
import com.calnoza.fakechat.helper.SubscriptionUtil;
import com.calnoza.fakechat.more.SubImplActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The More tab rows (buying premium is recorded) and WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @Before
    @After
    public void unpaid() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    private static MainActivity openMore() throws Exception {
        MainActivity main = AppLauncher.startMain();
        main.findViewById(R.id.tab_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns null when the tap started nothing.
     */
    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Share and mail rows wrap their real intent in a chooser, which is unwrapped here.
     */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void moreRowsStartMailStoreWebShareAndPlans() throws Exception {
        MainActivity main = openMore();
        // One child means the ad view was filled when the tab opened.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());

        Intent mail = chosen(tap(main, R.id.ll_feedback));
        assertEquals("message/rfc822", mail.getType());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // A device with the Play Store: rate and the other apps open its listings.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Listing");
        // A store activity that accepts market links lets these rows resolve to the store package.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(store, market);
        int[] rows = {R.id.ll_good, R.id.ll_fakechat_app, R.id.ll_broken_screen};
        // Same order as rows: each row opens the listing of the package at its index.
        String[] apps = {"com.calnoza.fakechat", "com.itools.fakevideocall", "com.itools.brokenscreen"};
        for (int i = 0; i < rows.length; i++) {
            Intent listing = tap(main, rows[i]);
            assertEquals("market://details?id=" + apps[i], listing.getDataString());
            assertEquals("com.android.vending", listing.getPackage());
        }

        Intent terms = tap(main, R.id.ll_use);
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(main.getString(R.string.terms_of_use), terms.getStringExtra("title"));
        assertEquals("https://pages.example/terms", terms.getStringExtra("url"));

        Intent share = chosen(tap(main, R.id.ll_share));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.calnoza.fakechat"));

        // The last row opens the plan screen by class name.
        assertEquals(SubImplActivity.class.getName(), tap(main, R.id.ll_try_pro).getComponent().getClassName());
    }

    @Test
    public void policyRowShowsTitleAndLoadsUrlInWebView() throws Exception {
        MainActivity main = openMore();
        main.findViewById(R.id.ll_policy).performClick();
        // Unlike the rows above, this row is followed into a real WebActivity, so its title bar
        // and web view can be checked.
        Activity web = AppLauncher.next(main);
        assertEquals(main.getString(R.string.policy), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = web.findViewById(R.id.web_view);
        assertEquals("https://pages.example/policy", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void buyPremiumIsRecordedForTheGates() throws Exception {
        MainActivity main = openMore();
        tap(main, R.id.ll_buy);
        // While unpaid, the purchase fails and the app still needs a purchase.
        assertEquals("Purchase Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(SubscriptionUtil.needsPurchase());

        // With the stub now answering paid, the same tap records the premium item.
        BillingClient.setTestPurchaseAnswer(true);
        tap(main, R.id.ll_buy);
        assertEquals("Purchase Success", ShadowToast.getTextOfLatestToast());
        assertTrue(SubscriptionUtil.isPurchased("faketextmessage_premium"));
        assertFalse(SubscriptionUtil.needsPurchase());
    }
}
