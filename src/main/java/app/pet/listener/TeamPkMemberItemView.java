/*
 * Shows one member slot of a team PK panel, with the player's mute toggle, diamond count, join and
 * invite buttons, and routes taps to the team control. Every handler reaches the TeamPKBaseControl
 * the same way: the callback set through setTeamPKUserInfoOnClickCallBack is cast to
 * TeamPKView.UserInfoAdapter, its view's listener is cast to TeamPKBaseControl.ConfirmListener,
 * and that gives the control. Handlers do nothing without a callback, and they expect userInfo to
 * be assigned for the slot before any tap. setMuteRes stores the muted state that the mute tap
 * later reads.
 */
package app.pet.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ad.model.AnalyticsReporter;
import app.net3.UserManager;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.dialog10.NetRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.pk.rendabex_team.PlayerActionCallback;
import com.hl.game.pk.rendabex_team.TeamPKBaseControl;
import com.hl.game.pk.rendabex_team.TeamPKView;
import com.hl.game.pk.rendabex_team.TeamPkInfo;
import com.hl.game.pk.rendabex_team.TeamPkInfo.PlayerInfo;

import pkmodel.TeamSubmitCallback;

import live.feed.ItemInfo;

import pk.rentarex.TeamSubmitRequest;

import util.strings.StringDecoder;

/**
 * PK组队单个成员item
 */
public class TeamPkMemberItemView extends FrameLayout{

    public ViewGroup rootView;
    public LoadingImageView joinButton;
    public LabelImageView inviteButton;
    public LinearLayout loadingLayout = null;
    public LoadingImageView muteButton;
    public TextView diamondsText;
    /**
     * Player shown in this slot; every click handler reads it, but this class never assigns it.
     */
    public PlayerInfo userInfo;
    public TeamUserInfoCallback callback;
    /**
     * Last state given to setMuteRes; the mute tap sends the opposite of it.
     */
    public boolean muted = false;

