/*
 * Implements ControllerView by routing each call to a shared singleton: DataController for storage
 * and service work, ChatMessageSender for listeners, group states and sending, ConversationManager
 * for the conversation lists, and the UserInfoDao and UserInfoTable providers for direct row
 * updates. Several methods build an Intent holding an integer action code plus extras and hand it
 * to ChatHelper.post with the LetterIntentService worker Handler; while that Handler is null the
 * request is dropped. showRongMessage dispatches one incoming SDK message by content class: group
 * notifications, system messages (with popup, listener, queue, notification and stats steps),
 * invites, types posted raw on the MessageBus, and text, image and voice content turned into a
 * BaseMsg. getNotificationText, buildNotificationSpan, formatText and getLabel turn notification
 * contents and codes into strings from ResourceHelper. The class keeps no fields of its own, so
 * what it changes lives in those singletons.
 */
package app.core2;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import app.AppRuntime;
import analytics.StatsReporter;
import analytics.WorkQueue;
import app.chat.sync.ConversationManager;
import app.chat.sync.GroupDetailLoader;
import app.chat.sync.GroupService;
import app.chat.sync.PrivilegeCache;
import app.chat4.ChatMessage;
import app.chat6.ChatMessageSender;
import app.chat6.ControllerView;
import app.chat6.MessageUtils;
import app.chat6.GroupDetailCallback;
import app.chat6.LetterDialogRunnable;
import app.chat6.LetterMsgHandler;
import app.chat6.StateHolder;
import app.chat6.UrlHelper;
import app.chat6.UserInfoProvider;
import app.config.FileUtils;
import app.settings3.PrefsStore;
import app.config10.RemoteConfig;
import app.dispatch.ChatHelper;
import app.group.dialog.GroupManager;
import app.invite.UnfollowActivity;
import app.legion.LegionManager;
import app.liveroom.NobilityManager;
import app.listener2.Callback;
import message.listener.BaseChatListener;
import app.logging.FileLogger;
import app.bridge2.NotifyBridge;
import app.format.TextHelper;
import app.live.room.ChatActionHandler;
import app.model7.ContentBase;
import app.model7.ExtendedInfo;
import app.net3.RequestHelper;
import app.net3.UserManager;
import app.preview.gl.AppHelper;
import app.report4.EventReporter;
import app.request2.GroupDetailRequest;
import app.request2.GroupDetailRequest2;
import app.request2.GroupListRequest;
import app.request2.RoomEnterRequest;
import app.task5.MainHandler;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.util2.ActivityLifecycleTracker2;
import app.util2.BoeMessageListener;
import app.util2.CallbackForwarder;
import app.util2.ChatUtils;
import app.util2.MsgConstants;
import app.util2.UrlOpenTask;
import app.util8.ThreadHandlers;
import app.vip.VipExpUpdateMessage;
import app.vip.VipUpdateContent;
import app.assets.ResourceHelper;
import letter.store.BaseStore;
import letter.store.ContentProxy;
import letter.store.UserInfoDao;
import letter.store.UserInfoTable;
import live.feed.ItemInfo;
import app.vcall.ninebeam.VcallUtils;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.game.match.message.GameMatchMessage;
import com.hl.game.pk.rendabex.message.RendaBexDissmissLiveContent;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.DataController;
import com.hl.letter.data.DataObserver;
import com.hl.letter.data.LetterIntentService;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;
import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.GroupTxtMsgContent;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterRiskWarningMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.LetterTxtMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.hl.letter.message.rong.notification.AdminManageMsgContent;
import com.hl.letter.message.rong.notification.BaseNotificationMsgContent;
import com.hl.letter.message.rong.notification.SelviTecInviteConnectBeamMessage;
import com.hl.letter.message.rong.notification.CreateGroupMsgContent;
import com.hl.letter.message.rong.notification.CreateKingDomMsgContent;
import com.hl.letter.message.rong.notification.DismissGroupMsgContent;
import com.hl.letter.message.rong.notification.GroupCardMsgContent;
import com.hl.letter.message.rong.notification.GroupFreezeMsgContent;
import com.hl.letter.message.rong.notification.GroupInfoMsgContent;
import com.hl.letter.message.rong.notification.GroupMuteMsgContent;
import com.hl.letter.message.rong.notification.InviteJoinGroupMsgContent;
import com.hl.letter.message.rong.notification.InviteJoinGroupResultMsgContent;
import com.hl.letter.message.rong.notification.InviteNewUserEventMessage;
import com.hl.letter.message.rong.notification.KindomToLegionDalyToastMsgContent;
import com.hl.letter.message.rong.notification.KindomToLegionEndDalyToastMsgContent;
import com.hl.letter.message.rong.notification.KindomToLegionStartMsgContent;
import com.hl.letter.message.rong.notification.KindomToLegionSuccessToastMsgContent;
import com.hl.letter.message.rong.notification.LeaveGroupMsgContent;
import com.hl.letter.message.rong.notification.LeavePrimeFamMsgContent;
import com.hl.letter.message.rong.notification.LegionBoxProgressMsgContent;
import com.hl.letter.message.rong.notification.LegionBoxReceiveMsgContent;
import com.hl.letter.message.rong.notification.LegionDayTaskMsgContent;
import com.hl.letter.message.rong.notification.LegionJoinItemMsgContent;
import com.hl.letter.message.rong.notification.LegionMontheTaskMsgContent;
import com.hl.letter.message.rong.notification.LegionRewardBoxMsgContent;
import com.hl.letter.message.rong.notification.LegionRewardBoxReceiveMsgContent;
import com.hl.letter.message.rong.notification.DordeVexRewardMsgContent;
import com.hl.letter.message.rong.notification.NVIPToolsMsgContent;
import com.hl.letter.message.rong.notification.RequestJoinGroupMsgContent;
import com.hl.letter.message.rong.notification.RequestJoinGroupResultMsgContent;
import com.hl.letter.message.rong.notification.TeamPKBattleMatchMessage;
import com.hl.letter.message.rong.notification.TeamPKCreateTeamInviteMessage;
import com.hl.letter.message.rong.notification.TeamPKInviteAgainMessage;
import com.hl.letter.message.rong.notification.TeamPKQuitTeamMessage;
import com.hl.letter.message.rong.notification.TeamPKUpLiveInviteMessage;
import com.hl.letter.view.BO.GroupDetailBo;
import com.hl.live.utils.CommonsSDK;
import com.hl.user.bag.message.BagProduceInvalidMsg;
import com.hl.user.fansTag.message.GetFansTagMsgContent;
import com.valnelor.video.chat.msgcontent.BonusUpdateMsgContent;
import com.valnelor.video.chat.msgcontent.TelneVelMsgContent;
import com.valnelor.video.chat.msgcontent.ChargePrizeMsgContent;
import com.valnelor.video.chat.msgcontent.ChestKeyMsgContent;
import com.valnelor.video.chat.msgcontent.ConstelCardMsgContent;
import com.valnelor.video.chat.msgcontent.DailyTaskMsgContent;
import com.valnelor.video.chat.msgcontent.FansTagLevelUpMsgContent;
import com.valnelor.video.chat.msgcontent.FirstGiftUserMsgContent;
import com.valnelor.video.chat.msgcontent.H5NoticeMsgContent;
import com.valnelor.video.chat.msgcontent.SittingRewardMsgContent;
import com.valnelor.video.chat.msgcontent.SysmsgControlMsgContent;
import com.valnelor.video.chat.msgcontent.MiraRexRankMsgContent;
import com.valnelor.video.chat.msgcontent.UserFirstFollowMsgContent;
import com.valnelor.video.chat.msgcontent.UserRefreshSwitchMsgContent;
import com.valnelor.video.chat.msgcontent.VidSucMsgContent;
import com.tallavik.immsgmodel.BaseContent;
import com.tallavik.immsgmodel.ExpUpdateMsgContent;
import com.tallavik.immsgmodel.TaskListUpdateMsg;
import com.tallavik.immsgmodel.TaskNotifyContentMsg;

import events.MessageBus;
import app.text.KeyDecoder;
import event.DebugLog;
import keys.KeyJoiner;
import app.strings.StringLookup;
import util.strings.StringDecoder;

import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import follow.MessagePopupManager;

/**
 * Calls reach their targets through getInstance or holder INSTANCE fields, so two LetterDataBridge
 * objects behave identically.
 */
public class LetterDataBridge implements ControllerView {
	@Override
	public void showCallDetails(String s, String s1, int i, String s2, int i1, String s3, long l) {
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		// Posts action code 48 with the seven arguments as extras to the service's worker thread.
		// The keys come from StringDecoder, so the receiving side must read the same keys. When
		// workerHandler is still null the request is not sent and no error is raised.
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 48);
		intent.putExtra(StringDecoder.decode("", ""), s);
		intent.putExtra(StringDecoder.decode("", ""), s1);
		intent.putExtra(StringDecoder.decode("", ""), i);
		intent.putExtra(StringDecoder.decode("", ""), i1);
		intent.putExtra(StringDecoder.decode("", ""), s2);
		intent.putExtra(StringDecoder.decode("", ""), s3);
		intent.putExtra(StringDecoder.decode("", ""), l);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	/** A group notification's result (NotificationListAdapter): handed on as BaseNotificationMsgContent hands it, via showCallDetails. */
	@Override
	public void updateNotifyResult(String groupId, String userId, int type, String operateUid, int resultType, String json, long time) {
		showCallDetails(groupId, userId, type, operateUid, resultType, json, time);
	}

	@Override
	public void showMemberList(ArrayList<String> arrayList) {
		// Hands the id list to DataController.syncUsers unchanged; no empty or null check is made
		// here.
		DataController iMController = DataController.getInstance();
		iMController.syncUsers(arrayList);
	}

