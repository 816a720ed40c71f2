package logging;

/**
 * A named value put into a hub log line (TaskUpLivePresenter's error count and message, handed in a LogArgument).
 */
public final class LogField {

    private LogField() {
    }

    /** Holds the field's kind and its named value; prints as "name=value". */
    public static class Builder {
        public final int kind;
        public String name;
        public Object value;

        public Builder(int kind) {
            this.kind = kind;
        }

        public Builder putInt(String name, int value) {
            this.name = name;
            this.value = value;
            return this;
        }

        public Builder putString(String name, String value) {
            this.name = name;
            this.value = value;
            return this;
        }

        @Override
        public String toString() {
            return name + "=" + value;
        }
    }
}
