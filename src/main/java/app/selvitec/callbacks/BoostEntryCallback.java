package app.selvitec.callbacks;

// Told when the room's boost entry is tapped (BoostManager opens its dialog).
public interface BoostEntryCallback {
    void onBoostEntryClick();
}
