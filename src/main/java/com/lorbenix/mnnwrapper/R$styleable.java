/*
 * Builds a table of named int arrays once, when the class is first initialized. Each array lists
 * the attribute ids for one view, drawable, layout or theme group. The static block gives every
 * field its array and combines literal ids with constants read from com.highlive.live.R.attr. A
 * reader finds an attribute by its position inside a given array, so the order of entries is part
 * of what each array means. The class has no instance state and cannot be instantiated.
 */
package com.lorbenix.mnnwrapper;

import com.highlive.live.R;

/**
 * Each field is final only as a reference, so the array contents can still be written. Every
 * reader in the process shares the same array object, and a write into one slot is seen by all
 * later lookups through that field.
 */
public final class R$styleable {
    /**
     * The fields are declared as blank finals and get their values only in the static block. The
     * language rejects any path that leaves one unassigned or assigns it twice, so after
     * initialization each field holds exactly one non-null array.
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

    /**
     * Private so that the class serves only its static arrays; nothing in this file constructs it.
     */
    private R$styleable() {
    }

    static {
        // This array has twenty-nine entries, all from R.attr, so the valid indexes run from 0 to
        // 28. R.attr.ssaa is at index 12 here. Compare that with AppBarLayout below, where the
        // same id sits somewhere else.
        ActionBar = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
        // This array holds a single literal id, so the only valid index is 0. It contains no
        // R.attr entry, so its contents do not depend on that class.
        ActionBarLayout = new int[]{16842931};
        ActionMenuItemView = new int[]{16843071};
        // The array has zero length rather than being null. A loop over it runs zero times, but
        // any indexed read, even at index 0, throws ArrayIndexOutOfBoundsException.
        ActionMenuView = new int[0];
        // This array shares five ids with ActionBar: ddff, ddnn, wwhh, aaxxjj and bbccpp. It also
        // inserts llaa at index 2. So ddff is index 0 in both arrays, but wwhh is index 3 here and
        // index 13 in ActionBar.
        ActionMode = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
        ActivityChooserView = new int[]{R.attr.sszz, R.attr.yytt};
        // One literal id comes first, followed by seven R.attr ids. That gives eight entries, with
        // indexes 0 to 7.
        AlertDialog = new int[]{16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
        // The array holds six literal ids in ascending order. StateListDrawable is later given the
        // same six values in the same order, but as a separate array object, so a write into one
        // never reaches the other.
        AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        // The id 16843161 is at index 1 here. It is at index 0 in
        // AnimatedStateListDrawableTransition and in StateListDrawableItem, so each reader has to
        // use the position for its own array.
        AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
        AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
        // Three literal ids come first, so R.attr.ssaa lands at index 3 here, compared with index
        // 12 in ActionBar. An index means something only for the array it was taken from.
        AppBarLayout = new int[]{16842964, 16843919, 16844096, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd};
        AppBarLayoutStates = new int[]{R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb};
        AppBarLayout_Layout = new int[]{R.attr.aaffff, R.attr.aaffgg};
        AppCompatImageView = new int[]{16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
        AppCompatSeekBar = new int[]{16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
        AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
        // The literal id at index 0 is also index 0 in AppCompatTextHelper, Chip,
        // MaterialTextView, ThemeEnforcement and Tooltip. Reading slot 0 from any of these arrays
        // therefore gives the same attribute.
        AppCompatTextView = new int[]{16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
        // This array has 127 entries: two literal ids at indexes 0 and 1, then 125 R.attr ids. The
        // valid indexes run from 0 to 126, and R.attr.aaff is the first R.attr entry, at index 2.
        AppCompatTheme = new int[]{16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
        Badge = new int[]{R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy};
        // R.attr.ddpp is index 0 here and in BottomNavigationView. It is index 1 in
        // BottomSheetBehavior_Layout, FloatingActionButton and ViewBackgroundHelper, index 4 in
        // SnackbarLayout, and index 6 in MaterialButton and Tooltip.
        BottomAppBar = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
        BottomNavigationView = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg};
        BottomSheetBehavior_Layout = new int[]{16843840, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj};
        ButtonBarLayout = new int[]{R.attr.bbxx};
        // The literal id at index 0 here is also index 0 of ActionMenuItemView, but it sits at
        // index 11 in Constraint.
        CardView = new int[]{16843071, 16843072, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp};
        Carousel = new int[]{R.attr.hhkk, R.attr.hhll, R.attr.hhmm, R.attr.hhnn, R.attr.hhoo, R.attr.hhpp, R.attr.hhqq, R.attr.hhrr, R.attr.hhss, R.attr.hhtt};
        // Literal ids fill indexes 0 to 5, and R.attr ids start at index 6. So R.attr.iitt is
        // index 6 here but index 2 in MaterialCardView.
        Chip = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa};
        ChipGroup = new int[]{R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv};
        CollapsingToolbarLayout = new int[]{R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq};
        CollapsingToolbarLayout_Layout = new int[]{R.attr.aaccnn, R.attr.aaccoo};
        // This array and GradientColorItem both hold 16843173 at index 0. Their second entries
        // differ.
        ColorStateListItem = new int[]{16843173, 16843551, R.attr.bbyy};
        CompoundButton = new int[]{16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
        // Constraint and ConstraintOverride start with the same 27 literal ids and the same R.attr
        // ids up to nnaa at index 33. Constraint then has nnbb at index 34, so R.attr.rrjj is
        // index 35 here but index 34 in ConstraintOverride.
        Constraint = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.nnbb, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffgg};
        // There are 25 literal ids here, at indexes 0 to 24. So R.attr.eegg is the first R.attr
        // entry, at index 25. In Constraint the same id is at index 29.
        ConstraintLayout_Layout = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.kkjj, R.attr.kkkk, R.attr.kkll, R.attr.kkmm, R.attr.kknn, R.attr.mmxx, R.attr.nnaa, R.attr.nnbb, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccgg, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffee, R.attr.aaffii};
        ConstraintLayout_ReactiveGuide = new int[]{R.attr.aannyy, R.attr.aannzz, R.attr.aaooaa, R.attr.aaoobb};
        ConstraintLayout_placeholder = new int[]{R.attr.nndd, R.attr.aallmm};
        // This array leaves out the R.attr.nnbb entry that Constraint has, which puts rrjj at
        // index 34. Any position computed against Constraint cannot be reused here.
        ConstraintOverride = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccvv, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddss, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aajjhh, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffgg};
        // Two extra literal ids, 16843189 and 16843190, come right after index 12. They push later
        // entries two places along compared with Constraint: 16843551 is index 13 in Constraint
        // and index 15 here.
        ConstraintSet = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.mmww, R.attr.nnaa, R.attr.nnbb, R.attr.qqww, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aanncc, R.attr.bbddkk, R.attr.bbddmm};
        CoordinatorLayout = new int[]{R.attr.aabbvv, R.attr.aavvcc};
        CoordinatorLayout_Layout = new int[]{16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
        // The array has thirty-two entries, all from R.attr, so the valid indexes run from 0 to
        // 31.
        CropImageView = new int[]{R.attr.oooo, R.attr.oopp, R.attr.ooqq, R.attr.oorr, R.attr.ooss, R.attr.oott, R.attr.oouu, R.attr.oovv, R.attr.ooww, R.attr.ooxx, R.attr.ooyy, R.attr.oozz, R.attr.ppaa, R.attr.ppbb, R.attr.ppcc, R.attr.ppdd, R.attr.ppee, R.attr.ppff, R.attr.ppgg, R.attr.pphh, R.attr.ppii, R.attr.ppjj, R.attr.ppkk, R.attr.ppll, R.attr.ppmm, R.attr.ppnn, R.attr.ppoo, R.attr.pppp, R.attr.ppqq, R.attr.pprr, R.attr.ppss, R.attr.pptt};
        CustomAttribute = new int[]{R.attr.ccrr, R.attr.ppzz, R.attr.qqaa, R.attr.qqbb, R.attr.qqcc, R.attr.qqdd, R.attr.qqee, R.attr.qqgg, R.attr.qqhh, R.attr.qqii, R.attr.aaiihh};
        DrawerArrowToggle = new int[]{R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
        EmojiTextView = new int[]{R.attr.yynn, R.attr.yyoo};
        ExtendedFloatingActionButton = new int[]{R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss};
        ExtendedFloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk, R.attr.eell};
        FlashTextView2 = new int[]{R.attr.uubb, R.attr.uucc, R.attr.uudd, R.attr.uuee, R.attr.uuff, R.attr.uugg, R.attr.uuhh};
        FloatingActionButton = new int[]{16842766, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett};
        FloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk};
        FlowLayout = new int[]{R.attr.aabbnn, R.attr.aaffqq};
        FontFamily = new int[]{R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
        FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
        ForegroundLinearLayout = new int[]{16843017, 16843264, R.attr.vvpp};
        // The id 16842961 is index 2 here and index 1 in FragmentContainerView, because this array
        // also holds 16842960 in between.
        Fragment = new int[]{16842755, 16842960, 16842961};
        FragmentContainerView = new int[]{16842755, 16842961};
        FrameRotateAnimationView = new int[]{R.attr.ddbb, R.attr.aappcc};
        // This array has twenty-nine entries. SimpleDraweeView holds the same ids in the same
        // order but adds bbqq at index 0 and bbss at index 2. So ddhh moves from index 1 here to
        // index 3 there.
        GenericDraweeHierarchy = new int[]{R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
        // The array holds only literal ids, twelve of them, so none of its values comes from
        // R.attr.
        GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        GradientColorItem = new int[]{16843173, 16844052};
        ImageFilterView = new int[]{R.attr.ccaa, R.attr.eexx, R.attr.ffww, R.attr.nnss, R.attr.ppuu, R.attr.yyhh, R.attr.yyii, R.attr.yyjj, R.attr.yymm, R.attr.aakkff, R.attr.aappee, R.attr.aappnn, R.attr.aaqqff, R.attr.bbffii};
        Insets = new int[]{R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
        KeyAttribute = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm};
        // KeyCycle and KeyTimeCycle share their first sixteen entries and then end differently.
        // KeyTimeCycle places bbffjj before bbffkk, so bbffkk is index 16 here and index 17 in
        // KeyTimeCycle.
        KeyCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm, R.attr.bbffnn, R.attr.bbffoo};
        // KeyFrame, KeyFramesAcceleration and KeyFramesVelocity are each given a zero-length
        // array. Any indexed read from one of them throws.
        KeyFrame = new int[0];
        KeyFramesAcceleration = new int[0];
        KeyFramesVelocity = new int[0];
        KeyPosition = new int[]{R.attr.ppyy, R.attr.rrjj, R.attr.vvtt, R.attr.aabbuu, R.attr.aajjhh, R.attr.aakkxx, R.attr.aallaa, R.attr.aallbb, R.attr.aallcc, R.attr.aalldd, R.attr.aarrww, R.attr.bbddkk};
        KeyTimeCycle = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffjj, R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm, R.attr.bbffnn};
        KeyTrigger = new int[]{R.attr.vvtt, R.attr.aajjhh, R.attr.aajjii, R.attr.aajjjj, R.attr.aajjww, R.attr.aajjyy, R.attr.aajjzz, R.attr.bbddoo, R.attr.bbddpp, R.attr.bbddqq, R.attr.bbffdd, R.attr.bbffee, R.attr.bbffff};
        // LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView each receive their own
        // two-element array with ccjj then cckk. Indexes 0 and 1 mean the same attribute in all
        // four arrays, even though the arrays are distinct objects.
        LMAppCompatEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMAppCompatView = new int[]{R.attr.ccjj, R.attr.cckk};
        // This array has twenty-four entries, all from R.attr, so the valid indexes run from 0 to
        // 23.
        LMCommonImageView = new int[]{R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx, R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb};
        LMEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMTextView = new int[]{R.attr.ccjj, R.attr.cckk};
        // The id 16842948 leads this array, as it does Constraint, ConstraintSet and RecyclerView.
        // In LinearLayoutCompat it sits at index 1, because 16842927 comes before it.
        Layout = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.nnbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aahhyy, R.attr.aaiicc, R.attr.aaiijj, R.attr.aaiill};
        LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
        LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
        ListPopupWindow = new int[]{16843436, 16843437};
        MaterialAlertDialog = new int[]{R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll};
        MaterialAlertDialogTheme = new int[]{R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc};
        MaterialAutoCompleteTextView = new int[]{16843296};
        // The four literal ids 16843191 to 16843194 are at indexes 1 to 4 here. In
        // MaterialCalendarItem the same four ids are at indexes 0 to 3.
        MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
        MaterialButtonToggleGroup = new int[]{R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv};
        MaterialCalendar = new int[]{16843277, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk};
        MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt};
        MaterialCardView = new int[]{16843237, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb};
        // MaterialCheckBox and MaterialRadioButton get equal contents, ggkk then bbeeuu.
        // SwitchMaterial holds only bbeeuu, so that id is index 1 in these two arrays and index 0
        // there.
        MaterialCheckBox = new int[]{R.attr.ggkk, R.attr.bbeeuu};
        MaterialRadioButton = new int[]{R.attr.ggkk, R.attr.bbeeuu};
        MaterialShape = new int[]{R.attr.aarrgg, R.attr.aarrjj};
        MaterialTextAppearance = new int[]{16844159, R.attr.aaffpp};
        // This array is MaterialTextAppearance with one extra literal id added in front. Its two
        // shared entries therefore sit one index later: R.attr.aaffpp is index 1 in
        // MaterialTextAppearance and index 2 here.
        MaterialTextView = new int[]{16842804, 16844159, R.attr.aaffpp};
        MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        // MenuItem contains every literal id that MenuGroup has, but extra ids come between them.
        // For example, 16843156 is index 2 in MenuGroup and index 4 here.
        MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
        MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee};
        MockView = new int[]{R.attr.aaiioo, R.attr.aaiipp, R.attr.aaiiqq, R.attr.aaiirr, R.attr.aaiiss, R.attr.aaiitt};
        Motion = new int[]{R.attr.cccc, R.attr.ccdd, R.attr.rrjj, R.attr.aajjee, R.attr.aajjgg, R.attr.aakkxx, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddkk};
        MotionEffect = new int[]{R.attr.aaiivv, R.attr.aaiiww, R.attr.aaiixx, R.attr.aaiiyy, R.attr.aaiizz, R.attr.aajjaa, R.attr.aajjbb, R.attr.aajjcc};
        MotionHelper = new int[]{R.attr.aajjxx, R.attr.aakkaa};
        MotionLabel = new int[]{16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, R.attr.eezz, R.attr.ffaa, R.attr.aaqqhh, R.attr.aazzuu, R.attr.aazzvv, R.attr.aazzww, R.attr.aazzxx, R.attr.aazzyy, R.attr.bbaann, R.attr.bbaaoo, R.attr.bbaapp, R.attr.bbaaqq, R.attr.bbbbhh, R.attr.bbbbii, R.attr.bbbbjj, R.attr.bbbbkk};
        MotionLayout = new int[]{R.attr.ccll, R.attr.ppxx, R.attr.aaccgg, R.attr.aaiiuu, R.attr.aajjff, R.attr.aarrpp};
        MotionScene = new int[]{R.attr.qqoo, R.attr.aacchh};
        MotionTelltales = new int[]{R.attr.aayyuu, R.attr.aayyvv, R.attr.aayyww};
        NavigationView = new int[]{16842964, 16842973, 16843039, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg};
        OnClick = new int[]{R.attr.kkrr, R.attr.aayytt};
        OnSwipe = new int[]{R.attr.ccss, R.attr.rrff, R.attr.rrgg, R.attr.rrhh, R.attr.aaffoo, R.attr.aahhtt, R.attr.aaiibb, R.attr.aajjkk, R.attr.aajjrr, R.attr.aakkcc, R.attr.aappdd, R.attr.aattmm, R.attr.aattnn, R.attr.aattoo, R.attr.aattpp, R.attr.aattqq, R.attr.bbccyy, R.attr.bbcczz, R.attr.bbddaa};
        // The id 16843126 is index 0 here and index 1 in Spinner. R.attr.aakkee, the last entry
        // here, is at index 2.
        PopupWindow = new int[]{16843126, 16843465, R.attr.aakkee};
        PopupWindowBackgroundState = new int[]{R.attr.aauuww};
        PropertySet = new int[]{16842972, 16843551, R.attr.aaddxx, R.attr.aajjff, R.attr.bbffgg};
        RangeSlider = new int[]{R.attr.bbeeww};
        RecycleListView = new int[]{R.attr.aakkii, R.attr.aakkoo};
        RecyclerView = new int[]{16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
        RippleBackground = new int[]{R.attr.aannrr, R.attr.aannss, R.attr.aanntt, R.attr.aannuu, R.attr.aannvv, R.attr.aannww, R.attr.aannxx};
        SVGAImageView = new int[]{R.attr.ccgg, R.attr.ccuu, R.attr.kkoo, R.attr.kkpp, R.attr.ttzz, R.attr.aaggll, R.attr.aattdd};
        SafeImageView = new int[]{R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu, R.attr.aauudd};
        ScrimInsetsFrameLayout = new int[]{R.attr.zzdd};
        ScrollMulrowsEditText = new int[]{R.attr.aaqqgg};
        ScrollingViewBehavior_Layout = new int[]{R.attr.eerr};
        SearchView = new int[]{16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
        ServerFrescoImage = new int[]{R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv};
        // ServerImageView leaves out the zzee entry that ServerFrescoImage has. So aajjvv is index
        // 2 here and index 3 in ServerFrescoImage, while eejj and yyll keep indexes 0 and 1 in
        // both.
        ServerImageView = new int[]{R.attr.eejj, R.attr.yyll, R.attr.aajjvv};
        ShapeAppearance = new int[]{R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff};
        ShapeableImageView = new int[]{R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
        // This array has thirty-one entries, two more than GenericDraweeHierarchy. From ddhh
        // onward, each shared id sits two places later: bbffaa is index 28 there and index 30
        // here.
        SimpleDraweeView = new int[]{R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
        // The array has sixteen entries, all from R.attr, so the valid indexes run from 0 to 15.
        SkinView = new int[]{R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa, R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee, R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii, R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm};
        Slider = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff};
        Snackbar = new int[]{R.attr.aattaa, R.attr.aattbb, R.attr.aattcc};
        SnackbarLayout = new int[]{16843039, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu};
        Spinner = new int[]{16842930, 16843126, 16843131, 16843362, R.attr.aallqq};
        // R.attr.nncc is index 1 here, because a literal id comes before it. In Variant it is
        // index 0.
        State = new int[]{16842960, R.attr.nncc};
        // This array holds the same six ids as AnimatedStateListDrawableCompat, but in a separate
        // array object.
        StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
        StateListDrawableItem = new int[]{16843161};
        StateSet = new int[]{R.attr.qqqq};
        SwitchCompat = new int[]{16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
        SwitchMaterial = new int[]{R.attr.bbeeuu};
        TabItem = new int[]{16842754, 16842994, 16843087};
        // The array has twenty-five entries, all from R.attr, so the valid indexes run from 0 to
        // 24.
        TabLayout = new int[]{R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss};
        TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
        // The first three literal ids here match the first three of MotionLabel and
        // TextAppearance. After that the arrays diverge, so only indexes 0 to 2 line up across all
        // three.
        TextEffects = new int[]{16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, R.attr.eezz, R.attr.ffaa, R.attr.bbaaff, R.attr.bbaann, R.attr.bbaaoo};
        TextInputEditText = new int[]{R.attr.bbaagg};
        TextInputLayout = new int[]{16842766, 16842906, 16843088, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm};
        ThemeEnforcement = new int[]{16842804, R.attr.ssnn, R.attr.ssoo};
        Toolbar = new int[]{16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
        Tooltip = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, R.attr.ddpp};
        Transform = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.bbddii};
        Transition = new int[]{16842960, R.attr.ddaa, R.attr.mmyy, R.attr.mmzz, R.attr.rrww, R.attr.aacchh, R.attr.aajjdd, R.attr.aakkxx, R.attr.aauugg, R.attr.bbddjj, R.attr.bbddll};
        // The array has thirteen entries, all from R.attr, so the valid indexes run from 0 to 12.
        UserAvartView = new int[]{R.attr.wwzz, R.attr.xxaa, R.attr.xxbb, R.attr.xxcc, R.attr.xxdd, R.attr.xxee, R.attr.xxff, R.attr.xxgg, R.attr.xxhh, R.attr.xxii, R.attr.xxjj, R.attr.xxkk, R.attr.xxll};
        Variant = new int[]{R.attr.nncc, R.attr.aaoodd, R.attr.aaooee, R.attr.aaooff, R.attr.aaoogg};
        View = new int[]{16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
        ViewBackgroundHelper = new int[]{16842964, R.attr.ddpp, R.attr.ddqq};
        // This array has a single entry, 16842948. That is the id that leads Constraint,
        // ConstraintLayout_Layout, Layout and RecyclerView.
        ViewPager2 = new int[]{16842948};
        ViewStubCompat = new int[]{16842960, 16842994, 16842995};
        // Like Transition, this array starts with 16842960 at index 0. Their R.attr ids then
        // follow in different sets, so apart from index 0 their positions must not be shared.
        ViewTransition = new int[]{16842960, R.attr.aadd, R.attr.aaee, R.attr.kkqq, R.attr.rrww, R.attr.yycc, R.attr.yydd, R.attr.aajjdd, R.attr.aajjhh, R.attr.aakkbb, R.attr.aakkxx, R.attr.aarrbb, R.attr.bbddjj, R.attr.bbeess, R.attr.bbffcc};
        build = new int[]{R.attr.ffxx};
        // R.attr.mmxx is the only entry here. It also appears in ConstraintLayout_Layout at a much
        // higher index.
        include = new int[]{R.attr.mmxx};
        roundRectImageView = new int[]{R.attr.aappoo, R.attr.aapppp};
        // This is the last assignment in the static block. Once it completes, class initialization
        // is finished, and every field declared above refers to the array given to it here.
        roundedimageview = new int[]{R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr};
    }
}
