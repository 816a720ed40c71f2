/*
 * Holds a mutable list of CountryBo that starts empty, so callers can add to it without a null
 * check.
 */
package pagedata;

import com.hl.user.global.presenter.bo.CountryBo;

import java.util.ArrayList;

public class CountryList {
    public ArrayList<CountryBo> countries;
    public CountryList() {
        countries = new ArrayList<>();
    }
}
