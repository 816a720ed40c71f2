/*
 * Maps named groups of view attributes to int arrays of attribute ids, the shape Android's
 * obtainStyledAttributes accepts when reading XML attributes. Each id's position in its array is
 * the index a reader passes to the returned TypedArray, so order matters, and one id can sit at
 * different indices in different arrays. Ids come either as R.attr constants from the imported
 * application R class or as plain integer literals, and where an array mixes both, the literals
 * come first. No methods or call order are involved; the class only exposes these static arrays.
 */
package com.vk.sdk;

import com.highlive.live.R;

public final class R$styleable {
    /**
     * Has 29 entries, so valid indices run from 0 to 28. ddff and ddnn sit at 0 and 1 here and in
     * ActionMode, but wwhh is index 13 here and index 3 in ActionMode.
     */
    public static final int[] ActionBar = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
    /**
     * Holds one literal id and no R.attr constant. CoordinatorLayout_Layout and
     * LinearLayoutCompat_Layout also put this literal at their index 0, so index 0 means the same
     * attribute in all three.
     */
    public static final int[] ActionBarLayout = new int[]{16842931};
    /**
     * This literal is also at index 0 in CardView and at index 3 in Tooltip, so the index that
     * reads it depends on which array was passed in.
     */
    public static final int[] ActionMenuItemView = new int[]{16843071};
    /**
     * Zero length, so a TypedArray obtained with it also has length zero and no index into it is
     * valid.
     */
    public static final int[] ActionMenuView = new int[0];
    /**
     * Shares ddff and ddnn at indices 0 and 1 with ActionBar, but aaxxjj is 4 here and 26 there.
     */
    public static final int[] ActionMode = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
    public static final int[] ActivityChooserView = new int[]{R.attr.sszz, R.attr.yytt};
    /**
     * One literal at index 0 comes before seven R.attr ids, giving indices 0 to 7.
     */
    public static final int[] AlertDialog = new int[]{16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
    /**
     * Has the same six literals in the same order as StateListDrawable, so any index read against
     * one of these arrays names the same attribute in the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at index 1 here but at index 0 in AnimatedStateListDrawableTransition and
     * StateListDrawableItem.
     */
    public static final int[] AnimatedStateListDrawableItem = new int[]{16842960, 16843161};
    public static final int[] AnimatedStateListDrawableTransition = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Three literals in ascending order fill indices 0 to 2, and the R.attr ids start at index 3.
     */
    public static final int[] AppBarLayout = new int[]{16842964, 16843919, 16844096, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd};
    public static final int[] AppBarLayoutStates = new int[]{R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb};
    public static final int[] AppBarLayout_Layout = new int[]{R.attr.aaffff, R.attr.aaffgg};
    public static final int[] AppCompatImageView = new int[]{16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
    public static final int[] AppCompatSeekBar = new int[]{16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
    /**
     * Made up only of seven literals. It shares just 16842804 with AppCompatTextView, where that
     * id is also at index 0.
     */
    public static final int[] AppCompatTextHelper = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * vvdd is index 15 here but index 12 in TextAppearance, although both arrays end with the same
     * four ids: vvdd, vvmm, aayyxx and bbaamm.
     */
    public static final int[] AppCompatTextView = new int[]{16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
    /**
     * The largest array in the class. Two literals sit at indices 0 and 1 and every later entry is
     * an R.attr id, so an attribute's index is its position in the whole list.
     */
    public static final int[] AppCompatTheme = new int[]{16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
    public static final int[] Badge = new int[]{R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy};
    /**
     * The last three ids, aakkjj, aakkll and aakkmm, are indices 8, 9 and 10 here. Insets holds
     * the same three at indices 0, 1 and 2.
     */
    public static final int[] BottomAppBar = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] BottomNavigationView = new int[]{R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg};
    /**
     * Ends with aarrgg and aarrjj at indices 11 and 12. MaterialShape holds that same pair at
     * indices 0 and 1.
     */
    public static final int[] BottomSheetBehavior_Layout = new int[]{16843840, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj};
    public static final int[] ButtonBarLayout = new int[]{R.attr.bbxx};
    public static final int[] CardView = new int[]{16843071, 16843072, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp};
    /**
     * Six ascending literals take indices 0 to 5, followed by 35 R.attr ids, for 41 entries in
     * total.
     */
    public static final int[] Chip = new int[]{16842804, 16842904, 16842923, 16843039, 16843087, 16843237, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa};
    /**
     * aaqqww and aarrvv are indices 4 and 6 here but 1 and 2 in MaterialButtonToggleGroup.
     */
    public static final int[] ChipGroup = new int[]{R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv};
    public static final int[] CollapsingToolbarLayout = new int[]{R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq};
    public static final int[] CollapsingToolbarLayout_Layout = new int[]{R.attr.aaccnn, R.attr.aaccoo};
    /**
     * 16843173 at index 0 is also the first entry of GradientColorItem.
     */
    public static final int[] ColorStateListItem = new int[]{16843173, 16843551, R.attr.bbyy};
    /**
     * ggkk is index 2 here but index 0 in MaterialCheckBox and MaterialRadioButton.
     */
    public static final int[] CompoundButton = new int[]{16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
    public static final int[] CoordinatorLayout = new int[]{R.attr.aabbvv, R.attr.aavvcc};
    /**
     * The literal at index 0 is the same one that makes up all of ActionBarLayout.
     */
    public static final int[] CoordinatorLayout_Layout = new int[]{16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
    public static final int[] DrawerArrowToggle = new int[]{R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
    public static final int[] EmojiTextView = new int[]{R.attr.yynn, R.attr.yyoo};
    public static final int[] ExtendedFloatingActionButton = new int[]{R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss};
    /**
     * eekk is index 0 here and in FloatingActionButton_Behavior_Layout, so that index reads the
     * same id from either array.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk, R.attr.eell};
    /**
     * ddpp and ddqq are indices 1 and 2 here, matching ViewBackgroundHelper, whereas
     * MaterialButton places them at 6 and 7.
     */
    public static final int[] FloatingActionButton = new int[]{16842766, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett};
    public static final int[] FloatingActionButton_Behavior_Layout = new int[]{R.attr.eekk};
    public static final int[] FlowLayout = new int[]{R.attr.aabbnn, R.attr.aaffqq};
    public static final int[] FontFamily = new int[]{R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
    public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
    public static final int[] ForegroundLinearLayout = new int[]{16843017, 16843264, R.attr.vvpp};
    public static final int[] Fragment = new int[]{16842755, 16842960, 16842961};
    /**
     * Leaves out Fragment's middle literal, so 16842961 moves from index 2 in Fragment to index 1
     * here.
     */
    public static final int[] FragmentContainerView = new int[]{16842755, 16842961};
    /**
     * Has 29 entries ending with bbffaa at index 28. SimpleDraweeView adds bbqq before bbrr and
     * bbss after it, so every id from ddhh onward sits two places later there; for example, bbffaa
     * is at index 30.
     */
    public static final int[] GenericDraweeHierarchy = new int[]{R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    /**
     * Consists of twelve literals and no R.attr ids.
     */
    public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] GradientColorItem = new int[]{16843173, 16844052};
    public static final int[] Insets = new int[]{R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    /**
     * LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView all hold ccjj then cckk, so
     * index 0 and index 1 read the same ids whichever of the four is used.
     */
    public static final int[] LMAppCompatEditText = new int[]{R.attr.ccjj, R.attr.cckk};
    public static final int[] LMAppCompatView = new int[]{R.attr.ccjj, R.attr.cckk};
    /**
     * Holds 24 R.attr ids and no literals, so valid indices run from 0 to 23.
     */
    public static final int[] LMCommonImageView = new int[]{R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx, R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb};
    public static final int[] LMEditText = new int[]{R.attr.ccjj, R.attr.cckk};
    public static final int[] LMTextView = new int[]{R.attr.ccjj, R.attr.cckk};
    /**
     * 16842948 is index 1 here, while RecyclerView and ViewPager2 have it at index 0.
     */
    public static final int[] LinearLayoutCompat = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
    public static final int[] LinearLayoutCompat_Layout = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] ListPopupWindow = new int[]{16843436, 16843437};
    public static final int[] MaterialAlertDialog = new int[]{R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll};
    public static final int[] MaterialAlertDialogTheme = new int[]{R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc};
    public static final int[] MaterialAutoCompleteTextView = new int[]{16843296};
    /**
     * Six literals fill indices 0 to 5, so ddpp is at index 6 and ddqq at index 7.
     */
    public static final int[] MaterialButton = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] MaterialButtonToggleGroup = new int[]{R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv};
    public static final int[] MaterialCalendar = new int[]{16843277, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk};
    public static final int[] MaterialCalendarItem = new int[]{16843191, 16843192, 16843193, 16843194, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt};
    public static final int[] MaterialCardView = new int[]{16843237, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * Identical to MaterialRadioButton. SwitchMaterial keeps only bbeeuu, at index 0 instead of
     * index 1.
     */
    public static final int[] MaterialCheckBox = new int[]{R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialRadioButton = new int[]{R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialShape = new int[]{R.attr.aarrgg, R.attr.aarrjj};
    /**
     * MaterialTextView puts 16842804 first, so 16844159 and aaffpp move from indices 0 and 1 here
     * to 1 and 2 there.
     */
    public static final int[] MaterialTextAppearance = new int[]{16844159, R.attr.aaffpp};
    public static final int[] MaterialTextView = new int[]{16842804, 16844159, R.attr.aaffpp};
    /**
     * MenuItem holds all six of these literals, but at different indices. For example, 16843156 is
     * index 2 here and index 4 in MenuItem.
     */
    public static final int[] MenuGroup = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
    public static final int[] MenuView = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee};
    public static final int[] NavigationView = new int[]{16842964, 16842973, 16843039, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg};
    public static final int[] PopupWindow = new int[]{16843126, 16843465, R.attr.aakkee};
    public static final int[] PopupWindowBackgroundState = new int[]{R.attr.aauuww};
    public static final int[] RangeSlider = new int[]{R.attr.bbeeww};
    public static final int[] RecycleListView = new int[]{R.attr.aakkii, R.attr.aakkoo};
    public static final int[] RecyclerView = new int[]{16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
    public static final int[] SafeImageView = new int[]{R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu, R.attr.aauudd};
    public static final int[] ScrimInsetsFrameLayout = new int[]{R.attr.zzdd};
    public static final int[] ScrollingViewBehavior_Layout = new int[]{R.attr.eerr};
    public static final int[] SearchView = new int[]{16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
    /**
     * Has four entries. ServerImageView leaves out zzee, so aajjvv is index 3 here but index 2
     * there, while eejj and yyll stay at indices 0 and 1 in both.
     */
    public static final int[] ServerFrescoImage = new int[]{R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv};
    public static final int[] ServerImageView = new int[]{R.attr.eejj, R.attr.yyll, R.attr.aajjvv};
    public static final int[] ShapeAppearance = new int[]{R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff};
    /**
     * Starts with the same two ids as MaterialShape, so indices 0 and 1 agree between the two
     * arrays.
     */
    public static final int[] ShapeableImageView = new int[]{R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] SimpleDraweeView = new int[]{R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    /**
     * Holds 16 R.attr ids and no literals, with indices 0 to 15.
     */
    public static final int[] SkinView = new int[]{R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa, R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee, R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii, R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm};
    public static final int[] Slider = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff};
    public static final int[] Snackbar = new int[]{R.attr.aattaa, R.attr.aattbb, R.attr.aattcc};
    public static final int[] SnackbarLayout = new int[]{16843039, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu};
    public static final int[] Spinner = new int[]{16842930, 16843126, 16843131, 16843362, R.attr.aallqq};
    public static final int[] StateListDrawable = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] StateListDrawableItem = new int[]{16843161};
    public static final int[] SwitchCompat = new int[]{16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
    public static final int[] SwitchMaterial = new int[]{R.attr.bbeeuu};
    public static final int[] TabItem = new int[]{16842754, 16842994, 16843087};
    /**
     * Made up of 25 R.attr ids only, so the first id is index 0 and the last is index 24.
     */
    public static final int[] TabLayout = new int[]{R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss};
    /**
     * Twelve literals take indices 0 to 11, and the four R.attr ids take indices 12 to 15.
     */
    public static final int[] TextAppearance = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
    public static final int[] TextInputEditText = new int[]{R.attr.bbaagg};
    public static final int[] TextInputLayout = new int[]{16842766, 16842906, 16843088, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm};
    public static final int[] ThemeEnforcement = new int[]{16842804, R.attr.ssnn, R.attr.ssoo};
    /**
     * nnff to nnkk follow two literals and ggee, llff and llgg here, so nnff is index 5, while in
     * ActionBar it is index 3.
     */
    public static final int[] Toolbar = new int[]{16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
    public static final int[] Tooltip = new int[]{16842804, 16842965, 16842998, 16843071, 16843072, 16843087, R.attr.ddpp};
    public static final int[] View = new int[]{16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
    public static final int[] ViewBackgroundHelper = new int[]{16842964, R.attr.ddpp, R.attr.ddqq};
    /**
     * Its only literal is also index 0 in RecyclerView, so a reader can use index 0 for that id
     * with either array.
     */
    public static final int[] ViewPager2 = new int[]{16842948};
    public static final int[] ViewStubCompat = new int[]{16842960, 16842994, 16842995};
    public static final int[] build = new int[]{R.attr.ffxx};
    public static final int[] roundRectImageView = new int[]{R.attr.aappoo, R.attr.aapppp};
    public static final int[] roundedimageview = new int[]{R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr};

    /**
     * The private constructor means the class is used only through its static fields and is never
     * instantiated.
     */
    private R$styleable() {
    }
}
