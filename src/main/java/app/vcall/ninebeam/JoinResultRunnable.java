/*
 * Runs on the main thread to apply a seat request's result to the presenter and its dialogs. It
 * first clears the presenter's in-flight flag so sendJoinRequest can send again. For a parsed
 * result with code 200 on a request sent with isRequest true, the count field picks a toast, a
 * seat busy update or a countdown dialog. Code 1008 and other codes on such a request clear the
 * host's mic-applying flag and show an error toast. Every parsed result except the count-1
 * success, which returns early, ends by putting the apply list back to state 0.
 */
package app.vcall.ninebeam;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.dialog10.DialogHelper;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.homepage.card.EmojiPreviewController;
import app.text.TextConcat;
import app.live.room.AnchorRoomFragment;
import app.ui.dialog.SafeDialog;
import net.calmetra.RoomRequest;

import com.highlive.live.R;

import java.util.List;

public class JoinResultRunnable implements Runnable {
    public final JoinResultCallback callback;
    public final Object result;

    public JoinResultRunnable(JoinResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // Done before any branch, including a result that is not a ParsedResult, because
        // sendJoinRequest drops every call while this flag is true.
        callback.presenter.requesting.compareAndSet(true, false);
        // Any other result type only gets the flag reset above and changes nothing on screen.
        if (result instanceof RoomRequest.ParsedResult) {
            RoomRequest.ParsedResult parsedResult = (RoomRequest.ParsedResult) result;
            if (parsedResult.code == 200 && callback.isHostRequest) {
                // Count 1 puts the apply list in state 1 and picks a toast by whether a call is
                // running; the return skips the reset to state 0 at the end.
                if (parsedResult.count == 1) {
                    GroupApplyDialog applyDialog = callback.presenter.applyListControl;
                    if (applyDialog != null) {
                        applyDialog.applyState = 1;
                        applyDialog.refreshView(true);
                    }
                    if (callback.presenter.isCalling()) {
                        TextHelper.showToastApp(R.string.ffiiww, AppRuntime.application, 0);
                    } else {
                        TextHelper.showToastApp(R.string.aauukk, AppRuntime.application, 0);
                    }
                    return;
                }
                // For every other count the host fragment's mic-applying flag is turned off before
                // the per-count toast or dialog.
                if (callback.presenter.host != null) {
                    ((AnchorRoomFragment) callback.presenter.host).setMicApplying(false);
                }
                if (parsedResult.count == -1000) {
                    TextHelper.showToastApp(R.string.ffiioo, AppRuntime.application, 0);
                } else if (parsedResult.count == -1001) {
                    TextHelper.showToastApp(R.string.ffiipp, AppRuntime.application, 0);
                } else if (parsedResult.count == -1002) {
                    // Count -1002 sets the requested seat's busy flag from total, where 1 means
                    // busy, but only when the index lies inside seatList and a call is running;
                    // the toast shows either way.
                    List<EmojiPreviewController> seatList = callback.presenter.seatList;
                    if (seatList != null) {
                        if (callback.seatIndex >= 0 && callback.seatIndex < seatList.size() && callback.presenter.isCalling()) {
                            callback.presenter.seatList.get(callback.seatIndex).busy = parsedResult.total == 1;
                            callback.presenter.audienceAdapter.refreshSeat(callback.seatIndex);
                        }
                    }
                    TextHelper.showToastApp(R.string.ffiiuu, AppRuntime.application, 0);
                } else if (parsedResult.count == -9000) {
                    // remaining time shown as minutes and seconds
                    int seconds = parsedResult.page;
                    NineBeamVcallPresenter presenter = callback.presenter;
                    // Example: page 125 gives minutes 2 and remainder 5, so both the minute part
                    // and the second part take their under-10 branches.
                    int minutes = seconds / 60;
                    StringBuilder builder = new StringBuilder();
                    // Minutes below 10 take the decoded prefix; larger values take the empty
                    // string.
                    if (minutes < 10) {
                        builder.append(StringDecoder.decode("", ""));
                    } else {
                        builder.append("");
                    }
                    String minuteText = builder.append(minutes).toString();
                    int remainder = seconds % 60;
                    String secondText = remainder < 10 ? UiHelper.appendWithIndex("", "", new StringBuilder(), remainder)
                            : TextHelper.appendInt("", remainder);
                    String timeText = TextConcat.concat("", "", TextHelper.newBuilder(minuteText), secondText);
                    String message = UiHelper.getInstance().getFormattedString(R.string.aaeevv, timeText);
                    // The dialog is kept in presenter.dialog and given a DialogDismissListener
                    // bound to the presenter.
                    SafeDialog safeDialog = DialogHelper.showButtonDialog(presenter.context, message, false, new DialogDismissListener(presenter));
                    presenter.dialog = safeDialog;
                    safeDialog.show();
                } else {
                    TextHelper.showToastApp(R.string.aauujj, AppRuntime.application, 0);
                }
            } else if (parsedResult.code == 1008 && callback.isHostRequest) {
                if (callback.presenter.host != null) {
                    ((AnchorRoomFragment) callback.presenter.host).setMicApplying(false);
                }
                TextHelper.showToastApp(R.string.iirrjj, AppRuntime.application, 0);
            } else if (callback.isHostRequest) {
                if (callback.presenter.host != null) {
                    ((AnchorRoomFragment) callback.presenter.host).setMicApplying(false);
                }
                TextHelper.showToastApp(R.string.eesspp, AppRuntime.application, 0);
            }
            // Reached by every parsed result except the count-1 case, so a failed or finished
            // request puts the apply list back to state 0 and redraws it.
            if (callback.presenter.applyListControl != null) {
                callback.presenter.applyListControl.applyState = 0;
                callback.presenter.applyListControl.refreshView(true);
            }
        }
    }
}
