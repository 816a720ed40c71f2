/*
 * Decides, for each numbered tool in the live room's tools menu, whether its cell is shown and
 * enabled, refreshes cell icons and red dots when the panel opens, runs the tool's action on tap
 * and closes what the tool opened when its cell is dismissed or moved. All state is read from and
 * written to the owning LiveRoomFragment2 and its host activity at call time; the handler itself
 * keeps only that reference. The CellPanelContract callbacks are thin forwarders into
 * isItemVisible, isItemEnabled, onPanelShow, onItemClick, onItemDismiss and onPanelClosed. Several
 * click branches flip a boolean on the fragment and then redraw the matching cell from the new
 * value, so the flip must come before the redraw. In live mode 8, ids 500 to 599 are handled as
 * layout entries before the per-tool switch.
 */
package app.live.room;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.AppRuntime;
import app.bulletin.BulletinInfo;
import app.bulletin.BulletinPresenter;
import app.bulletin2.BulletinPagerDialog;
import app.chat2.ChatInfoLoader;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.dialog.presenter.RendaBexControl;
import app.dialog11.CellPanel;
import app.dialog11.CellPanelContract;
import app.dialog11.LayoutCell;
import app.dialog11.PanelController;
import app.dialog11.PanelManager;
import app.dispatch.ChatHelper;
import app.download2.CallbackDispatcher;
import app.launch.DialogPanel;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.lordenix.SwitchingListener;
import app.player.BeautyParamReceiver;
import app.preview.gl.AppHelper;
import app.report4.AppUtils;
import app.report4.ScreenRecorder;
import app.search.net.Defaults;
import app.search.net.GiftInfo;
import app.util2.Analytics;
import app.util2.MenuReporter;
import app.config10.RemoteConfig;
import app.util2.StringUtils;
import app.util6.StringCodec;
import app.util8.ToastCompat;
import app.util8.VideoProfileManager;
import app.vcall.ninebeam.VcallControl;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;

import app.config10.RemoteConfig;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.LayoutChangeSwitchDialog;
import com.valnelor.video.chat.gamecontainer.bean.GameContainerConfigBean;
import com.valnelor.video.chat.gamecontainer.presenter.IGameContainerPresenter;
import com.valnelor.video.chat.presenter.nortalio.uplive.IUpNortaLioPresenter;
import com.valnelor.video.chat.presenter.roomlevel.IRoomLevelPresenter;
import com.valnelor.video.chat.presenter.roomlevel.RoomEmotionDialog;
import com.valnelor.video.chat.presenter.treasurebox.ICommonTreasureBoxPresenter;
import com.valnelor.video.chat.presenter.wishlist.IWishListPresenter;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveController;
import com.valnelor.video.chat.privatepaylive.guide.PrivatePayLiveGuideScenes;
import com.valnelor.video.chat.vcall.host.HostVCallHintManage;
import com.valnelor.video.chat.vcall.partymode.IPartyModePresenter;
import com.valnelor.video.chat.youtube.uplive.IYouTubeUpPresenter;


import device.DeviceChecker;

import app.layout.DynamicLayoutData;
import dynamiclayout.DynamicLayoutParser;

import game.pk.request.FollowController;

import guide.GuideManager;

import java.util.ArrayList;
import java.util.List;

import layoutswitch.LayoutSwitchListener;

import live.room.LinkSession;
import live.room.LiveRoomActivity;

import org.json.JSONObject;

import phrase.PhraseItem;

import app.text.KeyDecoder;

import quickchat.QuickChatManager;

import report.RecordReporter;

import resources.StringProvider;

import app.homepage.card.EmojiPreviewController;

import setting.SettingDialog;

import stats.NetworkStatsMonitor;

import text.SpanUtils;

/**
 * Handles interactions on the tools menu for the current live room page.
 */
public class RoomMenuActionHandler implements CellPanelContract.Callbacks {
	/** Live room page that owns this handler. */
	public final LiveRoomFragment2 fragment;

	// CellPanelContract.Callbacks under this menu handler's names: the panel asks isCellVisible/isCellEnabled
	// (isItemVisible/isItemEnabled), reports a loaded cell (onPanelShow) and then the cell (onItemClick), as
	// LiveRoomActionHandler.onCellAdded does, a cell's change or move (onItemDismiss) and a hidden panel (onPanelClosed)
	@Override
	public boolean isCellVisible(int cellId) { return isItemVisible(cellId); }

	@Override
	public boolean isCellEnabled(int cellId) { return isItemEnabled(cellId); }

	@Override
	public void onCellReady(int cellId) { onPanelShow(cellId); }

	@Override
	public void onCellAdded(int cellId) { onItemClick(cellId); }

	@Override
	public void onCellMoved(int cellId, int targetCellId) { onItemDismiss(cellId, targetCellId); }

	@Override
	public void onCleared() { onPanelClosed(); }

	/**
	 * Stores only the fragment; every check reads its fields on each call, so answers follow the
	 * room's current state rather than a snapshot taken here.
	 */
	public RoomMenuActionHandler(LiveRoomFragment2 liveRoomFragment) {
		this.fragment = liveRoomFragment;
	}

