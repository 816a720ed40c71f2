/*
 * A single callback that reports a change in playing state as one boolean.
 */
package sticker2;

public interface StateListener {

    void onStateChanged(boolean playing);
}
