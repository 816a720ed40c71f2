/*
 * Runs the share bar shown on a user page. Its title comes from a formatted string that includes
 * the app label. setMySelf stores the target user and shows the follow button only when that user
 * is the signed-in user. A click on that button combines shareText and targetUserId into a URL and
 * opens it in a WebActivity. removeObservers detaches any VideoCardView children in tagContainer
 * from the stored lifecycle, then clears the container. Callers set shareText and lifecycle
 * directly, and setMySelf should run before a click so targetUserId is filled.
 */
package ui.room;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.launch.WebActivity;
import app.net3.UserManager;
import app.stats3.ReportUtils;
import app.util2.Analytics;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;

import com.highlive.live.R;

public class ShareBarLayout extends ConstraintLayout implements View.OnClickListener {
    public LabelImageView followButton;
    public TextView statusText;
    public HorizontalScrollView tagScroll;
    public LinearLayout tagContainer;

    public String targetUserId;
    public String shareText;
    public Lifecycle lifecycle;

    public ShareBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareBarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbjjee, this);
        followButton = findViewById(R.id.ffoo);
        statusText = findViewById(R.id.ffpp);
        tagScroll = findViewById(R.id.ffnn);
        tagContainer = findViewById(R.id.ffmm);

        TextView titleView = findViewById(R.id.ffrr);
        titleView.setText(ResourceHelper.getInstance().getFormattedString(R.string.kkhh, ReportUtils.getAppLabel(context)));

        followButton.setOnClickListener(this);
    }

    /**
     * Nothing is removed when lifecycle is null. Otherwise every child is removed, and only the
     * VideoCardView ones are first unregistered as observers.
     */
    public final void removeObservers() {
        if (tagContainer != null && tagContainer.getChildCount() > 0) {
            if (this.lifecycle != null) {
                for (int i = 0; i < tagContainer.getChildCount(); i++) {
                    View child = tagContainer.getChildAt(i);
                    if (child instanceof VideoCardView) {
                        lifecycle.removeObserver((VideoCardView) child);
                    }
                }
                tagContainer.removeAllViews();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Only followButton has this view registered as its click listener.
        if (v.getId() == R.id.ffoo) {
            Analytics.trackEvent(2022006);

            // The URL is built by the helpers from shareText and then targetUserId; when the
            // result is empty, no page opens.
            StringBuilder builder = new StringBuilder();
            TextHelper.appendPair(builder, shareText, "", "");
            String targetUrl = ChatHelper.appendStringsAndSuffix(builder, targetUserId, "", "");
            if (!TextUtils.isEmpty(targetUrl)) {
                WebActivity.startWithHeader(AppRuntime.getContext(), targetUrl, true);
            }
        }
    }

    public void setMySelf(String targetUserId) {
        this.targetUserId = targetUserId;
        // statusText is hidden in both branches. Event 2022005 is logged only when the bar belongs
        // to the signed-in user.
        if (UserManager.instance.getUserId().equals(targetUserId)) {
            followButton.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.GONE);
            Analytics.trackEvent(2022005);
        } else {
            followButton.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
        }
    }


}
