/*
 * A bottom dialog with two panels: an empty/error panel with an icon, text and an optional action
 * button, or a profile panel with an avatar, badge, subtitle, level icon and three text lines.
 * setStateType and setDetails write their arguments to the extras and, unless the dialog is
 * destroyed, apply them at once. onRestoreState reads the extras back, finds the views, wires
 * click forwarders and reapplies the stored state. applyState chooses the panel and showEmpty
 * fills the empty one. Both null-guard each view, so calls made before the views are found only
 * update fields.
 */
package app.live.room;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.net3.RoomInfo;
import app.assets.ResourceHelper;
import app.bridge2.FollowConstants;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;

public class StateDialogFragment extends LMDialogFragmentProxy {

    /**
     * The keys are shared by the setters and onRestoreState. A value must be read back under the
     * key it was written with.
     */
    public static final String KEY_TYPE = StringDecoder.decode("", "");

    public static final String KEY_TITLE = StringDecoder.decode("", "");

    public static final String KEY_DESCRIPTION = StringDecoder.decode("", "");

    public static final String KEY_ICON_RES = StringDecoder.decode("", "");

    public static final String KEY_BADGE_TYPE = StringDecoder.decode("", "");
    /**
     * applyState sends any type other than STATE_ERROR, STATE_EMPTY_2 and STATE_PROFILE to the
     * same panel as STATE_EMPTY.
     */
    private static final int STATE_EMPTY = 0;
    private static final int STATE_ERROR = 1;
    private static final int STATE_EMPTY_2 = 2;
    private static final int STATE_PROFILE = 3;

    static {
        StringDecoder.decode("", "");
    }

    public int stateType = STATE_EMPTY;

    /**
     * Optional handlers that the fixed listeners in onRestoreState forward to. They are read at
     * tap time, so they can be swapped at any moment, and null makes the tap do nothing.
     */
    public View.OnClickListener onActionClick = null;

    public View.OnClickListener onSecondClick = null;

    public View.OnClickListener onThirdClick = null;

    public String avatarUrl;

    public String subtitle;

    public int level;

    public int badgeType;

    public ViewGroup emptyContainer;

    public LMTextView emptyText;

    public BitmapSafeImageView emptyIcon;

    public Button actionButton;

    public ViewGroup contentContainer;

    public LoadingImageView avatarView;

    public BitmapSafeImageView badgeIcon;

    public LMTextView subtitleView;

    public BitmapSafeImageView levelIcon;

    public LMTextView firstLine;

    public LMTextView secondLine;

    public LMTextView thirdLine;


    public void setStateType(int type) {
        Bundle bundle = new Bundle();
        // The new bundle holds only the type.
        bundle.putInt(KEY_TYPE, type);
        setExtras(bundle);
        // destroyed is inherited. After destruction only the extras are updated.
        if(!destroyed) {
            stateType = type;
            applyState(type);
        }
    }

