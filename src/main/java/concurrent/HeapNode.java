/*
 * Lets an element record which heap holds it and its index there.
 */
package concurrent;

public interface HeapNode {

    LiveRoomHost<?> getHeap();

    void setHeap(LiveRoomHost<?> liveRoomHost);

    /**
     * 获取任务位置
     */

    int getIndex();

    /**
     * 设置任务位置
     */

    void setIndex(int index);

}
