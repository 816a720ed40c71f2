/*
 * WebChromeClient whose onJsAlert returns the default WebChromeClient result; the constructor
 * ignores its UploadCoverDialog argument.
 */
package app.dialog14;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hl.live.activity.dialog.UploadCoverDialog;

public class DialogWebChromeClient extends WebChromeClient {
   public DialogWebChromeClient(UploadCoverDialog dialog){

   }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
