/*
 * A single Runnable that carries two unrelated deferred jobs, selected by kind, which each
 * constructor fixes. Kind 0 is the text-pool delivery posted by TextPool.postResult; kind 1 is a
 * pay-live change handled through a PayLiveCallback. The generic fields hold each job's arguments
 * in different roles, and run casts them back according to kind. Kind 0 turns a JSON response into
 * a TextPool.TextPoolResult for the listener or the handler. Kind 1 decides which product and flag
 * are passed to AnchorRoomFragment.onPayLiveChanged.
 */
package app.live.extras;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.highlive.live.R;
import com.valnelor.video.chat.vcall.sevencontrol.msg.ChangePayLiveMsgContent;

import app.live.room.AnchorRoomFragment;
import app.live.room.AnchorRoomFragment.PayLiveCallback;

import app.chat.model.Product;

import app.net.UserInfoRequest;

import app.home.cache.DataListener;

import app.util8.ToastCompat;

import util.strings.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeferredTask implements Runnable {
    /**
     * Holds the JSON response for kind 0 and the user info object for kind 1.
     */
    public final Object payload;
    /**
     * Holds the result code for kind 0, where only 1 triggers parsing, and the gift type for kind
     * 1.
     */
    public final int mode;
    public final Object target;
    public final Object sink;
    public final boolean flag;
    public final int kind;

    @Override
    public final void run() {
        boolean reservedFlag = false;
        switch (kind) {
            case 0:
                Object source = payload;
                int localMode = mode;
                DataListener listener = (DataListener) target;
                Handler handler = (Handler) sink;
                TextPool.TextPoolResult normalized = new TextPool.TextPoolResult();

                // Any mode other than 1 gives a result with both lists null, which
                // TextPoolListener stores as-is.
                if (localMode != 1) {
                    normalized.texts = null;
                    normalized.fallbackTexts = null;
                } else if (source != null) {
                    ArrayList<String> extracted = new ArrayList<>();
                    try {
                        // get throws when the key is missing, leaving both lists null; a failure
                        // after texts is set leaves only fallbackTexts null.
                        JSONObject response = (JSONObject) ((JSONObject) source).get(StringDecoder.decode("", ""));

                        JSONArray first = response.optJSONArray(StringDecoder.decode("", ""));
                        // An absent or empty array gives an empty list rather than null.
                        if (first != null && first.length() > 0) {
                            for (int i = 0; i < first.length(); i++) {
                                extracted.add(first.optString(i));
                            }
                        }
                        normalized.texts = extracted;

                        ArrayList<String> backups = new ArrayList<>();
                        JSONArray second = response.optJSONArray(StringDecoder.decode("", ""));
                        if (second != null && second.length() > 0) {
                            for (int i = 0; i < second.length(); i++) {
                                backups.add(second.optString(i));
                            }
                        }
                        normalized.fallbackTexts = backups;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // onReset is always called before onDataLoaded.
                if (listener != null) {
                    listener.onReset();
                }

                // handler is non-null here because TextPool.postResult posts only when it has one.
                Message msg = handler.obtainMessage();
                msg.what = 101;
                msg.obj = normalized;

                // With a listener the message is handed over directly and never sent; without one
                // it goes through the handler's queue with what 101.
                if (listener != null) {
                    listener.onDataLoaded(msg);
                } else {
                    handler.sendMessage(msg);
                }
                break;
            default:
                PayLiveCallback list = (PayLiveCallback) target;
                int giftType = mode;
                Object userInfo = payload;
                boolean freeFlag = flag;
                ChangePayLiveMsgContent gift = (ChangePayLiveMsgContent) sink;

                // Nothing happens once the owning fragment is no longer alive.
                if (list.owner.isFragmentAlive()) {
                    if (giftType == 1 && userInfo instanceof UserInfoRequest.UserInfo2) {
                        UserInfoRequest.UserInfo2 info = (UserInfoRequest.UserInfo2) userInfo;
                        // With no extra on the user info, the change is applied without a product
                        // and the ggkkaa toast is shown.
                        if (info.extra == null) {
                            // reservedFlag is true only when the change is not free and a jump URL
                            // exists; for example, flag false with a non-empty URL gives true.
                            if (freeFlag || TextUtils.isEmpty(gift.getJumpUrl())) {
                                reservedFlag = false;
                            } else {
                                reservedFlag = true;
                            }
                            AnchorRoomFragment.onPayLiveChanged(list.owner, null, reservedFlag, gift.getJumpUrl());
                            ToastCompat.showResToast(list.owner.getContext(), R.string.ggkkaa, Toast.LENGTH_SHORT);
                        } else if (!info.isFollowed) {
                            Product product = new Product();
                            product.id = gift.getGiftId();
                            product.slot = gift.getSourceType();
                            product.variant = gift.getFinanType();
                            product.name = gift.getGiftName();
                            product.title = gift.getGiftImg();
                            product.code = gift.getGiftGold();

                            if (!freeFlag && !TextUtils.isEmpty(gift.getJumpUrl())) {
                                reservedFlag = true;
                            } else {
                                reservedFlag = false;
                            }

                            AnchorRoomFragment.onPayLiveChanged(list.owner, product, reservedFlag, gift.getJumpUrl());
                        }
                    } else {
                        if (!freeFlag && !TextUtils.isEmpty(gift.getJumpUrl())) {
                            reservedFlag = true;
                        }

                        AnchorRoomFragment.onPayLiveChanged(list.owner, null, reservedFlag, gift.getJumpUrl());
                    }
                }
                break;
        }
    }

    public DeferredTask(Object payload, int mode, DataListener target, Handler sink, boolean flag) {
        this.kind = 0;
        this.payload = payload;
        this.mode = mode;
        this.target = target;
        this.sink = sink;
        this.flag = flag;
    }

    /**
     * Kind 1 constructor; its argument order differs from the kind 0 constructor.
     */
    public DeferredTask(PayLiveCallback target, int mode, Object payload, boolean flag, ChangePayLiveMsgContent sink) {
        this.kind = 1;
        this.target = target;
        this.mode = mode;
        this.payload = payload;
        this.flag = flag;
        this.sink = sink;
    }
}
