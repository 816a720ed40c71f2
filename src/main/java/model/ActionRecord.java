package model;

import java.util.Objects;

/**
 * One action a cloud-configured rule names: which action runs (the processor type) for which key.
 * Two records of the same action and key are the same record (a rule lists each once).
 */
public class ActionRecord {
    public String action;
    public String key;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ActionRecord)) {
            return false;
        }
        ActionRecord other = (ActionRecord) o;
        return Objects.equals(action, other.action) && Objects.equals(key, other.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, key);
    }
}
