/*
 * Holds one task row: a string tid that the DAO uses as primary key, plus a time and an integer
 * parameter. All fields are boxed so that NULL columns round-trip as null.
 */
package com.valnelor.db.auto_genx;

import com.valnelor.db.DBKeep;

public class TaskList extends DBKeep {
    public TaskList() {
    }

    private String tid;
    private Long time;
    private Integer param1;

    public Integer getParam1() {
        return this.param1;
    }

    public String getTid() {
        return this.tid;
    }

    public Long getTime() {
        return this.time;
    }

    public void setParam1(Integer param1) {
        this.param1 = param1;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    /**
     * Sets only the key; time and param1 stay null.
     */
    public TaskList(String tid) {
        this.tid = tid;
    }

    public TaskList(String tid, Long time, Integer param1) {
        this.tid = tid;
        this.time = time;
        this.param1 = param1;
    }

}
