/*
 * Hosts a LiveRecordFragment that shows replays for the RoomInfo and live type passed in the
 * launch intent. start packs both values into the intent, and onCreate reads them through
 * readPageType. When liveType is nonzero and a RoomInfo is present, onCreate sets up the title bar
 * with a back button, a delete icon and a title, then adds the fragment with the same values as
 * arguments; otherwise the page finishes. The fragment reports back through LiveRecordListener,
 * and onCoverReady opens the player, first showing a dialog when the network state reads 0 and
 * sShowNetworkWarning is still set.
 */
package app.feed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.assets.ResourceHelper;
import app.dialog10.OptionDialog;
import app.login2.TitleBarView;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import util.strings.StringDecoder;
import listeners.DialogClickListener;
import listeners.ItemActionListener;
import live.room.GameItem;
import base.BaseActivity;
import live.room2.LiveRoomFragment;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.util.NetworkUtil;
import com.hl.user.fra.LiveRecordFragment;

/**
 * 直播回放
 */
public class LiveRecordActivity extends BaseActivity implements
    LiveRecordFragment.LiveRecordListener {

    /**
     * Static, so once the user continues from the dialog, later covers in the same process skip
     * the warning for every instance.
     */
    public static boolean sShowNetworkWarning = true;
    public TitleBarView titleBar;
    public RoomInfo recordInfo;
    public int liveType;

    public static void start(Context ctx, int liveType, RoomInfo info) {
        if (ctx == null) {
            return;
        }
        // liveType is narrowed to a byte here (200 becomes -56) but is also stored in full as an
        // int extra, which readPageType reads.
        Intent startIntent = BaseActivity.createIntentWithType(ctx, LiveRecordActivity.class,
            (byte)liveType);
        startIntent.putExtra(
                StringDecoder.decode("", ""),
                liveType);
        startIntent.putExtra(
                StringDecoder.decode("", ""),
                info);
        ctx.startActivity(startIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eeuu);
        readPageType();
        // Without both values the page finishes, though the rest of onCreate still runs.
        if (liveType != 0 && recordInfo != null) {
            titleBar = (TitleBarView) findViewById(R.id.eeffgg);
            titleBar.showBackButton();
            BitmapSafeImageView delete = new BitmapSafeImageView(this);
            delete.setImageResource(R.drawable.ccddzz);
            // The delete icon goes into the title bar's menu area, and DialogClickListener handles
            // its clicks.
            delete.setOnClickListener(new DialogClickListener(this));
            int menuMarginEnd = DisplayUtils.dpToPx(20);
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
            FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(-2, -2);
            menuParams.setMarginEnd(menuMarginEnd);
            titleBar.menuButton.addView(delete, menuParams);
            titleBar.menuButton.setVisibility(View.VISIBLE);
            titleBar.showCenterTitle();
            titleBar.setTitleText(
                ResourceHelper.getInstance().getString(R.string.ggzzdd));
            titleBar.setOnComponentClicked(
                    new ItemActionListener(this));

            LiveRecordFragment recordFragment = new LiveRecordFragment();
            Bundle params = new Bundle();
            params.putParcelable(
                    StringDecoder.decode("", ""),
                    recordInfo);
            params.putInt(
                    StringDecoder.decode("", ""),
                    liveType);
            recordFragment.setArguments(params);
            // Set as a field so the fragment's callbacks reach this activity.
            recordFragment.listener = this;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // commitAllowingStateLoss commits even after the activity state is saved, at the cost
            // of the transaction possibly not being restored.
            transaction.add(R.id.eeppnn, recordFragment).commitAllowingStateLoss();
        } else {
            finish();
        }
        String act = StringDecoder.decode("", "");
        ContentValues cv = new ContentValues();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onEnterForeground() {
        super.onEnterForeground();
    }

    @Override
    public void onListLoaded(int item_count) {

    }

    @Override
    public void onCoverReady(final GameItem item, Bitmap cover) {
        // Ignored once the activity is going away, since both the dialog and the player need a
        // live activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (sShowNetworkWarning && NetworkUtil.getNetworkState(getApplicationContext()) == 0) {
            final OptionDialog dialog = new OptionDialog(LiveRecordActivity.this);
            dialog.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These two views only dismiss the dialog; any other click dismisses it, turns
                    // the warning off for the process and starts the player.
                    if (v.getId() == R.id.jjddii || v.getId() == R.id.ccvvjj) {
                        dialog.dismiss();
                        return;
                    }

                    dialog.dismiss();
                    sShowNetworkWarning = false;

                    LiveRoomFragment.startLivePlayer(LiveRecordActivity.this, item, null, null, 2);
                }
            };
            dialog.show();
        } else {
            LiveRoomFragment.startLivePlayer(LiveRecordActivity.this, item, null, null, 2);
        }
    }

    @Override
    public void onItemBlocked(GameItem item) {

    }

    @Override
    public boolean readPageType() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves liveType 0, which makes onCreate finish the page.
            liveType = intent.getIntExtra(
                    StringDecoder.decode("", ""),
                    0);
            recordInfo = intent.getParcelableExtra(
                    StringDecoder.decode("", ""));
        }
        if (recordInfo != null
                && !TextUtils.equals(UserManager.instance.getUserId(), recordInfo.accountId)
                && recordInfo.drawCount != 0) {
            String act = StringDecoder.decode("", "");
            ContentValues cv = new ContentValues();
        }
        return super.readPageType();
    }

    // the title bar's back button: leave the page
    public void onRightAction() {
        onBackPressed();
    }
}
