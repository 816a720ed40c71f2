/*
 * Menu entry built through its nested Builder: build passes the builder to the constructor, which
 * copies its fields. Two reserved ids mark special rows: 3011 a separator and 1010 a footer.
 */
package ui.item;

import android.view.View;

public class MenuItem2 {

    public int id;
    public int icon;
    public int title;
    public int count;
    public boolean selected;
    public boolean enabled;
    public String text;
    public String subTitle;
    public int subContent;
    public View.OnClickListener clickListener;

    public MenuItem2(Builder builder) {
        this.id = builder.id;
        this.icon = builder.icon;
        this.title = builder.title;
        this.count = builder.subContent;
        this.enabled = builder.enabled;
        this.clickListener = builder.clickListener;
        this.text = builder.text;
        this.subTitle = builder.subTitle;
        this.subContent = builder.subContent;
    }

    public boolean isSeparator() {
        return id == 3011;
    }

    public boolean isFooter() {
        return id == 1010;
    }

    public static class Builder {

    	public int id;
        public int icon;
        public int title;
        public int count;
        public int style;
        public boolean selected;
        public boolean enabled;
        public View.OnClickListener clickListener;
        public String text;
        public String subTitle;
        public int subContent;

        /**
         * Only id is required. All other fields are public and set directly before build, and
         * default to 0, false or null.
         */
        public Builder(int id) {
            this.id = id;
        }

        /**
         * Each call makes a new MenuItem2 from the builder's current values, so one builder can be
         * reused.
         */
        public MenuItem2 build() {
            return new MenuItem2(this);
        }
    }
}
