package app.text;

import app.stats3.ReportUtils;

// Cleans a name typed by the user: the wide and no-break spaces at its ends go, inner runs of spaces become one.
public final class TextFilter {

    public static String stripInvalid(String text) {
        return ReportUtils.trimWideSpaces(text);
    }

    public static String normalize(String text) {
        return ReportUtils.normalizeSpaces(text);
    }
}
