/*
 * Holds a GroupEditActivity3 reference but ignores every result it receives.
 */
package app.handlers;

import app.invite.GroupEditActivity3;

import app.listener2.Callback;

public class EmptyCallback implements Callback {
    public final GroupEditActivity3 owner;

    public EmptyCallback(GroupEditActivity3 activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(int code, Object data) {
    }
}
