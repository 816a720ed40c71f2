// Stand-in for Google's data transport (transport-runtime), EventInternal: one event to send.
package com.google.android.datatransport.runtime;

public class EventInternal {
}
