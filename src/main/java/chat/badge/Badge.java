/*
 * Plain mutable holder for one badge's display settings, which BadgeStyle reads to choose
 * resources, colors, padding and border.
 */
package chat.badge;

/**
 * 标签数据类
 */
public class Badge {

    /**
     * 标签类型
     */
    public int type;
    /**
     * 样式
     */
    public int style = 0;
    /**
     * 变体
     */
    public int variant = 0;

    /**
     * 是否显示图标
     */
    public boolean showIcon = false;

    /**
     * 是否显示边框
     */
    public boolean showBorder = false;

    public String iconUrl;
    public String label;
    public String borderColor;
    public String textColor;
    public boolean selected;

    /**
     * Leaves style and variant at 0 and both flags false, the same values as the field
     * initializers.
     */
    public Badge(int type){
        this(type, 0, 0, false, false);
    }

    public Badge(int type, int style, int variant, boolean showIcon, boolean showBorder) {
        this.type = type;
        this.style = style;
        this.variant = variant;
        this.showIcon = showIcon;
        this.showBorder = showBorder;
    }

}
