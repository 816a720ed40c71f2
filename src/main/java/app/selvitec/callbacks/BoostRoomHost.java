package app.selvitec.callbacks;

// The live room that hosts the boost panel.
public interface BoostRoomHost {
}
