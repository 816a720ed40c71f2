/*
 * Declares an empty final class with no fields or methods.
 */
package app.hosttask.treasurebox;

public final class TreasureBoxHelper {
}
