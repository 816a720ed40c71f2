/*
 * Pairs a string key with a float weight, a count and an enabled flag. Two instances are equal
 * when key and weight match, whatever count and enabled hold.
 */
package model.gift2;

import android.text.TextUtils;

public class WeightedKey  {
	public  WeightedKey () {
		key = "";
		enabled = false;
	}

	@Override
	public boolean equals(Object obj) {
		if (! (obj instanceof WeightedKey)) {
			return false;
		}
		WeightedKey other = (WeightedKey) obj;
		return TextUtils.equals(key, other.key) && weight == other.weight;
	}

	public float weight;
	public int count;
	public String key;
	public boolean enabled;
}
