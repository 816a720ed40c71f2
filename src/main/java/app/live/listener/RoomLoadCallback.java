/*
 * Handles the outcome of loading a room's data and decides how the live room fragment enters it.
 * Errors and empty results may tear the room down. A successful load compares old and new room
 * data to derive switch flags and saves some cached fields of the old room. If the loaded key
 * differs from the first requested key, it prunes the skipped rooms from the home feed and
 * switches room. It then replaces roomData, updates shared layout info, restores the saved fields
 * and picks an enterRoom mode or the normal entry path.
 */
package app.live.listener;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.AppRuntime;
import app.ad.model.LocalizedInfo;
import app.bridge2.FollowConstants;
import app.bridge2.PermissionUtils;
import app.cleanup.RoomCleanup;
import app.config6.LiveSession;
import app.dialog10.OptionDialog2;
import com.hl.homepage.presenter.DataSource2;
import feed.FeedItem;
import live.room.ContributeApi;
import live.room.GameItem;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import live.room2.LiveRoomFragment.RoomBridge;
import app.net.ApiClient;
import app.net.CountdownPresenter;
import app.net3.UserManager;
import app.report4.AppUtils;
import app.task5.MainHandler;
import util.strings.StringDecoder;
import app.ui7.HomePageApi;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;

import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.presenter.LiveRoomIdCollector;
import com.valnelor.video.chat.privatepaylive.PrivatePayLiveWatcherController;

import java.util.ArrayList;

import twitter4j.AppendUtils;

public class RoomLoadCallback implements ContributeApi.LoadListener {
    public final LiveRoomFragment room;
    /**
     * A delimited list of room keys whose first element is taken as the originally requested room
     * key.
     */
    public final String roomKeys;
    /**
     * When false, room info is requested after every successful load. When true, it is requested
     * only after a room switch.
     */
    public final boolean autoJoin;
    /**
     * When true, a failed load finishes the room even if the gift panel is shown.
     */
    public final boolean isRetry;

    public RoomLoadCallback(LiveRoomFragment room, String roomKeys, boolean autoJoin, boolean isRetry) {
        this.room = room;
        this.roomKeys = roomKeys;
        this.autoJoin = autoJoin;
        this.isRetry = isRetry;
    }

