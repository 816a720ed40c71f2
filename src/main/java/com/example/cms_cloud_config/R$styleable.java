/*
 * Groups attribute resource ids into public static int arrays, one per named attribute set, mixing
 * platform ids from android.R.attr with app ids from the imported R.attr. Android code passes such
 * an array to obtainStyledAttributes and reads the returned TypedArray by position, so an
 * attribute's place in its array is the index a reader uses. In every array that mixes the two,
 * the android.R.attr entries come before the R.attr entries. No logic runs here; the arrays are
 * built once when the class initializes.
 */
package com.example.cms_cloud_config;

import com.highlive.live.R;

public final class R$styleable {
  /**
   * Blocks instantiation, so the class is reached only through its static arrays.
   */
  private R$styleable() {}

  /**
   * Holds twenty-nine app ids and no platform ids. As in every array here, position is the read
   * index: ddff is at 0, ddnn at 1 and bbccpp at 28, so inserting one entry shifts every later
   * index by one.
   */
  public static final int[] ActionBar = {
      R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff,
      R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj,
      R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb,
      R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu,
      R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee,
      R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb,
      R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff,
      R.attr.bbccpp
  };
  /**
   * Holds only the platform layout_gravity id, so 0 is its single valid index.
   */
  public static final int[] ActionBarLayout = {
      android.R.attr.layout_gravity
  };
  public static final int[] ActionMenuItemView = {
      android.R.attr.minWidth
  };
  /**
   * Empty, so no index into it is valid; reading any position from this array throws
   * ArrayIndexOutOfBoundsException.
   */
  public static final int[] ActionMenuView = {
  };
  /**
   * Reuses ddff, ddnn, wwhh, aaxxjj and bbccpp from ActionBar, but at other positions: wwhh is
   * index 3 here and index 13 in ActionBar, so an index cannot be carried between the two arrays.
   */
  public static final int[] ActionMode = {
      R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh,
      R.attr.aaxxjj, R.attr.bbccpp
  };
  public static final int[] ActivityChooserView = {
      R.attr.sszz, R.attr.yytt
  };
  /**
   * Puts the platform layout id at index 0, followed by seven app ids at indexes 1 through 7.
   */
  public static final int[] AlertDialog = {
      android.R.attr.layout, R.attr.ggff, R.attr.gggg, R.attr.aaffvv,
      R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt
  };
  /**
   * Holds the same six platform ids in the same order as StateListDrawable, so index 4 is
   * enterFadeDuration in both arrays.
   */
  public static final int[] AnimatedStateListDrawableCompat = {
      android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize,
      android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
  };
  public static final int[] AnimatedStateListDrawableItem = {
      android.R.attr.id, android.R.attr.drawable
  };
  public static final int[] AnimatedStateListDrawableTransition = {
      android.R.attr.drawable, android.R.attr.fromId, android.R.attr.toId, android.R.attr.reversible
  };
  public static final int[] AppBarLayout = {
      android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster, R.attr.ssaa,
      R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd
  };
  public static final int[] AppBarLayoutStates = {
      R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb
  };
  /**
   * Holds two app ids, aaffff at 0 and aaffgg at 1. It is separate from AppBarLayout, whose eight
   * entries index a different TypedArray.
   */
  public static final int[] AppBarLayout_Layout = {
      R.attr.aaffff, R.attr.aaffgg
  };
  public static final int[] AppCompatImageView = {
      android.R.attr.src, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee
  };
  public static final int[] AppCompatSeekBar = {
      android.R.attr.thumb, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz
  };
  /**
   * Holds seven platform ids and no app ids: textAppearance at 0, drawableTop 1, drawableBottom 2,
   * drawableLeft 3, drawableRight 4, drawableStart 5 and drawableEnd 6.
   */
  public static final int[] AppCompatTextHelper = {
      android.R.attr.textAppearance, android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft,
      android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd
  };
  /**
   * Shares textAppearance at index 0 with AppCompatTextHelper, but index 1 here is the app id ccvv
   * rather than drawableTop. An index valid for one array therefore means a different attribute in
   * the other.
   */
  public static final int[] AppCompatTextView = {
      android.R.attr.textAppearance, R.attr.ccvv, R.attr.ccww, R.attr.ccxx,
      R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll,
      R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq,
      R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd,
      R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx,
      R.attr.bbaamm
  };
  /**
   * Two platform window ids take indexes 0 and 1, windowIsFloating then windowAnimationStyle, and
   * app ids begin with aaff at index 2. Any code reading a fixed number from this long list
   * depends on every earlier entry staying where it is.
   */
  public static final int[] AppCompatTheme = {
      android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle, R.attr.aaff, R.attr.aagg,
      R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk,
      R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo,
      R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt,
      R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx,
      R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb,
      R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff,
      R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj,
      R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt,
      R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt,
      R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa,
      R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj,
      R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm,
      R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq,
      R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg,
      R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz,
      R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv,
      R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu,
      R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt,
      R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz,
      R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd,
      R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq,
      R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff,
      R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq,
      R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii,
      R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk,
      R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp,
      R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc,
      R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv,
      R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss,
      R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww,
      R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz
  };
  public static final int[] Badge = {
      R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww,
      R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy
  };
  public static final int[] BottomAppBar = {
      R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll,
      R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp,
      R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm
  };
  public static final int[] BottomNavigationView = {
      R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz,
      R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr,
      R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg
  };
  /**
   * Platform elevation sits at 0, then twelve app ids follow. The last two, aarrgg and aarrjj, are
   * the same pair that makes up MaterialShape, but here they sit at indexes 11 and 12, not 0 and
   * 1.
   */
  public static final int[] BottomSheetBehavior_Layout = {
      android.R.attr.elevation, R.attr.ddpp, R.attr.eemm, R.attr.eenn,
      R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess,
      R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg,
      R.attr.aarrjj
  };
  public static final int[] ButtonBarLayout = {
      R.attr.bbxx
  };
  public static final int[] CardView = {
      android.R.attr.minWidth, android.R.attr.minHeight, R.attr.ggxx, R.attr.ggyy,
      R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd,
      R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo,
      R.attr.nnpp
  };
  /**
   * Six platform ids fill indexes 0 to 5: textAppearance, textColor, ellipsize, maxWidth, text and
   * checkable. App ids start with iitt at index 6.
   */
  public static final int[] Chip = {
      android.R.attr.textAppearance, android.R.attr.textColor, android.R.attr.ellipsize, android.R.attr.maxWidth,
      android.R.attr.text, android.R.attr.checkable, R.attr.iitt, R.attr.iiuu,
      R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz,
      R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee,
      R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii,
      R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr,
      R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww,
      R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp,
      R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp,
      R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee,
      R.attr.bbbbaa
  };
  public static final int[] ChipGroup = {
      R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll,
      R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv
  };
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
  public static final int[] ColorStateListItem = {
      android.R.attr.color, android.R.attr.alpha, R.attr.bbyy
  };
  public static final int[] CompoundButton = {
      android.R.attr.button, R.attr.ggdd, R.attr.ggkk, R.attr.ggll
  };
  public static final int[] CoordinatorLayout = {
      R.attr.aabbvv, R.attr.aavvcc
  };
  /**
   * Index 0 is layout_gravity, the same id that is the only entry of ActionBarLayout. Six app ids
   * follow at indexes 1 to 6.
   */
  public static final int[] CoordinatorLayout_Layout = {
      android.R.attr.layout_gravity, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm,
      R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv
  };
  public static final int[] DrawerArrowToggle = {
      R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk,
      R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn
  };
  public static final int[] EmojiTextView = {
      R.attr.yynn, R.attr.yyoo
  };
  public static final int[] ExtendedFloatingActionButton = {
      R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo,
      R.attr.aarrss
  };
  public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {
      R.attr.eekk, R.attr.eell
  };
  /**
   * enabled at 0 is the only platform id. ssaa sits at index 4 here but at index 0 in
   * ExtendedFloatingActionButton, which shows that a shared attribute's index depends on the array
   * read with it.
   */
  public static final int[] FloatingActionButton = {
      android.R.attr.enabled, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc,
      R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq,
      R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx,
      R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo,
      R.attr.bbeett
  };
  /**
   * Its one id, eekk, is also index 0 of ExtendedFloatingActionButton_Behavior_Layout, which adds
   * eell at index 1.
   */
  public static final int[] FloatingActionButton_Behavior_Layout = {
      R.attr.eekk
  };
  public static final int[] FlowLayout = {
      R.attr.aabbnn, R.attr.aaffqq
  };
  public static final int[] FontFamily = {
      R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh,
      R.attr.vvii, R.attr.vvjj, R.attr.vvkk
  };
  /**
   * Five platform font ids take indexes 0 to 4, font through fontVariationSettings, and app ids
   * follow from vvcc at 5. vvmm, at 7 here, also appears in AppCompatTextView and TextAppearance.
   */
  public static final int[] FontFamilyFont = {
      android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex,
      android.R.attr.fontVariationSettings, R.attr.vvcc, R.attr.vvll, R.attr.vvmm,
      R.attr.vvnn, R.attr.bbddrr
  };
  public static final int[] ForegroundLinearLayout = {
      android.R.attr.foreground, android.R.attr.foregroundGravity, R.attr.vvpp
  };
  public static final int[] Fragment = {
      android.R.attr.name, android.R.attr.id, android.R.attr.tag
  };
  public static final int[] FragmentContainerView = {
      android.R.attr.name, android.R.attr.tag
  };
  /**
   * Holds twenty-nine app ids. Every one of them also appears, in the same relative order, in
   * SimpleDraweeView.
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
   * Holds twelve platform ids and no app ids. Order follows the array, not the names: tileMode is
   * at 6, centerColor at 7, then startX through endY at 8 to 11.
   */
  public static final int[] GradientColor = {
      android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
      android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
      android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
  };
  public static final int[] GradientColorItem = {
      android.R.attr.color, android.R.attr.offset
  };
  public static final int[] Insets = {
      R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm
  };
  /**
   * This array, LMAppCompatView, LMEditText and LMTextView all hold the same two ids, ccjj at 0
   * and cckk at 1, so one pair of indexes serves all four.
   */
  public static final int[] LMAppCompatEditText = {
      R.attr.ccjj, R.attr.cckk
  };
  public static final int[] LMAppCompatView = {
      R.attr.ccjj, R.attr.cckk
  };
  /**
   * Holds twenty-four app ids, from ee at index 0 through aabb at index 23.
   */
  public static final int[] LMCommonImageView = {
      R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh,
      R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll,
      R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp,
      R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt,
      R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx,
      R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb
  };
  public static final int[] LMEditText = {
      R.attr.ccjj, R.attr.cckk
  };
  public static final int[] LMTextView = {
      R.attr.ccjj, R.attr.cckk
  };
  /**
   * Five platform ids, gravity through weightSum, fill indexes 0 to 4. Four app ids follow at 5 to
   * 8, from rrbb to aarrnn.
   */
  public static final int[] LinearLayoutCompat = {
      android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned, android.R.attr.baselineAlignedChildIndex,
      android.R.attr.weightSum, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff,
      R.attr.aarrnn
  };
  /**
   * Holds layout_gravity, layout_width, layout_height and layout_weight at indexes 0 to 3. These
   * are platform layout parameters set on a child view, read apart from the LinearLayoutCompat
   * array.
   */
  public static final int[] LinearLayoutCompat_Layout = {
      android.R.attr.layout_gravity, android.R.attr.layout_width, android.R.attr.layout_height, android.R.attr.layout_weight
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
  public static final int[] MaterialButton = {
      android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop,
      android.R.attr.insetBottom, android.R.attr.checkable, R.attr.ddpp, R.attr.ddqq,
      R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo,
      R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt,
      R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa,
      R.attr.aaxxbb
  };
  public static final int[] MaterialButtonToggleGroup = {
      R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv
  };
  public static final int[] MaterialCalendar = {
      android.R.attr.windowFullscreen, R.attr.qqkk, R.attr.qqll, R.attr.qqmm,
      R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj,
      R.attr.bbggkk
  };
  public static final int[] MaterialCalendarItem = {
      android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
      R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo,
      R.attr.aabbpp, R.attr.aabbtt
  };
  public static final int[] MaterialCardView = {
      android.R.attr.checkable, R.attr.hhaa, R.attr.iitt, R.attr.iivv,
      R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz,
      R.attr.aaxxaa, R.attr.aaxxbb
  };
  public static final int[] MaterialCheckBox = {
      R.attr.ggkk, R.attr.bbeeuu
  };
  public static final int[] MaterialRadioButton = {
      R.attr.ggkk, R.attr.bbeeuu
  };
  public static final int[] MaterialShape = {
      R.attr.aarrgg, R.attr.aarrjj
  };
  public static final int[] MaterialTextAppearance = {
      android.R.attr.lineHeight, R.attr.aaffpp
  };
  public static final int[] MaterialTextView = {
      android.R.attr.textAppearance, android.R.attr.lineHeight, R.attr.aaffpp
  };
  public static final int[] MenuGroup = {
      android.R.attr.enabled, android.R.attr.id, android.R.attr.visible, android.R.attr.menuCategory,
      android.R.attr.orderInCategory, android.R.attr.checkableBehavior
  };
  /**
   * Thirteen platform ids fill indexes 0 to 12, ending with onClick at 12. The ten app ids start
   * with aass at index 13, so the last index is 22.
   */
  public static final int[] MenuItem = {
      android.R.attr.icon, android.R.attr.enabled, android.R.attr.id, android.R.attr.checked,
      android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.title,
      android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut, android.R.attr.numericShortcut, android.R.attr.checkable,
      android.R.attr.onClick, R.attr.aass, R.attr.bbmm,
      R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss,
      R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx
  };
  public static final int[] MenuView = {
      android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance, android.R.attr.horizontalDivider, android.R.attr.verticalDivider,
      android.R.attr.headerBackground, android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha, R.attr.aallvv,
      R.attr.aaxxee
  };
  public static final int[] NavigationView = {
      android.R.attr.background, android.R.attr.fitsSystemWindows, android.R.attr.maxWidth, R.attr.ssaa,
      R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa,
      R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg,
      R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk,
      R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt,
      R.attr.aaiigg
  };
  public static final int[] PopupWindow = {
      android.R.attr.popupBackground, android.R.attr.popupAnimationStyle, R.attr.aakkee
  };
  public static final int[] PopupWindowBackgroundState = {
      R.attr.aauuww
  };
  public static final int[] RangeSlider = {
      R.attr.bbeeww
  };
  public static final int[] RecycleListView = {
      R.attr.aakkii, R.attr.aakkoo
  };
  /**
   * Three platform ids, orientation, clipToPadding and descendantFocusability, take 0 to 2. Nine
   * app ids follow from ttuu at 3 to aauuff at 11.
   */
  public static final int[] RecyclerView = {
      android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.ttuu,
      R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy,
      R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff
  };
  public static final int[] SafeImageView = {
      R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu,
      R.attr.aauudd
  };
  public static final int[] ScrimInsetsFrameLayout = {
      R.attr.zzdd
  };
  public static final int[] ScrollingViewBehavior_Layout = {
      R.attr.eerr
  };
  public static final int[] SearchView = {
      android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType, android.R.attr.imeOptions,
      R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy,
      R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee,
      R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn,
      R.attr.bbffhh
  };
  /**
   * Holds eejj at 0, yyll at 1, zzee at 2 and aajjvv at 3.
   */
  public static final int[] ServerFrescoImage = {
      R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv
  };
  /**
   * Matches ServerFrescoImage without zzee, so aajjvv is index 2 here but index 3 there.
   */
  public static final int[] ServerImageView = {
      R.attr.eejj, R.attr.yyll, R.attr.aajjvv
  };
  public static final int[] ShapeAppearance = {
      R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy,
      R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd,
      R.attr.ooee, R.attr.ooff
  };
  public static final int[] ShapeableImageView = {
      R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb
  };
  /**
   * Holds every id of GenericDraweeHierarchy in the same relative order, plus bbqq and bbss. For
   * example, ddhh is index 1 in GenericDraweeHierarchy but index 3 here, because bbqq, bbrr and
   * bbss come before it.
   */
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
   * Holds sixteen app ids, from aarrxx at index 0 through aassmm at index 15.
   */
  public static final int[] SkinView = {
      R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa,
      R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee,
      R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii,
      R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm
  };
  /**
   * Five platform ids take 0 to 4: enabled, value, stepSize, valueFrom and valueTo. Fourteen app
   * ids follow from wwcc at 5. RangeSlider's only id, bbeeww, is not among them.
   */
  public static final int[] Slider = {
      android.R.attr.enabled, android.R.attr.value, android.R.attr.stepSize, android.R.attr.valueFrom,
      android.R.attr.valueTo, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx,
      R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq,
      R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc,
      R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff
  };
  public static final int[] Snackbar = {
      R.attr.aattaa, R.attr.aattbb, R.attr.aattcc
  };
  public static final int[] SnackbarLayout = {
      android.R.attr.maxWidth, R.attr.bbnn, R.attr.ccff, R.attr.ddmm,
      R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu
  };
  public static final int[] Spinner = {
      android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt, android.R.attr.dropDownWidth,
      R.attr.aallqq
  };
  /**
   * Has the same content and order as AnimatedStateListDrawableCompat, so dither is 0 and
   * exitFadeDuration is 5 in both.
   */
  public static final int[] StateListDrawable = {
      android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding, android.R.attr.constantSize,
      android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
  };
  public static final int[] StateListDrawableItem = {
      android.R.attr.drawable
  };
  public static final int[] SwitchCompat = {
      android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb, R.attr.aarrqq,
      R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr,
      R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb,
      R.attr.bbddgg, R.attr.bbddhh
  };
  public static final int[] SwitchMaterial = {
      R.attr.bbeeuu
  };
  public static final int[] TabItem = {
      android.R.attr.icon, android.R.attr.layout, android.R.attr.text
  };
  /**
   * Holds twenty-five app ids and no platform ids, from aaxxss at index 0 through aayyss at index
   * 24.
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
  public static final int[] TextAppearance = {
      android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
      android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
      android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
      R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm
  };
  public static final int[] TextInputEditText = {
      R.attr.bbaagg
  };
  /**
   * enabled, textColorHint and hint fill indexes 0 to 2. App ids run from ffll at 3 to aaxxmm, the
   * final entry.
   */
  public static final int[] TextInputLayout = {
      android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.hint, R.attr.ffll,
      R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp,
      R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt,
      R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj,
      R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn,
      R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk,
      R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt,
      R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx,
      R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll,
      R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss,
      R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu,
      R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk,
      R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu,
      R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss,
      R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk,
      R.attr.aaxxll, R.attr.aaxxmm
  };
  public static final int[] ThemeEnforcement = {
      android.R.attr.textAppearance, R.attr.ssnn, R.attr.ssoo
  };
  /**
   * Shares nnff through nnkk with ActionBar, but shifted: nnff is index 3 in ActionBar and index 5
   * here, after gravity, minHeight, ggee, llff and llgg.
   */
  public static final int[] Toolbar = {
      android.R.attr.gravity, android.R.attr.minHeight, R.attr.ggee, R.attr.llff,
      R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh,
      R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj,
      R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm,
      R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh,
      R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii,
      R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm,
      R.attr.bbccnn, R.attr.bbccoo
  };
  public static final int[] Tooltip = {
      android.R.attr.textAppearance, android.R.attr.padding, android.R.attr.layout_margin, android.R.attr.minWidth,
      android.R.attr.minHeight, android.R.attr.text, R.attr.ddpp
  };
  /**
   * Holds theme at 0 and focusable at 1, then aakkkk, aakknn and bbbbll at 2 to 4.
   */
  public static final int[] View = {
      android.R.attr.theme, android.R.attr.focusable, R.attr.aakkkk, R.attr.aakknn,
      R.attr.bbbbll
  };
  /**
   * Holds background at 0, ddpp at 1 and ddqq at 2. ddpp and ddqq also sit at indexes 1 and 2 of
   * FloatingActionButton.
   */
  public static final int[] ViewBackgroundHelper = {
      android.R.attr.background, R.attr.ddpp, R.attr.ddqq
  };
  public static final int[] ViewPager2 = {
      android.R.attr.orientation
  };
  public static final int[] ViewStubCompat = {
      android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId
  };
  /**
   * A single entry, ffxx, so 0 is the only valid index.
   */
  public static final int[] build = {
      R.attr.ffxx
  };
  public static final int[] roundRectImageView = {
      R.attr.aappoo, R.attr.aapppp
  };
  /**
   * Holds ffdd at 0, ffee at 1, ffff at 2 and nnrr at 3.
   */
  public static final int[] roundedimageview = {
      R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr
  };
}
