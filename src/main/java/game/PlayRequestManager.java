/*
 * Coordinates play requests between a host room and its chat panel. Each entry point gets the
 * panel from the listener and reports an error to the room when no panel is available. When the
 * panel's chat messages contain one matching the type and key, the request is stored as the
 * panel's pending item. A notification keyed by the same string may then be sent through the room;
 * when nothing matches, the room is told of the failure. findRequest searches a separate local
 * list.
 */
package game;

import android.text.TextUtils;

import app.chat.model.ChatMessage;
import app.chat.send.ErrorHandler;

import com.valnelor.video.chat.presenter.act.ActPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.live.room.PanelProvider;

import app.net.json.Settings2;

public class PlayRequestManager {

    /**
     * Declared as PlayRequestHost, but every use casts it to PanelProvider, so a non-null value of
     * any other type throws ClassCastException.
     */
    public PlayRequestHost listener;

    /**
     * findRequest searches these items in list order, and the first match wins.
     */
    public List<MessageItem> pendingRequests = new ArrayList<>();

    public void sendRequest(int type, String data, String failure, HashMap<Integer, JSONObject> payload) {
        ErrorHandler holder = listener == null ? null : ((PanelProvider) listener).getPanel();
        if (holder == null) {
            if (listener != null) {
                ((PanelProvider) listener).room.notifyFailure(type, failure, payload);
            }
            return;
        }
        // A false result from applyState ends the request silently, with no failure reported. The
        // other two entry points ignore this result.
        if (listener != null && !((PanelProvider) listener).applyState(true)) {
            return;
        }

        // A match compares data with each chat message's url and type with its subType.
        if (hasPendingRequest(type, data)) {
            // store the pending request
            MessageItem item = new MessageItem();
            holder.pendingItem = item;
            item.type = type;
            item.key = data;
            if (listener != null) {
                // Only types 1, 4 and 6 stop the presenter before the notification; other matched
                // types skip this step.
                if (type == 1
                    || type == 4
                    || type == 6) {
                    // stop the activity presenter
                    ActPresenter presenter = ((PanelProvider) listener).room.actPresenter;
                    if (presenter != null) {
                        presenter.onStop();
                    }
                }

                // The notification uses subtype 2 and interaction 2, is keyed by the matched
                // string, and goes to sendGift with a null first argument.
                Settings2.Builder b = new Settings2.Builder();
                b.subtype = 2;
                b.interaction = 2;
                b.setKey(data);
                Settings2 notify = new Settings2(b);

                ((PanelProvider) listener).room.sendGift(null, notify);
            }
        } else {
            // no matching request
            if (listener != null) {
                ((PanelProvider) listener).room.notifyFailure(type, failure, payload);
            }
        }
    }

    /**
     * Checks whether the panel's messages contain one with the given type and key.
     */
    public final boolean hasPendingRequest(int invit, String url) {
        // Having no panel means no match. A null or empty message list also returns false, and
        // null entries are skipped.
        ErrorHandler holder = listener == null ? null : ((PanelProvider) listener).getPanel();
        if (holder == null) {
            return false;
        }

        List<ChatMessage> messages = holder.chatMessages;
        if (messages != null && !messages.isEmpty()) {
            for (ChatMessage message : messages) {
                // TextUtils.equals is null-safe, so a null url matches a message whose url is also
                // null.
                if (message != null && TextUtils.equals(message.url, url) && message.subType == invit) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds a pending item by type, and also by key unless only the type is checked.
     */
    public MessageItem findRequest(int type, String urlKey, boolean checkTypeOnly) {
        if (pendingRequests.isEmpty()) {
            return null;
        }
        for (MessageItem item : pendingRequests) {
            // With checkTypeOnly true the key is ignored. For example, if items of type 4 have
            // keys a then b, a search for type 4 returns the a item. With checkTypeOnly false,
            // both type and key must match.
            if (checkTypeOnly && item.type == type) {
                return item;
            }
            if (!checkTypeOnly && TextUtils.equals(item.key, urlKey) &&
                item.type == type) {
                return item;
            }
        }
        return null;
    }

    public void retryRequest(int type, String url, String failure) {
        ErrorHandler holder = listener == null ? null : ((PanelProvider) listener).getPanel();
        if (holder == null) {
            if (listener != null) {
                ((PanelProvider) listener).room.notifyError(type, url);
            }
            return;
        }

        // The match is computed before the room's state is checked, so both branches below use the
        // same result.
        boolean ctm = hasPendingRequest(type, url);
        // When the room is inactive, the notification is sent even if no message matched; only
        // storing the pending item depends on the match.
        if (listener == null || !((PanelProvider) listener).room.isActive()) {
            if (listener != null) {
                ((PanelProvider) listener).applyState(true);
            }
            if (ctm) {
                // store the pending request
                MessageItem item = new MessageItem();
                holder.pendingItem = item;
                item.type = type;
                item.key = url;
            }

            if (listener != null) {
                Settings2.Builder b = new Settings2.Builder();
                b.subtype = 2;
                b.interaction = 2;
                b.setKey(url);
                Settings2 notify = new Settings2(b);

                ((PanelProvider) listener).room.sendGift(null, notify);
            }
        } else {
            // When the room is active, an unmatched request does nothing. A matched one sends a
            // panel message carrying the failure text instead of a notification.
            if (ctm) {
                MessageItem item = new MessageItem();
                holder.pendingItem = item;
                item.type = type;
                item.key = url;
                holder.sendMessage(false, failure, null, null);
            }
        }

    }

    /**
     * Works like sendRequest, except that the applyState result is ignored and failures go to
     * notifyError with the key instead of notifyFailure with the payload.
     */
    public void cancelRequest(int type, String url) {
        ErrorHandler holder = listener == null ? null : ((PanelProvider) listener).getPanel();
        if (holder == null) {
            if (listener != null) {
                ((PanelProvider) listener).room.notifyError(type, url);
            }
            return;
        }
        if (listener != null) {
            ((PanelProvider) listener).applyState(true);
        }
        if (hasPendingRequest(type, url)) {
            // store the pending request
            MessageItem item = new MessageItem();
            holder.pendingItem = item;
            item.type = type;
            item.key = url;
            if (listener != null) {
                if (type == 1
                    || type == 4
                    || type == 6) {
                    // stop the activity presenter
                    ActPresenter presenter = ((PanelProvider) listener).room.actPresenter;
                    if (presenter != null) {
                        presenter.onStop();
                    }
                }

                Settings2.Builder b = new Settings2.Builder();
                b.subtype = 2;
                b.interaction = 2;
                b.setKey(url);
                Settings2 notify = new Settings2(b);

                ((PanelProvider) listener).room.sendGift(null, notify);
            }
        } else {
            // no matching request
            if (listener != null) {
                ((PanelProvider) listener).room.notifyError(type, url);
            }
        }
    }

    /**
     * Empty marker type used only as the declared type of the listener field.
     */
    public interface PlayRequestHost {
    }
}
