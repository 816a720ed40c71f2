// Stand-in for Google's data transport (transport-runtime), TransportContext: the back end an event goes to.
package com.google.android.datatransport.runtime;

public class TransportContext {
}
