/*
 * Groups attribute resource IDs into fixed int arrays, one per styleable name, so code elsewhere
 * can pass an array to Android's obtainStyledAttributes and read each value back from the returned
 * TypedArray at that attribute's position in the array. Each array holds framework IDs from
 * android.R.attr, IDs from the imported R class, or both. In every array that mixes the two kinds,
 * the framework IDs come first. Nothing runs here beyond building the arrays when the class is
 * initialized. The element order is the contract callers depend on: reordering, inserting or
 * removing an entry shifts every index read against that array.
 */
package com.lorbenix.keeprun;

import com.highlive.live.R;

/**
 * Has no instance state. Each field is its own array object, even where two fields list the same
 * IDs in the same order. An index is only meaningful against the array it was taken from.
 */
public final class R$styleable {
    /**
     * Holds 29 entries, so valid TypedArray indices run from 0 to 28: ddff sits at 0 and bbccpp at
     * 28. Several IDs here also appear in ActionMode and Toolbar, but at different positions.
     */
    public static final int[] ActionBar = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
    /**
     * A single entry, so layout_gravity is read at index 0. The same framework ID is also at index
     * 0 of CoordinatorLayout_Layout and LinearLayoutCompat_Layout.
     */
    public static final int[] ActionBarLayout = new int[]{android.R.attr.layout_gravity};
    public static final int[] ActionMenuItemView = new int[]{android.R.attr.minWidth};
    /**
     * Zero length. No index is valid against a TypedArray obtained with this array, so any read
     * must be guarded or skipped.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * Shares ddff, ddnn, wwhh, aaxxjj and bbccpp with ActionBar, but only the first two keep the
     * same index. For example, wwhh is index 3 here but index 13 in ActionBar, so an ActionBar
     * index cannot be reused against this array.
     */
    public static final int[] ActionMode = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
    public static final int[] ActivityChooserView = new int[]{R.attr.sszz, R.attr.yytt};
    /**
     * The framework layout attribute sits at index 0, followed by seven app IDs, for eight entries
     * in all.
     */
    public static final int[] AlertDialog = new int[]{android.R.attr.layout, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
    /**
     * Lists the same six framework IDs in the same order as StateListDrawable, so dither is index
     * 0 and exitFadeDuration is index 5 in both.
     */
    public static final int[] AnimatedStateListDrawableCompat = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] AnimatedStateListDrawableItem = new int[]{android.R.attr.id, android.R.attr.drawable};
    /**
     * Index order is drawable 0, toId 1, fromId 2 and reversible 3. This differs from
     * AnimatedStateListDrawableItem, where drawable is at index 1 after id.
     */
    public static final int[] AnimatedStateListDrawableTransition = new int[]{android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId, android.R.attr.reversible};
    /**
     * Three framework IDs occupy indices 0 to 2, so the first app ID, ssaa, is at index 3. This
     * array has eight entries.
     */
    public static final int[] AppBarLayout = new int[]{android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd};
    public static final int[] AppBarLayoutStates = new int[]{R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb};
    public static final int[] AppBarLayout_Layout = new int[]{R.attr.aaffff, R.attr.aaffgg};
    public static final int[] AppCompatImageView = new int[]{android.R.attr.src, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
    /**
     * thumb is index 0 here, while in SwitchCompat the same framework ID is at index 2.
     */
    public static final int[] AppCompatSeekBar = new int[]{android.R.attr.thumb, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
    /**
     * Contains only framework IDs, seven in total: textAppearance is index 0 and drawableEnd is
     * index 6.
     */
    public static final int[] AppCompatTextHelper = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};
    /**
     * textAppearance is index 0 and is followed by 20 app IDs, giving 21 entries. Index 1 is ccvv.
     */
    public static final int[] AppCompatTextView = new int[]{android.R.attr.textAppearance, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
    /**
     * The longest array here. The two framework window attributes take indices 0 and 1, so app IDs
     * begin at index 2 with aaff. Any insertion before the end moves every later index.
     */
    public static final int[] AppCompatTheme = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
    public static final int[] Badge = new int[]{R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy};
    public static final int[] BottomAppBar = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] BottomNavigationView = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg};
    /**
     * The framework elevation ID is index 0, so ddpp is index 1. In
     * ExtendedFloatingActionButton-style arrays that start with app IDs, ddpp falls at other
     * positions.
     */
    public static final int[] BottomSheetBehavior_Layout = new int[]{android.R.attr.elevation, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj};
    public static final int[] ButtonBarLayout = new int[]{R.attr.bbxx};
    /**
     * Thirteen entries: minWidth at 0, minHeight at 1, then app IDs from ggxx at 2 through nnpp at
     * 12.
     */
    public static final int[] CardView = new int[]{android.R.attr.minWidth, android.R.attr.minHeight, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp};
    public static final int[] Chip = new int[]{android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa};
    public static final int[] ChipGroup = new int[]{R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv};
    public static final int[] CollapsingToolbarLayout = new int[]{R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq};
    public static final int[] CollapsingToolbarLayout_Layout = new int[]{R.attr.aaccnn, R.attr.aaccoo};
    /**
     * Index order is color 0, alpha 1, then the app ID bbyy at 2.
     */
    public static final int[] ColorStateListItem = new int[]{android.R.attr.color, android.R.attr.alpha, R.attr.bbyy};
    public static final int[] CompoundButton = new int[]{android.R.attr.button, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
    public static final int[] CoordinatorLayout = new int[]{R.attr.aabbvv, R.attr.aavvcc};
    public static final int[] CoordinatorLayout_Layout = new int[]{android.R.attr.layout_gravity, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
    public static final int[] DrawerArrowToggle = new int[]{R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
    public static final int[] ExtendedFloatingActionButton = new int[]{R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss};
    /**
     * Two app IDs. eekk at index 0 matches index 0 of FloatingActionButton_Behavior_Layout.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk, R.attr.eell};
    /**
     * The framework enabled ID is index 0, which pushes ddpp to index 1 and ssaa to index 4.
     */
    public static final int[] FloatingActionButton = new int[]{android.R.attr.enabled, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett};
    public static final int[] FloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk};
    public static final int[] FlowLayout = new int[]{R.attr.aabbnn, R.attr.aaffqq};
    public static final int[] FontFamily = new int[]{R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
    public static final int[] FontFamilyFont = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
    public static final int[] ForegroundLinearLayout = new int[]{android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.vvpp};
    /**
     * Index order is name 0, id 1, tag 2. In FragmentContainerView tag moves to index 1 because id
     * is absent.
     */
    public static final int[] Fragment = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] FragmentContainerView = new int[]{android.R.attr.name, android.R.attr.tag};
    /**
     * Twelve framework IDs and no app IDs: startColor is index 0 and endY is index 11.
     */
    public static final int[] GradientColor = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};
    public static final int[] GradientColorItem = new int[]{android.R.attr.color, android.R.attr.offset};
    public static final int[] Insets = new int[]{R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] LinearLayoutCompat = new int[]{android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
    /**
     * Four framework IDs: layout_gravity 0, layout_width 1, layout_height 2, layout_weight 3.
     */
    public static final int[] LinearLayoutCompat_Layout = new int[]{android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_weight};
    public static final int[] ListPopupWindow = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    public static final int[] MaterialAlertDialog = new int[]{R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll};
    public static final int[] MaterialAlertDialogTheme = new int[]{R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc};
    public static final int[] MaterialAutoCompleteTextView = new int[]{android.R.attr.inputType};
    public static final int[] MaterialButton = new int[]{android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] MaterialButtonToggleGroup = new int[]{R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv};
    public static final int[] MaterialCalendar = new int[]{android.R.attr.windowFullscreen, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk};
    public static final int[] MaterialCalendarItem = new int[]{android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt};
    public static final int[] MaterialCardView = new int[]{android.R.attr.checkable, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * Same two IDs in the same order as MaterialRadioButton, so ggkk is index 0 and bbeeuu is
     * index 1 in both.
     */
    public static final int[] MaterialCheckBox = new int[]{R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialRadioButton = new int[]{R.attr.ggkk, R.attr.bbeeuu};
    /**
     * aarrgg and aarrjj are at indices 0 and 1 here and in ShapeableImageView. They are at 5 and 6
     * in MaterialCardView, and at other positions in Chip, MaterialButton and TextInputLayout.
     */
    public static final int[] MaterialShape = new int[]{R.attr.aarrgg, R.attr.aarrjj};
    /**
     * lineHeight is index 0 here but index 1 in MaterialTextView, where textAppearance comes
     * first.
     */
    public static final int[] MaterialTextAppearance = new int[]{android.R.attr.lineHeight, R.attr.aaffpp};
    public static final int[] MaterialTextView = new int[]{android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.aaffpp};
    /**
     * Six framework IDs with enabled at index 0. MenuItem places enabled at index 1 after icon.
     */
    public static final int[] MenuGroup = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    /**
     * Thirteen framework IDs fill indices 0 to 12, ending with onClick. The ten app IDs follow, so
     * aass is index 13 and bbccxx is index 22.
     */
    public static final int[] MenuItem = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
    public static final int[] MenuView = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, R.attr.aallvv, R.attr.aaxxee};
    /**
     * Three framework IDs take indices 0 to 2, so ssaa, the first app ID, is index 3.
     */
    public static final int[] NavigationView = new int[]{android.R.attr.background, android.R.attr.fitsSystemWindows, android.R.attr.maxWidth, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg};
    public static final int[] PopupWindow = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.aakkee};
    public static final int[] PopupWindowBackgroundState = new int[]{R.attr.aauuww};
    public static final int[] RangeSlider = new int[]{R.attr.bbeeww};
    public static final int[] RecycleListView = new int[]{R.attr.aakkii, R.attr.aakkoo};
    /**
     * orientation is index 0, the same position it has in ViewPager2.
     */
    public static final int[] RecyclerView = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
    public static final int[] ScrimInsetsFrameLayout = new int[]{R.attr.zzdd};
    public static final int[] ScrollingViewBehavior_Layout = new int[]{R.attr.eerr};
    public static final int[] SearchView = new int[]{android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
    public static final int[] ShapeAppearance = new int[]{R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff};
    public static final int[] ShapeableImageView = new int[]{R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * The five framework IDs fill indices 0 to 4: enabled, value, stepSize, valueFrom and valueTo.
     * App IDs start at wwcc, index 5.
     */
    public static final int[] Slider = new int[]{android.R.attr.enabled, android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom, android.R.attr.valueTo, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff};
    public static final int[] Snackbar = new int[]{R.attr.aattaa, R.attr.aattbb, R.attr.aattcc};
    public static final int[] SnackbarLayout = new int[]{android.R.attr.maxWidth, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu};
    /**
     * Four framework IDs, then aallqq at index 4.
     */
    public static final int[] Spinner = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth, R.attr.aallqq};
    /**
     * Identical in content and order to AnimatedStateListDrawableCompat, though it is a separate
     * array object.
     */
    public static final int[] StateListDrawable = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] StateListDrawableItem = new int[]{android.R.attr.drawable};
    /**
     * textOn 0, textOff 1, thumb 2, then app IDs from aarrqq at index 3.
     */
    public static final int[] SwitchCompat = new int[]{android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
    public static final int[] SwitchMaterial = new int[]{R.attr.bbeeuu};
    public static final int[] TabItem = new int[]{android.R.attr.icon, android.R.attr.layout, android.R.attr.text};
    /**
     * Holds only app IDs, so index 0 is aaxxss with no framework entries ahead of it.
     */
    public static final int[] TabLayout = new int[]{R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss};
    public static final int[] TextAppearance = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
    public static final int[] TextInputEditText = new int[]{R.attr.bbaagg};
    /**
     * enabled, textColorHint and hint occupy indices 0 to 2, so the first app ID, ffll, is index
     * 3.
     */
    public static final int[] TextInputLayout = new int[]{android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm};
    public static final int[] ThemeEnforcement = new int[]{android.R.attr.textAppearance, R.attr.ssnn, R.attr.ssoo};
    /**
     * gravity is index 0 and minHeight is index 1. ggee follows at index 2.
     */
    public static final int[] Toolbar = new int[]{android.R.attr.gravity, android.R.attr.minHeight, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
    /**
     * Seven entries. ddpp is the only app ID, at index 6, whereas ViewBackgroundHelper places it
     * at index 1.
     */
    public static final int[] Tooltip = new int[]{android.R.attr.textAppearance, android.R.attr.padding, android.R.attr.layout_margin, android.R.attr.minWidth, android.R.attr.minHeight, android.R.attr.text, R.attr.ddpp};
    /**
     * theme is index 0 and focusable is index 1, followed by three app IDs at 2 to 4.
     */
    public static final int[] View = new int[]{android.R.attr.theme, android.R.attr.focusable, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
    public static final int[] ViewBackgroundHelper = new int[]{android.R.attr.background, R.attr.ddpp, R.attr.ddqq};
    /**
     * A single entry, so orientation is read at index 0.
     */
    public static final int[] ViewPager2 = new int[]{android.R.attr.orientation};
    /**
     * Index order is id 0, layout 1, inflatedId 2.
     */
    public static final int[] ViewStubCompat = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};

    /**
     * Private, so the class cannot be instantiated from outside. All access goes through the
     * static fields.
     */
    private R$styleable() {
    }
}
