/*
 * Handles the result of following recommended anchors by posting to the main thread, where the
 * loading indicator is dismissed first. On code 1 it builds, for every anchor in the activity's
 * list, a RoomEnterRequest and a UserInfo from the anchor's fields and hands a PureMsg combining
 * them to the shared ControllerView, then closes the screen with RESULT_OK. Any other code leaves
 * the screen open, makes the follow-all view clickable again and shows an error toast. The anchor
 * list, source and timestamp are all read from the activity when the runnable runs.
 */
package app.handlers;

import app.invite.RecommendAnchorsActivity;
import app.net3.UserManager;
import app.request2.RoomEnterRequest;
import app.task5.MainHandler;

import com.highlive.live.R;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.view.BO.RecommendAnchorsBean;

import app.assets.ResourceHelper;
import app.chat6.ControllerView;
import app.chat6.StateHolder;
import app.util8.ToastCompat;

import java.util.Objects;

import app.listener2.Callback;

public class RecommendAnchorsCallback implements Callback {
    public final RecommendAnchorsActivity owner;

    public RecommendAnchorsCallback(RecommendAnchorsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(final int resultCode, final Object resultData) {
        MainHandler.post2(new Runnable() {
            public void run() {
                // Dismissed for both outcomes, before either branch runs.
                owner.dismissLoading();

                if (resultCode == 1) {
                    // Success - process all anchors
                    for (RecommendAnchorsBean anchor : owner.anchors) {
                        // The current user id is read again for each anchor.
                        String userId = UserManager.instance.getUserId();
                        Objects.requireNonNull(owner);
                        RoomEnterRequest request = new RoomEnterRequest(
                                userId,
                                anchor.recommendReason,
                                owner.source,
                                1);

                        // Set timing information
                        long startTime = owner.anchorsTimestamp;
                        // A stored timestamp of 0 falls back to the clock; with a non-zero
                        // timestamp, startTime and deadline below get the same value, but with 0
                        // each reads the clock separately and can differ by a few milliseconds.
                        request.startTime = (startTime != 0) ? startTime : System.currentTimeMillis();

                        startTime = owner.anchorsTimestamp;
                        request.deadline = (startTime != 0) ? startTime : System.currentTimeMillis();

                        String token = request.token;
                        Objects.requireNonNull(owner);
                        UserInfo userInfo = new UserInfo();
                        // The anchor's recommendReason is used as the user id, matching the second
                        // argument given to the request above.
                        userInfo.userId = anchor.recommendReason;
                        userInfo.liveTitle = anchor.liveTitle;
                        userInfo.anchorId = anchor.anchorId;
                        userInfo.rank = anchor.rank;
                        userInfo.token = token;
                        userInfo.statusCode = 50001;
                        // lastActiveTime mirrors the request deadline.
                        userInfo.lastActiveTime = request.deadline;

                        // resultCode is always 1 on this path, since the loop runs only in the
                        // success branch.
                        PureMsg pureMsg = new PureMsg(request, userInfo,
                                resultCode, request.startTime);
                        ControllerView controller = (ControllerView) StateHolder.getInstance().value;
                        controller.showPureMessage(pureMsg);
                    }

                    // -1 is Activity.RESULT_OK, which the caller receives after finish.
                    owner.setResult(-1);
                    owner.finish();

                } else {
                    // setClickable(true) makes the follow-all view respond to taps again.
                    owner.followAllView.setClickable(true);
                    String message = ResourceHelper.getInstance().getString(R.string.iijjoo);
                    ToastCompat.showToast(owner, message, 0);
                }
            }
        });
    }
}
