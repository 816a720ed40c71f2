// Stand-in for Firebase (firebase-common), LibraryVersionComponent: only the extractor type that the project implements.
package com.google.firebase.platforminfo;

public class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }
}
