/*
 * Tests EditorActivity's billing, interstitial ad and in-app review flows. u4.c_2 holds the
 * purchases, response codes and acknowledged tokens that the activity sees, and it is reset after
 * every test. The shadows from EditorTestVideo replace the media extractor and the review manager
 * factory; the review package is instrumented so its classes can be shadowed. Each test seeds the
 * app start counter in preferences, and that counter decides whether an ad or a review flow
 * appears.
 */
package com.lorrato.storycutter.slicer.splitter.forinstagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {EditorTestVideo.ShadowTimedExtractor.class, EditorTestVideo.ShadowReviewManagerFactory.class},
        instrumentedPackages = "com.google.android.play.core.review")
public class EditorPurchaseTest {

    // u4.c_2 is static, so purchases and response codes would otherwise carry over into the next
    // test.
    @After
    public void reset() {
        u4.c_2.reset();
    }

    // Every purchase is built unacknowledged, so a PURCHASED one must be acknowledged by the
    // activity with its token.
    private static Purchase purchase(String token, int state) throws Exception {
        return new Purchase("{\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + ",\"acknowledged\":false}");
    }

    private static EditorActivity open(int starts) {
        // commit() writes the counter at once, before the activity reads it during creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE).edit()
                .putInt("showAdsThresholdCounter", starts).commit();
        // 31.5 s is enough for a split to happen when done is pressed.
        EditorTestVideo.describe(31_500, "1280");
        return EditorTestVideo.open().get();
    }

    @Test
    public void aPurchaseUnlocksAndIsAcknowledgedWithItsToken() throws Exception {
        u4.c_2.addPurchase("subs", purchase("token-1", Purchase.PurchaseState.PURCHASED));
        EditorActivity activity = open(0);
        assertTrue(activity.isPurchased);
        assertEquals(List.of("token-1"), u4.c_2.acknowledgedTokens);
    }

    @Test
    public void aPendingPurchaseOnlyShowsItsToast() throws Exception {
        u4.c_2.addPurchase("inapp", purchase("token-2", Purchase.PurchaseState.PENDING));
        EditorActivity activity = open(0);
        assertFalse(activity.isPurchased);
        assertEquals("Pending Purchase, we will let you know once the purchase is complete.", ShadowToast.getTextOfLatestToast());
        assertTrue(u4.c_2.acknowledgedTokens.isEmpty());
    }

    @Test
    public void aFailedAcknowledgementIsRecordedWithItsCode() throws Exception {
        // A non-zero acknowledge code must end up as a Crashlytics error whose message carries the
        // code.
        u4.c_2.acknowledgeResponseCode = 6;
        u4.c_2.addPurchase("inapp", purchase("token-3", Purchase.PurchaseState.PURCHASED));
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().recorded;
        int reported = recorded.size();
        open(0);
        assertEquals("Failed to acknowledge purchase. code: 6", recorded.get(reported).getMessage());
    }

    @Test
    public void aDisconnectedStoreShowsItsToast() {
        // A query response code of -1 must produce the disconnected-store toast and leave the
        // activity unpurchased.
        u4.c_2.queryResponseCode = -1;
        EditorActivity activity = open(0);
        assertEquals("Play Store service is disconnected, please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPurchased);
    }

    @Test
    public void fromTheFirstStartAnInterstitialShowsBeforeTheSplit() throws Exception {
        // With the counter at 1, an interstitial loads in the background; done shows it once, and
        // the split still goes on to the next screen.
        EditorActivity activity = open(1);
        EditorTestVideo.await(() -> activity.interstitialAd != null);
        shadowOf(activity).clickMenuItem(R.id.done_item);
        assertEquals(1, activity.interstitialAd.shownCount);
        EditorTestVideo.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isInterstitialShown);
    }

    @Test
    public void aPurchaseSkipsTheInterstitial() throws Exception {
        // The ad still loads, but a purchase means done must never show it.
        u4.c_2.addPurchase("inapp", purchase("token-4", Purchase.PurchaseState.PURCHASED));
        EditorActivity activity = open(1);
        EditorTestVideo.await(() -> activity.interstitialAd != null);
        shadowOf(activity).clickMenuItem(R.id.done_item);
        assertEquals(0, activity.interstitialAd.shownCount);
    }

    @Test
    public void fromTheThirdStartTheReviewFlowRunsAndIsLogged() {
        // A start count of 2 logs nothing; a count of 3 runs the review flow and logs exactly one
        // user_rating event.
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        int logged = events.size();
        open(2);
        assertEquals(logged, events.size());
        open(3);
        assertEquals(logged + 1, events.size());
        assertEquals("user_rating", events.get(logged).first);
    }
}
