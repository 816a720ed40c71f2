package com.hl.game.pk.ranked;

/**
 * Why a ranked PK match did not start (or its link ended). The reason code travels in the low bits of the match
 * state machine's value (next to the state in bits 26..30, see AppHelper.stateOf); 0 means no reason, so each
 * reason has its own code from 1 on.
 */
public enum PkNotStartReason {
    MATCH_FAIL_UNKNOW(1),
    MATCH_FAIL_OFTEN(2),
    MATCH_FAIL_SEASON_NOT_STARTED(3),
    MATCH_FAIL_VERSION_LOW(4),
    MATCH_FAIL_DAY_NOT_STARTED(5),
    MATCH_FAIL_STATUS_EXCEPTION(6),
    MATCH_FAIL_NET_ERROR(7),
    MATCH_FAIL_SELF_TIME_OUT(8),
    MATCH_FAIL_OTHER_TIME_OUT(9),
    MATCH_FAIL_SELF_CANCEL(10),
    MATCH_FAIL_OTHER_CANCEL(11),
    LINK_TIMEOUT(12);

    public final int reasonCode;

    PkNotStartReason(int reasonCode) {
        this.reasonCode = reasonCode;
    }
}
