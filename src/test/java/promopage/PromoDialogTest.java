package promopage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {

    @Test
    public void noDialogForAClosingPageOrAnEmptyAddress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(PromoDialog.create(activity, ""));
        assertNull(PromoDialog.create(null, "https://a.test/p"));
        activity.finish();
        assertNull(PromoDialog.create(activity, "https://a.test/p"));
    }

    @Test
    public void showsThePageUncancelableRefreshesItAndTellsTheHomePageWhenReleased() {
        // the home page shows the promotion with show(false), reloads it on resume with refresh(null),
        // and frees it with release(), after which its dismiss listener lets the next queued dialog show
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoDialog dialog = PromoDialog.create(activity, "https://a.test/p");
        int[] dismissed = new int[1];
        dialog.dismissListener = d -> dismissed[0]++;

        dialog.show(false);
        WebView webView = dialog.webView;
        assertTrue(dialog.isShowing());
        assertEquals("https://a.test/p", shadowOf(webView).getLastLoadedUrl());
        ShadowDialog shadow = shadowOf(dialog);
        assertFalse(shadow.isCancelable());
        assertFalse(shadow.isCancelableOnTouchOutside());

        dialog.refresh("https://a.test/q");
        assertEquals("https://a.test/q", shadowOf(webView).getLastLoadedUrl());
        dialog.refresh(null);
        assertEquals("https://a.test/p", shadowOf(webView).getLastLoadedUrl());

        dialog.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);
        assertTrue(shadowOf(webView).wasDestroyCalled());
        assertNull(dialog.webView);
        dialog.refresh(null); // a freed dialog ignores a later refresh
    }
}
