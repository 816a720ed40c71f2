/*
 * Hosts one CacheWebView that loads the url field and exposes a JsBridge whose host is a
 * PageJsonHandler built from this fragment. The view, bridge, page client and back-key listener
 * are wired once, on the first onCreateView, and are released in onDestroy.
 */
package app.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.util2.JsBridge;


import app.common.callback.PageJsonHandler;
import app.common.callback.WebPageBackKeyListener;
import app.common.callback.WebPageClient;

import app.web.CacheWebView;

import app.lang.KeyCombiner;

public class BasicWebFragment extends BaseFra {

  public View rootView;
  public String url;
  public CacheWebView webView;
  public JsBridge jsBridge;
  public ProgressBar progressBar;
  public static final int DEFAULT_VALUE = 0;

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
    // Inflation and wiring run only while rootView is null, so a recreated view reuses the same
    // WebView; url must be set before the first call, and a later change to it is not loaded.
    if (rootView == null) {
      rootView = layoutInflater.inflate(R.layout.aaaazz, viewGroup, false);
      webView = rootView.findViewById(R.id.aavvff);
      progressBar = rootView.findViewById(R.id.aauuww);

      jsBridge = new JsBridge(getActivity(), webView);
      jsBridge.host = new PageJsonHandler(this);

      webView.addJavascriptInterface(jsBridge, KeyCombiner.combine("", ""));

      if (!TextUtils.isEmpty(url)) {
        webView.loadUrl(url);
      }

      webView.setWebViewClient(new WebPageClient(this));

      webView.setOnKeyListener(new WebPageBackKeyListener(this));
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

    // Clearing host drops the bridge's reference to the handler that was built from this fragment.
    if (jsBridge != null) {
      jsBridge.host = null;
      jsBridge = null;
    }
  }

}
