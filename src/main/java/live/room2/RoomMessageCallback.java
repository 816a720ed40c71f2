/*
 * Applies a room status result to the live room fragment on that fragment's UI thread. The work is
 * dropped unless room data exists, the stream is not ready, the room is of type zero and the first
 * load is over. The payload must also be a Result2 whose source key matches the room's game key,
 * ignoring case. A success code then switches the fragment's mode. The result is logged and saved
 * in the shared retry state and, while that state is loading, forwarded to the chat fragment.
 */
package live.room2;

import com.hl.user.fra.BaseFra;

import app.listener2.Callback;
import app.util6.StringCodec;
import app.text.StringBuilders;
import app.report4.AppUtils;
import app.request.DataRequest.Result2;

public class RoomMessageCallback implements Callback {

    public final LiveRoomFragment.RetryState holder;

    public RoomMessageCallback(LiveRoomFragment.RetryState holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(final int resultCode, final Object data) {
        BaseFra fragment = holder.fragment;
        String tag = LiveRoomFragment.TAG;
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // These checks read the fragment through holder inside the posted task, so they
                // see its state when the task runs rather than when the result arrived.
                if (holder.fragment.roomData == null || holder.fragment.isStreamReady() || !holder.fragment.roomData.isTypeZero()) {
                    return;
                }

                if (holder.fragment.isFirstLoad || data == null || !(data instanceof Result2)) {
                    return;
                }

                boolean isDestroy = holder.fragment.isDestroyed;

                Result2 result2 = (Result2) data;
                if (!result2.sourceKey.equalsIgnoreCase(holder.fragment.roomData.gameKey)) {
                    return;
                }

                if (resultCode == 1 && holder.fragment.isActivityAlive() && holder.fragment.roomData != null) {
                    // A stored lastIndex overrides the type carried by the result; -1 means no
                    // override is stored.
                    if (holder.lastIndex != -1) {
                        result2.type = holder.lastIndex;
                    }
                    // Types 1 and 6 both select mode 1, types 8 and 9 select mode 8, and type 4
                    // selects mode 4; any other type keeps the current mode.
                    switch (result2.type) {
                        case 1:
                            holder.fragment.switchMode(1);
                            break;
                        case 4:
                            holder.fragment.switchMode(4);
                            break;
                        case 6:
                            holder.fragment.switchMode(1);
                            break;
                        case 8:
                        case 9:
                            holder.fragment.switchMode(8);
                            break;
                        default:
                            break;
                    }
                }
                String logTag = StringCodec.decode("", "");
                StringBuilder builder = new StringBuilder();
                builder.append(StringCodec.decode("", ""));
                StringBuilders.appendFlag(builder, holder.loading, "", "");
                builder.append(holder.fragment);
                builder.append(StringCodec.decode("", ""));
                StringBuilders.appendFlag(builder, holder.fragment.isFirstLoad, "", "");
                AppUtils.logErrorWithTag(logTag, builder.append(holder.fragment.roomData.gameKey).toString());
                // Saved even when the code is not 1, so the holder always keeps the latest code
                // and result.
                holder.retryCount = resultCode;
                holder.request = result2;
                // Forwarding also needs a non-null chat fragment. lastIndex is cleared afterwards,
                // so a stored override is applied to just one delivered result.
                if (holder.loading && holder.retryCount != -1 && holder.fragment.chatFragment != null && !holder.fragment.isFirstLoad && holder.fragment.roomData.isTypeZero()) {
                    if (holder.lastIndex != -1) {
                        result2.type = holder.lastIndex;
                    }
                    if (holder.fragment.chatFragment != null) {
                        holder.fragment.chatFragment.onRoomStatusUpdate(resultCode, result2);
                        holder.fragment.chatFragment.applyStatusExtra(result2.extra, 1L);
                    }
                    holder.lastIndex = -1;
                }
            }
        });
    }

}
