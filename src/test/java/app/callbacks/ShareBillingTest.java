/*
 * Checks the share screen's billing and ad flow under Robolectric. Before each test,
 * FileProvider's cached roots are cleared and a one-file share activity is opened. Tests then feed
 * purchase lists or billing responses into the callback classes directly, click the screen's
 * buttons, and check the premium flags, the pending share action, started intents, toasts, and the
 * recorded acknowledgements and crash records. Purchase objects are built from JSON that holds
 * only a token, a state and an acknowledged flag.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorrato.storycutter.slicer.splitter.forinstagram.R;
import com.lorrato.storycutter.slicer.splitter.forinstagram.VideoShareActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingResponse;

@RunWith(RobolectricTestRunner.class)
public class ShareBillingTest {
    private VideoShareActivity activity;

    @Before
    public void open() throws Exception {
        // FileProvider keeps each authority's roots for the process; every test has its own data folder.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // setAccessible is needed to read the private field. The cache is static, so get(null)
        // reads it without an instance.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "vid-1.mp4");
        Files.write(file.toPath(), new byte[]{1});
        ArrayList<String> paths = new ArrayList<>(List.of(file.getAbsolutePath()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShareActivity.class)
                .putStringArrayListExtra("splittedVideosPaths", paths)
                .putExtra("totalDurationInMS", 15_000L)
                .putExtra("segmentDurationInSeconds", 15);
        activity = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
    }

    @After
    public void reset() {
        // Tests set the acknowledgement code and queued purchases, and read the acknowledged
        // tokens, through u4.c_2 statically, so its reset runs after every test.
        u4.c_2.reset();
    }

    /**
     * The state is the numeric Purchase.PurchaseState constant. The token is put into the JSON
     * unescaped, so tokens used here must not contain quotes.
     */
    private static Purchase purchase(String token, int state, boolean acknowledged) throws Exception {
        return new Purchase("{\"purchaseToken\":\"" + token + "\",\"purchaseState\":" + state + ",\"acknowledged\":" + acknowledged + "}");
    }

    @Test
    public void aRestoredPurchaseMakesTheScreenPremiumIsAcknowledgedAndRunsThePendingShare() throws Exception {
        activity.pendingAction = PendingShareAction.MORE;
        // The pending purchase comes first and must be skipped. Only the purchased one's token,
        // "bought", is acknowledged.
        List<Purchase> purchases = List.of(purchase("pending", Purchase.PurchaseState.PENDING, false), purchase("bought", Purchase.PurchaseState.PURCHASED, false));
        new VideoShareBillingCallbacks(activity, 1).onQueryPurchasesResponse(new BillingResponse(0), purchases);

        assertTrue(activity.isPremium);
        assertTrue(activity.isPurchased);
        assertEquals(List.of("bought"), u4.c_2.acknowledgedTokens);
        assertNull(activity.pendingAction);
        // The started intent is a chooser. Its EXTRA_INTENT holds the actual send, which uses the
        // multi-file action.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void onConnectingBothKindsOfPurchaseAreQueried() throws Exception {
        u4.c_2.addPurchase("subs", purchase("monthly", Purchase.PurchaseState.PURCHASED, false));
        u4.c_2.addPurchase("inapp", purchase("lifetime", Purchase.PurchaseState.PURCHASED, false));
        // Opens a second activity after queuing one subscription and one in-app purchase, so the
        // new connection queries both types. The expected token order shows subscriptions are
        // acknowledged first.
        open();
        assertTrue(activity.isPremium);
        assertEquals(List.of("monthly", "lifetime"), u4.c_2.acknowledgedTokens);
    }

    @Test
    public void shareAllSharesForPremiumAndOtherwiseOffersPremiumWithMorePending() {
        // Without premium, the click only records MORE as pending and shows a dialog. No chooser
        // starts until isPremium is set.
        activity.binding.shareAll.performClick();
        assertEquals(PendingShareAction.MORE, activity.pendingAction);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.isPremium = true;
        activity.binding.shareAll.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    @Test
    public void afterTheInterstitialTheNextAdLoadsAndTheFlowResumesBySource() {
        AdAwareActivityCallback callback = new AdAwareActivityCallback(activity, 1);
        // Installs a ready interstitial, so the new-video click goes through the ad before the
        // gallery picker opens.
        app.coroutines.InterstitialHolder.interstitial = new interstitial.FullScreenAd();
        activity.binding.newVideo.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_PICK, shadowOf(activity).getNextStartedActivity().getAction());
        // After the ad runs, the interstitial slot holds an ad again rather than being left empty.
        assertTrue(app.coroutines.InterstitialHolder.interstitial != null);

        activity.shareSource = ShareSource.SPLITTED_VIDEOS;
        Object adapter = activity.binding.recyclerView.getAdapter();
        callback.onAdShown();
        // Compared by identity: for split videos, onAdShown must put a new adapter instance on the
        // list.
        assertTrue(adapter != activity.binding.recyclerView.getAdapter());

        callback.onAdLoadFinished();
        activity.shareSource = ShareSource.GALLERY;
        callback.onAdShown();
        // For the gallery source, onAdShown starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aFailedAcknowledgementIsRecordedWithItsCode() throws Exception {
        // With acknowledgement code 6 the purchase is not marked bought, and the recorded message
        // must end with that same 6.
        u4.c_2.acknowledgeResponseCode = 6;
        new VideoShareBillingCallbacks(activity, 1).onQueryPurchasesResponse(new BillingResponse(0), List.of(purchase("t", Purchase.PurchaseState.PURCHASED, false)));
        assertFalse(activity.isPurchased);
        List<Throwable> recorded = FirebaseCrashlytics.getInstance().recorded;
        assertEquals("Failed to acknowledge purchase. code: 6", recorded.get(recorded.size() - 1).getMessage());
    }

    @Test
    public void purchaseUpdatesToastWhenDisconnectedAndUnlockOnSuccess() throws Exception {
        // Code -1 with no purchases only shows the disconnected toast and leaves the screen
        // without premium.
        new VideoShareBillingCallbacks(activity, 0).onPurchasesUpdated(new BillingResponse(-1), Collections.emptyList());
        assertEquals("Play Store service is disconnected, please try again later.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isPremium);

        // Even for a purchase already acknowledged, a success response sets both flags and shows
        // the unlocked toast.
        new VideoShareBillingCallbacks(activity, 1).onPurchasesUpdated(new BillingResponse(0), List.of(purchase("new", Purchase.PurchaseState.PURCHASED, true)));
        assertTrue(activity.isPremium);
        assertTrue(activity.isPurchased);
        assertEquals(activity.getString(R.string.premium_unlocked), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void monthlyHistoryLeadsToTheLifetimeDetailsQuery() {
        List<Object> monthly = List.of("premium_monthly details");
        // The stub's d asserts that the query asks for the inapp type and the two lifetime product
        // ids. It then answers its listener at once with one details entry.
        activity.billingClient = new app.billing.BillingConnection(activity, null) {
            @Override
            public void d(Object params, u4.l_2 listener) {
                u4.k_2 query = (u4.k_2) params;
                assertEquals("inapp", query.a);
                assertEquals(List.of("lifetime_premium", "lifetime_premium_expensive"), query.b);
                listener.a(new BillingResponse(0), new ArrayList<>(List.of("lifetime details")));
            }
        };
        // Response code 3 adds nothing. With 0, the monthly details are kept and the lifetime
        // details are appended after them, in that order.
        new PurchaseQueryCallback(activity).a(new BillingResponse(3), new ArrayList<>(monthly));
        assertTrue(activity.productDetails.isEmpty());
        new PurchaseQueryCallback(activity).a(new BillingResponse(0), new ArrayList<>(monthly));
        assertEquals(List.of("premium_monthly details", "lifetime details"), activity.productDetails);
    }

    @Test
    public void aLoadedRewardedVideoSetsIsVideoReady() {
        // Idling the main looper lets the ad-loaded callback, posted during setup, run before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isVideoReady);
    }
}
