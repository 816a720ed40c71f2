/*
 * Hosts web pages in a WebView and records timing and error data for every page it loads. Each
 * constructor installs a WebViewClient and a WebChromeClient that pass their callbacks to
 * forwardingListener, which forwards them to an optional external listener. forwardingListener
 * also records numbered stages into a PageRecord kept in pageRecords, keyed by the URL after
 * CacheUtils.stripQuery. The load methods rewrite the URL, register a fresh record, record stages
 * 0 to 2 and apply WebSettings; page callbacks add stages 3 to 6, errors mark the record reported,
 * and destroy logs each record's result. SSL errors are settled by comparing the certificate
 * digest with hex pins, and the file chooser needs the host Activity to pass results back to
 * onFileChooserResult.
 */
package app.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import b40.AnimationHost;
import b40.RequestInterceptor;

import app.AppRuntime;
import app.bootstrap.UrlUtils;
import app.codec.TextHelper;
import app.config10.RemoteConfig;
import app.core2.CountryResolver;
import app.logging.LogHolder;
import app.net4.FixedProbe;
import app.net4.Probe;
import app.net4.ProbeScheduler;
import app.net6.ErrorReporter;
import app.mirovan.MiroVan;
import app.storage.CacheUtils;
import app.storage.PageEventListener;
import app.storage.ShareUtils;
import app.storage2.StorageDirs;
import app.util2.ActivityLifecycleTracker2;
import app.util6.StringCodec;

import text.StringBuilderUtils;

import util.strings.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every constructor installs this class's own clients, so a caller that later calls
 * setWebViewClient or setWebChromeClient bypasses the forwarding, the stage recording and the URL
 * handling below.
 */
public class CacheWebView extends WebView {

    // ═══ Constants ═══

    public static final String logTag = "";

    // 证书指纹（十六进制）
    public static final String[] certificatePins = new String[] {
            StringCodec.encode("", ""),
            StringCodec.encode("", ""),
            StringCodec.encode("", ""),
            StringCodec.encode("", ""),
    };

    static {
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
        StringCodec.encode("", "");
    }

    /**
     * rewriteUrl passes this to String.replaceFirst, so it is read as a regular expression and
     * only its first match is replaced; in REGION_HOST_REPLACEMENT, '$' and '\' are also special
     * characters.
     */
    public static final String REGION_HOST_PATTERN = StringCodec.encode("", "");
    public static final String REGION_HOST_REPLACEMENT = StringCodec.encode("", "");

    public String sourceType; // 标识来路
    /**
     * Set by onShowFileChooser to the FileProvider URI of a freshly created capture file.
     * onFileChooserResult returns it when the chooser gives no data or no result, and then clears
     * it.
     */
    public Uri cameraImageUri;
    /**
     * Pending page callback for the chooser. onShowFileChooser stores it before any permission or
     * folder check, so it stays set even when that method returns false. onFileChooserResult
     * answers it once and then sets it to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * One record per registered page, keyed by the stripped URL. registerPage creates the records,
     * recordStage and recordErrorResult update them, and destroy drains the map. ConcurrentHashMap
     * rejects null keys and null values.
     */
    public Map<String, PageRecord> pageRecords = new ConcurrentHashMap<>();
    public boolean destroyed = false; // 目前webview已经销毁
    public boolean host = false;
    public boolean inLiveRoom; // 页面开在直播间里 (JsBridge 读取)
    /**
     * Read by onTouchEvent on every ACTION_DOWN; it is changed only through
     * setHandleHorizontalScroll or by writing the public field.
     */
    public boolean handleHorizontalScroll; // 横向滑动由网页自己处理, 不交给外层容器

    public CacheWebView(Context context) {
        super(context);

        // Runs before any client is installed. Field initializers such as forwardingListener,
        // pageRecords and activeSettings have already run after super(), so the clients created in
        // initClients can use them at once.
        CacheUtils.checkMainThread();

        // 初始化客户端
        initClients();
    }

    public CacheWebView(Context context, AttributeSet set) {
        super(context, set);

        CacheUtils.checkMainThread();

        // 初始化客户端
        initClients();
    }

