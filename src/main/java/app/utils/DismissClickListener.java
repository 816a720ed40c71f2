/*
 * Click listener that dismisses the given RecommendGuideDialog on any click, whichever view was
 * clicked; the dialog stays referenced while the listener lives.
 */
package app.utils;

import android.view.View;

import app.recommend.RecommendGuideDialog;

public class DismissClickListener implements View.OnClickListener {
    public final RecommendGuideDialog sheet;

    public DismissClickListener(RecommendGuideDialog bottomSheet) {
        this.sheet = bottomSheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
