/*
 * Handles the result of an action on a nearby user shown in NearByUserListAdapter. Only code 1 is
 * acted on, and the work is posted to the main handler. An Integer result is an error code that
 * may show one of two toasts. A HashMap result marks the user's row with status 1, reports a
 * click, sets the user's signature from the map, and shows a message built from a RoomEnterRequest
 * through the current ControllerView. onJsonResult forwards code 5, which onResult ignores.
 */
package app.feed.handlers;

import com.highlive.live.R;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.user.adapter.NearByUserListAdapter;
import com.hl.user.adapter.ResultCallback;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import app.AppRuntime;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.listener2.JsonCallback;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;
import app.task5.MainHandler;
import app.ui7.NearbyUserInfos;
import app.util2.Analytics;
import app.util2.ClickReporter;
import app.util2.DialogLauncher;
import app.util8.ThreadHandlers;
import app.util8.ToastCompat;

public class NearbyUserCallback implements JsonCallback {
    public final UserInfo user;

    public final PresenterHolder adapterOwner;

    public NearbyUserCallback(PresenterHolder presenterHolder, UserInfo user) {
        this.adapterOwner = presenterHolder;
        this.user = user;
    }

    @Override
    public void onResult(final int code, final Object object) {
        // Any other code does nothing, including the 5 sent by onJsonResult.
        if (code == 1) {
            MainHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (object instanceof Integer) {
                        PresenterHolder.PresenterCallback cb = NearbyUserCallback.this.adapterOwner.callback;
                        if (cb != null) {
                            Objects.requireNonNull(cb);
                        }

                        int code = (Integer) object;
                        // 40202 and 40203 each have their own string resource; any other code
                        // shows no toast.
                        if (code == 40202) {
                            ToastCompat.showResToast(AppRuntime.getContext(), R.string.ddkkww, 0);
                        } else if (code == 40203) {
                            ToastCompat.showResToast(AppRuntime.getContext(), R.string.ddkkxx, 0);
                        }
                    } else if (object instanceof HashMap) {
                        NearbyUserCallback myCb = NearbyUserCallback.this;
                        // A null user skips the whole branch, including the row update and the
                        // message.
                        if (myCb.user != null) {
                            PresenterHolder.PresenterCallback presenter = NearbyUserCallback.this.adapterOwner.callback;
                            if (presenter != null) {
                                // The presenter callback must be a ResultCallback, since its
                                // listener's view holder is read through this cast.
                                ResultCallback callback =
                                        (ResultCallback) presenter;
                                NearByUserListAdapter.ViewHolder holder = callback.listener.viewHolder;
                                // The row is touched only while its holder is still bound to an
                                // adapter and has an item.
                                if (holder.getAdapter() != null && holder.item != null) {
                                    Analytics analytics = new Analytics();
                                    NearbyUserInfos.UserItem item = callback.listener.viewHolder.item;
                                    String str = item.reportKey;
                                    String str2 = item.reportValue;
                                    // The click report goes through the secondary thread handler,
                                    // carrying the item's report key and value.
                                    ThreadHandlers.postSecondary(new ClickReporter(analytics, 1, str, str2));
                                    NearByUserListAdapter.ViewHolder viewHolder = callback.listener.viewHolder;
                                    // Status 1 is set on the item before the bounds check, so it
                                    // stays set even when the row is not redrawn.
                                    viewHolder.item.statusType = 1;
                                    // The position is checked against the current item count so
                                    // that no change is signalled for a row that no longer exists.
                                    // For example, position 5 with 5 items is skipped.
                                    if (viewHolder.position < viewHolder.getAdapter().getItemCount()) {
                                        viewHolder = callback.listener.viewHolder;
                                        viewHolder.getAdapter().notifyItemChanged(viewHolder.position);
                                    }
                                }
                            }
                            HashMap map = (HashMap) object;
                            UserInfo target = NearbyUserCallback.this.user;
                            // The map is keyed by user id, so a missing id leaves the signature
                            // null.
                            target.signature = (String) map.get(target.userId);
                            DialogFactoryProvider provider = SessionHolder.getInstance().session;
                            UserInfo sendTo = NearbyUserCallback.this.user;
                            Objects.requireNonNull((DialogLauncher) provider);
                            RoomEnterRequest entity = new RoomEnterRequest(UserManager.instance.getUserId(), sendTo.userId, sendTo.signature, 1, "", 1, 1);
                            // Both times are set to now, and startTime11 also becomes the time
                            // given to the PureMsg.
                            entity.deadline = System.currentTimeMillis();
                            entity.startTime11 = System.currentTimeMillis();

                            ((ControllerView) StateHolder.getInstance().value).showPureMessage(new PureMsg(entity, sendTo, 262, entity.startTime11));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onJsonResult(JSONObject json) {
        onResult(5, null);
    }
}
