/*
 * Builds named int arrays, one per public static field, and each lists R.attr references from the
 * imported class together with integer literals written in place. The static block fills every
 * field exactly once when the class is first initialized, and nothing changes them afterwards.
 * Several arrays repeat entries or even whole contents, but each one is its own array object. The
 * order inside each array is the contract: any code that reads a value by position depends on it,
 * so inserting, removing or reordering an entry shifts every later index.
 */
package com.lorbenix.lmwalletconnect;

import com.highlive.live.R;

public final class R$styleable {

    /**
     * Private because the class only holds static arrays; being final as well, it can gain no
     * subclass that would expose a constructor.
     */
    private R$styleable() {
    }

    /**
     * Declared final but assigned in the static block rather than here, which compiles only
     * because each field gets exactly one assignment there; final fixes which array the field
     * refers to, not its elements, which any code holding the reference can overwrite.
     */
    public static final int[] ActionBar;

    public static final int[] ActionBarLayout;

    public static final int[] ActionMenuItemView;

    public static final int[] ActionMenuView;

    public static final int[] ActionMode;

    public static final int[] ActivityChooserView;

    public static final int[] AlertDialog;

    public static final int[] AnimatedStateListDrawableCompat;

    public static final int[] AnimatedStateListDrawableItem;

    public static final int[] AnimatedStateListDrawableTransition;

    public static final int[] AppCompatImageView;

    public static final int[] AppCompatSeekBar;

    public static final int[] AppCompatTextHelper;

    public static final int[] AppCompatTextView;

    public static final int[] AppCompatTheme;

    public static final int[] ButtonBarLayout;

    public static final int[] ColorStateListItem;

    public static final int[] CompoundButton;

    public static final int[] DrawerArrowToggle;

    public static final int[] FontFamily;

    public static final int[] FontFamilyFont;

    public static final int[] Fragment;

    public static final int[] FragmentContainerView;

    public static final int[] GradientColor;

    public static final int[] GradientColorItem;

    public static final int[] LMAppCompatEditText;

    public static final int[] LMAppCompatView;

    public static final int[] LMEditText;

    public static final int[] LMTextView;

    public static final int[] LinearLayoutCompat;

    public static final int[] LinearLayoutCompat_Layout;

    public static final int[] ListPopupWindow;

    public static final int[] MenuGroup;

    public static final int[] MenuItem;

    public static final int[] MenuView;

    public static final int[] PopupWindow;

    public static final int[] PopupWindowBackgroundState;

    public static final int[] RecycleListView;

    public static final int[] RecyclerView;

    public static final int[] SearchView;

    public static final int[] Spinner;

    public static final int[] StateListDrawable;

    public static final int[] StateListDrawableItem;

    public static final int[] SwitchCompat;

    public static final int[] TextAppearance;

    public static final int[] Toolbar;

    public static final int[] View;

    public static final int[] ViewBackgroundHelper;

    public static final int[] ViewStubCompat;

    public static final int[] build;

