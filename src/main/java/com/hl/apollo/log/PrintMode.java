package com.hl.apollo.log;

/** How a log entry is laid out: on one line, or as an array of lines. */
public enum PrintMode {
    LINE,
    ARRAY
}
