/*
 * Applies an ItemResult to the anchor card views held by AnchorCardHolder. All work is posted to
 * the holder's mainHandler, so the views are changed on that handler's thread and not on the
 * caller's. One record's count picks how the avatar and badge views are filled. Fixed codes
 * resolve decoded keys into URIs through TextHelper.queryUri and then reset the background, while
 * codes 1501 to 1503 load image tags carried in the record. A second record's count and tags then
 * set the frame view's effect.
 */
package app.livedialog;

import android.text.TextUtils;

import app.format.TextHelper;
import app.listener2.Callback;
import chat2.MessageModel;
import app.net8.ItemListRequest2.ItemResult;
import util.strings.StringDecoder;

import java.util.Map;

public class ChatStateHandler implements Callback {
    public final AnchorCardHolder host;

    public ChatStateHandler(AnchorCardHolder holder) {
        this.host = holder;

    }

    @Override
    public void onResult(int i, final Object o) {
        host.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A payload that is not an ItemResult, null included, leaves every view unchanged.
                if (!(o instanceof ItemResult)) {
                    return;
                }
                ItemResult result = (ItemResult) o;
                Map<String, MessageModel> records = result.items;
                // A null map stops here. An empty map goes on with both codes at 0, so nothing
                // changes.
                if (records == null) {
                    return;
                }

                MessageModel userMsg = records.get(StringDecoder.decode("", ""));
                MessageModel anchorMsg;
                // The second lookup runs only when the first decoded key is present. If either
                // record is missing, anchorCode is 0 and no case matches.
                if (userMsg != null) {
                    anchorMsg = records.get(StringDecoder.decode("", ""));
                } else {
                    anchorMsg = null;
                }
                int anchorCode;
                if (anchorMsg == null) {
                    anchorCode = 0;
                } else {
                    anchorCode = anchorMsg.count;
                }

                // Codes 1000 to 1070 in steps of 10, 1201, 11001 and 90002 each resolve their own
                // two decoded keys for the avatar and the badge, passing 3, and then reset the
                // background. Any code not listed, 0 included, skips the switch.
                switch (anchorCode) {
                    case 1050: {
                        String key = StringDecoder.decode("", "");
                        // Each key is passed as the key and, through buildUri, as the URI for the
                        // same view. The avatar is handled before the badge.
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1040: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1030: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1020: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1010: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1000: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1060: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1070: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    case 1201: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                    // anchorMsg is non-null here because its count gave the code. 1502 loads the
                    // first tag into the avatar only, and a null or empty tag list leaves it
                    // unchanged.
                    case 1502:
                        if (anchorMsg.tags != null && !anchorMsg.tags.isEmpty()) {
                            host.avatarView.loadImage(anchorMsg.tags.get(0), 0);
                        }
                        break;
                    // 1501 puts the first tag into the badge instead of the avatar.
                    case 1501:
                        if (anchorMsg.tags != null && !anchorMsg.tags.isEmpty()) {
                            host.badgeView.loadImage(anchorMsg.tags.get(0), 0);
                        }
                        break;
                    // 1503 needs at least two tags: tag 0 goes to the badge and tag 1 to the
                    // avatar. With one tag, neither view changes.
                    case 1503:
                        if (anchorMsg.tags != null && anchorMsg.tags.size() > 1) {
                            host.badgeView.loadImage(anchorMsg.tags.get(0), 0);
                            host.avatarView.loadImage(anchorMsg.tags.get(1), 0);
                        }
                        break;
                    case 11001: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);

                        break;
                    }
                    case 90002: {
                        String key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.avatarView, 3, key, host.avatarView.buildUri(key));
                        key = StringDecoder.decode("", "");
                        TextHelper.queryUri(host.badgeView, 3, key, host.badgeView.buildUri(key));
                        AnchorCardHolder.resetBackground(host);
                        break;
                    }
                }

                // As above, videoMsg is replaced by the second record only when the first decoded
                // key is present. It stays null when that key is absent and may become null when
                // the second key is absent.
                MessageModel videoMsg = records.get(StringDecoder.decode("", ""));
                if (videoMsg != null) {
                    videoMsg = records.get(StringDecoder.decode("", ""));
                }
                int videoCode;
                if (videoMsg == null) {
                    videoCode = 0;
                } else {
                    videoCode = videoMsg.count;
                }
                // A code of 0, from a missing record or a zero count, leaves the frame effect as
                // it was.
                if (videoCode != 0) {
                    // Code 4502 uses tag 1 when it is non-empty and falls back to tag 0. Every
                    // other nonzero code uses tag 0. For example, 4502 with an empty tag 1 passes
                    // tag 0.
                    if (videoCode == 4502 && !TextUtils.isEmpty(videoMsg.getTagAt(1))) {
                        host.frameView.updateEffect(videoCode, videoMsg.getTagAt(1));
                    } else {
                        host.frameView.updateEffect(videoCode, videoMsg.getTagAt(0));
                    }
                }
            }
        });
    }
}
