package app.net6;

import app.labels.Logger2;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return Logger2.label("", "") + this.first + Logger2.label("", "") + this.second;
    }
}
