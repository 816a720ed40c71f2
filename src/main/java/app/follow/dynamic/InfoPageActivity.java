/*
 * Shows the detail page for one feed id: onCreate binds views, aligns text by layout direction,
 * attaches an app bar offset listener, shows loading and enqueues a DetailRequest whose
 * ResponseCallback receives this activity. Clicks either close the page or hand the feed id to the
 * session's launcher.
 */
package app.follow.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;

import app.common.util.StringHelper;
import app.follow2.OffsetListener;
import app.follow2.ResponseCallback;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.util2.DialogLauncher;
import app.util2.LocaleHelper;
import app.widget5.LabelImageView;
import app.comment.request.DetailRequest;

import base.BaseActivity;

public class InfoPageActivity extends BaseActivity implements View.OnClickListener {

    public LabelImageView backButton;
    public LabelImageView actionButton;
    public AppCompatTextView titleView;
    public FrameLayout contentContainer;
    public SimpleDraweeView avatarView;
    public AppCompatTextView primaryText;
    public AppCompatTextView secondaryText;
    public AppCompatTextView tertiaryText;
    public AppCompatTextView endText;
    public FloatingActionButton shareButton;
    public AppBarLayout appBar;
    public String feedId;

    /**
     * Extra key shared by launchWithId and onCreate.
     */
    public static final String feedIdKey = StringHelper.convert("", "");
    public static void launchWithId(Context mContext, String mFeedId) {
        Intent mIntent = new Intent(mContext, InfoPageActivity.class);
        mIntent.putExtra(feedIdKey, mFeedId);
        mContext.startActivity(mIntent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dddd);


        backButton = findViewById(R.id.eennhh);
        titleView = findViewById(R.id.iissrr);
        contentContainer = findViewById(R.id.bbttpp);
        avatarView = findViewById(R.id.ddjjjj);
        actionButton = findViewById(R.id.eeooff);
        primaryText = findViewById(R.id.iizzii);
        secondaryText = findViewById(R.id.jjaazz);
        tertiaryText = findViewById(R.id.iizzll);
        endText = findViewById(R.id.iizzhh);
        shareButton = findViewById(R.id.bbllvv);
        appBar = findViewById(R.id.ggvv);

        // endText aligns to the end in both directions; only primaryText switches, to END for
        // right-to-left layouts and START otherwise.
        if(LocaleHelper.isRtlLayout()){
            endText.setGravity(Gravity.END);
            primaryText.setGravity(Gravity.END);
        }else{
            endText.setGravity(Gravity.END);
            primaryText.setGravity(Gravity.START);
        }


        appBar.addOnOffsetChangedListener(new OffsetListener(this));
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // Loading is shown before the request so ResponseCallback can replace it when the response
        // arrives.
        showLoadingSafely();
        Intent mIntent = getIntent();
        // feedId is null when the extra is absent and is passed unchanged to the request and the
        // share action.
        feedId = mIntent.getStringExtra(feedIdKey);
        HttpManager.getInstance().enqueue(new DetailRequest(feedId, new ResponseCallback(this)));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.eennhh) {
            finish();
        } else if (view.getId() == R.id.bbllvv) {
            // The session object must also implement DialogLauncher; otherwise the cast throws
            // ClassCastException.
            DialogFactoryProvider provider = SessionHolder.getInstance().session;
            ((DialogLauncher) provider).openResultActivity(this, 0, 0, feedId);
        }
    }
}
