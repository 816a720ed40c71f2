package app.pet.ui;

import android.view.View;
import android.widget.TextView;

import app.task5.MainHandler;
import app.ui2.ActionTask;

/**
 * A panel with two texts of which one is marked at a time: switchState has the marked text's colour set
 * on the main thread (app.ui2.ActionTask, kind 1), showTexts fills the two texts.
 */
public class StatusPanel {

    /** Which of the two texts is marked. */
    public enum PresenterState {
        FIRST,
        SECOND
    }

    public final View contentView;
    public final TextView firstTextView;
    public final TextView secondTextView;

    public StatusPanel(View contentView, TextView firstTextView, TextView secondTextView) {
        this.contentView = contentView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public void switchState(PresenterState state) {
        MainHandler.post(new ActionTask(this, state, 1));
    }

    public void showTexts(String firstText, String secondText) {
        firstTextView.setText(firstText);
        secondTextView.setText(secondText);
    }
}
