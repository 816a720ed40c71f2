/*
 * Describes a tab by two strings, a number and a name.
 */
package app.home.cache;

public interface TabItem
{
    String getTabNumber();
    
    String getTabName();
}
