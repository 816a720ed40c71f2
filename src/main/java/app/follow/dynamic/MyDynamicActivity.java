/*
 * Shows the current user's own moments in a MomentsFragment built from MY_DYNAMIC_URL with type 7,
 * placed in a container. A compose button and its hint text open a result activity through the
 * session's DialogLauncher, and a back view finishes the activity.
 */
package app.follow.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.hl.follow.fragment.MomentsFragment;
import com.hl.follow.message.DynamicConstant;

import app.util2.DialogLauncher;
import app.util2.Analytics;

import app.follow2.FollowClickListener;

import app.widget5.BitmapSafeImageView;

import app.net.json.SessionHolder;

import base.BaseActivity;

public class MyDynamicActivity extends BaseActivity implements View.OnClickListener {

    public BitmapSafeImageView commentButton;
    public TextView commentHint;

    @Override
    public void onClick(View view) {
        if (view == commentButton || view == commentHint) {
            // The button and the hint behave the same way: they track event 11208, then open the
            // result activity with type 7 and request code 513.
            Analytics.track(11208);
            DialogLauncher dialogLauncher = (DialogLauncher) SessionHolder.getInstance().session;
            dialogLauncher.openResultActivity(this, 7, 513, null);
        } else if (view.getId() == R.id.ffmmoo) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbnnqq);

        commentButton = findViewById(R.id.ffmmqq);
        commentButton.setOnClickListener(this);
        commentHint = findViewById(R.id.bbeeww);
        commentHint.setOnClickListener(this);

        View rootView = findViewById(R.id.bbeeee);
        // Taps on the root view go to FollowClickListener, which receives this activity.
        FollowClickListener followClickListener = new FollowClickListener(this);
        rootView.setOnClickListener(followClickListener);

        findViewById(R.id.ffmmoo).setOnClickListener(this);

        MomentsFragment fragment = MomentsFragment.createWithType(DynamicConstant.MY_DYNAMIC_URL.getVal(), 7);
        FragmentManager fm = getSupportFragmentManager();
        // commit schedules the add; the fragment attaches on a later pass of the main thread.
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.ffmmpp, fragment);
        transaction.commit();
    }
}
