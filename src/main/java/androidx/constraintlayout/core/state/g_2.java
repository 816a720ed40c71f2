/*
 * A multi-interface callback whose final int a, fixed per instance, chooses what the switching
 * methods do; twenty-eight shared instances, b through J1, hold kinds 0 to 27. apply maps crash
 * reports, messaging events, lists and game info objects to derived values with non-null defaults.
 * b routes status codes 1 to 3 either to the file log, for kind 21, or to KeyCombiner. n wires a
 * click listener onto a dialog's view, extract, getInterpolation and onCompleted pick a static
 * target by kind, and then forwards every task to one fixed processor.
 */
package androidx.constraintlayout.core.state;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.arch.core.util.Function;

import app.bootstrap.StatusNotifier;

import app.crashreport.ConfigLoader;

import app.dialog10.DialogActionClickListener;
import app.dialog10.SwitchDismissListener;

import app.gift5.CountdownPoller;

import app.launch.DialogPanel;

import app.lang.KeyCombiner;

import app.logging.FileLogger;

import report.ConfigErrorSink;

import app.live.room.AnchorRoomFragment;
import app.live.room.LiveChatFragment;

import app.text.TextDecoder;

import app.live.ui3.VCallHostDialog;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsManager$start$1;
import com.facebook.appevents.internal.ActivityLifecycleTracker;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.highlive.live.R;
import com.hl.game.garritia.bean.LuckTurnplateStarInfo;
import com.hl.game.garritia.bean.GarriTiaConfig;
import com.hl.game.garritia.bean.GarriTiaInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.valnelor.video.chat.bonus.gold.BoxActiveResultDialog;
import com.valnelor.video.chat.vcall.sevencontrol.ui.LiveRoomShareFragment;

import java.util.ArrayList;
import java.util.List;

