package data.vip;

/**
 * A number with an on/off flag: a level that the user may pick, and whether it is the picked one.
 */
public class IntBoolPair {

    public int value;
    public boolean enabled;

    public IntBoolPair(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
