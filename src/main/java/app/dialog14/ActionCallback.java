/*
 * Callback implementation whose constructor and onResult both do nothing.
 */
package app.dialog14;

import app.listener2.Callback;

public class ActionCallback implements Callback {
    public ActionCallback(RequestDialog requestDialog){

    }
    @Override
    public void onResult(int index, Object data) {

    }
}