    static {
        // Runs once, at class initialization, before any field can be read from outside. ActionBar
        // gets 29 entries, all of them R.attr references; position 0 is R.attr.ddff and position
        // 28 is R.attr.bbccpp, so positional reads must stay within 0 to 28.
        ActionBar = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii,
                R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo,
                R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo,
                R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
        // A single literal instead of an R.attr reference; the same literal also opens
        // LinearLayoutCompat_Layout at position 0.
        ActionBarLayout = new int[]{16842931};
        ActionMenuItemView = new int[]{16843071};
        // Length zero, so there is no valid index and any positional read from this array throws
        // ArrayIndexOutOfBoundsException.
        ActionMenuView = new int[0];
        // Reuses ActionBar entries in a different layout: R.attr.ddff and R.attr.ddnn keep
        // positions 0 and 1, but R.attr.wwhh sits at position 3 here against 13 in ActionBar, so
        // an index valid for one array does not carry over to the other.
        ActionMode = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
        ActivityChooserView = new int[]{R.attr.sszz, R.attr.yytt};
        // Mixes the two kinds within one array: the literal comes first at position 0, and the
        // seven R.attr references follow at positions 1 to 7.
        AlertDialog = new int[]{16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll,
                R.attr.aarrrr, R.attr.aarrtt};
        // Holds the same six literals in the same order as StateListDrawable, yet each line
        // creates its own array, so writing into one leaves the other unchanged.
        AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
        AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
        AppCompatImageView = new int[]{16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
        AppCompatSeekBar = new int[]{16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
        AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        AppCompatTextView = new int[]{16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz,
                R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss,
                R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
        // Both leading literals come before every R.attr reference, and R.attr.wwuu appears here
        // as it does in ActionBar, with each array keeping its own position for it.
        AppCompatTheme = new int[]{16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj,
                R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr,
                R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa,
                R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii,
                R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww,
                R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii,
                R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp,
                R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy,
                R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz,
                R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx,
                R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee,
                R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff,
                R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv,
                R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm,
                R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr,
                R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss,
                R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
        ButtonBarLayout = new int[]{R.attr.bbxx};
        ColorStateListItem = new int[]{16843173, 16843551, R.attr.bbyy};
        CompoundButton = new int[]{16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
        DrawerArrowToggle = new int[]{R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv,
                R.attr.aatthh, R.attr.bbbbnn};
        FontFamily = new int[]{R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj,
                R.attr.vvkk};
        // Five literals lead, followed by five R.attr references; R.attr.vvmm is at position 7
        // here, at 16 in AppCompatTextView and at 13 in TextAppearance.
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll,
                R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
        Fragment = new int[]{16842755, 16842960, 16842961};
        FragmentContainerView = new int[]{16842755, 16842961};
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275,
                16844048, 16844049, 16844050, 16844051};
        GradientColorItem = new int[]{16843173, 16844052};
        // These four arrays list the same two references in the same order, so positions 0 and 1
        // mean the same entry in each; they are still separate objects, so a change to one must be
        // repeated in the others to keep them matching.
        LMAppCompatEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMAppCompatView = new int[]{R.attr.ccjj, R.attr.cckk};
        LMEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMTextView = new int[]{R.attr.ccjj, R.attr.cckk};
        LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd,
                R.attr.aaiiff, R.attr.aarrnn};
        LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
        ListPopupWindow = new int[]{16843436, 16843437};
        MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
                16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee,
                R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
        MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv,
                R.attr.aaxxee};
        PopupWindow = new int[]{16843126, 16843465, R.attr.aakkee};
        PopupWindowBackgroundState = new int[]{R.attr.aauuww};
        RecycleListView = new int[]{R.attr.aakkii, R.attr.aakkoo};
        RecyclerView = new int[]{16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx,
                R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
        SearchView = new int[]{16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp,
                R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp,
                R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
        // R.attr.aallqq closes this array at position 4, while it is at position 22 in ActionBar
        // and 17 in Toolbar.
        Spinner = new int[]{16842930, 16843126, 16843131, 16843362, R.attr.aallqq};
        StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        StateListDrawableItem = new int[]{16843161};
        SwitchCompat = new int[]{16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo,
                R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg,
                R.attr.bbddhh};
        TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
        // Shares the R.attr.nnff-to-R.attr.nnkk run with ActionBar, but the two leading literals
        // push it two places later: R.attr.nnff is at position 5 here against 3 in ActionBar.
        Toolbar = new int[]{16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg,
                R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv,
                R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii,
                R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm,
                R.attr.bbccnn, R.attr.bbccoo};
        View = new int[]{16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
        ViewBackgroundHelper = new int[]{16842964, R.attr.ddpp, R.attr.ddqq};
        ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        // The last assignment in the block; once it runs, every field above holds a non-null
        // array, including the empty ActionMenuView one.
        build = new int[]{R.attr.ffxx};
    }
}
