/*
 * Holds a country's id, code, name, icon and its selectable options.
 */
package app.country.data;

import java.util.List;

public class CountryChoice {
    public int id;
    public String code;
    public String name;
    public String icon;
    public List<ChoiceOption> options;
}
