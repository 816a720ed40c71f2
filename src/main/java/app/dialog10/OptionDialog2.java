/*
 * Modal dialog with a close text and an action button whose outcomes go to a listener that must be
 * a MuteCallback, since every use casts it. For an authorized user the close text opens the invite
 * screen. Otherwise it applies a 500 ms repeat-tap guard and a network check, then sends a
 * live-status request for the room's key. The action button and the back key both dismiss the
 * dialog and then call onMuteToggled, with false and true respectively.
 */
package app.dialog10;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.util.NetworkUtil;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.Objects;

import app.AppRuntime;
import app.invite2.InviteLauncher;
import app.live.listener.MuteCallback;
import app.live.listener.MuteResultCallback;
import app.net.ApiClient;
import app.net.LiveStatusRequest;
import app.net.ResultCallbackAdapter;
import app.net3.UserManager;
import app.ui.dialog.SafeDialog;
import app.util8.ToastCompat;
import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import live.room2.LiveRoomFragment;

public class OptionDialog2 extends SafeDialog implements View.OnClickListener, DialogInterface.OnKeyListener {
    public static final String TAG11 = OptionDialog2.class.getSimpleName();
    /**
     * Optional, but when set it has to be a MuteCallback, because onClick and onKey cast it
     * without checking.
     */
    public OptionListener listener;
    public LMTextView closeText;
    public LMTextView confirmText;
    public LMTextView titleText;
    public LMTextView messageText;
    public LMTextView contentText;
    public LMTextView hintText;
    public SafeImageView firstImage;
    public SafeImageView secondImage;
    public LabelImageView actionButton;
    public LMTextView tagText;
    public LMTextView subText;
    public LMTextView footerText;
    public Context context18;
    /**
     * Uptime in ms of the last accepted close tap by an unauthorized user; the starting value 0
     * lets the first tap through.
     */
    public long lastClickTime = 0L;

    public OptionDialog2(@NonNull Context context) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(R.layout.bbqqss);
        // Outside taps do not close the dialog, so the buttons and the back key are the ways out.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.drawable.ffaaii);
        context18 = context;

        closeText = findViewById(R.id.iittaa);
        confirmText = findViewById(R.id.iittcc);
        titleText = findViewById(R.id.iissvv);
        messageText = findViewById(R.id.iittbb);
        contentText = findViewById(R.id.iissuu);
        hintText = findViewById(R.id.iisszz);
        firstImage = findViewById(R.id.ddqqee);
        secondImage = findViewById(R.id.ddqqdd);
        actionButton = findViewById(R.id.ddqqff);
        tagText = findViewById(R.id.iissww);
        subText = findViewById(R.id.iissxx);
        footerText = findViewById(R.id.iissyy);

        actionButton.setOnClickListener(this);

        closeText.setOnClickListener(this);

        setOnKeyListener(this);
    }

    /**
     * Builds a string around the context's package name and passes it to CommonsSDK.loadImage with
     * a callback holding this dialog; a null argument throws at once.
     */
    public static void sendReport(OptionDialog2 optionDialog2) {
        Objects.requireNonNull(optionDialog2);
        StringDecoder.decode("", "");
        CommonsSDK.loadImage(StringDecoder.decode("", "") + optionDialog2.context18.getPackageName() + StringDecoder.decode("", "") + "", new BitmapOnlyLoadCallback(optionDialog2));
    }

    @Override
    public void onClick(View v) {
        if (v == closeText) {
            if (UserManager.instance.isAuthorized()) {
                // Opening the invite screen needs an Activity; with any other context the tap does
                // nothing.
                if (context18 instanceof Activity) {
                    InviteLauncher.launchInvite(((Activity) this.context18), "");
                }
            } else {
                // Ignore repeated taps within 500 ms
                if (Math.abs(SystemClock.uptimeMillis() - this.lastClickTime) < 500) {
                    StringDecoder.decode("", "");
                    return;
                }
                // Example: a tap at uptime 10000 passes and stores 10000, while a tap at 10300
                // differs by 300, below 500, and returns early. The time is stored even when no
                // listener is set.
                lastClickTime = SystemClock.uptimeMillis();

                if (this.listener != null) {
                    MuteCallback muteCallback = (MuteCallback) this.listener;
                    Objects.requireNonNull(muteCallback);
                    AppRuntime.getContext();
                    // When offline, a toast is shown and no request is sent.
                    if (!NetworkUtil.isNetworkAvailable()) {
                        ToastCompat.showToast(muteCallback.room.getActivity(), ResourceHelper.getInstance().getString(R.string.eessnn), 0);
                        return;
                    }
                    LiveRoomFragment liveRoom = muteCallback.room;
                    String str = LiveRoomFragment.EXTRA_BAG;
                    // The client is tied to the room fragment's handler, and MuteResultCallback,
                    // wrapped by ResultCallbackAdapter, receives the response to the request for
                    // the room's gameKey.
                    ApiClient api = new ApiClient(liveRoom.handler);

                    String roomId = muteCallback.room.roomData.gameKey;
                    MuteResultCallback muteResultCallback = new MuteResultCallback(muteCallback);
                    StringDecoder.decode("", "");
                    ResultCallbackAdapter resultCallbackAdapter = new ResultCallbackAdapter(api, muteResultCallback);
                    LiveStatusRequest liveStatusRequest = new LiveStatusRequest(roomId, resultCallbackAdapter);
                    HttpManager.getInstance().execute(liveStatusRequest);
                }
            }

        } else if (v == actionButton) {
            dismiss();
            if (listener != null) {
                ((MuteCallback)listener).onMuteToggled(false);
            }
        }

    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (listener != null) {
                ((MuteCallback)listener).onMuteToggled(true);
            }
            // Returning true consumes the back key so the default cancel does not run; other keys
            // return false and keep their default handling.
            return true;
        }

        return false;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface OptionListener {
    }
}
