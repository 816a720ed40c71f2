package concurrent;

/**
 * The heap that a HeapNode sits in (HeapNode.getHeap/setHeap); the node keeps its own index in it
 * (getIndex/setIndex). No caller adds, takes or reads nodes through it yet, so it declares no members.
 */
public class LiveRoomHost<T> {
}
