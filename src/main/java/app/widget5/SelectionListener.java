package app.widget5;

import java.util.List;

public interface SelectionListener {
    void onSelectionChanged(TagGridView tagGridView, List<Integer> list);
}
