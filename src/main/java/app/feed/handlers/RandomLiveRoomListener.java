package app.feed.handlers;

import android.view.View;

import com.hl.homepage.presenter.HomePageDataMgr;

import java.util.ArrayList;
import java.util.Random;

import app.ui7.LevelDetailActivity;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import util.strings.StringDecoder;

/** The level page's "enter live room" button: opens a random live room from the home list, as LevelRewardActivity's button does. */
public class RandomLiveRoomListener implements View.OnClickListener {
    public final LevelDetailActivity activity;

    public RandomLiveRoomListener(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int vcallCount = HomePageDataMgr.Holder.INSTANCE.getItemCount(StringDecoder.decode("", ""));
        if (vcallCount > 0) {
            ArrayList<GameItem> calls = new ArrayList<GameItem>();
            for (int i = 0; i < vcallCount; i++) {
                GameItem item = HomePageDataMgr.Holder.INSTANCE.getItem(HomePageDataMgr.DataType.LIVE_ROOM,
                        StringDecoder.decode("", ""), i);
                if (item != null && item.kind == 0) {
                    calls.add(item);
                }
            }
            if (calls.size() > 0) {
                GameItem item = calls.get(new Random(System.currentTimeMillis()).nextInt(calls.size()));
                if (item != null) {
                    LiveRoomFragment.startLivePlayer(activity, item, null, null, 38);
                }
                return;
            }
        }
        LiveRoomActivity.launchWithPaths(activity, null, 11);
    }
}
