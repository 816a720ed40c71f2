package app.listener;

/**
 * The listener that a group audio call's seat list hands its item taps to (GroupAudioPanel is the one the adapters are given).
 */
public interface AudioCallListener {
}
