/*
 * Pairs a numeric response code with a list of CountryChoice items.
 */
package app.country.data;

import java.util.List;

public class CountryListResponse {
    public int code;
    public List<CountryChoice> items;
}
