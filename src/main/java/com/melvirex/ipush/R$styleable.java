/*
 * Holds one int array per styleable group, each listing attribute resource IDs in a fixed order,
 * and builds all of them once, during class initialization. Entries are plain int literals, attr
 * constants taken from another package's R class, or both. In every array that mixes the two
 * kinds, the literals come first and run in ascending numeric order. Under the Android styleable
 * convention, an entry's position is the index at which that attribute's value is read back. The
 * same attribute therefore often sits at different indices in different arrays.
 */
package com.melvirex.ipush;

/**
 * The class is final and has only a private constructor, so it is never subclassed or
 * instantiated, and every member is reached through the class name. Each field is public static
 * final, which fixes the array reference but not the elements. Every reader shares the same array
 * object, so an element written through any reference changes the value all other readers see.
 */
public final class R$styleable {
    /**
     * None of these fields has an initializer; each is a blank final that the static block below
     * assigns exactly once. Adding a field therefore also means adding its assignment there, or
     * the class will not compile.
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
    public static final int[] Carousel;
    public static final int[] Chip;
    public static final int[] ChipGroup;
    public static final int[] CollapsingToolbarLayout;
    public static final int[] CollapsingToolbarLayout_Layout;
    public static final int[] ColorStateListItem;
    public static final int[] CompoundButton;
    public static final int[] Constraint;
    public static final int[] ConstraintLayout_Layout;
    public static final int[] ConstraintLayout_ReactiveGuide;
    public static final int[] ConstraintLayout_placeholder;
    public static final int[] ConstraintOverride;
    public static final int[] ConstraintSet;
    public static final int[] CoordinatorLayout;
    public static final int[] CoordinatorLayout_Layout;
    public static final int[] CropImageView;
    public static final int[] CustomAttribute;
    public static final int[] DrawerArrowToggle;
    public static final int[] EmojiTextView;
    public static final int[] ExtendedFloatingActionButton;
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout;
    public static final int[] FlashTextView2;
    public static final int[] FloatingActionButton;
    public static final int[] FloatingActionButton_Behavior_Layout;
    public static final int[] FlowLayout;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] ForegroundLinearLayout;
    public static final int[] Fragment;
    public static final int[] FragmentContainerView;
    public static final int[] FrameRotateAnimationView;
    public static final int[] GenericDraweeHierarchy;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;
    public static final int[] ImageFilterView;
    public static final int[] Insets;
    public static final int[] KeyAttribute;
    public static final int[] KeyCycle;
    public static final int[] KeyFrame;
    public static final int[] KeyFramesAcceleration;
    public static final int[] KeyFramesVelocity;
    public static final int[] KeyPosition;
    public static final int[] KeyTimeCycle;
    public static final int[] KeyTrigger;
    public static final int[] LMAppCompatEditText;
    public static final int[] LMAppCompatView;
    public static final int[] LMCommonImageView;
    public static final int[] LMEditText;
    public static final int[] LMTextView;
    public static final int[] Layout;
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
    public static final int[] MockView;
    public static final int[] Motion;
    public static final int[] MotionEffect;
    public static final int[] MotionHelper;
    public static final int[] MotionLabel;
    public static final int[] MotionLayout;
    public static final int[] MotionScene;
    public static final int[] MotionTelltales;
    public static final int[] NavigationView;
    public static final int[] OnClick;
    public static final int[] OnSwipe;
    public static final int[] PopupWindow;
    public static final int[] PopupWindowBackgroundState;
    public static final int[] PropertySet;
    public static final int[] RangeSlider;
    public static final int[] RecycleListView;
    public static final int[] RecyclerView;
    public static final int[] RippleBackground;
    public static final int[] SVGAImageView;
    public static final int[] SafeImageView;
    public static final int[] ScrimInsetsFrameLayout;
    public static final int[] ScrollMulrowsEditText;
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
    public static final int[] State;
    public static final int[] StateListDrawable;
    public static final int[] StateListDrawableItem;
    public static final int[] StateSet;
    public static final int[] SwitchCompat;
    public static final int[] SwitchMaterial;
    public static final int[] TabItem;
    public static final int[] TabLayout;
    public static final int[] TextAppearance;
    public static final int[] TextEffects;
    public static final int[] TextInputEditText;
    public static final int[] TextInputLayout;
    public static final int[] ThemeEnforcement;
    public static final int[] Toolbar;
    public static final int[] Tooltip;
    public static final int[] Transform;
    public static final int[] Transition;
    public static final int[] UserAvartView;
    public static final int[] Variant;
    public static final int[] View;
    public static final int[] ViewBackgroundHelper;
    public static final int[] ViewPager2;
    public static final int[] ViewStubCompat;
    public static final int[] ViewTransition;
    public static final int[] build;
    public static final int[] include;
    public static final int[] roundRectImageView;
    public static final int[] roundedimageview;

    static {
        // Holds only attr constants and no literals. ddff is entry 0, ddnn entry 1, and bbccpp,
        // the last of the 29 entries, is entry 28. Inserting a constant anywhere shifts the index
        // of every later entry by one. Several of these constants recur elsewhere at other
        // positions: ssaa is index 12 here but index 1 in BottomAppBar.
        ActionBar = new int[]{com.highlive.live.R.attr.ddff, com.highlive.live.R.attr.ddnn, com.highlive.live.R.attr.ddoo, com.highlive.live.R.attr.nnff, com.highlive.live.R.attr.nngg, com.highlive.live.R.attr.nnhh, com.highlive.live.R.attr.nnii, com.highlive.live.R.attr.nnjj, com.highlive.live.R.attr.nnkk, com.highlive.live.R.attr.qqff, com.highlive.live.R.attr.rraa, com.highlive.live.R.attr.rrbb, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.wwhh, com.highlive.live.R.attr.wwoo, com.highlive.live.R.attr.wwuu, com.highlive.live.R.attr.wwvv, com.highlive.live.R.attr.xxmm, com.highlive.live.R.attr.yyqq, com.highlive.live.R.attr.aabbee, com.highlive.live.R.attr.aaggjj, com.highlive.live.R.attr.aajjoo, com.highlive.live.R.attr.aallqq, com.highlive.live.R.attr.aammbb, com.highlive.live.R.attr.aammcc, com.highlive.live.R.attr.aaxxgg, com.highlive.live.R.attr.aaxxjj, com.highlive.live.R.attr.bbccff, com.highlive.live.R.attr.bbccpp};
        // A one-element array, so 0 is the only valid index. The same literal also opens
        // CoordinatorLayout_Layout and LinearLayoutCompat_Layout, at index 0 there too.
        ActionBarLayout = new int[]{16842931};
        // Single literal at index 0. The same value is index 0 of CardView but index 3 of Tooltip,
        // which shows that an index is meaningful only within the array it came from.
        ActionMenuItemView = new int[]{16843071};
        // Zero-length array: it lists no attributes, so no index into it is valid, and any element
        // access throws ArrayIndexOutOfBoundsException. KeyFrame, KeyFramesAcceleration and
        // KeyFramesVelocity are built the same way. Each new int[0] is a separate object, so these
        // empty arrays are distinct references even though Arrays.equals reports them equal.
        ActionMenuView = new int[0];
        // Six attr constants; every one except llaa also appears in ActionBar. ddff and ddnn keep
        // indices 0 and 1 in both arrays, but wwhh is index 3 here against 13 in ActionBar. An
        // index taken from one array must not be used with the other.
        ActionMode = new int[]{com.highlive.live.R.attr.ddff, com.highlive.live.R.attr.ddnn, com.highlive.live.R.attr.llaa, com.highlive.live.R.attr.wwhh, com.highlive.live.R.attr.aaxxjj, com.highlive.live.R.attr.bbccpp};
        // Two constants, so only indices 0 and 1 are valid.
        ActivityChooserView = new int[]{com.highlive.live.R.attr.sszz, com.highlive.live.R.attr.yytt};
        // The single literal sits at index 0, and the seven attr constants follow at indices 1 to
        // 7, for a length of 8. This literal-then-constant layout holds for every mixed array in
        // the block.
        AlertDialog = new int[]{16842994, com.highlive.live.R.attr.ggff, com.highlive.live.R.attr.gggg, com.highlive.live.R.attr.aaffvv, com.highlive.live.R.attr.aaffww, com.highlive.live.R.attr.aajjll, com.highlive.live.R.attr.aarrrr, com.highlive.live.R.attr.aarrtt};
        // All six entries are literals in ascending order. StateListDrawable is built from the
        // same six values in the same order, but it is a distinct array object, so changing an
        // element of one leaves the other unchanged.
        AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // The second literal here, index 1, is index 0 both in AnimatedStateListDrawableTransition
        // and in the one-element StateListDrawableItem.
        AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
        AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
        // Three literals fill indices 0 to 2. The first attr constant, ssaa, is therefore index 3,
        // and the last, aavvdd, is index 7 of 8.
        AppBarLayout = new int[]{16842964, 16843919, 16844096, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.ttaa, com.highlive.live.R.attr.aaffmm, com.highlive.live.R.attr.aaffnn, com.highlive.live.R.attr.aavvdd};
        // Four constants at indices 0 to 3; none of them appears in AppBarLayout, so the two
        // arrays share no index positions.
        AppBarLayoutStates = new int[]{com.highlive.live.R.attr.aauuxx, com.highlive.live.R.attr.aauuyy, com.highlive.live.R.attr.aavvaa, com.highlive.live.R.attr.aavvbb};
        AppBarLayout_Layout = new int[]{com.highlive.live.R.attr.aaffff, com.highlive.live.R.attr.aaffgg};
        // Same shape as AppCompatSeekBar on the next line: one literal at index 0 followed by
        // three attr constants at indices 1 to 3, for a length of 4.
        AppCompatImageView = new int[]{16843033, com.highlive.live.R.attr.aauuee, com.highlive.live.R.attr.bbccdd, com.highlive.live.R.attr.bbccee};
        AppCompatSeekBar = new int[]{16843074, com.highlive.live.R.attr.bbbbxx, com.highlive.live.R.attr.bbbbyy, com.highlive.live.R.attr.bbbbzz};
        // Seven literals, all in ascending order. Its first value also opens AppCompatTextView,
        // Chip, MaterialTextView, ThemeEnforcement and Tooltip, each time at index 0.
        AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // One literal and 20 constants, 21 entries in all. Its last four constants, vvdd, vvmm,
        // aayyxx and bbaamm, also close TextAppearance. There twelve literals come first, so vvdd
        // is index 12 in TextAppearance but index 15 here.
        AppCompatTextView = new int[]{16842804, com.highlive.live.R.attr.ccvv, com.highlive.live.R.attr.ccww, com.highlive.live.R.attr.ccxx, com.highlive.live.R.attr.ccyy, com.highlive.live.R.attr.cczz, com.highlive.live.R.attr.rrkk, com.highlive.live.R.attr.rrll, com.highlive.live.R.attr.rrmm, com.highlive.live.R.attr.rrnn, com.highlive.live.R.attr.rrpp, com.highlive.live.R.attr.rrqq, com.highlive.live.R.attr.rrrr, com.highlive.live.R.attr.rrss, com.highlive.live.R.attr.uuaa, com.highlive.live.R.attr.vvdd, com.highlive.live.R.attr.vvmm, com.highlive.live.R.attr.aaccaa, com.highlive.live.R.attr.aaffpp, com.highlive.live.R.attr.aayyxx, com.highlive.live.R.attr.bbaamm};
        // Two literals fill indices 0 and 1, so the first attr constant, aaff, is index 2. The
        // array is long, and an insertion anywhere in the middle shifts every index after it. wwuu
        // also appears in ActionBar, at another position.
        AppCompatTheme = new int[]{16842839, 16842926, com.highlive.live.R.attr.aaff, com.highlive.live.R.attr.aagg, com.highlive.live.R.attr.aahh, com.highlive.live.R.attr.aaii, com.highlive.live.R.attr.aajj, com.highlive.live.R.attr.aakk, com.highlive.live.R.attr.aall, com.highlive.live.R.attr.aamm, com.highlive.live.R.attr.aann, com.highlive.live.R.attr.aaoo, com.highlive.live.R.attr.aapp, com.highlive.live.R.attr.aaqq, com.highlive.live.R.attr.aarr, com.highlive.live.R.attr.aatt, com.highlive.live.R.attr.aauu, com.highlive.live.R.attr.aavv, com.highlive.live.R.attr.aaww, com.highlive.live.R.attr.aaxx, com.highlive.live.R.attr.aayy, com.highlive.live.R.attr.aazz, com.highlive.live.R.attr.bbaa, com.highlive.live.R.attr.bbbb, com.highlive.live.R.attr.bbcc, com.highlive.live.R.attr.bbdd, com.highlive.live.R.attr.bbee, com.highlive.live.R.attr.bbff, com.highlive.live.R.attr.bbgg, com.highlive.live.R.attr.bbhh, com.highlive.live.R.attr.bbii, com.highlive.live.R.attr.bbjj, com.highlive.live.R.attr.bbkk, com.highlive.live.R.attr.bbll, com.highlive.live.R.attr.bbpp, com.highlive.live.R.attr.bbtt, com.highlive.live.R.attr.bbuu, com.highlive.live.R.attr.bbvv, com.highlive.live.R.attr.bbww, com.highlive.live.R.attr.cctt, com.highlive.live.R.attr.ffgg, com.highlive.live.R.attr.ffyy, com.highlive.live.R.attr.ffzz, com.highlive.live.R.attr.ggaa, com.highlive.live.R.attr.ggbb, com.highlive.live.R.attr.ggcc, com.highlive.live.R.attr.ggii, com.highlive.live.R.attr.ggjj, com.highlive.live.R.attr.iiqq, com.highlive.live.R.attr.iixx, com.highlive.live.R.attr.llll, com.highlive.live.R.attr.llmm, com.highlive.live.R.attr.llnn, com.highlive.live.R.attr.lloo, com.highlive.live.R.attr.llpp, com.highlive.live.R.attr.llqq, com.highlive.live.R.attr.llrr, com.highlive.live.R.attr.llyy, com.highlive.live.R.attr.llzz, com.highlive.live.R.attr.mmgg, com.highlive.live.R.attr.nntt, com.highlive.live.R.attr.qqxx, com.highlive.live.R.attr.qqyy, com.highlive.live.R.attr.qqzz, com.highlive.live.R.attr.rrcc, com.highlive.live.R.attr.rree, com.highlive.live.R.attr.rruu, com.highlive.live.R.attr.rrvv, com.highlive.live.R.attr.rrxx, com.highlive.live.R.attr.rryy, com.highlive.live.R.attr.rrzz, com.highlive.live.R.attr.wwuu, com.highlive.live.R.attr.yygg, com.highlive.live.R.attr.aaffrr, com.highlive.live.R.attr.aaffss, com.highlive.live.R.attr.aafftt, com.highlive.live.R.attr.aaffuu, com.highlive.live.R.attr.aaffxx, com.highlive.live.R.attr.aaffyy, com.highlive.live.R.attr.aaffzz, com.highlive.live.R.attr.aaggaa, com.highlive.live.R.attr.aaggbb, com.highlive.live.R.attr.aaggcc, com.highlive.live.R.attr.aaggdd, com.highlive.live.R.attr.aaggee, com.highlive.live.R.attr.aaggff, com.highlive.live.R.attr.aakkpp, com.highlive.live.R.attr.aakkqq, com.highlive.live.R.attr.aakkrr, com.highlive.live.R.attr.aallpp, com.highlive.live.R.attr.aallrr, com.highlive.live.R.attr.aannff, com.highlive.live.R.attr.aannoo, com.highlive.live.R.attr.aannpp, com.highlive.live.R.attr.aannqq, com.highlive.live.R.attr.aaqqqq, com.highlive.live.R.attr.aaqqrr, com.highlive.live.R.attr.aaqquu, com.highlive.live.R.attr.aaqqvv, com.highlive.live.R.attr.aattii, com.highlive.live.R.attr.aattjj, com.highlive.live.R.attr.aaxxqq, com.highlive.live.R.attr.aazzii, com.highlive.live.R.attr.aazzkk, com.highlive.live.R.attr.aazzll, com.highlive.live.R.attr.aazzmm, com.highlive.live.R.attr.aazzoo, com.highlive.live.R.attr.aazzpp, com.highlive.live.R.attr.aazzqq, com.highlive.live.R.attr.aazzrr, com.highlive.live.R.attr.bbaaaa, com.highlive.live.R.attr.bbaacc, com.highlive.live.R.attr.bbccrr, com.highlive.live.R.attr.bbccss, com.highlive.live.R.attr.bbccuu, com.highlive.live.R.attr.bbccvv, com.highlive.live.R.attr.bbffbb, com.highlive.live.R.attr.bbffqq, com.highlive.live.R.attr.bbffrr, com.highlive.live.R.attr.bbffss, com.highlive.live.R.attr.bbfftt, com.highlive.live.R.attr.bbffuu, com.highlive.live.R.attr.bbffvv, com.highlive.live.R.attr.bbffww, com.highlive.live.R.attr.bbffxx, com.highlive.live.R.attr.bbffyy, com.highlive.live.R.attr.bbffzz};
        // Seven attr constants, indices 0 to 6, with no literals.
        Badge = new int[]{com.highlive.live.R.attr.ddgg, com.highlive.live.R.attr.ddss, com.highlive.live.R.attr.dduu, com.highlive.live.R.attr.wwww, com.highlive.live.R.attr.aahhww, com.highlive.live.R.attr.aajjtt, com.highlive.live.R.attr.bbeeyy};
        // 11 constants. The last three, aakkjj, aakkll and aakkmm, make up the whole of Insets,
        // where they sit at indices 0 to 2 instead of 8 to 10 as here.
        BottomAppBar = new int[]{com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.ttkk, com.highlive.live.R.attr.ttll, com.highlive.live.R.attr.ttmm, com.highlive.live.R.attr.ttnn, com.highlive.live.R.attr.ttoo, com.highlive.live.R.attr.wwpp, com.highlive.live.R.attr.aakkjj, com.highlive.live.R.attr.aakkll, com.highlive.live.R.attr.aakkmm};
        // Twelve constants, several shared with NavigationView. aaiigg closes both arrays, but it
        // is index 11 here and index 20 there, because NavigationView has three leading literals
        // and more constants.
        BottomNavigationView = new int[]{com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.aaaaww, com.highlive.live.R.attr.aaaazz, com.highlive.live.R.attr.aabbbb, com.highlive.live.R.attr.aabbcc, com.highlive.live.R.attr.aabbff, com.highlive.live.R.attr.aabbrr, com.highlive.live.R.attr.aabbss, com.highlive.live.R.attr.aabbtt, com.highlive.live.R.attr.aabbzz, com.highlive.live.R.attr.aaiigg};
        // One literal and twelve constants, 13 entries. The closing pair aarrgg and aarrjj, at
        // indices 11 and 12, recurs in Chip, FloatingActionButton, MaterialButton,
        // MaterialCardView, ShapeableImageView and TextInputLayout, and is the whole of
        // MaterialShape, where it sits at indices 0 and 1.
        BottomSheetBehavior_Layout = new int[]{16843840, com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.eemm, com.highlive.live.R.attr.eenn, com.highlive.live.R.attr.eeoo, com.highlive.live.R.attr.eepp, com.highlive.live.R.attr.eeqq, com.highlive.live.R.attr.eess, com.highlive.live.R.attr.eett, com.highlive.live.R.attr.eeuu, com.highlive.live.R.attr.vvww, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj};
        // One constant; index 0 only.
        ButtonBarLayout = new int[]{com.highlive.live.R.attr.bbxx};
        // Two literals at indices 0 and 1, then eleven constants at indices 2 to 12.
        CardView = new int[]{16843071, 16843072, com.highlive.live.R.attr.ggxx, com.highlive.live.R.attr.ggyy, com.highlive.live.R.attr.ggzz, com.highlive.live.R.attr.hhbb, com.highlive.live.R.attr.hhcc, com.highlive.live.R.attr.hhdd, com.highlive.live.R.attr.nnll, com.highlive.live.R.attr.nnmm, com.highlive.live.R.attr.nnnn, com.highlive.live.R.attr.nnoo, com.highlive.live.R.attr.nnpp};
        // Ten constants, indices 0 to 9.
        Carousel = new int[]{com.highlive.live.R.attr.hhkk, com.highlive.live.R.attr.hhll, com.highlive.live.R.attr.hhmm, com.highlive.live.R.attr.hhnn, com.highlive.live.R.attr.hhoo, com.highlive.live.R.attr.hhpp, com.highlive.live.R.attr.hhqq, com.highlive.live.R.attr.hhrr, com.highlive.live.R.attr.hhss, com.highlive.live.R.attr.hhtt};
        // Six literals fill indices 0 to 5, so the first attr constant, iitt, is index 6. In
        // MaterialCardView one literal and hhaa come before iitt, so it is index 2 there.
        Chip = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, com.highlive.live.R.attr.iitt, com.highlive.live.R.attr.iiuu, com.highlive.live.R.attr.iivv, com.highlive.live.R.attr.iiww, com.highlive.live.R.attr.iiyy, com.highlive.live.R.attr.iizz, com.highlive.live.R.attr.jjaa, com.highlive.live.R.attr.jjcc, com.highlive.live.R.attr.jjdd, com.highlive.live.R.attr.jjee, com.highlive.live.R.attr.jjff, com.highlive.live.R.attr.jjgg, com.highlive.live.R.attr.jjhh, com.highlive.live.R.attr.jjii, com.highlive.live.R.attr.jjnn, com.highlive.live.R.attr.jjoo, com.highlive.live.R.attr.jjpp, com.highlive.live.R.attr.jjrr, com.highlive.live.R.attr.kktt, com.highlive.live.R.attr.kkuu, com.highlive.live.R.attr.kkvv, com.highlive.live.R.attr.kkww, com.highlive.live.R.attr.kkxx, com.highlive.live.R.attr.kkyy, com.highlive.live.R.attr.kkzz, com.highlive.live.R.attr.sspp, com.highlive.live.R.attr.wwnn, com.highlive.live.R.attr.xxnn, com.highlive.live.R.attr.xxrr, com.highlive.live.R.attr.aaoopp, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aarroo, com.highlive.live.R.attr.bbaaee, com.highlive.live.R.attr.bbbbaa};
        // aaqqww and aarrvv also appear in MaterialButtonToggleGroup, at indices 1 and 2 there
        // against 4 and 6 here.
        ChipGroup = new int[]{com.highlive.live.R.attr.iiss, com.highlive.live.R.attr.jjjj, com.highlive.live.R.attr.jjkk, com.highlive.live.R.attr.jjll, com.highlive.live.R.attr.aaqqww, com.highlive.live.R.attr.aarruu, com.highlive.live.R.attr.aarrvv};
        // Seventeen constants and no literals. bbccff is shared with ActionBar and Toolbar, at a
        // different index in each.
        CollapsingToolbarLayout = new int[]{com.highlive.live.R.attr.llhh, com.highlive.live.R.attr.llii, com.highlive.live.R.attr.nnqq, com.highlive.live.R.attr.ttbb, com.highlive.live.R.attr.ttcc, com.highlive.live.R.attr.ttdd, com.highlive.live.R.attr.ttee, com.highlive.live.R.attr.ttff, com.highlive.live.R.attr.ttgg, com.highlive.live.R.attr.tthh, com.highlive.live.R.attr.aaiiaa, com.highlive.live.R.attr.aaqqjj, com.highlive.live.R.attr.aaqqll, com.highlive.live.R.attr.aavvee, com.highlive.live.R.attr.bbccff, com.highlive.live.R.attr.bbccgg, com.highlive.live.R.attr.bbccqq};
        // Two constants, indices 0 and 1.
        CollapsingToolbarLayout_Layout = new int[]{com.highlive.live.R.attr.aaccnn, com.highlive.live.R.attr.aaccoo};
        // Two literals at indices 0 and 1, then bbyy at index 2. GradientColorItem also starts
        // with this array's first literal.
        ColorStateListItem = new int[]{16843173, 16843551, com.highlive.live.R.attr.bbyy};
        // ggkk is index 2 here, after one literal and ggdd, but index 0 in both MaterialCheckBox
        // and MaterialRadioButton.
        CompoundButton = new int[]{16843015, com.highlive.live.R.attr.ggdd, com.highlive.live.R.attr.ggkk, com.highlive.live.R.attr.ggll};
        // There are 27 literals, so the first attr constant, cccc, lands at index 27. Constraint,
        // ConstraintOverride and ConstraintSet start with similar literal runs but are not copies.
        // ConstraintSet has two extra literals, which moves cccc to index 29. ConstraintOverride
        // lacks nnbb, which both others contain. An index valid for one of the three cannot be
        // assumed for another.
        Constraint = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, com.highlive.live.R.attr.cccc, com.highlive.live.R.attr.ccdd, com.highlive.live.R.attr.eegg, com.highlive.live.R.attr.eehh, com.highlive.live.R.attr.eeii, com.highlive.live.R.attr.hhuu, com.highlive.live.R.attr.nnaa, com.highlive.live.R.attr.nnbb, com.highlive.live.R.attr.rrjj, com.highlive.live.R.attr.uujj, com.highlive.live.R.attr.uukk, com.highlive.live.R.attr.uull, com.highlive.live.R.attr.uumm, com.highlive.live.R.attr.uunn, com.highlive.live.R.attr.uuoo, com.highlive.live.R.attr.uupp, com.highlive.live.R.attr.uuqq, com.highlive.live.R.attr.uurr, com.highlive.live.R.attr.uuss, com.highlive.live.R.attr.uutt, com.highlive.live.R.attr.uuuu, com.highlive.live.R.attr.uuvv, com.highlive.live.R.attr.uuxx, com.highlive.live.R.attr.uuyy, com.highlive.live.R.attr.uuzz, com.highlive.live.R.attr.vvaa, com.highlive.live.R.attr.vvbb, com.highlive.live.R.attr.aaccpp, com.highlive.live.R.attr.aaccqq, com.highlive.live.R.attr.aaccrr, com.highlive.live.R.attr.aaccss, com.highlive.live.R.attr.aacctt, com.highlive.live.R.attr.aaccuu, com.highlive.live.R.attr.aaccvv, com.highlive.live.R.attr.aaccww, com.highlive.live.R.attr.aaccxx, com.highlive.live.R.attr.aaccyy, com.highlive.live.R.attr.aacczz, com.highlive.live.R.attr.aaddaa, com.highlive.live.R.attr.aaddbb, com.highlive.live.R.attr.aaddcc, com.highlive.live.R.attr.aadddd, com.highlive.live.R.attr.aaddee, com.highlive.live.R.attr.aaddff, com.highlive.live.R.attr.aaddgg, com.highlive.live.R.attr.aaddhh, com.highlive.live.R.attr.aaddii, com.highlive.live.R.attr.aaddjj, com.highlive.live.R.attr.aaddkk, com.highlive.live.R.attr.aaddll, com.highlive.live.R.attr.aaddmm, com.highlive.live.R.attr.aaddnn, com.highlive.live.R.attr.aaddoo, com.highlive.live.R.attr.aaddpp, com.highlive.live.R.attr.aaddqq, com.highlive.live.R.attr.aaddrr, com.highlive.live.R.attr.aaddss, com.highlive.live.R.attr.aaddtt, com.highlive.live.R.attr.aadduu, com.highlive.live.R.attr.aaddvv, com.highlive.live.R.attr.aaddww, com.highlive.live.R.attr.aaddxx, com.highlive.live.R.attr.aaddyy, com.highlive.live.R.attr.aaddzz, com.highlive.live.R.attr.aaeeaa, com.highlive.live.R.attr.aaeebb, com.highlive.live.R.attr.aaeecc, com.highlive.live.R.attr.aaeedd, com.highlive.live.R.attr.aaeeee, com.highlive.live.R.attr.aaeeff, com.highlive.live.R.attr.aaeegg, com.highlive.live.R.attr.aaeehh, com.highlive.live.R.attr.aaeeii, com.highlive.live.R.attr.aaeekk, com.highlive.live.R.attr.aaeell, com.highlive.live.R.attr.aaeemm, com.highlive.live.R.attr.aaeenn, com.highlive.live.R.attr.aaeeoo, com.highlive.live.R.attr.aaeepp, com.highlive.live.R.attr.aaeeqq, com.highlive.live.R.attr.aaeerr, com.highlive.live.R.attr.aaeess, com.highlive.live.R.attr.aaeeww, com.highlive.live.R.attr.aaffii, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjgg, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aallff, com.highlive.live.R.attr.aallnn, com.highlive.live.R.attr.aannaa, com.highlive.live.R.attr.aannbb, com.highlive.live.R.attr.aanncc, com.highlive.live.R.attr.bbddii, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm, com.highlive.live.R.attr.bbffgg};
        // There are 25 literals, so eegg is index 25 here. The same constant is index 29 in
        // Constraint and index 9 in Layout, because the number of literals ahead of it differs in
        // each array.
        ConstraintLayout_Layout = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, com.highlive.live.R.attr.eegg, com.highlive.live.R.attr.eehh, com.highlive.live.R.attr.eeii, com.highlive.live.R.attr.hhuu, com.highlive.live.R.attr.kkjj, com.highlive.live.R.attr.kkkk, com.highlive.live.R.attr.kkll, com.highlive.live.R.attr.kkmm, com.highlive.live.R.attr.kknn, com.highlive.live.R.attr.mmxx, com.highlive.live.R.attr.nnaa, com.highlive.live.R.attr.nnbb, com.highlive.live.R.attr.uujj, com.highlive.live.R.attr.uukk, com.highlive.live.R.attr.uull, com.highlive.live.R.attr.uumm, com.highlive.live.R.attr.uunn, com.highlive.live.R.attr.uuoo, com.highlive.live.R.attr.uupp, com.highlive.live.R.attr.uuqq, com.highlive.live.R.attr.uurr, com.highlive.live.R.attr.uuss, com.highlive.live.R.attr.uutt, com.highlive.live.R.attr.uuuu, com.highlive.live.R.attr.uuvv, com.highlive.live.R.attr.uuxx, com.highlive.live.R.attr.uuyy, com.highlive.live.R.attr.uuzz, com.highlive.live.R.attr.vvaa, com.highlive.live.R.attr.vvbb, com.highlive.live.R.attr.aaccgg, com.highlive.live.R.attr.aaccpp, com.highlive.live.R.attr.aaccqq, com.highlive.live.R.attr.aaccrr, com.highlive.live.R.attr.aaccss, com.highlive.live.R.attr.aacctt, com.highlive.live.R.attr.aaccuu, com.highlive.live.R.attr.aaccvv, com.highlive.live.R.attr.aaccww, com.highlive.live.R.attr.aaccxx, com.highlive.live.R.attr.aaccyy, com.highlive.live.R.attr.aacczz, com.highlive.live.R.attr.aaddaa, com.highlive.live.R.attr.aaddbb, com.highlive.live.R.attr.aaddcc, com.highlive.live.R.attr.aadddd, com.highlive.live.R.attr.aaddee, com.highlive.live.R.attr.aaddff, com.highlive.live.R.attr.aaddgg, com.highlive.live.R.attr.aaddhh, com.highlive.live.R.attr.aaddii, com.highlive.live.R.attr.aaddjj, com.highlive.live.R.attr.aaddkk, com.highlive.live.R.attr.aaddll, com.highlive.live.R.attr.aaddmm, com.highlive.live.R.attr.aaddnn, com.highlive.live.R.attr.aaddoo, com.highlive.live.R.attr.aaddpp, com.highlive.live.R.attr.aaddqq, com.highlive.live.R.attr.aaddrr, com.highlive.live.R.attr.aaddss, com.highlive.live.R.attr.aaddtt, com.highlive.live.R.attr.aadduu, com.highlive.live.R.attr.aaddvv, com.highlive.live.R.attr.aaddww, com.highlive.live.R.attr.aaddxx, com.highlive.live.R.attr.aaddyy, com.highlive.live.R.attr.aaddzz, com.highlive.live.R.attr.aaeeaa, com.highlive.live.R.attr.aaeebb, com.highlive.live.R.attr.aaeecc, com.highlive.live.R.attr.aaeedd, com.highlive.live.R.attr.aaeeee, com.highlive.live.R.attr.aaeeff, com.highlive.live.R.attr.aaeegg, com.highlive.live.R.attr.aaeehh, com.highlive.live.R.attr.aaeeii, com.highlive.live.R.attr.aaeekk, com.highlive.live.R.attr.aaeell, com.highlive.live.R.attr.aaeemm, com.highlive.live.R.attr.aaeenn, com.highlive.live.R.attr.aaeeoo, com.highlive.live.R.attr.aaeepp, com.highlive.live.R.attr.aaeeqq, com.highlive.live.R.attr.aaeerr, com.highlive.live.R.attr.aaeess, com.highlive.live.R.attr.aaeeww, com.highlive.live.R.attr.aaffee, com.highlive.live.R.attr.aaffii};
        // Four constants, indices 0 to 3.
        ConstraintLayout_ReactiveGuide = new int[]{com.highlive.live.R.attr.aannyy, com.highlive.live.R.attr.aannzz, com.highlive.live.R.attr.aaooaa, com.highlive.live.R.attr.aaoobb};
        // Two constants, indices 0 and 1.
        ConstraintLayout_placeholder = new int[]{com.highlive.live.R.attr.nndd, com.highlive.live.R.attr.aallmm};
        // Holds aajjhh, which neither Constraint nor ConstraintSet contains. It leaves out aaccss,
        // aacctt and aaccuu, which those arrays include. So past the point where the lists first
        // differ, the indices here stop matching theirs.
        ConstraintOverride = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, com.highlive.live.R.attr.cccc, com.highlive.live.R.attr.ccdd, com.highlive.live.R.attr.eegg, com.highlive.live.R.attr.eehh, com.highlive.live.R.attr.eeii, com.highlive.live.R.attr.hhuu, com.highlive.live.R.attr.nnaa, com.highlive.live.R.attr.rrjj, com.highlive.live.R.attr.uujj, com.highlive.live.R.attr.uukk, com.highlive.live.R.attr.uull, com.highlive.live.R.attr.uumm, com.highlive.live.R.attr.uunn, com.highlive.live.R.attr.uuoo, com.highlive.live.R.attr.uupp, com.highlive.live.R.attr.uuqq, com.highlive.live.R.attr.uurr, com.highlive.live.R.attr.uuss, com.highlive.live.R.attr.uutt, com.highlive.live.R.attr.uuuu, com.highlive.live.R.attr.uuvv, com.highlive.live.R.attr.uuxx, com.highlive.live.R.attr.uuyy, com.highlive.live.R.attr.uuzz, com.highlive.live.R.attr.vvaa, com.highlive.live.R.attr.vvbb, com.highlive.live.R.attr.aaccpp, com.highlive.live.R.attr.aaccqq, com.highlive.live.R.attr.aaccrr, com.highlive.live.R.attr.aaccvv, com.highlive.live.R.attr.aacczz, com.highlive.live.R.attr.aaddaa, com.highlive.live.R.attr.aaddbb, com.highlive.live.R.attr.aaddee, com.highlive.live.R.attr.aaddff, com.highlive.live.R.attr.aaddgg, com.highlive.live.R.attr.aaddhh, com.highlive.live.R.attr.aaddii, com.highlive.live.R.attr.aaddjj, com.highlive.live.R.attr.aaddkk, com.highlive.live.R.attr.aaddll, com.highlive.live.R.attr.aaddmm, com.highlive.live.R.attr.aaddnn, com.highlive.live.R.attr.aaddoo, com.highlive.live.R.attr.aaddpp, com.highlive.live.R.attr.aaddss, com.highlive.live.R.attr.aaddxx, com.highlive.live.R.attr.aaddyy, com.highlive.live.R.attr.aaeebb, com.highlive.live.R.attr.aaeecc, com.highlive.live.R.attr.aaeedd, com.highlive.live.R.attr.aaeeee, com.highlive.live.R.attr.aaeeff, com.highlive.live.R.attr.aaeegg, com.highlive.live.R.attr.aaeehh, com.highlive.live.R.attr.aaeeii, com.highlive.live.R.attr.aaeekk, com.highlive.live.R.attr.aaeell, com.highlive.live.R.attr.aaeemm, com.highlive.live.R.attr.aaeenn, com.highlive.live.R.attr.aaeeoo, com.highlive.live.R.attr.aaeepp, com.highlive.live.R.attr.aaeeqq, com.highlive.live.R.attr.aaeerr, com.highlive.live.R.attr.aaeess, com.highlive.live.R.attr.aaeeww, com.highlive.live.R.attr.aaffii, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjgg, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aallff, com.highlive.live.R.attr.aallnn, com.highlive.live.R.attr.aannaa, com.highlive.live.R.attr.aannbb, com.highlive.live.R.attr.aanncc, com.highlive.live.R.attr.bbddii, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm, com.highlive.live.R.attr.bbffgg};
        // Two extra literals among the leading run push every constant two places later than in
        // Constraint. mmww and qqww appear in neither Constraint nor ConstraintOverride, while
        // aaddhh, present in both of those, is absent here.
        ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, com.highlive.live.R.attr.cccc, com.highlive.live.R.attr.ccdd, com.highlive.live.R.attr.eegg, com.highlive.live.R.attr.eehh, com.highlive.live.R.attr.eeii, com.highlive.live.R.attr.hhuu, com.highlive.live.R.attr.mmww, com.highlive.live.R.attr.nnaa, com.highlive.live.R.attr.nnbb, com.highlive.live.R.attr.qqww, com.highlive.live.R.attr.rrjj, com.highlive.live.R.attr.uujj, com.highlive.live.R.attr.uukk, com.highlive.live.R.attr.uull, com.highlive.live.R.attr.uumm, com.highlive.live.R.attr.uunn, com.highlive.live.R.attr.uuoo, com.highlive.live.R.attr.uupp, com.highlive.live.R.attr.uuqq, com.highlive.live.R.attr.uurr, com.highlive.live.R.attr.uuss, com.highlive.live.R.attr.uutt, com.highlive.live.R.attr.uuuu, com.highlive.live.R.attr.uuvv, com.highlive.live.R.attr.uuxx, com.highlive.live.R.attr.uuyy, com.highlive.live.R.attr.uuzz, com.highlive.live.R.attr.vvaa, com.highlive.live.R.attr.vvbb, com.highlive.live.R.attr.aaccpp, com.highlive.live.R.attr.aaccqq, com.highlive.live.R.attr.aaccrr, com.highlive.live.R.attr.aaccss, com.highlive.live.R.attr.aacctt, com.highlive.live.R.attr.aaccuu, com.highlive.live.R.attr.aaccvv, com.highlive.live.R.attr.aaccww, com.highlive.live.R.attr.aaccxx, com.highlive.live.R.attr.aaccyy, com.highlive.live.R.attr.aacczz, com.highlive.live.R.attr.aaddaa, com.highlive.live.R.attr.aaddbb, com.highlive.live.R.attr.aaddcc, com.highlive.live.R.attr.aadddd, com.highlive.live.R.attr.aaddee, com.highlive.live.R.attr.aaddff, com.highlive.live.R.attr.aaddgg, com.highlive.live.R.attr.aaddii, com.highlive.live.R.attr.aaddjj, com.highlive.live.R.attr.aaddkk, com.highlive.live.R.attr.aaddll, com.highlive.live.R.attr.aaddmm, com.highlive.live.R.attr.aaddnn, com.highlive.live.R.attr.aaddoo, com.highlive.live.R.attr.aaddpp, com.highlive.live.R.attr.aaddqq, com.highlive.live.R.attr.aaddrr, com.highlive.live.R.attr.aaddss, com.highlive.live.R.attr.aaddtt, com.highlive.live.R.attr.aadduu, com.highlive.live.R.attr.aaddvv, com.highlive.live.R.attr.aaddww, com.highlive.live.R.attr.aaddxx, com.highlive.live.R.attr.aaddyy, com.highlive.live.R.attr.aaddzz, com.highlive.live.R.attr.aaeeaa, com.highlive.live.R.attr.aaeebb, com.highlive.live.R.attr.aaeecc, com.highlive.live.R.attr.aaeedd, com.highlive.live.R.attr.aaeeff, com.highlive.live.R.attr.aaeegg, com.highlive.live.R.attr.aaeehh, com.highlive.live.R.attr.aaeeii, com.highlive.live.R.attr.aaeekk, com.highlive.live.R.attr.aaeell, com.highlive.live.R.attr.aaeemm, com.highlive.live.R.attr.aaeenn, com.highlive.live.R.attr.aaeeoo, com.highlive.live.R.attr.aaeepp, com.highlive.live.R.attr.aaeeqq, com.highlive.live.R.attr.aaeerr, com.highlive.live.R.attr.aaeess, com.highlive.live.R.attr.aaeeww, com.highlive.live.R.attr.aaffii, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjgg, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aallff, com.highlive.live.R.attr.aallnn, com.highlive.live.R.attr.aanncc, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm};
        // Two constants, indices 0 and 1.
        CoordinatorLayout = new int[]{com.highlive.live.R.attr.aabbvv, com.highlive.live.R.attr.aavvcc};
        // One literal at index 0 followed by six constants at indices 1 to 6.
        CoordinatorLayout_Layout = new int[]{16842931, com.highlive.live.R.attr.aaccjj, com.highlive.live.R.attr.aacckk, com.highlive.live.R.attr.aaccmm, com.highlive.live.R.attr.aaeejj, com.highlive.live.R.attr.aaeeuu, com.highlive.live.R.attr.aaeevv};
        // 32 attr constants and no literals, so valid indices run from 0 to 31.
        CropImageView = new int[]{com.highlive.live.R.attr.oooo, com.highlive.live.R.attr.oopp, com.highlive.live.R.attr.ooqq, com.highlive.live.R.attr.oorr, com.highlive.live.R.attr.ooss, com.highlive.live.R.attr.oott, com.highlive.live.R.attr.oouu, com.highlive.live.R.attr.oovv, com.highlive.live.R.attr.ooww, com.highlive.live.R.attr.ooxx, com.highlive.live.R.attr.ooyy, com.highlive.live.R.attr.oozz, com.highlive.live.R.attr.ppaa, com.highlive.live.R.attr.ppbb, com.highlive.live.R.attr.ppcc, com.highlive.live.R.attr.ppdd, com.highlive.live.R.attr.ppee, com.highlive.live.R.attr.ppff, com.highlive.live.R.attr.ppgg, com.highlive.live.R.attr.pphh, com.highlive.live.R.attr.ppii, com.highlive.live.R.attr.ppjj, com.highlive.live.R.attr.ppkk, com.highlive.live.R.attr.ppll, com.highlive.live.R.attr.ppmm, com.highlive.live.R.attr.ppnn, com.highlive.live.R.attr.ppoo, com.highlive.live.R.attr.pppp, com.highlive.live.R.attr.ppqq, com.highlive.live.R.attr.pprr, com.highlive.live.R.attr.ppss, com.highlive.live.R.attr.pptt};
        // Eleven constants, indices 0 to 10.
        CustomAttribute = new int[]{com.highlive.live.R.attr.ccrr, com.highlive.live.R.attr.ppzz, com.highlive.live.R.attr.qqaa, com.highlive.live.R.attr.qqbb, com.highlive.live.R.attr.qqcc, com.highlive.live.R.attr.qqdd, com.highlive.live.R.attr.qqee, com.highlive.live.R.attr.qqgg, com.highlive.live.R.attr.qqhh, com.highlive.live.R.attr.qqii, com.highlive.live.R.attr.aaiihh};
        // Eight constants, indices 0 to 7.
        DrawerArrowToggle = new int[]{com.highlive.live.R.attr.ccnn, com.highlive.live.R.attr.ccoo, com.highlive.live.R.attr.eeff, com.highlive.live.R.attr.llkk, com.highlive.live.R.attr.rroo, com.highlive.live.R.attr.vvvv, com.highlive.live.R.attr.aatthh, com.highlive.live.R.attr.bbbbnn};
        // Two constants, indices 0 and 1.
        EmojiTextView = new int[]{com.highlive.live.R.attr.yynn, com.highlive.live.R.attr.yyoo};
        // Five constants. wwnn and aarroo recur in Chip and FloatingActionButton, at other
        // positions there.
        ExtendedFloatingActionButton = new int[]{com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.ttii, com.highlive.live.R.attr.wwnn, com.highlive.live.R.attr.aarroo, com.highlive.live.R.attr.aarrss};
        // ExtendedFloatingActionButton_Behavior_Layout and FloatingActionButton_Behavior_Layout
        // both begin with eekk at index 0. This one adds eell at index 1, while the other holds
        // only the single entry.
        ExtendedFloatingActionButton_Behavior_Layout = new int[]{com.highlive.live.R.attr.eekk, com.highlive.live.R.attr.eell};
        FlashTextView2 = new int[]{com.highlive.live.R.attr.uubb, com.highlive.live.R.attr.uucc, com.highlive.live.R.attr.uudd, com.highlive.live.R.attr.uuee, com.highlive.live.R.attr.uuff, com.highlive.live.R.attr.uugg, com.highlive.live.R.attr.uuhh};
        // One literal and sixteen constants, 17 entries. The closing run aaoopp, aarrgg, aarrjj,
        // aarroo matches part of Chip's tail, but those constants stand at other indices in Chip.
        FloatingActionButton = new int[]{16842766, com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ddqq, com.highlive.live.R.attr.ffcc, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.sspp, com.highlive.live.R.attr.ttpp, com.highlive.live.R.attr.ttqq, com.highlive.live.R.attr.wwnn, com.highlive.live.R.attr.wwyy, com.highlive.live.R.attr.aahhzz, com.highlive.live.R.attr.aallxx, com.highlive.live.R.attr.aaoopp, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aarroo, com.highlive.live.R.attr.bbeett};
        FloatingActionButton_Behavior_Layout = new int[]{com.highlive.live.R.attr.eekk};
        // Two constants, indices 0 and 1.
        FlowLayout = new int[]{com.highlive.live.R.attr.aabbnn, com.highlive.live.R.attr.aaffqq};
        // Seven constants, indices 0 to 6.
        FontFamily = new int[]{com.highlive.live.R.attr.vvee, com.highlive.live.R.attr.vvff, com.highlive.live.R.attr.vvgg, com.highlive.live.R.attr.vvhh, com.highlive.live.R.attr.vvii, com.highlive.live.R.attr.vvjj, com.highlive.live.R.attr.vvkk};
        // Five literals fill indices 0 to 4, so vvmm is index 7 here. The same constant is index
        // 16 in AppCompatTextView.
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, com.highlive.live.R.attr.vvcc, com.highlive.live.R.attr.vvll, com.highlive.live.R.attr.vvmm, com.highlive.live.R.attr.vvnn, com.highlive.live.R.attr.bbddrr};
        // Two literals, then vvpp at index 2.
        ForegroundLinearLayout = new int[]{16843017, 16843264, com.highlive.live.R.attr.vvpp};
        // Three literals. FragmentContainerView keeps the first and third of them, so the value at
        // index 2 here is at index 1 there.
        Fragment = new int[]{16842755, 16842960, 16842961};
        FragmentContainerView = new int[]{16842755, 16842961};
        // Two constants, indices 0 and 1.
        FrameRotateAnimationView = new int[]{com.highlive.live.R.attr.ddbb, com.highlive.live.R.attr.aappcc};
        // 29 constants, with bbrr at index 0 and ddhh at index 1. SimpleDraweeView lists the same
        // constants with bbqq placed before bbrr and bbss after it. That pushes ddhh to index 3
        // there, and every later shared entry sits two places further on.
        GenericDraweeHierarchy = new int[]{com.highlive.live.R.attr.bbrr, com.highlive.live.R.attr.ddhh, com.highlive.live.R.attr.ttrr, com.highlive.live.R.attr.ttss, com.highlive.live.R.attr.tttt, com.highlive.live.R.attr.aakkgg, com.highlive.live.R.attr.aallhh, com.highlive.live.R.attr.aallii, com.highlive.live.R.attr.aallww, com.highlive.live.R.attr.aallyy, com.highlive.live.R.attr.aallzz, com.highlive.live.R.attr.aammaa, com.highlive.live.R.attr.aaoohh, com.highlive.live.R.attr.aaooii, com.highlive.live.R.attr.aapphh, com.highlive.live.R.attr.aappii, com.highlive.live.R.attr.aappjj, com.highlive.live.R.attr.aappkk, com.highlive.live.R.attr.aappll, com.highlive.live.R.attr.aappqq, com.highlive.live.R.attr.aapprr, com.highlive.live.R.attr.aappss, com.highlive.live.R.attr.aapptt, com.highlive.live.R.attr.aappww, com.highlive.live.R.attr.aappxx, com.highlive.live.R.attr.aappyy, com.highlive.live.R.attr.aappzz, com.highlive.live.R.attr.aaqqaa, com.highlive.live.R.attr.bbffaa};
        // Twelve literals in ascending order; no attr constants.
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        // Two literals, indices 0 and 1.
        GradientColorItem = new int[]{16843173, 16844052};
        // Fourteen constants, indices 0 to 13.
        ImageFilterView = new int[]{com.highlive.live.R.attr.ccaa, com.highlive.live.R.attr.eexx, com.highlive.live.R.attr.ffww, com.highlive.live.R.attr.nnss, com.highlive.live.R.attr.ppuu, com.highlive.live.R.attr.yyhh, com.highlive.live.R.attr.yyii, com.highlive.live.R.attr.yyjj, com.highlive.live.R.attr.yymm, com.highlive.live.R.attr.aakkff, com.highlive.live.R.attr.aappee, com.highlive.live.R.attr.aappnn, com.highlive.live.R.attr.aaqqff, com.highlive.live.R.attr.bbffii};
        // Three constants, indices 0 to 2.
        Insets = new int[]{com.highlive.live.R.attr.aakkjj, com.highlive.live.R.attr.aakkll, com.highlive.live.R.attr.aakkmm};
        // Twelve literals fill indices 0 to 11, so ppyy is index 12 here. KeyCycle and
        // KeyTimeCycle have only ten leading literals, which puts ppyy at index 10 in each.
        KeyAttribute = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, com.highlive.live.R.attr.ppyy, com.highlive.live.R.attr.vvtt, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.bbddii, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm};
        // After the shared prefix ending with bbddmm at index 15, this array continues with bbffkk
        // at index 16. KeyTimeCycle puts bbffjj first, so bbffkk is index 17 there.
        KeyCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, com.highlive.live.R.attr.ppyy, com.highlive.live.R.attr.vvtt, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm, com.highlive.live.R.attr.bbffkk, com.highlive.live.R.attr.bbffll, com.highlive.live.R.attr.bbffmm, com.highlive.live.R.attr.bbffnn, com.highlive.live.R.attr.bbffoo};
        KeyFrame = new int[0];
        KeyFramesAcceleration = new int[0];
        KeyFramesVelocity = new int[0];
        // Twelve constants and no literals. ppyy is index 0 here, unlike in KeyAttribute and
        // KeyCycle, where literals come before it.
        KeyPosition = new int[]{com.highlive.live.R.attr.ppyy, com.highlive.live.R.attr.rrjj, com.highlive.live.R.attr.vvtt, com.highlive.live.R.attr.aabbuu, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aallaa, com.highlive.live.R.attr.aallbb, com.highlive.live.R.attr.aallcc, com.highlive.live.R.attr.aalldd, com.highlive.live.R.attr.aarrww, com.highlive.live.R.attr.bbddkk};
        // Same ten leading literals as KeyCycle, and the same constants up to bbddmm. Its tail
        // starts with bbffjj and ends with bbffnn, without bbffoo.
        KeyTimeCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, com.highlive.live.R.attr.ppyy, com.highlive.live.R.attr.vvtt, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.bbddkk, com.highlive.live.R.attr.bbddmm, com.highlive.live.R.attr.bbffjj, com.highlive.live.R.attr.bbffkk, com.highlive.live.R.attr.bbffll, com.highlive.live.R.attr.bbffmm, com.highlive.live.R.attr.bbffnn};
        // Thirteen constants, indices 0 to 12.
        KeyTrigger = new int[]{com.highlive.live.R.attr.vvtt, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.aajjii, com.highlive.live.R.attr.aajjjj, com.highlive.live.R.attr.aajjww, com.highlive.live.R.attr.aajjyy, com.highlive.live.R.attr.aajjzz, com.highlive.live.R.attr.bbddoo, com.highlive.live.R.attr.bbddpp, com.highlive.live.R.attr.bbddqq, com.highlive.live.R.attr.bbffdd, com.highlive.live.R.attr.bbffee, com.highlive.live.R.attr.bbffff};
        // LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView each get their own
        // two-element array of ccjj then cckk. ccjj is index 0 and cckk index 1 in all four, but
        // they are four separate objects.
        LMAppCompatEditText = new int[]{com.highlive.live.R.attr.ccjj, com.highlive.live.R.attr.cckk};
        LMAppCompatView = new int[]{com.highlive.live.R.attr.ccjj, com.highlive.live.R.attr.cckk};
        // 24 entries in the listed order, so aabb, the last one, is index 23.
        LMCommonImageView = new int[]{com.highlive.live.R.attr.ee, com.highlive.live.R.attr.ff, com.highlive.live.R.attr.gg, com.highlive.live.R.attr.hh, com.highlive.live.R.attr.ii, com.highlive.live.R.attr.jj, com.highlive.live.R.attr.kk, com.highlive.live.R.attr.ll, com.highlive.live.R.attr.mm, com.highlive.live.R.attr.nn, com.highlive.live.R.attr.oo, com.highlive.live.R.attr.pp, com.highlive.live.R.attr.qq, com.highlive.live.R.attr.rr, com.highlive.live.R.attr.ss, com.highlive.live.R.attr.tt, com.highlive.live.R.attr.uu, com.highlive.live.R.attr.vv, com.highlive.live.R.attr.ww, com.highlive.live.R.attr.xx, com.highlive.live.R.attr.yy, com.highlive.live.R.attr.zz, com.highlive.live.R.attr.aaaa, com.highlive.live.R.attr.aabb};
        LMEditText = new int[]{com.highlive.live.R.attr.ccjj, com.highlive.live.R.attr.cckk};
        LMTextView = new int[]{com.highlive.live.R.attr.ccjj, com.highlive.live.R.attr.cckk};
        // Nine literals, so eegg is index 9 here. The array lacks aaddxx, which the Constraint
        // arrays have, and ends with aahhyy, aaiicc, aaiijj and aaiill, which none of them
        // contain.
        Layout = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, com.highlive.live.R.attr.eegg, com.highlive.live.R.attr.eehh, com.highlive.live.R.attr.eeii, com.highlive.live.R.attr.hhuu, com.highlive.live.R.attr.nnaa, com.highlive.live.R.attr.nnbb, com.highlive.live.R.attr.aaccpp, com.highlive.live.R.attr.aaccqq, com.highlive.live.R.attr.aaccrr, com.highlive.live.R.attr.aaccss, com.highlive.live.R.attr.aacctt, com.highlive.live.R.attr.aaccuu, com.highlive.live.R.attr.aaccvv, com.highlive.live.R.attr.aaccww, com.highlive.live.R.attr.aaccxx, com.highlive.live.R.attr.aaccyy, com.highlive.live.R.attr.aacczz, com.highlive.live.R.attr.aaddaa, com.highlive.live.R.attr.aaddbb, com.highlive.live.R.attr.aaddcc, com.highlive.live.R.attr.aadddd, com.highlive.live.R.attr.aaddee, com.highlive.live.R.attr.aaddff, com.highlive.live.R.attr.aaddgg, com.highlive.live.R.attr.aaddhh, com.highlive.live.R.attr.aaddii, com.highlive.live.R.attr.aaddjj, com.highlive.live.R.attr.aaddkk, com.highlive.live.R.attr.aaddll, com.highlive.live.R.attr.aaddmm, com.highlive.live.R.attr.aaddnn, com.highlive.live.R.attr.aaddoo, com.highlive.live.R.attr.aaddpp, com.highlive.live.R.attr.aaddqq, com.highlive.live.R.attr.aaddrr, com.highlive.live.R.attr.aaddss, com.highlive.live.R.attr.aaddtt, com.highlive.live.R.attr.aadduu, com.highlive.live.R.attr.aaddvv, com.highlive.live.R.attr.aaddww, com.highlive.live.R.attr.aaddyy, com.highlive.live.R.attr.aaddzz, com.highlive.live.R.attr.aaeeaa, com.highlive.live.R.attr.aaeebb, com.highlive.live.R.attr.aaeecc, com.highlive.live.R.attr.aaeedd, com.highlive.live.R.attr.aaeeee, com.highlive.live.R.attr.aaeeff, com.highlive.live.R.attr.aaeegg, com.highlive.live.R.attr.aaeehh, com.highlive.live.R.attr.aaeeii, com.highlive.live.R.attr.aaeekk, com.highlive.live.R.attr.aaeell, com.highlive.live.R.attr.aaeemm, com.highlive.live.R.attr.aaeenn, com.highlive.live.R.attr.aaeeoo, com.highlive.live.R.attr.aaeepp, com.highlive.live.R.attr.aaeeqq, com.highlive.live.R.attr.aaeerr, com.highlive.live.R.attr.aaeess, com.highlive.live.R.attr.aaeeww, com.highlive.live.R.attr.aaffii, com.highlive.live.R.attr.aahhyy, com.highlive.live.R.attr.aaiicc, com.highlive.live.R.attr.aaiijj, com.highlive.live.R.attr.aaiill};
        // Five literals at indices 0 to 4, so rrbb is index 5 here against index 11 in ActionBar.
        LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, com.highlive.live.R.attr.rrbb, com.highlive.live.R.attr.rrdd, com.highlive.live.R.attr.aaiiff, com.highlive.live.R.attr.aarrnn};
        // Four literals; the first is the same value that opens ActionBarLayout.
        LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
        // Two literals, indices 0 and 1.
        ListPopupWindow = new int[]{16843436, 16843437};
        // Four constants, indices 0 to 3.
        MaterialAlertDialog = new int[]{com.highlive.live.R.attr.ddii, com.highlive.live.R.attr.ddjj, com.highlive.live.R.attr.ddkk, com.highlive.live.R.attr.ddll};
        // Five constants, indices 0 to 4.
        MaterialAlertDialogTheme = new int[]{com.highlive.live.R.attr.aaggyy, com.highlive.live.R.attr.aaggzz, com.highlive.live.R.attr.aahhaa, com.highlive.live.R.attr.aahhbb, com.highlive.live.R.attr.aahhcc};
        // One literal. The same value is index 2 in SearchView, behind two other literals.
        MaterialAutoCompleteTextView = new int[]{16843296};
        // Six literals and fifteen constants, 21 entries. Its literals at indices 1 to 4 are the
        // first four entries of MaterialCalendarItem, at indices 0 to 3 there. ddpp is index 6
        // here, but index 1 in ViewBackgroundHelper.
        MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ddqq, com.highlive.live.R.attr.ooaa, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.xxmm, com.highlive.live.R.attr.xxoo, com.highlive.live.R.attr.xxpp, com.highlive.live.R.attr.xxqq, com.highlive.live.R.attr.xxss, com.highlive.live.R.attr.xxtt, com.highlive.live.R.attr.aaoopp, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aaxxaa, com.highlive.live.R.attr.aaxxbb};
        // Three constants; aaqqww and aarrvv also appear in ChipGroup, at other indices.
        MaterialButtonToggleGroup = new int[]{com.highlive.live.R.attr.iirr, com.highlive.live.R.attr.aaqqww, com.highlive.live.R.attr.aarrvv};
        // One literal at index 0, then eight constants at indices 1 to 8.
        MaterialCalendar = new int[]{16843277, com.highlive.live.R.attr.qqkk, com.highlive.live.R.attr.qqll, com.highlive.live.R.attr.qqmm, com.highlive.live.R.attr.qqnn, com.highlive.live.R.attr.aannhh, com.highlive.live.R.attr.bbggii, com.highlive.live.R.attr.bbggjj, com.highlive.live.R.attr.bbggkk};
        // Four literals at indices 0 to 3, then six constants at indices 4 to 9.
        MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, com.highlive.live.R.attr.aaaaxx, com.highlive.live.R.attr.aabbgg, com.highlive.live.R.attr.aabbhh, com.highlive.live.R.attr.aabboo, com.highlive.live.R.attr.aabbpp, com.highlive.live.R.attr.aabbtt};
        // Ends with aaxxaa and aaxxbb, the same closing pair as MaterialButton and
        // ShapeableImageView, at indices 8 and 9 here.
        MaterialCardView = new int[]{16843237, com.highlive.live.R.attr.hhaa, com.highlive.live.R.attr.iitt, com.highlive.live.R.attr.iivv, com.highlive.live.R.attr.aaoopp, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aauuzz, com.highlive.live.R.attr.aaxxaa, com.highlive.live.R.attr.aaxxbb};
        // MaterialCheckBox and MaterialRadioButton hold the same two constants in the same order,
        // but they are separate arrays. bbeeuu, at index 1 in each, is the whole of
        // SwitchMaterial.
        MaterialCheckBox = new int[]{com.highlive.live.R.attr.ggkk, com.highlive.live.R.attr.bbeeuu};
        MaterialRadioButton = new int[]{com.highlive.live.R.attr.ggkk, com.highlive.live.R.attr.bbeeuu};
        MaterialShape = new int[]{com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj};
        // aaffpp is index 1 here, behind one literal. MaterialTextView puts one more literal ahead
        // of it, so there it is index 2.
        MaterialTextAppearance = new int[]{16844159, com.highlive.live.R.attr.aaffpp};
        MaterialTextView = new int[]{16842804, 16844159, com.highlive.live.R.attr.aaffpp};
        // Six literals. The two values at indices 3 and 4 here sit at indices 5 and 6 in MenuItem,
        // and the value at index 5 here is absent from MenuItem.
        MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // Thirteen literals, so the first constant, aass, is index 13, and the array has 23
        // entries. xxss and xxtt also appear in MaterialButton, at other positions.
        MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, com.highlive.live.R.attr.aass, com.highlive.live.R.attr.bbmm, com.highlive.live.R.attr.bboo, com.highlive.live.R.attr.bbzz, com.highlive.live.R.attr.nnee, com.highlive.live.R.attr.xxss, com.highlive.live.R.attr.xxtt, com.highlive.live.R.attr.aajjuu, com.highlive.live.R.attr.aarrmm, com.highlive.live.R.attr.bbccxx};
        // Seven literals at indices 0 to 6, then two constants at indices 7 and 8.
        MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, com.highlive.live.R.attr.aallvv, com.highlive.live.R.attr.aaxxee};
        // Six constants, indices 0 to 5.
        MockView = new int[]{com.highlive.live.R.attr.aaiioo, com.highlive.live.R.attr.aaiipp, com.highlive.live.R.attr.aaiiqq, com.highlive.live.R.attr.aaiirr, com.highlive.live.R.attr.aaiiss, com.highlive.live.R.attr.aaiitt};
        // Ten constants. cccc, ccdd and rrjj are shared with Constraint, where literals come
        // before them, so here they sit at indices 0, 1 and 2.
        Motion = new int[]{com.highlive.live.R.attr.cccc, com.highlive.live.R.attr.ccdd, com.highlive.live.R.attr.rrjj, com.highlive.live.R.attr.aajjee, com.highlive.live.R.attr.aajjgg, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aannaa, com.highlive.live.R.attr.aannbb, com.highlive.live.R.attr.aanncc, com.highlive.live.R.attr.bbddkk};
        // Eight constants, indices 0 to 7.
        MotionEffect = new int[]{com.highlive.live.R.attr.aaiivv, com.highlive.live.R.attr.aaiiww, com.highlive.live.R.attr.aaiixx, com.highlive.live.R.attr.aaiiyy, com.highlive.live.R.attr.aaiizz, com.highlive.live.R.attr.aajjaa, com.highlive.live.R.attr.aajjbb, com.highlive.live.R.attr.aajjcc};
        // Two constants, indices 0 and 1.
        MotionHelper = new int[]{com.highlive.live.R.attr.aajjxx, com.highlive.live.R.attr.aakkaa};
        // Nine literals and sixteen constants, 25 entries. eezz and ffaa are at indices 9 and 10
        // both here and in TextEffects, because both arrays begin with nine literals. bbaann still
        // differs: index 17 here, index 12 there.
        MotionLabel = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, com.highlive.live.R.attr.eezz, com.highlive.live.R.attr.ffaa, com.highlive.live.R.attr.aaqqhh, com.highlive.live.R.attr.aazzuu, com.highlive.live.R.attr.aazzvv, com.highlive.live.R.attr.aazzww, com.highlive.live.R.attr.aazzxx, com.highlive.live.R.attr.aazzyy, com.highlive.live.R.attr.bbaann, com.highlive.live.R.attr.bbaaoo, com.highlive.live.R.attr.bbaapp, com.highlive.live.R.attr.bbaaqq, com.highlive.live.R.attr.bbbbhh, com.highlive.live.R.attr.bbbbii, com.highlive.live.R.attr.bbbbjj, com.highlive.live.R.attr.bbbbkk};
        // Six constants, indices 0 to 5.
        MotionLayout = new int[]{com.highlive.live.R.attr.ccll, com.highlive.live.R.attr.ppxx, com.highlive.live.R.attr.aaccgg, com.highlive.live.R.attr.aaiiuu, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.aarrpp};
        // Two constants, indices 0 and 1.
        MotionScene = new int[]{com.highlive.live.R.attr.qqoo, com.highlive.live.R.attr.aacchh};
        // Three constants, indices 0 to 2.
        MotionTelltales = new int[]{com.highlive.live.R.attr.aayyuu, com.highlive.live.R.attr.aayyvv, com.highlive.live.R.attr.aayyww};
        // Three literals and eighteen constants, 21 entries, so aaiigg, the last, is index 20.
        NavigationView = new int[]{16842964, 16842973, 16843039, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.wwee, com.highlive.live.R.attr.aaaaww, com.highlive.live.R.attr.aaaayy, com.highlive.live.R.attr.aabbaa, com.highlive.live.R.attr.aabbbb, com.highlive.live.R.attr.aabbcc, com.highlive.live.R.attr.aabbdd, com.highlive.live.R.attr.aabbgg, com.highlive.live.R.attr.aabbhh, com.highlive.live.R.attr.aabbii, com.highlive.live.R.attr.aabbjj, com.highlive.live.R.attr.aabbkk, com.highlive.live.R.attr.aabbll, com.highlive.live.R.attr.aabbmm, com.highlive.live.R.attr.aabbqq, com.highlive.live.R.attr.aabbtt, com.highlive.live.R.attr.aaiigg};
        // Two constants, indices 0 and 1.
        OnClick = new int[]{com.highlive.live.R.attr.kkrr, com.highlive.live.R.attr.aayytt};
        // Nineteen constants and no literals, indices 0 to 18.
        OnSwipe = new int[]{com.highlive.live.R.attr.ccss, com.highlive.live.R.attr.rrff, com.highlive.live.R.attr.rrgg, com.highlive.live.R.attr.rrhh, com.highlive.live.R.attr.aaffoo, com.highlive.live.R.attr.aahhtt, com.highlive.live.R.attr.aaiibb, com.highlive.live.R.attr.aajjkk, com.highlive.live.R.attr.aajjrr, com.highlive.live.R.attr.aakkcc, com.highlive.live.R.attr.aappdd, com.highlive.live.R.attr.aattmm, com.highlive.live.R.attr.aattnn, com.highlive.live.R.attr.aattoo, com.highlive.live.R.attr.aattpp, com.highlive.live.R.attr.aattqq, com.highlive.live.R.attr.bbccyy, com.highlive.live.R.attr.bbcczz, com.highlive.live.R.attr.bbddaa};
        // Two literals at indices 0 and 1, then aakkee at index 2.
        PopupWindow = new int[]{16843126, 16843465, com.highlive.live.R.attr.aakkee};
        // One constant; index 0 only.
        PopupWindowBackgroundState = new int[]{com.highlive.live.R.attr.aauuww};
        // Two literals, then aaddxx, aajjff and bbffgg at indices 2, 3 and 4. All three constants
        // also appear in Constraint, much further along.
        PropertySet = new int[]{16842972, 16843551, com.highlive.live.R.attr.aaddxx, com.highlive.live.R.attr.aajjff, com.highlive.live.R.attr.bbffgg};
        // One constant, bbeeww, which is not among Slider's entries.
        RangeSlider = new int[]{com.highlive.live.R.attr.bbeeww};
        // Two constants, indices 0 and 1.
        RecycleListView = new int[]{com.highlive.live.R.attr.aakkii, com.highlive.live.R.attr.aakkoo};
        // Three literals at indices 0 to 2, then nine constants at indices 3 to 11.
        RecyclerView = new int[]{16842948, 16842987, 16842993, com.highlive.live.R.attr.ttuu, com.highlive.live.R.attr.ttvv, com.highlive.live.R.attr.ttww, com.highlive.live.R.attr.ttxx, com.highlive.live.R.attr.ttyy, com.highlive.live.R.attr.aaccii, com.highlive.live.R.attr.aaoojj, com.highlive.live.R.attr.aattgg, com.highlive.live.R.attr.aauuff};
        // Seven constants, indices 0 to 6.
        RippleBackground = new int[]{com.highlive.live.R.attr.aannrr, com.highlive.live.R.attr.aannss, com.highlive.live.R.attr.aanntt, com.highlive.live.R.attr.aannuu, com.highlive.live.R.attr.aannvv, com.highlive.live.R.attr.aannww, com.highlive.live.R.attr.aannxx};
        // Seven constants, indices 0 to 6.
        SVGAImageView = new int[]{com.highlive.live.R.attr.ccgg, com.highlive.live.R.attr.ccuu, com.highlive.live.R.attr.kkoo, com.highlive.live.R.attr.kkpp, com.highlive.live.R.attr.ttzz, com.highlive.live.R.attr.aaggll, com.highlive.live.R.attr.aattdd};
        // Five constants, indices 0 to 4.
        SafeImageView = new int[]{com.highlive.live.R.attr.kkbb, com.highlive.live.R.attr.yykk, com.highlive.live.R.attr.aallgg, com.highlive.live.R.attr.aappuu, com.highlive.live.R.attr.aauudd};
        // This array and the next two each hold a single constant, so 0 is the only valid index in
        // each.
        ScrimInsetsFrameLayout = new int[]{com.highlive.live.R.attr.zzdd};
        ScrollMulrowsEditText = new int[]{com.highlive.live.R.attr.aaqqgg};
        ScrollingViewBehavior_Layout = new int[]{com.highlive.live.R.attr.eerr};
        // Four literals at indices 0 to 3, so kktt is index 4 here. Chip has the same constant
        // after six literals and other constants.
        SearchView = new int[]{16842970, 16843039, 16843296, 16843364, com.highlive.live.R.attr.kktt, com.highlive.live.R.attr.mmvv, com.highlive.live.R.attr.qqpp, com.highlive.live.R.attr.vvyy, com.highlive.live.R.attr.xxuu, com.highlive.live.R.attr.aaccff, com.highlive.live.R.attr.aanndd, com.highlive.live.R.attr.aannee, com.highlive.live.R.attr.aaqqoo, com.highlive.live.R.attr.aaqqpp, com.highlive.live.R.attr.aaxxff, com.highlive.live.R.attr.aaxxnn, com.highlive.live.R.attr.bbffhh};
        // Four constants. ServerImageView on the next line drops zzee, so aajjvv is index 3 here
        // but index 2 there.
        ServerFrescoImage = new int[]{com.highlive.live.R.attr.eejj, com.highlive.live.R.attr.yyll, com.highlive.live.R.attr.zzee, com.highlive.live.R.attr.aajjvv};
        ServerImageView = new int[]{com.highlive.live.R.attr.eejj, com.highlive.live.R.attr.yyll, com.highlive.live.R.attr.aajjvv};
        // Ten constants, indices 0 to 9.
        ShapeAppearance = new int[]{com.highlive.live.R.attr.nnvv, com.highlive.live.R.attr.nnww, com.highlive.live.R.attr.nnxx, com.highlive.live.R.attr.nnyy, com.highlive.live.R.attr.nnzz, com.highlive.live.R.attr.oobb, com.highlive.live.R.attr.oocc, com.highlive.live.R.attr.oodd, com.highlive.live.R.attr.ooee, com.highlive.live.R.attr.ooff};
        // Four constants: aarrgg, aarrjj, aaxxaa and aaxxbb at indices 0 to 3, each found at
        // higher indices in MaterialButton and MaterialCardView.
        ShapeableImageView = new int[]{com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aaxxaa, com.highlive.live.R.attr.aaxxbb};
        // 31 entries: bbqq at index 0, then GenericDraweeHierarchy's list with bbss inserted after
        // bbrr. For example, bbffaa is last in both arrays, at index 28 there and index 30 here.
        SimpleDraweeView = new int[]{com.highlive.live.R.attr.bbqq, com.highlive.live.R.attr.bbrr, com.highlive.live.R.attr.bbss, com.highlive.live.R.attr.ddhh, com.highlive.live.R.attr.ttrr, com.highlive.live.R.attr.ttss, com.highlive.live.R.attr.tttt, com.highlive.live.R.attr.aakkgg, com.highlive.live.R.attr.aallhh, com.highlive.live.R.attr.aallii, com.highlive.live.R.attr.aallww, com.highlive.live.R.attr.aallyy, com.highlive.live.R.attr.aallzz, com.highlive.live.R.attr.aammaa, com.highlive.live.R.attr.aaoohh, com.highlive.live.R.attr.aaooii, com.highlive.live.R.attr.aapphh, com.highlive.live.R.attr.aappii, com.highlive.live.R.attr.aappjj, com.highlive.live.R.attr.aappkk, com.highlive.live.R.attr.aappll, com.highlive.live.R.attr.aappqq, com.highlive.live.R.attr.aapprr, com.highlive.live.R.attr.aappss, com.highlive.live.R.attr.aapptt, com.highlive.live.R.attr.aappww, com.highlive.live.R.attr.aappxx, com.highlive.live.R.attr.aappyy, com.highlive.live.R.attr.aappzz, com.highlive.live.R.attr.aaqqaa, com.highlive.live.R.attr.bbffaa};
        // Sixteen constants, indices 0 to 15.
        SkinView = new int[]{com.highlive.live.R.attr.aarrxx, com.highlive.live.R.attr.aarryy, com.highlive.live.R.attr.aarrzz, com.highlive.live.R.attr.aassaa, com.highlive.live.R.attr.aassbb, com.highlive.live.R.attr.aasscc, com.highlive.live.R.attr.aassdd, com.highlive.live.R.attr.aassee, com.highlive.live.R.attr.aassff, com.highlive.live.R.attr.aassgg, com.highlive.live.R.attr.aasshh, com.highlive.live.R.attr.aassii, com.highlive.live.R.attr.aassjj, com.highlive.live.R.attr.aasskk, com.highlive.live.R.attr.aassll, com.highlive.live.R.attr.aassmm};
        // Five literals at indices 0 to 4, then fourteen constants at indices 5 to 18.
        Slider = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, com.highlive.live.R.attr.wwcc, com.highlive.live.R.attr.wwdd, com.highlive.live.R.attr.aabbxx, com.highlive.live.R.attr.aabbyy, com.highlive.live.R.attr.bbbboo, com.highlive.live.R.attr.bbbbpp, com.highlive.live.R.attr.bbbbqq, com.highlive.live.R.attr.bbbbuu, com.highlive.live.R.attr.bbbbvv, com.highlive.live.R.attr.bbbbww, com.highlive.live.R.attr.bbddcc, com.highlive.live.R.attr.bbdddd, com.highlive.live.R.attr.bbddee, com.highlive.live.R.attr.bbddff};
        // Three constants, indices 0 to 2.
        Snackbar = new int[]{com.highlive.live.R.attr.aattaa, com.highlive.live.R.attr.aattbb, com.highlive.live.R.attr.aattcc};
        // One literal, then seven constants. ddpp is index 4 here and index 1 in
        // ViewBackgroundHelper.
        SnackbarLayout = new int[]{16843039, com.highlive.live.R.attr.bbnn, com.highlive.live.R.attr.ccff, com.highlive.live.R.attr.ddmm, com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ddqq, com.highlive.live.R.attr.ssaa, com.highlive.live.R.attr.aahhuu};
        // Four literals, then aallqq at index 4. The same constant also appears in ActionBar and
        // Toolbar, at other indices.
        Spinner = new int[]{16842930, 16843126, 16843131, 16843362, com.highlive.live.R.attr.aallqq};
        // One literal, then nncc at index 1. Variant starts with nncc at index 0.
        State = new int[]{16842960, com.highlive.live.R.attr.nncc};
        // Same six literals as AnimatedStateListDrawableCompat, in the same order, as its own
        // array object.
        StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // One literal; index 0 only.
        StateListDrawableItem = new int[]{16843161};
        // One constant; index 0 only.
        StateSet = new int[]{com.highlive.live.R.attr.qqqq};
        // Three literals at indices 0 to 2, then eleven constants, 14 entries. The literal at
        // index 2 here is index 0 in AppCompatSeekBar.
        SwitchCompat = new int[]{16843044, 16843045, 16843074, com.highlive.live.R.attr.aarrqq, com.highlive.live.R.attr.aattkk, com.highlive.live.R.attr.aaxxoo, com.highlive.live.R.attr.aaxxpp, com.highlive.live.R.attr.aaxxrr, com.highlive.live.R.attr.bbbbrr, com.highlive.live.R.attr.bbbbss, com.highlive.live.R.attr.bbbbtt, com.highlive.live.R.attr.bbddbb, com.highlive.live.R.attr.bbddgg, com.highlive.live.R.attr.bbddhh};
        SwitchMaterial = new int[]{com.highlive.live.R.attr.bbeeuu};
        // Three literals, indices 0 to 2, and no constants.
        TabItem = new int[]{16842754, 16842994, 16843087};
        // Twenty-five constants and no literals, indices 0 to 24.
        TabLayout = new int[]{com.highlive.live.R.attr.aaxxss, com.highlive.live.R.attr.aaxxtt, com.highlive.live.R.attr.aaxxuu, com.highlive.live.R.attr.aaxxvv, com.highlive.live.R.attr.aaxxww, com.highlive.live.R.attr.aaxxxx, com.highlive.live.R.attr.aaxxyy, com.highlive.live.R.attr.aaxxzz, com.highlive.live.R.attr.aayyaa, com.highlive.live.R.attr.aayybb, com.highlive.live.R.attr.aayycc, com.highlive.live.R.attr.aayydd, com.highlive.live.R.attr.aayyee, com.highlive.live.R.attr.aayyff, com.highlive.live.R.attr.aayygg, com.highlive.live.R.attr.aayyhh, com.highlive.live.R.attr.aayyii, com.highlive.live.R.attr.aayyjj, com.highlive.live.R.attr.aayyll, com.highlive.live.R.attr.aayymm, com.highlive.live.R.attr.aayynn, com.highlive.live.R.attr.aayyoo, com.highlive.live.R.attr.aayyqq, com.highlive.live.R.attr.aayyrr, com.highlive.live.R.attr.aayyss};
        // Twelve literals, then four constants at indices 12 to 15. The literal at index 4 here is
        // index 1 in TextInputLayout.
        TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, com.highlive.live.R.attr.vvdd, com.highlive.live.R.attr.vvmm, com.highlive.live.R.attr.aayyxx, com.highlive.live.R.attr.bbaamm};
        // Nine literals, then five constants at indices 9 to 13.
        TextEffects = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, com.highlive.live.R.attr.eezz, com.highlive.live.R.attr.ffaa, com.highlive.live.R.attr.bbaaff, com.highlive.live.R.attr.bbaann, com.highlive.live.R.attr.bbaaoo};
        // One constant; index 0 only.
        TextInputEditText = new int[]{com.highlive.live.R.attr.bbaagg};
        // Three literals at indices 0 to 2, so ffll, the first constant, is index 3. This array
        // carries the aarrgg and aarrjj pair further along than any other array in the block that
        // holds it.
        TextInputLayout = new int[]{16842766, 16842906, 16843088, com.highlive.live.R.attr.ffll, com.highlive.live.R.attr.ffmm, com.highlive.live.R.attr.ffnn, com.highlive.live.R.attr.ffoo, com.highlive.live.R.attr.ffpp, com.highlive.live.R.attr.ffqq, com.highlive.live.R.attr.ffrr, com.highlive.live.R.attr.ffss, com.highlive.live.R.attr.fftt, com.highlive.live.R.attr.ffuu, com.highlive.live.R.attr.ffvv, com.highlive.live.R.attr.ooii, com.highlive.live.R.attr.oojj, com.highlive.live.R.attr.ookk, com.highlive.live.R.attr.ooll, com.highlive.live.R.attr.oomm, com.highlive.live.R.attr.oonn, com.highlive.live.R.attr.sshh, com.highlive.live.R.attr.ssii, com.highlive.live.R.attr.ssjj, com.highlive.live.R.attr.sskk, com.highlive.live.R.attr.ssll, com.highlive.live.R.attr.ssmm, com.highlive.live.R.attr.ssss, com.highlive.live.R.attr.sstt, com.highlive.live.R.attr.ssuu, com.highlive.live.R.attr.ssvv, com.highlive.live.R.attr.ssww, com.highlive.live.R.attr.ssxx, com.highlive.live.R.attr.ssyy, com.highlive.live.R.attr.wwjj, com.highlive.live.R.attr.wwkk, com.highlive.live.R.attr.wwll, com.highlive.live.R.attr.wwmm, com.highlive.live.R.attr.wwqq, com.highlive.live.R.attr.wwrr, com.highlive.live.R.attr.wwss, com.highlive.live.R.attr.wwtt, com.highlive.live.R.attr.aakkss, com.highlive.live.R.attr.aakktt, com.highlive.live.R.attr.aakkuu, com.highlive.live.R.attr.aakkvv, com.highlive.live.R.attr.aakkww, com.highlive.live.R.attr.aalljj, com.highlive.live.R.attr.aallkk, com.highlive.live.R.attr.aallll, com.highlive.live.R.attr.aallss, com.highlive.live.R.attr.aalltt, com.highlive.live.R.attr.aalluu, com.highlive.live.R.attr.aarrgg, com.highlive.live.R.attr.aarrjj, com.highlive.live.R.attr.aauurr, com.highlive.live.R.attr.aauuss, com.highlive.live.R.attr.aauutt, com.highlive.live.R.attr.aauuuu, com.highlive.live.R.attr.aauuvv, com.highlive.live.R.attr.aaxxkk, com.highlive.live.R.attr.aaxxll, com.highlive.live.R.attr.aaxxmm};
        // One literal at index 0, then ssnn and ssoo at indices 1 and 2.
        ThemeEnforcement = new int[]{16842804, com.highlive.live.R.attr.ssnn, com.highlive.live.R.attr.ssoo};
        // Two literals and 28 constants, 30 entries. The run nnff through nnkk also appears in
        // ActionBar. There it starts at index 3; here it starts at index 5.
        Toolbar = new int[]{16842927, 16843072, com.highlive.live.R.attr.ggee, com.highlive.live.R.attr.llff, com.highlive.live.R.attr.llgg, com.highlive.live.R.attr.nnff, com.highlive.live.R.attr.nngg, com.highlive.live.R.attr.nnhh, com.highlive.live.R.attr.nnii, com.highlive.live.R.attr.nnjj, com.highlive.live.R.attr.nnkk, com.highlive.live.R.attr.aaggjj, com.highlive.live.R.attr.aaggkk, com.highlive.live.R.attr.aahhvv, com.highlive.live.R.attr.aaiigg, com.highlive.live.R.attr.aajjmm, com.highlive.live.R.attr.aajjnn, com.highlive.live.R.attr.aallqq, com.highlive.live.R.attr.aaxxgg, com.highlive.live.R.attr.aaxxhh, com.highlive.live.R.attr.aaxxii, com.highlive.live.R.attr.bbccff, com.highlive.live.R.attr.bbcchh, com.highlive.live.R.attr.bbccii, com.highlive.live.R.attr.bbccjj, com.highlive.live.R.attr.bbcckk, com.highlive.live.R.attr.bbccll, com.highlive.live.R.attr.bbccmm, com.highlive.live.R.attr.bbccnn, com.highlive.live.R.attr.bbccoo};
        // Six literals at indices 0 to 5, then ddpp at index 6.
        Tooltip = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, com.highlive.live.R.attr.ddpp};
        // Eleven literals, so bbddii, the only constant, is index 11.
        Transform = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, com.highlive.live.R.attr.bbddii};
        // Both this array and ViewTransition start with the same literal and share rrww, aajjdd,
        // aakkxx and bbddjj. rrww happens to be index 4 in both, but aajjdd is index 6 here and
        // index 7 there.
        Transition = new int[]{16842960, com.highlive.live.R.attr.ddaa, com.highlive.live.R.attr.mmyy, com.highlive.live.R.attr.mmzz, com.highlive.live.R.attr.rrww, com.highlive.live.R.attr.aacchh, com.highlive.live.R.attr.aajjdd, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aauugg, com.highlive.live.R.attr.bbddjj, com.highlive.live.R.attr.bbddll};
        // Thirteen constants, indices 0 to 12.
        UserAvartView = new int[]{com.highlive.live.R.attr.wwzz, com.highlive.live.R.attr.xxaa, com.highlive.live.R.attr.xxbb, com.highlive.live.R.attr.xxcc, com.highlive.live.R.attr.xxdd, com.highlive.live.R.attr.xxee, com.highlive.live.R.attr.xxff, com.highlive.live.R.attr.xxgg, com.highlive.live.R.attr.xxhh, com.highlive.live.R.attr.xxii, com.highlive.live.R.attr.xxjj, com.highlive.live.R.attr.xxkk, com.highlive.live.R.attr.xxll};
        // Five constants, indices 0 to 4.
        Variant = new int[]{com.highlive.live.R.attr.nncc, com.highlive.live.R.attr.aaoodd, com.highlive.live.R.attr.aaooee, com.highlive.live.R.attr.aaooff, com.highlive.live.R.attr.aaoogg};
        // Two literals, then three constants at indices 2 to 4.
        View = new int[]{16842752, 16842970, com.highlive.live.R.attr.aakkkk, com.highlive.live.R.attr.aakknn, com.highlive.live.R.attr.bbbbll};
        // One literal, then ddpp and ddqq at indices 1 and 2. MaterialButton also begins with this
        // literal but places ddpp at index 6.
        ViewBackgroundHelper = new int[]{16842964, com.highlive.live.R.attr.ddpp, com.highlive.live.R.attr.ddqq};
        // One literal. The same value is index 0 of Constraint, Layout, RecyclerView and
        // ConstraintLayout_Layout, and index 1 of LinearLayoutCompat.
        ViewPager2 = new int[]{16842948};
        // Three literals, indices 0 to 2.
        ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        // Fifteen entries: one literal at index 0, then fourteen constants at indices 1 to 14.
        ViewTransition = new int[]{16842960, com.highlive.live.R.attr.aadd, com.highlive.live.R.attr.aaee, com.highlive.live.R.attr.kkqq, com.highlive.live.R.attr.rrww, com.highlive.live.R.attr.yycc, com.highlive.live.R.attr.yydd, com.highlive.live.R.attr.aajjdd, com.highlive.live.R.attr.aajjhh, com.highlive.live.R.attr.aakkbb, com.highlive.live.R.attr.aakkxx, com.highlive.live.R.attr.aarrbb, com.highlive.live.R.attr.bbddjj, com.highlive.live.R.attr.bbeess, com.highlive.live.R.attr.bbffcc};
        // build and include each hold a single constant. mmxx, include's only entry, also appears
        // inside ConstraintLayout_Layout, well past its leading literals.
        build = new int[]{com.highlive.live.R.attr.ffxx};
        include = new int[]{com.highlive.live.R.attr.mmxx};
        // Two constants, indices 0 and 1.
        roundRectImageView = new int[]{com.highlive.live.R.attr.aappoo, com.highlive.live.R.attr.aapppp};
        // Four constants, indices 0 to 3.
        roundedimageview = new int[]{com.highlive.live.R.attr.ffdd, com.highlive.live.R.attr.ffee, com.highlive.live.R.attr.ffff, com.highlive.live.R.attr.nnrr};
    }

    /**
     * Private and empty, so no instance can be created from outside the class, and all access goes
     * through the static fields.
     */
    private R$styleable() {
    }
}