    public TeamPkMemberItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TeamPkMemberItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.bbrree, this);
        rootView = findViewById(R.id.ggeess);
        joinButton = findViewById(R.id.jjnnaa);
        inviteButton = rootView.findViewById(R.id.jjnnee);
        loadingLayout = rootView.findViewById(R.id.loading_layout);

        loadingLayout.setVisibility(View.VISIBLE);

        muteButton = rootView.findViewById(R.id.ffmmll);
        diamondsText = rootView.findViewById(R.id.jjnndd);

        joinButton.setVisibility(View.GONE);

        // Handles a tap on the slot. When a user panel is present, a team member is selected and
        // the panel refreshed, and anyone else gets an info card. When the local user owns the
        // room, tapping the owner's own slot shows the owner's info card; when the local user is
        // not the owner, tapping their own slot does nothing.
        rootView.setOnClickListener(v->{
            TeamUserInfoCallback callback = this.callback;
            if (null != callback) {
                PlayerInfo info = this.userInfo;
                TeamPKView.TeamPKListener listener = ((TeamPKView.UserInfoAdapter) callback).view.listener;
                if (null != listener) {
                    TeamPKBaseControl control = ((TeamPKBaseControl.ConfirmListener) listener).control;
                    TeamPKBaseControl.log(StringDecoder.decode("", "") + info.playerName);
                    if (control.userPanel != null) {
                        // Names are compared ignoring case, so ABC matches abc.
                        if (UserManager.instance.getUserId().equalsIgnoreCase(control.ownerId)) {
                            if (!info.playerName.equalsIgnoreCase(control.ownerId)) {
                                TeamPkInfo teamInfo = control.teamInfo;
                                // In the owner branch a null teamInfo is treated like a non-member
                                // and shows the info card.
                                if (teamInfo != null && teamInfo.hasPlayer(info.playerName)) {
                                    control.selectPlayer(info);
                                    control.userPanel.notifyChanged(null);
                                } else {
                                    control.userPanel.showUserInfo(new ItemInfo(info.playerName, info.nickName, info.avatar));
                                }
                            } else {
                                control.userPanel.showUserInfo(new ItemInfo(info.playerName, info.nickName, info.avatar));
                            }
                        } else if (!info.playerName.equalsIgnoreCase(UserManager.instance.getUserId())) {
                            if (control.teamInfo.hasPlayer(info.playerName)) {
                                control.selectPlayer(info);
                                control.userPanel.notifyChanged(null);
                            } else {
                                control.userPanel.showUserInfo(new ItemInfo(info.playerName, info.nickName, info.avatar));
                            }
                        }
                    }
                }
            }
        });

        joinButton.setOnClickListener(v -> {
            // The button is hidden first so it cannot be tapped twice while the request is in
            // flight.
            joinButton.setVisibility(View.GONE);
            // userInfo is read before the callback check, so it must be set even when no callback
            // is registered.
            AnalyticsReporter.reportEvent(2,20,userInfo.playerName,
                    UserManager.instance.getUserId(),0);
            TeamUserInfoCallback callback = this.callback;
            if (null != callback) {
                PlayerInfo info = this.userInfo;
                TeamPKView.TeamPKListener listener = ((TeamPKView.UserInfoAdapter) callback).view.listener;
                if (null != listener) {
                    TeamPKBaseControl.ConfirmListener confirmListener = (TeamPKBaseControl.ConfirmListener) listener;
                    TeamPKBaseControl.log(StringDecoder.decode("", "") + info.playerName);
                    AnalyticsReporter.reportEvent(2, 39, info.playerName, UserManager.instance.getUserId(), 0);
                    // The reply is handled by a PlayerActionCallback holding the confirm listener
                    // and this player.
                    NetRequest.sendSimpleRequest(info.playerName, true, new PlayerActionCallback(confirmListener, info));
                }
            }
        });

        inviteButton.setOnClickListener(v -> {
            TeamUserInfoCallback callback = this.callback;
            if (null != callback) {
                PlayerInfo info = this.userInfo;
                TeamPKView.TeamPKListener listener = ((TeamPKView.UserInfoAdapter) callback).view.listener;
                if (null != listener) {
                    TeamPKBaseControl control = ((TeamPKBaseControl.ConfirmListener) listener).control;
                    TeamPKBaseControl.log(StringDecoder.decode("", "") + info.playerName);
                    TeamPKBaseControl.UserPanel userPanel = control.userPanel;
                    if (userPanel != null) {
                        // Invite only opens the player's info card; nothing is sent from here.
                        userPanel.showUserInfo(new ItemInfo(info.playerName, info.nickName, info.avatar));
                    }
                }
            }
        });

        muteButton.setOnClickListener(view -> {
            TeamUserInfoCallback callback = this.callback;
            if (null != callback) {
                PlayerInfo info = this.userInfo;
                // The new state is written to info.online before the request is sent, even when no
                // listener is found. For example, muted false gives online true and action code 1,
                // and muted true gives false and code 2.
                boolean online = info.online = !this.muted;
                TeamPKView.TeamPKListener listener = ((TeamPKView.UserInfoAdapter) callback).view.listener;
                if (null != listener) {
                    TeamPKBaseControl control = ((TeamPKBaseControl.ConfirmListener) listener).control;
                    String playerName = info.playerName;
                    // The request carries the control's room and PK ids plus the player name;
                    // TeamSubmitCallback reports back to the control.
                    TeamSubmitRequest request = new TeamSubmitRequest(control.roomId, online ? 1 : 2, control.pkId, playerName, new TeamSubmitCallback(control));
                    HttpManager.getInstance().send(request);
                }
            }
        });

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setTeamPKUserInfoOnClickCallBack(TeamUserInfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Only the stored flag and the icon change here; no request is sent.
     */
    public void setMuteRes(boolean isMute){
        this.muted = isMute;
        if (null != muteButton){
            muteButton.setImageResource(isMute ? R.drawable.eewwuu :R.drawable.eewwww);
        }
    }

    public void setMuteVis(boolean isVis){
        if (null != muteButton){
            muteButton.setVisibility(isVis ? VISIBLE :GONE);
        }
    }

    public void setMuteClickEnable(boolean isEnable){
        if (null != muteButton){
            muteButton.setEnabled(isEnable);
        }
    }

    public void setDiamonds(int nums){
        // Shown as the plain decimal number, so 1500 shows "1500".
        diamondsText.setText(""+nums);
    }

    public interface TeamUserInfoCallback {

    }
}
