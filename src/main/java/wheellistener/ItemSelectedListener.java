package wheellistener;

/**
 * Told the position of the item a wheel settles on.
 */
public interface ItemSelectedListener {
    void onSelected(int index);
}
