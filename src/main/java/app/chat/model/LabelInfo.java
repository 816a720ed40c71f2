/*
 * Mutable holder of a single label string, null until assigned.
 */
package app.chat.model;

public class LabelInfo {

    public String label;

}
