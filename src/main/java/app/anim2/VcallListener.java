/*
 * Contract for refreshing, hiding the host view, releasing, receiving an updated user list and
 * reporting readiness through isReady2.
 */
package app.anim2;

import java.util.ArrayList;

import eldenia.GroupAudioUser;

public interface VcallListener {
    public void onRefresh();
    public void hideHostView();
    public void release();
    public void updateUsers(ArrayList<GroupAudioUser> users);
    public boolean isReady2();
}
