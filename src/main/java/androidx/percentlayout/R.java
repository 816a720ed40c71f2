package androidx.percentlayout;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}
    }

    public static final class color {
        private color() {}
    }

    public static final class dimen {
        private dimen() {}
    }

    public static final class drawable {
        private drawable() {}
    }

    public static final class id {
        private id() {}
    }

    public static final class integer {
        private integer() {}
    }

    public static final class layout {
        private layout() {}
    }

    public static final class string {
        private string() {}
    }

    public static final class style {
        private style() {}
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 2130968652};
        public static final int[] FontFamily = new int[]{2130969152, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969150, 2130969159, 2130969160, 2130969161, 2130970063};
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};
        public static final int[] PercentLayout_Layout = new int[]{2130969341, 2130969401, 2130969405, 2130969406, 2130969407, 2130969408, 2130969409, 2130969410, 2130969411, 2130969415};

        private styleable() {}
    }
}
