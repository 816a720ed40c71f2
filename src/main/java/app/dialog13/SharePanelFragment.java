/*
 * Share panel fragment that inflates its layout once and reuses it, shows the user's rank score,
 * and routes clicks through one onClick that drops taps within 500 ms of the last accepted one.
 * Six share buttons each open WebActivity with a URL built from the default host, common
 * parameters and one of six link values decoded in the static initializer. The close control
 * dismisses a parent PayDialogFragment when hosted in one, and otherwise finishes a
 * GoldCardActivity host with a false result.
 */
package app.dialog13;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.launch.WebActivity;
import app.net6.AppConfig;
import app.net6.ErrorReporter;
import util.strings.StringDecoder;
import app.util6.StringCodec;
import app.net3.UserManager;
import app.util2.Analytics;
import app.util2.ChatUtils;
import app.config10.RemoteConfig;
import app.widget5.BitmapSafeImageView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.LMDialogFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class SharePanelFragment extends BaseFra implements View.OnClickListener {
    // 上次点击时间
    public long lastClickTime = 0;

    public View rootView;
    public ViewGroup shareRow;
    /**
     * Each of these is set once when the class loads and becomes the final part of one share
     * button's URL.
     */
    public static String shareLinkPrimary;
    public static String shareLinkSecondary;
    public static String shareLinkTertiary;
    public static String shareLinkQuaternary;
    public static String shareLinkQuinary;
    public static String shareLinkSenary;

    static {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        shareLinkPrimary = StringDecoder.decode("", "");
        shareLinkSecondary = StringDecoder.decode("", "");
        shareLinkTertiary = StringDecoder.decode("", "");
        shareLinkQuaternary = StringDecoder.decode("", "");
        shareLinkQuinary = StringDecoder.decode("", "");
        shareLinkSenary = StringDecoder.decode("", "");
    }

    @Override
    public void onClick(View v) {
        // A tap at 1000 ms after one accepted at 600 ms differs by 400, which is at most 500, so
        // it is dropped; lastClickTime advances only on accepted taps, so taps 300 ms apart get
        // every other one through.
        long now = System.currentTimeMillis();
        if (now - lastClickTime <= 500) {
            return;
        }
        lastClickTime = now;
        int vid = v.getId();
        if (vid == R.id.ccggff || vid == R.id.ccqqxx) {
        } else if (vid == R.id.ccxxll) {
            // When hosted inside an LMDialogFragment, the PayDialogFragment is reached through
            // that fragment's proxy field.
            if(getParentFragment()!=null && getParentFragment() instanceof LMDialogFragment && ((LMDialogFragment) getParentFragment()).proxy instanceof PayDialogFragment){
                ((PayDialogFragment)((LMDialogFragment) getParentFragment()).proxy).dismiss();
            }else{
                if(getActivity() != null && getActivity() instanceof GoldCardActivity){
                    ((GoldCardActivity)getActivity()).finishWithResult(false);
                }
            }
        } else if (vid == R.id.ggbbqq) {
            shareToApp(getContext(), buildShareUrl(shareLinkPrimary));
        } else if (vid == R.id.eexx) {
            shareToApp(getContext(), buildShareUrl(shareLinkSecondary));
        } else if (vid == R.id.dd) {
            shareToApp(getContext(), buildShareUrl(shareLinkTertiary));
        } else if (vid == R.id.jjttoo) {
            shareToApp(getContext(), buildShareUrl(shareLinkQuaternary));
        } else if (vid == R.id.jjttnn) {
            shareToApp(getContext(), buildShareUrl(shareLinkQuinary));
        } else if (vid == R.id.jjttmm) {
            shareToApp(getContext(), buildShareUrl(shareLinkSenary));
        } else if (vid == R.id.bbzzbb || vid == R.id.ggmmaa) {
            onTagClicked(v.getTag());
        } else if (vid == R.id.ggqqrr) {
            WebActivity.startWithHeader(getContext(), RemoteConfig.getUserAgent(), true);
            Analytics.report(1533);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call; later calls return the same view instance instead of
        // building a new one.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.aaffnn, null);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        BitmapSafeImageView iv = rootView.findViewById(R.id.ccxxll);
        // The close control shows an alternate icon when that SDK flag is on.
        if (CommonsSDK.isAltIconEnabled()) {
            iv.setImageResource(R.drawable.aaiipp);
        }
        ChatHelper.setTextColorFromRes(R.color.bbjj, rootView.findViewById(R.id.iiaahh));
        ((LMTextView) rootView.findViewById(R.id.jjddnn)).setText("" + UserManager.instance.getUser().rankScore);
        rootView.findViewById(R.id.ggqqrr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonsSDK.isAltUrlEnabled()) {
                    WebActivity.startWithHeader(getContext(), RemoteConfig.getUserAgent(), true);
                } else {
                    WebActivity.startWithHeader(getContext(), AppConfig.getDefaultHost() + StringDecoder.decode("", ""), true);
                }
                Analytics.report(1533);
            }
        });
        iv.setOnClickListener(this);
        // A view holds a single click listener, so this replaces the anonymous one set just above;
        // ggqqrr clicks then take the debounced onClick branch, which always opens
        // RemoteConfig.getUserAgent().
        rootView.findViewById(R.id.ggqqrr).setOnClickListener(this);
        shareRow = (ViewGroup) rootView.findViewById(R.id.ccggff);
        shareRow.setOnClickListener(this);
    }

    public final void onTagClicked(Object tag) {
        if (tag instanceof ShareTag) {
            if (TextUtils.isEmpty(null))
                return;
            shareToApp(getContext(), null);
        }
    }

    /**
     * The base path depends on ChatUtils.initialized, and both variants pass through
     * ErrorReporter.appendCommonParams before a decoded fragment and the given link value are
     * appended.
     */
    public final String buildShareUrl(String param) {
        String url = ErrorReporter.appendCommonParams(AppConfig.getDefaultHost() + StringCodec.decode("", ""));
        String urlC = url;
        if (ChatUtils.initialized) {
            urlC = ErrorReporter.appendCommonParams(AppConfig.getDefaultHost() + StringDecoder.decode("", ""));
        }
        return TextHelper.newBuilder(urlC).append(StringDecoder.decode("", "")).append(param).toString();
    }

    public final void shareToApp(Context context, String url) {
        // Returns quietly when the fragment's activity is not alive, the context is null, or the
        // URL is null or empty (TextUtils.isEmpty covers both).
        if (!isActivityAlive() || context == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebActivity.startWithHeader(context, url, false);
    }

    /**
     * Empty marker type; onTagClicked acts only on view tags of this class.
     */
    public static class ShareTag {
    }
}
