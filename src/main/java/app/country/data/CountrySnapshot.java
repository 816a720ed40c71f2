/*
 * Holds an id, name, timestamp and a list of CountryGroup entries.
 */
package app.country.data;

import java.util.List;

public class CountrySnapshot {
    public long id;
    public String name;
    public List<CountryGroup> groups;
    public long timestamp;
}
