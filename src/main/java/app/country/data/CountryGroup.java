/*
 * Holds a keyed, named group of CountryOption items with a selected flag.
 */
package app.country.data;

import java.util.List;

public class CountryGroup {
    public String key;
    public String name;
    public boolean selected;
    public List<CountryOption> items;
}
