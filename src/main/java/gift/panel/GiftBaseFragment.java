/*
 * Builds the gift-panel page fragments and hands each one its launch data. newInstance packs the
 * room id, the parcelable target and the source tag into an arguments Bundle under the three
 * ARG_KEY constants, picks the concrete subclass from fragmentType and attaches the Bundle.
 * onCreate then reads the same keys back into public fields. The two listener fields do not travel
 * in the Bundle, so the caller must assign them on the returned instance.
 */
package gift.panel;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;

import util.strings.StringDecoder;

public abstract class GiftBaseFragment extends BaseFra {
    public static final String ARG_KEY_ROOM = StringDecoder.decode("", "");
    public static final String ARG_KEY_TARGET =
            StringDecoder.decode("", "");
    public static final String ARG_KEY_SOURCE =
            StringDecoder.decode("", "");

    public static GiftBaseFragment newInstance(String roomId, SendGiftTargetInfo target, String sourceTag,
                                        int fragmentType) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_ROOM, roomId);
        bundle.putParcelable(ARG_KEY_TARGET, target);
        bundle.putString(ARG_KEY_SOURCE, sourceTag);

        GiftBaseFragment fragment;
        // Only 0 selects the sheet page. Every other value, negative ones included, yields the
        // rank page: fragmentType 1 and fragmentType 7 both give GiftRankFragment.
        if (fragmentType == 0) {
            fragment = new GiftSheetFragment();
        } else {
            fragment = new GiftRankFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public String roomId;
    public SendGiftTargetInfo targetInfo;
    public String sourceTag;
    public GiftPanelDialog.OnGiftClickListener giftClickListener;
    public GiftPanelDialog.OnGiftSelectListener giftSelectListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // When the fragment was created without arguments, roomId, targetInfo and sourceTag stay
        // null.
        if (bundle != null) {
            roomId = bundle.getString(ARG_KEY_ROOM);
            targetInfo = bundle.getParcelable(ARG_KEY_TARGET);
            sourceTag = bundle.getString(ARG_KEY_SOURCE);
        }
    }

    public void onPrepare() {
    }
}
