/*
 * Checks the launch path: what the splash screen stores and requests, how the purchase flag
 * follows the purchases the billing client reports, and the taps that lead from dashboard to
 * category to frame editor. Interstitial requests are counted as log entries under the "Ads" tag.
 * The category screen's interstitial rule is checked against stored values of the pr2 counter in
 * the count2 preferences. Purchases recorded with BillingClient are cleared after every test, so
 * none carries over to the next.
 */
package com.bratero.photoframesapp.Activities;

import static com.bratero.photoframesapp.Activities.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bratero.photoframesapp.Ads.AppControllerZ;
import com.bratero.photoframesapp.R;
import com.bratero.photoframesapp.Utils.SharedPreferenceManager;
import com.bratero.photoframesapp.Wait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void emptyTheStore() {
        BillingClient.clearPurchases();
    }

    /**
     * The purchase flag is stored in a preferences file named after the same key it is stored
     * under.
     */
    private SharedPreferences purchasePrefs() {
        return context.getSharedPreferences(AppControllerZ.IN_APP_PURCHASE_KEY, Context.MODE_PRIVATE);
    }

    /**
     * ShadowLog keeps every entry logged so far in the test, so a test that opens several screens
     * clears it before each count.
     */
    private static int interstitialRequests() {
        return ShadowLog.getLogsForTag("Ads").size();
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void splashStaysUnpaidCountsTheLaunchAndStartsTheDashboard() {
        new SharedPreferenceManager(context, "count2").setIntValue("pr2", 5);
        // The splash is only created here, so a listener can be attached to its scaleDown
        // animation before start and resume run it.
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).create();
        SplashScreen splash = controller.get();
        List<Animator> pulses = new ArrayList<>();
        splash.scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                pulses.add(animation);
            }
        });
        controller.start().postCreate(null).resume().visible();
        Wait.settle();
        // Exactly one scaleDown start is expected once work has settled.
        assertEquals(1, pulses.size());

        assertFalse(AppControllerZ.isInAppPurchased);
        // Reading with a default of true means this passes only if false was actually written.
        assertFalse(purchasePrefs().getBoolean(AppControllerZ.IN_APP_PURCHASE_KEY, true));
        // With no purchase, the splash makes one interstitial request and keeps ll_view and the ad
        // template hidden. It also resets pr2 from 5 to 0 and records this launch as 1 in
        // data_saving.
        assertEquals(1, interstitialRequests());
        assertEquals(View.GONE, splash.findViewById(R.id.ll_view).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.ad_template_sm).getVisibility());
        assertEquals(0, new SharedPreferenceManager(context, "count2").getIntValue("pr2", -1));
        assertEquals(1, context.getSharedPreferences("data_saving", Context.MODE_PRIVATE).getInt(SplashScreen.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, 0));

        splash.startBtn.performClick();
        assertEquals(DashboardActivity.class.getName(), started(splash).getComponent().getClassName());

        // A second launch raises the same counter to 2, so each launch adds one.
        open(SplashScreen.class, new Intent());
        assertEquals(2, context.getSharedPreferences("data_saving", Context.MODE_PRIVATE).getInt(SplashScreen.COUNTER_FOR_FIRST_TIME_RATINGS_DIALOG, 0));
    }

    @Test
    public void offlineTheStartButtonShowsWithoutAnAd() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline. The start button must still show,
        // and no interstitial is asked for.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashScreen splash = open(SplashScreen.class, new Intent());
        assertEquals(View.VISIBLE, splash.startBtn.getVisibility());
        assertEquals(0, interstitialRequests());
    }

    @Test
    public void onlyAReportedPurchaseSetsTheFlagAndAnEmptyStoreClearsIt() {
        // A PURCHASED record for PRODUCT_ID turns the static flag on and stores true at the next
        // splash launch.
        BillingClient.recordPurchase(new Purchase(AppControllerZ.PRODUCT_ID, Purchase.PurchaseState.PURCHASED));
        open(SplashScreen.class, new Intent());
        assertTrue(AppControllerZ.isInAppPurchased);
        assertTrue(purchasePrefs().getBoolean(AppControllerZ.IN_APP_PURCHASE_KEY, false));

        SplashScreen again = open(SplashScreen.class, new Intent());
        // With the purchase in place, the small ad template is expected to be visible on the next
        // launch.
        assertEquals(View.VISIBLE, again.findViewById(R.id.ad_template_sm).getVisibility());

        // Once the store reports nothing, the next launch clears both the flag and the stored
        // value. A PENDING purchase does not set them again.
        BillingClient.clearPurchases();
        open(SplashScreen.class, new Intent());
        assertFalse(AppControllerZ.isInAppPurchased);
        assertFalse(purchasePrefs().getBoolean(AppControllerZ.IN_APP_PURCHASE_KEY, true));

        BillingClient.recordPurchase(new Purchase(AppControllerZ.PRODUCT_ID, Purchase.PurchaseState.PENDING));
        open(SplashScreen.class, new Intent());
        assertFalse(AppControllerZ.isInAppPurchased);
    }

    @Test
    public void dashboardOpensACategoryCountingItAndFreeStyle() {
        DashboardActivity dashboard = open(DashboardActivity.class, new Intent());
        RecyclerView categories = dashboard.findViewById(R.id.rv_categories);
        // Row 1 is expected to be the Love category. Opening it passes catTitle and raises pr2
        // from 0 to 1.
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = started(dashboard);
        assertEquals(ViewCategoryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Love", intent.getStringExtra("catTitle"));
        assertEquals(1, new SharedPreferenceManager(context, "count2").getIntValue("pr2", 0));

        // The multi-frame button leads to the background picker instead of a category.
        dashboard.findViewById(R.id.multiFrameBtn).performClick();
        assertEquals(SelectBgActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void categoryShowsItsFramesBannerAndOpensTheEditor() {
        ViewCategoryActivity category = open(ViewCategoryActivity.class, new Intent().putExtra("catTitle", "Love"));
        assertEquals("Love", ((Toolbar) category.findViewById(R.id.toolbar)).getTitle().toString());
        // An unpaid user gets one banner view in the container but no interstitial, since pr2 is
        // still 0.
        assertEquals(1, ((FrameLayout) category.findViewById(R.id.ad_view_container)).getChildCount());
        assertEquals(0, interstitialRequests());

        RecyclerView frames = category.findViewById(R.id.recyclerView);
        // Frame 0 forwards its asset path, category and image gravity to the editor as extras.
        frames.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = started(category);
        assertEquals(FrameEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("file:///android_asset/frames/love_1.png", intent.getStringExtra("framePath"));
        assertEquals("Love", intent.getStringExtra("catName"));
        assertEquals("centre", intent.getStringExtra("imgGravity"));

        // An unknown category still gets an adapter, just one with no rows.
        ViewCategoryActivity unknown = open(ViewCategoryActivity.class, new Intent().putExtra("catTitle", "Nothing"));
        assertEquals(0, ((RecyclerView) unknown.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void theInterstitialRuleAsksOnPositiveMultiplesOfThreeForUnpaidUsersOnly() {
        // Each pair is a stored pr2 value and the number of interstitial requests expected when a
        // category opens: 0 and 2 give none, 3 and 6 give one.
        int[][] countsAndRequests = {{0, 0}, {2, 0}, {3, 1}, {6, 1}};
        for (int[] row : countsAndRequests) {
            ShadowLog.clear();
            new SharedPreferenceManager(context, "count2").setIntValue("pr2", row[0]);
            open(ViewCategoryActivity.class, new Intent().putExtra("catTitle", "Love"));
            assertEquals("pr2 = " + row[0], row[1], interstitialRequests());
        }
        ShadowLog.clear();
        // Setting the static flag marks the user as paid, so the screen must make no interstitial
        // request, add no banner and start no other screen.
        AppControllerZ.isInAppPurchased = true;
        ViewCategoryActivity purchased = open(ViewCategoryActivity.class, new Intent().putExtra("catTitle", "Love"));
        assertEquals(0, interstitialRequests());
        assertEquals(0, ((FrameLayout) purchased.findViewById(R.id.ad_view_container)).getChildCount());
        assertNull(started(purchased));
    }
}
