package app.request;

import app.listener2.Callback;

/**
 * The result callback of a request (a code and the parsed result), under the name the live room's
 * contribution request uses.
 */
public interface RequestCallback extends Callback {
}
