/*
 * Shows a web page chosen by an integer index passed in the launch intent, under a title bar whose
 * back control and title text are set up at creation. start builds the intent, and onCreate maps
 * the index to a URL and a title string. onPause and onResume forward lifecycle changes to the web
 * view through a method looked up at runtime.
 */
package live.room2;

import base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import listener.BackClickListener;
import app.web.CacheWebView;
import app.net6.AppConfig;
import app.net6.ErrorReporter;
import app.bridge2.FollowConstants;
import app.bridge3.AppBridge;
import app.text.StringBuilders;
import app.config10.RemoteConfig;
import util.strings.StringDecoder;

public class WebPageActivity extends BaseActivity {
    public CacheWebView webView;
    public LMTextView titleText;
    /**
     * Intent extra key that start and onCreate share for the page index.
     */
    public static final String EXTRA_INDEX = StringDecoder.decode("", "");

    public static void start(Context context, int webIndex) {
        Intent intent = new Intent(context, WebPageActivity.class);
        // A context that is not an activity has no task to join, so FLAG_ACTIVITY_NEW_TASK is
        // added; without it, startActivity from such a context fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_INDEX, webIndex);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies a custom exit animation after the default back handling has finished the
        // activity.
        this.overridePendingTransition(R.anim.ddvv, R.anim.eebb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, or those lookups
        // return null.
        setContentView(R.layout.aauuvv);
        webView = (CacheWebView) this.findViewById(R.id.kkaavv);

        // The back control in the title bar gets a listener built from this activity.
        findViewById(R.id.eegguu).setOnClickListener(new BackClickListener(this));
        titleText = (LMTextView) findViewById(R.id.hhzzyy);
        titleText.setVisibility(View.VISIBLE);
        // Two other title-bar views are hidden on this screen.
        findViewById(R.id.iiaahh).setVisibility(View.GONE);
        findViewById(R.id.iiaaee).setVisibility(View.GONE);

        Intent intent = getIntent();
        // A missing extra gives -1, which falls to the default case, loads nothing and leaves the
        // title as laid out.
        int curWebIndex = intent.getIntExtra(EXTRA_INDEX, -1);
        switch (curWebIndex) {
            case 1: {
                // Case 1 builds its URL from the default host, an extra segment added only when
                // the bridge role is 16, strings from StringDecoder and the shared URL parameters.
                String pagePath = StringDecoder.decode("", "");
                boolean libsLoaded = CommonsSDK.libsLoaded;
                String roleParam = AppBridge.getRole() == 16 ? StringDecoder.decode("", "") : "";
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(AppConfig.getDefaultHost() + roleParam + StringDecoder.decode("", "") + pagePath + StringDecoder.decode("", "") + FollowConstants.getUrlParams());
                titleText.setAppText(R.string.gghhdd);
                break;
            }
            case 2: {
                StringBuilder builder = new StringBuilder();
                // Cases 2 and 4 to 9 append the same fixed text to a builder and end with the
                // shared URL parameters; they differ only in their title string.
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.iiaadd);
                break;
            }

            case 3: {
                // Case 3 builds its URL exactly as case 1 does and differs only in its title
                // string.
                String pagePath = StringDecoder.decode("", "");
                boolean libsLoaded = CommonsSDK.libsLoaded;
                String roleParam = AppBridge.getRole() == 16 ? StringDecoder.decode("", "") : "";
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(AppConfig.getDefaultHost() + roleParam + StringDecoder.decode("", "") + pagePath + StringDecoder.decode("", "") + FollowConstants.getUrlParams());
                titleText.setAppText(R.string.iiaall);
                break;
            }
            case 4: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.aaxxaa);
                break;
            }
            case 5: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.cceenn);
                break;
            }
            case 6: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.aakkjj);
                break;
            }
            case 7: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.eejj);
                break;
            }
            case 8: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.eeii);
                break;
            }
            case 9: {
                StringBuilder builder = new StringBuilder();
                StringBuilders.appendStrings(builder, "", "");
                String osVersion = ErrorReporter.osVersion;
                webView.loadUrl(builder.append(FollowConstants.getUrlParams()).toString());
                titleText.setAppText(R.string.eekk);
                break;
            }
            case 10: {
                // Case 10 uses the API host from remote configuration as the whole URL, with no
                // shared parameters appended.
                String url = RemoteConfig.getApiHost();
                webView.loadUrl(url);
                titleText.setAppText(R.string.ffttmm);
                break;
            }
            // Any other index loads no page.
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Calls a no-argument method on the web view that is looked up by name through
            // reflection; any Throwable, such as an absent method, is swallowed so that pausing
            // continues.
            webView.getClass().getMethod(StringDecoder.decode("", "")).invoke(webView);
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Uses the same reflective call pattern as onPause, run after the base resume;
            // failures are ignored so the screen still resumes.
            webView.getClass().getMethod(StringDecoder.decode("", "")).invoke(webView);
        } catch (Throwable throwable) {
        }
    }
}