    public CacheWebView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);

        CacheUtils.checkMainThread();

        // 初始化客户端
        initClients();
    }

    // 初始化客户端
    public final void initClients() {
        // 代理客户端
        setWebViewClient(new WebViewClient() {

            // 监听ssl错误
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                /**
                 * 根据证书指纹校验合法性
                 */
                forwardingListener.onReceivedSslError(webView, sslErrorHandler, sslError);

                // activeSettings is the builder chosen by the last applySettings call. Without
                // one, the error is cancelled at once and no pin is checked.
                if (activeSettings == null) {
                    sslErrorHandler.cancel();
                    return;
                }

                // Becomes true only when some pin equals the digest of the presented certificate.
                // If every pin misses, the handler is cancelled after the loop.
                boolean matched = false;
                // 检查现有证书是否有效
                for (int i = 0; i < certificatePins.length; i++) {
                    String currentPin = certificatePins[i];
                    // With a null sslError, every iteration is skipped and the code falls through
                    // to cancel.
                    if (sslError != null) {
                        String realPin = currentPin;

                        SslCertificate sslCert = sslError.getCertificate();
                        byte[] pinByte = null;

                        // Hand-written hex decoding of a pin. Two characters form each byte and a
                        // trailing odd character is ignored. For example, "0aFF" gives 0 and 10,
                        // so v = 0<<4|10 = 10, then 15<<4|15 = 255, which is stored as (byte)-1. A
                        // blank pin or any non-hex character leaves pinByte null.
                        if (!TextUtils.isEmpty(realPin) && realPin.trim().length() > 0) {
                            /* hex2ByteArray start */
                            int len = realPin.length() / 2;
                            char[] hexChars = realPin.toCharArray();
                            byte[] d = new byte[len];
                            boolean validHex = true;
                            for (int j = 0; j < len; j++) {
                                int p = j * 2;
                                int v;

                                char tmp = hexChars[p];
                                if ((tmp >= 'a') && (tmp <= 'f')) {
                                    v = tmp - 'a' + 10;
                                } else if ((tmp >= 'A') && (tmp <= 'F')) {
                                    v = tmp - 'A' + 10;
                                } else if ((tmp >= '0') && (tmp <= '9')) {
                                    v = tmp - '0';
                                } else {
                                    validHex = false;
                                    break;
                                }

                                tmp = hexChars[p + 1];
                                if ((tmp >= 'a') && (tmp <= 'f')) {
                                    v = v << 4 | (tmp - 'a' + 10);
                                } else if ((tmp >= 'A') && (tmp <= 'F')) {
                                    v = v << 4 | (tmp - 'A' + 10);
                                } else if ((tmp >= '0') && (tmp <= '9')) {
                                    v = v << 4 | (tmp - '0');
                                } else {
                                    validHex = false;
                                    break;
                                }

                                d[j] = (byte)v;
                            }
                            if (validHex) {
                                pinByte = d;
                            }
                            /* hex2ByteArray end */
                        }

                        // match stays false unless the digest equals pinByte. Arrays.equals with a
                        // null pinByte and a non-null digest is false, so an undecodable pin can
                        // never match.
                        boolean match = false;

                        // The certificate is rebuilt from the bytes stored in its saved Bundle. It
                        // is then parsed by CertificateFactory and its DER encoding is hashed.
                        // This parsing and hashing is repeated on every pin iteration; only
                        // pinByte changes between iterations.
                        Bundle bundleSslCert = SslCertificate.saveState(sslCert);
                        if (bundleSslCert != null) {
                            byte[] sslBytes = bundleSslCert.getByteArray(StringCodec.encode("", ""));

                            if (sslBytes != null) {
                                try {
                                    CertificateFactory certFactory = CertificateFactory.getInstance(StringCodec.encode("", ""));
                                    X509Certificate x509Cert = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(sslBytes));
                                    MessageDigest digest = MessageDigest.getInstance(StringCodec.encode("", ""));
                                    byte[] derBytes = x509Cert.getEncoded();
                                    byte[] certDigest = digest.digest(derBytes);
                                    match = Arrays.equals(certDigest, pinByte);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } catch (Throwable exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }

                        // 判断和指纹一致，就继续访问
                        if (match) {
                            matched = true;

                            // 输出错误
                            String log = logTag + StringCodec.encode("", "") + sslError.toString();
                            AppRuntime.logMessage(log);

                            // 颁发证书的是可信的
                            sslErrorHandler.proceed();

                            break;
                        }
                    }
                }
                // Reached when the pins are exhausted without a match or when sslError is null.
                // The error text is logged with an empty fallback for a null error, and the
                // handler is cancelled.
                if (!matched) {
                    StringBuilder stringBuilder = new StringBuilder();
                    StringBuilderUtils.append(stringBuilder, logTag, "", "");
                    AppRuntime.logMessage(stringBuilder.append(sslError != null ? sslError.toString() : "").toString());
                    sslErrorHandler.cancel();
                }
            }

            // 忽略
            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
            }

            // 开始加载网页
            @Override
            public void onPageStarted(WebView webview, String url, Bitmap favicon) {
                // Applies settings before forwarding. This also covers navigations that did not go
                // through loadPage, such as link clicks and redirects, so each page starts with
                // settings chosen for its own URL.
                applySettings(url);

                forwardingListener.onPageStarted(webview, url, favicon);

                super.onPageStarted(webview, url, favicon);
            }

            // 网页加载完成
            @Override
            public void onPageFinished(WebView webView, String url) {
                // The forwarder records stage 6 for this URL, which lets destroy count the page as
                // finished.
                forwardingListener.onPageFinished(webView, url);
                super.onPageFinished(webView, url);
            }

            // 重定向的urlloading方法，新的版本的则是用shouldOverrideUrlLoading(WebView webView,WebResourceRequest request)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Legacy callback: it passes a null request, so handleUrl relies on the string URL
                // alone.
                return handleUrl(webView, url, null);
            }

            @RequiresApi(api = 24)
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return handleUrl(webView, uri.toString(), request);
            }

            // 处理url
            private boolean handleUrl(WebView webView, String url, WebResourceRequest request) {
                // url是空的就不处理
                boolean isEmpty = TextUtils.isEmpty(url);
                // An empty URL is not overridden and is left for the WebView to handle.
                if (isEmpty) {
                    return false;
                }
                // 处理intent
                if (url.startsWith(StringCodec.encode("", ""))) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        // Starting an activity from a non-Activity context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        if (!(webView.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        // 安装和启动程序，如果有fallback地址就加载
                        boolean canStart = false;
                        if (intent != null) {
                            List<ResolveInfo> resolveInfoList = webView.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (resolveInfoList.size() > 0) {
                                canStart = true;
                            }

                            // A fallback URL is checked before the resolved activities. When
                            // present, it is loaded in this view and wins even if an installed app
                            // could handle the intent.
                            String browserFallbackUrl = intent.getStringExtra(StringCodec.encode("", ""));
                            if (!TextUtils.isEmpty(browserFallbackUrl)) {
                                // If webView is this CacheWebView, the call goes through the
                                // overridden loadUrl, so the fallback is rewritten and registered
                                // as a new page.
                                webView.loadUrl(browserFallbackUrl);
                                // 跳转url，拦截
                                return true;
                            }

                            // Only a resolvable intent is started. Then forwardingListener.b logs
                            // the launch and notifies the external listener. If nothing resolves
                            // and there is no fallback, control falls through to the checks below.
                            if (canStart) {
                                webView.getContext().startActivity(intent);
                                forwardingListener.b();
                                // 拦截
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        AppRuntime.logMessage(androidx.appcompat.widget.c_2.t(e).append(logTag).append(StringCodec.encode("", "")).append(e.getMessage()).toString());
                    }
                } else if (url.startsWith(StringCodec.encode("", "")) || url.startsWith(StringCodec.encode("", ""))) {
                    try {
                        Intent intent = new Intent();
                        if (!(webView.getContext() instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        intent.setAction(StringCodec.encode("", ""));
                        intent.setData(Uri.parse(url));
                        boolean canStart = false;
                        List<ResolveInfo> resolveInfoList = webView.getContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (resolveInfoList.size() > 0) {
                            canStart = true;
                        }
                        if (canStart) {
                            webView.getContext().startActivity(intent);
                            // 拦截
                            return true;
                        }
                    } catch (Exception e) {
                        AppRuntime.logMessage(androidx.appcompat.widget.c_2.t(e).append(logTag).append(StringCodec.encode("", "")).append(e.getMessage()).toString());
                    }
                }
                // HitTestResult是一个包含了超链接的HTML元素
                if (webView.getHitTestResult() == null) {
                    AppRuntime.logMessage(logTag + StringCodec.encode("", "") + url);
                    webView.loadUrl(url);
                    // 跳转url，拦截
                    return true;
                }

                // On API 24 and later the request overload is used even from the legacy callback,
                // where request is null. The forwarder skips stage recording for a null request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (forwardingListener.shouldOverrideUrlLoading(webView, request)) {
                        return true;
                    }
                } else {
                    if (forwardingListener.shouldOverrideUrlLoading(webView, url)) {
                        return true;
                    }
                }

                // The default WebViewClient implementation returns false, so the WebView loads the
                // URL itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                // Forwarding comes before super, so the failure is recorded and logged before the
                // default handling runs.
                forwardingListener.onReceivedError(webView, webResourceRequest, webResourceError);
                super.onReceivedError(webView, webResourceRequest, webResourceError);
            }

            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                forwardingListener.onReceivedError(webView, errorCode, description, failingUrl);
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @RequiresApi(api = 23)
            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                forwardingListener.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The forwarder alone decides. A null result lets the WebView fetch the resource
                // normally, and super is never consulted here.
                return forwardingListener.shouldInterceptRequest(view, request);
            }

            @SuppressWarnings("deprecation")
            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return forwardingListener.shouldInterceptRequest(view, url);
            }
        });

        // 更精细的代理
        setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress value is forwarded unchanged, before the default handling.
                forwardingListener.e(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // super runs first, then the forwarder hands the custom view and its callback to
                // the external listener.
                super.onShowCustomView(view, callback);
                forwardingListener.f(view, callback);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                forwardingListener.c();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // forwardingListener.a passes the message to the listener and returns false, so
                // super.onConsoleMessage also runs.
                if (forwardingListener.a(consoleMessage)) {
                    return true;
                }
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                CacheWebView.this.filePathCallback = filePathCallback;
                // A non-Activity context cannot request permissions or start the chooser for a
                // result, so it ends at the final return false.
                if (webView.getContext() instanceof Activity) {
                    Activity activity = (Activity)webView.getContext();

                    String reportCameraPermission = StringCodec.encode("", "");
                    String reportWriteStoragePermission = StringCodec.encode("", "");

                    // 必须同意拍照和读写的权限
                    boolean hasCameraPermission = ContextCompat.checkSelfPermission(activity, reportCameraPermission) == PackageManager.PERMISSION_GRANTED;
                    boolean hasStoragePermission = ContextCompat.checkSelfPermission(activity, reportWriteStoragePermission) == PackageManager.PERMISSION_GRANTED;

                    // 没有权限则申请
                    if (!hasCameraPermission || !hasStoragePermission) {
                        ActivityCompat.requestPermissions(activity, new String[] {StringCodec.encode("", ""), StringCodec.encode("", "")}, 1);
                        return false; // 只是申请权限
                    }

                    // 定义选择的Intent
                    Intent chooseFile = null;
                    // 拍照附加
                    Intent enabledCameraIntent = null;

                    // 拍照保存路径创建
                    File parentSharedFolder = StorageDirs.getCacheDirectory("", true, false);
                    if (parentSharedFolder != null && parentSharedFolder.exists()) {

                        File folderPermission = new File(parentSharedFolder, StringCodec.encode("", ""));
                        boolean folderValid = false;
                        if (folderPermission.exists() || folderPermission.mkdir()) {
                            folderValid = true;
                        }
                        if (folderValid) {
                            // The name contains the current time in milliseconds. Two calls in the
                            // same millisecond map to the same file, which then already exists and
                            // is reused rather than created.
                            File captureFile = new File(folderPermission.getAbsolutePath() + File.separator + StringCodec.encode("", "") + String.valueOf(System.currentTimeMillis()) + StringCodec.encode("", ""));
                            if (!captureFile.exists()) {
                                try {
                                    // Returns false without opening the chooser when the file
                                    // cannot be created or creation throws.
                                    if (!captureFile.createNewFile()) {
                                        return false;
                                    }
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                    return false;
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    return false;
                                }
                            }
                            // The authority from MiroVan.getChannelName must match a FileProvider
                            // declared for this app whose paths cover the file. An exception from
                            // getUriForFile is not caught in this method.
                            cameraImageUri = FileProvider.getUriForFile(activity, MiroVan.getChannelName(), captureFile);

                            List<Intent> cameraIntents = new ArrayList<>();
                            PackageManager packageManager = activity.getPackageManager();
                            // One explicit copy of the capture intent is made for each activity
                            // that handles it, each carrying cameraImageUri as an extra. These
                            // copies are offered beside the document picker in the chooser.
                            enabledCameraIntent = new Intent(StringCodec.encode("", ""));
                            // Capture Intent
                            if (enabledCameraIntent.resolveActivity(packageManager) != null) {
                                List<ResolveInfo> listCam = packageManager.queryIntentActivities(enabledCameraIntent, 0);
                                for (ResolveInfo res : listCam) {
                                    Intent i = new Intent(enabledCameraIntent);
                                    i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                                    i.setPackage(res.activityInfo.packageName);
                                    i.putExtra(StringCodec.encode("", ""), cameraImageUri);
                                    cameraIntents.add(i);
                                }
                            }

                            chooseFile = new Intent(StringCodec.encode("", ""));
                            chooseFile.addCategory(StringCodec.encode("", ""));
                            chooseFile.setType(StringCodec.encode("", ""));
                            // 总体的选择Intent
                            Intent intent = Intent.createChooser(chooseFile, StringCodec.encode("", ""));
                            if (cameraIntents.size() > 0) {
                                // 将数组传入来自定义第一项
                                intent.putExtra(StringCodec.encode("", ""), cameraIntents.toArray(new Parcelable[0]));
                            }
                            // Request code 11001 must match the one checked in
                            // onFileChooserResult, which the host Activity has to call from its
                            // result callback.
                            activity.startActivityForResult(intent, 11001);
                            // 选择器已经启动
                            return true;
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Returns null when construction throws, after logging the exception and the current stack
     * trace, so callers must check the result for null.
     */
    public static CacheWebView create(Context context) {
        CacheWebView webView = null;
        try {
            webView = new CacheWebView(context);
        } catch (Exception e) {
            e.printStackTrace();
            String log = StringCodec.encode("", "") + e + StringCodec.encode("", "") + Log.getStackTraceString(new Throwable());
            LogHolder.logMessage(logTag, log);
        }
        return webView;
    }

    /**
     * 根据区域调整Site
     */
    public final String rewriteUrl(String url, boolean rewrite) {
        // An empty or null URL is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String tempUrl = url;
        // The region replacement runs only when AppRuntime.settings is set and CountryResolver
        // reports a non-empty region that equals this value, ignoring case. It applies even when
        // rewrite is false.
        if (AppRuntime.settings != null) {
            String current = CountryResolver.getRegion();
            if (!TextUtils.isEmpty(current)) {
                boolean isDefaultReplace = current.equalsIgnoreCase(TextHelper.combine("", ""));
                // 默认区域直接替换
                if (isDefaultReplace) {
                    tempUrl = tempUrl.replaceFirst(REGION_HOST_PATTERN, REGION_HOST_REPLACEMENT);
                }
            }
        }

        // 要求重写
        if (rewrite) {
            // A URL emptied by the replacement becomes null. Otherwise, only URLs without the
            // excluded prefix that contain one of the three markers go on to UrlUtils.rewriteUrl.
            if (TextUtils.isEmpty(tempUrl)) {
                tempUrl = null;
            } else if (!tempUrl.startsWith(StringCodec.encode("", ""))
                    && (tempUrl.contains(UrlUtils.HOST_KEYWORD)
                    || tempUrl.contains(StringCodec.encode("", ""))
                    || tempUrl.contains(StringCodec.encode("", "")))) {
                // 配置开启时，带有指定参数的地址保持原样
                if (1 == RemoteConfig.getInt(TextHelper.combine("", ""), TextHelper.combine("", ""), 1)) {
                    Uri uri = Uri.parse(tempUrl);
                    if (uri != null && !uri.isOpaque()
                            && TextUtils.equals(uri.getQueryParameter(StringCodec.encode("", "")), StringCodec.encode("", ""))) {
                        return tempUrl;
                    }
                }
                tempUrl = UrlUtils.rewriteUrl(tempUrl);
            }
        }
        return tempUrl;
    }

    /**
     * External receiver of page events. Several forwarders cast it to WebViewClient, so a listener
     * that is not a WebViewClient subclass causes ClassCastException in the page-start,
     * page-finish, error and override paths.
     */
    public PageEventListener listener = null;

    /**
     * Passed unchanged to every interceptor call made by the forwarder.
     */
    public ConfigProvider.Options requestConfig = new ConfigProvider.Options() {};

    /**
     * Called from every error path. It only acts when a record exists for the stripped URL, so
     * errors for resources whose stripped URL matches no registered page are ignored.
     */
    public static void recordErrorResult(CacheWebView webView, String url, int errorCode, String errorMessage) {
        String normalizedUrl = CacheUtils.stripQuery(url);
        PageRecord record = webView.pageRecords.get(normalizedUrl);
        if (record == null) {
            return;
        }

        // Only the first error for a record fills in the report fields and submits a probe. Later
        // errors just overwrite statusCode and statusMessage, so the last error wins.
        if (!record.reported) {
            record.reported = true;

            String targetUrl = record.url;
            long startTime = record.startTime;
            // Here elapsed is the offset of the highest stage reached so far. For example,
            // startTime 1000 and elapsed 250 give endTime 1250.
            long endTime = record.elapsed + record.startTime;

            record.reportFlag = 0;
            if (AppRuntime.logSink != null) {
                if (ErrorReporter.shouldReport(targetUrl, startTime, endTime)) {
                    record.reportFlag = 1;
                }
            }

            int opt = 0;
            // This cast requires AppRuntime.tracker to be an ActivityLifecycleTracker2. sourceFlag
            // is 1 when the log sink is set and some activity is counted in state 2; otherwise it
            // is 2.
            if (AppRuntime.logSink != null && ((ActivityLifecycleTracker2)AppRuntime.tracker).countActivitiesInState(2) > 0) {
                opt = 1;
            }
            record.sourceFlag = opt == 0 ? 2 : 1;

            if (AppRuntime.logSink != null) {
                Probe probe = new FixedProbe(null, StringDecoder.decode("", ""), 80, 10 * 1000, true);
                probe.callback = new com.facebook.share.internal.g_2(probe, record, 12);
                ProbeScheduler.getInstance().submit(probe);
            }
        }

        // The same field holds negative WebView error codes, HTTP status codes or an SSL primary
        // error, depending on which callback reported the failure.
        record.statusCode = errorCode;
        record.statusMessage = errorMessage;
    }

    /**
     * Replaced on every applySettings call. onReceivedSslError cancels when this is null.
     */
    public ChargeLauncherListener.BaseBuilder activeSettings = ChargeLauncherListener.getInstance().defaultBuilder;

    // 转发页面事件给外部监听，并记录各阶段数据
    public PageEventListener forwardingListener = new PageEventListener() {
        @Override
        public boolean a(ConsoleMessage consoleMessage) {
            if (listener != null) {
                listener.a(consoleMessage);
            }
            return false;
        }

        @Override
        public void b() {
            // Called after handleUrl starts an external activity. It logs the launch, then
            // notifies the listener if one is set.
            String targetLog = logTag + StringCodec.encode("", "");
            AppRuntime.logMessage(targetLog);

            if (listener != null) {
                listener.b();
            }
        }

        @Override
        public void c() {
            if (listener != null) {
                listener.c();
            }
        }

        // Progress, custom-view show and custom-view hide are passed to the listener only when one
        // is set; nothing is recorded for them.
        @Override
        public void e(WebView webview, int progress) {
            if (listener != null) {
                listener.e(webview, progress);
            }
        }

        @Override
        public void f(View view, WebChromeClient.CustomViewCallback callback) {
            if (listener != null) {
                listener.f(view, callback);
            }
        }

        @Override
        public void onPageFinished(WebView webview, String url) {
            StringCodec.encode("", "");

            if (listener != null) {
                // The listener sees the finish before stage 6 is recorded for this URL.
                WebViewClient pageListener = ((WebViewClient)listener);
                pageListener.onPageFinished(webview, url);
            }
            // Stage 6 sets doneTime only once. Together with reported, it decides between SUCCESS
            // and FAILURE in destroy.
            recordStage(url, 6, "");
            super.onPageFinished(webview, url);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            StringCodec.encode("", "");

            // Page start records no stage. The stages for a load come from loadPage and the later
            // callbacks.
            if (listener != null) {
                WebViewClient pageListener = ((WebViewClient)listener);
                pageListener.onPageStarted(webview, url, favicon);
            }
            super.onPageStarted(webview, url, favicon);
        }

        @Override
        public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
            // url stays empty when the request or its URI is null. recordStage then returns early
            // for that empty URL.
            StringBuilder sb = new StringBuilder();
            String url = "";
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    url = uri.toString();
                    sb.append(StringCodec.encode("", ""));
                    sb.append(url);
                }
            }

            // The error is recorded only when it is non-null on API 23 or later. Its code is one
            // of the negative WebViewClient error constants.
            if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int errorCode = error.getErrorCode();
                CharSequence errorDescription = error.getDescription();

                String errorDescriptionString = "";
                if (errorDescription != null) {
                    errorDescriptionString = errorDescription.toString();
                }

                sb.append(StringCodec.encode("", ""));
                sb.append(errorCode);
                sb.append(StringCodec.encode("", ""));
                sb.append(errorDescriptionString);

                // Marks the matching page record reported on its first error. Stage 5 then stores
                // the time of the first failure.
                recordErrorResult(CacheWebView.this, url, errorCode, sb.toString());

                recordStage(url, 5, "");
            }

            String log = logTag + StringCodec.encode("", "") + sb.toString();
            AppRuntime.logMessage(log);

            if (listener != null) {
                WebViewClient pageListener = (WebViewClient)listener;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pageListener.onReceivedError(webview, request, error);
                }
                // After the listener's own onReceivedError, listener.d() is called as well
                // whenever a listener is set.
                listener.d();
            }
            super.onReceivedError(webview, request, error);
        }

        // The legacy path records the error without any version check, and the failing URL is used
        // as the record key.
        @Override
        public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringCodec.encode("", ""));
            sb.append(failingUrl);
            sb.append(StringCodec.encode("", ""));
            sb.append(errorCode);
            sb.append(StringCodec.encode("", ""));
            sb.append(description);

            recordErrorResult(CacheWebView.this, failingUrl, errorCode, sb.toString());

            recordStage(failingUrl, 5, "");

            String log = logTag + StringCodec.encode("", "") + sb.toString();
            AppRuntime.logMessage(log);

            if (listener != null) {
                listener.onReceivedError(webview, errorCode, description, failingUrl);
                listener.d();
            }

            super.onReceivedError(webview, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView webview, WebResourceRequest request, WebResourceResponse error) {
            StringBuilder sb = new StringBuilder();
            String url = "";
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    url = uri.toString();
                    sb.append(StringCodec.encode("", ""));
                    sb.append(url);
                }
            }

            // A null reason phrase is appended as the text "null" by StringBuilder. The HTTP
            // status code becomes the record's statusCode.
            if (error != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int errorCode = error.getStatusCode();
                String errorDescription = error.getReasonPhrase();

                sb.append(StringCodec.encode("", ""));
                sb.append(errorCode);
                sb.append(StringCodec.encode("", ""));
                sb.append(errorDescription);

                recordErrorResult(CacheWebView.this, url, errorCode, sb.toString());
                recordStage(url, 5, "");
            }

            String log = logTag + StringCodec.encode("", "") + sb.toString();
            AppRuntime.logMessage(log);

            // The listener is told about HTTP errors only on API 23 or later.
            if (listener != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WebViewClient pageListener = (WebViewClient)listener;
                pageListener.onReceivedHttpError(webview, request, error);
                listener.d();
            }

            super.onReceivedHttpError(webview, request, error);
        }

        @Override
        public void onReceivedSslError(WebView webview, SslErrorHandler handler, SslError error) {
            // This runs before the pin check in the client, so even a certificate later accepted
            // by a pin marks the page reported. destroy then reports such a page as FAILURE if it
            // finished.
            if (error != null) {
                String url = error.getUrl();
                int errorCode = error.getPrimaryError();
                recordErrorResult(CacheWebView.this, url, errorCode, error.toString());

                recordStage(url, 5, "");
                String log = logTag + StringCodec.encode("", "") + error.toString();
                AppRuntime.logMessage(log);
            }
            super.onReceivedSslError(webview, handler, error);
        }


        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the UI thread. Stage 4 is stored against the request URL only
            // when that URL's stripped form is a registered page, which is usually the main
            // document.
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    String url = uri.toString();

                    // 统计数据
                    recordStage(url, 4, "");
                }

                // With an interceptor, its response is returned as is. Without one, null lets the
                // WebView load the resource itself.
                RequestInterceptor interceptor = AnimationHost.getInstance().interceptor;
                if (interceptor != null) {
                    return interceptor.a(request, requestConfig);
                }
                return null;
            }
            // A null request goes to super instead of the interceptor.
            return super.shouldInterceptRequest(view, request);
        }

        @SuppressWarnings("deprecation")
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            recordStage(url, 4, "");

            RequestInterceptor interceptor = AnimationHost.getInstance().interceptor;
            if (interceptor != null) {
                return interceptor.c(url, requestConfig);
            }

            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (request != null) {
                Uri uri = request.getUrl();
                if (uri != null) {
                    // 父地址
                    String origin = view.getOriginalUrl();
                    String destination = uri.toString();

                    // 统计数据
                    recordStage(origin, 3, destination);

                    // The interceptor is told about every destination before the listener decides
                    // whether to override it.
                    RequestInterceptor interceptor = AnimationHost.getInstance().interceptor;
                    if (interceptor != null) {
                        interceptor.b(view, destination);
                    }
                }
            }

            // The listener decides only on API 24 and later; otherwise super's answer is returned.
            if (listener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    return ((WebViewClient)listener).shouldOverrideUrlLoading(view, request);
                }
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 父地址
            String origin = view.getOriginalUrl();
            String destination = url;

            // 统计数据
            recordStage(origin, 3, destination);

            RequestInterceptor interceptor = AnimationHost.getInstance().interceptor;
            if (interceptor != null) {
                interceptor.b(view, destination);
            }

            // In this legacy overload the listener decides on any API level.
            if (listener != null) {
                return ((WebViewClient)listener).shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    @Override
    public void destroy() {
        // Every remaining record is logged once. A page that reached stage 6 is SUCCESS, or
        // FAILURE if it had an error; any other page is CANCEL, errors included. The map is
        // cleared before super.destroy.
        destroyed = true;
        if (pageRecords.size() > 0) {
            for (Map.Entry<String, PageRecord> record : pageRecords.entrySet()) {
                if (record == null) {
                    continue;
                }
                String targetUrl = record.getKey();
                PageRecord pageRecord = record.getValue();
                if (pageRecord == null) {
                    continue;
                }
                pageRecord.result = PageRecord.Result.CANCEL;
                if (pageRecord.maxStage == 6) {
                    pageRecord.result = pageRecord.reported ? PageRecord.Result.FAILURE : PageRecord.Result.SUCCESS;
                }

                AppRuntime.logReport(pageRecord);
            }
            pageRecords.clear();
        }
        super.destroy();
    }

    /**
     * Returns true for any registered page without a recorded error, even one that has finished.
     * Only destroy removes records.
     */
    public boolean isLoading(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String normalizedUrl = CacheUtils.stripQuery(url);
        PageRecord record = pageRecords.get(normalizedUrl);
        if (record == null) {
            return false;
        }
        return !record.reported;
    }

    @Override
    public void loadData(String data, String mimeType, String encode) {
        // With a null URL, applySettings only updates activeSettings and the debugging flag and
        // then returns before any WebSettings change. No record is registered, so no stages are
        // kept.
        applySettings(null);

        super.loadData(data, mimeType, encode);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encode, String historyUrl) {
        // Settings follow the base URL, but no record is registered for it, so later callbacks for
        // this content record nothing.
        applySettings(baseUrl);

        super.loadDataWithBaseURL(baseUrl, data, mimeType, encode, historyUrl);
    }

    /**
     * The order matters. registerPage creates a fresh record, stage 0 sets its startTime, and the
     * later stages store offsets from it. For example, a start at 1000, settings done at 1012 and
     * loadUrl returning at 1015 give stage1Time 12 and stage2Time 15.
     */
    public void loadPage(String url, boolean rewrite) {
        String rewrittenUrl = rewriteUrl(url, rewrite);

        registerPage(rewrittenUrl);

        // 初始化开始
        recordStage(rewrittenUrl, 0, "");

        applySettings(rewrittenUrl);

        // 初始化结束
        recordStage(rewrittenUrl, 1, "");

        // Only the URL actually loaded goes through ShareUtils. The record stays keyed by
        // rewrittenUrl, so callbacks that report the converted URL match it only if both strip to
        // the same key.
        super.loadUrl(ShareUtils.toFileProviderUrl(AppRuntime.getContext(), rewrittenUrl));

        // 加载URL走完
        recordStage(rewrittenUrl, 2, "");
    }

    @Override
    public void loadUrl(String url) {
        // Every plain loadUrl, including the ones from handleUrl, gets full rewriting and page
        // registration.
        loadPage(url, true);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // Same sequence as loadPage with rewrite on, except that the URL is passed to the WebView
        // without the ShareUtils conversion.
        String rewrittenUrl = rewriteUrl(url, true);

        registerPage(rewrittenUrl);

        // 初始化开始
        recordStage(rewrittenUrl, 0, "");

        applySettings(rewrittenUrl);

        // 初始化结束
        recordStage(rewrittenUrl, 1, "");

        super.loadUrl(rewrittenUrl, additionalHttpHeaders);

        // 加载URL走完
        recordStage(rewrittenUrl, 2, "");
    }

    /**
     * Must be called from the host Activity's result callback. Other request codes, or a missing
     * pending callback, return without touching any state.
     */
    public void onFileChooserResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (11001 == requestCode) {
            if (null == filePathCallback) {
                return;
            }
        } else {
            return;
        }

        if (Activity.RESULT_OK == resultCode && data != null) {
            Uri uri = data.getData();
        }

        if (filePathCallback != null) {
            // 从intent长得出相关的值
            Uri[] results = null;

            // With OK and no data, the camera file is returned. Clip items fill the array, but a
            // non-null data string then replaces them with a single URI: three clip items and a
            // null data string give three URIs.
            if (Activity.RESULT_OK == resultCode) {
                if (data == null) {
                    results = new Uri[] {cameraImageUri};
                } else {
                    String dataString = data.getDataString();
                    ClipData clipData = data.getClipData();

                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        results = new Uri[] {Uri.parse(dataString)};
                    }
                }
            }

            // 没有REsult的话，就赋值为原有的结果地址
            if (null == results) {
                results = new Uri[] {cameraImageUri};
            }
            // 回传给WebChromeClient
            filePathCallback.onReceiveValue(results);
        }

        // 回调结束
        cameraImageUri = null;
        // Clearing both fields means a repeated call returns early and the next chooser starts
        // fresh.
        filePathCallback = null;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setHandleHorizontalScroll(boolean handleHorizontalScroll) {
        this.handleHorizontalScroll = handleHorizontalScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent clears this request at the start of every gesture, so it is renewed on each
        // ACTION_DOWN. It then keeps the whole gesture away from the parent, vertical moves
        // included.
        if (handleHorizontalScroll && event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setOverScrollMode(int mode) {
        // May be called from the superclass constructor before this class's field initializers
        // have run, so it uses only static members. Failures are logged instead of thrown.
        try {
            super.setOverScrollMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
            String log = StringCodec.encode("", "") + e;
            LogHolder.logMessage(logTag, log);
        }
    }

    public void setListener(PageEventListener listener) {
        this.listener = listener;
    }

    public void setSourceType(String source) {
        this.sourceType = source;
    }

    @Override
    public WebSettings getSettings() {
        return super.getSettings();
    }

    // 记录阶段的节点时间
    public void recordStage(String url, int stage, String msg) {
        // Unregistered or empty URLs are ignored. Times are offsets from startTime, and 0 means
        // not yet set, so a stage reached in the same millisecond as the start stores 0 and can be
        // overwritten by a later occurrence.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String normalizedUrl = CacheUtils.stripQuery(url);
        PageRecord record = pageRecords.get(normalizedUrl);
        if (record == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long realTime = now - record.startTime;
        switch (stage) {
            case 0:
                // 开始
                if (record.startTime == 0) {
                    record.startTime = now;
                }
                break;
            case 1:
                // 初始化完成
                if (record.stage1Time == 0) {
                    record.stage1Time = realTime;
                }
                break;
            case 2:
                // 加载完成
                if (record.stage2Time == 0) {
                    record.stage2Time = realTime;
                }
                break;
            case 3:
                // 重定向
                if (record.stage3Time == 0) {
                    record.stage3Time = realTime;
                }
                // Every redirect updates lastMessage and extends messageLog, while stage3Time
                // keeps only the first.
                record.lastMessage = msg;
                record.messageLog += msg + StringCodec.encode("", "");
                break;
            case 4:
                // 拦截请求
                if (record.stage4Time == 0) {
                    record.stage4Time = realTime;
                }
                break;
            case 5:
                // 错误和异常
                if (record.errorTime == 0) {
                    record.errorTime = realTime;
                }
                break;
            case 6:
                // 结束
                if (record.doneTime == 0) {
                    record.doneTime = realTime;

                    record.lastMessage = url;
                    record.messageLog += url + StringCodec.encode("", "");
                }
                break;
            default:
                break;
        }
        // maxStage and elapsed move only forward. For example, stage 4 at +300 and stage 5 at +500
        // leave maxStage 5 and elapsed 500, and a later stage 3 at +600 changes neither.
        if (stage > record.maxStage) {
            record.maxStage = stage;
            record.elapsed = realTime;
        }
    }

    /**
     * Ignores an empty URL. Registering the same stripped URL again replaces the earlier record,
     * restarting its timing and clearing reported; the replaced record is never passed to
     * logReport.
     */
    public final void registerPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String log = logTag + StringCodec.encode("", "") + url;
        AppRuntime.logMessage(log);

        // 记录
        PageRecord record = new PageRecord();
        record.url = url;

        // 去掉query，存起来
        String normalizedUrl = CacheUtils.stripQuery(url);
        pageRecords.put(normalizedUrl, record);
    }

    // 启动某些设置
    @SuppressWarnings("deprecation")
    public final void applySettings(String url) {
        // 根据URL来配置
        ChargeLauncherListener coreManager = ChargeLauncherListener.getInstance();
        // Every branch here selects coreManager.defaultBuilder, so activeSettings ends up as the
        // default builder for any URL.
        ChargeLauncherListener.BaseBuilder urlSettings;
        if (TextUtils.isEmpty(url)) {
            urlSettings = coreManager.defaultBuilder;
        } else {
            if (TextUtils.isEmpty(ChargeLauncherListener.resolveHost(url))) {
                urlSettings = coreManager.defaultBuilder;
            } else {
                urlSettings = coreManager.defaultBuilder;
            }
            if (urlSettings == null) {
                urlSettings = coreManager.defaultBuilder;
            }
        }
        activeSettings = urlSettings;
        if (activeSettings != null) {
            // Web contents debugging is switched off whenever a builder is active. The setting is
            // global to all WebViews in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }

        WebSettings webSettings = super.getSettings();
        if (webSettings == null) {
            return;
        }

        coreManager = ChargeLauncherListener.getInstance();
        // Without a URL, the WebSettings from the previous page are left as they were.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String targetHost = ChargeLauncherListener.resolveHost(url);
        // 实例
        String targetScheme = null;
        boolean nullUrl = TextUtils.isEmpty(url);
        if (!nullUrl) {
            URI uri = null;
            try {
                // URI.create throws on malformed input such as unescaped spaces. targetScheme then
                // stays null, and only the scheme-specific step at the end is skipped.
                uri = URI.create(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (uri != null) {
                String scheme = uri.getScheme();
                if (!TextUtils.isEmpty(scheme)) {
                    targetScheme = scheme;
                }
            }
        }

        ChargeLauncherListener.BaseBuilder config = null;
        // 没有URl值为空时，就使用原始配置
        if (TextUtils.isEmpty(targetHost)) {
            config = coreManager.defaultBuilder;
        } else {
            config = coreManager.defaultBuilder;
        }
        // With no default builder, the method returns before changing any WebSettings.
        if (config == null) {
            config = coreManager.defaultBuilder;
            if (config == null) {
                return;
            }
        }

        // 初始化
        webSettings.setJavaScriptEnabled(true); // 设置WebView中的js脚本可用
        // 支持将文件内容转换为本地URL
        webSettings.setAllowFileAccess(true); // webview从文件系统中访问文件
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false); // html不能得到文件系统数据

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // js能打开窗口
        webSettings.setAppCacheEnabled(true); // 开启H5缓存
        webSettings.setAppCachePath(config.appCachePath);
        webSettings.setCacheMode(config.cacheModel);
        webSettings.setDomStorageEnabled(true); // 开启数据存储

        webSettings.setSupportZoom(config.supportZoom);
        webSettings.setBuiltInZoomControls(config.builtInZoomControls); // 是否显示缩放按钮
        // 隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);

        webSettings.setUseWideViewPort(config.useWideViewPort);

        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        // The layout algorithm and overview mode are set only when the builder enables them;
        // otherwise the earlier values remain.
        if (config.layoutAlgorithm) {
            webSettings.setLayoutAlgorithm(config.layoutStatus);
            webSettings.setLoadWithOverviewMode(true); // 自适应屏幕
        }

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Only for RESTRICTED_SCHEME, compared without case, is file-URL access turned back off
        // after being enabled above. JavaScript stays on for it.
        if (!TextUtils.isEmpty(targetScheme)) {
            if (ChargeLauncherListener.RESTRICTED_SCHEME.equalsIgnoreCase(targetScheme)) {
                webSettings.setJavaScriptEnabled(true);
                webSettings.setAllowFileAccessFromFileURLs(false);
                webSettings.setAllowUniversalAccessFromFileURLs(false);
            }
        }
    }
}