	@Override
	public void showNotice(String notice) {
		// Same Intent pattern as showCallDetails, with action code 53 and the notice as the only
		// payload; the code is put after the text, which does not matter because extras are keyed.
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), notice);
		intent.putExtra(StringDecoder.decode("", ""), 53);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void updateState(LetterMsgHandler letterListener, boolean flag) {
		// Registers the handler through addConversationListener, passing flag on; removeState
		// undoes the registration with the matching removeConversationListener.
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.addConversationListener(letterListener, flag);
	}

	@Override
	public void bindContactItem(RoomEnterRequest roomEnterRequest, UserInfoProvider userInfoProvider) {
		// Forwards the room request and the user info provider unchanged to
		// ChatMessageSender.submitRequest.
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.submitRequest(roomEnterRequest, userInfoProvider);
	}

	@Override
	public void showSelection(List<String> list, int i) {
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		// Runs three steps for one value i over a set of ids. First, when ChatUtils.initialized is
		// set and exactly one id is given, a report for that id is sent through
		// RequestHelper.sendReport, with a CallbackForwarder joining the tracker's NotifyBridge
		// and a ChatUtils built on the controller. With two or more ids, or before initialization,
		// no report goes out, but the database and listener steps still run.
		if (ChatUtils.initialized && list.size() == 1) {
			AppRuntime.Tracker tracker = AppRuntime.tracker;
			String firstId = list.get(0);
			ChatUtils chatUtils = new ChatUtils(iMController);
			NotifyBridge notifyBridge = (NotifyBridge) tracker;
			// AppRuntime.tracker must be a non-null NotifyBridge here: the cast throws
			// ClassCastException for another type and requireNonNull throws NullPointerException
			// for null, ending the method before the database update.
			Objects.requireNonNull(notifyBridge);
			RequestHelper.sendReport(firstId, new CallbackForwarder(notifyBridge, chatUtils), null);
		}
		FileLogger.logMessage(DataController.SERVICE_KEY, StringDecoder.decode("", ""));
		BaseStore dbStore = UserInfoDao.getInstance();
		ContentProxy contentProxy = dbStore.getProvider();
		// With no provider the database update is skipped, but listeners below are still told the
		// new value, so the listener step does not depend on the store.
		if (contentProxy != null) {
			try {
				ContentValues contentValues = new ContentValues();
				contentValues.put(UserInfoDao.COLUMN_FLAGS, Integer.valueOf(i));
				ArrayList<String> arrayList = new ArrayList<String>();
				ArrayList<String> arrayList2 = new ArrayList<String>();
				// Builds two parallel lists: the ids become selection arguments, and for each id
				// one decoded fragment is added and later joined into the where clause, so the
				// clause holds as many fragments as there are ids. For ids ["7", "9"] both lists
				// hold two entries.
				for (String str : list) {
					arrayList2.add(str);
					arrayList.add(StringDecoder.decode("", ""));
				}
				// Sets the flags column to i on matching rows of the table keyed by
				// ChatKeys.keyForType(3); the row count i2 is used only in the log line that
				// follows.
				int i2 = contentProxy.update(ChatKeys.keyForType(3), contentValues, StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), arrayList) + StringDecoder.decode("", ""), (String[]) arrayList2.toArray(new String[arrayList2.size()]));
				String logMessage = String.format(StringDecoder.decode("", ""), TextUtils.join(StringDecoder.decode("", ""), list), Integer.valueOf(i), Integer.valueOf(i2));
				FileLogger.logMessage(StringDecoder.decode("", ""), logMessage);
			} catch (Exception e) {
				dbStore.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(list.toString()).append(StringDecoder.decode("", "")).append(i).toString());
			}
		}
		// Listeners are notified while the listeners map is locked. A listener whose id list is
		// null or empty gets every id in the call; one with a list gets only its ids that appear
		// in this call, in its own list order. For a listener watching ["a", "c"] and a call with
		// ["a", "b"], only onStateChanged("a", i) fires.
		synchronized (iMController.listeners) {
			for (DataController.DataListener listener : iMController.listeners.keySet()) {
				if (listener != null) {
					List<String> list2 = iMController.listeners.get(listener);
					if (list2 == null || list2.isEmpty()) {
						for (String str2 : list) {
							listener.onStateChanged(str2, i);
						}
					} else {
						for (String str3 : list2) {
							if (list.indexOf(str3) != -1) {
								listener.onStateChanged(str3, i);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void showRoomInfo(String s, String s1, String s2, String s3, String s4, int i, int i2) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Shows a kind-5 notification only when ChatMessageSender.isSendAllowed is true and
		// PrivilegeCache finds no match for s under mode 4; otherwise the call ends silently.
		if (letterManager.isSendAllowed()) {
			int i3 = PrivilegeCache.DEFAULT_MODE;
			if (PrivilegeCache.PrivilegeCacheHolder.INSTANCE.checkPermission(4, s)) {
				return;
			}
			// The id s fills both remark and userId, s2 the account and s4 the avatar, with
			// followCount 4 and rank i2; s1, s3 and i go to showNotification beside this UserInfo.
			UserInfo userInfo = new UserInfo();
			userInfo.remark = s;
			userInfo.userId = s;
			userInfo.account = s2;
			userInfo.avatarUrl = s4;
			userInfo.followCount = 4;
			userInfo.rank = i2;
			NotifyBridge bridge2 = (NotifyBridge) AppRuntime.tracker;
			bridge2.showNotification(5, s1, "", s3, userInfo, i, -1, "");
			return;
		}
	}

	@Override
	public void showLetterMessage(LetterMsg letterMsg, DataObserver dataObserver) {
		// Delegates to DataController.checkMsgRead with the same message and observer.
		DataController.getInstance().checkMsgRead(letterMsg, dataObserver);
	}

	@Override
	public int getUnreadCount(String s) {
		String str = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		// Returns ConversationManager.countUnreadExcept for s; getPosition below reads the same
		// singleton through positionOf.
		return conversationManager.countUnreadExcept(s);
	}

	@Override
	public void applyFilter(List<String> list, int i, boolean b) {
		DataController.getInstance().getClass();
		BaseStore dbStore = UserInfoTable.getInstance();
		dbStore.getClass();
		// Updates rows of the table keyed by ChatKeys.keyForType(5) whose ids are in list, setting
		// groupId to i and, when b is true, createdAt to 0. An empty list returns before any store
		// access, so no update with an empty id set is built.
		if (list.isEmpty()) {
			return;
		}
		ContentProxy contentProxy = dbStore.getProvider();
		if (contentProxy == null) {
			return;
		}
		// Unlike showSelection, the ids are joined straight into the clause text between a decoded
		// prefix and suffix, and no selection arguments are passed, so each id appears literally
		// in the clause.
		String whereClause = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), list) + StringDecoder.decode("", "");
		ContentValues contentValues = new ContentValues();
		contentValues.put(UserInfoTable.groupId, Integer.valueOf(i));
		if (b) {
			contentValues.put(UserInfoTable.createdAt, Integer.valueOf(0));
		}
		try {
			contentProxy.update(ChatKeys.keyForType(5), contentValues, whereClause, null);
		} catch (Exception e) {
			// On failure the exception message, list, value and flag go to the store log and the
			// method returns; callers get no sign of the failure.
			dbStore.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(list.toString()).append(StringDecoder.decode("", "")).append(i).append(StringDecoder.decode("", "")).append(b).toString());
			return;
		}
	}

	@Override
	public void showDialog(ChatActionHandler chatActionHandler) {
		String str = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		// Stores the handler as ConversationManager.refresher, replacing whatever was set before;
		// passing null clears it.
		conversationManager.refresher = chatActionHandler;
	}

	@Override
	public void removeState(LetterMsgHandler letterListener) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.removeConversationListener(letterListener);
	}

	@Override
	public void showPureMessage(PureMsg pureMsg) {
		// Enqueues on DataController.pureMsgSender, while hidePureMessage uses pureMsgQueue; the
		// two differ only in the receiving queue, and a null queue drops the message.
		WorkQueue workQueue = DataController.getInstance().pureMsgSender;
		if (workQueue != null) {
			workQueue.enqueue(pureMsg);
		}
	}

	@Override
	public void showPrompt(String userKey, String statusText, int statusType) {
		// Posts action code 64 with the user key, status text and status type, under the same
		// Handler rule as showCallDetails.
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 64);
		intent.putExtra(StringDecoder.decode("", ""), userKey);
		intent.putExtra(StringDecoder.decode("", ""), statusText);
		intent.putExtra(StringDecoder.decode("", ""), statusType);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void hidePureMessage(PureMsg pureMsg) {
		WorkQueue workQueue = DataController.getInstance().pureMsgQueue;
		if (workQueue != null) {
			workQueue.enqueue(pureMsg);
		}
	}

	@Override
	public void showSelectedIds(int action, ArrayList<String> arrayList, Integer countInteger) {
		DataController iMController = DataController.getInstance();
		// Forwards the action and ids to DataController.broadcastMsgUpdate, with null as the third
		// argument.
		iMController.broadcastMsgUpdate(action, arrayList, null);
	}

	@Override
	public String getNotificationText(BaseNotificationMsgContent baseNotificationMsgContent) {
		// Picks the text for a group notification by testing its class in a fixed order; the first
		// matching branch decides. Classes not listed, and branches that set nothing such as
		// DismissGroup, GroupCard, InviteJoinGroup, LeavePrimeFam and RequestJoinGroup contents,
		// return "". A content class that is a subtype of two listed types takes whichever test
		// comes first.
		String str = "";
		if (baseNotificationMsgContent instanceof AdminManageMsgContent) {
			AdminManageMsgContent adminManageMsgContent = (AdminManageMsgContent) baseNotificationMsgContent;
			// Two flags pick one of four strings: legion groups use the forms with both the member
			// and the operator name, other groups the forms with only the member name, and
			// isAssigned chooses within each pair.
			str = baseNotificationMsgContent.isLegion() ?
				adminManageMsgContent.isAssigned() ?
					ResourceHelper.getInstance().getFormattedString(R.string.ddeegg, adminManageMsgContent.uname, adminManageMsgContent.operateUname) :
					ResourceHelper.getInstance().getFormattedString(R.string.ddeekk, adminManageMsgContent.uname, adminManageMsgContent.operateUname) :
				adminManageMsgContent.isAssigned() ?
					ResourceHelper.getInstance().getFormattedString(R.string.hhrrrr, adminManageMsgContent.uname) :
					ResourceHelper.getInstance().getFormattedString(R.string.hhrrvv, adminManageMsgContent.uname);
		} else if (baseNotificationMsgContent instanceof GroupMuteMsgContent) {
			GroupMuteMsgContent groupMuteMsgContent = (GroupMuteMsgContent) baseNotificationMsgContent;
			// Mute text exists only for family groups and only when the current user is involved:
			// as operator of a mute, as target of a mute, or as target of a cancelled mute. A mute
			// between two other members leaves the text empty.
			if (baseNotificationMsgContent.isFamilyGroup()) {
				if (UserManager.instance.getUserId().equals(groupMuteMsgContent.operateUid) && groupMuteMsgContent.muteType == GroupMuteMsgContent.MUTE_TYPE_MUTE) {
					str = ResourceHelper.getInstance().getFormattedString(R.string.bbooii, groupMuteMsgContent.uname, groupMuteMsgContent.operateUname);
				} else if (UserManager.instance.getUserId().equals(groupMuteMsgContent.uid) && groupMuteMsgContent.muteType == GroupMuteMsgContent.MUTE_TYPE_MUTE) {
					long muteDuration = groupMuteMsgContent.muteDuration;
					long time = 0L;
					String timeunit = "";
					// muteDuration is split into a count and a unit label: under 3600 it is
					// divided by 60, from 3600 up by 3600, truncating. For 900 the count is 15
					// with the first label, for 5400 it is 1 with the second label, and for 0 or a
					// negative value the count stays 0 with an empty label.
					if (muteDuration > 0L && muteDuration < 3600L) {
						time = muteDuration / 60L;
						timeunit = KeyJoiner.decode("", "");
					} else if (muteDuration >= 3600L) {
						time = muteDuration / 3600L;
						timeunit = KeyJoiner.decode("", "");
					}
					str = ResourceHelper.getInstance().getFormattedString(R.string.bbooff, groupMuteMsgContent.operateUname, androidx.appcompat.widget.c_2.f(time, timeunit));
				} else if (UserManager.instance.getUserId().equals(groupMuteMsgContent.uid) && groupMuteMsgContent.muteType == GroupMuteMsgContent.MUTE_TYPE_CANCEL_MUTE) {
					str = ResourceHelper.getInstance().getString(R.string.bbooll);
				}
			}
		} else if (baseNotificationMsgContent instanceof CreateGroupMsgContent) {
			// Legion groups format getFinish_count, turned to text by concatenation with ""; other
			// groups get a fixed string.
			str = baseNotificationMsgContent.isLegion() ?
				ResourceHelper.getInstance().getFormattedString(R.string.ccllff, "" + baseNotificationMsgContent.getFinish_count()) :
				ResourceHelper.getInstance().getString(R.string.aayyzz);
		} else if ((baseNotificationMsgContent instanceof DismissGroupMsgContent) || (baseNotificationMsgContent instanceof GroupCardMsgContent)) {
		} else if (baseNotificationMsgContent instanceof GroupInfoMsgContent) {
			GroupInfoMsgContent groupInfoMsgContent = (GroupInfoMsgContent) baseNotificationMsgContent;
			if (baseNotificationMsgContent.isLegion()) {
				// For legion groups optType picks the text: 0 starts from a fixed string and may
				// refine it from chInfo, 1 formats gname, 2 and 3 share one string with gname and
				// limit, and any other value falls back to the string that non-legion groups start
				// from.
				switch (groupInfoMsgContent.getOptType()) {
					case 0:
						str = ResourceHelper.getInstance().getString(R.string.iillbb);
						if (!TextUtils.isEmpty(groupInfoMsgContent.chInfo)) {
							// chInfo is split on a decoded separator. String.split drops trailing
							// empty pieces, so a chInfo made only of separators yields an empty
							// array and the default text stays. The piece count picks the case;
							// four or more pieces match no case and also keep the default.
							String[] split = groupInfoMsgContent.chInfo.split(KeyJoiner.decode("", ""));
							if (split.length != 0) {
								switch (split.length) {
									// With three pieces, text is built only when all three equal
									// the expected decoded tokens in this exact order: an operator
									// prefix plus one appended line per item. Any other order
									// keeps the default.
									case 3:
										if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))
											&& TextUtils.equals(split[1], KeyJoiner.decode("", ""))
											&& TextUtils.equals(split[2], KeyJoiner.decode("", ""))) {
											StringBuilder sb = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb, " ");
											androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb, "", "");
											androidx.appcompat.widget.c_2.x(R.string.ccmmcc, new Object[0], sb, "", "");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb);
										}
										break;
									// With two pieces, three token pairs are tried in turn, each
									// building the prefix plus the two matching lines; a pair
									// matching none keeps the default.
									case 2:
										if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))
											&& TextUtils.equals(split[1], KeyJoiner.decode("", ""))) {
											StringBuilder sb2 = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb2, " ");
											androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb2, "", "");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmcc, new Object[0], sb2);
										} else if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))
											&& TextUtils.equals(split[1], KeyJoiner.decode("", ""))) {
											StringBuilder sb3 = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb3, " ");
											androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb3, "", "");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb3);
										} else if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))
											&& TextUtils.equals(split[1], KeyJoiner.decode("", ""))) {
											StringBuilder sb4 = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb4, " ");
											androidx.appcompat.widget.c_2.x(R.string.ccmmcc, new Object[0], sb4, "", "");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb4);
										}
										break;
									// A single piece either formats the operator and group name,
									// appends one line to the operator prefix, or formats getSid,
									// depending on which decoded token it equals.
									case 1:
										if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))) {
											str = ResourceHelper.getInstance().getFormattedString(R.string.ddcctt, groupInfoMsgContent.opName, groupInfoMsgContent.gname);
										} else if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))) {
											StringBuilder sb5 = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb5, " ");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmcc, new Object[0], sb5);
										} else if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))) {
											StringBuilder sb6 = new StringBuilder();
											ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.ddccss, new Object[]{groupInfoMsgContent.opName}, sb6, " ");
											str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb6);
										} else if (TextUtils.equals(split[0], KeyJoiner.decode("", ""))) {
											str = ResourceHelper.getInstance().getFormattedString(R.string.ddccuu, groupInfoMsgContent.getSid());
										}
										break;
								}
							}
						}
						break;
					case 1:
						str = ResourceHelper.getInstance().getFormattedString(R.string.ddiixx, groupInfoMsgContent.gname);
						break;
					case 2:
						str = ResourceHelper.getInstance().getFormattedString(R.string.ccllhh, androidx.appcompat.widget.c_2.p(new StringBuilder(), groupInfoMsgContent.gname, ""), TextHelper.appendValue(new StringBuilder(), groupInfoMsgContent.limit, ""));
						break;
					case 3:
						str = ResourceHelper.getInstance().getFormattedString(R.string.ccllhh, androidx.appcompat.widget.c_2.p(new StringBuilder(), groupInfoMsgContent.gname, ""), TextHelper.appendValue(new StringBuilder(), groupInfoMsgContent.limit, ""));
						break;
					default:
						str = ResourceHelper.getInstance().getString(R.string.iillaa);
						break;
				}
			} else {
				// Non-legion groups run the same chInfo parsing as legion case 0, but the operator
				// prefix uses R.string.aannss instead of ddccss and the single-item name form uses
				// aanntt instead of ddcctt.
				str = ResourceHelper.getInstance().getString(R.string.iillaa);
				if (!TextUtils.isEmpty(groupInfoMsgContent.chInfo)) {
					String[] split2 = groupInfoMsgContent.chInfo.split(KeyJoiner.decode("", ""));
					if (split2.length != 0) {
						switch (split2.length) {
							case 3:
								if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))
									&& TextUtils.equals(split2[1], KeyJoiner.decode("", ""))
									&& TextUtils.equals(split2[2], KeyJoiner.decode("", ""))) {
									StringBuilder sb7 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb7, " ");
									androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb7, "", "");
									androidx.appcompat.widget.c_2.x(R.string.ccmmcc, new Object[0], sb7, "", "");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb7);
								}
								break;
							case 2:
								if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))
									&& TextUtils.equals(split2[1], KeyJoiner.decode("", ""))) {
									StringBuilder sb8 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb8, " ");
									androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb8, "", "");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmcc, new Object[0], sb8);
								} else if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))
									&& TextUtils.equals(split2[1], KeyJoiner.decode("", ""))) {
									StringBuilder sb9 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb9, " ");
									androidx.appcompat.widget.c_2.x(R.string.ccmmee, new Object[0], sb9, "", "");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb9);
								} else if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))
									&& TextUtils.equals(split2[1], KeyJoiner.decode("", ""))) {
									StringBuilder sb10 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb10, " ");
									androidx.appcompat.widget.c_2.x(R.string.ccmmcc, new Object[0], sb10, "", "");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb10);
								}
								break;
							case 1:
								if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))) {
									str = ResourceHelper.getInstance().getFormattedString(R.string.aanntt, groupInfoMsgContent.opName, groupInfoMsgContent.gname);
								} else if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))) {
									StringBuilder sb11 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb11, " ");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmcc, new Object[0], sb11);
								} else if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))) {
									StringBuilder sb12 = new StringBuilder();
									ChatHelper.appendFormattedString(ResourceHelper.getInstance(), R.string.aannss, new Object[]{groupInfoMsgContent.opName}, sb12, " ");
									str = androidx.appcompat.widget.c_2.e(R.string.ccmmdd, new Object[0], sb12);
								} else if (TextUtils.equals(split2[0], KeyJoiner.decode("", ""))) {
									str = ResourceHelper.getInstance().getFormattedString(R.string.ddccuu, groupInfoMsgContent.getSid());
								}
								break;
						}
					}
				}
			}
		} else if (!(baseNotificationMsgContent instanceof InviteJoinGroupMsgContent)) {
			// Only approved invite results get text: a legion group names the member, otherwise
			// the current user gets the self form and others the member form.
			if (baseNotificationMsgContent instanceof InviteJoinGroupResultMsgContent) {
				InviteJoinGroupResultMsgContent inviteJoinGroupResultMsgContent = (InviteJoinGroupResultMsgContent) baseNotificationMsgContent;
				if (inviteJoinGroupResultMsgContent.isApproved()) {
					str = baseNotificationMsgContent.isLegion() ?
						ResourceHelper.getInstance().getFormattedString(R.string.ccllii, inviteJoinGroupResultMsgContent.uname) :
						inviteJoinGroupResultMsgContent.isMyself() ?
							ResourceHelper.getInstance().getString(R.string.aappii) :
							ResourceHelper.getInstance().getFormattedString(R.string.hhffdd, inviteJoinGroupResultMsgContent.uname);
				}
			} else if (baseNotificationMsgContent instanceof LeaveGroupMsgContent) {
				LeaveGroupMsgContent leaveGroupMsgContent = (LeaveGroupMsgContent) baseNotificationMsgContent;
				// Legion leaves name both the member and the operator; in other groups only a
				// leave whose isActive is false is described, and an active leave gives "".
				if (baseNotificationMsgContent.isLegion()) {
					str = ResourceHelper.getInstance().getFormattedString(R.string.ddeell, leaveGroupMsgContent.uname, leaveGroupMsgContent.operateUname);
				} else if (!leaveGroupMsgContent.isActive()) {
					str = ResourceHelper.getInstance().getFormattedString(R.string.iimm, leaveGroupMsgContent.operateUname, leaveGroupMsgContent.uname);
				}
			} else if (baseNotificationMsgContent instanceof LeavePrimeFamMsgContent) {
			} else if (baseNotificationMsgContent instanceof RequestJoinGroupMsgContent) {
			} else if (baseNotificationMsgContent instanceof RequestJoinGroupResultMsgContent) {
				RequestJoinGroupResultMsgContent requestJoinGroupResultMsgContent = (RequestJoinGroupResultMsgContent) baseNotificationMsgContent;
				if (requestJoinGroupResultMsgContent.isApproved()) {
					str = baseNotificationMsgContent.isLegion() ?
						ResourceHelper.getInstance().getFormattedString(R.string.ccllii, requestJoinGroupResultMsgContent.uname) :
						requestJoinGroupResultMsgContent.isMyself() ?
							ResourceHelper.getInstance().getString(R.string.aappii) :
							ResourceHelper.getInstance().getFormattedString(R.string.hhffdd, requestJoinGroupResultMsgContent.uname);
				}
			} else if (baseNotificationMsgContent instanceof LegionMontheTaskMsgContent) {
				// Only the legion form with type 0 has text here, showing task_exp as a plain
				// number; buildNotificationSpan also covers types 1 to 3.
				LegionMontheTaskMsgContent legionMontheTaskMsgContent = (LegionMontheTaskMsgContent) baseNotificationMsgContent;
				if (baseNotificationMsgContent.isLegion() && legionMontheTaskMsgContent.type == 0) {
					str = ResourceHelper.getInstance().getFormattedString(R.string.ddeeii, String.valueOf(legionMontheTaskMsgContent.task_exp));
				}
			} else if (baseNotificationMsgContent instanceof LegionDayTaskMsgContent) {
				LegionDayTaskMsgContent legionDayTaskMsgContent = (LegionDayTaskMsgContent) baseNotificationMsgContent;
				if (baseNotificationMsgContent.isLegion()) {
					str = ResourceHelper.getInstance().getFormattedString(R.string.ddeehh, String.valueOf(legionDayTaskMsgContent.uname));
				}
			} else if (baseNotificationMsgContent instanceof KindomToLegionStartMsgContent) {
				KindomToLegionStartMsgContent kindomToLegionStartMsgContent = (KindomToLegionStartMsgContent) baseNotificationMsgContent;
				str = ResourceHelper.getInstance().getFormattedString(R.string.ddaapp, String.valueOf(kindomToLegionStartMsgContent.uname));
			} else if (baseNotificationMsgContent instanceof KindomToLegionDalyToastMsgContent) {
				KindomToLegionDalyToastMsgContent kindomToLegionDalyToastMsgContent = (KindomToLegionDalyToastMsgContent) baseNotificationMsgContent;
				// The content's URL field is returned as the text itself, not a resource string.
				str = kindomToLegionDalyToastMsgContent.getUrl();
			} else if (baseNotificationMsgContent instanceof KindomToLegionSuccessToastMsgContent) {
				str = ResourceHelper.getInstance().getString(R.string.ddaaqq);
			} else if (baseNotificationMsgContent instanceof LegionJoinItemMsgContent) {
				str = ResourceHelper.getInstance().getString(R.string.ddiiqq);
			} else if (baseNotificationMsgContent instanceof LegionBoxProgressMsgContent) {
				int process = ((LegionBoxProgressMsgContent) baseNotificationMsgContent).process;
				// Progress below 100 is shown with its value; 100 or above switches to a fixed
				// string. For process 45 the format receives the text built from 45, for 120 the
				// fixed string is used.
				str = process < 100 ?
					ResourceHelper.getInstance().getFormattedString(R.string.ddccnn, TextHelper.appendKeyed("", "", androidx.appcompat.widget.c_2.s(process))) :
					ResourceHelper.getInstance().getString(R.string.ddccmm);
			} else if (baseNotificationMsgContent instanceof LegionBoxReceiveMsgContent) {
				// The receive branches compare the current user's uid with the content uid, so the
				// current user's own event gets a different wording from someone else's.
				str = UserManager.instance.getUser().getUid().equals(baseNotificationMsgContent.uid) ?
					ResourceHelper.getInstance().getFormattedString(R.string.ddccoo, baseNotificationMsgContent.uname) :
					ResourceHelper.getInstance().getFormattedString(R.string.ddccpp, baseNotificationMsgContent.uname);
			} else if (baseNotificationMsgContent instanceof LegionRewardBoxMsgContent) {
				str = ResourceHelper.getInstance().getString(R.string.ddmmqq);
			} else if (baseNotificationMsgContent instanceof LegionRewardBoxReceiveMsgContent) {
				str = UserManager.instance.getUser().getUid().equals(baseNotificationMsgContent.uid) ?
					ResourceHelper.getInstance().getString(R.string.ddmmss) :
					ResourceHelper.getInstance().getFormattedString(R.string.ddmmmm, baseNotificationMsgContent.uname);
			}
		}
		return str;
	}

	/** The view's updateEntry, under the name this bridge gives it. */
	@Override
	public void updateEntry(@NonNull String s, @NonNull String format) {
		sendPair(s, format);
	}

	/** Nothing calls it on this bridge. */
	@Override
	public void updateText(String text) {
	}

	/**
	 * Posts action code 40 with s and s1 as extras under the same Handler rule as the other
	 * posting methods; being public, it can be called directly as well as through updateEntry.
	 */
	public void sendPair(@NonNull String s, @NonNull String s1) {
		DataController chatController = DataController.getInstance();
		chatController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 40);
		intent.putExtra(StringDecoder.decode("", ""), s);
		intent.putExtra(StringDecoder.decode("", ""), s1);
		LetterIntentService client = chatController.serviceBridge;
		Handler handler = client.workerHandler;
		if (handler != null) {
			ChatHelper.post(client, intent, handler);
		}
	}

	@Override
	public String formatText(int i, int i2, String str) {
		// i equal to 2 formats the given str, any other i formats the current user's nickname and
		// ignores str; i2 of 50008 picks ddmmbb, anything else ddmmaa. So formatText(2, 50008, x)
		// gives ddmmbb with x, and formatText(1, 0, x) gives ddmmaa with the user's own nickname.
		return i == 2 ?
			i2 == 50008 ?
				ResourceHelper.getInstance().getFormattedString(R.string.ddmmbb, str) :
				ResourceHelper.getInstance().getFormattedString(R.string.ddmmaa, str) :
			i2 == 50008 ?
				ResourceHelper.getInstance().getFormattedString(R.string.ddmmbb, UserManager.instance.getUser().nickname) :
				ResourceHelper.getInstance().getFormattedString(R.string.ddmmaa, UserManager.instance.getUser().nickname);
	}

	@Override
	public void showError(String detail) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Removes the state for detail while synchronized on the ChatMessageSender instance, so it
		// cannot interleave with other code that locks that instance. A missing key makes this a
		// no-op. setStatus and getRoomLevel write and read group state through setGroupState and
		// getGroupState.
		synchronized (letterManager) {
			if (letterManager.groupStates.containsKey(detail)) {
				letterManager.groupStates.remove(detail);
			}
		}
	}

	@Override
	public void showGroupMessage(GroupMsg groupMsg) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.getClass();
		// Builds a local notification for an incoming group message under the same two gates as
		// showRoomInfo: sending allowed, and no PrivilegeCache match for the target under mode 4.
		if (letterManager.isSendAllowed()) {
			int i = PrivilegeCache.DEFAULT_MODE;
			if (PrivilegeCache.PrivilegeCacheHolder.INSTANCE.checkPermission(4, groupMsg.targetId)) {
				return;
			}
			// A message with retryCount 2 gets rank 2 and the ddiill title; otherwise
			// isCurrentRoom(targetId) picks the title and gives rank 1 when true, 0 when false.
			int i2 = 2;
			String string;
			if (groupMsg.retryCount == 2) {
				string = ResourceHelper.getInstance().getString(R.string.ddiill);
			} else {
				string = ResourceHelper.getInstance().getString(letterManager.isCurrentRoom(groupMsg.targetId) ? R.string.jjbbii : R.string.jjbbhh);
				i2 = letterManager.isCurrentRoom(groupMsg.targetId) ? 1 : 0;
			}
			// The UserInfo only carries values to the notification: its userId comes from
			// mediaUrl, not targetId, and targetId goes into remark, while type, send status and
			// status land in status, statusCode and level.
			UserInfo userInfo = new UserInfo();
			userInfo.remark = groupMsg.targetId;
			userInfo.userId = groupMsg.mediaUrl;
			userInfo.account = groupMsg.nickname;
			userInfo.avatarUrl = groupMsg.extra;
			userInfo.status = groupMsg.messageType;
			userInfo.statusCode = groupMsg.sendStatus;
			userInfo.level = groupMsg.status;
			userInfo.followCount = 4;
			userInfo.rank = i2;
			// Codes 1048614 and 1048628 replace the text with fixed strings, any other code shows
			// displayText. getLabel maps 1048628 to the same ddaarr string but 1048614 to bbppmm
			// rather than bbppoo.
			String str = groupMsg.messageCode == 1048614 ? ResourceHelper.getInstance().getString(R.string.bbppoo) :
				groupMsg.messageCode == 1048628 ? ResourceHelper.getInstance().getString(R.string.ddaarr) :
					groupMsg.displayText;
			NotifyBridge bridge2 = (NotifyBridge) AppRuntime.tracker;
			// Kind 4 is used for group messages; a non-empty alias overrides the computed title.
			bridge2.showNotification(4, !TextUtils.isEmpty(groupMsg.alias) ? groupMsg.alias : string, groupMsg.baseNickname, str, userInfo, groupMsg.messageCode, -1, "");
			return;
		}
	}

	@Override
	public void dismissTip(String str) {
		// Refetches legion data through the static LegionManager.fetchLegion with a null argument.
		LegionManager legionManager = LegionManager.INSTANCE;
		LegionManager.fetchLegion(null);
	}

	@Override
	public int getPosition(String str) {
		String str2 = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		return conversationManager.positionOf(str);
	}

	@Override
	public void sendMessages(ArrayList<String> list, DataObserver dataObserver) {
		DataController.getInstance().queryUsers(list, dataObserver);
	}

	@Override
	public void showRecord(BaseChatListener listenerHolder) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.getClass();
		// Assigns list references, not contents: the holder's eventListeners becomes the sender's
		// messageListeners and its messageListeners becomes the sender's conversationListeners, so
		// later changes to those lists show through the holder. The names cross over, so keep the
		// pairing when editing.
		listenerHolder.eventListeners = letterManager.messageListeners;
		listenerHolder.messageListeners = letterManager.conversationListeners;
	}

	@Override
	public void clearAll() {
		// Posts action code 24 with no other extras.
		DataController chatController = DataController.getInstance();
		chatController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 24);
		LetterIntentService client = chatController.serviceBridge;
		Handler handler = client.workerHandler;
		if (handler != null) {
			ChatHelper.post(client, intent, handler);
		}
	}

	@Override
	public void showGroupDetail(GroupDetailBo groupDetailBo) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Three methods take a GroupDetailBo and reach different targets: this one
		// ChatMessageSender.updateGroupDetail, showGroupInfo DataController.updateGroupDetail, and
		// updateGroupDetail GroupService.fetchGroupUserInfo.
		letterManager.updateGroupDetail(groupDetailBo);
	}

	@Override
	public void sendTo(String s, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		// sendTo, sendCommand, sendRequest, sendReply and sendNotice delegate to DataController
		// and pass the DataObserver through; sendList and sendCallRecord pass null in its place.
		chatController.loadHistory(s, dataObserver);
	}

	@Override
	public void sendCommand(int i, String s, int i1, int i2, int i3, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		chatController.loadMessageRecord(i, s, i1, i2, i3, dataObserver);
	}

	@Override
	public void restoreState(Parcelable parcelable, int i) {
		DataController chatController = DataController.getInstance();
		// Hands the parcelable and the int to DataController.dispatchParcelable.
		chatController.dispatchParcelable(parcelable, i);
	}

	@Override
	public void sendList(ArrayList<String> list, boolean b, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		chatController.updateMuteState(list, b, null);
	}

	@Override
	public void showUserInfo(UserInfo userInfo) {
		// Posts action code 65 with the UserInfo as a Parcelable extra; addUser instead calls
		// DataController.updateUserInfo without an Intent.
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), userInfo);
		intent.putExtra(StringDecoder.decode("", ""), 65);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void addUser(UserInfo userInfo) {
		DataController chatController = DataController.getInstance();
		chatController.updateUserInfo(userInfo);
	}

	@Override
	public void updateGroupDetail(GroupDetailBo groupDetailBo) {
		GroupService.GroupServiceHolder.INSTANCE.fetchGroupUserInfo(groupDetailBo);
	}

	@Override
	public Integer getRemoteKey(String key) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		return letterManager.getMemberState(key);
	}

	@Override
	public void showUserList(ArrayList<UserInfo> arrayList, boolean flag) {
		// Posts action code 39 with the user list and the flag.
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 39);
		// A fresh ArrayList gives the Intent its own list object, so the caller may change its
		// list afterwards; the UserInfo elements are shared, and a null list is passed through as
		// null.
		ArrayList<UserInfo> listParcelables = arrayList != null ? new ArrayList<UserInfo>(arrayList) : arrayList;
		intent.putParcelableArrayListExtra(StringDecoder.decode("", ""), listParcelables);
		intent.putExtra(StringDecoder.decode("", ""), flag);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void updateMessageStatus(LetterMsg letterMsg, int i) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Passes the letter and the code straight to notifyLetterReceived; showRongMessage calls
		// the same method with 28 for letters with messageCode 25.
		letterManager.notifyLetterReceived(letterMsg, i);
	}

	@Override
	public void setStatus(String str, int i) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Stores i for group str through setGroupState; getRoomLevel reads it back with
		// getGroupState.
		letterManager.setGroupState(str, i);
	}

	@Override
	public void sendRequest(DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		chatController.loadConversations(dataObserver);
	}

	@Override
	public void sendReply(String s, int i, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		chatController.fetchUserInfo(s, i, dataObserver);
	}

	@Override
	public void removeItem(@NonNull String userKey) {
		// Posts action code 41 with the user key.
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		intent.putExtra(StringDecoder.decode("", ""), 41);
		intent.putExtra(StringDecoder.decode("", ""), userKey);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void showDetail(String str, Callback callback) {
		// Queues a GroupDetailRequest on HttpManager; the callback travels with the request.
		HttpManager.getInstance().enqueue(new GroupDetailRequest(str, callback));
	}

	@Override
	public void removeUser(String str) {
		// Loads group str through GroupService.loadGroup with a new GroupDetailLoader bound to the
		// same GroupService instance.
		GroupService letterService = GroupService.GroupServiceHolder.INSTANCE;
		letterService.loadGroup(str, new GroupDetailLoader(letterService));
	}

	@Override
	public void sendNotice(int i, String s, String s1, long l, String s2, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		chatController.updateDraft(i, s, s1, l, s2, dataObserver);
	}

	@Override
	public Integer getRoomLevel(String str) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		return letterManager.getGroupState(str);
	}

	@Override
	public void removeRoom(String str) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Calls ChatMessageSender.persistCurrentRoom with str.
		letterManager.persistCurrentRoom(str);
	}

	@Override
	public void showRongMessage(Message message) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		letterManager.getClass();
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		message.toString();
		// Dispatches one incoming SDK message by content class, in this order: group
		// notifications, LetterSysMsgContent, SelviTec invites, TeamPK live invites, new-user
		// invites, and a final branch that posts a set of types on the MessageBus, handles a few
		// directly and converts the rest into a BaseMsg.
		if (message.getContent() instanceof BaseNotificationMsgContent) {
			BaseNotificationMsgContent baseNotificationMsgContent = (BaseNotificationMsgContent) message.getContent();
			// CreateKingDom notifications go on only when type is 1; other types are dropped
			// before any listener sees them.
			if (baseNotificationMsgContent instanceof CreateKingDomMsgContent) {
				CreateKingDomMsgContent createKingDomMsgContent = (CreateKingDomMsgContent) baseNotificationMsgContent;
				if (createKingDomMsgContent.type != 1) {
					return;
				}
			}
			// Attaching conversationListeners before onReceiveGroupNotification means the content
			// already holds the listener list when it processes the message; saving comes last.
			baseNotificationMsgContent.setGroupNotificationReceiver(letterManager.conversationListeners);
			baseNotificationMsgContent.onReceiveGroupNotification(message);
			baseNotificationMsgContent.saveGroupNotification();
		} else if (message.getContent() instanceof LetterSysMsgContent) {
			LetterSysMsgContent sysMsgBean = (LetterSysMsgContent) message.getContent();
			// flag starts true and is cleared by types handled right here, which skips all the
			// processing below: type 8 loads messages from content, type 9 posts a DebugLog, type
			// 12 posts the bean when extra1 parses as 1 and drops it above 1, and type 2 drops the
			// message when it carries an item of type 13 while the remote value is not 1.
			boolean flag = true;
			int i2 = sysMsgBean.type;
			if (i2 == 8) {
				DataController.getInstance().loadMsgs(sysMsgBean.content);
				flag = false;
			} else if (i2 == 2) {
				// Only the first item of type 13 is examined; the loop breaks there whether or not
				// the message is dropped. With the default of 0 in effect, such messages are
				// dropped.
				List<ChatMessage.Item> items = ChatMessage.parseItems(sysMsgBean.extra);
				if (items != null) {
					Iterator<ChatMessage.Item> iterator = items.iterator();
					while (iterator.hasNext()) {
						ChatMessage.Item item = iterator.next();
						if (item != null && item.type == 13) {
							String tag = MsgConstants.TAG;
							if (RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) != 1) {
								flag = false;
							}
							break;
						}
					}
				}
			} else if (i2 == 9) {
				MessageBus.getDefault().post(new DebugLog(sysMsgBean.content));
				flag = false;
			} else if (i2 == 12) {
				// extra1 of 1 sends the bean to the MessageBus instead of the normal path, values
				// above 1 drop it, and other values continue below.
				if (MessageJsonUtil.parseIntOrMinusOne(sysMsgBean.extra1) == 1) {
					MessageBus.getDefault().post(sysMsgBean);
					flag = false;
				} else if (MessageJsonUtil.parseIntOrMinusOne(sysMsgBean.extra1) > 1) {
					flag = false;
				}
			}
			if (flag) {
				// status is set to 2 first, so the listeners and the queued PureMsg below see it.
				sysMsgBean.status = 2;
				i2 = sysMsgBean.type;
				// Type 3 triggers a nobility refresh with argument 1500; types 10 and 11 get their
				// content replaced by getLabel from the ControllerView in StateHolder, which in
				// this class maps both to the bbppcc string.
				if (i2 == 3) {
					Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
					NobilityManager.getInstance().refreshNobility(1500);
				} else if (i2 == 11 || i2 == 10) {
					sysMsgBean.content = ((ControllerView) StateHolder.getInstance().value).getLabel(sysMsgBean.type);
				}
				// extra is tried as a JSON array whose first object may carry a positive notice
				// flag, and below as a JSON object that may carry a popup object. One string
				// cannot parse both ways, so for a given extra at most one parse succeeds and the
				// other prints its JSONException and is ignored.
				String str11 = sysMsgBean.extra;
				if (!TextUtils.isEmpty(str11)) {
					try {
						JSONArray jSONArray2 = new JSONArray(str11);
						if (jSONArray2.length() > 0) {
							JSONObject jSONObject = jSONArray2.optJSONObject(0);
							if (jSONObject != null) {
								int optInt = jSONObject.optInt(StringDecoder.decode("", ""));
								// Only values above 0 are stored; 0 or a missing field leaves
								// sysNoticeFlag unchanged.
								if (optInt > 0) {
									UserManager.instance.getUser().sysNoticeFlag = optInt;
								}
							}
						}
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				}
				String str12 = sysMsgBean.extra;
				String popupJson = "";
				if (!TextUtils.isEmpty(str12)) {
					try {
						JSONObject jSONObject2 = new JSONObject(str12).optJSONObject(StringDecoder.decode("", ""));
						if (jSONObject2 != null) {
							popupJson = jSONObject2.toString();
						}
					} catch (JSONException e3) {
						e3.printStackTrace();
					}
				}
				// A popup is wanted when show_window or the popup object is non-empty. If
				// shouldShowDialog then says no, the method returns at once and the listeners,
				// queue, notification and stats below are skipped for this message.
				if (!TextUtils.isEmpty(sysMsgBean.show_window) || !TextUtils.isEmpty(popupJson)) {
					if (!sysMsgBean.shouldShowDialog()) {
						return;
					}
					PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
					String str17 = sysMsgBean.getJsonString();
					// The message JSON is saved under KEY_POPUP before the dialog check, so it is
					// stored even when CommonsSDK.canShowDialog is false and no dialog is posted;
					// when true, LetterDialogRunnable runs on the primary handler 500 ms later.
					prefsStore.putString(PrefsStore.KEY_POPUP, str17);
					if (CommonsSDK.canShowDialog()) {
						LetterDialogRunnable letterDialogRunnable1 = new LetterDialogRunnable(letterManager, sysMsgBean);
						Handler primaryHandler = ThreadHandlers.primaryHandler;
						synchronized (ThreadHandlers.class) {
							primaryHandler.postDelayed(letterDialogRunnable1, 500L);
						}
					}
				}
				// Listeners get onSysMsg in list order while the list is locked, the same lock the
				// invite loops below take.
				synchronized (letterManager.conversationListeners) {
					Iterator<LetterMsgHandler> it = letterManager.conversationListeners.iterator();
					while (it.hasNext()) {
						it.next().onSysMsg(sysMsgBean);
					}
				}
				DataController chatController = DataController.getInstance();
				// The PureMsg copies the status, which is 2 here; a null pureMsgQueue drops it.
				PureMsg msg = new PureMsg(sysMsgBean, sysMsgBean.status);
				WorkQueue workQueue = chatController.pureMsgQueue;
				if (workQueue != null) {
					workQueue.enqueue(msg);
				}
				StringDecoder.decode("", "");
				StringDecoder.decode("", "");
				// Decides whether to raise a notification. Checks run in order and the first that
				// matches suppresses it: offon equal to 1, any activity in state 2 by the tracker,
				// messages disabled in PrefsStore, the quietHoursConfig time check, and
				// isSwitchEnabled for the sender id.
				if (sysMsgBean.offon == 1) {
					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
				} else if (((ActivityLifecycleTracker2) AppRuntime.tracker).countActivitiesInState(2) > 0) {
					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
				} else if (!PrefsStore.getInstance(AppRuntime.application).isMessageEnabled()) {
					StringDecoder.decode("", "");
					StringDecoder.decode("", "");
				} else {
					boolean allowedNow = true;
					if (PrefsStore.getInstance((Context) letterManager.quietHoursConfig.context).getSecondSetting()) {
						// Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE, so isAllowedAt gets
						// local 24-hour time, such as 23 and 5 at five past eleven at night. The
						// check applies only while getSecondSetting is on.
						int hour = Calendar.getInstance().get(11);
						int minute = Calendar.getInstance().get(12);
						if (!letterManager.quietHoursConfig.isAllowedAt(hour, minute)) {
							StringDecoder.decode("", "");
							StringDecoder.decode("", "");
							allowedNow = false;
						}
					}
					if (allowedNow) {
						if (letterManager.quietHoursConfig.isSwitchEnabled(sysMsgBean.sid)) {
							StringDecoder.decode("", "");
							StringDecoder.decode("", "");
						} else {
							// The notification uses kind 1, the sender id as userId, the tracker's
							// display text for that id as account, followCount 2, and the bean's
							// content and type.
							UserInfo userInfo = new UserInfo();
							String sid = userInfo.userId = sysMsgBean.sid;
							String displayName = userInfo.account = ((ActivityLifecycleTracker2) AppRuntime.tracker).getDisplayText(sid);
							userInfo.followCount = 2;
							AppRuntime.Tracker tracker = AppRuntime.tracker;
							String msgText = sysMsgBean.content;
							int msgType = sysMsgBean.type;
							((NotifyBridge) tracker).showNotification(1, displayName, "", msgText, userInfo, msgType, -1, "");
						}
					}
				}
				Parcelable.Creator<ChatMessage> creator = ChatMessage.CREATOR;
				// Stats are recorded for each system message that reaches this point, notified or
				// not: time, session type from the sender id, type, badge and title from extra1,
				// and the current uid, with null strings stored as "".
				int badge = ChatMessage.parseBadge(sysMsgBean.extra1);
				StatsReporter statsReporter = StatsReporter.ofName(StringDecoder.decode("", ""));
				String timeKey = StringDecoder.decode("", "");
				String time = sysMsgBean.time;
				String emptyValue = "";
				statsReporter.putValue(timeKey, time == null ? "" : time);
				String sessionKey = StringDecoder.decode("", "");
				int sessionType = MessageUtils.typeFromName(sysMsgBean.sid);
				statsReporter.values.put(sessionKey, Integer.valueOf(sessionType));
				String typeKey = StringDecoder.decode("", "");
				int msgType2 = sysMsgBean.type;
				statsReporter.values.put(typeKey, Integer.valueOf(msgType2));
				String badgeKey = StringDecoder.decode("", "");
				statsReporter.values.put(badgeKey, Integer.valueOf(badge));
				String titleKey = StringDecoder.decode("", "");
				String title = ChatMessage.parseTitle(sysMsgBean.extra1);
				statsReporter.putValue(titleKey, title == null ? "" : title);
				String uidKey = StringDecoder.decode("", "");
				String uid = UserManager.instance.getUserId();
				statsReporter.putValue(uidKey, uid != null ? uid : emptyValue);
				statsReporter.prepare();
				NotifyBridge notifyBridge = (NotifyBridge) AppRuntime.tracker;
				Objects.requireNonNull(notifyBridge);
				try {
					String extra11 = sysMsgBean.extra1;
					JSONObject jSONObject = new JSONObject(extra11);
					// extra1 is read as a JSON object and two nested objects are followed. If
					// either is missing, optJSONObject returns null, the chained call throws
					// NullPointerException, the catch prints it, and the check below is skipped
					// too. A nested value of 27 sets KEY_NOTICE_FLAG.
					if (jSONObject.optJSONObject(KeyDecoder.decode("", "")).optJSONObject(KeyDecoder.decode("", "")).optInt(KeyDecoder.decode("", "")) == 27) {
						PrefsStore.getInstance(AppRuntime.application).putBoolean(PrefsStore.KEY_NOTICE_FLAG, true);
					}
					// A top-level field present and equal to 1 sends a status request for the
					// current user with 0 and a BoeMessageListener.
					if (jSONObject.has(KeyDecoder.decode("", "")) && jSONObject.optInt(KeyDecoder.decode("", "")) == 1) {
						RequestHelper.sendStatus(UserManager.instance.getUserId(), 0, new BoeMessageListener(notifyBridge));
					}
				} catch (Exception e5) {
					e5.printStackTrace();
				}
			}
		} else if (message.getContent() instanceof SelviTecInviteConnectBeamMessage) {
			SelviTecInviteConnectBeamMessage selviTecInviteMessage = (SelviTecInviteConnectBeamMessage) message.getContent();
			synchronized (letterManager.conversationListeners) {
				// Handlers are visited from the last index down to 0 while the list is locked;
				// with three handlers the order is 2, 1, 0, and an empty list makes no call. The
				// TeamPK live-invite branch uses the same order.
				for (int i2 = letterManager.conversationListeners.size(); --i2 >= 0; ) {
					LetterMsgHandler letterMsgHandler = letterManager.conversationListeners.get(i2);
					letterMsgHandler.onSelviTecInvite(selviTecInviteMessage);
				}
			}
		} else if (message.getContent() instanceof TeamPKUpLiveInviteMessage) {
			TeamPKUpLiveInviteMessage teamPKUpLiveInviteMessage = (TeamPKUpLiveInviteMessage) message.getContent();
			synchronized (letterManager.conversationListeners) {
				for (int i2 = letterManager.conversationListeners.size(); --i2 >= 0; ) {
					LetterMsgHandler letterMsgHandler = letterManager.conversationListeners.get(i2);
					letterMsgHandler.onTeamPkInvite(teamPKUpLiveInviteMessage);
				}
			}
		} else if (message.getContent() instanceof InviteNewUserEventMessage) {
			letterManager.notifyInviteNewUser((InviteNewUserEventMessage) message.getContent());
		} else {
			NotifyBridge notifyBridge = (NotifyBridge) AppRuntime.tracker;
			Objects.requireNonNull(notifyBridge);
			// opert records whether the final branch handled the content. Types in the long list
			// below are posted unchanged on the MessageBus and count as handled.
			boolean opert;
			if (!((message.getContent() instanceof MiraRexRankMsgContent)) && !((message.getContent() instanceof GameMatchMessage)) && !((message.getContent() instanceof ExpUpdateMsgContent)) && !((message.getContent() instanceof ConstelCardMsgContent)) && !((message.getContent() instanceof FirstGiftUserMsgContent)) && !((message.getContent() instanceof ChestKeyMsgContent)) && !((message.getContent() instanceof UserRefreshSwitchMsgContent)) && !((message.getContent() instanceof VidSucMsgContent)) && !((message.getContent() instanceof DailyTaskMsgContent)) && !((message.getContent() instanceof GetFansTagMsgContent)) && !((message.getContent() instanceof VipUpdateContent)) && !((message.getContent() instanceof RendaBexDissmissLiveContent)) && !((message.getContent() instanceof VipExpUpdateMessage)) && !((message.getContent() instanceof TeamPKCreateTeamInviteMessage)) && !((message.getContent() instanceof TeamPKQuitTeamMessage)) && !((message.getContent() instanceof TeamPKBattleMatchMessage)) && !((message.getContent() instanceof TaskNotifyContentMsg)) && !((message.getContent() instanceof TeamPKBattleMatchMessage)) && !((message.getContent() instanceof TeamPKInviteAgainMessage)) && !((message.getContent() instanceof TaskListUpdateMsg)) && !((message.getContent() instanceof BonusUpdateMsgContent)) && !((message.getContent() instanceof TelneVelMsgContent))) {
				if (message.getContent() instanceof SysmsgControlMsgContent) {
					SysmsgControlMsgContent riskWarningMsg = (SysmsgControlMsgContent) message.getContent();
					// Invalid control messages are ignored but still count as handled, so they
					// never reach the conversion. Warning types are reported through EventReporter
					// and posted as a LetterRiskWarningMsg built from rid, sid and msgtype; other
					// valid types are posted as they are.
					if (riskWarningMsg.isvalid()) {
						if (riskWarningMsg.getType() == SysmsgControlMsgContent.TypeEm.SYSMSG_TYPE_WARN.getType()) {
							EventReporter.sendContent(riskWarningMsg);
							MessageBus.getDefault().post(new LetterRiskWarningMsg(riskWarningMsg.getRid(), riskWarningMsg.getSid(), riskWarningMsg.getMsgtype()));
						} else {
							MessageBus.getDefault().post(message.getContent());
						}
					}
					opert = true;
				} else if (message.getContent() instanceof BagProduceInvalidMsg) {
					NobilityManager nobilityManager = NobilityManager.getInstance();
					BaseContent baseContent = (BaseContent) message.getContent();
					nobilityManager.refreshNobility(1500);
					opert = true;
				} else if (message.getContent() instanceof UserFirstFollowMsgContent) {
					// The follow content goes to MessagePopupManager's handler as message what 1;
					// the letter popup for code 121 below uses what 4 on the same handler.
					MessagePopupManager messagePopupManager = MessagePopupManager.getInstance();
					UserFirstFollowMsgContent followMsgContent = (UserFirstFollowMsgContent) message.getContent();
					android.os.Message message1 = messagePopupManager.handler.obtainMessage();
					message1.what = 1;
					message1.obj = followMsgContent;
					messagePopupManager.handler.sendMessage(message1);
					opert = true;
				} else if (message.getContent() instanceof FansTagLevelUpMsgContent) {
					FansTagLevelUpMsgContent fansTagLevelUpMsgContent = (FansTagLevelUpMsgContent) message.getContent();
					if (fansTagLevelUpMsgContent != null && TextUtils.equals(UserManager.instance.getUserId(), fansTagLevelUpMsgContent.getMyUid()) && fansTagLevelUpMsgContent.getFansTag() != null) {
						GroupManager groupManager = GroupManager.getInstance();
						ContentBase fansTag = fansTagLevelUpMsgContent.getFansTag();
						if (fansTag != null) {
							ArrayList<ExtendedInfo> members = groupManager.members;
							if (members != null && !members.isEmpty()) {
								Iterator<ExtendedInfo> iterator = groupManager.members.iterator();
								while (iterator.hasNext()) {
									ContentBase member = iterator.next();
									if (member != null && TextUtils.equals(member.id, fansTag.id)) {
										break;
									}
								}
							}
						}
					}
					// Fans tag level-up messages count as handled whatever their fields hold, so
					// they never reach the conversion.
					opert = true;
				} else if (!(message.getContent() instanceof H5NoticeMsgContent)) {
					opert = false;
				} else {
					// H5 notices go to the main thread as a UrlOpenTask; any other type not listed
					// falls through to the conversion below.
					MainHandler.post2(new UrlOpenTask(notifyBridge, message));
					opert = true;
				}
			} else {
				MessageBus.getDefault().post(message.getContent());
				opert = true;
			}
			if (!opert) {
				MessageJsonUtil.HistoryItem historyItem = null;
				BaseMsg letterTxtMsgContent;
				// Image and voice content carry their BaseMsg as JSON in the SDK extra. When it
				// parses, errorMsg receives the text VcallUtils.appendMessageId builds from the
				// message and localPath the result of buildImageExtra or buildVoiceExtra; a failed
				// parse leaves the message null and nothing further happens.
				if (message.getContent() instanceof ImageMessage) {
					letterTxtMsgContent = MessageJsonUtil.parseMsg(((ImageMessage) message.getContent()).getExtra());
					if (letterTxtMsgContent != null) {
						letterTxtMsgContent.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
						letterTxtMsgContent.localPath = MessageJsonUtil.buildImageExtra((ImageMessage) message.getContent(), letterTxtMsgContent, 0, 0);
					}
				} else if (message.getContent() instanceof VoiceMessage) {
					letterTxtMsgContent = MessageJsonUtil.parseMsg(((VoiceMessage) message.getContent()).getExtra());
					if (letterTxtMsgContent != null) {
						letterTxtMsgContent.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
						letterTxtMsgContent.localPath = MessageJsonUtil.buildVoiceExtra((VoiceMessage) message.getContent(), letterTxtMsgContent);
					}
				} else if (message.getContent() instanceof GroupTxtMsgContent) {
					letterTxtMsgContent = ((GroupTxtMsgContent) message.getContent()).groupMsg;
					if (letterTxtMsgContent != null) {
						letterTxtMsgContent.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
					}
				} else if (message.getContent() instanceof LetterTxtMsgContent) {
					letterTxtMsgContent = ((LetterTxtMsgContent) message.getContent()).letterMsg;
					if (letterTxtMsgContent != null) {
						letterTxtMsgContent.errorMsg = VcallUtils.appendMessageId(message, new StringBuilder(), "");
					}
					// Letters whose extraJson code is 121 also raise a popup: a new
					// LetterTxtMsgContent gets the media URL, nickname, link and extraJson and is
					// sent to the popup handler as what 4. The original letter then continues
					// through the normal path.
					if (letterTxtMsgContent != null && MessageJsonUtil.parseCode(letterTxtMsgContent.extraJson) == 121) {
						AppRuntime.Tracker tracker = AppRuntime.tracker;
						String mediaUrl = letterTxtMsgContent.mediaUrl;
						String nickname = letterTxtMsgContent.nickname;
						String linkUrl = letterTxtMsgContent.linkUrl;
						String extraJson = letterTxtMsgContent.extraJson;
						Objects.requireNonNull((NotifyBridge) tracker);
						MessagePopupManager messagePopupManager = MessagePopupManager.getInstance();
						Objects.requireNonNull(messagePopupManager);
						LetterTxtMsgContent letterTxtMsgContent1 = new LetterTxtMsgContent();
						BaseMsg letterMsg = letterTxtMsgContent1.letterMsg;
						letterMsg.mediaUrl = mediaUrl;
						letterMsg.nickname = nickname;
						letterMsg.linkUrl = linkUrl;
						letterMsg.extraJson = extraJson;
						android.os.Message message1 = messagePopupManager.handler.obtainMessage();
						message1.what = 4;
						message1.obj = letterTxtMsgContent1;
						messagePopupManager.handler.sendMessage(message1);
					}
				} else {
					// These four types go to ChatMessageSender and the method returns without
					// BaseMsg processing. NVIP tools and DordeVex rewards also write to PrefsStore
					// for the current user, the first before notifying and the second after.
					if (message.getContent() instanceof ChargePrizeMsgContent) {
						StringDecoder.decode("", "");
						StringDecoder.decode("", "");
						letterManager.notifyChargePrize((ChargePrizeMsgContent) message.getContent());
						return;
					} else if (message.getContent() instanceof SittingRewardMsgContent) {
						SittingRewardMsgContent sittingRewardMsgContent = (SittingRewardMsgContent) message.getContent();
						if (sittingRewardMsgContent != null) {
							// A positive reward coin count is added as an extra RewardBean with
							// beanCount -100 and giftCount equal to the coins, creating the list
							// when it is null. For 50 coins and no list the content ends with one
							// bean (-100, 50); zero or fewer coins leave the list as it came.
							if (sittingRewardMsgContent.getRewardCoin() > 0) {
								SittingRewardMsgContent.RewardBean rewardBean = new SittingRewardMsgContent.RewardBean();
								rewardBean.beanCount = -100;
								rewardBean.giftCount = sittingRewardMsgContent.getRewardCoin();
								if (sittingRewardMsgContent.getRewardBeanList() == null) {
									ArrayList<SittingRewardMsgContent.RewardBean> arrayList1 = new ArrayList<>();
									arrayList1.add(rewardBean);
									sittingRewardMsgContent.setRewardBeanList(arrayList1);
								} else {
									sittingRewardMsgContent.getRewardBeanList().add(rewardBean);
								}
							}
							letterManager.notifySittingReward(sittingRewardMsgContent);
						}
						return;
					} else if (message.getContent() instanceof NVIPToolsMsgContent) {
						NVIPToolsMsgContent nVIPToolsMsgContent = (NVIPToolsMsgContent) message.getContent();
						PrefsStore.getInstance(AppRuntime.application).putUserJson(UserManager.instance.getUserId(), nVIPToolsMsgContent.buildJson());
						letterManager.notifyNvipTools((NVIPToolsMsgContent) message.getContent());
						return;
					} else if (message.getContent() instanceof DordeVexRewardMsgContent) {
						letterManager.notifyDordeVexReward((DordeVexRewardMsgContent) message.getContent());
						PrefsStore.getInstance(AppRuntime.getContext()).putProfit(UserManager.instance.getUserId(), ((DordeVexRewardMsgContent) message.getContent()).getProfit());
						return;
					} else {
						letterTxtMsgContent = null;
					}
				}
				// Converted messages are logged, and only those whose isLoading is true go
				// further; others are logged again under another prefix and dropped.
				if (letterTxtMsgContent != null) {
					String str20 = MsgLogUtil.TAG;
					FileLogger.logMessage(str20, StringDecoder.decode("", "") + letterTxtMsgContent.toString());
					if (letterTxtMsgContent.isLoading()) {
						// messageCode 25 goes to notifyLetterReceived with 28, and only for
						// LetterMsg instances; a GroupMsg with that code is neither posted nor
						// filled.
						if (letterTxtMsgContent.messageCode == 25) {
							if (letterTxtMsgContent instanceof LetterMsg) {
								letterManager.notifyLetterReceived((LetterMsg) letterTxtMsgContent, 28);
							}
						} else {
							// Messages whose tag equals the decoded tag are also posted on the
							// MessageBus, and processing continues.
							if (StringDecoder.decode("", "").equals(letterTxtMsgContent.tag)) {
								MessageBus.getDefault().post(letterTxtMsgContent);
							}
							if (letterTxtMsgContent.messageCode == 27) {
								String str4 = MessageJsonUtil.KEY_TYPE;
								try {
									// For messageCode 27, localPath is reparsed into a HistoryItem
									// and then replaced by its serialized form. time is a JSON
									// number (default 60) times 1000 added to the timestamp: 120
									// and a timestamp of 1000000 give 1120000, a missing field
									// adds 60000. If parsing fails, historyItem stays null and
									// serializeHistory(null) is stored.
									JSONObject jSONObject8 = new JSONObject(letterTxtMsgContent.localPath);
									MessageJsonUtil.HistoryItem item = new MessageJsonUtil.HistoryItem();
									item.type = jSONObject8.optInt(StringLookup.decode("", ""), 1);
									long longValue = Long.valueOf(letterTxtMsgContent.timestamp);
									item.time = jSONObject8.optLong(StringLookup.decode("", ""), 60L) * 1000L + longValue;
									item.content = jSONObject8.optString(StringLookup.decode("", ""));
									JSONObject jSONObject18 = jSONObject8.optJSONObject(StringLookup.decode("", ""));
									if (jSONObject18 != null) {
										item.name = jSONObject18.optString(StringLookup.decode("", ""));
										item.url = jSONObject18.optString(StringLookup.decode("", ""));
										item.sender = jSONObject18.optString(StringLookup.decode("", ""));
										item.extra = jSONObject18.optString(StringLookup.decode("", ""));
									}
									historyItem = item;
								} catch (JSONException e) {
									e.printStackTrace();
								}
								letterTxtMsgContent.localPath = MessageJsonUtil.serializeHistory(historyItem);
							}
							// Conversation listeners are attached to the message before it is
							// filled on either path below.
							letterTxtMsgContent.messageListeners = letterManager.conversationListeners;
							if (letterTxtMsgContent instanceof GroupMsg) {
								MentionedInfo mentionedInfo = message.getContent().getMentionedInfo();
								if (mentionedInfo != null) {
									// A mention of all sets isPrivate true; a targeted mention
									// sets it false and stores the mentioned user ids. With no
									// MentionedInfo both fields keep their previous values.
									if (mentionedInfo.getType() == MentionedInfo.MentionedType.ALL) {
										letterTxtMsgContent.isPrivate = true;
									} else {
										letterTxtMsgContent.isPrivate = false;
										letterTxtMsgContent.atUserIds = mentionedInfo.getMentionedUserIdList();
									}
								}
								int mode = PrivilegeCache.DEFAULT_MODE;
								// When PrivilegeCache has no status for the group, a
								// GroupDetailRequest2 for that id is queued with a
								// GroupDetailCallback holding the sender, the message and the SDK
								// message, and this branch does not call fillFromMessage itself;
								// with a cached status the message is filled right away.
								if (PrivilegeCache.PrivilegeCacheHolder.INSTANCE.getStatus(letterTxtMsgContent.targetId) == null) {
									UserInfo userInfo1 = new UserInfo();
									userInfo1.userId = letterTxtMsgContent.targetId;
									GroupDetailBo groupDetailBo = new GroupDetailBo();
									groupDetailBo.userInfo = userInfo1;
									GroupDetailCallback groupDetailCallback = new GroupDetailCallback(letterManager, letterTxtMsgContent, message);
									GroupDetailRequest2 groupDetailRequest2 = new GroupDetailRequest2(groupDetailBo, groupDetailCallback);
									HttpManager.getInstance().enqueue(groupDetailRequest2);
								} else {
									letterTxtMsgContent.fillFromMessage(message);
								}
							} else {
								letterTxtMsgContent.fillFromMessage(message);
							}
						}
					} else {
						FileLogger.logMessage(str20, StringDecoder.decode("", "") + letterTxtMsgContent.toString());
					}
				}
			}
		}
	}

	@Override
	public boolean isBlocked(String uid) {
		// Answers with ChatMessageSender.isCurrentRoom, the same check showGroupMessage uses to
		// pick title and rank.
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		return letterManager.isCurrentRoom(uid);
	}

	@Override
	public void sendMessage(String str, int i, BaseMsg baseMsg, UserInfo userInfo, Callback callback, String str2, String str3) {
		ChatMessageSender letterManager = ChatMessageSender.getInstance();
		// Passes all seven arguments unchanged to ChatMessageSender.sendLetterRequest.
		letterManager.sendLetterRequest(str, i, baseMsg, userInfo, callback, str2, str3);
	}

	@Override
	public void showGroupInfo(GroupDetailBo groupDetailBo) {
		DataController chatController = DataController.getInstance();
		chatController.updateGroupDetail(groupDetailBo);
	}

	@Override
	public void showContacts(List<ItemInfo> list, boolean flag) {
		String str = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		UserList userList;
		// flag picks recentList, otherwise groupList. Entries marked by followCount -5 are first
		// removed from the chosen list, walking from the end so removals do not shift entries
		// still to be visited.
		if (flag) {
			userList = conversationManager.recentList;
		} else {
			userList = conversationManager.groupList;
		}
		List<ChatItem> chatItemList = userList.items;
		for (int i = chatItemList.size() - 1; i >= 0; i--) {
			ChatItem chatItem = chatItemList.get(i);
			if (chatItem != null && chatItem.user.followCount == -5) {
				userList.discard(chatItem);
			}
		}
		// New entries are added only if the list is empty after that removal. Candidates already
		// present as type 1 or -5 in either list, or equal to the current user id, are skipped,
		// and at most 30 are added, so with 40 fresh candidates the first 30 in input order are
		// used.
		if (userList.size() == 0) {
			int i2 = 0;
			for (int i3 = 0; i3 < list.size(); i3++) {
				ItemInfo itemInfo = list.get(i3);
				if (!conversationManager.recentList.contains(1, itemInfo.key) && !conversationManager.recentList.contains(-5, itemInfo.key) && !conversationManager.groupList.contains(1, itemInfo.key) && !conversationManager.groupList.contains(-5, itemInfo.key) && !TextUtils.equals(UserManager.instance.getUserId(), itemInfo.key)) {
					UserInfo userInfo = new UserInfo();
					userInfo.followCount = -5;
					userInfo.userId = itemInfo.key;
					userInfo.account = itemInfo.name;
					userInfo.avatarUrl = itemInfo.url;
					userInfo.level = itemInfo.width;
					// Each added entry gets followCount -5, which marks it for removal on the next
					// call, and a fixed signature string.
					ChatItem chatItem = new ChatItem(userInfo, 0);
					chatItem.user.signature = ResourceHelper.getInstance().getString(R.string.aappkk);
					userList.add(chatItem);
					i2++;
					if (i2 >= 30) {
						break;
					}
				}
			}
			// Both outer branches end with the same call for the chosen list:
			// refreshSecondaryViews for the recent list, sortGroupList for the group list.
			if (flag) {
				conversationManager.refreshSecondaryViews();
			} else {
				conversationManager.sortGroupList();
			}
		} else if (flag) {
			conversationManager.refreshSecondaryViews();
		} else {
			conversationManager.sortGroupList();
		}
	}

	@Override
	public void showException(Throwable th) {
		// Reports the throwable with false as its flag and logs its stack trace through
		// UrlHelper.logError with 3027 and 2.
		FileUtils.reportCrash(th, false);
		UrlHelper.logError(3027, 2, Log.getStackTraceString(th));
	}

	@Override
	public void updateMessage(BaseMsg baseMsg, int type) {
		DataController iMController = DataController.getInstance();
		iMController.getClass();
		Intent intent = new Intent();
		// The Intent carries two integer extras, 1 and 70, with the title, createTime, extraJson
		// and type, under the same Handler rule as the other posting methods.
		intent.putExtra(StringDecoder.decode("", ""), 1);
		intent.putExtra(StringDecoder.decode("", ""), baseMsg.title);
		intent.putExtra(StringDecoder.decode("", ""), baseMsg.createTime);
		intent.putExtra(StringDecoder.decode("", ""), baseMsg.extraJson);
		intent.putExtra(StringDecoder.decode("", ""), type);
		intent.putExtra(StringDecoder.decode("", ""), 70);
		LetterIntentService iMService = iMController.serviceBridge;
		Handler handler = iMService.workerHandler;
		if (handler != null) {
			ChatHelper.post(iMService, intent, handler);
		}
	}

	@Override
	public void refresh() {
		String str = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		ConversationManager.ConversationView conversationView = conversationManager.conversationView;
		if (conversationView != null) {
			// When a conversation view is set, it must be an UnfollowActivity with both fragments
			// present: the cast throws ClassCastException otherwise, and requireNonNull throws
			// NullPointerException for a missing fragment.
			UnfollowActivity unfollowActivity = (UnfollowActivity) conversationView;
			Objects.requireNonNull(unfollowActivity.chatFragment);
			Objects.requireNonNull(unfollowActivity.followFragment);
		}
	}

	@Override
	public void sendCallRecord(int i, String str, long j, long j2, long j3, String str2, int i2, String str3, DataObserver dataObserver) {
		DataController chatController = DataController.getInstance();
		// Forwards the eight values to DataController.reportMsgState with null as the last
		// argument.
		chatController.reportMsgState(i, str, j, j2, j3, str2, i2, str3, null);
	}

	@Override
	public String getLabel(int i) {
		String string;
		// Codes 1048616, 1048617, 11 and 10 share the bbppcc string; 1048608 formats the current
		// user's nickname; 1048610, 1048611, 1048614 and 1048628 each have one fixed string; any
		// other code gives "".
		if (i != 1048616 && i != 1048617 && i != 11 && i != 10) {
			if (i == 1048608) {
				string = ResourceHelper.getInstance().getFormattedString(R.string.aazzaa, UserManager.instance.getUser().nickname);
			} else if (i == 1048610) {
				string = ResourceHelper.getInstance().getString(R.string.cckkdd);
			} else if (i == 1048611) {
				string = ResourceHelper.getInstance().getString(R.string.ddbbaa);
			} else if (i == 1048614) {
				string = ResourceHelper.getInstance().getString(R.string.bbppmm);
			} else {
				string = i == 1048628 ?
					ResourceHelper.getInstance().getString(R.string.ddaarr) :
					"";
			}
		} else {
			string = ResourceHelper.getInstance().getString(R.string.bbppcc);
		}
		return string;
	}

	@Override
	public void showCallNotice(String str1, String str2, String str3, int i, int i1, int i2, int i3, int i4, int i5, int i6) {
		// Forwards the three strings and seven ints unchanged to AppHelper.reportFullEvent.
		AppHelper.reportFullEvent(str1, str2, str3, i, i1, i2, i3, i4, i5, i6);
	}

	@Override
	public void close() {
		String str = ConversationManager.TAG;
		ConversationManager conversationManager = ConversationManager.InstanceHolder.INSTANCE;
		conversationManager.clearCaches();
		long j = System.currentTimeMillis();
		// After clearing the caches, mainList is walked from the start. Entries with followCount 1
		// or -5 active within 86,400,000 ms, one day, are cached as recent; the first such entry
		// that is older stops the walk, so later entries are not examined. An entry last active 25
		// hours ago gives 90,000,000 and ends the loop; entries with other followCount values are
		// passed over.
		for (int i = 0; i < conversationManager.mainList.size(); i++) {
			ChatItem chatItem = conversationManager.mainList.get(i);
			UserInfo userInfo = chatItem.user;
			if (userInfo.followCount == 1 || userInfo.followCount == -5) {
				if (j - userInfo.lastActiveTime >= 86400000) {
					break;
				}
				conversationManager.cacheRecent(chatItem);
			}
		}
		conversationManager.refreshSecondaryViews();
		// The same cut-off rule is applied to the type-1 entries of groupedLists, caching them for
		// the group list before sortGroupList.
		for (int i = 0; i < conversationManager.groupedLists.countOfType(1); i++) {
			ChatItem chatItem = conversationManager.groupedLists.getOfType(1, i);
			UserInfo userInfo = chatItem.user;
			if (userInfo.followCount == 1 || userInfo.followCount == -5) {
				if (j - userInfo.lastActiveTime >= 86400000) {
					break;
				}
				conversationManager.cacheGroup(chatItem);
			}
		}
		conversationManager.sortGroupList();
	}

	@Override
	public void sendAck(String str, Callback callback) {
		// Queues a GroupListRequest for str on HttpManager with the given callback.
		GroupListRequest groupListRequest = new GroupListRequest(str, callback);
		HttpManager.getInstance().enqueue(groupListRequest);
	}

	@Override
	public SpannableString buildNotificationSpan(BaseNotificationMsgContent notificationMsg) {
		// Builds the styled line for a group notification, testing classes in a fixed order. Every
		// branch leaves a non-null SpannableString, with "" for unknown classes and for cases with
		// no text, so callers get no null here.
		SpannableString string = null;
		if (notificationMsg instanceof AdminManageMsgContent) {
			AdminManageMsgContent msgContent = (AdminManageMsgContent) notificationMsg;
			// Legion notices aimed at the current user name only the operator, with isAssigned
			// picking ddhhuu or ddhhvv.
			if (msgContent.isLegion() && msgContent.isMyself()) {
				if (msgContent.isAssigned()) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddhhuu, msgContent.operateUname));
				} else {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddhhvv, msgContent.operateUname));
				}
			} else {
				// Elsewhere isAssigned picks the jjbbaa or jjbbll template; the owner form passes
				// the aaqqii string in place of the operator name, and the self form passes only
				// gname.
				if (msgContent.isAssigned()) {
					if (msgContent.isOwner()) {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbaa, ResourceHelper.getInstance().getString(R.string.aaqqii), msgContent.uname, msgContent.gname));
					} else if (msgContent.isMyself()) {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbbb, msgContent.gname));
					} else {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbaa, msgContent.operateUname, msgContent.uname, msgContent.gname));
					}
				} else {
					if (msgContent.isOwner()) {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbll, ResourceHelper.getInstance().getString(R.string.aaqqii), msgContent.uname, msgContent.gname));
					} else if (msgContent.isMyself()) {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbdd, msgContent.gname));
					} else {
						string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbll, msgContent.operateUname, msgContent.uname, msgContent.gname));
					}
				}
			}
		} else if (notificationMsg instanceof CreateGroupMsgContent) {
			CreateGroupMsgContent createGroupMsgContent = (CreateGroupMsgContent) notificationMsg;
			int a = createGroupMsgContent.getGtype();
			int b = 0;
			// Group types 0, 1 and 2 share one template; any other type uses jjbbpp.
			switch (a) {
				case 0:
					b = R.string.ddhhww;
					break;
				case 1:
					b = R.string.ddhhww;
					break;
				case 2:
					b = R.string.ddhhww;
					break;
				default:
					b = R.string.jjbbpp;
					break;
			}
			string = new SpannableString(ResourceHelper.getInstance().getFormattedString(b, createGroupMsgContent.gname));
		} else if (notificationMsg instanceof DismissGroupMsgContent) {
			DismissGroupMsgContent dismissGroupMsgContent = (DismissGroupMsgContent) notificationMsg;
			// gtype 2 takes a fixed string ahead of the owner test; otherwise owner and gtype 0 or
			// not choose among four templates formatted with gname.
			if (dismissGroupMsgContent.getGtype() == 2) {
				string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddhhxx));
			} else if (dismissGroupMsgContent.isOwner()) {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(dismissGroupMsgContent.getGtype() == 0 ? R.string.bbggxx : R.string.bbggzz, dismissGroupMsgContent.gname));
			} else {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(dismissGroupMsgContent.getGtype() == 0 ? R.string.bbggww : R.string.bbggyy, dismissGroupMsgContent.gname));
			}
		} else if (notificationMsg instanceof GroupCardMsgContent) {
			GroupCardMsgContent msgContent = (GroupCardMsgContent) notificationMsg;
			string = notificationMsg.isLegion() ? new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddhhtt, msgContent.uname, msgContent.gname)) : new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrrtt, msgContent.uname, msgContent.gname));
		} else if (notificationMsg instanceof GroupInfoMsgContent) {
			// GroupInfo contents get an empty span here; their text comes from
			// getNotificationText.
			string = new SpannableString("");
		} else if (notificationMsg instanceof InviteJoinGroupMsgContent) {
			InviteJoinGroupMsgContent msgContent = (InviteJoinGroupMsgContent) notificationMsg;
			int b = R.string.ddhhtt;
			string = new SpannableString(ResourceHelper.getInstance().getFormattedString(notificationMsg.isLegion() ? b : R.string.hhrrtt, msgContent.uname, msgContent.gname));
		} else if (notificationMsg instanceof InviteJoinGroupResultMsgContent) {
			// Approved results choose by self, inviter or other, the self form passing the aaqqii
			// string in the member slot; rejected results use hhrruu with the member name for the
			// inviter and the aaqqii string otherwise.
			InviteJoinGroupResultMsgContent msgContent = (InviteJoinGroupResultMsgContent) notificationMsg;
			if (msgContent.isApproved()) {
				if (msgContent.isMyself()) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrrss, msgContent.operateUname, ResourceHelper.getInstance().getString(R.string.aaqqii), msgContent.gname));
				} else if (msgContent.isInviter()) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbjj, msgContent.uname, msgContent.gname));
				} else {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrrss, msgContent.operateUname, msgContent.uname, msgContent.gname));
				}
			} else if (msgContent.isInviter()) {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrruu, msgContent.uname, msgContent.gname));
			} else {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrruu, ResourceHelper.getInstance().getString(R.string.aaqqii), msgContent.gname));
			}
		} else if (notificationMsg instanceof LeaveGroupMsgContent) {
			// Active leaves split by self or other; removals split by self, admin, or other, the
			// last naming the operator, the member and the group.
			LeaveGroupMsgContent leaveGroupMsgContent = (LeaveGroupMsgContent) notificationMsg;
			if (leaveGroupMsgContent.isActive()) {
				if (leaveGroupMsgContent.isMyself()) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddbbww, leaveGroupMsgContent.gname));
				} else {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddbbvv, leaveGroupMsgContent.uname, leaveGroupMsgContent.gname));
				}
			} else if (leaveGroupMsgContent.isMyself()) {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddbbyy, leaveGroupMsgContent.gname));
			} else if (leaveGroupMsgContent.isAdmin()) {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddbbzz, leaveGroupMsgContent.uname, leaveGroupMsgContent.gname));
			} else {
				string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddbbxx, leaveGroupMsgContent.operateUname, leaveGroupMsgContent.uname, leaveGroupMsgContent.gname));
			}
		} else if (notificationMsg instanceof LeavePrimeFamMsgContent) {
			// Reasons 1, 2 and 3 each format gname and prime_family_name; any other reason falls
			// back to "".
			LeavePrimeFamMsgContent leaveMsgContent = (LeavePrimeFamMsgContent) notificationMsg;
			SpannableString targetText = null;
			switch (leaveMsgContent.reason) {
				case 1:
					targetText = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.aannyy, leaveMsgContent.gname, leaveMsgContent.prime_family_name));
					break;
				case 2:
					targetText = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.aannxx, leaveMsgContent.gname, leaveMsgContent.prime_family_name));
					break;
				case 3:
					targetText = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.aannww, leaveMsgContent.gname, leaveMsgContent.prime_family_name));
					break;
			}
			string = targetText;
			if (string == null) {
				string = new SpannableString("");
			}
		} else if (notificationMsg instanceof RequestJoinGroupMsgContent) {
			RequestJoinGroupMsgContent msgContent = (RequestJoinGroupMsgContent) notificationMsg;
			string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.hhrrpp, msgContent.uname, msgContent.gname, msgContent.applyReason));
		} else if (notificationMsg instanceof RequestJoinGroupResultMsgContent) {
			RequestJoinGroupResultMsgContent msgContent = (RequestJoinGroupResultMsgContent) notificationMsg;
			// Approval, then self, then judge picks one of six templates: self forms use only
			// gname, judge forms the member name and gname, and the rest also name the operator.
			string = msgContent.isApproved() ? msgContent.isMyself() ? new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbcc, msgContent.gname)) : msgContent.isJudge() ? new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjaayy, msgContent.uname, msgContent.gname)) : new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ffooyy, msgContent.operateUname, msgContent.uname, msgContent.gname)) : msgContent.isMyself() ? new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjaazz, msgContent.gname)) : msgContent.isJudge() ? new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.jjbbkk, msgContent.uname, msgContent.gname)) : new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ffppxx, msgContent.operateUname, msgContent.uname, msgContent.gname));
		} else if (notificationMsg instanceof CreateKingDomMsgContent) {
			string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.cczzbb, UserManager.instance.getUser().nickname));
		} else if (notificationMsg instanceof LegionMontheTaskMsgContent) {
			LegionMontheTaskMsgContent msgContent = (LegionMontheTaskMsgContent) notificationMsg;
			// Only legion contents get text: type 0 shows task_exp, types 1 and 3 show task_exp
			// minus curr_exp, type 2 a fixed string. For task_exp 500 and curr_exp 320 the
			// remaining value is 180.
			if (msgContent.isLegion()) {
				if (msgContent.type == 0) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeebb, String.valueOf(msgContent.task_exp)));
				} else if (msgContent.type == 1) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeedd, String.valueOf(msgContent.task_exp - msgContent.curr_exp)));
				} else if (msgContent.type == 3) {
					string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeecc, String.valueOf(msgContent.task_exp - msgContent.curr_exp)));
				} else if (msgContent.type == 2) {
					string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddeejj));
				}
			}
			if (string == null) {
				string = new SpannableString("");
			}
		} else if (notificationMsg instanceof GroupFreezeMsgContent) {
			GroupFreezeMsgContent msgContent = (GroupFreezeMsgContent) notificationMsg;
			if (msgContent.isLegion()) {
				if (msgContent.frozen == 1) {
					KeyJoiner.decode("", "");
					KeyJoiner.decode("", "");
					long expire = msgContent.expire;
					// Only legion groups get text. A frozen group with expire 0 or below names the
					// operator when both operateUid and operateUname are non-empty; an unfrozen
					// group gets ddeeqq.
					if (expire <= 0) {
						if (ChatUtils.isEmpty(msgContent.operateUid) || ChatUtils.isEmpty(msgContent.operateUname)) {
							string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddeenn));
						} else {
							string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeemm, msgContent.operateUname));
						}
					} else {
						// expire is split into whole days and remaining whole hours: 200000 gives
						// 2 days with remainder 27200, so 7 hours. Hours of 1 or less use a
						// decoded label instead of the number, as with 90000, which gives 1 day
						// and exactly 1 hour.
						String day = String.valueOf(expire / 60L / 60L / 24L);
						long hours = msgContent.expire % 86400L / 60L / 60L;
						String hour;
						if (hours <= 1L) {
							hour = KeyJoiner.decode("", "");
						} else {
							hour = String.valueOf(hours);
						}
						if (ChatUtils.isEmpty(msgContent.operateUid) || ChatUtils.isEmpty(msgContent.operateUname)) {
							string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeepp, String.valueOf(day), String.valueOf(hour)));
						} else {
							string = new SpannableString(ResourceHelper.getInstance().getFormattedString(R.string.ddeeoo, String.valueOf(day), String.valueOf(hour), msgContent.operateUname));
						}
					}
				} else {
					string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddeeqq));
				}
			}
			if (string == null) {
				string = new SpannableString("");
			}
		} else if (notificationMsg instanceof KindomToLegionEndDalyToastMsgContent) {
			string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddaaoo));
		} else if (notificationMsg instanceof KindomToLegionSuccessToastMsgContent) {
			string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddaaqq));
		} else if (notificationMsg instanceof LegionJoinItemMsgContent) {
			string = new SpannableString(ResourceHelper.getInstance().getString(R.string.ddiiqq));
		} else {
			string = new SpannableString("");
		}
		return string;
	}
}
