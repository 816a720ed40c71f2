/*
 * Opens a live room's audience dialog when the bound view is clicked. If the host fragment is
 * still alive, it reports event 5021, asks the session's dialog factory for an audience dialog and
 * shows it. It then attaches a dismiss listener that clears the presenter's dialog field. The host
 * fragment must be both a BaseFra and a LiveRoomFragment3, since it is cast to each.
 */
package app.live.audience;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.net3.UserManager;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.report4.DialogRequest;
import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.live.room.LiveRoomFragment3;
import live.room.GameItem;
import live.viewer.ViewerCountPresenterImpl;

import util.strings.StringDecoder;

import com.hl.live.utils.CommonsSDK;
import com.hl.user.dialog.AudienceBaseDialog;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.common.LiveType;

public class AudienceDialogClickListener implements View.OnClickListener {
    public final ViewerCountPresenterImpl host;

    public AudienceDialogClickListener(ViewerCountPresenterImpl host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        BaseFra fra = (BaseFra) host.host;
        if (fra != null && fra.isActivityAlive()) {
            FragmentActivity activity = host.host.getActivity();
            FragmentManager manager = host.host.getFragmentManager();
            String id = host.host.getTitle();

            final DialogRequest dialogHost = ((LiveRoomFragment3) host.host).dialogHost;
            // The two branches differ only in the mute argument: an UP_LIVE room always passes
            // false, and any other type passes true unless CommonsSDK reports a restriction.
            if (host.liveType == LiveType.UP_LIVE) {
                Analytics.report(5021);
                DialogFactoryProvider factory = SessionHolder.getInstance().session;
                AudienceBaseDialog.Listener listener = host.dialogListener;
                GameItem state = ((LiveRoomFragment3) host.host).syncChatState();
                host.dialog = ((DialogLauncher) factory).createAudienceDialog(activity, id, dialogHost, listener, false, state);
                host.dialog.show2(manager, StringDecoder.decode("", ""));
            } else {
                Analytics.report(5021);
                boolean canMute = !CommonsSDK.isRestricted();
                DialogFactoryProvider factory = SessionHolder.getInstance().session;
                AudienceBaseDialog.Listener listener = host.dialogListener;
                GameItem state = ((LiveRoomFragment3) host.host).syncChatState();
                host.dialog = ((DialogLauncher) factory).createAudienceDialog(activity, id, dialogHost, listener, canMute, state);
                host.dialog.show2(manager, StringDecoder.decode("", ""));
            }

            // Attached after show2, so that host.dialog is reset to null once this dialog closes.
            if (host.dialog != null) {
                host.dialog.onDismissListener = new AudienceDialogDismissListener(host);
            }
        }
    }
}
