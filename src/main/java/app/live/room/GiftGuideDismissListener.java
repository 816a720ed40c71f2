/*
 * Handles confirmation of the new-user gift guide. It marks the fragment as animating, hides its
 * dialogs, refreshes the header and sends a gift with settings whose first field is 10. Then, if a
 * gift controller exists, it passes code 2 to handleError.
 */
package app.live.room;

import com.valnelor.video.chat.guide.NewUserShowGiftFraGuideDialog;

import app.net.json.Settings2;

public class GiftGuideDismissListener implements NewUserShowGiftFraGuideDialog.GuideConfirmListener {
        public final LiveRoomFragment3 fragment;

        public GiftGuideDismissListener(LiveRoomFragment3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onConfirm() {
            fragment.isAnimating = true;
            fragment.hideDialogs();
            fragment.updateHeader();
            fragment.isEnabledFor(true);
            Settings2.Builder builder = new Settings2.Builder();
            // Settings2 is constructed from the builder, so first has to be set before the
            // constructor call below.
            builder.first = 10;
            Settings2 s = new Settings2(builder);
            fragment.sendGift(null, s);
            if (fragment.giftController != null) {
                fragment.giftController.handleError(2);
            }
        }
    }
