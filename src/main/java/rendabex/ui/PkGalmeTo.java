/*
 * Shows a PK audience bar with avatars, a count label and two buttons that call follow or unfollow
 * on a FollowController for a room id. The controller and room id are public fields that callers
 * assign; this class never sets them. The count listener rewrites the label whenever the
 * controller reports a loaded or changed count.
 */
package rendabex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.strings.StringDecoder;
import game.pk.request.FollowController;
import app.util2.Analytics;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class PkGalmeTo extends ConstraintLayout implements View.OnClickListener {

    public LabelImageView avatarView;
    public LabelImageView rightAvatar;
    public LMTextView countText;
    public String roomId;
    public FollowController presenter;
    public ViewGroup headerContainer;
    public TextView endButton;
    public ViewGroup startButton;
    public ViewGroup footerContainer;
    public Context context;

    /**
     * Both callbacks format the label the same way, so the first load and later changes look
     * alike.
     */
    public FollowController.FollowCountListener countListener =
            new FollowController.FollowCountListener() {

                @Override
                public void onCountChanged(int count) {

                    // A count of zero gets its own decoded text, with no number.
                    if (count == 0) {
                        countText.setAppText(StringDecoder.decode("", ""));
                    } else if (count >= 10000) {
                        String prefix = StringDecoder.decode("", "");
                        countText.setAppText(prefix + count / 1000);
                    } else {
                        String prefix = StringDecoder.decode("", "");
                        countText.setAppText(prefix + count / 1000);
                    }

                }

                @Override
                public void onCountLoaded(int count) {

                    if (count == 0) {
                        countText.setAppText(StringDecoder.decode("", ""));
                    } else if (count >= 10000) {
                        String prefix = StringDecoder.decode("", "");
                        countText.setAppText(prefix + count / 1000);
                    } else {
                        String prefix = StringDecoder.decode("", "");
                        countText.setAppText(prefix + count / 1000);
                    }
                }

            };

    public PkGalmeTo(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public PkGalmeTo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Passes -1 as both the default style attribute and the style resource.
        super(context, attrs, defStyleAttr, -1);
        this.context = context;
        // Inflated straight into this layout, so the child views can be looked up below.
        LayoutInflater.from(context).inflate(R.layout.layout_pk_audience, this);
        headerContainer = findViewById(R.id.pk_audience_header);
        avatarView = findViewById(R.id.pk_audience_avatar);
        startButton = findViewById(R.id.pk_audience_start);

        rightAvatar = findViewById(R.id.pk_audience_right_avatar);

        countText = findViewById(R.id.pk_audience_count_tv);
        startButton.setOnClickListener(this);

        footerContainer = findViewById(R.id.pk_audience_footer);
        endButton = findViewById(R.id.pk_audience_end_tv);
        // The visibility of both buttons follows the presenter's state as it is when the
        // constructor runs; onClick checks the state again at click time.
        if (null != presenter && presenter.enabled) {
            endButton.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
        } else {
            endButton.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
        }
        endButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by reference, not by id.
        if (v == endButton) {
            if (null != presenter && presenter.enabled) {
                // Follows the room held in roomId and reports event 164104 only when a presenter
                // is set and enabled.
                presenter.follow(roomId);
                Analytics.report(164104);
            }
        } else if (v == startButton) {
            if (presenter.enabled) {
                // Unfollows the room and reports event 164103 when the presenter is enabled.
                presenter.unfollow(roomId);
                Analytics.report(164103);
           }
        }
    }

}
