/*
 * Hosts the shared Unity player on an avatar screen for a target user. onCreate reads the target
 * uid and name, builds an AvatarBridge session and finishes if the session cannot be reported. It
 * then attaches the player to the container and routes Unity bridge requests, messages and reports
 * to the session. Lifecycle, focus, key and motion events go to UnityPlayerManager. Leaving goes
 * through exitRoom: it shows loading and sends room info, and the session's onStop opens any
 * pending bag or profile and finishes, with a 10-second fallback finish. The primary button
 * fetches a result that sets one pending destination and exits.
 */
package app.weldarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.settings3.PrefsStore;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.valnelor.video.chat.presenter.avatar.AvatarBridge;
import com.unity3d.player.UnityPlayer;

import app.dialog5.SharePanelDialog;

import app.listener2.Callback;

import util.strings.StringDecoder;

import live.room.GameItem;

import app.preview.UnityPreview;

import app.ui7.UserProfileLauncher;

import login.response.LoginResponseParser;

import unity.InputResult;
import unity.UnityPlayerManager;

import base.BaseActivity;
import live.room2.LiveRoomFragment;

import unity.bridge.BridgeMessage;
import unity.bridge.BridgeReport;
import unity.bridge.UnityBridgeListener;

import app.AppRuntime;

import app.util8.ToastCompat;

/**
 * 虚拟形象直播页
 */
