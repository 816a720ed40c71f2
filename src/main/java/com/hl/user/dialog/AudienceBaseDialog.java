package com.hl.user.dialog;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

public abstract class AudienceBaseDialog  extends LMDialogFragmentProxy {

    public interface Listener {
    }
}
