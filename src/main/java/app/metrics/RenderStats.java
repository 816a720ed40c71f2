package app.metrics;

/** The render thread's statistics holder. */
public class RenderStats {
}
