package wheeladapter;

/**
 * The numbers from min to max (both included) as the items of a wheel.
 */
public class NumberRangeAdapter {
    public final int min;
    public final int max;

    public NumberRangeAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getCount() {
        return max - min + 1;
    }

    public Object getItem(int index) {
        if (index >= 0 && index < getCount()) {
            return min + index;
        }
        return 0;
    }
}
