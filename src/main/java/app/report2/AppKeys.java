package app.report2;

import app.codec.TextHelper;

public class AppKeys
{
    public static final String label = TextHelper.combine("", "");
}
