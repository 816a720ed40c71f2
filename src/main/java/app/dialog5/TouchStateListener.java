/*
 * Turns touches into messages on the RecordController's handler. A press sends 256, a move sends
 * 259 when outside the icon's bounds or 260 when inside, and a release sends 258 outside or 257
 * inside. progressValue remembers the last move message, so a move message is sent only when the
 * finger crosses the boundary. Every event is consumed by returning true.
 */
package app.dialog5;

import android.view.MotionEvent;
import android.view.View;

import util.strings.StringDecoder;

public class TouchStateListener implements View.OnTouchListener {
    public final RecordController presenter;

    public TouchStateListener(RecordController presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();

        // The bounds run from 0,0 to the icon's width and height in the coordinates of the touched
        // view, which matches the icon because ViewBinder puts this listener on iconView.
        int localX = 0;
        int localY = 0;
        int width = presenter.iconView.getWidth();
        int height = presenter.iconView.getHeight();
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        /** 当手指为移动状态时，改变滑动状态 */
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                presenter.handler.sendEmptyMessage(256);
                break;
            case MotionEvent.ACTION_MOVE:
                // Edges count as inside: with width 120, x of 120 is inside and 120.5 is outside.
                if (eventX < localX || eventX > width || eventY < localY
                        || eventY > height) {
                    // Writing progressValue right after sending keeps repeated moves on the same
                    // side from flooding the handler.
                    if (presenter.progressValue != 259) {
                        presenter.handler
                                .sendEmptyMessage(259);
                        presenter.progressValue = 259;
                    }
                } else {
                    if (presenter.progressValue != 260) {
                        presenter.handler
                                .sendEmptyMessage(260);
                        presenter.progressValue = 260;
                    }
                }
                break;
            // Release uses the same bounds test but always sends, and leaves progressValue as it
            // is.
            case MotionEvent.ACTION_UP:
                if (eventX < localX || eventX > width || eventY < localY
                        || eventY > height) {
                    presenter.handler
                            .sendEmptyMessage(258);
                } else {
                    presenter.handler.sendEmptyMessage(257);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
