package app.selvitec.callbacks;

// The room that hosts the boost panel, asked whether it is still there to show it.
public interface ConditionCallback extends BoostRoomHost {
    boolean isAvailable();
}
