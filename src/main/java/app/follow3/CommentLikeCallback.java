/*
 * Handles the server response to a comment like toggle on the UI thread. A type 1 result stores
 * the new like state, moves the comment's like count by one and forwards the result. A type 10
 * result maps an error code to a toast. For every type the shared FeedActions.likeInProgress flag
 * is cleared first, which lets FeedActions start another like request.
 */
package app.follow3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.highlive.live.R;
import com.hl.follow.bean.CommentBean;

import app.comment.request.IdRequest;
import app.listener2.Callback;
import app.util.MessageUtils;
import app.assets.ResourceHelper;

public class CommentLikeCallback implements Callback {
    public final CommentBean comment;
    public final Context context;
    public final Callback callback;

    public CommentLikeCallback(Context context, CommentBean comment, Callback callback) {
        this.context = context;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void onResult(final int type, final Object value) {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FeedActions.likeInProgress = false;
                switch (type) {
                    case 1:
                        comment.setIs_like((Integer) value);
                        // value is the new like state: 0 means unliked and lowers the count, and
                        // any other value raises it. For example, count "12" with value 1 becomes
                        // "13". The count string must parse as an int.
                        if (((Integer) value).intValue() == 0) {
                            comment.setLike_count(String.valueOf(Integer.valueOf(comment.getLike_count()) - 1));
                        } else {
                            comment.setLike_count(String.valueOf(Integer.valueOf(comment.getLike_count()) + 1));
                        }
                        callback.onResult(type, value);
                        break;
                    case 10:
                        // Errors arrive as IdRequest.ErrorInfo. Code 40002 shows the server's
                        // message only when it is non-empty, and other unlisted codes show
                        // nothing. The wrapped callback is not called for errors.
                        IdRequest.ErrorInfo info = (IdRequest.ErrorInfo) value;
                        int code = info.code;
                        String message = info.message;
                        if (code == 40201) {
                            MessageUtils.showToast(ResourceHelper.getInstance().getString(R.string.ccbbhh));
                        } else if (code == 40004) {
                            MessageUtils.showToast(ResourceHelper.getInstance().getString(R.string.bbhhll));
                        } else if (code == 40002 && !TextUtils.isEmpty(message)) {
                            MessageUtils.showToast(message);
                        }
                        break;
                }
            }
        });
    }
}
