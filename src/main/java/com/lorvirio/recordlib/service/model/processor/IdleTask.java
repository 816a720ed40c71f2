/*
 * A Runnable whose run does nothing, for places that need a task but no work.
 */
package com.lorvirio.recordlib.service.model.processor;

public class IdleTask implements Runnable {
    public IdleTask() {
    }

    @Override
    public void run() {
    }
}
