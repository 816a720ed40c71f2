/*
 * Groups CountryBean entries under an area id and name; countries starts as an empty list.
 */
package app.country.data;

import com.hl.user.World.bean.CountryBean;

import java.util.ArrayList;

public class CountryArea {
    public int id;
    public String name;
    public ArrayList<CountryBean> countries = new ArrayList<>();
}
