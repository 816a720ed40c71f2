/*
 * Plain data holder for one background entry: a numeric type and status, two text fields, four
 * labeled image values and a URL.
 */
package live.background;

import app.live.extras.LabeledValue;

public class BackgroundConfig {
    public int type;
    public int status;

    public String title;

    public String text;

    public LabeledValue preview;

    public LabeledValue banner;

    public LabeledValue thumb;

    public LabeledValue cover;

    public String url;
}
