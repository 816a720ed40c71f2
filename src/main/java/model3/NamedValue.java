package model3;

public class NamedValue {
    public String name;

    public NamedValue(String n, int p) {
        this.name = n;
    }
}
