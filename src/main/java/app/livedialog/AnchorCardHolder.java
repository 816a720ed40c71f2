/*
 * Looks up the avatar, badge, frame and bottom views of a card layout and sets the frame avatar's
 * label offsets and border colour. It posts a LayoutSizer so the image heights follow the bottom
 * view's width once that can be measured.
 */
package app.livedialog;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.highlive.live.R;

import util.strings.StringDecoder;
import app.lansania.LansaNiaView;
import app.widget5.ServerImageView;

/**
 * Holder for the card layout views.
 */
public class AnchorCardHolder {

    public View root;
    public ServerImageView avatarView;
    public ServerImageView badgeView;
    public LansaNiaView frameView;
    public View bottomView;
    public String title;
    public String subtitle;
    // whose nobility card this is and in whose room (the user card sets them before it requests the card's state)
    public String targetUid;
    public String ownerUid;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public AnchorCardHolder(View rootView) {
        root = rootView;
        avatarView = (ServerImageView) root.findViewById(R.id.ppnn);
        badgeView = (ServerImageView) root.findViewById(R.id.bbyyff);
        frameView = (LansaNiaView) root.findViewById(R.id.eeaacc);
        int borderColor = Color.parseColor(StringDecoder.decode("", ""));
        if (frameView.avatarView != null) {
            frameView.avatarView.setLabelOffsets(1, borderColor);
        }
        bottomView = root.findViewById(R.id.ddxxzz);
        // Posting defers sizing until the view's queue runs the task, when a width is usually
        // known; LayoutSizer falls back when the width is still 0.
        bottomView.post(new LayoutSizer(this));
    }

    /**
     * Clears the avatar's corner rounding and paints the bottom view white, since -1 is 0xFFFFFFFF
     * as an ARGB int.
     */
    public static void resetBackground(AnchorCardHolder holder) {
        holder.avatarView.setCornerRadii(0.0f, 0.0f, 0.0f, 0.0f);
        holder.bottomView.setBackgroundColor(-1);
    }
}
