package app.util2;

import androidx.collection.ArrayMap;

/** A small map kept in two arrays (the collection library's ArrayMap), for few entries. */
public class ListenerMap<K, V> extends ArrayMap<K, V> {
}
