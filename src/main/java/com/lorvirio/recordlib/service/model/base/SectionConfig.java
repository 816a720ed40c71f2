package com.lorvirio.recordlib.service.model.base;

/** The settings of one recorded section: the speed it is recorded at (a; unset means normal). */
public class SectionConfig {

    /** A recording speed: the factor that playback tempo is multiplied by. */
    public enum RecRate {
        LOW_SPEED(1f / 3f),
        HALF_SPEED(0.5f),
        NORMAL_SPEED(1f),
        DOUBLE_SPEED(2f),
        THREE_SPEED(3f);

        public final float speed;

        RecRate(float speed) {
            this.speed = speed;
        }
    }

    public RecRate a;
}
