package app.feed.handlers;

import android.content.Intent;
import android.view.View;

import com.highlive.live.R;

import app.feed.LevelRewardActivity;
import app.ui7.LevelDetailActivity;

/** A level page cell: opens its reward page with the cell's index, level and unlocked state that bindLevelData tags it with. */
public class OpenDetailClickListener implements View.OnClickListener {
    public final LevelDetailActivity activity;

    public OpenDetailClickListener(LevelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Object index = v.getTag(R.id.eejjmm);
        if (!(index instanceof Integer)) {
            return;
        }
        Object level = v.getTag(R.id.eejjrr);
        Object unlocked = v.getTag(R.id.eejjll);
        Intent intent = new Intent(activity, LevelRewardActivity.class);
        intent.putExtra(LevelRewardActivity.EXTRA_TYPE, (Integer) index);
        intent.putExtra(LevelRewardActivity.EXTRA_SCORE, level instanceof Long ? ((Long) level).intValue() : 0);
        intent.putExtra(LevelRewardActivity.EXTRA_IS_SELF, Boolean.TRUE.equals(unlocked));
        activity.startActivity(intent);
    }
}
