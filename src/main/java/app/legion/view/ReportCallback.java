/*
 * Receives the outcome of a report request. Only while the report dialog is still showing, it
 * posts the handling through MainHandler as a ReportResultTask.
 */
package app.legion.view;

import app.listener2.Callback;
import app.task5.MainHandler;

import com.hl.letter.message.rong.MessageJsonUtil;

public class ReportCallback implements Callback {

    public final ReportVideoDialog dialog;
    public final int type;
    public final MessageJsonUtil.DraftInfo info;


    public ReportCallback(ReportVideoDialog dialog, int type, MessageJsonUtil.DraftInfo info) {
        this.dialog = dialog;
        this.type = type;
        this.info = info;

    }

    /**
     * Here type is the result code and shadows the field, which holds the report kind (1 agree, 2
     * refuse). The task receives both.
     */
    @Override
    public void onResult(int type, Object result) {
        if (!dialog.isShowing()) {
            return;
        }
        MainHandler.post2(new ReportResultTask(this, type, result));


    }
}
