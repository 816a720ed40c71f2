/*
 * Empty subclass of PageEventListener that adds no behaviour of its own.
 */
package app.storage;

public class BaseTask extends PageEventListener {
}
