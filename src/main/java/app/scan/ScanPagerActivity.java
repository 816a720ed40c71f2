/*
 * A two-page screen: one page shows a QRCodeImageFrg, the other a CaptureFragment whose decoded
 * text goes to decodeCallback. launchScanner starts it through PermissionUtils with the camera
 * permissions. The callback routes scanned URLs the same way as ScanActivity. Matching
 * default-host links open a profile, other links with an accepted scheme open in WebActivity, and
 * everything else gets a toast plus quitDecoding. scanPending lets one result be handled at a time
 * and is re-armed in onResume and on each failure path.
 */
package app.scan;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.AppRuntime;
import app.bridge2.PermissionUtils;
import app.format.TextHelper;
import app.launch.WebActivity;
import app.lang.KeyCombiner;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.net6.UrlBuilder;
import app.report2.ReportUtils;
import app.ui7.UserProfileLauncher;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;

import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.user.lib_zxing.adapter.QRCodePagerAdapter;
import com.hl.user.lib_zxing.view.QRCodeImageFrg;

import constants.Constants;

import indicator.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;


/**
 * 展示二维码，提供扫描二维码
 */
public class ScanPagerActivity extends BaseActivity
{
    static{KeyCombiner.combine("","");};

    /**
     * List order sets page order: index 0 is the image page and index 1 is the scanner.
     */
    public List<Fragment> fragments=null;

    public boolean resumed=true;
    public ViewPager viewPager=null;
    public QRCodePagerAdapter pagerAdapter=null;
    public CaptureFragment captureFragment=null;
    public TabIndicator tabLayout=null;

    /**
     * A null context is ignored silently. Otherwise the intent goes to
     * PermissionUtils.startWithPermissions instead of being started directly.
     */
    public static void launchScanner(final Context ctx){
        if (ctx == null) {
            return;
        }

        Intent intent = new Intent(ctx,ScanPagerActivity.class);
        PermissionUtils.startWithPermissions(ctx,intent,PermissionUtils.PERMISSIONS_CAMERA,null);
    }

