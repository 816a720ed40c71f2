/*
 * Subclass of WebActivity that makes its web view's background transparent and skips this when
 * webView is null.
 */
package app.launch;

import android.os.Bundle;

public class WebViewFragment extends WebActivity {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void applyBackground() {
        if (webView == null) {
            return;
        }

        webView.setBackgroundColor(0);
    }
}
