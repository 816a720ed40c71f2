/*
 * Shows a web page in a CacheWebView created at runtime and added to a frame in the inflated
 * layout, with a JsBridge whose host is a SessionEventHandler built from this fragment. Wiring
 * happens once per fragment instance, and onDestroy releases the WebView and detaches the bridge
 * host.
 */
package app.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.util2.JsBridge;

import app.common.callback.SessionEventHandler;
import app.common.callback.PageWebClient;
import app.common.callback.ContentBackKeyListener;

import app.web.CacheWebView;

import app.lang.KeyCombiner;

public class FramedWebFragment extends BaseFra {

  public View rootView;
  public CacheWebView webView;
  public ProgressBar progressBar;
  public String url;
  public JsBridge jsBridge;
  public String defaultUrl = KeyCombiner.combine("", "");

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.aaaavv, viewGroup, false);

      // If create returns null the bare layout is returned; because rootView is now set, later
      // calls never retry creating the WebView and webView stays null, which onDestroy tolerates.
      webView = CacheWebView.create(hostActivity);
      if (webView == null) {
        return rootView;
      }

      // -1 is MATCH_PARENT for both width and height, so the WebView fills the frame.
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
      webView.setLayoutParams(layoutParams);

      FrameLayout webViewFrameLayout = rootView.findViewById(R.id.kkbbcc);
      webViewFrameLayout.addView(webView);

      progressBar = rootView.findViewById(R.id.aaggjj);

      jsBridge = new JsBridge(getActivity(), webView);
      jsBridge.host = new SessionEventHandler(this);

      webView.addJavascriptInterface(jsBridge, KeyCombiner.combine("", ""));

      // A null or empty url skips loading.
      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }

      webView.setWebViewClient(new PageWebClient(this));

      webView.setOnKeyListener(new ContentBackKeyListener(this));
    }
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (webView != null) {
      webView.clearCache(true);
      webView.clearHistory();
      webView.destroy();
      webView = null;
    }

    if (jsBridge != null) {
      jsBridge.host = null;
      jsBridge = null;
    }
  }

}
