/*
 * Sets up and loads the captcha web view, and reports an analytics event each time its view is
 * created. onCreate reads the CaptchaInfo argument supplied by the host. onCreateView inflates the
 * layout and fills an SDK configuration object with decoded identifiers and a JSON customisation
 * map. It then validates that configuration, applies WebView settings, queues a file read on the
 * cache manager's executor and loads the configured URL. cancel passes code 1 to the
 * dismissListener that the host installs, and reportEvent sends the path of the info's URL
 * together with an event value.
 */
package captcha.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.hl.common.captcha.CaptchaInfo;
import com.hl.user.fra.BaseFra;
import com.ishumei.sdk.captcha.SmCaptchaWebView;
import com.lorbenix.captcha.reqeust.CaptchaViewModel;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import analytics.StatsReporter;
import app.preview.gl.AppHelper;
import app.report5.FileCacheManager;
import app.report5.HttpReportTask;
import callback.CancelClickListener;
import callback.CaptchaCallback;
import captcha.CaptchaCodeListener;
import captcha.CaptchaLog;
import captcha.CaptchaStrings;
import app.dispatch3.CommonUtils;
import app.format.TextHelper;
import app.lang.KeyCombiner;
import app.assets.ResourceHelper;
import app.stats3.ReportUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaFragment extends BaseFra {
    public static final String TAG = CaptchaStrings.decode("", "");
    public static final String ARG_CAPTCHA_INFO =
            CaptchaStrings.decode("", "");
    public CaptchaViewModel viewModel;
    public CaptchaInfo captchaInfo;

    public SmCaptchaWebView webView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = (CaptchaViewModel) CommonUtils.createViewModel(CaptchaViewModel.class);
        // Hosts must put the info under ARG_CAPTCHA_INFO before the fragment is created, because
        // reportEvent reads it during onCreateView.
        captchaInfo = (CaptchaInfo) getArguments().getSerializable(ARG_CAPTCHA_INFO);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_captcha, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(ResourceHelper.getInstance().getString(R.string.captcha_title));
        rootView.findViewById(R.id.btn_close).setOnClickListener(new CancelClickListener(this));
        String appId = CaptchaStrings.decode("", "");
        String appKey = CaptchaStrings.decode("",
                "");
        String channel = CaptchaStrings.decode("", "");
        String area = CaptchaStrings.decode("", "");

        webView = rootView.findViewById(R.id.captcha_web_view);
        CaptchaCallback callback = new CaptchaCallback(this);
        //Api实例化配置对象
        SmCaptchaWebView.f config =
                new SmCaptchaWebView.f();
        config.d = appId;
        config.e = appKey;
        config.g = channel;
        config.f = area;
        HashMap<String, Object> customize = new HashMap<>();
        customize.put(CaptchaStrings.decode("", ""), ResourceHelper.getInstance().getString(R.string.captcha_mode));
        // JSONObject.put and the JSONObject string constructor can throw JSONException. If one
        // does, the close-button entry is left out of the map and setup carries on.
        try {
            config.a = CaptchaStrings.decode("",
                    "");
            String closetext = ResourceHelper.getInstance().getString(R.string.captcha_title);
            String modifyui = CaptchaStrings.decode(
                    "",
                    "");
            JSONObject closeobj = new JSONObject();
            closeobj.put(CaptchaStrings.decode("", ""), false);
            closeobj.put(CaptchaStrings.decode("", ""), closetext);
            closeobj.put(CaptchaStrings.decode("", ""), true);
            closeobj.put(CaptchaStrings.decode("", ""),
                    new JSONObject(modifyui));
            customize.put(CaptchaStrings.decode("", ""), closeobj);
        } catch (
                JSONException e) {
            e.printStackTrace();
        }

        if (!customize.isEmpty()) {
            config.h = customize;
        }

        config.c = CaptchaStrings.decode("", "");
        config.b = CaptchaStrings.decode("", "");

        //初始化 WebView
        SmCaptchaWebView webView = this.webView;
        // ret is 0 on success, 1002 when config.d is empty and 1003 when config.e is empty.
        // Because d is checked first, a config with both empty gives 1002, and in either error
        // case no page is loaded.
        int ret;
        // 必填参数为空时返回错误码
        if (TextHelper.isEmpty(config.d)) {
            ret = 1002;
        } else if (TextHelper.isEmpty(config.e)) {
            ret = 1003;
        } else {
            // The config is attached before the settings are applied, and the URL loaded below is
            // read back through webView.c, which is this config.
            webView.c = config;
            // A null channel falls back to the SDK's default value q.
            if (config.g == null) {
                config.g = SmCaptchaWebView.q;
            }
            config.i = config.a().startsWith(KeyCombiner.combine("", ""));
            webView.d = callback;
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSavePassword(false);
            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setLoadWithOverviewMode(false);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            // Cache mode 2 is WebSettings.LOAD_NO_CACHE, so each captcha load is fetched from the
            // network rather than from the cache.
            webView.getSettings().setCacheMode(2);
            webView.getSettings().setAllowFileAccess(false);
            webView.getSettings().setNeedInitialFocus(false);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setUseWideViewPort(false);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setVerticalScrollBarEnabled(false);
            webView.setWebViewClient(new com.ishumei.sdk.captcha.c_2(webView, config));
            FileCacheManager cacheManager = FileCacheManager.getInstance(webView.getContext());
            // The chained assignment stores config.b() on the cache manager and also keeps it
            // locally. The local value decides which of two key prefixes the file read task
            // receives.
            boolean secure = cacheManager.secureMode = config.b();
            // The read is handed to the manager's executor rather than run here, so onCreateView
            // does not wait for it to finish.
            cacheManager.executor.execute(new HttpReportTask.FileReadTask(KeyCombiner.combine(secure
                    ? ""
                    : "", ""), cacheManager.cache));
            // The loaded URL is also stored in the static AppHelper.currentUrl, where code outside
            // this fragment can reach it.
            AppHelper.currentUrl = config.a();
            webView.loadUrl(webView.c.a());
            webView.b++;
            ret = 0;
        }
        // A non-zero result is only logged. The root view is still returned, and the event below
        // is still reported.
        if (ret != 0) {
            CaptchaLog.log(TAG, CaptchaStrings.decode("", "") +
                    ret, false);
        }
        // Event 1020 is reported on every view creation, whether or not the configuration passed
        // validation.
        reportEvent(1020);

        return rootView;
    }

    public CaptchaCodeListener dismissListener;

    /**
     * Code 1 is sent to the host's listener. If no listener has been set, the call does nothing.
     */
    public final void cancel() {
        if (dismissListener != null) {
            dismissListener.onCode(1);
        }
    }

    /**
     * Only the URL's path is reported, so a URL with path /a/b and a query string sends /a/b. A
     * malformed string is sent unchanged. A null URL makes the URL constructor throw
     * MalformedURLException, which leaves url null, and the null is then sent as an empty string.
     */
    public final void reportEvent(int value) {
        String url = captchaInfo.getUrl();
        try {
            URL parsed = new URL(url);
            url = parsed.getPath();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        StatsReporter reporter = StatsReporter.fromName(CaptchaStrings.decode(
                "", ""));
        reporter.put(CaptchaStrings.decode("", ""), url == null ? "" : url);
        String key = CaptchaStrings.decode("",
                "");
        ReportUtils.report(value,
                reporter.data,
                key,
                reporter
        );
    }
}
