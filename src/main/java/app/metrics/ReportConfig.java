package app.metrics;

import app.text2.TextHelper;

import e80.v_2;

import java.util.concurrent.TimeUnit;

public final class ReportConfig {
    public static final String[] endpoints = {
            TextHelper.combine("", ""),
            TextHelper.combine("", ""),
    };

    public static final v_2 executor = new v_2(4, 4L, TimeUnit.SECONDS);
}
