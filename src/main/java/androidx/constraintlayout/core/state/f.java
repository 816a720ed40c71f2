/*
 * One class implements several listener, continuation, function and interpolator interfaces, and
 * the final int a picks what the switching methods do. Seventeen shared instances, b through y1,
 * carry kinds 0 to 16. apply wraps action results in MutableLiveData or pulls one field from an
 * info object with a non-null default, while getInterpolation and onCompleted pick a target by
 * kind. a, extract, onResult and then forward to one fixed method whatever the kind.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;

import androidx.arch.core.util.Function;
import androidx.lifecycle.MutableLiveData;

import app.core.ActionResult;

import app.gift5.CountdownPoller;

import app.launch.DialogPanel;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.hl.game.garritia.bean.GarriTiaConfig;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.lanvitor.rtc.internal.src.Logging;
import com.lanvitor.rtc.callback.LVResultCallback2;

import java.util.ArrayList;
import java.util.List;

public final class f
    implements Interpolator, FeatureManager.Callback, LibraryVersionComponent.VersionExtractor, Continuation, Function, LVResultCallback2, DialogPanel.ClickListener
{

    public static final f b = new f(0);
    public static final f c = new f(1);
    public static final f d = new f(2);
    public static final f q = new f(3);
    public static final f x = new f(4);
    public static final f y = new f(5);
    public static final f o1 = new f(6);
    public static final f p1 = new f(7);
    public static final f q1 = new f(8);
    public static final f r1 = new f(9);
    public static final f s1 = new f(10);
    public static final f t1 = new f(11);
    public static final f u1 = new f(12);
    public static final f v1 = new f(13);
    public static final f w1 = new f(14);
    public static final f x1 = new f(15);
    public static final f y1 = new f(16);
    /**
     * Kind selector consulted by apply, getInterpolation and onCompleted.
     */
    public final int a;

    public f(int kind)
    {
        a = kind;
    }

    /**
     * Returns the CountdownPoller singleton's remaining-seconds value for key s. The method shares
     * its name with the field a, which Java keeps apart.
     */
    public final long a(String s)
    {
        return CountdownPoller.PollerHolder.instance.getRemainingSeconds(s);
    }

    @Override
    public final Object apply(Object obj)
    {
        int i = a;
        Object obj1 = "";
        switch (i){
            case 10:
                ActionResult result = (ActionResult)obj;
                // Both checks are needed. Status 1 with null or foreign data, or any other status,
                // gives LiveData holding a freshly constructed GarriTiaInfo, so the LiveData never
                // starts out null.
                if (result.status == 1 && (result.data instanceof GarriTiaInfo))
                {
                    return new MutableLiveData((GarriTiaInfo)result.data);
                } else
                {
                    return new MutableLiveData(new GarriTiaInfo());
                }
            case 11:
                obj1 = ((GarriTiaInfo)obj).enabled;
                return obj1;
            case 12:
                obj = (ActionResult)obj;
                // Status 1 with non-null data is cast to List and wrapped, so data of another type
                // throws ClassCastException; every other result wraps a new empty ArrayList.
                if (((ActionResult) (obj)).status == 1 && ((ActionResult) (obj)).data != null)
                {
                    return new MutableLiveData((List)((ActionResult) (obj)).data);
                } else
                {
                    return new MutableLiveData(new ArrayList());
                }
            case 13:
                obj1 = ((GarriTiaInfo)obj).gifts;
                // Null gifts become a new empty list that is returned but not stored on the info.
                if (obj1 == null)
                {
                    obj1 = new ArrayList();
                }
                return obj1;
            // Kinds 0 to 9 and 14 to 16 land here and read the hint text, getting an empty string
            // when config is null.
            default:
                obj = ((GarriTiaInfo)obj).config;
                if (obj != null)
                {
                    obj1 = ((GarriTiaConfig) (obj)).hintText;
                }
                return obj1;
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj)
    {
        return FirebaseCommonRegistrar.c((Context)obj);
    }

    @Override
    public final float getInterpolation(float f) {
        // Kinds 0 and 1 get their own Transition helpers, and kinds 2 to 16 share a third.
        switch (a) {
            case 0:
                return Transition.c(f);
            case 1:
                return Transition.b(f);
            default:
                return Transition.e(f);
        }
    }
    @Override
    public final void onCompleted(boolean flag)
    {
        // Only kinds 3 and 4 have dedicated handlers; every other kind sends the flag to
        // InstrumentManager.
        switch (a) {
            case 3:
                FacebookSdk.g(flag);
                break;
            case 4:
                AppEventsManager$start$1.a(flag);
                break;
            default:
                InstrumentManager.c(flag);
                break;
        }
    }

    @Override // com.lanvitor.rtc.callback.LVResultCallback2
    public final void onResult(Object obj, Object obj1)
    {
        // Both arguments are cast to String, so a non-String value throws before anything is
        // logged.
        Logging.d((String)obj, (String)obj1);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task)
    {
        return FcmBroadcastProcessor.b(task);
    }
}
