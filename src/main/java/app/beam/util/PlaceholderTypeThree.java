/*
 * Declares an empty class with no members of its own.
 */
package app.beam.util;

public class PlaceholderTypeThree
{
}
