package app.report4;

public interface SelectionListener<T> {
    void onSelect(T item);

    void onReset();
}
