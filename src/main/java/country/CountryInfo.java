/*
 * Holds a country's details together with a list of game items.
 */
package country;

import com.hl.user.global.presenter.bo.CountryBo;

import java.util.ArrayList;

import live.room.GameItem;

public class CountryInfo {
    public CountryBo country;
    public ArrayList<GameItem> countryList;
}
