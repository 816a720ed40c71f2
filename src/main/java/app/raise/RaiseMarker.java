package app.raise;

/**
 * Empty marker interface of the raise component.
 */
public interface RaiseMarker {
}
