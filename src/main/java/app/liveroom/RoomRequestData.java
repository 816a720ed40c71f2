/*
 * Bundles the arguments for a confirm-dialog callback on RecordListActivity: the target message,
 * the request type, the roomId, an extra string and the Dialog itself. All are fixed at
 * construction and exposed as public final fields.
 */
package app.liveroom;

import android.app.Dialog;

import chat2.ChatMessage;
import wi.ExchangeConfirmDialog;
import app.exchange.RecordListActivity;

public class RoomRequestData implements ExchangeConfirmDialog.ConfirmCallback {
    public final RecordListActivity room;
    public final ChatMessage message;
    public final int requestType;
    public final String roomId;
    public final String extra;
    public final Dialog dialog;

    public RoomRequestData(RecordListActivity room, ChatMessage message, int requestType, String roomId, String extra, Dialog dialog) {
        this.room = room;
        this.message = message;
        this.requestType = requestType;
        this.roomId = roomId;
        this.extra = extra;
        this.dialog = dialog;
    }
}
