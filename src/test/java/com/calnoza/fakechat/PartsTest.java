/*
 * Covers the billing classes in app.billing and each ad network through the screen that loads it.
 * It also covers ConfirmDialog and GoogleAdActivity built directly. Every test starts unpaid, and
 * idle drains the main looper after each asynchronous step.
 */
package com.calnoza.fakechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.calnoza.fakechat.caller.CallerActivity;
import com.calnoza.fakechat.helper.AdManager;
import com.dalvirio.adbiz.activity.GoogleAdActivity;
import com.dalvirio.basebiz.dialog.ConfirmDialog;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdView;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.listeners.InterstitialAdEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.InMobiHelper;
import app.billing.BillingClientHolder;
import app.billing.PurchaseUtil;
import app.billing.SubscriptionUtil;

/** app.billing, ads through their callers, ConfirmDialog and GoogleAdActivity. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    @Before
    @After
    public void unpaid() {
        BillingClient.setTestPurchaseAnswer(false);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void billingChecksSubscribesPurchasesAndAcknowledges() throws Exception {
        MainActivity main = AppLauncher.startMain();
        List<Object> results = new ArrayList<>();
        // Both callbacks append to one list, so the expected list below also checks the order of
        // the answers.
        SubscriptionUtil.subscribe(main, "", results::add);
        SubscriptionUtil.checkSubscriptionState(main, results::add);
        // Unpaid so far: the subscribe call answers false and the state check answers 2.
        idle();

        // From here the stub answers paid: subscribe and purchase each add true, and the state
        // check now gives 1.
        BillingClient.setTestPurchaseAnswer(true);
        SubscriptionUtil.subscribe(main, "faketextmessage_vip_3month", results::add);
        idle();
        PurchaseUtil.purchase(main, "faketextmessage_premium", results::add);
        idle();
        SubscriptionUtil.checkSubscriptionState(main, results::add);
        idle();
        assertEquals(Arrays.asList(false, 2, true, true, 1), results);
        BillingClient client = BillingClientHolder.getInstance(main).getBillingClient();
        for (String type : new String[]{BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP}) {
            // Whatever was bought first of each type must come back acknowledged; its sku labels a
            // failed check.
            Purchase bought = client.queryPurchases(type).getPurchasesList().get(0);
            assertTrue(bought.getSku(), bought.isAcknowledged());
        }
    }

    @Test
    public void adsLoadThroughTheirCallers() throws Exception {
        MainActivity main = AppLauncher.startMain();
        // AdMob banner of the chat tab (helper.AdManager over app.ads.AdHelper).
        FrameLayout container = main.findViewById(R.id.fl_ad_banner);
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(1, banner.getChildCount());
        // Loaded again into the same container, the banner keeps its one AdView.
        AdManager.showAdmobBanner(container);
        idle();
        assertEquals(1, container.getChildCount());
        assertSame(banner, container.getChildAt(0));

        // Unity, set going by MainActivity: its banner in the WhatsApp chat screen.
        ((ViewGroup) main.findViewById(R.id.ll_menu_list)).findViewWithTag(1).performClick();
        Activity list = AppLauncher.next(main);
        ((ViewGroup) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Reaching the chat screen loads its Unity banner, because MainActivity initialized Unity
        // at startup.
        Activity chat = AppLauncher.next(list);
        assertEquals(1, ((ViewGroup) chat.findViewById(R.id.fl_ad_banner)).getChildCount());

        // InMobi interstitial load (no caller in the app) reports success.
        boolean[] loaded = {false};
        // The listener fires once the load completes, which needs the idle below.
        new InMobiHelper(1L).loadInterstitial(main, new InterstitialAdEventListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad, AdMetaInfo info) {
                loaded[0] = true;
            }
        });
        idle();
        assertTrue(loaded[0]);

        // CallerActivity's back shows its interstitial (ads.AdManager) and closes.
        main.findViewById(R.id.row_caller).performClick();
        Activity caller = AppLauncher.next(main);
        assertEquals(CallerActivity.class, caller.getClass());
        // Back first shows the interstitial, then finishes the activity.
        caller.findViewById(R.id.iv_back).performClick();
        idle();
        assertTrue(caller.isFinishing());
    }

    @Test
    public void confirmDialogOkAndCancelDismissIt() throws Exception {
        MainActivity main = AppLauncher.startMain();
        // Each button gets its own fresh dialog under the same tag.
        for (int button : new int[]{R.id.tv_ok, R.id.tv_cancel}) {
            ConfirmDialog dialog = new ConfirmDialog();
            dialog.show(main.getSupportFragmentManager(), "confirm");
            // show commits later, so the looper must be idled before the view exists.
            idle();
            View view = dialog.getView();
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(View.VISIBLE, view.findViewById(R.id.tv_title).getVisibility());
            assertEquals(View.VISIBLE, view.findViewById(R.id.tv_content).getVisibility());
            view.findViewById(button).performClick();
            idle();
            // A null lookup means the click both dismissed the dialog and removed its fragment.
            assertNull(main.getSupportFragmentManager().findFragmentByTag("confirm"));
        }
    }

    @Test
    public void googleAdActivityShowsBannerAndNativeAd() throws Exception {
        // Built directly, without the launcher, since no screen in the app opens it.
        Activity ads = Robolectric.buildActivity(GoogleAdActivity.class).setup().get();
        idle();
        ViewGroup banner = ads.findViewById(R.id.rl_banner);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(1, ((ViewGroup) banner.getChildAt(0)).getChildCount());
        ViewGroup nativeAd = ads.findViewById(R.id.rl_native_ad);
        assertTrue(nativeAd.getChildAt(0) instanceof TemplateView);
    }
}
