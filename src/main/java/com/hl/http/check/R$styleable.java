/*
 * Holds a set of fixed int arrays, one per public static final field, each an ordered list that
 * mixes literal int values with references to R.attr members of com.highlive.live.R. Nothing in
 * the class reads, computes or changes these arrays, and it declares no methods. They are built
 * when the class is initialized: ten of them by declaration initializers and the rest by the
 * static block, with both kinds running in textual order. Where an array holds both kinds of
 * value, the literals come before the R.attr references. Entries are addressed by position, so
 * each array's order is part of what it provides.
 */
package com.hl.http.check;

import com.highlive.live.R;

/**
 * The class is final and its constructor is private, so it can be neither subclassed nor
 * instantiated, and every field is static and reached through the class name. Each field is an
 * independent array object, even where two fields hold identical contents.
 */
public final class R$styleable
{
  /**
   * Holds 29 entries, all of them R.attr references, at indices 0 to 28. Positions belong to a
   * single array: wwhh is at index 13 here but at index 3 in ActionMode, and ssaa is at index 12
   * here. An index taken from one array must therefore never be applied to another array.
   */
  public static final int[] ActionBar = { R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp };
  /**
   * Single-entry arrays such as this one and ActionMenuItemView accept only index 0, and any other
   * index throws ArrayIndexOutOfBoundsException. The literal 16842931 also opens
   * CoordinatorLayout_Layout and LinearLayoutCompat_Layout, and in each of those it is stored in a
   * separate array.
   */
  public static final int[] ActionBarLayout = { 16842931 };
  public static final int[] ActionMenuItemView = { 16843071 };
  /**
   * This is a zero-length array, not null, so its length is 0 and a loop over it runs zero times
   * without needing a null check. Any indexed access to it throws ArrayIndexOutOfBoundsException.
   */
  public static final int[] ActionMenuView = new int[0];
  /**
   * Shares ddff and ddnn with ActionBar at the same indices, 0 and 1. From index 2 onward the two
   * arrays diverge: llaa here is matched by ddoo in ActionBar.
   */
  public static final int[] ActionMode = { R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp };
  public static final int[] ActivityChooserView = { R.attr.sszz, R.attr.yytt };
  /**
   * Holds one literal at index 0, followed by seven R.attr references at indices 1 to 7.
   */
  public static final int[] AlertDialog = { 16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt };
  /**
   * Its contents match StateListDrawable entry for entry, but the two fields are distinct array
   * objects. Comparing them with == therefore gives false, while java.util.Arrays.equals reports
   * them as equal.
   */
  public static final int[] AnimatedStateListDrawableCompat = { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
  public static final int[] AnimatedStateListDrawableItem = { 16842960, 16843161 };
  public static final int[] AnimatedStateListDrawableTransition = { 16843161, 16843849, 16843850, 16843851 };
  /**
   * This field is declared without an initializer, as is each one below it. Because they are blank
   * finals, every one must be assigned exactly once in the static block, or compilation fails. To
   * remove a field, delete both its declaration and its assignment.
   */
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

  /**
   * Runs once when the class is initialized, after the ten declaration initializers above, and
   * assigns all 101 blank final arrays in the order they are declared. Adding a blank final field
   * without a matching assignment here is a compile error, and so is assigning a field twice.
   */
  static
  {
    // Holds three literals at indices 0 to 2, followed by five R.attr references. Here ssaa is at
    // index 3, while it is at index 1 in BottomAppBar and at index 12 in ActionBar, so shared
    // values do not share positions.
    AppBarLayout = new int[] { 16842964, 16843919, 16844096, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd };
    AppBarLayoutStates = new int[] { R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb };
    AppBarLayout_Layout = new int[] { R.attr.aaffff, R.attr.aaffgg };
    AppCompatImageView = new int[] { 16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee };
    AppCompatSeekBar = new int[] { 16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz };
    AppCompatTextHelper = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
    AppCompatTextView = new int[] { 16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm };
    // This is the longest array in the class. Two literal values sit at indices 0 and 1, and the
    // R.attr references start at index 2 with aaff. Inserting anything ahead of an entry shifts
    // every later index by one.
    AppCompatTheme = new int[] { 16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz };
    Badge = new int[] { R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy };
    BottomAppBar = new int[] { R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm };
    BottomNavigationView = new int[] { R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg };
    BottomSheetBehavior_Layout = new int[] { 16843840, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj };
    ButtonBarLayout = new int[] { R.attr.bbxx };
    CardView = new int[] { 16843071, 16843072, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp };
    Chip = new int[] { 16842804, 16842904, 16842923, 16843039, 16843087, 16843237, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa };
    ChipGroup = new int[] { R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv };
    CollapsingToolbarLayout = new int[] { R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq };
    CollapsingToolbarLayout_Layout = new int[] { R.attr.aaccnn, R.attr.aaccoo };
    ColorStateListItem = new int[] { 16843173, 16843551, R.attr.bbyy };
    CompoundButton = new int[] { 16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll };
    CoordinatorLayout = new int[] { R.attr.aabbvv, R.attr.aavvcc };
    CoordinatorLayout_Layout = new int[] { 16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv };
    DrawerArrowToggle = new int[] { R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn };
    EmojiTextView = new int[] { R.attr.yynn, R.attr.yyoo };
    ExtendedFloatingActionButton = new int[] { R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss };
    ExtendedFloatingActionButton_Behavior_Layout = new int[] { R.attr.eekk, R.attr.eell };
    FloatingActionButton = new int[] { 16842766, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett };
    // Its only entry, eekk, is also index 0 of ExtendedFloatingActionButton_Behavior_Layout, which
    // adds eell at index 1.
    FloatingActionButton_Behavior_Layout = new int[] { R.attr.eekk };
    FlowLayout = new int[] { R.attr.aabbnn, R.attr.aaffqq };
    FontFamily = new int[] { R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk };
    FontFamilyFont = new int[] { 16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr };
    ForegroundLinearLayout = new int[] { 16843017, 16843264, R.attr.vvpp };
    Fragment = new int[] { 16842755, 16842960, 16842961 };
    // Omits the middle literal 16842960 that Fragment holds. As a result, 16842961 is at index 1
    // here but at index 2 in Fragment.
    FragmentContainerView = new int[] { 16842755, 16842961 };
    GenericDraweeHierarchy = new int[] { R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa };
    GradientColor = new int[] { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    GradientColorItem = new int[] { 16843173, 16844052 };
    // Holds the same three R.attr references that end BottomAppBar. There they sit at indices 8, 9
    // and 10 rather than 0, 1 and 2.
    Insets = new int[] { R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm };
    // LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView each hold the same two
    // references, ccjj then cckk, in four distinct array objects. A change meant for all four has
    // to be made in each of them.
    LMAppCompatEditText = new int[] { R.attr.ccjj, R.attr.cckk };
    LMAppCompatView = new int[] { R.attr.ccjj, R.attr.cckk };
    // Holds 24 R.attr references, so the valid indices run from 0 to 23.
    LMCommonImageView = new int[] { R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx, R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb };
    LMEditText = new int[] { R.attr.ccjj, R.attr.cckk };
    LMTextView = new int[] { R.attr.ccjj, R.attr.cckk };
    LinearLayoutCompat = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn };
    LinearLayoutCompat_Layout = new int[] { 16842931, 16842996, 16842997, 16843137 };
    ListPopupWindow = new int[] { 16843436, 16843437 };
    MaterialAlertDialog = new int[] { R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll };
    MaterialAlertDialogTheme = new int[] { R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc };
    MaterialAutoCompleteTextView = new int[] { 16843296 };
    MaterialButton = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb };
    MaterialButtonToggleGroup = new int[] { R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv };
    MaterialCalendar = new int[] { 16843277, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk };
    MaterialCalendarItem = new int[] { 16843191, 16843192, 16843193, 16843194, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt };
    MaterialCardView = new int[] { 16843237, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb };
    // MaterialCheckBox and MaterialRadioButton both hold ggkk at index 0 and bbeeuu at index 1.
    // SwitchMaterial holds only bbeeuu, at index 0.
    MaterialCheckBox = new int[] { R.attr.ggkk, R.attr.bbeeuu };
    MaterialRadioButton = new int[] { R.attr.ggkk, R.attr.bbeeuu };
    // Matches the first two entries of ShapeableImageView, which adds aaxxaa and aaxxbb at indices
    // 2 and 3.
    MaterialShape = new int[] { R.attr.aarrgg, R.attr.aarrjj };
    MaterialTextAppearance = new int[] { 16844159, R.attr.aaffpp };
    MaterialTextView = new int[] { 16842804, 16844159, R.attr.aaffpp };
    MenuGroup = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
    MenuItem = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx };
    MenuView = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee };
    NavigationView = new int[] { 16842964, 16842973, 16843039, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg };
    PopupWindow = new int[] { 16843126, 16843465, R.attr.aakkee };
    PopupWindowBackgroundState = new int[] { R.attr.aauuww };
    RangeSlider = new int[] { R.attr.bbeeww };
    RecycleListView = new int[] { R.attr.aakkii, R.attr.aakkoo };
    RecyclerView = new int[] { 16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff };
    SafeImageView = new int[] { R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu, R.attr.aauudd };
    ScrimInsetsFrameLayout = new int[] { R.attr.zzdd };
    ScrollingViewBehavior_Layout = new int[] { R.attr.eerr };
    SearchView = new int[] { 16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh };
    ServerFrescoImage = new int[] { R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv };
    // Drops zzee from the ServerFrescoImage list, so aajjvv moves from index 3 there to index 2
    // here.
    ServerImageView = new int[] { R.attr.eejj, R.attr.yyll, R.attr.aajjvv };
    ShapeAppearance = new int[] { R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff };
    ShapeableImageView = new int[] { R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb };
    // Repeats every entry of GenericDraweeHierarchy in the same order and adds bbqq before bbrr
    // and bbss after it. Each shared entry from ddhh onward therefore sits two positions later.
    // For example, ddhh is at index 1 there and at index 3 here, and bbffaa is at index 28 there
    // and at index 30 here, for lengths of 29 and 31.
    SimpleDraweeView = new int[] { R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa };
    SkinView = new int[] { R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa, R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee, R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii, R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm };
    Slider = new int[] { 16842766, 16842788, 16843078, 16843486, 16843487, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff };
    Snackbar = new int[] { R.attr.aattaa, R.attr.aattbb, R.attr.aattcc };
    SnackbarLayout = new int[] { 16843039, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu };
    Spinner = new int[] { 16842930, 16843126, 16843131, 16843362, R.attr.aallqq };
    StateListDrawable = new int[] { 16843036, 16843156, 16843157, 16843158, 16843532, 16843533 };
    // Its single value, 16843161, is also at index 1 of AnimatedStateListDrawableItem and at index
    // 0 of AnimatedStateListDrawableTransition.
    StateListDrawableItem = new int[] { 16843161 };
    SwitchCompat = new int[] { 16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh };
    SwitchMaterial = new int[] { R.attr.bbeeuu };
    TabItem = new int[] { 16842754, 16842994, 16843087 };
    TabLayout = new int[] { R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss };
    // Holds twelve literal values at indices 0 to 11, then four R.attr references at indices 12 to
    // 15. All four of those references also appear in AppCompatTextView, where other entries are
    // interleaved between them.
    TextAppearance = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm };
    TextInputEditText = new int[] { R.attr.bbaagg };
    // Holds three literals at indices 0 to 2, and the R.attr references begin at index 3 with
    // ffll.
    TextInputLayout = new int[] { 16842766, 16842906, 16843088, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm };
    ThemeEnforcement = new int[] { 16842804, R.attr.ssnn, R.attr.ssoo };
    Toolbar = new int[] { 16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo };
    Tooltip = new int[] { 16842804, 16842965, 16842998, 16843071, 16843072, 16843087, R.attr.ddpp };
    View = new int[] { 16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll };
    ViewBackgroundHelper = new int[] { 16842964, R.attr.ddpp, R.attr.ddqq };
    ViewPager2 = new int[] { 16842948 };
    ViewStubCompat = new int[] { 16842960, 16842994, 16842995 };
    // The fields build, roundRectImageView and roundedimageview keep their lowercase names.
    // Because Java identifiers are case-sensitive, any reference to them must use this exact
    // spelling.
    build = new int[] { R.attr.ffxx };
    roundRectImageView = new int[] { R.attr.aappoo, R.attr.aapppp };
    roundedimageview = new int[] { R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr };
  }

  /**
   * Private and empty, so code outside this class cannot create an instance, and nothing inside
   * the class calls it.
   */
  private R$styleable()
  {
  }
}
