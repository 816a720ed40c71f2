/*
 * Implements the room level presenter contract for LiveRoomFragment2, mostly by opening the chat
 * input prefilled from a product's note. reset hides the keyboard while the dialog proxy is
 * showing, and isEnabled follows the playback state. setListener reports promoted products and,
 * for five product states, extends the note with the product's last rank and id. It tags archived
 * products with the target uid and then chooses between the simple chat input and the host chat
 * input.
 */
package app.live.room;

import android.text.TextUtils;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import util.strings.StringDecoder;
import app.chat.model.ItemInfo;
import app.chat.model.Product;
import app.util2.Analytics;

public class MessageDispatchListener implements RoomLevelPresenterContract {
    public final LiveRoomFragment2 fragment;

    public MessageDispatchListener(LiveRoomFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void reset() {
        LMDialogFragmentProxy dialogProxy = fragment.dialogProxy;
        // A null proxy counts as not showing, so reset then does nothing.
        boolean showKeyboard = dialogProxy != null && dialogProxy.isShowing();
        if (showKeyboard) {
            fragment.hideKeyboard();
        }

    }

    @Override
    public int getLevel() { return 0; }
    @Override
    public boolean isEnabled() { return fragment.isPlaybackActive(); }
    @Override
    public boolean isReady() { return true; }
    @Override
    public void show(ItemInfo itemInfo) { }

    @Override
    public void setListener(Product product) {
        if (product.promoted) {
            Analytics.report(171802);
        }
        String text = product.note;
        // A null or empty note ends the call before any input opens, but the promoted report above
        // has already been sent.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Only these five states get the rank and id suffixes; every other product uses its note
        // unchanged.
        if (product.isAlerted() || product.isRejected() || product.isActive() || product.isTemporary() || product.isArchived()) {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(text);
            // The rank suffix is skipped when the note already contains the first decoded text.
            // Otherwise the inner check picks one of two decoded prefixes, and then a decoded
            // label and the rank are appended.
            if (!text.contains(StringDecoder.decode("", ""))) {
                if (text.contains(StringDecoder.decode("", ""))) {
                    stringBuffer.append(StringDecoder.decode("", ""));
                } else {
                    stringBuffer.append(StringDecoder.decode("", ""));
                }
                stringBuffer.append(StringDecoder.decode("", ""));
                stringBuffer.append(product.lastRank);
            }
            // The id suffix follows the same pattern. It tests the original note rather than the
            // buffer, so the rank just appended cannot affect this check.
            if (!text.contains(StringDecoder.decode("", ""))) {
                if (text.contains(StringDecoder.decode("", ""))) {
                    stringBuffer.append(StringDecoder.decode("", ""));
                } else {
                    stringBuffer.append(StringDecoder.decode("", ""));
                }
                stringBuffer.append(StringDecoder.decode("", ""));
                stringBuffer.append(product.id);
            }
            text = stringBuffer.toString();
        }
        String mention = text;
        // Archived products pass the built text and the target uid through appendMessageTag; all
        // other products use the text as built.
        if (product.isArchived()) {
            LiveRoomFragment3 roomFragment = fragment;
            mention = roomFragment.appendMessageTag(text, roomFragment.getTargetUid());
        }
        // Temporary products open the simple input with a fixed style constant; every other
        // product opens the host input with flags true and false.
        if (product.isTemporary()) {
            fragment.showChatInputSimple(mention, true, androidx.constraintlayout.core.state.g_2.I1);
        } else {
            fragment.showChatInputWithHost(mention, true, false);
        }
    }
}
