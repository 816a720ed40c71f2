/*
 * Builds a fixed table of int arrays, one per public static field, each listing attribute IDs in a
 * set order. Entries are either int literals or constants read from an external R.attr class, and
 * many constants recur across arrays at different positions, so a position only has meaning
 * together with its own array. The static initializer assigns each array once, when the class is
 * first initialized, and every reader then shares those same array objects. The private
 * constructor means the class is used only through its static fields.
 */
package com.app.view;

@SuppressWarnings("javadoc")
public final class R$styleable {

    /**
     * Each field is a blank static final, so Java requires the static block below to assign it
     * exactly once; adding a field without an assignment, or assigning one twice, fails to
     * compile. final fixes only the reference, not the elements inside the array.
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
    public static final int[] AppBarLayout;
    public static final int[] AppBarLayoutStates;
    public static final int[] AppBarLayout_Layout;
    public static final int[] AppCompatImageView;
    public static final int[] AppCompatSeekBar;
    public static final int[] AppCompatTextHelper;
    public static final int[] AppCompatTextView;
    public static final int[] AppCompatTheme;
    public static final int[] Badge;
    public static final int[] BottomAppBar;
    public static final int[] BottomNavigationView;
    public static final int[] BottomSheetBehavior_Layout;
    public static final int[] ButtonBarLayout;
    public static final int[] CardView;
    public static final int[] Chip;
    public static final int[] ChipGroup;
    public static final int[] CollapsingToolbarLayout;
    public static final int[] CollapsingToolbarLayout_Layout;
    public static final int[] ColorStateListItem;
    public static final int[] CompoundButton;
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;
    public static final int[] DrawerArrowToggle;
    public static final int[] EmojiTextView;
    public static final int[] ExtendedFloatingActionButton;
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] FloatingActionButton;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] FlowLayout;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] ForegroundLinearLayout;
    public static final int[] Fragment;
    public static final int[] FragmentContainerView;
    public static final int[] GenericDraweeHierarchy;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] Insets;
    public static final int[] LMAppCompatEditText;
    public static final int[] LMAppCompatView;
    public static final int[] LMCommonImageView;
    public static final int[] LMEditText;
    public static final int[] LMTextView;
    public static final int[] LinearLayoutCompat;
    public static final int[] LinearLayoutCompat_Layout;
    public static final int[] ListPopupWindow;
    public static final int[] MaterialAlertDialog;
    public static final int[] MaterialAlertDialogTheme;
    public static final int[] MaterialAutoCompleteTextView;
    public static final int[] MaterialButton;
    public static final int[] MaterialButtonToggleGroup;
    public static final int[] MaterialCalendar;
    public static final int[] MaterialCalendarItem;
    public static final int[] MaterialCardView;
    public static final int[] MaterialCheckBox;
    public static final int[] MaterialRadioButton;
    public static final int[] MaterialShape;
    public static final int[] MaterialTextAppearance;
    public static final int[] MaterialTextView;
    public static final int[] MenuGroup;
    public static final int[] MenuItem;
    public static final int[] MenuView;
    public static final int[] NavigationView;
    public static final int[] PopupWindow;
    public static final int[] PopupWindowBackgroundState;
    public static final int[] RangeSlider;
    public static final int[] RecycleListView;
    public static final int[] RecyclerView;
    public static final int[] SafeImageView;
    public static final int[] ScrimInsetsFrameLayout;
    public static final int[] ScrollingViewBehavior_Layout;
    public static final int[] SearchView;
    public static final int[] ServerFrescoImage;
    public static final int[] ServerImageView;
    public static final int[] ShapeAppearance;
    public static final int[] ShapeableImageView;
    public static final int[] SimpleDraweeView;
    public static final int[] SkinView;
    public static final int[] Slider;
    public static final int[] Snackbar;
    public static final int[] SnackbarLayout;
    public static final int[] Spinner;
    public static final int[] StateListDrawable;
    public static final int[] StateListDrawableItem;
    public static final int[] SwitchCompat;
    public static final int[] SwitchMaterial;
    public static final int[] TabItem;
    public static final int[] TabLayout;
    public static final int[] TextAppearance;
    public static final int[] TextInputEditText;
    public static final int[] TextInputLayout;
    public static final int[] ThemeEnforcement;
    public static final int[] Toolbar;
    public static final int[] Tooltip;
    public static final int[] View;
    public static final int[] ViewBackgroundHelper;
    public static final int[] ViewPager2;
    public static final int[] ViewStubCompat;
    public static final int[] build;
    public static final int[] roundRectImageView;
    public static final int[] roundedimageview;

    static {
        // 29 entries, indices 0 to 28, all taken from the external attr class. The same constants
        // recur elsewhere at other positions: wwhh is index 13 here but index 3 in ActionMode, and
        // nnff through nnkk fill indices 3 to 8 here but 5 to 10 in Toolbar.
        ActionBar = new int[] {
                 com.highlive.live.R.attr.ddff,  com.highlive.live.R.attr.ddnn,  com.highlive.live.R.attr.ddoo,  com.highlive.live.R.attr.nnff,
                 com.highlive.live.R.attr.nngg,  com.highlive.live.R.attr.nnhh,
                 com.highlive.live.R.attr.nnii,  com.highlive.live.R.attr.nnjj,  com.highlive.live.R.attr.nnkk,  com.highlive.live.R.attr.qqff,
                 com.highlive.live.R.attr.rraa,  com.highlive.live.R.attr.rrbb,
                 com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.wwhh,  com.highlive.live.R.attr.wwoo,  com.highlive.live.R.attr.wwuu,
                 com.highlive.live.R.attr.wwvv,  com.highlive.live.R.attr.xxmm,
                 com.highlive.live.R.attr.yyqq,  com.highlive.live.R.attr.aabbee,  com.highlive.live.R.attr.aaggjj,  com.highlive.live.R.attr.aajjoo,
                 com.highlive.live.R.attr.aallqq,  com.highlive.live.R.attr.aammbb,  com.highlive.live.R.attr.aammcc,  com.highlive.live.R.attr.aaxxgg,
                 com.highlive.live.R.attr.aaxxjj,  com.highlive.live.R.attr.bbccff,  com.highlive.live.R.attr.bbccpp };
        // A single literal, so only index 0 is valid. The same value 16842931 also opens
        // CoordinatorLayout_Layout and LinearLayoutCompat_Layout, each time at index 0.
        ActionBarLayout = new int[] { 16842931 };
        // One entry; 16843071 is also index 0 of CardView and index 3 of Tooltip.
        ActionMenuItemView = new int[] { 16843071 };
        // Empty array with length zero, so any lookup by index, even 0, throws
        // ArrayIndexOutOfBoundsException, while a loop over it runs no iterations.
        ActionMenuView = new int[] { };
        // Six entries that reuse five of ActionBar's constants plus llaa; because llaa sits at
        // index 2, wwhh lands at index 3 and bbccpp at index 5, against 13 and 28 in ActionBar.
        ActionMode = new int[] {  com.highlive.live.R.attr.ddff,  com.highlive.live.R.attr.ddnn,  com.highlive.live.R.attr.llaa,  com.highlive.live.R.attr.wwhh,
                 com.highlive.live.R.attr.aaxxjj,  com.highlive.live.R.attr.bbccpp };
        ActivityChooserView = new int[] {  com.highlive.live.R.attr.sszz,  com.highlive.live.R.attr.yytt };
        // Eight entries: one literal at index 0 followed by seven attr constants, so the first
        // constant, ggff, is read at index 1 rather than 0. The literal 16842994 is also index 1
        // of TabItem and ViewStubCompat.
        AlertDialog = new int[] { 16842994,  com.highlive.live.R.attr.ggff,  com.highlive.live.R.attr.gggg,
                 com.highlive.live.R.attr.aaffvv,  com.highlive.live.R.attr.aaffww,  com.highlive.live.R.attr.aajjll,
                 com.highlive.live.R.attr.aarrrr,  com.highlive.live.R.attr.aarrtt };
        // Six literal values, identical in content and order to StateListDrawable, so an index
        // names the same slot in either array; the two are separate array objects, so editing one
        // source line leaves the other unchanged.
        AnimatedStateListDrawableCompat = new int[] { 16843036, 16843156,
                16843157, 16843158, 16843532, 16843533 };
        // Two literals; 16843161 here at index 1 is the sole entry of StateListDrawableItem and
        // index 0 of AnimatedStateListDrawableTransition.
        AnimatedStateListDrawableItem = new int[] { 16842960, 16843161 };
        // Four literal entries; its first value matches the last value of
        // AnimatedStateListDrawableItem, so the same ID is read at index 0 here and index 1 there.
        AnimatedStateListDrawableTransition = new int[] { 16843161, 16843849, 16843850,
                16843851 };
        // Eight entries: three literals at indices 0 to 2, then ssaa at 3 and four more constants
        // at 4 to 7. Its first literal, 16842964, also opens MaterialButton, NavigationView and
        // ViewBackgroundHelper.
        AppBarLayout = new int[] { 16842964, 16843919, 16844096,  com.highlive.live.R.attr.ssaa,
                 com.highlive.live.R.attr.ttaa,  com.highlive.live.R.attr.aaffmm,
                 com.highlive.live.R.attr.aaffnn,  com.highlive.live.R.attr.aavvdd };
        // Four constants only, indices 0 to 3, none of them shared with AppBarLayout.
        AppBarLayoutStates = new int[] {  com.highlive.live.R.attr.aauuxx,
                 com.highlive.live.R.attr.aauuyy,  com.highlive.live.R.attr.aavvaa,  com.highlive.live.R.attr.aavvbb };
        AppBarLayout_Layout = new int[] {  com.highlive.live.R.attr.aaffff,
                 com.highlive.live.R.attr.aaffgg };
        AppCompatImageView = new int[] { 16843033,
                 com.highlive.live.R.attr.aauuee,  com.highlive.live.R.attr.bbccdd,  com.highlive.live.R.attr.bbccee };
        // Same shape as AppCompatImageView, one literal followed by three constants, but no value
        // is shared between the two, so equal indices refer to different IDs. Its literal 16843074
        // is also index 2 of SwitchCompat.
        AppCompatSeekBar = new int[] { 16843074,
                 com.highlive.live.R.attr.bbbbxx,  com.highlive.live.R.attr.bbbbyy,  com.highlive.live.R.attr.bbbbzz };
        // Seven literals with no attr constants; 16842804 at index 0 is also index 0 of
        // AppCompatTextView, Chip, MaterialTextView, ThemeEnforcement and Tooltip.
        AppCompatTextHelper = new int[] { 16842804, 16843117,
                16843118, 16843119, 16843120, 16843666, 16843667 };
        // 21 entries, index 0 a literal and 1 to 20 attr constants. vvdd, vvmm, aayyxx and bbaamm
        // sit at 15, 16, 19 and 20 here but at 12 to 15 in TextAppearance, because aaccaa and
        // aaffpp sit between them here.
        AppCompatTextView = new int[] { 16842804,  com.highlive.live.R.attr.ccvv,  com.highlive.live.R.attr.ccww,  com.highlive.live.R.attr.ccxx,
                 com.highlive.live.R.attr.ccyy,  com.highlive.live.R.attr.cczz,  com.highlive.live.R.attr.rrkk,  com.highlive.live.R.attr.rrll,
                 com.highlive.live.R.attr.rrmm,  com.highlive.live.R.attr.rrnn,  com.highlive.live.R.attr.rrpp,  com.highlive.live.R.attr.rrqq,
                 com.highlive.live.R.attr.rrrr,  com.highlive.live.R.attr.rrss,  com.highlive.live.R.attr.uuaa,  com.highlive.live.R.attr.vvdd,
                 com.highlive.live.R.attr.vvmm,  com.highlive.live.R.attr.aaccaa,  com.highlive.live.R.attr.aaffpp,
                 com.highlive.live.R.attr.aayyxx,  com.highlive.live.R.attr.bbaamm };
        // The largest array, 127 entries: two literals at indices 0 and 1, then 125 attr constants
        // at 2 to 126. Inserting one constant near the front shifts every later index by one, for
        // example aaff would move from 2 to 3 and bbffzz from 126 to 127.
        AppCompatTheme = new int[] { 16842839,
                16842926,  com.highlive.live.R.attr.aaff,  com.highlive.live.R.attr.aagg,  com.highlive.live.R.attr.aahh,  com.highlive.live.R.attr.aaii,
                 com.highlive.live.R.attr.aajj,  com.highlive.live.R.attr.aakk,  com.highlive.live.R.attr.aall,  com.highlive.live.R.attr.aamm,
                 com.highlive.live.R.attr.aann,  com.highlive.live.R.attr.aaoo,  com.highlive.live.R.attr.aapp,
                 com.highlive.live.R.attr.aaqq,  com.highlive.live.R.attr.aarr,  com.highlive.live.R.attr.aatt,  com.highlive.live.R.attr.aauu,
                 com.highlive.live.R.attr.aavv,  com.highlive.live.R.attr.aaww,  com.highlive.live.R.attr.aaxx,  com.highlive.live.R.attr.aayy,  com.highlive.live.R.attr.aazz,
                 com.highlive.live.R.attr.bbaa,  com.highlive.live.R.attr.bbbb,  com.highlive.live.R.attr.bbcc,  com.highlive.live.R.attr.bbdd,
                 com.highlive.live.R.attr.bbee,  com.highlive.live.R.attr.bbff,  com.highlive.live.R.attr.bbgg,  com.highlive.live.R.attr.bbhh,  com.highlive.live.R.attr.bbii,
                 com.highlive.live.R.attr.bbjj,  com.highlive.live.R.attr.bbkk,  com.highlive.live.R.attr.bbll,  com.highlive.live.R.attr.bbpp,
                 com.highlive.live.R.attr.bbtt,  com.highlive.live.R.attr.bbuu,  com.highlive.live.R.attr.bbvv,  com.highlive.live.R.attr.bbww,
                 com.highlive.live.R.attr.cctt,  com.highlive.live.R.attr.ffgg,  com.highlive.live.R.attr.ffyy,  com.highlive.live.R.attr.ffzz,
                 com.highlive.live.R.attr.ggaa,  com.highlive.live.R.attr.ggbb,  com.highlive.live.R.attr.ggcc,  com.highlive.live.R.attr.ggii,
                 com.highlive.live.R.attr.ggjj,  com.highlive.live.R.attr.iiqq,  com.highlive.live.R.attr.iixx,
                 com.highlive.live.R.attr.llll,  com.highlive.live.R.attr.llmm,  com.highlive.live.R.attr.llnn,  com.highlive.live.R.attr.lloo,
                 com.highlive.live.R.attr.llpp,  com.highlive.live.R.attr.llqq,  com.highlive.live.R.attr.llrr,  com.highlive.live.R.attr.llyy,
                 com.highlive.live.R.attr.llzz,  com.highlive.live.R.attr.mmgg,  com.highlive.live.R.attr.nntt,  com.highlive.live.R.attr.qqxx,
                 com.highlive.live.R.attr.qqyy,  com.highlive.live.R.attr.qqzz,  com.highlive.live.R.attr.rrcc,  com.highlive.live.R.attr.rree,
                 com.highlive.live.R.attr.rruu,  com.highlive.live.R.attr.rrvv,  com.highlive.live.R.attr.rrxx,  com.highlive.live.R.attr.rryy,
                 com.highlive.live.R.attr.rrzz,  com.highlive.live.R.attr.wwuu,  com.highlive.live.R.attr.yygg,  com.highlive.live.R.attr.aaffrr,
                 com.highlive.live.R.attr.aaffss,
                 com.highlive.live.R.attr.aafftt,  com.highlive.live.R.attr.aaffuu,  com.highlive.live.R.attr.aaffxx,  com.highlive.live.R.attr.aaffyy,  com.highlive.live.R.attr.aaffzz,
                 com.highlive.live.R.attr.aaggaa,  com.highlive.live.R.attr.aaggbb,  com.highlive.live.R.attr.aaggcc,  com.highlive.live.R.attr.aaggdd,
                 com.highlive.live.R.attr.aaggee,  com.highlive.live.R.attr.aaggff,  com.highlive.live.R.attr.aakkpp,  com.highlive.live.R.attr.aakkqq,
                 com.highlive.live.R.attr.aakkrr,  com.highlive.live.R.attr.aallpp,  com.highlive.live.R.attr.aallrr,  com.highlive.live.R.attr.aannff,
                 com.highlive.live.R.attr.aannoo,  com.highlive.live.R.attr.aannpp,
                 com.highlive.live.R.attr.aannqq,  com.highlive.live.R.attr.aaqqqq,  com.highlive.live.R.attr.aaqqrr,  com.highlive.live.R.attr.aaqquu,
                 com.highlive.live.R.attr.aaqqvv,  com.highlive.live.R.attr.aattii,  com.highlive.live.R.attr.aattjj,  com.highlive.live.R.attr.aaxxqq,
                 com.highlive.live.R.attr.aazzii,  com.highlive.live.R.attr.aazzkk,  com.highlive.live.R.attr.aazzll,  com.highlive.live.R.attr.aazzmm,
                 com.highlive.live.R.attr.aazzoo,  com.highlive.live.R.attr.aazzpp,  com.highlive.live.R.attr.aazzqq,  com.highlive.live.R.attr.aazzrr,
                 com.highlive.live.R.attr.bbaaaa,  com.highlive.live.R.attr.bbaacc,  com.highlive.live.R.attr.bbccrr,  com.highlive.live.R.attr.bbccss,
                 com.highlive.live.R.attr.bbccuu,  com.highlive.live.R.attr.bbccvv,  com.highlive.live.R.attr.bbffbb,  com.highlive.live.R.attr.bbffqq,
                 com.highlive.live.R.attr.bbffrr,  com.highlive.live.R.attr.bbffss,  com.highlive.live.R.attr.bbfftt,  com.highlive.live.R.attr.bbffuu,
                 com.highlive.live.R.attr.bbffvv,  com.highlive.live.R.attr.bbffww,
                 com.highlive.live.R.attr.bbffxx,  com.highlive.live.R.attr.bbffyy,  com.highlive.live.R.attr.bbffzz };
        // Seven attr constants and no literal; none of these constants recurs in any other array
        // in this class.
        Badge = new int[] {  com.highlive.live.R.attr.ddgg,  com.highlive.live.R.attr.ddss,
                 com.highlive.live.R.attr.dduu,  com.highlive.live.R.attr.wwww,  com.highlive.live.R.attr.aahhww,  com.highlive.live.R.attr.aajjtt,
                 com.highlive.live.R.attr.bbeeyy };
        // 11 constants with ddpp at 0 and ssaa at 1. Its last three, aakkjj, aakkll and aakkmm,
        // make up all of Insets, so they are read at 8 to 10 here but 0 to 2 there.
        BottomAppBar = new int[] {  com.highlive.live.R.attr.ddpp,
                 com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.ttkk,  com.highlive.live.R.attr.ttll,  com.highlive.live.R.attr.ttmm,
                 com.highlive.live.R.attr.ttnn,  com.highlive.live.R.attr.ttoo,  com.highlive.live.R.attr.wwpp,  com.highlive.live.R.attr.aakkjj,
                 com.highlive.live.R.attr.aakkll,  com.highlive.live.R.attr.aakkmm };
        // 12 constants; like BottomAppBar it starts with ddpp and ssaa at 0 and 1. aabbbb, aabbcc
        // and aabbtt also occur in NavigationView, at 4, 5 and 9 here against 8, 9 and 19 there.
        BottomNavigationView = new int[] {  com.highlive.live.R.attr.ddpp,
                 com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.aaaaww,  com.highlive.live.R.attr.aaaazz,  com.highlive.live.R.attr.aabbbb,
                 com.highlive.live.R.attr.aabbcc,  com.highlive.live.R.attr.aabbff,  com.highlive.live.R.attr.aabbrr,  com.highlive.live.R.attr.aabbss,
                 com.highlive.live.R.attr.aabbtt,  com.highlive.live.R.attr.aabbzz,  com.highlive.live.R.attr.aaiigg };
        // 13 entries: a literal at 0, ddpp at 1, eemm through eeuu at 2 to 9, vvww at 10, and
        // aarrgg and aarrjj at 11 and 12; that last pair is the whole of MaterialShape, where it
        // sits at 0 and 1.
        BottomSheetBehavior_Layout = new int[] { 16843840,
                 com.highlive.live.R.attr.ddpp,  com.highlive.live.R.attr.eemm,  com.highlive.live.R.attr.eenn,  com.highlive.live.R.attr.eeoo,
                 com.highlive.live.R.attr.eepp,  com.highlive.live.R.attr.eeqq,  com.highlive.live.R.attr.eess,  com.highlive.live.R.attr.eett,
                 com.highlive.live.R.attr.eeuu,  com.highlive.live.R.attr.vvww,
                 com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj };
        ButtonBarLayout = new int[] {  com.highlive.live.R.attr.bbxx };
        // 13 entries: two literals at 0 and 1, then eleven constants. Its index 0 value is the
        // only entry of ActionMenuItemView, and its index 1 value, 16843072, is also index 1 of
        // Toolbar and index 4 of Tooltip.
        CardView = new int[] { 16843071, 16843072,  com.highlive.live.R.attr.ggxx,  com.highlive.live.R.attr.ggyy,  com.highlive.live.R.attr.ggzz,
                 com.highlive.live.R.attr.hhbb,  com.highlive.live.R.attr.hhcc,  com.highlive.live.R.attr.hhdd,  com.highlive.live.R.attr.nnll,
                 com.highlive.live.R.attr.nnmm,  com.highlive.live.R.attr.nnnn,  com.highlive.live.R.attr.nnoo,  com.highlive.live.R.attr.nnpp };
        // 41 entries: six literals at 0 to 5 and 35 constants at 6 to 40. The first literal
        // matches index 0 of AppCompatTextView; the last literal, 16843237, also appears in
        // MaterialButton at 5, MaterialCardView at 0 and MenuItem at 11.
        Chip = new int[] { 16842804, 16842904, 16842923, 16843039, 16843087,
                16843237,  com.highlive.live.R.attr.iitt,  com.highlive.live.R.attr.iiuu,  com.highlive.live.R.attr.iivv,  com.highlive.live.R.attr.iiww,
                 com.highlive.live.R.attr.iiyy,  com.highlive.live.R.attr.iizz,  com.highlive.live.R.attr.jjaa,  com.highlive.live.R.attr.jjcc,
                 com.highlive.live.R.attr.jjdd,  com.highlive.live.R.attr.jjee,  com.highlive.live.R.attr.jjff,  com.highlive.live.R.attr.jjgg,  com.highlive.live.R.attr.jjhh,
                 com.highlive.live.R.attr.jjii,  com.highlive.live.R.attr.jjnn,  com.highlive.live.R.attr.jjoo,  com.highlive.live.R.attr.jjpp,
                 com.highlive.live.R.attr.jjrr,  com.highlive.live.R.attr.kktt,  com.highlive.live.R.attr.kkuu,  com.highlive.live.R.attr.kkvv,  com.highlive.live.R.attr.kkww,
                 com.highlive.live.R.attr.kkxx,  com.highlive.live.R.attr.kkyy,  com.highlive.live.R.attr.kkzz,
                 com.highlive.live.R.attr.sspp,
                 com.highlive.live.R.attr.wwnn,  com.highlive.live.R.attr.xxnn,  com.highlive.live.R.attr.xxrr,
                 com.highlive.live.R.attr.aaoopp,  com.highlive.live.R.attr.aarrgg,
                 com.highlive.live.R.attr.aarrjj,  com.highlive.live.R.attr.aarroo,  com.highlive.live.R.attr.bbaaee,  com.highlive.live.R.attr.bbbbaa };
        // Seven constants; aaqqww and aarrvv at 4 and 6 are also MaterialButtonToggleGroup's
        // entries at 1 and 2.
        ChipGroup = new int[] {  com.highlive.live.R.attr.iiss,
                 com.highlive.live.R.attr.jjjj,
                 com.highlive.live.R.attr.jjkk,
                 com.highlive.live.R.attr.jjll,
                 com.highlive.live.R.attr.aaqqww,
                 com.highlive.live.R.attr.aarruu,
                 com.highlive.live.R.attr.aarrvv };
        // 17 constants and no literal. bbccff at index 14 also appears in ActionBar at 27 and
        // Toolbar at 21.
        CollapsingToolbarLayout = new int[] {  com.highlive.live.R.attr.llhh,  com.highlive.live.R.attr.llii,  com.highlive.live.R.attr.nnqq,  com.highlive.live.R.attr.ttbb,
                 com.highlive.live.R.attr.ttcc,  com.highlive.live.R.attr.ttdd,  com.highlive.live.R.attr.ttee,  com.highlive.live.R.attr.ttff,  com.highlive.live.R.attr.ttgg,
                 com.highlive.live.R.attr.tthh,  com.highlive.live.R.attr.aaiiaa,  com.highlive.live.R.attr.aaqqjj,  com.highlive.live.R.attr.aaqqll,
                 com.highlive.live.R.attr.aavvee,  com.highlive.live.R.attr.bbccff,  com.highlive.live.R.attr.bbccgg,
                 com.highlive.live.R.attr.bbccqq };
        CollapsingToolbarLayout_Layout = new int[] {  com.highlive.live.R.attr.aaccnn,
                 com.highlive.live.R.attr.aaccoo };
        // Three entries, two literals then bbyy at index 2; 16843173 at index 0 also opens
        // GradientColorItem.
        ColorStateListItem = new int[] { 16843173, 16843551, com.highlive.live.R.attr.bbyy };
        // Four entries: a literal at 0, then ggdd, ggkk and ggll; ggkk at index 2 here is index 0
        // of both MaterialCheckBox and MaterialRadioButton.
        CompoundButton = new int[] { 16843015,  com.highlive.live.R.attr.ggdd,
                 com.highlive.live.R.attr.ggkk,  com.highlive.live.R.attr.ggll };
        CoordinatorLayout = new int[] {  com.highlive.live.R.attr.aabbvv,  com.highlive.live.R.attr.aavvcc };
        CoordinatorLayout_Layout = new int[] { 16842931,  com.highlive.live.R.attr.aaccjj,
                 com.highlive.live.R.attr.aacckk,  com.highlive.live.R.attr.aaccmm,  com.highlive.live.R.attr.aaeejj,  com.highlive.live.R.attr.aaeeuu,
                 com.highlive.live.R.attr.aaeevv };
        DrawerArrowToggle = new int[] {  com.highlive.live.R.attr.ccnn,  com.highlive.live.R.attr.ccoo,  com.highlive.live.R.attr.eeff,  com.highlive.live.R.attr.llkk,
                 com.highlive.live.R.attr.rroo,  com.highlive.live.R.attr.vvvv,  com.highlive.live.R.attr.aatthh,
                 com.highlive.live.R.attr.bbbbnn };
        EmojiTextView = new int[] {  com.highlive.live.R.attr.yynn,
                 com.highlive.live.R.attr.yyoo };
        // Five constants with ssaa at 0; wwnn and aarroo sit at 2 and 3 here, while
        // FloatingActionButton holds them at 8 and 15.
        ExtendedFloatingActionButton = new int[] {  com.highlive.live.R.attr.ssaa,
                 com.highlive.live.R.attr.ttii,  com.highlive.live.R.attr.wwnn,  com.highlive.live.R.attr.aarroo,  com.highlive.live.R.attr.aarrss };
        // Two constants, eekk at 0 and eell at 1; eekk is also the single entry of
        // FloatingActionButton_Behavior_Layout, so index 0 reads the same ID in both.
        ExtendedFloatingActionButton_Behavior_Layout = new int[] {
                 com.highlive.live.R.attr.eekk,  com.highlive.live.R.attr.eell };
        // 17 entries: a literal at 0 and sixteen constants. Shared constants move with each array:
        // ssaa is 4 here, 0 in ExtendedFloatingActionButton and 9 in MaterialButton, and aarrgg,
        // aarrjj sit at 13 and 14.
        FloatingActionButton = new int[] { 16842766,  com.highlive.live.R.attr.ddpp,  com.highlive.live.R.attr.ddqq,
                 com.highlive.live.R.attr.ffcc,  com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.sspp,  com.highlive.live.R.attr.ttpp,
                 com.highlive.live.R.attr.ttqq,  com.highlive.live.R.attr.wwnn,  com.highlive.live.R.attr.wwyy,  com.highlive.live.R.attr.aahhzz,
                 com.highlive.live.R.attr.aallxx,  com.highlive.live.R.attr.aaoopp,  com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj,
                 com.highlive.live.R.attr.aarroo,  com.highlive.live.R.attr.bbeett };
        FloatingActionButton_Behavior_Layout = new int[] {  com.highlive.live.R.attr.eekk };
        FlowLayout = new int[] {  com.highlive.live.R.attr.aabbnn,
                 com.highlive.live.R.attr.aaffqq };
        FontFamily = new int[] {  com.highlive.live.R.attr.vvee,  com.highlive.live.R.attr.vvff,  com.highlive.live.R.attr.vvgg,
                 com.highlive.live.R.attr.vvhh,  com.highlive.live.R.attr.vvii,
                 com.highlive.live.R.attr.vvjj,  com.highlive.live.R.attr.vvkk };
        // Ten entries: five literals at 0 to 4, then five constants at 5 to 9. vvmm at 7 is also
        // in AppCompatTextView at 16 and TextAppearance at 13.
        FontFamilyFont = new int[] { 16844082,
                16844083, 16844095, 16844143, 16844144,
                 com.highlive.live.R.attr.vvcc,  com.highlive.live.R.attr.vvll,  com.highlive.live.R.attr.vvmm,  com.highlive.live.R.attr.vvnn,
                 com.highlive.live.R.attr.bbddrr };
        ForegroundLinearLayout = new int[] { 16843017, 16843264,
                 com.highlive.live.R.attr.vvpp };
        // Three literals. FragmentContainerView keeps the first and third but drops the middle
        // one, so 16842961 is index 2 here and index 1 there.
        Fragment = new int[] { 16842755, 16842960, 16842961 };
        FragmentContainerView = new int[] { 16842755, 16842961 };
        // 29 constants. SimpleDraweeView holds the same 29 in the same order but adds bbqq before
        // bbrr and bbss after it, so every shared constant shifts: bbrr is 0 here and 1 there,
        // ddhh 1 here and 3 there, bbffaa 28 here and 30 there.
        GenericDraweeHierarchy = new int[] {  com.highlive.live.R.attr.bbrr,
                 com.highlive.live.R.attr.ddhh,  com.highlive.live.R.attr.ttrr,  com.highlive.live.R.attr.ttss,  com.highlive.live.R.attr.tttt,
                 com.highlive.live.R.attr.aakkgg,  com.highlive.live.R.attr.aallhh,  com.highlive.live.R.attr.aallii,  com.highlive.live.R.attr.aallww,
                 com.highlive.live.R.attr.aallyy,  com.highlive.live.R.attr.aallzz,  com.highlive.live.R.attr.aammaa,  com.highlive.live.R.attr.aaoohh,
                 com.highlive.live.R.attr.aaooii,  com.highlive.live.R.attr.aapphh,
                 com.highlive.live.R.attr.aappii,  com.highlive.live.R.attr.aappjj,  com.highlive.live.R.attr.aappkk,  com.highlive.live.R.attr.aappll,
                 com.highlive.live.R.attr.aappqq,  com.highlive.live.R.attr.aapprr,  com.highlive.live.R.attr.aappss,  com.highlive.live.R.attr.aapptt,
                 com.highlive.live.R.attr.aappww,  com.highlive.live.R.attr.aappxx,
                 com.highlive.live.R.attr.aappyy,  com.highlive.live.R.attr.aappzz,  com.highlive.live.R.attr.aaqqaa,  com.highlive.live.R.attr.bbffaa };
        GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170,
                16843171, 16843172, 16843265, 16843275, 16844048, 16844049,
                16844050, 16844051 };
        GradientColorItem = new int[] { 16843173, 16844052 };
        Insets = new int[] {
                 com.highlive.live.R.attr.aakkjj,  com.highlive.live.R.attr.aakkll,  com.highlive.live.R.attr.aakkmm };
        // Two constants, ccjj at 0 and cckk at 1. LMAppCompatView, LMEditText and LMTextView are
        // separate array objects built from the same two values in the same order, so changing one
        // line leaves the others unchanged.
        LMAppCompatEditText = new int[] {  com.highlive.live.R.attr.ccjj,
                 com.highlive.live.R.attr.cckk };
        LMAppCompatView = new int[] {  com.highlive.live.R.attr.ccjj,
                 com.highlive.live.R.attr.cckk };
        // 24 constants: ee through zz at 0 to 21, then aaaa at 22 and aabb at 23; no literals, and
        // none of these constants appears in another array here.
        LMCommonImageView = new int[] {  com.highlive.live.R.attr.ee,  com.highlive.live.R.attr.ff,
                 com.highlive.live.R.attr.gg,  com.highlive.live.R.attr.hh,  com.highlive.live.R.attr.ii,  com.highlive.live.R.attr.jj,
                 com.highlive.live.R.attr.kk,  com.highlive.live.R.attr.ll,  com.highlive.live.R.attr.mm,  com.highlive.live.R.attr.nn,
                 com.highlive.live.R.attr.oo,  com.highlive.live.R.attr.pp,  com.highlive.live.R.attr.qq,  com.highlive.live.R.attr.rr,
                 com.highlive.live.R.attr.ss,  com.highlive.live.R.attr.tt,  com.highlive.live.R.attr.uu,  com.highlive.live.R.attr.vv,
                 com.highlive.live.R.attr.ww,  com.highlive.live.R.attr.xx,  com.highlive.live.R.attr.yy,  com.highlive.live.R.attr.zz,
                 com.highlive.live.R.attr.aaaa, com.highlive.live.R.attr.aabb };
        LMEditText = new int[] {  com.highlive.live.R.attr.ccjj,
                 com.highlive.live.R.attr.cckk };
        LMTextView = new int[] {  com.highlive.live.R.attr.ccjj,
                 com.highlive.live.R.attr.cckk };
        // Nine entries: five literals at 0 to 4 and rrbb, rrdd, aaiiff, aarrnn at 5 to 8. rrbb is
        // also ActionBar's index 11, and the literal at 1 also opens RecyclerView and ViewPager2.
        LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046, 16843047,
                16843048, com.highlive.live.R.attr.rrbb, com.highlive.live.R.attr.rrdd,
                com.highlive.live.R.attr.aaiiff, com.highlive.live.R.attr.aarrnn };
        LinearLayoutCompat_Layout = new int[] { 16842931, 16842996,
                16842997, 16843137 };
        ListPopupWindow = new int[] { 16843436, 16843437 };
        MaterialAlertDialog = new int[] {  com.highlive.live.R.attr.ddii,  com.highlive.live.R.attr.ddjj,  com.highlive.live.R.attr.ddkk,
                 com.highlive.live.R.attr.ddll };
        MaterialAlertDialogTheme = new int[] {  com.highlive.live.R.attr.aaggyy,
                 com.highlive.live.R.attr.aaggzz,  com.highlive.live.R.attr.aahhaa,  com.highlive.live.R.attr.aahhbb,  com.highlive.live.R.attr.aahhcc };
        // One literal, also found in SearchView at index 2.
        MaterialAutoCompleteTextView = new int[] { 16843296 };
        // 21 entries: six literals at 0 to 5, then ddpp and ddqq at 6 and 7. 16843191 to 16843194
        // at 1 to 4 are also MaterialCalendarItem's indices 0 to 3, and aaxxaa, aaxxbb at 19 and
        // 20 also close MaterialCardView and ShapeableImageView.
        MaterialButton = new int[] { 16842964, 16843191,
                16843192, 16843193, 16843194, 16843237,
                 com.highlive.live.R.attr.ddpp,  com.highlive.live.R.attr.ddqq,  com.highlive.live.R.attr.ooaa,
                 com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.xxmm,  com.highlive.live.R.attr.xxoo,  com.highlive.live.R.attr.xxpp,
                 com.highlive.live.R.attr.xxqq,  com.highlive.live.R.attr.xxss,  com.highlive.live.R.attr.xxtt,
                 com.highlive.live.R.attr.aaoopp,  com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj,
                 com.highlive.live.R.attr.aaxxaa,  com.highlive.live.R.attr.aaxxbb };
        MaterialButtonToggleGroup = new int[] {  com.highlive.live.R.attr.iirr,
                 com.highlive.live.R.attr.aaqqww,  com.highlive.live.R.attr.aarrvv };
        MaterialCalendar = new int[] { 16843277,  com.highlive.live.R.attr.qqkk,
                 com.highlive.live.R.attr.qqll,  com.highlive.live.R.attr.qqmm,
                 com.highlive.live.R.attr.qqnn,  com.highlive.live.R.attr.aannhh,  com.highlive.live.R.attr.bbggii,
                 com.highlive.live.R.attr.bbggjj,  com.highlive.live.R.attr.bbggkk };
        // Ten entries: four literals at 0 to 3, then six constants; aabbgg and aabbhh at 5 and 6
        // are also NavigationView's 11 and 12.
        MaterialCalendarItem = new int[] { 16843191, 16843192, 16843193, 16843194,
                 com.highlive.live.R.attr.aaaaxx,  com.highlive.live.R.attr.aabbgg,
                 com.highlive.live.R.attr.aabbhh,  com.highlive.live.R.attr.aabboo,  com.highlive.live.R.attr.aabbpp,
                 com.highlive.live.R.attr.aabbtt };
        // Ten entries: one literal at 0 and nine constants; iitt and iivv at 2 and 3 are also
        // Chip's 6 and 8.
        MaterialCardView = new int[] { 16843237,  com.highlive.live.R.attr.hhaa,  com.highlive.live.R.attr.iitt,  com.highlive.live.R.attr.iivv,
                 com.highlive.live.R.attr.aaoopp,  com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj,  com.highlive.live.R.attr.aauuzz,
                 com.highlive.live.R.attr.aaxxaa,  com.highlive.live.R.attr.aaxxbb };
        // Two constants; MaterialRadioButton repeats the same pair in the same order, and bbeeuu
        // at index 1 here is index 0 of SwitchMaterial.
        MaterialCheckBox = new int[] {  com.highlive.live.R.attr.ggkk,
                 com.highlive.live.R.attr.bbeeuu };
        MaterialRadioButton = new int[] {  com.highlive.live.R.attr.ggkk,
                 com.highlive.live.R.attr.bbeeuu };
        MaterialShape = new int[] {  com.highlive.live.R.attr.aarrgg,
                 com.highlive.live.R.attr.aarrjj };
        // Two entries; MaterialTextView holds the same pair after one extra literal, so 16844159
        // is index 0 here but 1 there, and aaffpp 1 here but 2 there.
        MaterialTextAppearance = new int[] { 16844159,
                 com.highlive.live.R.attr.aaffpp };
        MaterialTextView = new int[] { 16842804, 16844159,
                 com.highlive.live.R.attr.aaffpp };
        // Six literals, five of which also occur in MenuItem at shifted positions: 16842766 is 0
        // here and 1 there, 16843156 is 2 here and 4 there.
        MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230,
                16843231, 16843232 };
        // 23 entries: thirteen literals at 0 to 12, then ten constants at 13 to 22. xxss and xxtt
        // at 18 and 19 are also MaterialButton's 14 and 15.
        MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156,
                16843230, 16843231, 16843233, 16843234, 16843235, 16843236,
                16843237, 16843375,  com.highlive.live.R.attr.aass,  com.highlive.live.R.attr.bbmm,
                 com.highlive.live.R.attr.bboo,  com.highlive.live.R.attr.bbzz,  com.highlive.live.R.attr.nnee,
                 com.highlive.live.R.attr.xxss,  com.highlive.live.R.attr.xxtt,  com.highlive.live.R.attr.aajjuu,
                 com.highlive.live.R.attr.aarrmm,  com.highlive.live.R.attr.bbccxx };
        // Nine entries: seven literals at 0 to 6, then aallvv and aaxxee at 7 and 8; 16842926 at 0
        // is also AppCompatTheme's index 1.
        MenuView = new int[] { 16842926, 16843052,
                16843053, 16843054, 16843055, 16843056,
                16843057,  com.highlive.live.R.attr.aallvv,  com.highlive.live.R.attr.aaxxee };
        // 21 entries: three literals at 0 to 2, ssaa at 3, then 17 constants at 4 to 20; aaiigg at
        // 20 is also BottomNavigationView's index 11 and Toolbar's index 14.
        NavigationView = new int[] { 16842964, 16842973, 16843039, com.highlive.live.R.attr.ssaa,
                com.highlive.live.R.attr.wwee, com.highlive.live.R.attr.aaaaww,
                com.highlive.live.R.attr.aaaayy, com.highlive.live.R.attr.aabbaa, com.highlive.live.R.attr.aabbbb,
                com.highlive.live.R.attr.aabbcc, com.highlive.live.R.attr.aabbdd, com.highlive.live.R.attr.aabbgg,
                com.highlive.live.R.attr.aabbhh, com.highlive.live.R.attr.aabbii, com.highlive.live.R.attr.aabbjj,
                com.highlive.live.R.attr.aabbkk, com.highlive.live.R.attr.aabbll, com.highlive.live.R.attr.aabbmm,
                com.highlive.live.R.attr.aabbqq, com.highlive.live.R.attr.aabbtt, com.highlive.live.R.attr.aaiigg };
        // Three entries: two literals then aakkee at 2; 16843126 at 0 is also Spinner's index 1.
        PopupWindow = new int[] { 16843126, 16843465,  com.highlive.live.R.attr.aakkee };
        PopupWindowBackgroundState = new int[] {  com.highlive.live.R.attr.aauuww };
        RangeSlider = new int[] {  com.highlive.live.R.attr.bbeeww };
        RecycleListView = new int[] {  com.highlive.live.R.attr.aakkii,  com.highlive.live.R.attr.aakkoo };
        // Twelve entries: three literals at 0 to 2 and nine constants at 3 to 11; 16842948 at 0 is
        // also the single entry of ViewPager2 and index 1 of LinearLayoutCompat.
        RecyclerView = new int[] { 16842948, 16842987,
                16842993,   com.highlive.live.R.attr.ttuu,  com.highlive.live.R.attr.ttvv,  com.highlive.live.R.attr.ttww,  com.highlive.live.R.attr.ttxx,  com.highlive.live.R.attr.ttyy,  com.highlive.live.R.attr.aaccii,  com.highlive.live.R.attr.aaoojj,  com.highlive.live.R.attr.aattgg
                ,com.highlive.live.R.attr.aauuff};
        SafeImageView = new int[] {  com.highlive.live.R.attr.kkbb,  com.highlive.live.R.attr.yykk, com.highlive.live.R.attr.aallgg, com.highlive.live.R.attr.aappuu, com.highlive.live.R.attr.aauudd};
        ScrimInsetsFrameLayout = new int[] {  com.highlive.live.R.attr.zzdd };
        ScrollingViewBehavior_Layout = new int[] {
                 com.highlive.live.R.attr.eerr };
        // 17 entries: four literals at 0 to 3, then thirteen constants; kktt at 4 is also Chip's
        // index 24.
        SearchView = new int[] { 16842970, 16843039,
                16843296, 16843364,  com.highlive.live.R.attr.kktt,  com.highlive.live.R.attr.mmvv,
                 com.highlive.live.R.attr.qqpp,  com.highlive.live.R.attr.vvyy,  com.highlive.live.R.attr.xxuu,
                 com.highlive.live.R.attr.aaccff,  com.highlive.live.R.attr.aanndd,  com.highlive.live.R.attr.aannee,  com.highlive.live.R.attr.aaqqoo,
                 com.highlive.live.R.attr.aaqqpp,  com.highlive.live.R.attr.aaxxff,  com.highlive.live.R.attr.aaxxnn,
                 com.highlive.live.R.attr.bbffhh };
        // Four constants. ServerImageView has the same list without zzee, so aajjvv is index 3
        // here but index 2 there, while eejj and yyll stay at 0 and 1 in both.
        ServerFrescoImage = new int[] {  com.highlive.live.R.attr.eejj, com.highlive.live.R.attr.yyll, com.highlive.live.R.attr.zzee,com.highlive.live.R.attr.aajjvv };

        ServerImageView = new int[] {  com.highlive.live.R.attr.eejj, com.highlive.live.R.attr.yyll, com.highlive.live.R.attr.aajjvv };

        // Ten constants at 0 to 9, none of them shared with MaterialShape or ShapeableImageView.
        ShapeAppearance = new int[] {  com.highlive.live.R.attr.nnvv,
                 com.highlive.live.R.attr.nnww,  com.highlive.live.R.attr.nnxx,
                 com.highlive.live.R.attr.nnyy,  com.highlive.live.R.attr.nnzz,  com.highlive.live.R.attr.oobb,
                 com.highlive.live.R.attr.oocc,  com.highlive.live.R.attr.oodd,  com.highlive.live.R.attr.ooee,
                 com.highlive.live.R.attr.ooff };
        // Four constants: the MaterialShape pair at 0 and 1, then aaxxaa and aaxxbb at 2 and 3.
        ShapeableImageView = new int[] {  com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj,
                 com.highlive.live.R.attr.aaxxaa,  com.highlive.live.R.attr.aaxxbb };
        // 31 constants, so its last index is 30, two past GenericDraweeHierarchy's 28, because of
        // the two extra entries bbqq and bbss near the front.
        SimpleDraweeView = new int[] {  com.highlive.live.R.attr.bbqq,  com.highlive.live.R.attr.bbrr,  com.highlive.live.R.attr.bbss,  com.highlive.live.R.attr.ddhh,  com.highlive.live.R.attr.ttrr,
                com.highlive.live.R.attr.ttss,  com.highlive.live.R.attr.tttt, com.highlive.live.R.attr.aakkgg, com.highlive.live.R.attr.aallhh, com.highlive.live.R.attr.aallii, com.highlive.live.R.attr.aallww, com.highlive.live.R.attr.aallyy, com.highlive.live.R.attr.aallzz
        ,com.highlive.live.R.attr.aammaa,com.highlive.live.R.attr.aaoohh,com.highlive.live.R.attr.aaooii, com.highlive.live.R.attr.aapphh, com.highlive.live.R.attr.aappii, com.highlive.live.R.attr.aappjj, com.highlive.live.R.attr.aappkk, com.highlive.live.R.attr.aappll, com.highlive.live.R.attr.aappqq
        ,com.highlive.live.R.attr.aapprr,com.highlive.live.R.attr.aappss,com.highlive.live.R.attr.aapptt,com.highlive.live.R.attr.aappww,com.highlive.live.R.attr.aappxx,com.highlive.live.R.attr.aappyy,com.highlive.live.R.attr.aappzz,com.highlive.live.R.attr.aaqqaa,com.highlive.live.R.attr.bbffaa};
        // 16 constants, aarrxx at 0 through aassmm at 15, with no literals.
        SkinView = new int[] {  com.highlive.live.R.attr.aarrxx, com.highlive.live.R.attr.aarryy, com.highlive.live.R.attr.aarrzz, com.highlive.live.R.attr.aassaa, com.highlive.live.R.attr.aassbb, com.highlive.live.R.attr.aasscc, com.highlive.live.R.attr.aassdd,
                com.highlive.live.R.attr.aassee, com.highlive.live.R.attr.aassff, com.highlive.live.R.attr.aassgg, com.highlive.live.R.attr.aasshh, com.highlive.live.R.attr.aassii, com.highlive.live.R.attr.aassjj, com.highlive.live.R.attr.aasskk, com.highlive.live.R.attr.aassll,com.highlive.live.R.attr.aassmm};
        // 19 entries: five literals at 0 to 4 and fourteen constants at 5 to 18. 16842766 at 0
        // also opens FloatingActionButton, MenuGroup and TextInputLayout, and is MenuItem's index
        // 1.
        Slider = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487,
                 com.highlive.live.R.attr.wwcc,  com.highlive.live.R.attr.wwdd,  com.highlive.live.R.attr.aabbxx,  com.highlive.live.R.attr.aabbyy,
                 com.highlive.live.R.attr.bbbboo,  com.highlive.live.R.attr.bbbbpp,  com.highlive.live.R.attr.bbbbqq,
                 com.highlive.live.R.attr.bbbbuu,  com.highlive.live.R.attr.bbbbvv,  com.highlive.live.R.attr.bbbbww,  com.highlive.live.R.attr.bbddcc,
                 com.highlive.live.R.attr.bbdddd,  com.highlive.live.R.attr.bbddee,  com.highlive.live.R.attr.bbddff };
        Snackbar = new int[] {  com.highlive.live.R.attr.aattaa,  com.highlive.live.R.attr.aattbb,
                 com.highlive.live.R.attr.aattcc };
        // Eight entries: one literal at 0, then seven constants; ddpp, ddqq and ssaa sit at 4, 5
        // and 6, a trio MaterialButton holds at 6, 7 and 9.
        SnackbarLayout = new int[] { 16843039,  com.highlive.live.R.attr.bbnn,  com.highlive.live.R.attr.ccff,
                 com.highlive.live.R.attr.ddmm,  com.highlive.live.R.attr.ddpp,  com.highlive.live.R.attr.ddqq,
                 com.highlive.live.R.attr.ssaa,  com.highlive.live.R.attr.aahhuu };
        // Five entries: four literals at 0 to 3, then aallqq at 4, which ActionBar holds at 22 and
        // Toolbar at 17.
        Spinner = new int[] { 16842930, 16843126,
                16843131, 16843362,  com.highlive.live.R.attr.aallqq };
        StateListDrawable = new int[] { 16843036, 16843156, 16843157,
                16843158, 16843532, 16843533 };
        StateListDrawableItem = new int[] { 16843161 };
        // Fourteen entries: three literals at 0 to 2 and eleven constants at 3 to 13; 16843074 at
        // 2 is also AppCompatSeekBar's index 0.
        SwitchCompat = new int[] { 16843044, 16843045,
                16843074,  com.highlive.live.R.attr.aarrqq,  com.highlive.live.R.attr.aattkk,  com.highlive.live.R.attr.aaxxoo,
                 com.highlive.live.R.attr.aaxxpp,  com.highlive.live.R.attr.aaxxrr,  com.highlive.live.R.attr.bbbbrr,  com.highlive.live.R.attr.bbbbss,
                 com.highlive.live.R.attr.bbbbtt,  com.highlive.live.R.attr.bbddbb,  com.highlive.live.R.attr.bbddgg,  com.highlive.live.R.attr.bbddhh };
        SwitchMaterial = new int[] {  com.highlive.live.R.attr.bbeeuu };
        // Three literals; 16843087 at index 2 is also Chip's 4 and Tooltip's 5, and 16842994 at 1
        // is AlertDialog's 0.
        TabItem = new int[] { 16842754, 16842994,
                16843087 };
        TabLayout = new int[] {  com.highlive.live.R.attr.aaxxss,  com.highlive.live.R.attr.aaxxtt,
                 com.highlive.live.R.attr.aaxxuu,  com.highlive.live.R.attr.aaxxvv,  com.highlive.live.R.attr.aaxxww,  com.highlive.live.R.attr.aaxxxx,
                 com.highlive.live.R.attr.aaxxyy,  com.highlive.live.R.attr.aaxxzz,  com.highlive.live.R.attr.aayyaa,  com.highlive.live.R.attr.aayybb,
                 com.highlive.live.R.attr.aayycc,  com.highlive.live.R.attr.aayydd,  com.highlive.live.R.attr.aayyee,  com.highlive.live.R.attr.aayyff,
                 com.highlive.live.R.attr.aayygg,  com.highlive.live.R.attr.aayyhh,  com.highlive.live.R.attr.aayyii,  com.highlive.live.R.attr.aayyjj,
                 com.highlive.live.R.attr.aayyll,  com.highlive.live.R.attr.aayymm,  com.highlive.live.R.attr.aayynn,  com.highlive.live.R.attr.aayyoo,
                 com.highlive.live.R.attr.aayyqq,  com.highlive.live.R.attr.aayyrr,  com.highlive.live.R.attr.aayyss };
        // 16 entries: twelve literals at 0 to 11 followed by four constants at 12 to 15.
        TextAppearance = new int[] { 16842901, 16842902, 16842903,
                16842904, 16842906, 16842907, 16843105, 16843106,
                16843107, 16843108, 16843692, 16844165,
                 com.highlive.live.R.attr.vvdd,  com.highlive.live.R.attr.vvmm,  com.highlive.live.R.attr.aayyxx,  com.highlive.live.R.attr.bbaamm };
        TextInputEditText = new int[] {  com.highlive.live.R.attr.bbaagg };
        // 62 entries, the second largest array after AppCompatTheme: three literals at 0 to 2 and
        // 59 constants at 3 to 61. aarrgg and aarrjj sit at 52 and 53 here, far from their
        // positions in the other arrays that hold them.
        TextInputLayout = new int[] { 16842766, 16842906, 16843088,
                 com.highlive.live.R.attr.ffll,  com.highlive.live.R.attr.ffmm,  com.highlive.live.R.attr.ffnn,  com.highlive.live.R.attr.ffoo,
                 com.highlive.live.R.attr.ffpp,  com.highlive.live.R.attr.ffqq,  com.highlive.live.R.attr.ffrr,  com.highlive.live.R.attr.ffss,
                 com.highlive.live.R.attr.fftt,  com.highlive.live.R.attr.ffuu,  com.highlive.live.R.attr.ffvv,  com.highlive.live.R.attr.ooii,
                 com.highlive.live.R.attr.oojj,  com.highlive.live.R.attr.ookk,  com.highlive.live.R.attr.ooll,
                 com.highlive.live.R.attr.oomm,
                 com.highlive.live.R.attr.oonn,  com.highlive.live.R.attr.sshh,  com.highlive.live.R.attr.ssii,  com.highlive.live.R.attr.ssjj,  com.highlive.live.R.attr.sskk,
                 com.highlive.live.R.attr.ssll,  com.highlive.live.R.attr.ssmm,  com.highlive.live.R.attr.ssss,
                 com.highlive.live.R.attr.sstt,  com.highlive.live.R.attr.ssuu,
                 com.highlive.live.R.attr.ssvv,  com.highlive.live.R.attr.ssww,  com.highlive.live.R.attr.ssxx,  com.highlive.live.R.attr.ssyy,  com.highlive.live.R.attr.wwjj,  com.highlive.live.R.attr.wwkk,
                 com.highlive.live.R.attr.wwll,  com.highlive.live.R.attr.wwmm,  com.highlive.live.R.attr.wwqq,  com.highlive.live.R.attr.wwrr,
                 com.highlive.live.R.attr.wwss,  com.highlive.live.R.attr.wwtt,  com.highlive.live.R.attr.aakkss,  com.highlive.live.R.attr.aakktt,
                 com.highlive.live.R.attr.aakkuu,  com.highlive.live.R.attr.aakkvv,
                 com.highlive.live.R.attr.aakkww,
                 com.highlive.live.R.attr.aalljj,  com.highlive.live.R.attr.aallkk,  com.highlive.live.R.attr.aallll,  com.highlive.live.R.attr.aallss,
                 com.highlive.live.R.attr.aalltt,  com.highlive.live.R.attr.aalluu,  com.highlive.live.R.attr.aarrgg,  com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aauurr,com.highlive.live.R.attr.aauuss,
                 com.highlive.live.R.attr.aauutt,com.highlive.live.R.attr.aauuuu,com.highlive.live.R.attr.aauuvv,com.highlive.live.R.attr.aaxxkk,
                 com.highlive.live.R.attr.aaxxll,com.highlive.live.R.attr.aaxxmm};
        ThemeEnforcement = new int[] { 16842804,  com.highlive.live.R.attr.ssnn,
                 com.highlive.live.R.attr.ssoo };
        // 30 entries: two literals at 0 and 1, then 28 constants. ActionBar's run nnff to nnkk (3
        // to 8 there) sits here at 5 to 10, and aaggjj is 11 here against 20 in ActionBar.
        Toolbar = new int[] { 16842927, 16843072,
                 com.highlive.live.R.attr.ggee,  com.highlive.live.R.attr.llff,  com.highlive.live.R.attr.llgg,
                 com.highlive.live.R.attr.nnff,  com.highlive.live.R.attr.nngg,  com.highlive.live.R.attr.nnhh,  com.highlive.live.R.attr.nnii,
                 com.highlive.live.R.attr.nnjj,  com.highlive.live.R.attr.nnkk,  com.highlive.live.R.attr.aaggjj,
                 com.highlive.live.R.attr.aaggkk,  com.highlive.live.R.attr.aahhvv,  com.highlive.live.R.attr.aaiigg,  com.highlive.live.R.attr.aajjmm,
                 com.highlive.live.R.attr.aajjnn,  com.highlive.live.R.attr.aallqq,
                 com.highlive.live.R.attr.aaxxgg,  com.highlive.live.R.attr.aaxxhh,  com.highlive.live.R.attr.aaxxii,  com.highlive.live.R.attr.bbccff,
                 com.highlive.live.R.attr.bbcchh,  com.highlive.live.R.attr.bbccii,  com.highlive.live.R.attr.bbccjj,  com.highlive.live.R.attr.bbcckk,
                 com.highlive.live.R.attr.bbccll,  com.highlive.live.R.attr.bbccmm,  com.highlive.live.R.attr.bbccnn,  com.highlive.live.R.attr.bbccoo };
        // Seven entries: six literals at 0 to 5 and ddpp at 6.
        Tooltip = new int[] { 16842804, 16842965, 16842998,
                16843071, 16843072, 16843087,
                 com.highlive.live.R.attr.ddpp };
        // Five entries: two literals then three constants; 16842970 at 1 is also SearchView's
        // index 0.
        View = new int[] { 16842752, 16842970,
                 com.highlive.live.R.attr.aakkkk,  com.highlive.live.R.attr.aakknn,  com.highlive.live.R.attr.bbbbll };
        // Three entries; ddpp and ddqq sit at 1 and 2 here, just as in FloatingActionButton,
        // although the two arrays start with different literals.
        ViewBackgroundHelper = new int[] { 16842964,  com.highlive.live.R.attr.ddpp,  com.highlive.live.R.attr.ddqq };
        ViewPager2 = new int[] { 16842948 };
        // Three literals; 16842960 at 0 is also index 1 of Fragment and index 0 of
        // AnimatedStateListDrawableItem.
        ViewStubCompat = new int[] { 16842960, 16842994,
                16842995 };
        build = new int[] {  com.highlive.live.R.attr.ffxx };
        roundRectImageView = new int[] {  com.highlive.live.R.attr.aappoo,  com.highlive.live.R.attr.aapppp};
        // Four constants in the final assignment of the block; once it runs, each field above
        // holds its own newly built array.
        roundedimageview = new int[] {com.highlive.live.R.attr.ffdd, com.highlive.live.R.attr.ffee,com.highlive.live.R.attr.ffff, com.highlive.live.R.attr.nnrr};
    }

    /**
     * Private and empty, so no other class can create an instance; the arrays are reached through
     * the static fields alone.
     */
    private R$styleable() {
    }
}
