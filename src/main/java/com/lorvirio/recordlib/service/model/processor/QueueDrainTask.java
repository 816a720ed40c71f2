/*
 * Drains the renderer's pending queue into its ready queue, rewriting each frame's timestamp so
 * that it counts back from the end of the media.
 */
package com.lorvirio.recordlib.service.model.processor;

import app.util4.Strings;

public class QueueDrainTask implements Runnable {

    //所在类的引用
    public final GLRenderer renderer;

    /**
     * 创建一个队列任务
     *
     * @param renderer
     */
    public QueueDrainTask(GLRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * 将待处理队列中的帧转移到就绪队列
     */
    @Override
    public void run() {
        Strings.resolve("", "");
        Strings.resolve("", "");
        renderer.pendingQueue.size();
        Strings.resolve("", "");
        Strings.resolve("", "");
        renderer.readyQueue.size();
        // Returns once the pending queue is null or empty.
        while (true) {
            // 持有对象且对列不为空
            if (renderer.pendingQueue != null && !renderer.pendingQueue.isEmpty()) {
                //当前帧
                GLRenderer.QueuedFrame currentFrame = renderer.pendingQueue.poll();
                Strings.resolve("", "");
                Strings.resolve("", "");
                //计算实际时间
                currentFrame.timestamp = ((renderer.playbackProcessor.mediaInfo.durationMs * 1000000L - currentFrame.timestamp));
                Strings.resolve("", "");
                Strings.resolve("", "");
                renderer.readyQueue.offer(currentFrame);
            } else {
                return;
            }
        }
    }
}