    /**
     * title is stored as avatarUrl and loaded as the avatar image; description becomes the
     * subtitle; iconRes becomes the level for the level icon. All of these are shown only in
     * STATE_PROFILE.
     */
    public void setDetails(int type, String title, String description, int iconRes, int badgeType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_DESCRIPTION, description);
        bundle.putInt(KEY_ICON_RES, iconRes);
        bundle.putInt(KEY_BADGE_TYPE, badgeType);
        setExtras(bundle);
        if(!destroyed) {
            stateType = type;
            avatarUrl = title;
            subtitle = description;
            level = iconRes;
            this.badgeType = badgeType;
            applyState(type);
        }
    }

    public final void applyState(int type) {
        switch (type)
        {
            default:
                showEmpty(ResourceHelper.getInstance().getString(R.string.iirree), R.drawable.cczzpp, ResourceHelper.getInstance().getString(R.string.iirrbb));
                break;
            case STATE_ERROR:
                showEmpty(ResourceHelper.getInstance().getString(R.string.iirraa), R.drawable.cczzqq, ResourceHelper.getInstance().getString(R.string.iiqqzz));
                break;
            case STATE_EMPTY_2:
                showEmpty(ResourceHelper.getInstance().getString(R.string.iiqqyy), R.drawable.cczzqq, null);
                break;
            // The three text lines come from resources. Only the avatar, badge, subtitle and level
            // depend on setDetails.
            case STATE_PROFILE:
                String usernameText = ResourceHelper.getInstance().getString(R.string.iirrff);
                String leaveText = ResourceHelper.getInstance().getString(R.string.aakkkk);
                String inviteText = ResourceHelper.getInstance().getString(R.string.aakknn);
                if(emptyContainer != null) emptyContainer.setVisibility(View.GONE);
                if(contentContainer != null) contentContainer.setVisibility(View.VISIBLE);
                if(avatarView != null) avatarView.loadWithCallback(avatarUrl, R.drawable.aawwnn, null);
                if(badgeIcon != null) {
                    int badgeRes = RoomInfo.getBadgeIcon(badgeType);
                    // When getBadgeIcon returns RoomInfo.defaultIconRes the badge is hidden. Any
                    // other resource is shown.
                    if(badgeRes != RoomInfo.defaultIconRes) {
                        badgeIcon.setImageResource(badgeRes);
                        badgeIcon.setVisibility(View.VISIBLE);
                    } else {
                        badgeIcon.setVisibility(View.GONE);
                    }
                }
                if(subtitleView != null) subtitleView.setAppText(subtitle);
                if(levelIcon != null) FollowConstants.setLevelIcon(levelIcon, level);
                if(firstLine != null) firstLine.setAppText(usernameText);
                if(secondLine != null) secondLine.setAppText(leaveText);
                if(thirdLine != null) thirdLine.setAppText(inviteText);
                break;
            case STATE_EMPTY:
                showEmpty(ResourceHelper.getInstance().getString(R.string.iirree), R.drawable.cczzpp, ResourceHelper.getInstance().getString(R.string.iirrbb));
                break;
        }
    }

    public final void showEmpty(String text, int iconRes, String action) {
        if(emptyContainer != null) emptyContainer.setVisibility(View.VISIBLE);
        if(contentContainer != null) contentContainer.setVisibility(View.GONE);
        if(emptyText != null) emptyText.setAppText(text);
        if(emptyIcon != null) {
            // An iconRes of 0 hides the icon. Every case in applyState passes a drawable.
            if(iconRes != 0) {
                emptyIcon.setVisibility(View.VISIBLE);
                emptyIcon.setImageResource(iconRes);
            } else {
                emptyIcon.setVisibility(View.GONE);
            }
        }
        if(actionButton != null) {
            // A null or empty action hides the button and clears its text. STATE_EMPTY_2 relies on
            // this by passing null.
            if(TextUtils.isEmpty(action)) {
                actionButton.setText("");
                actionButton.setVisibility(View.GONE);
            } else {
                actionButton.setText(action);
                actionButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(R.layout.xxll, -1, -2);
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        builder.dimAmount = 0.0f;
        builder.gravity = 87;
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle instance) {
        // Missing keys fall back to STATE_EMPTY, empty strings and 0, which shows the default
        // empty panel.
        stateType = getExtras().getInt(KEY_TYPE, STATE_EMPTY);
        avatarUrl = getExtras().getString(KEY_TITLE, "");
        subtitle = getExtras().getString(KEY_DESCRIPTION, "");
        level = getExtras().getInt(KEY_ICON_RES);
        badgeType = getExtras().getInt(KEY_BADGE_TYPE);
        emptyContainer = (ViewGroup) findViewById(R.id.hhoovv);
        emptyText = (LMTextView) findViewById(R.id.bbbbii);
        emptyIcon = (BitmapSafeImageView) findViewById(R.id.bbbbgg);
        actionButton = (Button) findViewById(R.id.bbbbff);
        // The layout must contain the action button and both clickable text lines, because
        // listeners are set on them without null checks.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onActionClick != null) onActionClick.onClick(v);
            }
        });

        contentContainer = (ViewGroup) findViewById(R.id.hhooww);
        avatarView = (LoadingImageView) findViewById(R.id.ccqqcc);
        badgeIcon = (BitmapSafeImageView) findViewById(R.id.ccqqpp);
        subtitleView = (LMTextView) findViewById(R.id.ccqqmm);
        levelIcon = (BitmapSafeImageView) findViewById(R.id.ccqqgg);
        firstLine = (LMTextView) findViewById(R.id.bbbbjj);
        secondLine = (LMTextView) findViewById(R.id.yyaa);
        secondLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onSecondClick != null) onSecondClick.onClick(v);
            }
        });
        thirdLine = (LMTextView) findViewById(R.id.xxpp);
        thirdLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onThirdClick != null) onThirdClick.onClick(v);
            }
        });
        // Runs last so the stored state, including any set before the views existed, is drawn on
        // the views just found.
        applyState(stateType);
    }
}
