package collections;

public interface KeyedCodec<T, K> {
}
