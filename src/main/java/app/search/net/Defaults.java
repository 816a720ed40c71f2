/*
 * Empty class in the search network package, with no fields or methods.
 */
package app.search.net;

public class Defaults {
}
