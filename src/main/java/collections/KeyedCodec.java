package collections;

public interface KeyedCodec<T, K> {
    /** A list page has loaded (the presenter's view hook; ConversationFragment binds it). */
    void onLoadResult(int type, Object result);
}
