package app.home.ui;

import app.home.TabDataSource;

public final class Defaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        // reads TabDataSource so that its static state is initialized
        String source = TabDataSource.source;
    }
}
