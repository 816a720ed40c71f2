package app.component;

/** A part that names its type and lets go of what it holds when it is released. */
public interface Component {

    int getType();

    void release();
}
