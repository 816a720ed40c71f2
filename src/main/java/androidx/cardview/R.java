package androidx.cardview;

public final class R
{

    private R()
    {
    }

    public static final class attr
    {

        private attr()
        {
        }
    }

    public static final class color
    {

        private color()
        {
        }
    }

    public static final class dimen
    {

        private dimen()
        {
        }
    }

    public static final class style
    {

        private style()
        {
        }
    }

    public static final class styleable
    {

        private styleable()
        {
        }

        public static final int CardView[] = {
            16843071, 16843072, 2130968781, 2130968782, 2130968783, 2130968785, 2130968786, 2130968787, 
            2130968951, 2130968952, 2130968953, 2130968954, 2130968955
        };

    }

}
