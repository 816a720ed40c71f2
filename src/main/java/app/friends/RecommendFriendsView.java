/*
 * Loads pages of recommended friends from RecommendRepository and records which page to request
 * next. The received result is copied into friendsData on the main thread. A button in the layout
 * opens the scan activity and then tells an OnGoOutListener. The page counter is only kept correct
 * if each response is handled before the next request is sent.
 */
package app.friends;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.listener2.Callback;
import app.recommend2.RecommendRepository;
import app.task5.MainHandler;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import recommend.model.RecFriendsResult;

/**
 * <pre>
 *     desc  : 推荐好友的界面
 * </pre>
 */
public class RecommendFriendsView extends LinearLayout implements View.OnClickListener {

    public int pageNumber = 1;
    public RecFriendsResult friendsData = new RecFriendsResult();
    public Context context;
    public static final int initialCount;
    public LinearLayout goOutButton;
    public OnGoOutListener goOutListener = null;

    static {
        initialCount = 0;
    }

    public interface OnGoOutListener {
        void onGoOut(int goTo);
    }

    public RecommendFriendsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendFriendsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.bbbbcc, this);
        goOutButton = findViewById(R.id.eeddrr);
        // The eeddrr button is shown and made clickable only when CommonsSDK.A() returns false.
        // Otherwise it keeps its visibility from the layout and has no click listener.
        if (!CommonsSDK.A()) {
            goOutButton.setVisibility(View.VISIBLE);
            goOutButton.setOnClickListener(this);
        }
    }

    /**
     * Sends the current pageNumber along with 30. A response is used only when code is 1 and the
     * result is a RecFriendsResult; any other response is ignored.
     */
    public void getRecommendFriends() {
        RecommendRepository.Holder.INSTANCE.loadRecFriends(StringDecoder.decode("", ""),
                30, pageNumber, true, new Callback() {
                    @Override
                    public void onResult(int code, Object result) {
                        if (code == 1) {
                            if (result != null && result instanceof RecFriendsResult) {
                                final RecFriendsResult friends = (RecFriendsResult) result;
                                // If status or token is empty, pageNumber is taken from the
                                // server's page string. Integer.parseInt throws if that string is
                                // null or not numeric. Otherwise the page advances by one:
                                // pageNumber 1 becomes 2, and friendsData.page later reads "2".
                                if (TextUtils.isEmpty(friends.status) || TextUtils.isEmpty(friends.token)) {
                                    pageNumber = Integer.parseInt(friends.page);
                                } else {
                                    // The comparison result is not used
                                    friends.status.equals(StringDecoder.decode("", ""));
                                    ++pageNumber;
                                }
                                // friendsData is written only on the main thread, but pageNumber
                                // is updated right here in the callback. The page string is built
                                // from pageNumber as it stands when the runnable runs, not when
                                // the response arrived.
                                MainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        friendsData.extra = friends.extra;
                                        friendsData.items = friends.items;
                                        friendsData.page = TextHelper.appendIntAndString(new StringBuilder(), pageNumber, "");
                                    }
                                });

                            }

                        }

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the eeddrr button is handled. The scan activity is started before the listener is
        // told, and the listener receives 0.
        if (v.getId() == R.id.eeddrr) {
            AppRuntime.tracker.startScanActivity(context);
            if (goOutListener != null) {
                goOutListener.onGoOut(0);
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the notification in onClick.
     */
    public void setGoOutLitener(OnGoOutListener listener) {
        this.goOutListener = listener;
    }

}
