/*
 * Routes Callback results to a RequestPresenter on that presenter's own Handler. A type 1 result
 * is treated as a ViewerList and delivered with the stored code through DeliverResultTask, while
 * any other type posts PresenterFinishTask. target must really be a RequestPresenter, or the cast
 * throws ClassCastException.
 */
package app.callback7;

import android.os.Handler;

import app.listener2.Callback;
import app.request9.DeliverResultTask;
import app.request9.Presenter;
import app.request9.PresenterFinishTask;
import app.request9.RequestPresenter;
import app.stats2.StatsManager;
import live.viewer2.ViewerList;

import java.util.Objects;

public class MessageDispatcher implements Callback {
    public final Presenter target;
    public final int code;

    public MessageDispatcher(StatsManager statsManager, Presenter target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onResult(int type, Object result) {
        // Type 1 is the only result that carries data, and result must then be a ViewerList or the
        // cast fails.
        if (type == 1) {
            Presenter target1 = this.target;
            ViewerList viewerList = (ViewerList) result;

            RequestPresenter target = (RequestPresenter) target1;
            Objects.requireNonNull(target);
            Handler handler = target.handler;
            // With no handler the result is dropped without error, and the other branch does the
            // same.
            if (handler != null) {
                handler.post(new DeliverResultTask(target, code, viewerList));
            }
        } else {
            Presenter target1 = this.target;
            RequestPresenter target = (RequestPresenter) target1;
            Handler handler = target.handler;
            if (handler != null) {
                handler.post(new PresenterFinishTask(target));
            }
        }
    }
}
