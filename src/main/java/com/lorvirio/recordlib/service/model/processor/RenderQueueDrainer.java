/*
 * Runnable that empties the renderer's three task queues in a fixed order (pending, then deferred,
 * then priority), polling each task and running it through GLRenderer.executeTask.
 */
package com.lorvirio.recordlib.service.model.processor;

public class RenderQueueDrainer
        implements Runnable {
    public final GLRenderer renderer;

    public RenderQueueDrainer(GLRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Each queue is checked for null first; a task added to an earlier queue after it has
        // drained waits for the next run.
        while ((this.renderer.pendingTasks != null) && (!this.renderer.pendingTasks.isEmpty())) {
            GLRenderer.executeTask(this.renderer, this.renderer.pendingTasks.poll());
        }
        while ((this.renderer.deferredTasks != null) && (!this.renderer.deferredTasks.isEmpty())) {
            GLRenderer.executeTask(this.renderer, this.renderer.deferredTasks.poll());
        }
        while ((this.renderer.priorityTasks != null) && (!this.renderer.priorityTasks.isEmpty())) {
            GLRenderer.executeTask(this.renderer, this.renderer.priorityTasks.poll());
        }
    }
}
