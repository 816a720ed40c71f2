/*
 * Receives game center events for LiveRoomFragment4. An action event shows a styled message built
 * from the item name plus the gift controller's detail text. A receive event shows a bubble for
 * the item. The other callbacks do nothing.
 */
package app.live.room;

import model4.ItemData;

import app.format.TextHelper;

public class GameCenterCallback implements com.valnelor.video.chat.gamecenter.GameCenterController.GameCenterListener {
        public final LiveRoomFragment4 fragment;

        public GameCenterCallback(LiveRoomFragment4 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onAction(ItemData item, String action) {
            // The message is skipped when there is no gift controller, no detail, or the activity
            // is no longer alive, so detail.text is never read from a null detail.
            if (fragment.giftController != null && fragment.giftController.detail != null && fragment.isActivityAlive()) {
                StringBuilder contentBuilder = new StringBuilder();
                // appendPair writes the item name with two empty extra arguments, and the detail
                // text is appended straight after it to form the message body.
                TextHelper.appendPair(contentBuilder, item.name, "", "");
                String content = contentBuilder.append(fragment.giftController.detail.text).toString();
                fragment.showMessageWithStyle(action,
                        content,
                        true,
                        false, false,
                        null, null, null, true, false, null);
            }
        }

        @Override
        public void onDetail(ItemData item) {

        }

        @Override
        public void onReceive(ItemData item) {
            fragment.showBubble(item);
        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onShare(ItemData item) {

        }

        @Override
        public void onClaim(ItemData item) {

        }

        @Override
        public void onTap(ItemData item) {

        }
    }
