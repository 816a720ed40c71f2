/*
 * Shows an egg-event gift offer in a fragment-backed dialog that cannot be cancelled and does not
 * dim the screen. The text and style beans arrive as Parcelables in the fragment extras.
 * onRestoreState reads them, looks up the views, applies the optional style images and colour,
 * fills the texts and routes both buttons to onClick. On confirm, if a selectListener is set, the
 * gift named by the message held in that listener is sent through the live room fragment, and the
 * dialog is then dismissed. The close icon only dismisses.
 */
package app.gift;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.highlive.live.R;
import com.hl.livesdk.ChatFraSdk;
import com.hl.livesdk.GiftSelectedInfo;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.gift_v2.easterevent.EggLuckyDoubleMessage;
import com.valnelor.video.chat.gift_v2.easterevent.NormalEggActivityMessage;
import com.valnelor.video.chat.gift_v2.easterevent.NormalEggActivityStyleBean;
import com.valnelor.video.chat.gift_v2.easterevent.NormalEggActivityTextBean;

import app.format.TextHelper;
import app.net.json.Settings2;
import app.widget5.LabelImageView;
import app.live.room.LiveRoomFragment3;

import java.util.Objects;

import util.strings.StringDecoder;

public class GiftEggDialog extends LMDialogFragmentProxy implements View.OnClickListener {

    /**
     * These constants are the extras keys for the two beans, so whatever builds the extras must
     * use the same constants.
     */
    public static final String BUNDLE_KEY_TEXT = StringDecoder.a("", "");
    public static final String BUNDLE_KEY_STYLE = StringDecoder.a("", "");
    public static final String EMPTY_TAG;
    public LMTextView coinsView;
    public LabelImageView bottomIcon, closeIcon;
    public LMTextView titleView;
    public LMTextView subtitleView, confirmButton;
    public LabelImageView topIcon, backgroundImage;
    /**
     * onClick casts this listener to com.facebook.share.internal.g_2. Any other
     * GiftSelectedListener implementation therefore throws ClassCastException when confirm is
     * tapped.
     */
    public GiftSelectedListener selectListener;

    static {
        EMPTY_TAG = "";
    }

    public interface GiftSelectedListener {
    }

    /**
     * Stays null when the extras are absent or lack the key, and the matching setup block in
     * onRestoreState is then skipped.
     */
    public NormalEggActivityTextBean textBean;
    public NormalEggActivityStyleBean styleBean;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.a("", "");
        builder.setLayout(R.layout.ttll);
        builder.theme = R.style.aaddvv;
        builder.dimAmount = 0.0F;
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((DialogHolder) getDialogHelper()).setSize(-1, -2);

        // With no extras, both beans keep whatever was assigned to them directly, which is null by
        // default.
        Bundle d = getExtras();
        if (d != null) {
            textBean = d.getParcelable(BUNDLE_KEY_TEXT);
            styleBean = d.getParcelable(BUNDLE_KEY_STYLE);
        }
        topIcon = (LabelImageView) findViewById4(R.id.ddooqq);
        titleView = (LMTextView) findViewById4(R.id.iiiiqq);
        coinsView = (LMTextView) findViewById4(R.id.iiiimm);
        subtitleView = (LMTextView) findViewById4(R.id.tv_reward_name);
        backgroundImage = (LabelImageView) findViewById4(R.id.ddssss);
        bottomIcon = (LabelImageView) findViewById4(R.id.ddqqbb);
        confirmButton = (LMTextView) findViewById4(R.id.iissnn);
        closeIcon = (LabelImageView) findViewById4(R.id.ddkkjj);


        // Both buttons share this dialog as their listener, and onClick tells them apart by
        // comparing view identity.
        confirmButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);

        if (styleBean != null) {
            topIcon.loadImage(styleBean.topImageUrl, -1, null);
            bottomIcon.loadImage(styleBean.bottomImageUrl, -1, null);
            backgroundImage.loadImage(styleBean.backgroundImageUrl, -1, null);
            // A bad colour string is only logged; the three images have already been requested by
            // then.
            try {
                coinsView.setTextColor(Color.parseColor(styleBean.textColor));
                subtitleView.setTextColor(Color.parseColor(styleBean.textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (textBean != null) {
            // Each call gets a new StringBuilder, so the title and reward name never share
            // buffered text.
            TextHelper.appendToView(new StringBuilder(), textBean.title, " ", titleView);
            coinsView.setAppText(textBean.content);
            TextHelper.appendToView(new StringBuilder(), textBean.rewardName, " ", subtitleView);
            confirmButton.setAppText(textBean.buttonText);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {
            if (selectListener != null) {
                // Fields b and c are cast to LiveRoomFragment3 and EggLuckyDoubleMessage; a value
                // of any other type throws here.
                com.facebook.share.internal.g_2 listenerImpl = (com.facebook.share.internal.g_2) selectListener;
                LiveRoomFragment3 chatFragment = (LiveRoomFragment3) listenerImpl.b;
                NormalEggActivityMessage itemBean = (EggLuckyDoubleMessage) listenerImpl.c;
                String sendStr = LiveRoomFragment3.LOG_TAG;
                // If the listener holds no fragment, this throws NullPointerException before any
                // gift is sent and before dismiss runs.
                Objects.requireNonNull(chatFragment);
                // Settings2 is built from a Builder with no setters called, so the gift is sent
                // with the builder's defaults.
                Settings2.Builder mBuilder = new Settings2.Builder();
                Settings2 settings = new Settings2(mBuilder);
                // The gift is identified by the message's tab id and gift id and typed as GIFT.
                chatFragment.sendGift(new GiftSelectedInfo(GiftSelectedInfo.GiftSelectedType.GIFT, itemBean.getGiftTabId(), itemBean.getGiftId())
                        , settings);
            }
            // Dismisses whether or not a listener was set.
            dismiss();
        } else if (view == closeIcon) {
            dismiss();
        }
    }
}
