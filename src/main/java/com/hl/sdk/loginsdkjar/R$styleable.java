/*
 * Static int arrays of attribute resource IDs, one per styleable group, mixing Android platform
 * attributes with the app's own attributes, all built once in the static initializer when the
 * class loads. In the usual Android pattern an array is passed to obtainStyledAttributes, and
 * position i of the returned TypedArray holds the value of the attribute at position i here. That
 * makes the order of entries part of the contract with any code that reads them by index, since
 * reordering shifts every later index. The private constructor keeps the class from being
 * instantiated.
 */
package com.hl.sdk.loginsdkjar;

import com.highlive.live.R;

public final class R$styleable {
    /**
     * Each field is assigned exactly once in the static block below; the reference is final, but
     * the entries inside the array are not.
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
        // 29 app attributes and no platform ones; several reappear in ActionMode at other
        // positions, for example wwhh is index 13 here but index 3 in ActionMode.
        ActionBar = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii,
                R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo,
                R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo,
                R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
        // Single entry, so the platform layout_gravity value is read at index 0.
        ActionBarLayout = new int[]{android.R.attr.layout_gravity};
        ActionMenuItemView = new int[]{android.R.attr.minWidth};
        // Empty array, so a TypedArray obtained with it has no valid index to read.
        ActionMenuView = new int[0];
        ActionMode = new int[]{R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
        ActivityChooserView = new int[]{R.attr.sszz, R.attr.yytt};
        // The platform layout attribute sits at index 0, so the seven app attributes that follow
        // occupy indices 1 to 7.
        AlertDialog = new int[]{android.R.attr.layout, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww,
                R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
        // Same six platform attributes in the same order as StateListDrawable, so both share
        // positions, for example enterFadeDuration at index 4.
        AnimatedStateListDrawableCompat = new int[]{android.R.attr.dither, android.R.attr.visible,
                android.R.attr.variablePadding, android.R.attr.constantSize, android.R.attr.enterFadeDuration,
                android.R.attr.exitFadeDuration};
        AnimatedStateListDrawableItem = new int[]{android.R.attr.id, android.R.attr.drawable};
        // drawable at 0, toId at 1, fromId at 2 and reversible at 3, whereas
        // AnimatedStateListDrawableItem puts drawable at 1 after id.
        AnimatedStateListDrawableTransition = new int[]{android.R.attr.drawable, android.R.attr.toId,
                android.R.attr.fromId, android.R.attr.reversible};
        AppCompatImageView = new int[]{android.R.attr.src, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
        AppCompatSeekBar = new int[]{android.R.attr.thumb, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
        // Seven platform attributes only: textAppearance at 0, then the six compound drawable
        // attributes from drawableTop at 1 to drawableEnd at 6.
        AppCompatTextHelper = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop,
                android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
                android.R.attr.drawableStart, android.R.attr.drawableEnd};
        // 21 entries, with platform textAppearance at 0 and twenty app attributes after it; vvdd
        // is index 15 here but index 12 in TextAppearance, so indices cannot be shared between the
        // two arrays.
        AppCompatTextView = new int[]{android.R.attr.textAppearance, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy,
                R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr,
                R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx,
                R.attr.bbaamm};
        // The largest group: windowIsFloating at 0 and windowAnimationStyle at 1 come first, so
        // the app attributes start at index 2 with aaff.
        AppCompatTheme = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, R.attr.aaff,
                R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann,
                R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww,
                R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee,
                R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp,
                R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz,
                R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll,
                R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz,
                R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu,
                R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr,
                R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa,
                R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq,
                R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq,
                R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq,
                R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq,
                R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv,
                R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv,
                R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
        ButtonBarLayout = new int[]{R.attr.bbxx};
        // Platform color at 0, alpha at 1, then app attribute bbyy at 2.
        ColorStateListItem = new int[]{android.R.attr.color, android.R.attr.alpha, R.attr.bbyy};
        CompoundButton = new int[]{android.R.attr.button, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
        DrawerArrowToggle = new int[]{R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv,
                R.attr.aatthh, R.attr.bbbbnn};
        FontFamily = new int[]{R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj,
                R.attr.vvkk};
        // Ten entries: five platform font attributes at indices 0 to 4, then five app attributes
        // from vvcc at 5 to bbddrr at 9.
        FontFamilyFont = new int[]{android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
                android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, R.attr.vvcc, R.attr.vvll, R.attr.vvmm,
                R.attr.vvnn, R.attr.bbddrr};
        // name, id, tag: tag is index 2 here but index 1 in FragmentContainerView, which has no id
        // entry.
        Fragment = new int[]{android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        FragmentContainerView = new int[]{android.R.attr.name, android.R.attr.tag};
        // Twelve platform attributes only, from startColor at 0 to endY at 11.
        GradientColor = new int[]{android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type,
                android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode,
                android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX,
                android.R.attr.endY};
        GradientColorItem = new int[]{android.R.attr.color, android.R.attr.offset};
        // This and the next three arrays hold identical contents, ccjj at 0 and cckk at 1, yet
        // each is a separate array object.
        LMAppCompatEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMAppCompatView = new int[]{R.attr.ccjj, R.attr.cckk};
        LMEditText = new int[]{R.attr.ccjj, R.attr.cckk};
        LMTextView = new int[]{R.attr.ccjj, R.attr.cckk};
        // Nine entries: five platform attributes at 0 to 4 with weightSum at 4, then rrbb, rrdd,
        // aaiiff and aarrnn at 5 to 8.
        LinearLayoutCompat = new int[]{android.R.attr.gravity, android.R.attr.orientation,
                android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum,
                R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
        LinearLayoutCompat_Layout = new int[]{android.R.attr.layout_gravity, android.R.attr.layout_width,
                android.R.attr.layout_height, android.R.attr.layout_weight};
        ListPopupWindow = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
        // id is index 1 here but index 2 in MenuItem, where icon and enabled come first.
        MenuGroup = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
                android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
        // 23 entries: thirteen platform attributes at 0 to 12 ending with onClick, then ten app
        // attributes from aass at 13 to bbccxx at 22.
        MenuItem = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked,
                android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
                android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
                android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick, R.attr.aass,
                R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu,
                R.attr.aarrmm, R.attr.bbccxx};
        MenuView = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
                android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
                android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, R.attr.aallvv, R.attr.aaxxee};
        PopupWindow = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.aakkee};
        PopupWindowBackgroundState = new int[]{R.attr.aauuww};
        RecycleListView = new int[]{R.attr.aakkii, R.attr.aakkoo};
        // Three platform attributes at 0 to 2, then nine app attributes at 3 to 11.
        RecyclerView = new int[]{android.R.attr.orientation, android.R.attr.clipToPadding,
                android.R.attr.descendantFocusability, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy,
                R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
        // 17 entries: focusable, maxWidth, inputType and imeOptions at 0 to 3, then thirteen app
        // attributes starting with kktt at 4.
        SearchView = new int[]{android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
                android.R.attr.imeOptions, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu,
                R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn,
                R.attr.bbffhh};
        // aallqq is index 4 here, while ActionBar lists it at index 22 and Toolbar at index 17.
        Spinner = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
                android.R.attr.dropDownWidth, R.attr.aallqq};
        StateListDrawable = new int[]{android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
                android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
        StateListDrawableItem = new int[]{android.R.attr.drawable};
        // 14 entries: textOn, textOff and thumb at 0 to 2, then eleven app attributes at 3 to 13.
        SwitchCompat = new int[]{android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, R.attr.aarrqq,
                R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt,
                R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
        // Sixteen entries: twelve platform text attributes at 0 to 11, then four app attributes at
        // 12 to 15.
        TextAppearance = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
                android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
                android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
                android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight, R.attr.vvdd,
                R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
        // 30 entries: gravity and minHeight at 0 and 1, then 28 app attributes; many of them, such
        // as nnff to nnkk, aaggjj, aaxxgg and bbccff, also appear in ActionBar at other indices.
        Toolbar = new int[]{android.R.attr.gravity, android.R.attr.minHeight, R.attr.ggee, R.attr.llff, R.attr.llgg,
                R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj,
                R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg,
                R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk,
                R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
        // theme at 0, focusable at 1, then three app attributes at 2 to 4.
        View = new int[]{android.R.attr.theme, android.R.attr.focusable, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
        ViewBackgroundHelper = new int[]{android.R.attr.background, R.attr.ddpp, R.attr.ddqq};
        // Three platform attributes: id at 0, layout at 1, inflatedId at 2.
        ViewStubCompat = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
        // Single app attribute ffxx, read at index 0.
        build = new int[]{R.attr.ffxx};
    }

    /**
     * Private, so this holder of arrays is never instantiated.
     */
    private R$styleable() {
    }
}
