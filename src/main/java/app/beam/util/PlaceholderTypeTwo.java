/*
 * Empty class carrying no state or behaviour beyond Object.
 */
package app.beam.util;

public class PlaceholderTypeTwo
{
}