    /**
     * Runs on the main handler. It finishes the room unless this is a first try with the gift
     * panel shown. Separately, a room with status eleven is re-entered with mode (1, 1), even if
     * it was just finished.
     */
    @Override
    public void onError(Exception e) {
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (isRetry || !room.isGiftShown) {
                    RoomCleanup.release(LiveRoomFragment.cleanupKey);
                    room.isStopped = true;
                    room.finishWithResult();
                }

                if (room.roomData != null && room.roomData.isStatusEleven()) {
                    room.enterRoom(1, 1);
                }

            }
        });
    }

    @Override
    public void onSuccess(ContributeApi.LoadResult loadResult) {
        String tag = StringDecoder.decode("", "");
        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode("", ""));
        VcallUtils.appendFlagAndKey(message, this.room.isFirstLoad, "", "");
        // The load code is logged only when loadResult is non-null; otherwise an empty string
        // takes its place.
        AppUtils.logErrorWithTag(tag, message.append(loadResult != null ? (Object) loadResult.code : "").append(StringDecoder.decode("", "")).append(this.room.isGiftShown).toString());
        // Nothing happens unless this is not the first load, the activity is alive and the
        // fragment is attached.
        if(!this.room.isFirstLoad && this.room.isActivityAlive() && !this.room.isNotAttached()) {
            if(loadResult != null && loadResult.room != null) {
                // True when the current room is type zero and the loaded room is not. This later
                // forces enterRoom(0, 2).
                boolean leftTypeZero;
                if(this.room.roomData != null && this.room.roomData.isTypeZero() && !loadResult.room.isTypeZero()) {
                    leftTypeZero = true;
                } else {
                    leftTypeZero = false;
                }

                // True only when the old room is type zero, the package id changed, the new room
                // is neither type zero nor type two, and the gift panel is shown.
                boolean switchedPackage;
                if(this.room.roomData != null && this.room.roomData.isTypeZero() && !this.room.roomData.packageId.equals(loadResult.room.packageId) && !loadResult.room.isTypeZero() && !loadResult.room.isTypeTwo() && this.room.isGiftShown) {
                    switchedPackage = true;
                } else {
                    switchedPackage = false;
                }

                // These old-room values are saved now because roomData is replaced further down;
                // they are written back onto the new room afterwards.
                String iconPath = "";
                String bannerPath = "";
                String remark = "";
                boolean hasOldRoom;
                int parcelInt3;
                int parcelInt4;
                if(this.room.roomData != null) {
                    hasOldRoom = true;
                    iconPath = this.room.roomData.iconPathCache;
                    bannerPath = this.room.roomData.bannerPathCache;
                    remark = this.room.roomData.remark;
                    parcelInt3 = this.room.roomData.parcelInt3;
                    parcelInt4 = this.room.roomData.parcelInt4;
                } else {
                    hasOldRoom = false;
                    parcelInt3 = 0;
                    parcelInt4 = 0;
                }

                // Playback restarts only when the old room had gameFlags -1 and an empty package
                // id, and the new room is not in mode one or two.
                boolean needsPlayback;
                if(this.room.roomData != null && this.room.roomData.gameFlags == -1 && ChatUtils.isEmpty(this.room.roomData.packageId) && !loadResult.room.isModeOneOrTwo()) {
                    needsPlayback = true;
                } else {
                    needsPlayback = false;
                }

                // Only the first key is compared with the loaded gameKey, and fewer than two keys
                // means no switch is detected. For example, keys A and B with a loaded key C mark
                // switchedRoom and move the room to C.
                String[] keys = this.roomKeys.split(StringDecoder.decode("", ""));
                boolean switchedRoom = false;
                if(keys.length > 1 && !TextUtils.isEmpty(keys[0]) && !TextUtils.isEmpty(loadResult.room.gameKey) && !TextUtils.equals(keys[0], loadResult.room.gameKey)) {
                    switchedRoom = true;
                    String newKey = loadResult.room.gameKey;
                    if(this.room.homePresenter != null) {
                        LiveRoomIdCollector collector = this.room.homePresenter;
                        String firstKey = keys[0];
                        // Pruning needs a host bridge and two distinct, non-empty keys. The list
                        // id comes from the host activity when it is a LiveRoomActivity and is
                        // empty otherwise.
                        if(collector.host != null && !TextUtils.isEmpty(firstKey) && !TextUtils.isEmpty(newKey) && !TextUtils.equals(firstKey, newKey)) {
                            Activity bridgeActivity = ((RoomBridge)collector.host).fragment.hostActivity;
                            String listId;
                            if(bridgeActivity instanceof LiveRoomActivity) {
                                listId = ((LiveRoomActivity)bridgeActivity).listId;
                            } else {
                                listId = "";
                            }

                            HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
                            HomePageDataMgr.DataType type = HomePageDataMgr.DataType.LIVE_ROOM;
                            // These are the positions of the old and new room within the live room
                            // list for that list id.
                            int startIndex = manager.indexOf(type, listId, firstKey);
                            int endIndex = manager.indexOf(type, listId, newKey);
                            if(startIndex != endIndex) {
                                // remove the rooms listed between the old and the new room from the home feed
                                endIndex--;
                                ArrayList<String> skippedKeys = new ArrayList<>();
                                // endIndex was decremented so the new room itself is kept. For
                                // example, old at 3 and new at 6 collect indices 3, 4 and 5,
                                // including the old room. A negative index, or a new room listed
                                // before the old one, collects nothing.
                                if(startIndex >= 0 && endIndex >= 0 && endIndex >= startIndex) {
                                    ArrayList<FeedItem> items = manager.getItems(type, listId);
                                    if(items != null && !items.isEmpty()) {
                                        for(; startIndex <= endIndex; ++startIndex) {
                                            // Indices beyond the list size are skipped rather than
                                            // read.
                                            if(startIndex < items.size()) {
                                                GameItem item = HomePageDataMgr.Holder.INSTANCE.getItem(HomePageDataMgr.DataType.LIVE_ROOM, listId, startIndex);
                                                if(item != null && !TextUtils.isEmpty(item.gameKey)) {
                                                    skippedKeys.add(item.gameKey);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Each collected key is removed from both the main and the backup
                                // data source of the same list.
                                if(!skippedKeys.isEmpty()) {
                                    for(int keyIndex = 0; keyIndex < skippedKeys.size(); ++keyIndex) {
                                        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                                        String skippedKey = skippedKeys.get(keyIndex);
                                        DataSource2 source = dataMgr.dataSources.get(listId);
                                        if(source != null) {
                                            ArrayList<FeedItem> sourceData = (ArrayList)source.getData();

                                            // Scanning from the end and breaking at the first
                                            // match removes at most one entry per key. Only item
                                            // type 1 entries whose first game matches the key
                                            // qualify.
                                            for(int index = sourceData.size() - 1; index >= 0; --index) {
                                                FeedItem feedItem = sourceData.get(index);
                                                if(feedItem != null && feedItem.itemType == 1 && feedItem.games.size() > 0) {
                                                    GameItem game = feedItem.games.get(0);
                                                    if(game != null && TextUtils.equals(game.gameKey, skippedKey)) {
                                                        sourceData.remove(index);
                                                        break;
                                                    }
                                                }
                                            }

                                            // removeId is called whether or not a matching feed
                                            // entry was found.
                                            source.removeId(skippedKey);
                                        }

                                        DataSource2 backupSource = dataMgr.backupSources.get(listId);
                                        if(backupSource != null) {
                                            ArrayList<FeedItem> backupData = (ArrayList)backupSource.getData();

                                            for(int index = backupData.size() - 1; index >= 0; --index) {
                                                FeedItem feedItem = backupData.get(index);
                                                if(feedItem != null && feedItem.itemType == 1 && feedItem.games.size() > 0) {
                                                    GameItem game = feedItem.games.get(0);
                                                    if(game != null && TextUtils.equals(game.gameKey, skippedKey)) {
                                                        backupData.remove(index);
                                                        break;
                                                    }
                                                }
                                            }

                                            backupSource.removeId(skippedKey);
                                        }
                                    }

                                    // List listeners are notified only when the host is a
                                    // LiveRoomActivity that has a request manager.
                                    Activity currentActivity = ((RoomBridge)collector.host).fragment.hostActivity;
                                    if((currentActivity instanceof LiveRoomActivity ? ((LiveRoomActivity)currentActivity).requestManager : null) != null) {
                                        HomePageApi.notifyListeners(listId);
                                    }
                                }
                            }
                        }

                        // Page data is requested whenever a home presenter exists, even when
                        // nothing was pruned.
                        Activity hostActivity = this.room.hostActivity;
                        if(hostActivity != null && hostActivity instanceof LiveRoomActivity) {
                            ((LiveRoomActivity)hostActivity).requestPageData();
                        }
                    }

                    // The switch happens whether or not a home presenter exists.
                    this.room.switchRoom(loadResult.room);
                }

                // Labels and names are resolved against the current URL only when one is set.
                if(!TextUtils.isEmpty(this.room.currentUrl) && loadResult.room != null) {
                    loadResult.room.resolveLabels(this.room.currentUrl);
                    loadResult.room.resolveNames(this.room.currentUrl);
                }

                // The shared layout info in UserManager is copied from the new room unless
                // extraFlag is 1, and reset to empty values when the room has none. Each update is
                // done under the manager's lock so its fields change together.
                if(loadResult.room != null) {
                    if(loadResult.room.layoutInfo != null) {
                        if(loadResult.room.extraFlag != 1) {
                            UserManager userManager = UserManager.INSTANCE;
                            LocalizedInfo layoutInfo = loadResult.room.layoutInfo;
                            synchronized(userManager) {
                                LocalizedInfo store = userManager.store;
                                store.sortOrder = layoutInfo.sortOrder;
                                store.title = layoutInfo.title;
                                store.type = layoutInfo.type;
                                store.status = layoutInfo.status;
                                store.link = layoutInfo.link;
                                store.message = layoutInfo.message;
                            }
                        }
                    } else {
                        UserManager userManager = UserManager.INSTANCE;
                        synchronized(userManager) {
                            LocalizedInfo store = userManager.store;
                            store.sortOrder = 0;
                            store.title = "";
                            store.type = 0;
                            store.status = 0;
                            store.link = "";
                            store.message = "";
                        }
                    }
                }

                // True when either room is missing, the old package id is empty or the game keys
                // differ; it is passed to onRoomEnter. Same keys with a non-empty package give
                // false.
                boolean roomChanged;
                if(this.room.roomData == null || loadResult.room == null || TextUtils.isEmpty(this.room.roomData.packageId) || !TextUtils.equals(this.room.roomData.gameKey, loadResult.room.gameKey)) {
                    roomChanged = true;
                } else {
                    roomChanged = false;
                }

                // From here on, roomData is the loaded room, which is why every old-versus-new
                // comparison had to run first.
                this.room.roomData = loadResult.room;
                // If a login dialog is shown, auto scroll is turned off and entry stops here.
                if(this.room.showLoginDialogIfNeeded()) {
                    this.room.allowAutoScroll = false;
                } else {
                    this.room.updateRoomInfo();
                    if(needsPlayback) {
                        this.room.startPlayback(true);
                    }

                    CountdownPresenter cardPresenter = this.room.cardPresenter;
                    if(cardPresenter != null && this.room.roomData != null) {
                        GameItem shownRoom = this.room.roomData;
                        Dialog cardDialog = cardPresenter.dialog;
                        // An open card dialog has its duration text and share count refreshed from
                        // the new room.
                        if(cardDialog != null && cardDialog.isShowing()) {
                            String durationText = cardPresenter.formatDuration(shownRoom);
                            StringDecoder.decode("", "");
                            OptionDialog2 optionDialog = cardPresenter.dialog;
                            int shareType = shownRoom.shareType;
                            optionDialog.descText.setAppText(durationText);
                            optionDialog.countText.setAppText(FollowConstants.formatCount(shareType));
                        }
                    }

                    // Special rooms set up the pay watcher, then the controller takes the room
                    // data and its share type.
                    if(this.room.roomData.isSpecial()) {
                        this.room.initPayWatcher(this.room.roomData);
                        PrivatePayLiveWatcherController controller = this.room.liveWatcherController;
                        controller.shareType = (controller.liveData = this.room.roomData).shareType;
                    }

                    if(this.room.isLive()) {
                        this.room.setControlsVisible(false);
                    }

                    // The saved old-room values are written onto the new room, with reload running
                    // between restoring the paths and restoring the rest.
                    if(hasOldRoom) {
                        this.room.roomData.iconPathCache = iconPath;
                        this.room.roomData.bannerPathCache = bannerPath;
                        this.room.roomData.reload();
                        GameItem current = this.room.roomData;
                        current.remark = remark;
                        current.parcelInt3 = parcelInt3;
                        current.parcelInt4 = parcelInt4;
                    }

                    this.room.updateChatLayout(true);
                    String logTag = LiveSession.logTag;
                    StringBuilder roomLog = new StringBuilder();
                    roomLog.append(StringDecoder.decode("", ""));
                    VcallUtils.appendFlagAndKey(roomLog, this.room.isDestroyed, "", "");
                    AppendUtils.appendIntAndKey(roomLog, this.room.roomData.gameFlags, "", "");
                    AppUtils.logErrorWithTag(logTag, roomLog.append(this.room.roomData.isFlagBit1()).append(StringDecoder.decode("", "")).append(this.room.roomData.hasFlagBit2()).append(StringDecoder.decode("", "")).append(this.room.roomData.hasFlagBit16()).toString());
                    // Room info is requested unless autoJoin is set and the room was not switched.
                    if(!this.autoJoin || switchedRoom) {
                        this.room.requestRoomInfo();
                    }

                    // After a switch, none of the entry modes below is chosen.
                    if(switchedRoom) {
                        return;
                    }

                    // The first matching case sets lastLayoutMode to 2 and picks the enterRoom
                    // arguments: type two gives (2, 1), code 1 gives (3, 3), code 2 gives (8, 3),
                    // an empty package or a switched package or left type zero gives (0, 2), and
                    // source type 1 gives (4, 4). extraFlag 1 either reports player info or uses
                    // (6, 15).
                    if(this.room.roomData.isTypeTwo()) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(2, 1);
                    } else if(loadResult.code == 1) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(3, 3);
                    } else if(loadResult.code == 2) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(8, 3);
                    } else if(TextUtils.isEmpty(this.room.roomData.packageId)) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(0, 2);
                    } else if(switchedPackage || leftTypeZero) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(0, 2);
                    } else if(this.room.roomData.sourceType == 1) {
                        this.room.lastLayoutMode = 2;
                        this.room.enterRoom(4, 4);
                    } else if(this.room.roomData.extraFlag == 1) {
                        this.room.lastLayoutMode = 2;
                        if(this.room.roomData.layoutInfo != null) {
                            this.room.onPlayerInfo(7, "", 15, this.room.roomData.layoutInfo.title, this.room.roomData.layoutInfo.message);
                        } else {
                            this.room.enterRoom(6, 15);
                        }
                    } else {
                        // This is the normal entry path. Chat is enabled and the cover loads. The
                        // room is then entered, or, with the gift panel shown, room info is only
                        // bound to the chat fragment.
                        this.room.isChatEnabled = true;
                        this.room.loadCover();
                        if(!this.room.isGiftShown) {
                            this.room.onRoomEnter(roomChanged);
                        } else if(this.room.chatFragment != null) {
                            this.room.bindRoomInfo();
                        }

                        // The call-state listener is created once and registered only when the
                        // permission is present and no enter is pending. hasPendingEnter stops it
                        // from being registered twice, and 32 is
                        // TelephonyManager.LISTEN_CALL_STATE.
                        if(!PermissionUtils.isPermissionMissing(StringDecoder.decode("", "")) && !this.room.hasPendingEnter) {
                            if(this.room.phoneStateListener == null) {
                                this.room.phoneStateListener = new LiveRoomFragment.CallStateListener(this.room);
                            }

                            this.room.hasPendingEnter = true;
                            ((TelephonyManager)AppRuntime.application.getSystemService(StringDecoder.decode("", ""))).listen(this.room.phoneStateListener, 32);
                        }

                        if(this.room.callController != null && this.room.roomData != null) {
                            this.room.callController.bagValid = this.room.isBagValid(this.room.roomData);
                        }

                        // Special, replay and private rooms make the panel not clearable.
                        if(this.room.isSpecialRoom() || this.room.isReplay() || this.room.isPrivateRoom()) {
                            this.room.setPanelClearable(false);
                        }

                        // User info is fetched only when checkRoomId fails and no card, connecting
                        // or provider dialog is showing. A cached chatCallback is used directly;
                        // otherwise an ApiClient request is sent and answered by ResultCallback.
                        if(!this.room.checkRoomId()) {
                            if(this.room.cardPresenter != null && this.room.cardPresenter.isDialogShowing()) {
                                StringDecoder.decode("", "");
                            } else if((this.room.connectingDialog == null || !this.room.connectingDialog.isShowing()) && (this.room.liveWatcherController == null || this.room.liveWatcherController.providerDialog == null || !this.room.liveWatcherController.providerDialog.isShowing())) {
                                if(this.room.chatCallback != null) {
                                    StringDecoder.decode("", "");
                                    this.room.handleStateMessage(this.room.chatCallback);
                                    if(this.room.statsReporter != null) {
                                        this.room.statsReporter.setResult(this.room.chatCallback);
                                    }
                                } else {
                                    (new ApiClient(this.room.uiHandler)).sendRequest(this.room.roomData.gameKey, new ResultCallback(this.room));
                                }
                            }
                        }

                        // With forwarding on, chat enabled and a chat fragment present, the
                        // fragment is told that chat closed.
                        if(this.room.forwardChatEvent && this.room.isChatEnabled && this.room.chatFragment != null) {
                            this.room.chatFragment.onChatClosed();
                        }
                    }
                }
            } else if(this.isRetry || !this.room.isGiftShown) {
                RoomCleanup.release(LiveRoomFragment.cleanupKey);
                this.room.isStopped = true;
                this.room.finishWithResult();
            }
        }
    }
}
