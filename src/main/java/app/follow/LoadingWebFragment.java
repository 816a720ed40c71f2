/*
 * Same runtime-created WebView setup as the framed variant, but the JsBridge gets no host and the
 * ProgressBar is handed to a ProgressWebViewClient instead of being kept as a field. isUserVisible
 * reports the keepAlive flag.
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

import app.common.callback.ProgressWebViewClient;
import app.common.callback.DetailBackKeyListener;

import app.web.CacheWebView;

import app.lang.KeyCombiner;

public class LoadingWebFragment extends BaseFra {

  public View rootView;
  public String url;
  public CacheWebView webView;
  public JsBridge jsBridge;
  public boolean keepAlive;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.aaaavv, viewGroup, false);
      // A null WebView leaves only the inflated layout, and the cached rootView stops any retry.
      webView = CacheWebView.create(hostActivity);
      if (webView == null) {
        return rootView;
      }
      ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
      webView.setLayoutParams(layoutParams);
      FrameLayout webViewFrameLayout = rootView.findViewById(R.id.kkbbcc);
      webViewFrameLayout.addView(webView);
      ProgressBar progressBar = rootView.findViewById(R.id.aaggjj);
      jsBridge = new JsBridge(getActivity(), webView);

      webView.addJavascriptInterface(jsBridge, KeyCombiner.combine("", ""));

      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }

      // The client receives the progress bar found in the layout; it is the only reference kept to
      // it.
      webView.setWebViewClient(new ProgressWebViewClient(this, progressBar));

      webView.setOnKeyListener(new DetailBackKeyListener(this));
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
      // host is not assigned in this class; it is still cleared before the bridge reference is
      // dropped.
      jsBridge.host = null;
      jsBridge = null;
    }
  }

  /**
   * Visibility here depends only on keepAlive, which defaults to false and is not set by this
   * class.
   */
  @Override
  public boolean isUserVisible() {
    return keepAlive;
  }

}
