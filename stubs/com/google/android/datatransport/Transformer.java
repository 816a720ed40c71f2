// Stand-in for Google's data transport (com.google.android.datatransport:transport-api), Transformer: turns a value into another.
package com.google.android.datatransport;

public interface Transformer<T, U> {
    U apply(T input);
}
