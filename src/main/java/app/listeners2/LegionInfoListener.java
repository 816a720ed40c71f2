/*
 * Handles a click that submits a chat helper entry built from preferences and the current user's
 * id, opens the legion power square screen, and then reports event code 9 with the current
 * legion's id and name. When no legion is set, the default id and name are reported instead.
 */
package app.listeners2;

import android.view.View;

import app.dispatch.ChatHelper;
import app.settings3.PrefsStore;
import app.AppRuntime;
import app.legion.EventReporter;
import app.legion.LegionManager;
import app.net3.UserManager;
import app.topic.ui.LegionPowerSquareActivity;

import com.hl.legionmodel.LegionBasicInfo;

public class LegionInfoListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public LegionInfoListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.getContext());
        // The user from UserManager is read without a null check, so a user must be loaded before
        // this click.
        ChatHelper.appendAndSubmit("", "", androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUser().getUid()), "", "", prefs, true);
        LegionPowerSquareActivity.start(this.host.context);
        String legionId = "";
        String legionName = "";
        LegionBasicInfo legionBasicInfo = LegionManager.currentLegion;
        if (legionBasicInfo != null) {
            legionName = legionBasicInfo.name;
            legionId = String.valueOf(legionBasicInfo.id);
        }
        // The event is sent whether or not a legion exists.
        EventReporter.reportEvent(legionId, legionName, 9, "");
    }
}
