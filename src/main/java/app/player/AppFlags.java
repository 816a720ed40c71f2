package app.player;

/**
 * Switches the camera render thread reads on each frame.
 * resetOutputSurface: the output view's surface is to be bound again; the render thread rebuilds its output
 * encoder on it and clears the switch.
 */
public final class AppFlags {

    public static volatile boolean resetOutputSurface;
}
