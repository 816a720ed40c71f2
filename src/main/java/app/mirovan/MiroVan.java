/*
 * Static facade that forwards each of its calls to one PayService implementation created when the
 * class loads. The static initializer instantiates AppSdkProvider reflectively and casts it to
 * PayService. A failure there is only printed and leaves impl null. The facade methods dereference
 * impl without a check, so they depend on that initializer succeeding. Only part of PayService is
 * exposed here; callers needing the rest use impl directly.
 */
package app.mirovan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.AppRuntime;
import app.bridge.AppSdkProvider;
import app.util2.EventMarker;
import app.util2.Marker2;
import face.FaceConfig;
import app.live.ui3.MessageTextHelper;
import app.recording.LivePusherBase;
import live.room.GameItem;
import app.net6.ShareHost;
import sticker2.StickerView;

import com.hl.user.fra.BaseFra;

import java.util.Map;

public class MiroVan {
    /**
     * Assigned once, in the static initializer, and never reset by this class.
     */
    public static PayService impl;

    static {
        try {
            // Class.newInstance needs an accessible no-argument constructor. A ClassCastException,
            // raised when AppSdkProvider is not a PayService, is caught here too.
            impl = (PayService) AppSdkProvider.class.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LivePusherBase createPayment(String uid, String url, int retryCount, boolean landscape, boolean loop, boolean swipe, int timeout) {
        // The application context is passed rather than the caller's, so AppRuntime.context must
        // already be set.
        return impl.createPaymentWithNetwork(AppRuntime.context.getApplicationContext(), uid, url, retryCount, landscape, loop, swipe, timeout);
    }

    public static LivePusherBase createSimplePayment(String uid, String url, int retryCount, boolean landscape, boolean loop, int timeout) {
        return impl.createPaymentTask(AppRuntime.context.getApplicationContext(), uid, url, retryCount, landscape, loop, timeout);
    }

    /**
     * Unlike the creation methods, this passes the caller's context through unchanged.
     */
    public static boolean isAvailable(Context context) {
        return impl.isSupported(context);
    }

    public static String getChannelName() {
        return impl.getChannelName();
    }

    public static BaseFra createFragment(String uid, String url, String token, int sessionId, boolean swipe) {
        return impl.createPaymentFragment(uid, url, token, sessionId, swipe);
    }

    public interface PayService {

        StickerView createOrderRequest(Context context, FaceConfig faceConfig, boolean landscape);

        void startActivityPay(Activity activity, EventMarker marker);

        void handleActivityPay(Activity activity, Marker2 marker2);

        void handleUri(Context context, Uri uri, Fragment fragment,
                       GameItem product, ShareHost.RecordListener listener,
                       String orderId, String productId);

        void onActivityResult(int i, int i2, Intent intent);

        void startFragmentPay(Context context, MessageTextHelper.ImageInfo2 imageInfo, Fragment fragment, GameItem product, ShareHost.RecordListener listener, int channel, boolean landscape);

        void logEvent(String str, Map<String, Object> map, Bundle bundle);

        void init(Context context);

        void release(Context context);

        boolean isSupported(Context context);

        /**
         * Differs from createPaymentTask only by the extra swipe flag.
         */
        LivePusherBase createPaymentWithNetwork(Context context, String uid, String url, int retryCount, boolean landscape, boolean loop, boolean swipe, int timeout);

        LivePusherBase createPaymentTask(Context context, String uid, String url, int retryCount, boolean landscape, boolean loop, int timeout);

        String getChannelName();

        BaseFra createPaymentFragment(String uid, String url, String token, int sessionId, boolean swipe);
    }

}
