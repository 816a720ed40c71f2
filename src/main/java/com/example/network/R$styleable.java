/*
 * Holds int arrays of attribute ids, one per named component or element, mixing numeric literals
 * with references to R.attr fields of the imported R class. Every array is a public static final
 * field filled during class initialization, and the class has no methods, so callers only read the
 * arrays. Under the Android resource convention such an array is passed to obtainStyledAttributes,
 * and an attribute's position in the array is its index in the returned TypedArray. The order of
 * entries is therefore the contract that callers depend on.
 */
package com.example.network;

import com.highlive.live.R;

/**
 * In every array that mixes both kinds of entry, the numeric literals come first, so appending
 * R.attr references at the end never shifts a literal's index.
 */
public final class R$styleable {
    /**
     * Holds 29 entries, indexes 0 to 28. R.attr.nnff sits at index 3 here but at index 5 in
     * Toolbar, so an index found with one array cannot be reused with another, even where both
     * hold the same attribute.
     */
    public static final int[] ActionBar = {R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
    /**
     * Single-entry array, so 0 is its only valid index; the same literal is also index 0 of
     * CoordinatorLayout_Layout and LinearLayoutCompat_Layout.
     */
    public static final int[] ActionBarLayout = {16842931};
    /**
     * Its one literal is also index 0 of CardView and index 3 of Tooltip.
     */
    public static final int[] ActionMenuItemView = {16843071};
    /**
     * Zero-length array: it holds no attributes, so there is no valid index into it.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * Shares ddff, ddnn, wwhh, aaxxjj and bbccpp with ActionBar. Because llaa takes index 2 here,
     * wwhh lands at index 3, against index 13 in ActionBar.
     */
    public static final int[] ActionMode = {R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
    public static final int[] ActivityChooserView = {R.attr.sszz, R.attr.yytt};
    /**
     * The single literal takes index 0, so the seven R.attr references occupy indexes 1 through 7.
     */
    public static final int[] AlertDialog = {16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
    /**
     * Holds the same six literals in the same order as StateListDrawable, so an index computed for
     * one array matches the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 is index 1 here but index 0 in AnimatedStateListDrawableTransition and
     * StateListDrawableItem.
     */
    public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
    public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
    /**
     * Three literals come first, so ssaa is index 3 and the last reference, aavvdd, is index 7.
     */
    public static final int[] AppBarLayout = {16842964, 16843919, 16844096, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd};
    public static final int[] AppBarLayoutStates = {R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb};
    /**
     * Two entries, indexes 0 and 1.
     */
    public static final int[] AppBarLayout_Layout = {R.attr.aaffff, R.attr.aaffgg};
    public static final int[] AppCompatImageView = {16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
    public static final int[] AppCompatSeekBar = {16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
    /**
     * Holds only literals, seven of them. Its first, 16842804, is also index 0 of
     * AppCompatTextView, Chip, MaterialTextView, ThemeEnforcement and Tooltip.
     */
    public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * vvdd, vvmm, aayyxx and bbaamm also end TextAppearance. Here vvdd is index 15, after one
     * literal and fourteen references, while in TextAppearance it is index 12.
     */
    public static final int[] AppCompatTextView = {16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
    /**
     * Only the first two entries are literals and all the rest are R.attr references. Inserting an
     * entry anywhere in the middle shifts the index of every attribute after it.
     */
    public static final int[] AppCompatTheme = {16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
    public static final int[] Badge = {R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy};
    /**
     * The last three entries, at indexes 8, 9 and 10, are the same references as Insets, where
     * they sit at indexes 0, 1 and 2.
     */
    public static final int[] BottomAppBar = {R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] BottomNavigationView = {R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg};
    /**
     * Holds 13 entries. aarrgg and aarrjj close the array at indexes 11 and 12, while
     * MaterialShape holds the same pair at 0 and 1.
     */
    public static final int[] BottomSheetBehavior_Layout = {16843840, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj};
    public static final int[] ButtonBarLayout = {R.attr.bbxx};
    /**
     * Two literals followed by eleven references, 13 entries in all, so nnpp is index 12.
     */
    public static final int[] CardView = {16843071, 16843072, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp};
    public static final int[] Chip = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa};
    /**
     * aaqqww and aarrvv sit at indexes 4 and 6 here, but at 1 and 2 in MaterialButtonToggleGroup.
     */
    public static final int[] ChipGroup = {R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv};
    public static final int[] CollapsingToolbarLayout = {R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq};
    /**
     * Two entries, indexes 0 and 1.
     */
    public static final int[] CollapsingToolbarLayout_Layout = {R.attr.aaccnn, R.attr.aaccoo};
    public static final int[] ColorStateListItem = {16843173, 16843551, R.attr.bbyy};
    /**
     * ggkk is index 2 here, after the literal and ggdd, but index 0 in MaterialCheckBox and
     * MaterialRadioButton.
     */
    public static final int[] CompoundButton = {16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
    public static final int[] CoordinatorLayout = {R.attr.aabbvv, R.attr.aavvcc};
    public static final int[] CoordinatorLayout_Layout = {16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
    public static final int[] DrawerArrowToggle = {R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
    public static final int[] EmojiTextView = {R.attr.yynn, R.attr.yyoo};
    public static final int[] ExtendedFloatingActionButton = {R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss};
    /**
     * eekk is index 0, as in FloatingActionButton_Behavior_Layout, so index 0 reads agree between
     * the two arrays; index 1 exists only here.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {R.attr.eekk, R.attr.eell};
    public static final int[] FloatingActionButton = {16842766, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett};
    /**
     * Single entry; its one valid index is 0.
     */
    public static final int[] FloatingActionButton_Behavior_Layout = {R.attr.eekk};
    public static final int[] FlowLayout = {R.attr.aabbnn, R.attr.aaffqq};
    public static final int[] FontFamily = {R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
    public static final int[] ForegroundLinearLayout = {16843017, 16843264, R.attr.vvpp};
    /**
     * 16842961 is index 2 here but index 1 in FragmentContainerView, which omits 16842960.
     */
    public static final int[] Fragment = {16842755, 16842960, 16842961};
    public static final int[] FragmentContainerView = {16842755, 16842961};
    /**
     * ddhh is index 1 here. SimpleDraweeView repeats this list with bbqq inserted before it and
     * bbss after bbrr, so ddhh moves to index 3 there.
     */
    public static final int[] GenericDraweeHierarchy = {R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = {16843173, 16844052};
    /**
     * Same three references as the tail of BottomAppBar, but at indexes 0 to 2.
     */
    public static final int[] Insets = {R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    /**
     * LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView all hold ccjj then cckk.
     * They are still four distinct array objects, so comparing them needs Arrays.equals rather
     * than ==.
     */
    public static final int[] LMAppCompatEditText = {R.attr.ccjj, R.attr.cckk};
    public static final int[] LMAppCompatView = {R.attr.ccjj, R.attr.cckk};
    /**
     * Holds 24 references, indexes 0 to 23, and no literals.
     */
    public static final int[] LMCommonImageView = {R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx, R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb};
    public static final int[] LMEditText = {R.attr.ccjj, R.attr.cckk};
    public static final int[] LMTextView = {R.attr.ccjj, R.attr.cckk};
    public static final int[] LinearLayoutCompat = {16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
    /**
     * Holds only literals, four entries.
     */
    public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ListPopupWindow = {16843436, 16843437};
    public static final int[] MaterialAlertDialog = {R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll};
    public static final int[] MaterialAlertDialogTheme = {R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc};
    /**
     * Its one literal is also index 2 of SearchView.
     */
    public static final int[] MaterialAutoCompleteTextView = {16843296};
    public static final int[] MaterialButton = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] MaterialButtonToggleGroup = {R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv};
    public static final int[] MaterialCalendar = {16843277, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk};
    public static final int[] MaterialCalendarItem = {16843191, 16843192, 16843193, 16843194, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt};
    public static final int[] MaterialCardView = {16843237, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * Same contents as MaterialRadioButton, but a separate array object. bbeeuu is index 1 here
     * and index 0 in SwitchMaterial.
     */
    public static final int[] MaterialCheckBox = {R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialRadioButton = {R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialShape = {R.attr.aarrgg, R.attr.aarrjj};
    /**
     * aaffpp is index 1 here but index 2 in MaterialTextView, which puts 16842804 first.
     */
    public static final int[] MaterialTextAppearance = {16844159, R.attr.aaffpp};
    public static final int[] MaterialTextView = {16842804, 16844159, R.attr.aaffpp};
    public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
    public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee};
    public static final int[] NavigationView = {16842964, 16842973, 16843039, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg};
    public static final int[] PopupWindow = {16843126, 16843465, R.attr.aakkee};
    public static final int[] PopupWindowBackgroundState = {R.attr.aauuww};
    /**
     * Single entry; its one valid index is 0.
     */
    public static final int[] RangeSlider = {R.attr.bbeeww};
    public static final int[] RecycleListView = {R.attr.aakkii, R.attr.aakkoo};
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
    public static final int[] SafeImageView = {R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu, R.attr.aauudd};
    public static final int[] ScrimInsetsFrameLayout = {R.attr.zzdd};
    public static final int[] ScrollingViewBehavior_Layout = {R.attr.eerr};
    public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
    /**
     * aajjvv is index 3 here. ServerImageView omits zzee, so aajjvv moves to index 2 there.
     */
    public static final int[] ServerFrescoImage = {R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv};
    public static final int[] ServerImageView = {R.attr.eejj, R.attr.yyll, R.attr.aajjvv};
    public static final int[] ShapeAppearance = {R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff};
    /**
     * Starts with the same two references as MaterialShape, so indexes 0 and 1 agree between the
     * two arrays.
     */
    public static final int[] ShapeableImageView = {R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] SimpleDraweeView = {R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    public static final int[] SkinView = {R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa, R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee, R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii, R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm};
    public static final int[] Slider = {16842766, 16842788, 16843078, 16843486, 16843487, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff};
    public static final int[] Snackbar = {R.attr.aattaa, R.attr.aattbb, R.attr.aattcc};
    public static final int[] SnackbarLayout = {16843039, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu};
    public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, R.attr.aallqq};
    public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] StateListDrawableItem = {16843161};
    public static final int[] SwitchCompat = {16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
    /**
     * Single entry, bbeeuu at index 0.
     */
    public static final int[] SwitchMaterial = {R.attr.bbeeuu};
    public static final int[] TabItem = {16842754, 16842994, 16843087};
    public static final int[] TabLayout = {R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss};
    /**
     * Twelve literals occupy indexes 0 to 11, so the four references vvdd, vvmm, aayyxx and bbaamm
     * fall at 12 to 15.
     */
    public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
    public static final int[] TextInputEditText = {R.attr.bbaagg};
    /**
     * Three literals come first, so every reference starts at index 3. With this many entries, any
     * insertion shifts a long run of indexes.
     */
    public static final int[] TextInputLayout = {16842766, 16842906, 16843088, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm};
    public static final int[] ThemeEnforcement = {16842804, R.attr.ssnn, R.attr.ssoo};
    /**
     * nnff is index 5 here, after two literals and three references, compared with index 3 in
     * ActionBar.
     */
    public static final int[] Toolbar = {16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
    public static final int[] Tooltip = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, R.attr.ddpp};
    /**
     * Its second literal is also index 0 of SearchView.
     */
    public static final int[] View = {16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
    public static final int[] ViewBackgroundHelper = {16842964, R.attr.ddpp, R.attr.ddqq};
    /**
     * Its one literal is also index 0 of RecyclerView and index 1 of LinearLayoutCompat.
     */
    public static final int[] ViewPager2 = {16842948};
    public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
    public static final int[] build = {R.attr.ffxx};
    public static final int[] roundRectImageView = {R.attr.aappoo, R.attr.aapppp};
    /**
     * Holds four references, indexes 0 to 3.
     */
    public static final int[] roundedimageview = {R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr};

    /**
     * Private and empty, so no instance can be made outside the class, and all access goes through
     * the static arrays.
     */
    private R$styleable() {
    }
}
