/*
 * Bridges recorder events for one generate task onto that task's state and main-thread handler. An
 * error is stored in the task's TaskError, the state is set to 0, and the error is posted as
 * message 2 or 3, which the handler turns into task removal and a listener error. A finished
 * recording sets state 3, posts message 4 and, when finishing was already requested, goes straight
 * on to handleReady.
 */
package com.hl.shortvideo;

import android.os.Message;

import app.report4.AppUtils;
import app.player.Recorder;
import app.AppRuntime;
import util.strings.StringDecoder;

public class RecorderCallback implements Recorder.RecorderListener {

    public final ShortVideoGenerateManager.GenerateTask task;

    public RecorderCallback(ShortVideoGenerateManager.GenerateTask task) {
        this.task = task;
    }

    @Override
    public void onError(Recorder.RecorderError error, String errorDetail) {
        if (task.error == null) {
            task.error = new ShortVideoGenerateManager.TaskError();
        }
        // The code is the enum ordinal, so reordering the RecorderError constants changes the
        // codes that listeners see.
        task.error.code = error.ordinal();
        task.error.message = errorDetail;
        // State 0 is what attachCallback checks to replay this error to a listener attached later.
        task.setState(0);
        task.setError(task.error);
        if (task.handler != null) {
            Message msg = Message.obtain();
            msg.what = 2;
            // msg.obj is the same TaskError instance as task.error, not a separate copy.
            msg.obj = task.error;
            task.handler.sendMessage(msg);
        }
        AppRuntime.logFormatted(202, 0, StringDecoder.decode("", "") + error.name() + StringDecoder.decode("", "") + errorDetail);
    }

    @Override
    public void onProgress(int current) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),StringDecoder.decode("", "") + current);
    }

    @Override
    public void onStarted() {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),StringDecoder.decode("", ""));
    }

    @Override
    public void onStopped() {
    }

    @Override
    public void onFinished() {
        // Holding the task lock keeps the state change and the finishRequested check together
        // against the task's synchronized methods; handleReady takes the same lock again, which
        // Java monitors allow.
        synchronized (task) {
            task.setState(3);
            if (task.handler != null) {
                task.handler.sendEmptyMessage(4);
            }


            if (task.finishRequested) {
                ShortVideoGenerateManager.GenerateTask.handleReady(task);
            }
        }
    }

    @Override
    public void onStateChanged(int cameraState) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),StringDecoder.decode("", "")+cameraState);
    }

    @Override
    public void onRecordError(Recorder.RecorderError reason, String exceptionMessage) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),StringDecoder.decode("", "")+exceptionMessage);
        if (task.error == null) {
            task.error = new ShortVideoGenerateManager.TaskError();
        }
        task.error.code = reason.ordinal();
        task.error.message = exceptionMessage;
        task.setState(0);
        task.setError(task.error);
        if (task.handler != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = task.error;
            task.handler.sendMessage(msg);
        }
        AppRuntime.logFormatted(201, 0, StringDecoder.decode("", "") + reason.name() + StringDecoder.decode("", "") + exceptionMessage);
    }
}
