/*
 * On click, closes the record list screen with finishWithTransition and logs an action of kind 4
 * with that screen's sourceId through RecordListActivity.saveLog.
 */
package app.live.ui5;

import android.view.View;

import app.form.RecordListActivity;

import util.strings.StringDecoder;

public class AltActionClickListener implements View.OnClickListener {
    public final RecordListActivity helpFragment;

    public AltActionClickListener(RecordListActivity helpFragment) {
        this.helpFragment = helpFragment;
    }

    @Override
    public void onClick(View v) {
        helpFragment.finishWithTransition();
        RecordListActivity.saveLog(4, helpFragment.sourceId, StringDecoder.decode("", ""), 0, 0);
    }
}
