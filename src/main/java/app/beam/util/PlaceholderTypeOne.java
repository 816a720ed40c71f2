/*
 * Empty class: no fields, methods or constructors are declared.
 */
package app.beam.util;

public class PlaceholderTypeOne
{
}
