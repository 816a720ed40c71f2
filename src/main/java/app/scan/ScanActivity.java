/*
 * Turns a camera scan into navigation. onCreate places a CaptureFragment in the layout and hands
 * it decodeCallback, which receives each decoded text. The callback parses the text as a URL and,
 * by scheme and host, opens a user profile, opens the link in WebActivity, or shows the
 * R.string.hhfftt toast and calls quitDecoding. The scanPending flag, shared by onResume and the
 * callback, lets one result act at a time until it is set true again.
 */
package app.scan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.AppRuntime;
import app.format.TextHelper;
import app.launch.WebActivity;
import app.lang.KeyCombiner;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.net6.UrlBuilder;
import app.ui7.UserProfileLauncher;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;

import base.BaseActivity;


/**
 * 提供扫描二维码
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener
{
    public static final int DEFAULT_VALUE = 0;
    static{KeyCombiner.combine("","");};
    /**
     * Created in onCreate, and the callback calls quitDecoding on it, so results are handled only
     * after onCreate has run.
     */
    public CaptureFragment captureFragment=null;

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.ggmmqq){
            finishWithTransition();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fftt);
        BitmapSafeImageView backImg=(BitmapSafeImageView)this.findViewById(R.id.ggmmqq);
        backImg.setOnClickListener(this);

        // A new fragment is made on each onCreate, and the callback is assigned before it is
        // added. commitAllowingStateLoss lets the replace go through even after state has been
        // saved.
        captureFragment = new CaptureFragment();
        captureFragment.resultCallback=decodeCallback;
        getSupportFragmentManager().beginTransaction().replace(R.id.bbtthh, captureFragment).commitAllowingStateLoss();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Re-arms handling when the user comes back, for example from WebActivity, because that
        // branch leaves scanPending false.
        scanPending=true;
    }
    /**
     * True means the next decoded result will be acted on. It is set false when onSuccess begins,
     * and true again on each failure path and on resume.
     */
    public boolean scanPending=true;
    public ReasonAdapter decodeCallback = new ReasonAdapter() {
        @Override
        public void onSuccess(Bitmap barcode, String resultContent) {
            // Drops results that arrive while an earlier one is being handled or after navigation
            // has started.
            if(!scanPending){
                return;
            }
            scanPending=false;
            if (resultContent != null) {
                /*
                 * 默认域名下符合条件的链接跳转到用户详细页(自己则直接关闭), 其他 http 链接交由 WebActivity 显示,
                 * host 命中指定关键字的链接提示后重新开始扫描
                 */
                try {
                    // The text is trimmed before parsing. Any exception thrown here or below lands
                    // in the catch and ends at the failure toast.
                    UrlBuilder uri=new UrlBuilder(resultContent.trim());
                    String scheme=uri.protocol;
                    String host=uri.host;
                    if(host==null){
                        host="";
                    }
                    KeyCombiner.combine("","");
                    KeyCombiner.combine("","");
                    uri.toString();
                    KeyCombiner.combine("","");
                    KeyCombiner.combine("","");
                    // Only two schemes enter the URL branch. Any other scheme falls past the try
                    // to the failure toast.
                    if(TextUtils.equals(KeyCombiner.combine("",""),scheme)
                            ||TextUtils.equals(KeyCombiner.combine("",""),scheme)){
                        // The test is containment on the whole URL string, not only the host, so
                        // the default host matches wherever it appears.
                        if(uri.toString().contains(AppConfig.getDefaultHost())){
                            String path=uri.query;
                            if(path==null){
                                path="";
                            }
                            KeyCombiner.combine("","");
                            KeyCombiner.combine("","");
                            // A profile link needs all three tests to pass: imageBase in the URL,
                            // the named query parameter present, and the query, with one substring
                            // removed, matching a pattern. If any test fails, the link opens in
                            // WebActivity.
                            if(uri.toString().contains(AppConfig.imageBase)
                                    &&uri.getFirstParam(KeyCombiner.combine("",""))!=null
                                    &&path.replace(KeyCombiner.combine("",""),"").matches(KeyCombiner.combine("",""))){
                                String targetId=uri.getFirstParam(KeyCombiner.combine("",""));
                                KeyCombiner.combine("","");
                                KeyCombiner.combine("","");
                                // Scanning your own code only closes the screen. A null current
                                // user id throws here and ends at the failure toast.
                                if(UserManager.instance.getUserId().equals(targetId)){
                                    finishWithTransition();
                                }else {
                                    UserProfileLauncher.launch(ScanActivity.this,targetId,null,0,true);
                                    finishWithTransition();
                                }
                            }else {
                                WebActivity.startWithHeader(ScanActivity.this, resultContent, false);
                            }
                        }else if(host.contains(KeyCombiner.combine("","")
                        )||host.contains(KeyCombiner.combine("",""))||host.contains(KeyCombiner.combine("",""))){
                            // Re-armed here because this branch returns early and skips the shared
                            // reset at the end.
                            scanPending=true;
                            captureFragment.quitDecoding();
                            ToastCompat.showToast(AppRuntime.application.getApplicationContext(),
                                    ResourceHelper.getInstance().getString(R.string.hhfftt), Toast.LENGTH_SHORT);
                        }else{
                            WebActivity.startWithHeader(ScanActivity.this, resultContent, false);
                        }
                        return;
                    }else{
                        KeyCombiner.combine("","");
                        KeyCombiner.combine("","");
                    }
                } catch (Exception e) {
                    KeyCombiner.combine("","");
                    KeyCombiner.combine("","");
                    e.printStackTrace();
                }
            }
            // Reached for null content, an unmatched scheme, or any exception.
            TextHelper.showToast(R.string.hhfftt, AppRuntime.application.getApplicationContext(), Toast.LENGTH_SHORT);
            scanPending=true;
            captureFragment.quitDecoding();
        }

        @Override
        public void onCancel() {
            // Shows the same message as a failed decode but leaves scanPending unchanged.
            TextHelper.showToast(R.string.hhfftt, AppRuntime.application.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    };
}
