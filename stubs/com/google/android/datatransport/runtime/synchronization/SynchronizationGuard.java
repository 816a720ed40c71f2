// Stand-in for Google's data transport (transport-runtime), SynchronizationGuard: the critical-section type that the
// project's GuardedUploadTask implements.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