public final class g_2
    implements Interpolator, StatusNotifier.Listener, FeatureManager.Callback, LibraryVersionComponent.VersionExtractor, Transformer, Continuation, Function, ConfigErrorSink, BoxActiveResultDialog.ActiveResultListener, LiveRoomShareFragment.ShareListener, BaseDialog.OnViewCreatedListener, DialogPanel.ClickListener
{

    public static final g_2 b = new g_2(0);
    public static final g_2 c = new g_2(1);
    public static final g_2 d = new g_2(2);
    public static final g_2 q = new g_2(3);
    public static final g_2 x = new g_2(4);
    public static final g_2 y = new g_2(5);
    public static final g_2 o1 = new g_2(6);
    public static final g_2 p1 = new g_2(7);
    public static final g_2 q1 = new g_2(8);
    public static final g_2 r1 = new g_2(9);
    public static final g_2 s1 = new g_2(10);
    public static final g_2 t1 = new g_2(11);
    public static final g_2 u1 = new g_2(12);
    public static final g_2 v1 = new g_2(13);
    public static final g_2 w1 = new g_2(14);
    public static final g_2 x1 = new g_2(15);
    public static final g_2 y1 = new g_2(16);
    public static final g_2 z1 = new g_2(17);
    public static final g_2 A1 = new g_2(18);
    public static final g_2 B1 = new g_2(19);
    public static final g_2 C1 = new g_2(20);
    public static final g_2 D1 = new g_2(21);
    public static final g_2 E1 = new g_2(22);
    public static final g_2 F1 = new g_2(23);
    public static final g_2 G1 = new g_2(24);
    public static final g_2 H1 = new g_2(25);
    public static final g_2 I1 = new g_2(26);
    public static final g_2 J1 = new g_2(27);
    /**
     * Kind selector consulted by apply, b, n, extract, getInterpolation and onCompleted.
     */
    public final int a;

    public g_2(int kind)
    {
        a = kind;
    }

    /**
     * Performs the same lookup as in f: the CountdownPoller singleton's remaining-seconds value
     * for key s, regardless of kind.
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
            case 11:
                // Kind 11 converts a Crashlytics report through the data-transport sender.
                return DataTransportCrashlyticsReportSender.a((CrashlyticsReport)obj);
            case 13:
                // Kind 13 returns the messaging event's serialized bytes.
                return ((MessagingClientEventExtension)obj).toByteArray();
            case 16:
                return ((GarriTiaInfo)obj).getTip();
            case 17:
                obj = ((GarriTiaInfo)obj).starInfo;
                // A missing star info counts as 0, so this case returns an Integer and never null.
                if (obj != null)
                {
                    return Integer.valueOf(((LuckTurnplateStarInfo) (obj)).count);
                } else
                {
                    return Integer.valueOf(0);
                }
            case 18:
                obj = (List)obj;
                // Kind 18 takes a list directly and only replaces null with a new ArrayList; a
                // non-null list is returned as is.
                if (obj == null)
                {
                    obj = new ArrayList();
                }
                return obj;
            case 19:
                obj = ((GarriTiaInfo)obj).config;
                if (obj != null)
                {
                    obj1 = ((GarriTiaConfig) (obj)).subtitle;
                }
                return obj1;
            // Kinds 0 to 10, 12, 14, 15 and 20 to 27 read the button text here, so their argument
            // must be a GarriTiaInfo; a null config gives an empty string.
            default:
                obj = ((GarriTiaInfo)obj).config;
                if (obj != null)
                {
                    obj1 = ((GarriTiaConfig) (obj)).buttonText;
                }
                return obj1;
        }
    }

    public final void b(int code, String message)
    {
        // Only kind 21 writes to the file log; every other kind takes the default branch.
        switch (a) {
            case 21:
                String tag = ConfigLoader.TAG;
                // Codes 1, 2 and 3 each log the decoder's output followed by the message under the
                // config loader's tag; any other code logs nothing.
                switch (code) {
                    default:
                        break;
                    case 2:
                        FileLogger.logRecord(ConfigLoader.TAG, TextDecoder.decode("", "") + message);
                        break;
                    case 3:
                        FileLogger.logRecord(ConfigLoader.TAG, TextDecoder.decode("", "") + message);
                        break;
                    case 1:
                        FileLogger.logRecord(ConfigLoader.TAG, TextDecoder.decode("", "") + message);
                        break;
                }
                break;
            default:
                // Codes 1 to 3 each call KeyCombiner.combine and return; any other code returns at
                // once.
                switch (code) {
                    case 1:
                        KeyCombiner.combine("", "");
                        return;
                    case 3:
                        KeyCombiner.combine("", "");
                        return;
                    case 2:
                        KeyCombiner.combine("", "");
                        return;
                    default:
                        return;
                }
        }
    }

    public final void n(BaseDialog dialog, View view)
    {
        // Kind 25 gives the view's LinearLayout a DialogActionClickListener built with 5, and all
        // other kinds attach a SwitchDismissListener built with 4. The view must contain that id
        // as a LinearLayout, or the cast or the null lookup throws.
        switch (a) {
            case 25:
                {
                    String tag = AnchorRoomFragment.TAG;
                    ((LinearLayout)view.findViewById(R.id.eeoomm)).setOnClickListener(new DialogActionClickListener(dialog, 5));
                    return;
                }
            default:
                {
                    String tag = LiveChatFragment.TAG;
                    ((LinearLayout)view.findViewById(R.id.eeoomm)).setOnClickListener(new SwitchDismissListener(dialog, 4));
                    return;
                }
        }
    }

    public final void c()
    {
        String tag = VCallHostDialog.TAG;
    }

    @Override // LiveRoomShareFragment.ShareListener: the share screen's request is c()
    public final void onShareRequested()
    {
        c();
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public final String extract(Object obj)
    {
        // Kind 9 uses one registrar extractor and every other kind the other; the argument must be
        // a Context in both cases.
        switch (a) {
            case 9:
                return FirebaseCommonRegistrar.b((Context)obj);
            default:
                return FirebaseCommonRegistrar.a((Context)obj);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Kind 0 gets its own Transition helper, and kinds 1 to 27 share the second.
        switch (a) {
            case 0:
                return Transition.a(f);
            default:
                return Transition.h(f);
        }
    }
    @Override
    public final void onCompleted(boolean flag)
    {
        // Kinds 3 to 7 each route the flag to a dedicated handler; every other kind falls through
        // to InstrumentManager.
        switch (a) {
            case 3:
                FacebookSdk.e(flag);
                break;
            case 4:
                FacebookSdk.c(flag);
                break;
            case 5:
                AppEventsManager$start$1.e(flag);
                break;
            case 6:
                AppEventsManager$start$1.c(flag);
                break;
            case 7:
                ActivityLifecycleTracker.d(flag);
                break;
            default:
                InstrumentManager.a(flag);
                break;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task)
    {
        // Forwards the task unchanged to the messaging processor whatever the kind.
        return FcmBroadcastProcessor.c(task);
    }
}
