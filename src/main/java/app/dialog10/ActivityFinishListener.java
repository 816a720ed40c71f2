/*
 * Click listener that launches LevelDetailActivity from the stored activity. Kind 1 and every
 * other kind reach the same launch call, so kind does not change the result.
 */
package app.dialog10;

import android.app.Activity;
import android.view.View;

import app.ui7.LevelDetailActivity;

/**
 * Click listener that opens the level-detail page for either kind.
 */
public class ActivityFinishListener implements View.OnClickListener {
	public final int kind;
	public final Activity activity;

	public ActivityFinishListener(int kind, Activity activity) {
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (kind == 1) {
			LevelDetailActivity.launch(activity);
		} else {
			LevelDetailActivity.launch(activity);
		}
	}
}
