/*
 * Hides the tag group. When a label is selected, it also reports analytics event 5002 and fills
 * the title with a random word from that label; with no label, only the hide happens.
 */
package app.live.callback;

import android.view.View;

import app.live.ui3.LivePrepareFragment;
import app.util2.Analytics;

import java.util.Random;

public class RandomTextClickListener implements View.OnClickListener {
    public final LivePrepareFragment fragment;
    public RandomTextClickListener(LivePrepareFragment f){this.fragment=f;}

    @Override
    public void onClick(View v) {
        LivePrepareFragment f=fragment;
        f.hideTagGroup();
        if (f.selectedLabel != null) {
            Analytics.reportEvent(5002);
            Random r=new Random();
            // nextInt throws if the selected label has no words.
            f.titleEdit.setText(f.selectedLabel.words.get(r.nextInt(f.selectedLabel.words.size())));
        }
    }
}
