/*
 * Builds the "more" tab: a title bar without a back button, a banner ad, and rows that open web
 * pages, an email or share chooser, store pages, the subscription screen or a one-time purchase.
 * onCreate creates the title bar and message helpers. onCreateView inflates the layout through the
 * title bar helper, binds the rows with ButterKnife and sends each row's tap to onClick, which
 * dispatches on the view id. Store pages go through openStoreListing, which tries the store app
 * first and falls back to a web link.
 */
package com.calnoza.fakechat.more;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.billing.PurchaseUtil;
import app.billing.ResultCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.MessageHelper;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.ActivityNavigator;

public class MoreFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.ll_use)
    LinearLayout llUse;
    @BindView(R.id.ll_policy)
    LinearLayout llPolicy;
    @BindView(R.id.ll_interpreter)
    LinearLayout llInterpreter;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_try_pro)
    LinearLayout llTryPro;
    @BindView(R.id.adView)
    AdView adView;
    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.ll_fakechat_app)
    LinearLayout llFakechatApp;
    @BindView(R.id.ll_broken_screen)
    LinearLayout llBrokenScreen;
    /**
     * Shows the toast with the purchase result; created in onCreate.
     */
    private MessageHelper dialogHelper;

    /**
     * Owns the inflated layout and the title bar views; onCreateView uses it at once, so it has to
     * exist before then.
     */
    private TitleBarHelper titleBar;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A new ad request is built and loaded on every resume, so the banner reloads each time
        // the tab comes back; adView is already bound because onCreateView runs before onResume.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The helpers are created here because onCreateView calls titleBar immediately, and the
        // fragment lifecycle always runs onCreate first.
        titleBar = new TitleBarHelper();
        dialogHelper = new MessageHelper();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_feedback) {
            sendFeedbackEmail();
        } else if (id == R.id.ll_good) {
            // getActivity() is null once the fragment is detached, so the rating tap is then
            // skipped; otherwise it opens the store page for this app's own package.
            Activity activity = getActivity();
            if (activity != null) {
                openStoreListing(activity.getPackageName());
            }
        } else if (id == R.id.ll_use) {
            ActivityNavigator.openWebPage(getActivity(), getString(R.string.terms_of_use), "https://pages.example/terms");
        } else if (id == R.id.ll_policy) {
            ActivityNavigator.openWebPage(getActivity(), getString(R.string.policy), "https://pages.example/policy");
        } else if (id == R.id.ll_share) {
            shareApp();
        } else if (id == R.id.ll_try_pro) {
            ActivityNavigator.openSubImpl(getActivity());
        } else if (id == R.id.ll_buy) {
            PurchaseUtil.purchase(getActivity(), "faketextmessage_premium", new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean isSuccess) {

                    // The result is saved before the helper check, so the purchase state is stored
                    // even when no toast can be shown.
                    com.calnoza.fakechat.helper.SubscriptionUtil.setPurchased("faketextmessage_premium", isSuccess);
                    if (dialogHelper == null) {
                        return;
                    }

                    dialogHelper.showToast(isSuccess ? "Purchase Success" : "Purchase Failed");
                }
            });
        } else if (id == R.id.ll_fakechat_app) {
            // Fixed package names open the store pages of other apps.
            openStoreListing("com.itools.fakevideocall");

        } else if (id == R.id.ll_broken_screen) {
            openStoreListing("com.itools.brokenscreen");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title bar helper inflates fragment_more and returns the whole view, so ButterKnife
        // binds against that view and not against the inflater.
        View view = titleBar.createFragmentView(R.layout.fragment_more, this);
        // INVISIBLE rather than GONE hides the back button but keeps its space in the bar.
        titleBar.getBackButton().setVisibility(View.INVISIBLE);
        titleBar.getTitleText().setText(getString(R.string.more));
        // Binding has to come before the listener calls below, because every @BindView field is
        // null until then.
        ButterKnife.bind(this, view);

        llFeedback.setOnClickListener(this);
        llGood.setOnClickListener(this);
        llUse.setOnClickListener(this);
        llPolicy.setOnClickListener(this);
        llInterpreter.setOnClickListener(this);
        llShare.setOnClickListener(this);
        llTryPro.setOnClickListener(this);
        llBuy.setOnClickListener(this);
        llBrokenScreen.setOnClickListener(this);
        llFakechatApp.setOnClickListener(this);

        addTitleBarButton();

        return view;
    }

    private void addTitleBarButton() {
        // With a null parent, layout params from the root of v_title_right are not applied; the
        // title bar helper places the view.
        View rightView = LayoutInflater.from(getContext()).inflate(R.layout.v_title_right, null);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubImplActivity.start(MoreFragment.this.getActivity());
            }
        });
        // The button is wired to the subscription screen but stays hidden, so it takes up space in
        // the title bar without being shown.
        rightView.setVisibility(View.INVISIBLE);
        titleBar.setRightView(rightView);
    }

    private void sendFeedbackEmail() {

        // message/rfc822 limits the chooser to apps that handle email; the recipient, subject and
        // body are fixed strings.
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("message/rfc822");
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, "您的建议");
        mailIntent.putExtra(Intent.EXTRA_TEXT, "我们很希望能得到您的建议！！！");
        // createChooser shows the app picker every time instead of using a saved default app.
        startActivity(Intent.createChooser(mailIntent, "Select email application."));
    }

    private void shareApp() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        intent.putExtra(Intent.EXTRA_TEXT,
                "Try out this awsome app Fake Text Message."
                        + "Fake text messages with celebrity to prank your friends!"
                        + "Chick URL to download:"
                        + "https://play.google.com/store/apps/details?id=com.calnoza.fakechat");

        // Plain-text share through a chooser, so any app that accepts text/plain can send the
        // store link.
        startActivity(Intent.createChooser(intent, "分享"));
    }

    private void openStoreListing(String packageName) {
        // A null or empty package name opens nothing.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW);
            playStoreIntent.setData(Uri.parse("market://details?id=" + packageName));
            // Pinning the intent to the store package makes resolveActivity return null when that
            // app is not installed, which selects the web fallback below.
            playStoreIntent.setPackage("com.android.vending");
            ComponentName storeName = playStoreIntent.resolveActivity(getActivity().getPackageManager());
            if (storeName != null) {
                startActivity(playStoreIntent);
            } else {
                // We found no direct link to store, so try normal Web link
                Intent webLinkIntent = new Intent(Intent.ACTION_VIEW);

                webLinkIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                        + packageName));
                // If no browser resolves the web link either, the tap does nothing.
                if (webLinkIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(webLinkIntent);
                }
            }

        } catch (ActivityNotFoundException e) {
            // startActivity can still throw if no activity handles the intent at launch; the error
            // is only logged and the tap has no effect.
            Log.e(MoreFragment.class.getSimpleName(), "GoogleMarket Intent not found");
        }
    }
}
