/*
 * One class acts as a callback for many unrelated listener, function and interpolator interfaces,
 * and the final int a, fixed at construction, picks what the switching methods do. Twenty shared
 * instances, b through B1, hold kinds 0 to 19. apply reduces result and info objects to one field
 * with a non-null default, onCompleted forwards the flag to one of several SDK handlers, and
 * getInterpolation picks between two Transition helpers. createPostRequest, extract and
 * toJSONObject each forward to one fixed static method whatever the kind.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;

import androidx.arch.core.util.Function;

import logging.LogUtil;

import app.billing.BillingManager;

import camera.CameraControllerBase;

import app.core.ActionResult;

import app.logging.NetworkMonitor;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.facebook.share.internal.OpenGraphJSONUtility;
import com.facebook.share.internal.ShareInternalUtility;
import com.facebook.share.model.SharePhoto;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.hl.game.garritia.bean.GarriTiaConfig;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.hl.game.garritia.bean.GarriTiaResultInfo;

import java.util.HashMap;

import org.json.JSONObject;

public final class c_2
    implements Interpolator, FeatureManager.Callback, FacebookSdk.GraphRequestCreator, OpenGraphJSONUtility.PhotoJSONProcessor, LibraryVersionComponent.VersionExtractor, Function, AcknowledgePurchaseResponseListener, NetworkMonitor.NetworkListener, CameraControllerBase.Callback
{

    public static final c_2 b = new c_2(0);
    public static final c_2 c = new c_2(1);
    public static final c_2 d = new c_2(2);
    public static final c_2 q = new c_2(3);
    public static final c_2 x = new c_2(4);
    public static final c_2 y = new c_2(5);
    public static final c_2 o1 = new c_2(6);
    public static final c_2 p1 = new c_2(7);
    public static final c_2 q1 = new c_2(8);
    public static final c_2 r1 = new c_2(9);
    public static final c_2 s1 = new c_2(10);
    public static final c_2 t1 = new c_2(11);
    public static final c_2 u1 = new c_2(12);
    public static final c_2 v1 = new c_2(13);
    public static final c_2 w1 = new c_2(14);
    public static final c_2 x1 = new c_2(15);
    public static final c_2 y1 = new c_2(16);
    public static final c_2 z1 = new c_2(17);
    public static final c_2 A1 = new c_2(18);
    public static final c_2 B1 = new c_2(19);
    /**
     * Kind selector read by the switches in apply, getInterpolation and onCompleted; the other
     * methods ignore it.
     */
    public final int a;

    public c_2(int kind)
    {
        a = kind;
    }

    @Override // camera.CameraControllerBase.Callback
    public final void logFormatted(int code)
    {
        String tag = CameraControllerBase.TAG;
        // A fresh builder goes in on every call, and the helper's return value, not that builder,
        // is what gets logged under the camera controller's tag.
        String message = androidx.appcompat.widget.c_2.m("BwckCRwdAxcNLBUaAxtWRQ0bFQceKhkBDVNH\n", "aGlnaGxpdmU=\n", new StringBuilder(), code);
        LogUtil.log(CameraControllerBase.TAG, message);
    }

    @Override
    public final Object apply(Object obj)
    {
        int tag = a;
        String empty = "";
        // Only kinds 12 to 15 have their own cases; kinds 0 to 11 and 16 to 19 reach default and
        // read the title, so their argument must be a GarriTiaInfo.
        switch (tag){
            case 13:
                return ((GarriTiaResultInfo)obj).hasWon;
            case 14:
                ActionResult result = (ActionResult)obj;
                // Only status 1 with data of the result type passes through. For example, status 1
                // with null data, or status 0, yields a freshly constructed GarriTiaResultInfo, so
                // this case never returns null.
                if (result.status == 1)
                {
                    obj = result.data;
                    if (obj instanceof GarriTiaResultInfo)
                    {
                        return (GarriTiaResultInfo)obj;
                    }
                }
                return new GarriTiaResultInfo();
            case 15:
                GarriTiaConfig config = ((GarriTiaInfo)obj).config;
                // A missing config yields an empty string instead of null.
                if (config != null)
                {
                    empty = config.ruleText;
                }
                return empty;
            default:
                config = ((GarriTiaInfo)obj).config;
                if (config != null)
                {
                    empty = config.title;
                }
                return empty;
            case 12:
                obj = ((GarriTiaInfo)obj).extras;
                // A null extras map becomes a new HashMap that is returned but not stored back on
                // the info.
                if (obj == null)
                {
                    obj = new HashMap();
                }
                return obj;
        }
    }

    @Override // com.android.billingclient.api.AcknowledgePurchaseResponseListener
    public final void onAcknowledgePurchaseResponse(BillingResult billingresult)
    {
        int tag = BillingManager.STATE_IDLE;
        billingresult.getResponseCode();
    }

    @Override // com.facebook.FacebookSdk.GraphRequestCreator
    public final GraphRequest createPostRequest(AccessToken accesstoken, String s, JSONObject jsonobject, com.facebook.GraphRequest.Callback callback)
    {
        return FacebookSdk.i(accesstoken, s, jsonobject, callback);
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj)
    {
        // The argument is cast to Context, so any other type throws ClassCastException before the
        // registrar is reached.
        return FirebaseCommonRegistrar.d((Context)obj);
    }

    @Override
    public final float getInterpolation(float f) {
        // Kind 0 uses one Transition helper, and kinds 1 to 19 all use the second.
        switch (a) {
            case 0:
                return Transition.d(f);
            default:
                return Transition.g(f);
        }
    }
    @Override
    public final void onCompleted(boolean enabled)
    {
        // Kinds 2, 3, 5 and 6 each route the flag to their own handler; kinds 0, 1, 4 and 7 to 19
        // all go to the InstrumentManager default.
        switch (a) {
            case 2:
                FacebookSdk.a(enabled);
                break;
            case 3:
                FacebookSdk.b(enabled);
                break;
            case 5:
                AppEventsManager$start$1.b(enabled);
                break;
            case 6:
                AppEventsManager$start$1.d(enabled);
                break;
            default:
                InstrumentManager.b(enabled);
                break;
        }
    }

    @Override // com.facebook.share.internal.OpenGraphJSONUtility.PhotoJSONProcessor
    public final JSONObject toJSONObject(SharePhoto sharephoto)
    {
        return ShareInternalUtility.b(sharephoto);
    }
}
