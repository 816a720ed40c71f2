/*
 * Passes a countdown timer's ticks to a TreasureBoxCountdownView as whole seconds left and, when
 * the timer finishes, reports the box as opened and moves the view on to its next box.
 */
package app.dialog4;

import app.util2.CountdownTimer;

import app.logging.FileLogger;

import util.strings.StringDecoder;

public class CountDownTickListener implements CountdownTimer.TickListener {
    public final TreasureBoxCountdownView owner;
    public final TreasureBoxInfo item;

    public CountDownTickListener(TreasureBoxCountdownView owner, TreasureBoxInfo item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, e.g. 2999 ms shows as 2 seconds.
        TreasureBoxCountdownView.showCountDown(owner,millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + owner.leaderBoardInfo + StringDecoder.decode("", "") + owner.finishListener);
        // The code passed to onBoxOpened follows leaderBoardInfo.type: 1 gives 4, 2 gives 5, 3
        // gives 2 and any other type gives 1. Without a listener or info nothing is reported, but
        // showNextBox still runs.
        if (owner.finishListener != null&&owner.leaderBoardInfo!=null) {
            if (owner.leaderBoardInfo.type == 1) {
                owner.finishListener.onBoxOpened(item,4);
            } else if (owner.leaderBoardInfo.type == 2) {
                owner.finishListener.onBoxOpened(item,5);
            } else if (owner.leaderBoardInfo.type ==3){
                owner.finishListener.onBoxOpened(item,2);
            } else{
                owner.finishListener.onBoxOpened(item,1);
            }
        }
        owner.showNextBox();
    }
}
