/*
 * Holds the reply to a task-consume request, which Gson maps onto status, msg, tid, hashcode and a
 * nested gold/task pair.
 */
package com.valnelor.tasksystem.result;

import com.google.gson.Gson;

public class TaskConsumeResult {
    public int status;

    public int hashcode;
    public String msg;
    public String tid;

    public TaskConsumeResult.Data data;

    /**
     * Status 1 makes isSuccess return false, because only 200 counts as success.
     */
    public void setError() {
        this.status = 1;
    }

    public void setHashcode(int hashcode) {
        this.hashcode = hashcode;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    /**
     * Malformed JSON prints its stack trace and returns null rather than a failed result.
     */
    public static TaskConsumeResult parse(String json) {
        try {
            Gson gson = new Gson();
            TaskConsumeResult result = gson.fromJson(json, TaskConsumeResult.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    static public class Data {
        public int gold;
        public int task;
    }
}