public class WeldaRexActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys written by start and read in onCreate; both sides use these same
     * constants.
     */
    public static final String EXTRA_TARGET_UID = StringDecoder.decode("", "");
    public static final String EXTRA_TARGET_NAME = StringDecoder.decode("", "");

    public ViewGroup avatarContainer;
    public View primaryButton;
    public View secondaryButton;

    /**
     * Set from the primary button's result and read when the session stops; pendingBag, if set,
     * wins over pendingMessage.
     */
    public String pendingMessage;
    public GameItem pendingBag;

    /**
     * Blocks a second primary-button request while one is in flight. It is reset after the result,
     * except when a non-empty vid leads straight to exitRoom.
     */
    public boolean requesting = false;

    public String targetUid;
    public String targetName;

    /**
     * Set to null by onStop or by the exit fallback, so every use checks it first.
     */
    public AvatarBridge streamSession;
    /**
     * Dismissed on resume and on destroy; DialogCancelListener nulls it when the dialog is
     * cancelled.
     */
    public SharePanelDialog dialogProxy;


    /**
     * A null context is ignored and nothing starts.
     */
    public static void start(Context context, String uid, String username) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, WeldaRexActivity.class);
        intent.putExtra(EXTRA_TARGET_UID, uid);
        intent.putExtra(EXTRA_TARGET_NAME, username);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccpp);

        AvatarSessionListener listener = new AvatarSessionListener(this);
        targetUid = getIntent().getStringExtra(EXTRA_TARGET_UID);
        targetName = getIntent().getStringExtra(EXTRA_TARGET_NAME);

        findViewById(R.id.jjllbb).setOnClickListener(this);
        secondaryButton = findViewById(R.id.ccffhh);
        primaryButton = findViewById(R.id.ccffff);

        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);

        avatarContainer = findViewById(R.id.jjllcc);
        avatarContainer.setVisibility(View.VISIBLE);

        // Mode is 1 when the logged-in user id equals targetUid ignoring case, otherwise 2; a null
        // targetUid gives 2.
        int mode = (UserManager.instance.getUserId().equalsIgnoreCase(targetUid)) ? 1 : 2;
        streamSession = new AvatarBridge(1, mode, targetUid, targetName, "", this);

        // On failure the screen finishes before the Unity player is attached or any listener is
        // set.
        boolean success = streamSession.tryReportSession();
        if (!success) {
            finish();
            return;
        }

        UnityPlayerManager.getInstance().detachPlayer(true);
        UnityPlayerManager.getInstance().attachToView(avatarContainer, true);
        UnityPlayer unityPlayer = UnityPlayerManager.getInstance().player;
        // The flag is cleared only after displayChanged returns, so if that call throws, the flag
        // stays set.
        if (UnityPreview.displayActive) {
            try {
                unityPlayer.displayChanged(0, null);
                UnityPreview.displayActive = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        streamSession.actionListener = new AvatarBridge.ActionListener() {
            @Override
            public void onClose() {

            }

            // The button change is posted to mainHandler and made only when canShowDialog allows
            // it.
            @Override
            public void onRefresh() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (canShowDialog()) {
                            primaryButton.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // Clears the session's listeners before dropping it. It then opens pendingBag as a
            // live player or, failing that, pendingMessage as a user profile, and only after that
            // detaches the player and finishes.
            @Override
            public void onStop() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (streamSession != null) {
                            streamSession.callback = null;
                            streamSession.actionListener = null;
                            streamSession = null;
                        }

                        if (pendingBag != null) {
                            LiveRoomFragment.startLivePlayer(WeldaRexActivity.this, pendingBag, null, null, 88);
                        } else if (!TextUtils.isEmpty(pendingMessage)) {
                            UserProfileLauncher.start(WeldaRexActivity.this, pendingMessage);
                        }

                        UnityPlayerManager.getInstance().detachPlayer(true);
                        finish();
                    }
                });
            }
        };

        streamSession.callback = listener;
        // A stored value of 1 shows the primary button; the default 0 or any other value hides it
        // until onRefresh shows it.
        int showButtonFlag = PrefsStore.getInstance(AppRuntime.application).getInt(PrefsStore.KEY_SHOW_ACTION_BUTTON, 0);
        if (showButtonFlag == 1) {
            primaryButton.setVisibility(View.VISIBLE);
        } else {
            primaryButton.setVisibility(View.GONE);
        }

        UnityPlayerManager manager = UnityPlayerManager.getInstance();

        // Each forwarding method drops the bridge message once streamSession is null, as it is
        // after onStop or the exit fallback.
        UnityBridgeListener listener2 = new UnityBridgeListener() {
            @Override
            public void onRequest(BridgeMessage request) {
                // The session is read into a local once, so the null check and the call use the
                // same object.
                AvatarBridge session = streamSession;
                if (session != null) {
                    session.handleHttpRequest(request);
                }
            }

            @Override
            public void onMessage(BridgeMessage message) {
                if (streamSession != null) {
                    streamSession.handleJsCommand(message);
                }
            }

            @Override
            public void onReport(BridgeReport report) {
                if (streamSession != null) {
                    streamSession.handleEvent(report);
                }
            }
        };

        // The listener is kept in callbackHolder and is also put on the current bridge, if one
        // already exists.
        manager.callbackHolder = listener2;
        if (manager.bridge != null) {
            manager.bridge.listener = listener2;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The dialog is dismissed here but the field is kept; only onDestroy and
        // DialogCancelListener set it to null.
        if (dialogProxy != null) {
            dialogProxy.dismiss();
        }

        UnityPlayerManager.getInstance().onActivityResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        UnityPlayerManager.getInstance().onActivityPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UnityPlayerManager.getInstance().clearCallback(null);

        if (dialogProxy != null) {
            dialogProxy.dismiss();
            dialogProxy = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        UnityPlayer player = UnityPlayerManager.getInstance().player;
        if (player != null) {
            player.windowFocusChanged(hasFocus);
        }
    }

    /**
     * When the manager returns a result, its handled flag is returned and default handling is
     * skipped; a null result falls back to super. The key, touch and motion overrides below follow
     * the same pattern.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        InputResult result = UnityPlayerManager.getInstance().injectKeyEvent(event);
        if (result != null) {
            return false | result.handled;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        InputResult result = UnityPlayerManager.getInstance().injectKeyEventFiltered(keyCode, event);
        if (result != null) {
            return false | result.handled;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        InputResult result = UnityPlayerManager.getInstance().injectKeyEventChecked(keyCode, event);
        if (result != null) {
            return false | result.handled;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        InputResult result = UnityPlayerManager.getInstance().injectTouchEvent(motionEvent);
        if (result != null) {
            return false | result.handled;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        InputResult result = UnityPlayerManager.getInstance().injectMotionEvent(event);
        if (result != null) {
            return false | result.handled;
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * Default back handling runs first, then exitRoom still shows loading and schedules its
     * fallback.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exitRoom();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.jjllbb) {
            exitRoom();
        } else if (view.getId() == R.id.ccffhh) {

        } else if (view.getId() == R.id.ccffff) {
            // Taps made while a request is pending are ignored.
            if (requesting) {
                return;
            }

            requesting = true;
            // Old destinations are cleared, so an earlier result cannot be opened by a later
            // onStop.
            pendingBag = null;
            pendingMessage = null;
            LoginResponseParser parser = new LoginResponseParser(new Callback() {
                @Override
                public void onResult(int type, Object data) {
                    // The result is handled on mainHandler, where the fields and views are
                    // changed.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only type 1 with a Pair is used. A non-empty first value takes
                            // priority over the second, and any other result just resets
                            // requesting.
                            if (type == 1 && data instanceof Pair) {
                                Pair<String, String> itemPair = (Pair) data;
                                if (itemPair != null) {
                                    String vid = itemPair.first;
                                    String rawJson = itemPair.second;
                                    if (!TextUtils.isEmpty(vid)) {
                                        GameItem item = new GameItem("");
                                        item.rawJson.access_vid(vid, 2);
                                        item.reload();
                                        // Returns before requesting is reset, so it stays true
                                        // while the screen exits.
                                        pendingBag = item;
                                        exitRoom();
                                        return;
                                    } else if (!TextUtils.isEmpty(rawJson)) {
                                        pendingMessage = rawJson;
                                        ToastCompat.showResToast(WeldaRexActivity.this, R.string.qqcc, 0);
                                        exitRoom();
                                    }
                                }
                            }
                            requesting = false;
                        }
                    });
                }
            });
            HttpManager.getInstance().send(parser);
        }
    }

    /**
     * Once the loading shown below is reported by isLoadingShowing, further calls return here, so
     * repeated taps or back presses start only one exit.
     */
    public final void exitRoom() {
        if (isLoadingShowing()) {
            return;
        }

        showLoadingSafely();
        // The session's onStop finishes the screen when it arrives; the delayed runnable below
        // finishes it after 10000 ms either way.
        if (streamSession != null) {
            streamSession.sendRoomInfo();
        }

        // 10秒后兜底结束页面
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On this path the listeners are cleared and no pending destination is opened.
                // finish runs before the player is detached, the reverse of the order in onStop.
                if (streamSession != null) {
                    streamSession.callback = null;
                    streamSession.actionListener = null;
                    streamSession = null;
                }

                finish();
                UnityPlayerManager.getInstance().detachPlayer(true);
            }
        }, 10000);
    }
}
