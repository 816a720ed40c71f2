package flowresult;

import java.util.List;

/**
 * The outcome of a finished guide flow: each step (done ones first, then those left) and, at the same
 * index, whether it was handled.
 */
public class TableSchema {
    public final List<Boolean> handled;
    public final List<?> steps;

    public TableSchema(List<Boolean> handled, List<?> steps) {
        this.handled = handled;
        this.steps = steps;
    }
}
