package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreloadWebViewTest {

    private static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://x.test/a.png"); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(final int code, final String text) {
        return new WebResourceError() {
            public int getErrorCode() { return code; }
            public CharSequence getDescription() { return text; }
        };
    }

    @Test
    public void noViewForAMissingOrClosingScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        assertNotNull(PreloadWebView.create(activity));
        activity.finish();
        assertNull(PreloadWebView.create(activity));
        assertNull(PreloadWebView.create(null));
    }

    @Test
    public void tellsTheListenerOfTheLoadedPageAndOfMainPageErrorsOnly() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        PreloadWebView view = PreloadWebView.create(activity);
        final List<String> heard = new ArrayList<>();
        view.setListener(new PreloadWebView.LoadListener() {
            public void onPageFinished(String url) { heard.add("done " + url); }
            public void onLoadError(int errorCode, String description) { heard.add(errorCode + " " + description); }
        });
        WebViewClient client = view.getWebViewClient();
        client.onPageFinished(view, "https://x.test/");
        // a failed picture of the page does not fail the preload (its listener frees the view)
        client.onReceivedError(view, request(false), error(-2, "image"));
        client.onReceivedError(view, request(true), error(-6, "refused"));
        assertEquals(2, heard.size());
        assertEquals("done https://x.test/", heard.get(0));
        assertEquals("-6 refused", heard.get(1));
    }
}
