/*
 * Holds a task-list reply that Gson fills with status, msg and a list of task entries. Callers
 * check isSuccess, which means status 200, before reading data.
 */
package com.valnelor.tasksystem.result;

import com.google.gson.Gson;

import java.util.ArrayList;

public class TaskListResult {
    private int status;
    private String msg;

    public ArrayList<Data> data;

    public String sOriginData;

    static public class Data {

        public String id;
        public int type;
        public String title;
        public String task;
        public String icon;
        public String gold;
        public String order;
        public String status;
        public String addgold;
        public String loop;
        public String pace;
        public int pacecount;
        public int loopcount;
        public String desc;
    }

    /**
     * Any exception thrown by Gson, such as one for malformed JSON, is printed and turned into
     * null, so a null check must come before isSuccess.
     */
    public static TaskListResult parse(String json) {
        try {
            Gson gson = new Gson();
            TaskListResult result = gson.fromJson(json, TaskListResult.class);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /**
     * Forces status 1 so this instance reports failure from then on.
     */
    public void setError() {
        this.status = 1;
    }
}
