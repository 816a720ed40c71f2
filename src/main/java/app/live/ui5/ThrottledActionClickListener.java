/*
 * Handles a click on VerifyActivity. It returns early when CommonsSDK.w accepts the stored
 * timestamp; otherwise it stamps the time and, unless videoUrl is already set, starts
 * MusicActivity with 6, 4 and an empty string.
 */
package app.live.ui5;

import android.text.TextUtils;
import android.view.View;

import app.form.VerifyActivity;

import com.hl.live.utils.CommonsSDK;

import live.room.MusicActivity;

public class ThrottledActionClickListener implements View.OnClickListener {
    public final VerifyActivity owner;

    public ThrottledActionClickListener(VerifyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (CommonsSDK.w(owner.timestamp)) {
            return;
        }

        // The timestamp is refreshed before the videoUrl check, so a click that is ignored for
        // having a URL still updates it.
        owner.timestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(owner.videoUrl)) {
            return;
        }

        MusicActivity.start(owner, 6, 4, "");
    }
}
