/*
 * A guide step: value, status code (fragment choice) and message (map key).
 */
package guide2;

public interface Result2<T> {
    T getValue();

    int getStatus();

    String getMessage();
}
