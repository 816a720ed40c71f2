/*
 * Declares a set of VCallUser entries that can be checked for membership, listed, removed from,
 * emptied, and switched on or off through setEnabled.
 */
package app.vcall2;

import com.valnelor.video.chat.vcall.host.VCallUser;

import java.util.List;

public interface VCallUserRoster {
    boolean contains(VCallUser user);
    List<VCallUser> getUsers();
    void setEnabled(boolean enabled);
    boolean remove2(VCallUser user);
    boolean isEmpty();
    void clear();
}