	/**
	 * @param tool current menu item id
	 * @return true when {@code tool} is visible
	 */
	public boolean isItemVisible(int tool) {
		// Cases that use this flag return false unless every nested condition holds, so a missing
		// object anywhere in a chain hides the tool.
		boolean showTool = false;
		// ids 500..599 are the dynamic layout entries of the multi-guest mode
		if (tool >= 500 && tool < 600 && this.fragment.getLiveMode() == 8) {
			// The lookup key is built from the offset tool - 500, so tool 503 looks up entry 3 in
			// the host activity's roomPlayParams; the host is cast to LiveRoomActivity without a
			// check.
			DynamicLayoutData liveBiz = DynamicLayoutParser.getLiveBizValue(TextHelper.concat(tool - 500, ""), ((LiveRoomActivity) this.fragment.hostActivity).roomPlayParams);
			DynamicLayoutData layoutID = ((LiveRoomActivity) this.fragment.hostActivity).encoderSettings;
			// The entry is offered only when both entries exist and its level is strictly higher
			// than the current encoderSettings level, e.g. level 4 against 2 is shown, 2 against 2
			// is hidden.
			if (liveBiz != null && layoutID != null && liveBiz.level > layoutID.level) {
				showTool = true;
			}
			return showTool;
		}
		switch (tool) {
			case 1:
				// The barrage tool is hidden while its panel is already showing, so a tap can only
				// open it, and onItemDismiss case 1 closes it.
				return !((PanelManager) this.fragment.barragePanel).isShowing();
			case 2: {
				// Special rooms and live mode 6 never offer bulletins; otherwise at least one
				// bulletin must be loaded, which onItemClick case 2 relies on when it reads
				// bulletinData without a null check.
				if (!this.fragment.isSpecialRoom() && this.fragment.getLiveMode() != 6) {
					BulletinPresenter listData = this.fragment.bulletinData;
					if (listData != null && listData.getBulletins().size() != 0) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 4: {
				// Requires an unrestricted, non-external stream with micSeatState 0 and no link
				// mic; case 20 below starts from the same gate.
				if (!this.fragment.isRestricted() && !this.fragment.isExternalStream()) {
					LiveRoomFragment2 frag = this.fragment;
					if (frag.micSeatState == 0 && !frag.isInLinkMic()) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 10: {
				if (!this.fragment.isVCallMode()) {
					LiveRoomFragment2 frag = this.fragment;
					if (frag.shareEnabled && !frag.isPrivatePayEnabled()) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 22:
				return GuideManager.getInstance().isGameCenterEnabled() && !this.fragment.isVCallMode();
			case 28:
				// Case 28 is reported hidden whatever the room state.
				return false;
			case 103:
				return this.fragment.isVCallMode();
			case 205: {
				LiveRoomFragment2 frag = this.fragment;
				// Because && binds tighter than ||, this is true either for an active link session
				// in an unrestricted room, or whenever private pay is enabled even with no link
				// session at all.
				return frag.linkSession != null && !frag.isRestricted() && this.fragment.linkSession.isActive()
						|| this.fragment.isPrivatePayEnabled();
			}
			case 6: {
				LiveRoomFragment2 frag = this.fragment;
				if (frag.recordConfig.enabled) {
					// Recording needs the remote record config enabled, a device model different
					// from a configured value, no feature restriction and a non-guest current
					// user.
					if (!Build.MODEL.equals(StringCodec.encode("", ""))
							&& !frag.featureRestricted && !CommonsSDK.isGuestUser(UserManager.instance.getUser().getUid())) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 7: {
				// The remote config string is fetched on every visibility query and must equal an
				// expected value, together with micSeatState 0 and device support checked against
				// the host activity.
				String hlConfig = RemoteConfig.getString(StringCodec.encode("", ""),
						StringCodec.encode("", ""),
						StringCodec.encode("", ""));
				LiveRoomFragment2 frag = this.fragment;
				if (frag.micSeatState == 0 && DeviceChecker.isSupported(frag.hostActivity)
						&& hlConfig.equals(StringCodec.encode("", ""))) {
					LiveRoomFragment2 frag1 = this.fragment;
					if (!frag1.featureRestricted && !frag1.isInLinkMic()) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 8:
				return !this.fragment.isRestricted();
			case 13:
				return !this.fragment.isVCallMode();
			case 14: {
				// The PK tool needs pk readiness, a live component, no active link (a null link
				// holder counts as unlinked) and no running PK.
				if (this.fragment.pkReady.get()) {
					LiveRoomFragment2 frag = this.fragment;
					if (frag.liveComponent != null) {
						LiveRoomFragment2.LinkStateHolder linkState = frag.linkStateHolder;
						if ((linkState == null || !linkState.isLinked()) && !this.fragment.isInPk()) {
							showTool = true;
						}
					}
				}
				return showTool;
			}
			case 16: {
				if (this.fragment.liveComponent != null) {
					// Shown only when the profile selected with select(0, true, true) is above 100
					// and has positive width and height.
					VideoProfileManager.VideoInfo config = VideoProfileManager.getInstance().select(0, true, true);
					if (config.profile > 100 && config.width > 0 && config.height > 0) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 17:
				// Asking whether tool 17 is visible also reports the link state when the user is
				// the vcall host, so every visibility query for it produces a report.
				if (this.fragment.isVcallHost()) {
					AppHelper.reportLinkState(this.fragment.linkSession, 1, 0);
				}
				return this.fragment.isVcallHost();
			case 19: {
				if (!this.fragment.isRestricted()) {
					LiveRoomFragment2.LinkStateHolder linkState = this.fragment.linkStateHolder;
					// A null linkStateHolder counts as not linked, so the tool is shown in
					// unrestricted rooms that never set one.
					if (linkState == null || !linkState.isLinked()) {
						showTool = true;
					}
				}
				return showTool;
			}
			case 20: {
				if (!this.fragment.isRestricted() && !this.fragment.isExternalStream()) {
					LiveRoomFragment2 frag = this.fragment;
					if (frag.micSeatState == 0 && !frag.isInLinkMic()) {
						BeautyParamReceiver streamer = this.fragment.liveComponent;
						// The last two conditions are checked again in onItemClick case 20,
						// because the stream or capture mode can change between showing the cell
						// and tapping it.
						if (streamer != null && streamer.isStreaming()) {
							Activity activity = this.fragment.hostActivity;
							if (activity != null && activity instanceof LiveRoomActivity
									&& ((LiveRoomActivity) activity).screenCaptureMode == 1) {
								return true;
							}
						}
					}
				}
				return false;
			}
			case 46: {
				LiveRoomFragment2 frag = this.fragment;
				PrivatePayLiveController controller = frag.getPrivatePayController();
				// A null private pay controller counts as disabled; the entry also requires a
				// special room with private pay off and no link mic.
				return (controller != null ? controller.isEnabled() : false) && !frag.isPrivatePayEnabled() && !frag.isInLinkMic()
						&& this.fragment.isSpecialRoom();
			}
			case 47: {
				IRoomLevelPresenter roomLevel = this.fragment.roomLevelPresenter;
				if (roomLevel != null) {
					// Visibility is delegated to the room level presenter; without one the tool
					// stays hidden.
					return roomLevel.getVisible();
				}
				return false;
			}
			case 30:
				// Cases 30 and 31 are complementary: 30 needs vcall or group live, 31 needs
				// neither, so the two never show together.
				return this.fragment.isVCallMode() || this.fragment.isGroupLive();
			case 31:
				return !this.fragment.isVCallMode() && !this.fragment.isGroupLive()
						&& !this.fragment.isRestricted();
			case 32:
				if (!this.fragment.isRestricted() && this.fragment.canUseVoice()) {
					// The remote integer must be exactly 1; the default of 0 keeps the tool hidden
					// when the key is missing.
					if (RemoteConfig.getInt(KeyDecoder.decode("", ""),
							KeyDecoder.decode("", ""), 0) == 1) {
						showTool = true;
					}
				}
				return showTool;
			case 33: {
				LiveRoomFragment2 frag = this.fragment;
				boolean visible = frag.isGameEntryVisible();
				if (visible) {
					LiveRoomFragment2 frag1 = this.fragment;
					// The first query that finds the game entry visible clears gameEntryFirstShow,
					// reports 1640 once and refreshes the entry; later queries skip this one-time
					// side effect.
					if (frag1.gameEntryFirstShow) {
						frag1.gameEntryFirstShow = false;
						Analytics.report(1640);
						this.fragment.refreshGameEntry();
					}
				}
				return visible;
			}
			case 34: {
				// Quick chat is offered only in special rooms or live mode 6, and only when the
				// shared holder has a non-empty phrase list; a null list hides it.
				if (this.fragment.isSpecialRoom() || this.fragment.getLiveMode() == 6) {
					List<PhraseItem> phrases = QuickChatManager.Holder.INSTANCE.phrases;
					if (phrases != null && phrases.size() > 0) {
						return true;
					}
				}
				return false;
			}
			case 38: {
				IWishListPresenter wishList = this.fragment.wishListPresenter;
				return wishList != null && wishList.isEnabled();
			}
			case 39:
				return !this.fragment.isRestricted();
			case 40:
				return this.fragment.shouldShowHelper();
			case 41:
				return this.fragment.isSpecialRoom() || this.fragment.isAudioRoom();
			case 42:
			case 43: {
				LiveRoomFragment2 frag = this.fragment;
				// Tools 42 and 43 share one condition and, in onItemClick, one action.
				return frag.gameContainerPresenter != null && frag.isGameContainerEnabled();
			}
			case 44: {
				LiveRoomFragment2 frag = this.fragment;
				if (frag.isVCallMode()) {
					VcallControl vcallControl = frag.vcallControl;
					if (vcallControl != null) {
						DynamicLayoutData current = vcallControl.roomInfo;
						// The layout tool needs vcall mode and a vcall room level above 2, e.g.
						// level 3 shows it and level 2 hides it.
						if (current != null && current.level > 2) {
							showTool = true;
						}
					}
				}
				return showTool;
			}
			case 49:
				return this.fragment.isYouTubeEntryVisible();
			case 50:
				return RemoteConfig.isLayoutSwitchEnabled() && this.fragment.isVCallMode()
						&& !this.fragment.isExternalStream()
						&& this.fragment.vcallControl != null;
			case 51: {
				ChatInfoLoader loader = this.fragment.chatInfoLoader;
				// Tool 51 is shown only when a chat info loader exists and allows type 51, the
				// same check isItemEnabled applies to every id.
				return loader != null && loader.isTypeAllowed(51);
			}
			case 52:
				return this.fragment.isVCallMode() && this.fragment.partyModeEnabled;
			default:
				// Ids without a case here, such as 5, 9, 12, 18, 29, 45 and 48, and ids 500 to 599
				// outside live mode 8, are always visible.
				return true;
		}
	}

	/**
	 * @param tool current menu item id
	 * @return true when {@code tool} is enabled
	 */
	public boolean isItemEnabled(int tool) {
		// A null loader enables every tool; otherwise the loader decides per id.
		ChatInfoLoader loader = this.fragment.chatInfoLoader;
		return loader == null || loader.isTypeAllowed(tool);
	}

	/**
	 * @param i menu item id
	 */
	public void onPanelShow(int i) {
		// Only the readiness of cell 1 triggers the refresh, and that one call updates cells 20,
		// 44, 50, 42, 48 and 49 together.
		if (i != 1) {
			return;
		}
		this.fragment.refreshSettingMenu();
		LiveRoomFragment2 liveRoomFragment2 = this.fragment;
		// Re-reads the stored network stats flag so cell 20 shows the persisted state; onItemClick
		// case 20 later flips this same field.
		liveRoomFragment2.networkStatsEnabled = PrefsStore.getInstance(AppRuntime.application).isNetworkStatsEnabled();
		// Each getCell lookup can return null when the tool is absent from the panel, and a cell
		// may not have its view yet; either case skips that cell's refresh.
		LayoutCell cell = liveRoomFragment2.cellPanel.getCell(20);
		if (cell != null) {
			View view = cell.cellView;
			if (view != null) {
				AppCompatImageView imageView = (BitmapSafeImageView) view.findViewById(R.id.iv_menu_http_request_button_tool);
				TextView titleView = (LMTextView) view.findViewById(R.id.tv_menu_http_request_button_tool);
				imageView.setImageResource(liveRoomFragment2.networkStatsEnabled ? R.drawable.vcall_host_menu_start_network_stats_selected : R.drawable.vcall_host_menu_start_network_stats);
				titleView.setText(liveRoomFragment2.networkStatsEnabled ? R.string.str_vcall_close_network_stats : R.string.str_vcall_open_network_stats);
			}
		}
		LiveRoomFragment2.refreshLinkState(this.fragment);
		LiveRoomFragment2 layoutFragment = this.fragment;
		LayoutCell cell2 = layoutFragment.cellPanel.getCell(44);
		if (cell2 != null) {
			View view2 = cell2.cellView;
			if (view2 != null) {
				boolean isNew = PrefsStore.getInstance(AppRuntime.application).isLayoutSwitchNew(UserManager.instance.getUserId());
				// 0 and 8 are View.VISIBLE and View.GONE; the dot follows the per-user layout
				// switch flag that onItemClick case 44 clears.
				view2.findViewById(R.id.menu_red_dot).setVisibility(isNew ? 0 : 8);
				((LoadingImageView) view2.findViewById(R.id.menu_icon))
						.setImageResource(layoutFragment.isVideoLayout() ? R.drawable.chat_room_multilink_twovideo_link : R.drawable.chat_room_multilink_link_half);
			}
		}
		LayoutCell cell3 = this.fragment.cellPanel.getCell(50);
		if (cell3 != null) {
			View view2 = cell3.cellView;
			if (view2 != null) {
				boolean badgeNew = PrefsStore.getInstance(AppRuntime.application).isLayoutBadgeNew(UserManager.instance.getUserId());
				// This dot uses its own view id and per-user flag, which onItemClick case 50
				// clears.
				view2.findViewById(R.id.menu_layout_red_dot).setVisibility(badgeNew ? 0 : 8);
			}
		}
		LiveRoomFragment2 gameFragment = this.fragment;
		IGameContainerPresenter presenter = gameFragment.gameContainerPresenter;
		if (presenter != null) {
			GameContainerConfigBean bean = presenter.getConfig();
			if (bean != null) {
				// Unlike the other cells, this lookup is dereferenced directly, so it runs only
				// when a game container config is present.
				View view3 = gameFragment.cellPanel.getCell(42).cellView;
				if (view3 != null) {
					// The game cell is hidden without an icon URL, or when the container is
					// disabled outside vcall mode; otherwise its icon and title come from the
					// config.
					if (TextUtils.isEmpty(bean.iconUrl)) {
						view3.setVisibility(8);
					} else if (!gameFragment.isGameContainerEnabled() && !gameFragment.isVCallMode()) {
						view3.setVisibility(8);
					} else {
						view3.setVisibility(0);
						LoadingImageView iconView = (LoadingImageView) view3.findViewById(R.id.iv_menu_game_icon);
						LMTextView titleView = (LMTextView) view3.findViewById(R.id.tv_menu_game_title);
						iconView.loadWithCallback(bean.iconUrl, -1, null);
						titleView.setAppText(bean.title);
					}
				}
			}
		}
		LayoutCell cell4 = this.fragment.cellPanel.getCell(48);
		if (cell4 != null) {
			View view2 = cell4.cellView;
			if (view2 != null) {
				PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
				// The flag defaults to true, so the dot shows until onItemClick case 48 writes
				// false.
				boolean showDot = prefs.getBoolean(KeyDecoder.decode("", ""), true);
				view2.findViewById(R.id.menu_red_dot).setVisibility(showDot ? 0 : 8);
			}
		}
		LayoutCell cell5 = this.fragment.cellPanel.getCell(49);
		if (cell5 != null) {
			View view2 = cell5.cellView;
			if (view2 != null) {
				boolean youTubeNew = PrefsStore.getInstance(AppRuntime.application).isYouTubeNew(UserManager.instance.getUserId());
				View redDot = view2.findViewById(R.id.menu_red_dot);
				// The red dot view is null-checked here because this cell's layout may lack it.
				if (redDot != null) {
					redDot.setVisibility(youTubeNew ? 0 : 8);
				}
			}
		}
		LiveRoomFragment2.refreshMenuRedDots(this.fragment);
	}

	/**
	 * Closing the panel needs no cleanup; each tool's own resources are released in onItemDismiss.
	 */
	public void onPanelClosed() {}

	/**
	 * @param tool current menu item id
	 */
	public void onItemClick(int tool) {
		// ids 500..599 are the dynamic layout entries of the multi-guest mode
		if (tool >= 500 && tool < 600 && this.fragment.getLiveMode() == 8) {
			// Without a vcall controller a layout entry tap does nothing and shows no message.
			VcallControl vcallControl = this.fragment.vcallControl;
			if (vcallControl != null) {
				// Refusals are checked in order: layout switching not allowed, YouTube streaming,
				// then a switch already in progress; each shows its own message and stops.
				if (!vcallControl.canSwitchLayout()) {
					TextHelper.showToast(R.string.str_layout_switch_not_allowed, AppRuntime.getContext(), 1);
					return;
				}
				IYouTubeUpPresenter presenter = this.fragment.youTubePresenter;
				if (presenter != null && presenter.isStreaming()) {
					ToastCompat.showResToast(this.fragment.getContext(), R.string.str_youtube_streaming, 0);
					return;
				}
				if (this.fragment.isLayoutSwitching()) {
					TextHelper.showToast(R.string.str_layout_switching, AppRuntime.getContext(), 1);
					return;
				}
				LiveRoomFragment2 frag = this.fragment;
				if (frag.getLiveMode() == 8) {
					// The layout key is the offset plus 100 outside a video layout: tool 503
					// applies entry 3 in a video layout and entry 103 otherwise, while
					// isItemVisible always compared entry 3.
					int d = tool - 500;
					if (!frag.isVideoLayout()) {
						d += 100;
					}
					DynamicLayoutData now = DynamicLayoutParser.getLiveBizValue(TextHelper.concat(d, ""), ((LiveRoomActivity) frag.hostActivity).roomPlayParams);
					frag.vcallControl.applyLayout(now);
				}
			}
			return;
		}
		switch (tool) {
			case 1: {
				LiveRoomFragment2 frag = this.fragment;
				PanelController panel = frag.barragePanel;
				View rootView = frag.rootView;
				((PanelManager) panel).show(rootView);
				// Event 11 is reported with the video id, live mode and anchor, plus two analytics
				// ids.
				MenuReporter.Holder.INSTANCE.report(11, this.fragment.videoId, this.fragment.getLiveMode(), this.fragment.anchorId, 0, "");
				Analytics.report(1667);
				Analytics.report(12001);
				break;
			}
			case 2: {
				LiveRoomFragment2 frag = this.fragment;
				// Relies on isItemVisible case 2 having required a non-null bulletinData with at
				// least one bulletin.
				List<BulletinInfo.BulletinRes> bulletins = frag.bulletinData.getBulletins();
				GiftInfo header = frag.bulletinData.getInfo();
				// The pager gets a Defaults item first, then the optional header, then all
				// bulletins, e.g. a header and 3 bulletins give 5 items.
				ArrayList<Object> items = new ArrayList<>();
				items.add(new Defaults());
				if (header != null) {
					items.add(header);
				}
				items.addAll(bulletins);
				(frag.bulletinAdapter = new BulletinPagerDialog()).items = items;
				// Shows the container, marks the bulletin as showing and hides the menu bar;
				// onItemDismiss case 2 resets only the showing flag.
				frag.bulletinContainer.setVisibility(0);
				frag.setBulletinShowing(true);
				frag.setMenuBarHidden(true);
				frag.bulletinAdapter.selectionListener = new BulletinCallback(frag);
				Analytics.report(161001);
				break;
			}
			case 22:
				this.fragment.openGameCenter();
				break;
			case 103: {
				LiveRoomFragment2 frag = this.fragment;
				// The toggle receives the dialog's current showing state; a host with an active
				// seat also passes that seat's user, every other path passes null.
				if (frag.isFragmentAlive()) {
					LMDialogFragmentProxy proxy = frag.vcallDialog;
					if (proxy != null) {
						boolean showing = proxy.isShowing();
						if (frag.isVcallHost()) {
							VcallControl vcallControl = frag.vcallControl;
							if (vcallControl != null) {
								EmojiPreviewController seat = vcallControl.activeSeat;
								if (seat != null) {
									frag.toggleVcallPanel(showing, seat.user);
								} else {
									frag.toggleVcallPanel(showing, null);
								}
							} else {
								frag.toggleVcallPanel(showing, null);
							}
						} else {
							frag.toggleVcallPanel(showing, null);
						}
						Analytics.report(1674);
					}
				}
				break;
			}
			case 205: {
				LiveRoomFragment2 frag = this.fragment;
				LinkSession session = frag.linkSession;
				// Without a link session only the private pay analytics may be reported.
				if (session != null) {
					frag.showLinkPanel(true, false, session);
				}
				if (this.fragment.isPrivatePayEnabled()) {
					Analytics.report(12042);
				}
				break;
			}
			case 4:
				// Dismisses the menu before opening the web page so the page is not covered by it.
				LiveRoomFragment2.dismissMenu(this.fragment);
				this.fragment.openWebPage(StringCodec.encode("", ""), StringCodec.encode("", ""));
				Analytics.report(161004);
				break;
			case 5:
				this.fragment.openEffects();
				Analytics.report(161005);
				break;
			case 6: {
				LiveRoomFragment2 frag = this.fragment;
				// Recording is refused in order while a layout switch runs, while a host vcall
				// hint shows, or while a vcall invite is pending; event 161002 is reported on
				// every path, refusals included.
				if (frag.isLayoutSwitching()) {
					TextHelper.showToast(R.string.str_feature_unavailable, AppRuntime.getContext(), 1);
				} else {
					HostVCallHintManage hintManage = frag.hostVCallHintManager;
					if (hintManage != null && hintManage.isShowingHint()) {
						ToastCompat.showToast(frag.getActivity(), StringProvider.getInstance().get(R.string.str_vcall_in_progress), 0);
					} else {
						VcallControl vcallControl;
						if (frag.isVCallMode() && (vcallControl = frag.vcallControl) != null && vcallControl.inviting) {
							ToastCompat.showToast(frag.getActivity(), StringProvider.getInstance().get(R.string.str_vcall_in_progress), 0);
						} else {
							// The recorder is created once and kept on the fragment, so later taps
							// reuse it.
							if (frag.screenRecorder == null) {
								frag.screenRecorder = new ScreenRecorder(AppRuntime.application.getApplicationContext(), frag,
										frag.liveComponent, false);
							}
							RecordReporter.report(1, frag.videoId, UserManager.instance.getUserId(), 0L, 1, 2);
							try {
								ScreenRecorder recorder = frag.screenRecorder;
								if (recorder != null) {
									recorder.start(frag.getActivity());
								}
							} catch (ActivityNotFoundException e) {
								AppUtils.log(e.toString());
								ToastCompat.showToast(frag.getActivity(), StringProvider.getInstance().get(R.string.str_record_not_supported), 0);
							}
						}
					}
				}
				Analytics.report(161002);
				break;
			}
			case 7:
				Analytics.report(1614);
				this.fragment.openMoreMenu();
				break;
			case 8: {
				LiveRoomFragment2 frag = this.fragment;
				MenuReporter.Holder.INSTANCE.report(12, frag.videoId, frag.getLiveMode(), this.fragment.anchorId, 0, "");
				Analytics.report(1612);
				this.fragment.openSettingPanel(false);
				break;
			}
			case 9: {
				ICommonTreasureBoxPresenter treasureBox = this.fragment.treasureBoxPresenter;
				if (treasureBox != null) {
					treasureBox.openTreasureBox();
				}
				Analytics.report(1613);
				break;
			}
			case 10:
				this.fragment.onReset();
				Analytics.report(1615);
				break;
			case 12:
				this.fragment.showBeauty(true);
				Analytics.report(1629);
				break;
			case 13: {
				LiveRoomFragment2 frag = this.fragment;
				if (frag.isFragmentAlive()) {
					BeautyParamReceiver beautyParamReceiver = frag.liveComponent;
					if (beautyParamReceiver != null) {
						// The ^= flips anchorOnlyMic and passes the new value, e.g. false becomes
						// true and the mic switches to anchor-only; the cell and toast below read
						// the flipped value.
						beautyParamReceiver.setAnchorOnlyMic(frag.anchorOnlyMic ^= true, true);
						LayoutCell cell3 = frag.cellPanel.getCell(13);
						if (cell3 != null) {
							View cellView3 = cell3.cellView;
							if (cellView3 != null) {
								AppCompatImageView iconView = (BitmapSafeImageView) cellView3.findViewById(R.id.iv_anchorAndRoomMic_icon);
								TextView titleView = (LMTextView) cellView3.findViewById(R.id.tv_anchorAndRoomMic_title);
								iconView.setImageResource(frag.anchorOnlyMic ? R.drawable.anchor_and_room_mic_open
										: R.drawable.anchor_and_room_mic_close);
								titleView.setText(frag.anchorOnlyMic ? R.string.str_only_anchor_mic : R.string.str_anchor_and_room_mic);
								ToastCompat.showResToast(AppRuntime.application,
										frag.anchorOnlyMic ? R.string.str_anchor_mic_opened : R.string.str_anchor_mic_closed, 0);
							}
						}
						String str1 = StringCodec.encode("", "");
						VcallUtils.logFlag(new StringBuilder()
								.append(StringCodec.encode("", "")), frag.anchorOnlyMic, str1);
					}
				}
				Analytics.report(161007);
				break;
			}
			case 14: {
				// When checkBusy returns true the click ends before any analytics is reported.
				if (LiveRoomFragment2.checkBusy(this.fragment, StringProvider.getInstance().get(R.string.str_leave_current_play))) {
					return;
				}
				Analytics.report(1616);
				IUpNortaLioPresenter nortaLio = this.fragment.nortaLioPresenter;
				if (nortaLio != null && nortaLio.isInNortaLio()) {
					// In nortaLio, stages 1 and 2 exit nortaLio, stages 3 and 4 exit the PK with a
					// dispatcher holding the stage, and any other stage does nothing.
					int stage = AppHelper.toPkStage(this.fragment.nortaLioPresenter.getPkState());
					if (stage != 1 && stage != 2) {
						if (stage != 3 && stage != 4) {
							break;
						}
						this.fragment.pkPresenter.exitPk(false, true, true, false, new CallbackDispatcher(this, stage));
						break;
					}
					this.fragment.nortaLioPresenter.exitNortaLio();
					break;
				}
				IUpNortaLioPresenter nortaLio1 = this.fragment.nortaLioPresenter;
				// Outside nortaLio, any pending match is cancelled before a new one is started.
				if (nortaLio1 != null) {
					nortaLio1.cancelMatch();
				}
				this.fragment.startNortaLio(false);
				break;
			}
			case 16: {
				LiveRoomFragment2 frag = this.fragment;
				// Override is refused with the same toast in dual screen, PK or team PK, and also
				// in vcall mode; it also needs an alive fragment and a camera mask.
				if (!frag.isDualScreen() && !frag.isPkActive() && !frag.isTeamPkActive()) {
					if (frag.isVCallMode()) {
						ToastCompat.showResToast(AppRuntime.application, R.string.str_override_unavailable, 1);
						break;
					}
					if (frag.isFragmentAlive()) {
						BeautyParamReceiver streamer = frag.liveComponent;
						if (streamer != null && streamer.cameraMask != null) {
							// Flips overrideEnabled and applies the new value with the activity's
							// encoder settings; the cell icon and title then follow that value.
							frag.setOverride(0, frag.overrideEnabled ^= true, ((LiveRoomActivity) frag.hostActivity).encoderSettings);
							LayoutCell cell12 = frag.cellPanel.getCell(16);
							if (cell12 != null) {
								View cellView2 = cell12.cellView;
								if (cellView2 != null) {
									AppCompatImageView iconView2 = (BitmapSafeImageView) cellView2.findViewById(R.id.iv_override_twoscrean_icon);
									TextView titleView2 = (LMTextView) cellView2.findViewById(R.id.tv_override_twoscrean_title);
									iconView2.setImageResource(frag.overrideEnabled ? R.drawable.override_twoscrean_open
											: R.drawable.override_twoscrean_close);
									titleView2.setText(frag.overrideEnabled ? R.string.str_override_open
											: R.string.str_override_close);
								}
							}
							AppUtils.log(StringCodec.encode("", "") + frag.overrideEnabled);
						}
					}
					break;
				}
				ToastCompat.showResToast(AppRuntime.application, R.string.str_override_unavailable, 1);
				break;
			}
			case 17:
				this.fragment.onReset();
				Analytics.report(1615);
				break;
			case 18:
				// Reports with network before showing the countdown, which onItemDismiss case 18
				// hides.
				AppUtils.reportWithNetwork("", 8, 2, "");
				this.fragment.showCountdown(true);
				break;
			case 19: {
				LiveRoomFragment2 frag = this.fragment;
				String defaultHost = AppConfig.getDailyHost();
				LMDialogFragmentProxy proxy2 = frag.dailyDialog;
				// A new daily dialog is created only when none is showing and the daily host is
				// non-empty; event 1672 is reported either way.
				if ((proxy2 == null || !proxy2.isShowing()) && !TextUtils.isEmpty(defaultHost)) {
					DialogPanel dailyPanel = new DialogPanel(frag.activityContext);
					frag.dailyDialog = dailyPanel;
					// The dismiss listener holds the fragment, so the dialog can report back when
					// it closes.
					dailyPanel.dismissListener = new DialogData(frag);
					dailyPanel.cancelable = true;
					dailyPanel.loadUrl(defaultHost);
					dailyPanel.showCloseButton = true;
					dailyPanel.transparentBackground = true;
					dailyPanel.setTitle(StringCodec.encode("", ""));
					frag.dailyDialog.show(frag.getFragmentManager(), StringCodec.encode("", ""));
				}
				Analytics.report(1672);
				break;
			}
			case 20: {
				LiveRoomFragment2 frag = this.fragment;
				BeautyParamReceiver streamer = frag.liveComponent;
				if (streamer != null && streamer.isStreaming()) {
					Activity activity = frag.hostActivity;
					if (activity != null && activity instanceof LiveRoomActivity
							&& ((LiveRoomActivity) activity).screenCaptureMode == 1) {
						BeautyParamReceiver streamer1 = frag.liveComponent;
						// The monitor is told the value before the flip; the flip then happens
						// inside the analytics call, so 161009 is reported when stats turn on and
						// 161010 when they turn off.
						boolean wasEnabled = frag.networkStatsEnabled;
						NetworkStatsMonitor monitor = streamer1.statsMonitor;
						if (monitor != null) {
							monitor.onToggle(wasEnabled);
						}
						Analytics.report((frag.networkStatsEnabled ^= true) ? 161009 : 161010);
						PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
						// Persisted as 1 or 0 so the next panel refresh shows the same state.
						int value = frag.networkStatsEnabled ? 1 : 0;
						prefs.putInt(PrefsStore.KEY_NETWORK_STATS, value);
						LayoutCell cell = frag.cellPanel.getCell(20);
						if (cell != null) {
							View cellView = cell.cellView;
							if (cellView != null) {
								AppCompatImageView imageView = (BitmapSafeImageView) cellView.findViewById(R.id.iv_menu_http_request_button_tool);
								TextView titleView = (LMTextView) cellView.findViewById(R.id.tv_menu_http_request_button_tool);
								imageView.setImageResource(frag.networkStatsEnabled ? R.drawable.vcall_host_menu_start_network_stats_selected
										: R.drawable.vcall_host_menu_start_network_stats);
								titleView.setText(frag.networkStatsEnabled ? R.string.str_vcall_close_network_stats
										: R.string.str_vcall_open_network_stats);
							}
						}
						// The explanatory toast appears only while the fragment is alive and
						// showNetworkToast is set.
						if (frag.isFragmentAlive() && frag.showNetworkToast) {
							View toastView = ((LayoutInflater) AppRuntime.application.getSystemService(StringCodec.encode("", "")))
									.inflate(R.layout.toast_network_stats, null);
							toastView.findViewById(R.id.toast_icon);
							TextView textView = (LMTextView) toastView.findViewById(R.id.toast_text);
							String text = StringProvider.getInstance()
									.get(!frag.networkStatsEnabled ? R.string.str_network_stats_closed_tip
									: R.string.str_network_stats_opened_tip);
							String highlight;
							try {
								// The highlight is the text between two markers; any failure, such
								// as a missing marker, leaves it empty and the toast shows plain
								// text with no colour span.
								highlight = text.split(StringCodec.encode("", ""))[1]
										.split(StringCodec.encode("", ""))[0];
							} catch (Exception e) {
								e.printStackTrace();
								highlight = "";
							}
							// Both markers are removed before spanning, so the highlight is
							// searched in the plain text that is actually displayed.
							String plain = text.replace(StringCodec.encode("", ""), "")
									.replace(StringCodec.encode("", ""), "");
							StringCodec.encode("", "");
							SpannableString string = new SpannableString(plain);
							if (!StringUtils.isEmpty(highlight)) {
								ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(StringCodec.encode("", "")));
								int indexOf = plain.indexOf(highlight);
								// 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
								SpanUtils.setSpan(highlight, plain.indexOf(highlight), string, span,
										indexOf, 33);
							}
							textView.setText(string);
							Toast toast = new Toast(frag.getActivity());
							// 17 is Gravity.CENTER and duration 0 is Toast.LENGTH_SHORT.
							toast.setGravity(17, 0, 0);
							toast.setDuration(0);
							toast.setView(toastView);
							try {
								// A failing hook is ignored so the toast is still shown.
								ToastCompat.hookToast(toast);
							} catch (Exception e) {}
							toast.show();
						}
					}
				}
				break;
			}
			case 28:
				this.fragment.openMarquee();
				break;
			case 29:
				this.fragment.openFanClub();
				break;
			case 30:
				this.fragment.openGifPicker(false);
				break;
			case 31:
				// Unlike case 30, this path first asks to leave any busy state and stops if
				// checkBusy returns true.
				if (LiveRoomFragment2.checkBusy(this.fragment, StringProvider.getInstance().get(R.string.str_leave_for_sticker))) {
					return;
				}
				this.fragment.openGifPicker(false);
				break;
			case 32:
				this.fragment.showBottomPanel();
				break;
			case 33:
				if (LiveRoomFragment2.checkBusy(this.fragment, StringProvider.getInstance().get(R.string.str_leave_current_play))) {
					return;
				}
				this.fragment.openGamePanel(false);
				Analytics.report(1641);
				break;
			case 34: {
				LiveRoomFragment2 frag = this.fragment;
				frag.showQuickChat(true);
				// The quick chat guide flag is cleared only in landscape, while the panel is
				// refreshed whenever the red dot applies.
				if (this.fragment.hasQuickChatRedDot()) {
					if (this.fragment.landscape) {
						AppHelper.putBoolean(GuideManager.KEY_QUICK_CHAT_GUIDE, false);
					}
					this.fragment.cellPanel.refresh();
				}
				break;
			}
			case 38:
				this.fragment.showWishPanel();
				break;
			case 39:
				this.fragment.openInteract(false);
				if (this.fragment.hasInteractRedDot()) {
					this.fragment.clearInteractRedDot();
					this.fragment.cellPanel.refresh();
				}
				Analytics.report(1653);
				break;
			case 40: {
				LiveRoomFragment2 frag = this.fragment;
				String cdnUrl = AppConfig.getCdnUrl() + StringCodec.encode("", "");
				DialogPanel helperPanel = new DialogPanel(null);
				helperPanel.landscape = frag.landscape;
				helperPanel.setTitle(StringCodec.encode("", ""));
				helperPanel.cancelable = true;
				helperPanel.halfScreen = true;
				helperPanel.transparentBackground = true;
				helperPanel.loadUrl(cdnUrl);
				helperPanel.sayHiHolder = new SayHiListener(frag);
				helperPanel.show(frag.getChildFragmentManager(), StringCodec.encode("", ""));
				break;
			}
			case 41:
				this.fragment.openWebPanel(AppConfig.uploadBase, null);
				// The first tap marks the per-user web guide as shown and refreshes the panel so
				// its hint disappears.
				if (!GuideManager.getInstance().isWebGuideShown()) {
					AppHelper.putBoolean(GuideManager.KEY_WEB_GUIDE_PREFIX + UserManager.instance.getUserId(), true);
					this.fragment.cellPanel.refresh();
				}
				Analytics.report(12002);
				break;
			case 42:
			case 43: {
				IGameContainerPresenter presenter = this.fragment.gameContainerPresenter;
				if (presenter != null) {
					presenter.openGame();
				}
				Analytics.report(1673);
				break;
			}
			case 44: {
				IYouTubeUpPresenter presenter = this.fragment.youTubePresenter;
				// The YouTube check runs before the alive check, so a streaming user gets the
				// toast even on a detached fragment.
				if (presenter != null && presenter.isStreaming()) {
					ToastCompat.showResToast(this.fragment.getContext(), R.string.str_youtube_streaming, 0);
					return;
				}
				LiveRoomFragment2 frag = this.fragment;
				if (!frag.isFragmentAlive()) {
					break;
				}
				VcallControl vcallControl = frag.vcallControl;
				if (vcallControl != null && !vcallControl.canSwitchLayout()) {
					TextHelper.showToast(R.string.str_layout_switch_not_allowed, AppRuntime.getContext(), 1);
					break;
				}
				if (frag.isLayoutSwitching()) {
					TextHelper.showToast(R.string.str_layout_switching, AppRuntime.getContext(), 1);
					break;
				}
				LayoutCell cell = frag.cellPanel.getCell(44);
				if (cell != null) {
					View cellView = cell.cellView;
					if (cellView != null) {
						// The red dot is hidden immediately; the stored flag written below keeps
						// it hidden after the next panel refresh.
						cellView.findViewById(R.id.menu_red_dot).setVisibility(8);
					}
				}
				// The layout is captured once and given to both the dialog arguments and its
				// listener, so both see the same starting layout.
				boolean videoLayout = frag.isVideoLayout();
				LayoutChangeSwitchDialog dialog = new LayoutChangeSwitchDialog();
				Bundle bundle = new Bundle();
				bundle.putBoolean(StringCodec.encode("", ""), videoLayout);
				dialog.setDialogArguments(bundle);
				dialog.listener = new LayoutSwitchListener(frag, videoLayout);
				dialog.show(frag.getChildFragmentManager(), LayoutChangeSwitchDialog.TAG);
				PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
				prefs.putBoolean(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
						.append(KeyDecoder.decode("", ""))
						.append(KeyDecoder.decode("", "")).toString(), false);
				Analytics.report(1664);
				frag.cellPanel.refresh();
				break;
			}
			case 45:
				this.fragment.openGameCenter();
				break;
			case 46: {
				LiveRoomFragment2 frag = this.fragment;
				IGameContainerPresenter gamePresenter = frag.gameContainerPresenter;
				boolean blocked;
				// Private live is blocked, with a toast, while a game plays, while the host is in
				// or inviting a vcall, while a PK, match, invite or follow is active, or whenever
				// pkClosed is set.
				if (gamePresenter != null && gamePresenter.isGamePlaying()) {
					twitter4j.c_2.p(R.string.str_game_playing, frag.hostActivity, 0);
					blocked = true;
				} else {
					HostVCallHintManage hintManage = frag.hostVCallHintManager;
					if (hintManage != null && (hintManage.inCall || hintManage.inviting)) {
						twitter4j.c_2.p(R.string.str_in_vcall, frag.hostActivity, 0);
						blocked = true;
					} else if (!frag.pkClosed) {
						RendaBexControl pkControl = frag.pkPresenter;
						if (pkControl != null) {
							FollowController follow = pkControl.followController;
							if (frag.isPkActive() || frag.pkPresenter.isMatching() || frag.pkPresenter.isInvited()
									|| follow != null && follow.isActive()) {
								twitter4j.c_2.p(R.string.str_in_pk, frag.hostActivity, 0);
								blocked = true;
							} else {
								blocked = false;
							}
						} else {
							blocked = false;
						}
					} else {
						twitter4j.c_2.p(R.string.str_in_vcall, frag.hostActivity, 0);
						blocked = true;
					}
				}
				if (blocked) {
					return;
				}
				LiveRoomFragment2 payFragment = this.fragment;
				// Results 1 (controller disabled) and 2 (private pay already on) both show the
				// unavailable toast; only result 3 is silent.
				LiveRoomFragment2.PrivateLiveCallback callback = new LiveRoomFragment2.PrivateLiveCallback() {
					@Override
					public void onResult(int result) {
						if (result != 3) {
							TextHelper.showToast(R.string.str_private_live_unavailable,
									RoomMenuActionHandler.this.fragment.getContext(), 0);
						}
					}
				};
				PrivatePayLiveController controller = payFragment.getPrivatePayController();
				// A null controller ends the click silently, before the callback could report
				// result 1.
				if (controller == null) {
					break;
				}
				PrivatePayLiveController controller1 = payFragment.getPrivatePayController();
				if (controller1 == null || !controller1.isEnabled()) {
					callback.onResult(1);
					break;
				}
				if (payFragment.isPrivatePayEnabled()) {
					callback.onResult(2);
					break;
				}
				controller.showGuide(payFragment.getChildFragmentManager(),
						PrivatePayLiveGuideScenes.LIVE_ROOM,
						new PrivatePayCallback(payFragment, callback, controller));
				break;
			}
			case 47: {
				LiveRoomFragment2 frag = this.fragment;
				// The emotion dialog and its listeners are built once and reused by later taps.
				if (frag.emotionDialog2 == null) {
					(frag.emotionDialog2 = new RoomEmotionDialog(frag.roomInfo, frag.videoId,
							frag.anchorInfo, new EmotionSelectListener(frag))).stateListener = new EmotionDialogListener(frag);
				}
				frag.emotionDialog2.show(frag.getChildFragmentManager(),
						StringCodec.encode("", ""));
				break;
			}
			case 48: {
				LiveRoomFragment2 frag = this.fragment;
				frag.openWebView(AppConfig.getDefaultHost()
						+ StringCodec.encode("", ""));
				LayoutCell cell6 = frag.cellPanel.getCell(48);
				if (cell6 != null) {
					View cellView = cell6.cellView;
					if (cellView != null) {
						cellView.findViewById(R.id.menu_red_dot).setVisibility(8);
					}
				}
				PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
				String key = KeyDecoder.decode("", "");
				// The key is written as false both through the editor and through put, which the
				// panel refresh reads to hide the dot.
				prefs.editor.putBoolean(key, false);
				prefs.put(key, Boolean.FALSE);
				frag.cellPanel.refresh();
				break;
			}
			case 49: {
				// When the YouTube entry is still new, the flag is submitted and the dot hidden;
				// if the cell, its view or its red dot is missing, the click ends there without
				// opening the panel.
				if (PrefsStore.getInstance(AppRuntime.application).isYouTubeNew(UserManager.instance.getUserId())) {
					PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
					ChatHelper.appendAndSubmit("", "",
							androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId()),
							"", "", prefs, false);
					LayoutCell cell = this.fragment.cellPanel.getCell(49);
					if (cell == null) {
						return;
					}
					View cellView = cell.cellView;
					if (cellView == null) {
						return;
					}
					View redDot = cellView.findViewById(R.id.menu_red_dot);
					if (redDot == null) {
						return;
					}
					redDot.setVisibility(8);
					this.fragment.cellPanel.refresh();
				}
				VcallControl vcallControl = this.fragment.vcallControl;
				// Layout and switching checks run after the red dot is cleared, so a refused tap
				// still clears it.
				if (vcallControl != null && !vcallControl.canSwitchLayout()) {
					ToastCompat.showResToast(this.fragment.getContext(), R.string.str_youtube_not_allowed, 0);
					return;
				}
				if (this.fragment.isLayoutSwitching()) {
					ToastCompat.showResToast(this.fragment.getContext(), R.string.str_feature_unavailable, 0);
					return;
				}
				if (this.fragment.youTubePresenter != null) {
					Analytics.report(13001);
					this.fragment.youTubePresenter.showYouTubePanel();
				}
				break;
			}
			case 50: {
				LiveRoomFragment2 frag = this.fragment;
				if (!frag.isFragmentAlive()) {
					break;
				}
				Analytics.report(1663);
				if (!frag.isPrivatePayEnabled()) {
					LinkSession session = frag.linkSession;
					// Private pay or a link session with status 2 skips every step and falls
					// through to the unavailable toast at the end.
					if (!(session != null && session.status == 2)) {
						IYouTubeUpPresenter presenter = frag.youTubePresenter;
						if (presenter != null && presenter.isStreaming()) {
							ToastCompat.showResToast(frag.getContext(), R.string.str_youtube_streaming, 0);
							break;
						}
						VcallControl vcallControl = frag.vcallControl;
						if (vcallControl != null && !vcallControl.canSwitchLayout()) {
							TextHelper.showToast(R.string.str_layout_switch_not_allowed, AppRuntime.getContext(), 1);
							break;
						}
						if (frag.layoutSwitchBusy) {
							TextHelper.showToast(R.string.str_layout_busy, AppRuntime.getContext(), 1);
							break;
						}
						CellPanel panel = frag.cellPanel;
						if (panel != null) {
							LayoutCell cell = panel.getCell(50);
							if (cell != null) {
								View cellView = cell.cellView;
								if (cellView != null) {
									cellView.findViewById(R.id.menu_layout_red_dot).setVisibility(8);
								}
							}
						}
						PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
						prefs.putBoolean(androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId())
								.append(KeyDecoder.decode("", ""))
								.append(KeyDecoder.decode("", "")).toString(), false);
						// A video layout switches with fromVideoLayout true; a non-video layout
						// switches with it false, or asks the vcall controller to switch with
						// listener code 11 while a switch is already running.
						if (!frag.isVideoLayout()) {
							if (!frag.isLayoutSwitching()) {
								frag.fromVideoLayout = false;
								((LiveRoomActivity) frag.hostActivity).changeLayout(4);
							} else {
								VcallControl controller = frag.vcallControl;
								if (controller != null) {
									controller.switchLayout(new SwitchingListener(frag, 11));
								}
							}
						} else {
							frag.fromVideoLayout = true;
							((LiveRoomActivity) frag.hostActivity).changeLayout(4);
						}
						frag.cellPanel.refresh();
						break;
					}
				}
				TextHelper.showToast(R.string.str_feature_unavailable, AppRuntime.getContext(), 1);
				break;
			}
			case 51: {
				LiveRoomFragment2 frag = this.fragment;
				ChatInfoLoader loader = frag.chatInfoLoader;
				if (loader != null) {
					String url = null;
					String key = ChatInfoLoader.typeToLabel(51);
					// The URL comes from the loader's info under the label for type 51, and only
					// when that label and the info map are non-empty; the user id is appended
					// before opening.
					if (!TextUtils.isEmpty(key) && !loader.infoByName.isEmpty()) {
						JSONObject object = loader.infoByName.get(key);
						if (object != null) {
							url = object.optString(StringCodec.encode("", ""));
						}
					}
					if (!TextUtils.isEmpty(url)) {
						frag.openUrl(frag.appendUserParam(url, UserManager.instance.getUserId()), true, false,
								false, null);
					}
				}
				// The flag is submitted and the dot cleared even when no loader or URL exists.
				PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
				ChatHelper.appendAndSubmit("", "",
						androidx.browser.trusted.p_2.c(prefs, UserManager.instance.getUserId()),
						"", "", prefs, true);
				LayoutCell cell = frag.cellPanel.getCell(51);
				if (cell != null) {
					View cellView = cell.cellView;
					if (cellView != null) {
						View redDot = cellView.findViewById(R.id.menu_red_dot);
						if (redDot != null) {
							redDot.setVisibility(8);
						}
					}
				}
				frag.cellPanel.refresh();
				break;
			}
			case 52: {
				IPartyModePresenter partyMode = this.fragment.partyModePresenter;
				if (partyMode != null) {
					partyMode.onPartyModeClicked();
				}
				// Refreshes party mode state even without a presenter.
				this.fragment.refreshPartyMode();
				break;
			}
			default:
				break;
		}
	}

	/**
	 * @param tool   current menu item id
	 * @param reason reason
	 */
	public void onItemDismiss(int tool, int reason) {
		// reason is the target cell id from onCellMoved, so a dismissal can depend on where the
		// cell went.
		switch (tool) {
			case 1:
				((PanelManager) this.fragment.barragePanel).dismiss();
				break;
			case 2:
				this.fragment.setBulletinShowing(false);
				break;
			case 5:
				if (this.fragment.isEffectPanelShowing()) {
					this.fragment.closeEffectPanel();
				} else if (this.fragment.isFilterPanelShowing()) {
					this.fragment.closeFilterPanel();
				}
				break;
			case 7:
				this.fragment.hideMoreMenu();
				break;
			case 8: {
				LiveRoomFragment2 frag = this.fragment;
				// A detached fragment leaves the setting dialog untouched.
				if (!frag.isFragmentAlive()) {
					break;
				}
				SettingDialog dialog = frag.settingDialog;
				if (dialog != null) {
					dialog.dismiss();
					// Clearing the field makes the next open create a new setting dialog.
					frag.settingDialog = null;
				}
				break;
			}
			case 9: {
				ICommonTreasureBoxPresenter treasureBox = this.fragment.treasureBoxPresenter;
				if (treasureBox != null) {
					treasureBox.closeTreasureBox();
				}
				break;
			}
			case 10: {
				// Cases 10 and 17 share the share dialog: moving 10 onto 17, or 17 onto 10, leaves
				// it open, while any other dismissal closes it if showing.
				if (reason == 17) {
					break;
				}
				LMDialogFragmentProxy proxy = this.fragment.shareDialog;
				if (proxy != null && proxy.isShowing()) {
					this.fragment.shareDialog.dismiss();
				}
				break;
			}
			case 12:
				this.fragment.showBeauty(false);
				break;
			case 17:
				if (reason != 10) {
					LMDialogFragmentProxy proxy2 = this.fragment.shareDialog;
					if (proxy2 != null && proxy2.isShowing()) {
						this.fragment.shareDialog.dismiss();
					}
				}
				break;
			case 18:
				this.fragment.showCountdown(false);
				break;
			case 32:
				this.fragment.releaseBottomPanel();
				break;
			case 33:
				LiveRoomFragment2.closeGamePanel(this.fragment);
				break;
			case 34:
				this.fragment.showQuickChat(false);
				break;
			case 38: {
				IWishListPresenter presenter4 = this.fragment.wishListPresenter;
				if (presenter4 != null) {
					presenter4.hideWishList();
				}
				break;
			}
			case 49: {
				IYouTubeUpPresenter presenter = this.fragment.youTubePresenter;
				if (presenter != null) {
					presenter.dismissPanel();
				}
				break;
			}
			case 103:
				this.fragment.closeVcallPanel();
				break;
			case 205: {
				LiveRoomFragment2 frag = this.fragment;
				LinkSession session = frag.linkSession;
				if (session != null) {
					frag.showLinkPanel(false, false, session);
					// After hiding the link panel the link state is refreshed, as onPanelShow also
					// does.
					LiveRoomFragment2.refreshLinkState(this.fragment);
				}
				break;
			}
			default:
				break;
		}
	}
}
