/*
 * Posted by WebViewCallback at full progress, it logs whether the web view is missing, whether the
 * activity is invalid, and the URL. It then either shows the dialog or sends it to inErrMsg.
 */
package app.listeners;

import app.text.TextDecoder;
import app.launch.WebViewDialog;
import app.vcall.ninebeam.VcallUtils;

public class ErrorLogRunnable implements Runnable {
    public final WebViewDialog webPage;

    public ErrorLogRunnable(WebViewDialog webPage) {
        this.webPage = webPage;
    }

    @Override
    public void run() {
        WebViewDialog webViewDialog = this.webPage;
        String a = TextDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(TextDecoder.decode("", ""));
        VcallUtils.appendFlagAndKey(sb,
                this.webPage.webView == null,
                "",
                "");
        sb.append(WebViewDialog.isActivityInvalid(this.webPage));
        sb.append(TextDecoder.decode("", ""));
        sb.append(this.webPage.url);
        webViewDialog.logStep(a, sb.toString());
        WebViewDialog webViewDialog2 = this.webPage;
        // Any one of three conditions takes the error path: no web view, the dismissed flag
        // already set, or an invalid activity. The dialog is shown only when all three are clear.
        if (webViewDialog2.webView == null || webViewDialog2.dismissed.get() || WebViewDialog.isActivityInvalid(this.webPage)) {
            this.webPage.inErrMsg();
        } else {
            this.webPage.showDialog();
        }
    }
}
