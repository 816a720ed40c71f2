package app.manager;

/**
 * What a bottom dialog's buttons act on: the dialog's click listeners hold it and hand each
 * button's choice to it.
 */
public interface ActionTarget {
}
