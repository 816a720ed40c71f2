/*
 * Static entry points for feed interactions: liking a feed item or a comment, following an item's
 * author, and sharing an item. Each sends a request and reports back through Callback. Both like
 * methods share the static likeInProgress flag, which is set before the request and cleared on the
 * UI thread when the response arrives, so further likes are ignored until the first one answers.
 * parseErrorCode reads a numeric code from a JSON error body for the toasts here and in
 * ToastCallback.
 */
package app.follow3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.follow.bean.CommentBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.UserInfo;

import app.dialog10.NetRequest;
import app.dialog10.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.comment.request.ActionRequest;
import app.comment.request.IdRequest;
import app.comment.request.SimpleRequest;

import app.util8.ToastCompat;
import app.listener2.Callback;
import app.common.util.StringHelper;
import app.assets.ResourceHelper;
import app.ad.model.AnalyticsReporter;
import app.logging.FileLogger;

public class FeedActions {
    /**
     * Guard shared by both like methods and CommentLikeCallback; while it is true, new like calls
     * return at once.
     */
    public static boolean likeInProgress = false;

    public static void like(Context context, DynamicBean bean, Callback callback) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;
        // The request carries the bean's current like state, and a successful response's value is
        // the new state.
        ActionRequest request = new ActionRequest(bean.getFeed_id(), bean.getIs_liked(), new Callback() {
            @Override
            public void onResult(final int type, final Object value) {
                // The bean is updated on the response thread, before the switch to the UI thread.
                // A new state of 0 lowers the like count by one, and any other value raises it.
                if (type == 1) {
                    bean.setIs_liked((Integer) value);
                    if (bean.getIs_liked() == 0) {
                        bean.setLike_count(String.valueOf(Integer.valueOf(bean.getLike_count()) - 1));
                    } else {
                        bean.setLike_count(String.valueOf(Integer.valueOf(bean.getLike_count()) + 1));
                    }
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        likeInProgress = false;
                        if (callback != null) {
                            callback.onResult(type, value);
                        }
                        // A non-success value is parsed as a JSON error body, and an empty string
                        // gives code 0. Code 40004 picks one message, 40201 another, and any other
                        // code the generic message.
                        if (type != 1) {
                            int errCode;
                            if (!TextUtils.isEmpty(value.toString())) {
                                errCode = parseErrorCode(value);
                            } else {
                                errCode = 0;
                            }
                            String msg;
                            if (errCode == 40004) {
                                msg = ResourceHelper.getInstance().getString(R.string.bbhhll);
                            } else if (errCode == 40201) {
                                msg = ResourceHelper.getInstance().getString(R.string.ccbbhh);
                            } else {
                                msg = ResourceHelper.getInstance().getString(R.string.bbooaa);
                            }
                            ToastCompat.showToast(context, msg, Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().execute(request);
    }

    /**
     * Uses the same guard as the feed like, but response handling, including clearing the guard,
     * is done by CommentLikeCallback.
     */
    public static void like(Context context, CommentBean comment, Callback callback) {
        if (likeInProgress) {
            return;
        }
        likeInProgress = true;
        IdRequest request = new IdRequest(comment.getIs_like(), comment.getComment_id(), new CommentLikeCallback(context, comment, callback));
        HttpManager.getInstance().execute(request);
    }

    public static void follow(final DynamicBean bean, int position, final Callback callback) {
        UserInfo user = bean.getUser();
        if (user == null) {
            return;
        }
        // A user whose is_follow is 0 gets followed and any other value unfollowed. The analytics
        // event is reported before the request is sent.
        final boolean shouldFollow = user.getIs_follow() == 0;
        AnalyticsReporter.reportEvent(1, position, user.getUid(), UserManager.instance.getAccount().getUid(), -1);
        NetRequest.sendSimpleRequest(user.getUid(), shouldFollow, new ResultCallback() {
            @Override
            public void onFailure(Object resultObj, boolean followed) {
                // onFailure sets the user's follow state from followed and reports type 1;
                // onSuccess reports type 2 without touching the user.
                user.setIs_follow(followed ? 1 : 0);
                callback.onResult(1, user);
            }

            @Override
            public void onSuccess(@Nullable Object resultObj, boolean followed) {
                callback.onResult(2, user);
            }
        });
    }

    public static void share(final DynamicBean bean, final Callback callback) {
        SimpleRequest request = new SimpleRequest(bean.getFeed_id(), new Callback() {
            @Override
            public void onResult(int type, Object value) {
                // Only type 1 stores the share count and notifies the callback with the count as
                // an int. A value that is not an Integer is caught and logged.
                if (type == 1) {
                    try {
                        bean.setShare_count((Integer) value);
                        if (callback != null) {
                            callback.onResult(type, ((Integer) value).intValue());
                        }
                    } catch (Exception e) {
                        FileLogger.logMessage(StringHelper.convert("", ""),
                                StringHelper.convert("", "") + e.toString());
                    }
                }
            }
        });
        HttpManager.getInstance().execute(request);
    }

    /**
     * Returns a second field's value only when one field equals 400, otherwise 0. A string that is
     * not valid JSON also gives 0, and a value that is not a String throws ClassCastException.
     */
    public static int parseErrorCode(Object value) {
        try {
            JSONObject jsonObject = new JSONObject((String) value);
            if (jsonObject.optInt(StringHelper.convert("", "")) == 400) {
                return jsonObject.optInt(StringHelper.convert("", ""));
            }
            return 0;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
