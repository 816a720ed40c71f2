/*
 * Handles a task failure by logging the failure code and dropping the task from its manager, which
 * also stops the task's recording through removeTask.
 */
package com.hl.shortvideo;

import app.report4.AppUtils;
import util.strings.StringDecoder;

public class ManagerTaskCallback implements ShortVideoGenerateManager.TaskCallback {
    public final ShortVideoGenerateManager manager;
    public ManagerTaskCallback(ShortVideoGenerateManager manager){
        this.manager = manager;
    }
    public void onTaskFailed(ShortVideoGenerateManager.GenerateTask task,int code){
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""),StringDecoder.decode("", "")+code);
        manager.removeTask(task);
    }

}
