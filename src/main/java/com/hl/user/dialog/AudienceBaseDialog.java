package com.hl.user.dialog;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public abstract class AudienceBaseDialog  extends LMDialogFragmentProxy {

    public interface Listener {
        /** A viewer picked in the audience list: their id, name and avatar. */
        void onSelect(String uid, String name, String logo);
    }

    public interface OnFollowChangeListener {
        /** The follow state of a viewer in the list changed: followed or not, and the viewer's id. */
        void onFollowChanged(boolean followed, String uid);
    }
}