    /**
     * Only the back image gets this listener, so the id check passes only for that view.
     */
    public View.OnClickListener backClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.ggmmqq){
                finishWithTransition();
            }
        }
    };

    /**
     * Collects the current user id, the connection state and the given screen width and height
     * into a ContentValues, keyed by values from KeyCombiner.combine.
     */
    public static void buildScanValues(final ScanPagerActivity ctx, int screenWidth, int screenHeight) {
        KeyCombiner.combine("","");
        ContentValues params=new ContentValues();
        String userKey=KeyCombiner.combine("","");
        String userId=UserManager.instance.getUserId();
        // Null becomes empty, so the put below always receives a string.
        if(userId==null){
            userId="";
        }
        // The replace runs only on a non-empty id; an empty id is stored as it is.
        params.put(userKey,!TextUtils.isEmpty(userId)
                ?userId.replace(Constants.combine("",""),Constants.combine("","")):userId);
        params.put(KeyCombiner.combine("",""),ReportUtils.getConnectionState());
        params.put(KeyCombiner.combine("",""), screenWidth);
        params.put(KeyCombiner.combine("",""), screenHeight);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        ResourceHelper resHelper=ResourceHelper.getInstance();
        final DisplayMetrics metrics = resHelper.getDisplayMetrics2();
        // Skipped when no display metrics are returned.
        if(metrics!=null){
            DisplayUtils.dpToPxByDensity(metrics.widthPixels);
            DisplayUtils.dpToPxByDensity(metrics.heightPixels);
        }

        setContentView(R.layout.ffpp);

        // Both pages are built up front and passed to the adapter. The capture fragment gets its
        // callback before it joins the list.
        fragments = new ArrayList<Fragment>();
        fragments.add(new QRCodeImageFrg());

        captureFragment = new CaptureFragment();
        captureFragment.resultCallback=decodeCallback;
        fragments.add(captureFragment);
        pagerAdapter = new QRCodePagerAdapter(this.getSupportFragmentManager(),this, fragments);


        // The adapter is set on the pager before setViewPager binds the tab indicator to it.
        viewPager = (ViewPager)findViewById(R.id.ggmmrr);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOffscreenPageLimit(0);
        // Page changes go to a ChargeLauncherListener that holds this activity.
        viewPager.setOnPageChangeListener(new ChargeLauncherListener(this));

        tabLayout=(TabIndicator) findViewById(R.id.hhrrbb);
        tabLayout.setLayoutMode(0);
        tabLayout.setViewPager(viewPager);
        BitmapSafeImageView backImg=(BitmapSafeImageView)this.findViewById(R.id.ggmmqq);
        backImg.setOnClickListener(backClickListener);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onPause()
    {

        super.onPause();
        // Dismisses any loading indicator when the screen is paused.
        dismissLoading();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Re-arms result handling on return, because the WebActivity branches leave scanPending
        // false.
        this.scanPending=true;
    }
    public boolean scanPending=true;

    public ReasonAdapter decodeCallback = new ReasonAdapter() {
        @Override
        public void onSuccess(Bitmap barcode, String resultContent) {
            // Ignores new results while an earlier one is still being handled.
            if(!scanPending){
                return;
            }
            scanPending=false;
            if (resultContent != null) {
                try {
                    // The text is trimmed before parsing. A parse failure is caught below and ends
                    // in the failure toast.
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
                    // Only two schemes enter the URL branch; any other scheme falls to the failure
                    // toast after the try.
                    if(TextUtils.equals(KeyCombiner.combine("",""),scheme)
                            ||TextUtils.equals(KeyCombiner.combine("",""),scheme)){
                        // Matches if the default host string appears anywhere in the full URL, not
                        // only in its host.
                        if(uri.toString().contains(AppConfig.getDefaultHost())){
                            String path=uri.query;
                            if(path==null){
                                path="";
                            }
                            KeyCombiner.combine("","");
                            KeyCombiner.combine("","");
                            // All three tests must hold for a profile link. Otherwise the
                            // default-host URL opens in WebActivity with the raw scanned text.
                            if(uri.toString().contains(AppConfig.imageBase)
                                    &&uri.getFirstParam(KeyCombiner.combine("",""))!=null
                                    &&path.replace(KeyCombiner.combine("",""),"").matches(KeyCombiner.combine("",""))){
                                String targetId=uri.getFirstParam(KeyCombiner.combine("",""));
                                KeyCombiner.combine("","");
                                KeyCombiner.combine("","");
                                // Your own id closes the screen without opening a profile. A null
                                // current user id throws here and lands in the catch.
                                if(UserManager.instance.getUserId().equals(targetId)){
                                    finishWithTransition();
                                }else {
                                    // Both branches finish the activity, so scanPending is not
                                    // re-armed here.
                                    UserProfileLauncher.launch(ScanPagerActivity.this,targetId,null,0,true);
                                    finishWithTransition();
                                }
                            }else {
                                WebActivity.startWithHeader(ScanPagerActivity.this, resultContent, false);
                            }
                        }else if(host.contains(KeyCombiner.combine("","")
                        )||host.contains(KeyCombiner.combine("",""))||host.contains(KeyCombiner.combine("",""))){
                            // An early return follows, so this branch must re-arm scanPending and
                            // call quitDecoding itself.
                            scanPending=true;
                            captureFragment.quitDecoding();
                            ToastCompat.showToast(AppRuntime.application.getApplicationContext(),
                                    ResourceHelper.getInstance().getString(R.string.hhfftt), Toast.LENGTH_SHORT);
                        }else{
                            // Other hosts with an accepted scheme open the original, untrimmed
                            // text.
                            WebActivity.startWithHeader(ScanPagerActivity.this, resultContent, false);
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
            // Reached on null content, an unmatched scheme or an exception. The toast shows, then
            // the flag is re-armed and quitDecoding is called.
            TextHelper.showToast(R.string.hhfftt, AppRuntime.application.getApplicationContext(), Toast.LENGTH_SHORT);
            scanPending=true;
            captureFragment.quitDecoding();
        }

        @Override
        public void onCancel() {
            // Leaves scanPending as it was, unlike the failure path in onSuccess.
            TextHelper.showToast(R.string.hhfftt, AppRuntime.application.getApplicationContext(), Toast.LENGTH_SHORT);
        }
    };
}
