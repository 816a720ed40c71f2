/*
 * Moves the LabelImageView's label offset on by 10 each run, redraws the view, and reposts itself
 * on the view's handler after 3 ms until the offset reaches the view height. Starting from 0 with
 * a height of 100, it runs ten times and stops at 100.
 */
package app.widget5;

/**
 * 逐步进行滚动
 */
public class ScrollStepRunnable implements Runnable {
    public final LabelImageView view;

    public ScrollStepRunnable(LabelImageView labelImageView) {
        this.view=labelImageView;
    }

    @Override
    public void run() {
        view.labelOffset=view.labelOffset+10;
        view.invalidate();
        if(view.labelOffset<view.getHeight()){
            view.handler.postDelayed(this,3);
        }
    }
}
