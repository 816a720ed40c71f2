package com.hl.vcall;

/**
 * Video-call names shared by the call screens and their listeners.
 */
public class VCall {

    /** Why a call or broadcast stopped. */
    public enum StopReason {
        USER_QUIT,
        HOST_QUIT
    }
}
