package com.app.message.recovery;

/**
 * The steps of a message recovery, in the order MessageSyncActivity queues them. Each step's weight is
 * its share of the whole task's progress (MessageRecoveryTask adds them up; together they make 1).
 */
public enum MessageRecoveryType {
    CLEAR_INVALID_CACHE(0.05f),
    STATISTICS_MESSAGE_FROM_SERVER(0.05f),
    SYNC_MESSAGE_TO_CACHE(0.45f),
    WRITE_MESSAGE_TO_DATABASE(0.45f);

    private final float progressWeight;

    MessageRecoveryType(float progressWeight) {
        this.progressWeight = progressWeight;
    }

    public float getProgressWeight() {
        return progressWeight;
    }
}
