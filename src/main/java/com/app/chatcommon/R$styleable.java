/*
 * Groups attribute resource ids into public static int arrays, one per named attribute set, mixing
 * platform android.R.attr ids with ids from the imported R class. Each array has the shape
 * Android's obtainStyledAttributes takes, and the TypedArray it returns holds the value for
 * attrs[i] at index i, so an entry's position is the index a reader uses. In every array that has
 * both kinds, the platform ids come before the app ids. Many arrays repeat the same ids at
 * different positions, so an index found for one array must never be reused for another. There is
 * no other state.
 */
package com.app.chatcommon;

import com.highlive.live.R;

public final class R$styleable {
    /**
     * Being private, the constructor keeps other classes from making instances, so the arrays are
     * only reached through the class name.
     */
    private R$styleable() {
    }

    /**
     * Twenty-nine app ids and no platform ids, read at indices 0 to 28. The first two, ddff and
     * ddnn, sit at indices 0 and 1 in ActionMode as well, but wwhh is index 13 here and only index
     * 3 there, which shows why indices are counted inside each array.
     */
    public static final int[] ActionBar = {
            R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff,
            R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj,
            R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb,
            R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu,
            R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee,
            R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq,
            R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj,
            R.attr.bbccff, R.attr.bbccpp
    };
    /**
     * One platform id, so a TypedArray read with this array has a single slot at index 0;
     * layout_gravity is also index 0 in CoordinatorLayout_Layout and LinearLayoutCompat_Layout.
     */
    public static final int[] ActionBarLayout = {
            android.R.attr.layout_gravity
    };
    /**
     * minWidth is index 0 here, yet index 11 in Constraint, index 16 in ConstraintLayout_Layout
     * and index 0 in CardView, so the same id needs a different index per array.
     */
    public static final int[] ActionMenuItemView = {
            android.R.attr.minWidth
    };
    /**
     * An empty array gives a TypedArray of length zero, so there is no index to read at all.
     */
    public static final int[] ActionMenuView = {};
    /**
     * Six entries at indices 0 to 5; bbccpp is the last entry both here, at 5, and in ActionBar,
     * at 28.
     */
    public static final int[] ActionMode = {
            R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh,
            R.attr.aaxxjj, R.attr.bbccpp
    };
    public static final int[] ActivityChooserView = {
            R.attr.sszz, R.attr.yytt
    };
    /**
     * android.R.attr.layout takes index 0 and the seven app ids follow at 1 to 7; the same
     * platform id is index 1 in TabItem and in ViewStubCompat.
     */
    public static final int[] AlertDialog = {
            android.R.attr.layout, R.attr.ggff, R.attr.gggg,
            R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr,
            R.attr.aarrtt
    };
    /**
     * The same six platform ids in the same order as StateListDrawable, so for example
     * enterFadeDuration is index 4 in both; they are still two separate array objects.
     */
    public static final int[] AnimatedStateListDrawableCompat = {
            android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize,
            android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
    };
    /**
     * drawable is index 1 here, after id, but index 0 in AnimatedStateListDrawableTransition and
     * StateListDrawableItem.
     */
    public static final int[] AnimatedStateListDrawableItem = {
            android.R.attr.id, android.R.attr.drawable
    };
    /**
     * Four platform ids read at 0 to 3, with toId at 1 before fromId at 2; the TypedArray follows
     * this listed order, not the order the ids might be thought of in.
     */
    public static final int[] AnimatedStateListDrawableTransition = {
            android.R.attr.drawable, android.R.attr.toId,
            android.R.attr.fromId, android.R.attr.reversible
    };
    /**
     * Three platform ids fill indices 0 to 2, so the app ids start at index 3 with ssaa; ssaa is
     * index 12 in ActionBar and index 1 in BottomAppBar.
     */
    public static final int[] AppBarLayout = {
            android.R.attr.background, android.R.attr.touchscreenBlocksFocus,
            android.R.attr.keyboardNavigationCluster, R.attr.ssaa, R.attr.ttaa,
            R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd
    };
    public static final int[] AppBarLayoutStates = {
            R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb
    };
    public static final int[] AppBarLayout_Layout = {
            R.attr.aaffff, R.attr.aaffgg
    };
    /**
     * src is index 0 and the three app ids follow at 1 to 3.
     */
    public static final int[] AppCompatImageView = {
            android.R.attr.src, R.attr.aauuee, R.attr.bbccdd,
            R.attr.bbccee
    };
    /**
     * thumb is index 0 here, but index 2 in SwitchCompat, where textOn and textOff come first.
     */
    public static final int[] AppCompatSeekBar = {
            android.R.attr.thumb, R.attr.bbbbxx, R.attr.bbbbyy,
            R.attr.bbbbzz
    };
    /**
     * Only platform ids, seven of them, with textAppearance at 0, drawableTop at 1 and drawableEnd
     * at 6; no app id is involved.
     */
    public static final int[] AppCompatTextHelper = {
            android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft,
            android.R.attr.drawableRight, android.R.attr.drawableStart,
            android.R.attr.drawableEnd
    };
    /**
     * Twenty-one entries: textAppearance at 0 and twenty app ids at 1 to 20. vvdd is index 15 here
     * but index 12 in TextAppearance, and vvmm is 16 here, 13 there and 7 in FontFamilyFont.
     */
    public static final int[] AppCompatTextView = {
            android.R.attr.textAppearance, R.attr.ccvv, R.attr.ccww,
            R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk,
            R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp,
            R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa,
            R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp,
            R.attr.aayyxx, R.attr.bbaamm
    };
    /**
     * The longest app run in the class: windowIsFloating at 0 and windowAnimationStyle at 1, then
     * 125 app ids, so 127 entries at indices 0 to 126 with bbffzz last. Count an index by walking
     * the list, as aaff is 2 and aagg is 3; windowAnimationStyle is index 0 in MenuView, not 1.
     */
    public static final int[] AppCompatTheme = {
            android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj,
            R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo,
            R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu,
            R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz,
            R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee,
            R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj,
            R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu,
            R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy,
            R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii,
            R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm,
            R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr,
            R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx,
            R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu,
            R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu,
            R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu,
            R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb,
            R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp,
            R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff,
            R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr,
            R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq,
            R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo,
            R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc,
            R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb,
            R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu,
            R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz
    };
    /**
     * Seven app ids at indices 0 to 6, with no platform ids.
     */
    public static final int[] Badge = {
            R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww,
            R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy
    };
    /**
     * Eleven app ids; the last three, aakkjj, aakkll and aakkmm, sit at 8, 9 and 10 here but are
     * the whole of Insets at 0, 1 and 2.
     */
    public static final int[] BottomAppBar = {
            R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll,
            R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp,
            R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm
    };
    /**
     * Twelve app ids at 0 to 11; aaaaww is index 2 here but index 5 in NavigationView, where three
     * platform ids come first.
     */
    public static final int[] BottomNavigationView = {
            R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz,
            R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr,
            R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg
    };
    /**
     * elevation at 0, then twelve app ids, thirteen in all; the closing pair aarrgg and aarrjj is
     * at 11 and 12 here but at 0 and 1 in MaterialShape.
     */
    public static final int[] BottomSheetBehavior_Layout = {
            android.R.attr.elevation, R.attr.ddpp, R.attr.eemm,
            R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq,
            R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww,
            R.attr.aarrgg, R.attr.aarrjj
    };
    public static final int[] ButtonBarLayout = {
            R.attr.bbxx
    };
    /**
     * minWidth at 0 and minHeight at 1, then eleven app ids at 2 to 12.
     */
    public static final int[] CardView = {
            android.R.attr.minWidth, android.R.attr.minHeight,
            R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb,
            R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm,
            R.attr.nnnn, R.attr.nnoo, R.attr.nnpp
    };
    public static final int[] Carousel = {
            R.attr.hhkk, R.attr.hhll, R.attr.hhmm, R.attr.hhnn,
            R.attr.hhoo, R.attr.hhpp, R.attr.hhqq, R.attr.hhrr,
            R.attr.hhss, R.attr.hhtt
    };
    /**
     * Forty-one entries: six platform ids at 0 to 5 with checkable at 5, then thirty-five app ids
     * starting with iitt at 6. checkable is index 0 in MaterialCardView and index 5 in
     * MaterialButton.
     */
    public static final int[] Chip = {
            android.R.attr.textAppearance, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth,
            android.R.attr.text, android.R.attr.checkable, R.attr.iitt,
            R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy,
            R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd,
            R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh,
            R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp,
            R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv,
            R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz,
            R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr,
            R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo,
            R.attr.bbaaee, R.attr.bbbbaa
    };
    public static final int[] ChipGroup = {
            R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll,
            R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv
    };
    /**
     * Seventeen app ids at 0 to 16, with no platform ids.
     */
    public static final int[] CollapsingToolbarLayout = {
            R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb,
            R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff,
            R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj,
            R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg,
            R.attr.bbccqq
    };
    public static final int[] CollapsingToolbarLayout_Layout = {
            R.attr.aaccnn, R.attr.aaccoo
    };
    /**
     * color at 0, alpha at 1 and the single app id at 2; GradientColorItem also puts color at 0
     * but has offset at 1.
     */
    public static final int[] ColorStateListItem = {
            android.R.attr.color, android.R.attr.alpha,
            R.attr.bbyy
    };
    /**
     * button at 0, then ggdd, ggkk and ggll; ggkk is index 2 here but index 0 in MaterialCheckBox
     * and MaterialRadioButton.
     */
    public static final int[] CompoundButton = {
            android.R.attr.button, R.attr.ggdd, R.attr.ggkk,
            R.attr.ggll
    };
    /**
     * Twenty-seven platform ids at 0 to 26, alpha at 13 and elevation at 26, then app ids from
     * cccc at 27. After nnaa at 33 come nnbb at 34 and rrjj at 35; ConstraintOverride has no nnbb,
     * so its rrjj is 34.
     */
    public static final int[] Constraint = {
            android.R.attr.orientation, android.R.attr.id,
            android.R.attr.visibility, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.maxWidth,
            android.R.attr.maxHeight, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.alpha,
            android.R.attr.transformPivotX, android.R.attr.transformPivotY,
            android.R.attr.translationX, android.R.attr.translationY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.cccc, R.attr.ccdd,
            R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu,
            R.attr.nnaa, R.attr.nnbb, R.attr.rrjj, R.attr.uujj,
            R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn,
            R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr,
            R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv,
            R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa,
            R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr,
            R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv,
            R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz,
            R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd,
            R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh,
            R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll,
            R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp,
            R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt,
            R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx,
            R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb,
            R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff,
            R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk,
            R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo,
            R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess,
            R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg,
            R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa,
            R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk,
            R.attr.bbddmm, R.attr.bbffgg
    };
    /**
     * Twenty-five platform ids at 0 to 24, padding entries among them, so the app ids begin at
     * eegg, index 25, while Constraint has eegg at 29. mmxx is index 34 here and the only entry of
     * include.
     */
    public static final int[] ConstraintLayout_Layout = {
            android.R.attr.orientation, android.R.attr.padding,
            android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom,
            android.R.attr.visibility, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_margin,
            android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
            android.R.attr.maxWidth, android.R.attr.maxHeight,
            android.R.attr.minWidth, android.R.attr.minHeight,
            android.R.attr.paddingStart, android.R.attr.paddingEnd,
            android.R.attr.layout_marginStart, android.R.attr.layout_marginEnd,
            android.R.attr.elevation, android.R.attr.layout_marginHorizontal,
            android.R.attr.layout_marginVertical,
            R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu,
            R.attr.kkjj, R.attr.kkkk, R.attr.kkll, R.attr.kkmm,
            R.attr.kknn, R.attr.mmxx, R.attr.nnaa, R.attr.nnbb,
            R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm,
            R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq,
            R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu,
            R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz,
            R.attr.vvaa, R.attr.vvbb, R.attr.aaccgg, R.attr.aaccpp,
            R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt,
            R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx,
            R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb,
            R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff,
            R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj,
            R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn,
            R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr,
            R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv,
            R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz,
            R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd,
            R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh,
            R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm,
            R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq,
            R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffee,
            R.attr.aaffii
    };
    public static final int[] ConstraintLayout_ReactiveGuide = {
            R.attr.aannyy, R.attr.aannzz, R.attr.aaooaa, R.attr.aaoobb
    };
    public static final int[] ConstraintLayout_placeholder = {
            R.attr.nndd, R.attr.aallmm
    };
    /**
     * Starts with the same twenty-seven platform ids as Constraint, but its app list differs: nnbb
     * is absent, so rrjj is 34 rather than 35, and aajjhh is present after aajjgg. Count positions
     * only within this array.
     */
    public static final int[] ConstraintOverride = {
            android.R.attr.orientation, android.R.attr.id,
            android.R.attr.visibility, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.maxWidth,
            android.R.attr.maxHeight, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.alpha,
            android.R.attr.transformPivotX, android.R.attr.transformPivotY,
            android.R.attr.translationX, android.R.attr.translationY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.cccc, R.attr.ccdd,
            R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu,
            R.attr.nnaa, R.attr.rrjj, R.attr.uujj, R.attr.uukk,
            R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo,
            R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss,
            R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx,
            R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb,
            R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccvv,
            R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddee,
            R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii,
            R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm,
            R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddss,
            R.attr.aaddxx, R.attr.aaddyy, R.attr.aaeebb, R.attr.aaeecc,
            R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg,
            R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell,
            R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp,
            R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww,
            R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aajjhh,
            R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa,
            R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk,
            R.attr.bbddmm, R.attr.bbffgg
    };
    /**
     * Has pivotX at 13 and pivotY at 14 between minHeight and alpha, which pushes alpha to 15
     * where Constraint has it at 13; every later platform entry shifts by two as well.
     */
    public static final int[] ConstraintSet = {
            android.R.attr.orientation, android.R.attr.id,
            android.R.attr.visibility, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.maxWidth,
            android.R.attr.maxHeight, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.pivotX,
            android.R.attr.pivotY, android.R.attr.alpha,
            android.R.attr.transformPivotX, android.R.attr.transformPivotY,
            android.R.attr.translationX, android.R.attr.translationY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.cccc, R.attr.ccdd,
            R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu,
            R.attr.mmww, R.attr.nnaa, R.attr.nnbb, R.attr.qqww,
            R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull,
            R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp,
            R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt,
            R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy,
            R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp,
            R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt,
            R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx,
            R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb,
            R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff,
            R.attr.aaddgg, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk,
            R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo,
            R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss,
            R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww,
            R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa,
            R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeff,
            R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk,
            R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo,
            R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess,
            R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg,
            R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aanncc,
            R.attr.bbddkk, R.attr.bbddmm
    };
    public static final int[] CoordinatorLayout = {
            R.attr.aabbvv, R.attr.aavvcc
    };
    /**
     * layout_gravity at 0 followed by six app ids at 1 to 6.
     */
    public static final int[] CoordinatorLayout_Layout = {
            android.R.attr.layout_gravity, R.attr.aaccjj, R.attr.aacckk,
            R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv
    };
    /**
     * Thirty-two app ids and no platform ids, oooo at 0 through pptt at 31.
     */
    public static final int[] CropImageView = {
            R.attr.oooo, R.attr.oopp, R.attr.ooqq, R.attr.oorr,
            R.attr.ooss, R.attr.oott, R.attr.oouu, R.attr.oovv,
            R.attr.ooww, R.attr.ooxx, R.attr.ooyy, R.attr.oozz,
            R.attr.ppaa, R.attr.ppbb, R.attr.ppcc, R.attr.ppdd,
            R.attr.ppee, R.attr.ppff, R.attr.ppgg, R.attr.pphh,
            R.attr.ppii, R.attr.ppjj, R.attr.ppkk, R.attr.ppll,
            R.attr.ppmm, R.attr.ppnn, R.attr.ppoo, R.attr.pppp,
            R.attr.ppqq, R.attr.pprr, R.attr.ppss, R.attr.pptt
    };
    /**
     * Eleven app ids at 0 to 10.
     */
    public static final int[] CustomAttribute = {
            R.attr.ccrr, R.attr.ppzz, R.attr.qqaa, R.attr.qqbb,
            R.attr.qqcc, R.attr.qqdd, R.attr.qqee, R.attr.qqgg,
            R.attr.qqhh, R.attr.qqii, R.attr.aaiihh
    };
    /**
     * Eight app ids at 0 to 7.
     */
    public static final int[] DrawerArrowToggle = {
            R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk,
            R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn
    };
    public static final int[] EmojiTextView = {
            R.attr.yynn, R.attr.yyoo
    };
    /**
     * Five app ids; wwnn is index 2 here but index 8 in FloatingActionButton, which has more
     * entries before it.
     */
    public static final int[] ExtendedFloatingActionButton = {
            R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo,
            R.attr.aarrss
    };
    /**
     * eekk at 0 and eell at 1; FloatingActionButton_Behavior_Layout holds eekk alone, also at 0.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {
            R.attr.eekk, R.attr.eell
    };
    public static final int[] FlashTextView2 = {
            R.attr.uubb, R.attr.uucc, R.attr.uudd, R.attr.uuee,
            R.attr.uuff, R.attr.uugg, R.attr.uuhh
    };
    /**
     * Seventeen entries: enabled at 0, then sixteen app ids; ddpp at 1 and ddqq at 2 match the
     * positions they have in ViewBackgroundHelper.
     */
    public static final int[] FloatingActionButton = {
            android.R.attr.enabled, R.attr.ddpp, R.attr.ddqq,
            R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp,
            R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz,
            R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj,
            R.attr.aarroo, R.attr.bbeett
    };
    public static final int[] FloatingActionButton_Behavior_Layout = {
            R.attr.eekk
    };
    public static final int[] FlowLayout = {
            R.attr.aabbnn, R.attr.aaffqq
    };
    /**
     * Seven app ids at 0 to 6, no platform ids.
     */
    public static final int[] FontFamily = {
            R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh,
            R.attr.vvii, R.attr.vvjj, R.attr.vvkk
    };
    /**
     * Five platform ids at 0 to 4, font to fontVariationSettings, then five app ids; vvmm is index
     * 7 here.
     */
    public static final int[] FontFamilyFont = {
            android.R.attr.font, android.R.attr.fontWeight,
            android.R.attr.fontStyle, android.R.attr.ttcIndex,
            android.R.attr.fontVariationSettings, R.attr.vvcc, R.attr.vvll,
            R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr
    };
    public static final int[] ForegroundLinearLayout = {
            android.R.attr.foreground, android.R.attr.foregroundGravity,
            R.attr.vvpp
    };
    /**
     * name at 0, id at 1 and tag at 2; FragmentContainerView drops id, so tag moves to index 1
     * there.
     */
    public static final int[] Fragment = {
            android.R.attr.name, android.R.attr.id, android.R.attr.tag
    };
    public static final int[] FragmentContainerView = {
            android.R.attr.name, android.R.attr.tag
    };
    public static final int[] FrameRotateAnimationView = {
            R.attr.ddbb, R.attr.aappcc
    };
    /**
     * Twenty-nine app ids; SimpleDraweeView holds the same ids but adds bbqq before bbrr and bbss
     * after it, so ddhh is 1 here and 3 there, and bbffaa is 28 here and 30 there.
     */
    public static final int[] GenericDraweeHierarchy = {
            R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss,
            R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii,
            R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa,
            R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii,
            R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq,
            R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww,
            R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa,
            R.attr.bbffaa
    };
    /**
     * Twelve platform ids only, startColor at 0 through endY at 11, in the order listed rather
     * than any grouping of start, center and end.
     */
    public static final int[] GradientColor = {
            android.R.attr.startColor, android.R.attr.endColor,
            android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY,
            android.R.attr.gradientRadius, android.R.attr.tileMode,
            android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY,
            android.R.attr.endX, android.R.attr.endY
    };
    public static final int[] GradientColorItem = {
            android.R.attr.color, android.R.attr.offset
    };
    /**
     * Fourteen app ids at 0 to 13.
     */
    public static final int[] ImageFilterView = {
            R.attr.ccaa, R.attr.eexx, R.attr.ffww, R.attr.nnss,
            R.attr.ppuu, R.attr.yyhh, R.attr.yyii, R.attr.yyjj,
            R.attr.yymm, R.attr.aakkff, R.attr.aappee, R.attr.aappnn,
            R.attr.aaqqff, R.attr.bbffii
    };
    public static final int[] Insets = {
            R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm
    };
    /**
     * Twelve platform ids, both transform pivots included, then seven app ids; ppyy is index 12
     * here but index 10 in KeyCycle and KeyTimeCycle, which lack the pivots.
     */
    public static final int[] KeyAttribute = {
            android.R.attr.alpha, android.R.attr.transformPivotX,
            android.R.attr.transformPivotY, android.R.attr.translationX,
            android.R.attr.translationY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation,
            android.R.attr.rotationX, android.R.attr.rotationY,
            android.R.attr.translationZ, android.R.attr.elevation,
            R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh,
            R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm
    };
    /**
     * Ten platform ids, then six app ids ending with bbddmm at 15, then bbffkk at 16; KeyTimeCycle
     * puts bbffjj at 16 and bbffkk at 17, so the two arrays differ from index 16 on.
     */
    public static final int[] KeyCycle = {
            android.R.attr.alpha, android.R.attr.translationX,
            android.R.attr.translationY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.ppyy, R.attr.vvtt,
            R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm,
            R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm, R.attr.bbffnn,
            R.attr.bbffoo
    };
    /**
     * Each of these three arrays is empty and yields a TypedArray with no slots.
     */
    public static final int[] KeyFrame = {};
    public static final int[] KeyFramesAcceleration = {};
    public static final int[] KeyFramesVelocity = {};
    /**
     * Twelve app ids at 0 to 11 and no platform ids.
     */
    public static final int[] KeyPosition = {
            R.attr.ppyy, R.attr.rrjj, R.attr.vvtt, R.attr.aabbuu,
            R.attr.aajjhh, R.attr.aakkxx, R.attr.aallaa, R.attr.aallbb,
            R.attr.aallcc, R.attr.aalldd, R.attr.aarrww, R.attr.bbddkk
    };
    public static final int[] KeyTimeCycle = {
            android.R.attr.alpha, android.R.attr.translationX,
            android.R.attr.translationY, android.R.attr.scaleX,
            android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.ppyy, R.attr.vvtt,
            R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm,
            R.attr.bbffjj, R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm,
            R.attr.bbffnn
    };
    /**
     * Thirteen app ids at 0 to 12.
     */
    public static final int[] KeyTrigger = {
            R.attr.vvtt, R.attr.aajjhh, R.attr.aajjii, R.attr.aajjjj,
            R.attr.aajjww, R.attr.aajjyy, R.attr.aajjzz, R.attr.bbddoo,
            R.attr.bbddpp, R.attr.bbddqq, R.attr.bbffdd, R.attr.bbffee,
            R.attr.bbffff
    };
    /**
     * The same two ids, ccjj at 0 and cckk at 1, appear in LMAppCompatView, LMEditText and
     * LMTextView, so one pair of indices serves all four arrays.
     */
    public static final int[] LMAppCompatEditText = {
            R.attr.ccjj, R.attr.cckk
    };
    public static final int[] LMAppCompatView = {
            R.attr.ccjj, R.attr.cckk
    };
    /**
     * Twenty-four app ids at 0 to 23, ee at 0 and aabb at 23.
     */
    public static final int[] LMCommonImageView = {
            R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii,
            R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn,
            R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss,
            R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx,
            R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb
    };
    public static final int[] LMEditText = {
            R.attr.ccjj, R.attr.cckk
    };
    public static final int[] LMTextView = {
            R.attr.ccjj, R.attr.cckk
    };
    /**
     * Nine platform ids at 0 to 8, sizes and margins only, so app ids start with eegg at 9.
     */
    public static final int[] Layout = {
            android.R.attr.orientation, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_marginLeft,
            android.R.attr.layout_marginTop, android.R.attr.layout_marginRight,
            android.R.attr.layout_marginBottom, android.R.attr.layout_marginStart,
            android.R.attr.layout_marginEnd, R.attr.eegg, R.attr.eehh,
            R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.nnbb,
            R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss,
            R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww,
            R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa,
            R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee,
            R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii,
            R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm,
            R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq,
            R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu,
            R.attr.aaddvv, R.attr.aaddww, R.attr.aaddyy, R.attr.aaddzz,
            R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd,
            R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh,
            R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm,
            R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq,
            R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii,
            R.attr.aahhyy, R.attr.aaiicc, R.attr.aaiijj, R.attr.aaiill
    };
    /**
     * Five platform ids at 0 to 4, then four app ids; rrbb is index 5 here but index 11 in
     * ActionBar.
     */
    public static final int[] LinearLayoutCompat = {
            android.R.attr.gravity, android.R.attr.orientation,
            android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex,
            android.R.attr.weightSum, R.attr.rrbb, R.attr.rrdd,
            R.attr.aaiiff, R.attr.aarrnn
    };
    /**
     * Four platform ids, layout_gravity at 0 through layout_weight at 3.
     */
    public static final int[] LinearLayoutCompat_Layout = {
            android.R.attr.layout_gravity, android.R.attr.layout_width,
            android.R.attr.layout_height, android.R.attr.layout_weight
    };
    public static final int[] ListPopupWindow = {
            android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset
    };
    public static final int[] MaterialAlertDialog = {
            R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll
    };
    public static final int[] MaterialAlertDialogTheme = {
            R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb,
            R.attr.aahhcc
    };
    public static final int[] MaterialAutoCompleteTextView = {
            android.R.attr.inputType
    };
    /**
     * Twenty-one entries: background at 0, insetLeft, insetRight, insetTop and insetBottom at 1 to
     * 4, checkable at 5, then fifteen app ids. MaterialCalendarItem has the four insets at 0 to 3.
     */
    public static final int[] MaterialButton = {
            android.R.attr.background, android.R.attr.insetLeft,
            android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, android.R.attr.checkable,
            R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa,
            R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq,
            R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg,
            R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb
    };
    public static final int[] MaterialButtonToggleGroup = {
            R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv
    };
    /**
     * windowFullscreen at 0, then eight app ids at 1 to 8.
     */
    public static final int[] MaterialCalendar = {
            android.R.attr.windowFullscreen, R.attr.qqkk, R.attr.qqll,
            R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii,
            R.attr.bbggjj, R.attr.bbggkk
    };
    public static final int[] MaterialCalendarItem = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
            android.R.attr.insetBottom, R.attr.aaaaxx, R.attr.aabbgg,
            R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt
    };
    /**
     * Ten entries: checkable at 0, then nine app ids.
     */
    public static final int[] MaterialCardView = {
            android.R.attr.checkable, R.attr.hhaa, R.attr.iitt,
            R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj,
            R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb
    };
    /**
     * Same contents as MaterialRadioButton, ggkk at 0 and bbeeuu at 1; SwitchMaterial holds bbeeuu
     * alone at 0.
     */
    public static final int[] MaterialCheckBox = {
            R.attr.ggkk, R.attr.bbeeuu
    };
    public static final int[] MaterialRadioButton = {
            R.attr.ggkk, R.attr.bbeeuu
    };
    public static final int[] MaterialShape = {
            R.attr.aarrgg, R.attr.aarrjj
    };
    /**
     * lineHeight at 0 and aaffpp at 1; MaterialTextView puts textAppearance first, moving them to
     * 1 and 2.
     */
    public static final int[] MaterialTextAppearance = {
            android.R.attr.lineHeight, R.attr.aaffpp
    };
    public static final int[] MaterialTextView = {
            android.R.attr.textAppearance, android.R.attr.lineHeight,
            R.attr.aaffpp
    };
    public static final int[] MenuGroup = {
            android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.checkableBehavior
    };
    /**
     * Twenty-three entries: thirteen platform ids, icon at 0 through onClick at 12, then ten app
     * ids at 13 to 22.
     */
    public static final int[] MenuItem = {
            android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory,
            android.R.attr.orderInCategory, android.R.attr.title,
            android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable,
            android.R.attr.onClick, R.attr.aass, R.attr.bbmm,
            R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss,
            R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx
    };
    /**
     * Seven platform ids at 0 to 6, then two app ids at 7 and 8.
     */
    public static final int[] MenuView = {
            android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider,
            android.R.attr.headerBackground, android.R.attr.itemBackground,
            android.R.attr.itemIconDisabledAlpha, R.attr.aallvv,
            R.attr.aaxxee
    };
    public static final int[] MockView = {
            R.attr.aaiioo, R.attr.aaiipp, R.attr.aaiiqq, R.attr.aaiirr,
            R.attr.aaiiss, R.attr.aaiitt
    };
    /**
     * Ten app ids at 0 to 9.
     */
    public static final int[] Motion = {
            R.attr.cccc, R.attr.ccdd, R.attr.rrjj, R.attr.aajjee,
            R.attr.aajjgg, R.attr.aakkxx, R.attr.aannaa, R.attr.aannbb,
            R.attr.aanncc, R.attr.bbddkk
    };
    public static final int[] MotionEffect = {
            R.attr.aaiivv, R.attr.aaiiww, R.attr.aaiixx, R.attr.aaiiyy,
            R.attr.aaiizz, R.attr.aajjaa, R.attr.aajjbb, R.attr.aajjcc
    };
    public static final int[] MotionHelper = {
            R.attr.aajjxx, R.attr.aakkaa
    };
    /**
     * Twenty-five entries: nine platform ids, textSize at 0 to autoSizeTextType at 8, then sixteen
     * app ids; text is index 5 here and index 3 in TextEffects.
     */
    public static final int[] MotionLabel = {
            android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle, android.R.attr.textColor, android.R.attr.gravity,
            android.R.attr.text, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.autoSizeTextType,
            R.attr.eezz, R.attr.ffaa, R.attr.aaqqhh, R.attr.aazzuu,
            R.attr.aazzvv, R.attr.aazzww, R.attr.aazzxx, R.attr.aazzyy,
            R.attr.bbaann, R.attr.bbaaoo, R.attr.bbaapp, R.attr.bbaaqq,
            R.attr.bbbbhh, R.attr.bbbbii, R.attr.bbbbjj, R.attr.bbbbkk
    };
    public static final int[] MotionLayout = {
            R.attr.ccll, R.attr.ppxx, R.attr.aaccgg, R.attr.aaiiuu,
            R.attr.aajjff, R.attr.aarrpp
    };
    /**
     * Two app ids; aacchh is index 1 here and index 5 in Transition.
     */
    public static final int[] MotionScene = {
            R.attr.qqoo, R.attr.aacchh
    };
    public static final int[] MotionTelltales = {
            R.attr.aayyuu, R.attr.aayyvv, R.attr.aayyww
    };
    /**
     * Twenty-one entries: background, fitsSystemWindows and maxWidth at 0 to 2, then eighteen app
     * ids starting with ssaa at 3.
     */
    public static final int[] NavigationView = {
            android.R.attr.background, android.R.attr.fitsSystemWindows,
            android.R.attr.maxWidth, R.attr.ssaa, R.attr.wwee,
            R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb,
            R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh,
            R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll,
            R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg
    };
    public static final int[] OnClick = {
            R.attr.kkrr, R.attr.aayytt
    };
    /**
     * Nineteen app ids at 0 to 18, no platform ids.
     */
    public static final int[] OnSwipe = {
            R.attr.ccss, R.attr.rrff, R.attr.rrgg, R.attr.rrhh,
            R.attr.aaffoo, R.attr.aahhtt, R.attr.aaiibb, R.attr.aajjkk,
            R.attr.aajjrr, R.attr.aakkcc, R.attr.aappdd, R.attr.aattmm,
            R.attr.aattnn, R.attr.aattoo, R.attr.aattpp, R.attr.aattqq,
            R.attr.bbccyy, R.attr.bbcczz, R.attr.bbddaa
    };
    /**
     * popupBackground is index 0 here but index 1 in Spinner, after entries.
     */
    public static final int[] PopupWindow = {
            android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            R.attr.aakkee
    };
    public static final int[] PopupWindowBackgroundState = {
            R.attr.aauuww
    };
    /**
     * visibility at 0, alpha at 1, then three app ids at 2 to 4.
     */
    public static final int[] PropertySet = {
            android.R.attr.visibility, android.R.attr.alpha,
            R.attr.aaddxx, R.attr.aajjff, R.attr.bbffgg
    };
    /**
     * Nineteen app ids at 0 to 18.
     */
    public static final int[] PullToRefresh = {
            R.attr.aammhh, R.attr.aammii, R.attr.aammjj, R.attr.aammkk,
            R.attr.aammll, R.attr.aammmm, R.attr.aammnn, R.attr.aammoo,
            R.attr.aammpp, R.attr.aammqq, R.attr.aammrr, R.attr.aammss,
            R.attr.aammtt, R.attr.aammuu, R.attr.aammvv, R.attr.aammww,
            R.attr.aammxx, R.attr.aammyy, R.attr.aammzz
    };
    public static final int[] RangeSlider = {
            R.attr.bbeeww
    };
    public static final int[] RecycleListView = {
            R.attr.aakkii, R.attr.aakkoo
    };
    /**
     * Twelve entries: orientation, clipToPadding and descendantFocusability at 0 to 2, then nine
     * app ids; orientation is also index 0 in ViewPager2.
     */
    public static final int[] RecyclerView = {
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.ttuu, R.attr.ttvv,
            R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii,
            R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff
    };
    public static final int[] RippleBackground = {
            R.attr.aannrr, R.attr.aannss, R.attr.aanntt, R.attr.aannuu,
            R.attr.aannvv, R.attr.aannww, R.attr.aannxx
    };
    /**
     * Seven app ids at 0 to 6.
     */
    public static final int[] SVGAImageView = {
            R.attr.ccgg, R.attr.ccuu, R.attr.kkoo, R.attr.kkpp,
            R.attr.ttzz, R.attr.aaggll, R.attr.aattdd
    };
    public static final int[] SafeImageView = {
            R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu,
            R.attr.aauudd
    };
    public static final int[] ScrimInsetsFrameLayout = {
            R.attr.zzdd
    };
    public static final int[] ScrollMulrowsEditText = {
            R.attr.aaqqgg
    };
    public static final int[] ScrollingViewBehavior_Layout = {
            R.attr.eerr
    };
    /**
     * Seventeen entries: focusable, maxWidth, inputType and imeOptions at 0 to 3, then thirteen
     * app ids; inputType is index 0 in MaterialAutoCompleteTextView.
     */
    public static final int[] SearchView = {
            android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.inputType, android.R.attr.imeOptions, R.attr.kktt,
            R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu,
            R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo,
            R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh
    };
    /**
     * Four app ids; ServerImageView lacks zzee, so aajjvv is index 3 here but index 2 there, while
     * eejj and yyll keep 0 and 1 in both.
     */
    public static final int[] ServerFrescoImage = {
            R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv
    };
    public static final int[] ServerImageView = {
            R.attr.eejj, R.attr.yyll, R.attr.aajjvv
    };
    /**
     * Ten app ids at 0 to 9.
     */
    public static final int[] ShapeAppearance = {
            R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy,
            R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd,
            R.attr.ooee, R.attr.ooff
    };
    /**
     * aarrgg and aarrjj at 0 and 1 as in MaterialShape, followed by aaxxaa and aaxxbb at 2 and 3.
     */
    public static final int[] ShapeableImageView = {
            R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb
    };
    public static final int[] SimpleDraweeView = {
            R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh,
            R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg,
            R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy,
            R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii,
            R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk,
            R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss,
            R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy,
            R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa
    };
    /**
     * Sixteen app ids at 0 to 15.
     */
    public static final int[] SkinView = {
            R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa,
            R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee,
            R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii,
            R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm
    };
    /**
     * Nineteen entries: enabled at 0, value at 1, stepSize at 2, valueFrom at 3 and valueTo at 4,
     * then fourteen app ids at 5 to 18.
     */
    public static final int[] Slider = {
            android.R.attr.enabled, android.R.attr.value,
            android.R.attr.stepSize, android.R.attr.valueFrom, android.R.attr.valueTo,
            R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy,
            R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu,
            R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd,
            R.attr.bbddee, R.attr.bbddff
    };
    public static final int[] Snackbar = {
            R.attr.aattaa, R.attr.aattbb, R.attr.aattcc
    };
    /**
     * maxWidth at 0, then seven app ids at 1 to 7.
     */
    public static final int[] SnackbarLayout = {
            android.R.attr.maxWidth, R.attr.bbnn, R.attr.ccff,
            R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa,
            R.attr.aahhuu
    };
    public static final int[] Spinner = {
            android.R.attr.entries, android.R.attr.popupBackground,
            android.R.attr.prompt, android.R.attr.dropDownWidth, R.attr.aallqq
    };
    /**
     * id at 0 and nncc at 1; Variant has nncc at 0.
     */
    public static final int[] State = {
            android.R.attr.id, R.attr.nncc
    };
    public static final int[] StateListDrawable = {
            android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding, android.R.attr.constantSize,
            android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
    };
    public static final int[] StateListDrawableItem = {
            android.R.attr.drawable
    };
    public static final int[] StateSet = {
            R.attr.qqqq
    };
    /**
     * textOn, textOff and thumb at 0 to 2, then eleven app ids, fourteen entries in all.
     */
    public static final int[] SwitchCompat = {
            android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
            R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp,
            R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt,
            R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh
    };
    public static final int[] SwitchMaterial = {
            R.attr.bbeeuu
    };
    public static final int[] TabItem = {
            android.R.attr.icon, android.R.attr.layout, android.R.attr.text
    };
    /**
     * Twenty-five app ids at 0 to 24, no platform ids.
     */
    public static final int[] TabLayout = {
            R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv,
            R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz,
            R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd,
            R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh,
            R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm,
            R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr,
            R.attr.aayyss
    };
    /**
     * Twelve platform ids at 0 to 11, textColorHint at 4, then vvdd, vvmm, aayyxx and bbaamm at 12
     * to 15, the same four in the same order that close AppCompatTextView at 15, 16, 19 and 20.
     */
    public static final int[] TextAppearance = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight,
            R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm
    };
    /**
     * Fourteen entries: nine platform ids, textSize at 0 to fontFamily at 8, then five app ids at
     * 9 to 13.
     */
    public static final int[] TextEffects = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.text, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, R.attr.eezz, R.attr.ffaa,
            R.attr.bbaaff, R.attr.bbaann, R.attr.bbaaoo
    };
    public static final int[] TextInputEditText = {
            R.attr.bbaagg
    };
    /**
     * Sixty-two entries: enabled at 0, textColorHint at 1 and hint at 2, then fifty-nine app ids
     * at 3 to 61; textColorHint is index 4 in TextAppearance.
     */
    public static final int[] TextInputLayout = {
            android.R.attr.enabled, android.R.attr.textColorHint,
            android.R.attr.hint, R.attr.ffll, R.attr.ffmm,
            R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq,
            R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu,
            R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk,
            R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh,
            R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll,
            R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu,
            R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy,
            R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm,
            R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt,
            R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv,
            R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll,
            R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg,
            R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt,
            R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll,
            R.attr.aaxxmm
    };
    public static final int[] ThemeEnforcement = {
            android.R.attr.textAppearance, R.attr.ssnn, R.attr.ssoo
    };
    /**
     * Thirty entries: gravity at 0 and minHeight at 1, then twenty-eight app ids; minHeight is
     * index 12 in Constraint.
     */
    public static final int[] Toolbar = {
            android.R.attr.gravity, android.R.attr.minHeight, R.attr.ggee,
            R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg,
            R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk,
            R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg,
            R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg,
            R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh,
            R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll,
            R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo
    };
    /**
     * Six platform ids at 0 to 5, then ddpp as the last entry at 6.
     */
    public static final int[] Tooltip = {
            android.R.attr.textAppearance, android.R.attr.padding,
            android.R.attr.layout_margin, android.R.attr.minWidth,
            android.R.attr.minHeight, android.R.attr.text,
            R.attr.ddpp
    };
    /**
     * Eleven platform ids at 0 to 10, transformPivotX to elevation, then bbddii at 11.
     */
    public static final int[] Transform = {
            android.R.attr.transformPivotX, android.R.attr.transformPivotY,
            android.R.attr.translationX, android.R.attr.translationY,
            android.R.attr.scaleX, android.R.attr.scaleY,
            android.R.attr.rotation, android.R.attr.rotationX,
            android.R.attr.rotationY, android.R.attr.translationZ,
            android.R.attr.elevation, R.attr.bbddii
    };
    /**
     * id at 0, then ten app ids at 1 to 10.
     */
    public static final int[] Transition = {
            android.R.attr.id, R.attr.ddaa, R.attr.mmyy, R.attr.mmzz,
            R.attr.rrww, R.attr.aacchh, R.attr.aajjdd, R.attr.aakkxx,
            R.attr.aauugg, R.attr.bbddjj, R.attr.bbddll
    };
    /**
     * Thirteen app ids at 0 to 12.
     */
    public static final int[] UserAvartView = {
            R.attr.wwzz, R.attr.xxaa, R.attr.xxbb, R.attr.xxcc,
            R.attr.xxdd, R.attr.xxee, R.attr.xxff, R.attr.xxgg,
            R.attr.xxhh, R.attr.xxii, R.attr.xxjj, R.attr.xxkk,
            R.attr.xxll
    };
    public static final int[] Variant = {
            R.attr.nncc, R.attr.aaoodd, R.attr.aaooee, R.attr.aaooff,
            R.attr.aaoogg
    };
    /**
     * theme at 0 and focusable at 1, then three app ids at 2 to 4.
     */
    public static final int[] View = {
            android.R.attr.theme, android.R.attr.focusable, R.attr.aakkkk,
            R.attr.aakknn, R.attr.bbbbll
    };
    /**
     * background at 0, ddpp at 1, ddqq at 2; MaterialButton also starts with background but has
     * ddpp at 6.
     */
    public static final int[] ViewBackgroundHelper = {
            android.R.attr.background, R.attr.ddpp, R.attr.ddqq
    };
    public static final int[] ViewPager2 = {
            android.R.attr.orientation
    };
    /**
     * id at 0, layout at 1, inflatedId at 2.
     */
    public static final int[] ViewStubCompat = {
            android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
    };
    /**
     * Fifteen entries: id at 0, then fourteen app ids at 1 to 14.
     */
    public static final int[] ViewTransition = {
            android.R.attr.id, R.attr.aadd, R.attr.aaee, R.attr.kkqq,
            R.attr.rrww, R.attr.yycc, R.attr.yydd, R.attr.aajjdd,
            R.attr.aajjhh, R.attr.aakkbb, R.attr.aakkxx, R.attr.aarrbb,
            R.attr.bbddjj, R.attr.bbeess, R.attr.bbffcc
    };
    public static final int[] build = {
            R.attr.ffxx
    };
    /**
     * A single app id at 0; the same mmxx is index 34 in ConstraintLayout_Layout.
     */
    public static final int[] include = {
            R.attr.mmxx
    };
    public static final int[] roundRectImageView = {
            R.attr.aappoo, R.attr.aapppp
    };
    /**
     * Four app ids at 0 to 3.
     */
    public static final int[] roundedimageview = {
            R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr
    };
}
