/*
 * Groups attribute resource ids into named static int arrays, each mixing platform ids from
 * android.R.attr with ids from the imported app R class. Each array has the shape of the list
 * passed to Android's obtainStyledAttributes, whose TypedArray holds one value per id in the same
 * order, so an entry's position is its read index. Inserting, removing or reordering an entry
 * shifts the index of every entry after it. A private constructor keeps other classes from
 * creating instances.
 */
package com.app.crash;

import com.highlive.live.R;

public final class R$styleable {
  /**
   * Holds only app ids, with no platform entries. Several ids, such as nnff through nnkk, aaggjj
   * and bbccff, also occur in Toolbar but at other positions: nnff is index 3 here and index 5
   * there.
   */
  public static final int[] ActionBar={
  R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
  /**
   * With a single platform id, layout_gravity is read at index 0, the same position it has in
   * CoordinatorLayout_Layout and LinearLayoutCompat_Layout.
   */
  public static final int[] ActionBarLayout={
  android.R.attr.layout_gravity};
  public static final int[] ActionMenuItemView={
  android.R.attr.minWidth};
  /**
   * Holds no ids, so a TypedArray obtained with it has length 0 and no index can be read.
   */
  public static final int[] ActionMenuView={};
  /**
   * Shares ddff, ddnn, wwhh, aaxxjj and bbccpp with ActionBar, but not always at the same index:
   * wwhh is index 3 here and index 13 in ActionBar.
   */
  public static final int[] ActionMode={
  R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
  public static final int[] ActivityChooserView={
  R.attr.sszz, R.attr.yytt};
  /**
   * The platform layout id sits at index 0, followed by seven app ids at indices 1 through 7.
   * ViewStubCompat reads layout at index 1 instead.
   */
  public static final int[] AlertDialog={
  android.R.attr.layout,
  R.attr.ggff,
  R.attr.gggg,
  R.attr.aaffvv,
  R.attr.aaffww,
  R.attr.aajjll,
  R.attr.aarrrr,
  R.attr.aarrtt};
  /**
   * Same six platform ids, in the same order, as StateListDrawable, so each index names the same
   * attribute in both arrays.
   */
  public static final int[] AnimatedStateListDrawableCompat={
  android.R.attr.dither,
  android.R.attr.visible,
  android.R.attr.variablePadding,
  android.R.attr.constantSize,
  android.R.attr.enterFadeDuration,
  android.R.attr.exitFadeDuration};
  /**
   * Because id comes first, drawable is index 1 here, while AnimatedStateListDrawableTransition
   * and StateListDrawableItem read it at index 0.
   */
  public static final int[] AnimatedStateListDrawableItem={
  android.R.attr.id,
  android.R.attr.drawable};
  public static final int[] AnimatedStateListDrawableTransition={
  android.R.attr.drawable,
  android.R.attr.toId,
  android.R.attr.fromId,
  android.R.attr.reversible};
  public static final int[] AppCompatImageView={
  android.R.attr.src,
  R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
  /**
   * The platform thumb id is index 0 here but index 2 in SwitchCompat, after textOn and textOff.
   */
  public static final int[] AppCompatSeekBar={
  android.R.attr.thumb,
  R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
  public static final int[] AppCompatTextHelper={
  android.R.attr.textAppearance,
  android.R.attr.drawableTop,
  android.R.attr.drawableBottom,
  android.R.attr.drawableLeft,
  android.R.attr.drawableRight,
  android.R.attr.drawableStart,
  android.R.attr.drawableEnd};
  /**
   * Starts with textAppearance at index 0, followed by twenty app ids at 1 to 20. The ids vvdd,
   * vvmm, aayyxx and bbaamm are indices 15, 16, 19 and 20 here, but 12 to 15 in TextAppearance.
   */
  public static final int[] AppCompatTextView={
  android.R.attr.textAppearance,
  R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
  /**
   * The two platform window ids at indices 0 and 1 push the first app id, aaff, to index 2.
   * windowAnimationStyle is index 1 here and index 0 in MenuView.
   */
  public static final int[] AppCompatTheme={
  android.R.attr.windowIsFloating,
  android.R.attr.windowAnimationStyle,
  R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
  public static final int[] ButtonBarLayout={
  R.attr.bbxx};
  /**
   * Reads color at 0, alpha at 1 and the app id bbyy at 2. GradientColorItem also reads color at
   * 0, but has offset at 1.
   */
  public static final int[] ColorStateListItem={
  android.R.attr.color,
  android.R.attr.alpha,
  R.attr.bbyy};
  public static final int[] CompoundButton={
  android.R.attr.button,
  R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
  public static final int[] CoordinatorLayout={
  R.attr.aabbvv, R.attr.aavvcc};
  public static final int[] CoordinatorLayout_Layout={
  android.R.attr.layout_gravity,
  R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
  public static final int[] DrawerArrowToggle={
  R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
  public static final int[] FontFamily={
  R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
  /**
   * Five platform font ids fill indices 0 to 4, so the app ids start at 5. vvmm sits at index 7
   * here.
   */
  public static final int[] FontFamilyFont={
  android.R.attr.font,
  android.R.attr.fontWeight,
  android.R.attr.fontStyle,
  android.R.attr.ttcIndex,
  android.R.attr.fontVariationSettings,
  R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
  /**
   * Holds name at 0, id at 1 and tag at 2. FragmentContainerView has no id, so tag moves to index
   * 1 there.
   */
  public static final int[] Fragment={
  android.R.attr.name,
  android.R.attr.id,
  android.R.attr.tag};
  public static final int[] FragmentContainerView={
  android.R.attr.name,
  android.R.attr.tag};
  /**
   * Holds only twelve platform gradient ids, from startColor at index 0 to endY at index 11.
   */
  public static final int[] GradientColor={
  android.R.attr.startColor,
  android.R.attr.endColor,
  android.R.attr.type,
  android.R.attr.centerX,
  android.R.attr.centerY,
  android.R.attr.gradientRadius,
  android.R.attr.tileMode,
  android.R.attr.centerColor,
  android.R.attr.startX,
  android.R.attr.startY,
  android.R.attr.endX,
  android.R.attr.endY};
  public static final int[] GradientColorItem={
  android.R.attr.color,
  android.R.attr.offset};
  /**
   * LMAppCompatEditText, LMAppCompatView, LMEditText and LMTextView each hold the same two ids in
   * the same order, so index 0 is ccjj and index 1 is cckk in all four.
   */
  public static final int[] LMAppCompatEditText={
  R.attr.ccjj, R.attr.cckk};
  public static final int[] LMAppCompatView={
  R.attr.ccjj, R.attr.cckk};
  public static final int[] LMEditText={
  R.attr.ccjj, R.attr.cckk};
  public static final int[] LMTextView={
  R.attr.ccjj, R.attr.cckk};
  /**
   * Five platform ids fill indices 0 to 4, then come four app ids. rrbb is index 5 here and index
   * 11 in ActionBar.
   */
  public static final int[] LinearLayoutCompat={
  android.R.attr.gravity,
  android.R.attr.orientation,
  android.R.attr.baselineAligned,
  android.R.attr.baselineAlignedChildIndex,
  android.R.attr.weightSum,
  R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
  public static final int[] LinearLayoutCompat_Layout={
  android.R.attr.layout_gravity,
  android.R.attr.layout_width,
  android.R.attr.layout_height,
  android.R.attr.layout_weight};
  public static final int[] ListPopupWindow={
  android.R.attr.dropDownHorizontalOffset,
  android.R.attr.dropDownVerticalOffset};
  public static final int[] MenuGroup={
  android.R.attr.enabled,
  android.R.attr.id,
  android.R.attr.visible,
  android.R.attr.menuCategory,
  android.R.attr.orderInCategory,
  android.R.attr.checkableBehavior};
  /**
   * Thirteen platform ids run from icon at 0 to onClick at 12, so the first app id, aass, is index
   * 13.
   */
  public static final int[] MenuItem={
  android.R.attr.icon,
  android.R.attr.enabled,
  android.R.attr.id,
  android.R.attr.checked,
  android.R.attr.visible,
  android.R.attr.menuCategory,
  android.R.attr.orderInCategory,
  android.R.attr.title,
  android.R.attr.titleCondensed,
  android.R.attr.alphabeticShortcut,
  android.R.attr.numericShortcut,
  android.R.attr.checkable,
  android.R.attr.onClick,
  R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
  public static final int[] MenuView={
  android.R.attr.windowAnimationStyle,
  android.R.attr.itemTextAppearance,
  android.R.attr.horizontalDivider,
  android.R.attr.verticalDivider,
  android.R.attr.headerBackground,
  android.R.attr.itemBackground,
  android.R.attr.itemIconDisabledAlpha,
  R.attr.aallvv, R.attr.aaxxee};
  /**
   * popupBackground is index 0 here but index 1 in Spinner, which puts entries first.
   */
  public static final int[] PopupWindow={
  android.R.attr.popupBackground,
  android.R.attr.popupAnimationStyle,
  R.attr.aakkee};
  public static final int[] PopupWindowBackgroundState={
  R.attr.aauuww};
  public static final int[] RecycleListView={
  R.attr.aakkii, R.attr.aakkoo};
  /**
   * Three platform ids come first, so the app id ttuu begins at index 3.
   */
  public static final int[] RecyclerView={
  android.R.attr.orientation,
  android.R.attr.clipToPadding,
  android.R.attr.descendantFocusability,
  R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
  /**
   * focusable is index 0 here but index 1 in View, which puts theme first.
   */
  public static final int[] SearchView={
  android.R.attr.focusable,
  android.R.attr.maxWidth,
  android.R.attr.inputType,
  android.R.attr.imeOptions,
  R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
  /**
   * The last entry, aallqq at index 4, is also listed in ActionBar and Toolbar.
   */
  public static final int[] Spinner={
  android.R.attr.entries,
  android.R.attr.popupBackground,
  android.R.attr.prompt,
  android.R.attr.dropDownWidth,
  R.attr.aallqq};
  public static final int[] StateListDrawable={
  android.R.attr.dither,
  android.R.attr.visible,
  android.R.attr.variablePadding,
  android.R.attr.constantSize,
  android.R.attr.enterFadeDuration,
  android.R.attr.exitFadeDuration};
  public static final int[] StateListDrawableItem={
  android.R.attr.drawable};
  public static final int[] SwitchCompat={
  android.R.attr.textOn,
  android.R.attr.textOff,
  android.R.attr.thumb,
  R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
  /**
   * Twelve platform text ids fill indices 0 to 11, then come vvdd, vvmm, aayyxx and bbaamm at 12
   * to 15.
   */
  public static final int[] TextAppearance={
  android.R.attr.textSize,
  android.R.attr.typeface,
  android.R.attr.textStyle,
  android.R.attr.textColor,
  android.R.attr.textColorHint,
  android.R.attr.textColorLink,
  android.R.attr.shadowColor,
  android.R.attr.shadowDx,
  android.R.attr.shadowDy,
  android.R.attr.shadowRadius,
  android.R.attr.fontFamily,
  android.R.attr.textFontWeight,
  R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
  /**
   * gravity and minHeight sit at 0 and 1, so the app ids start at 2. gravity is also index 0 in
   * LinearLayoutCompat.
   */
  public static final int[] Toolbar={
  android.R.attr.gravity,
  android.R.attr.minHeight,
  R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
  public static final int[] View={
  android.R.attr.theme,
  android.R.attr.focusable,
  R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
  public static final int[] ViewBackgroundHelper={
  android.R.attr.background,
  R.attr.ddpp, R.attr.ddqq};
  /**
   * Holds id at 0, layout at 1 and inflatedId at 2.
   */
  public static final int[] ViewStubCompat={
  android.R.attr.id,
  android.R.attr.layout,
  android.R.attr.inflatedId};
  /**
   * A single app id, ffxx, read at index 0.
   */
  public static final int[] build={
  R.attr.ffxx};

  /**
   * The arrays are reached as static fields, so no instance is ever needed.
   */
  private R$styleable() {}
}
