/*
 * Holds one static int array per styleable group, each mixing raw framework attribute ids with
 * references to R.attr fields of com.highlive.live, read when this class initializes. In every
 * array the raw ids come first, in ascending numeric order, and the R.attr references follow. When
 * an array is handed to Android's obtainStyledAttributes, each returned value sits at the same
 * index its id has here, so entry order is part of the contract with any code that reads values by
 * index.
 */
package com.app.gpbilling;

import com.highlive.live.R;

/** Styleable attribute id arrays; raw numbers are android framework attribute ids. */
public final class R$styleable {
  /**
   * Private constructor keeps the class a static holder of arrays.
   */
  private R$styleable() {}

  /**
   * With no raw ids, index 0 already belongs to R.attr.ddff; entries such as nnff through nnkk and
   * aaggjj also appear in Toolbar, so changing one of those R.attr fields affects both arrays.
   */
  public static final int[] ActionBar = {
    R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp
  };

  public static final int[] ActionBarLayout = {
    16842931
  };

  public static final int[] ActionMenuItemView = {
    16843071
  };

  public static final int[] ActionMenuView = {
  };

  /**
   * Five of its six references also occur in ActionBar, but at other positions: R.attr.wwhh is
   * index 13 in ActionBar and index 3 here.
   */
  public static final int[] ActionMode = {
    R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp
  };

  public static final int[] ActivityChooserView = {
    R.attr.sszz, R.attr.yytt
  };

  /**
   * Index example: 16842994 is index 0 and R.attr.ggff index 1; inserting another raw id ahead of
   * them would move ggff to index 2 for every index-based reader.
   */
  public static final int[] AlertDialog = {
    16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt
  };

  /**
   * Holds the same six raw ids in the same order as StateListDrawable, so an index valid for one
   * array means the same attribute in the other.
   */
  public static final int[] AnimatedStateListDrawableCompat = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  public static final int[] AnimatedStateListDrawableItem = {
    16842960, 16843161
  };

  /**
   * 16843161 is index 0 here and in StateListDrawableItem but index 1 in
   * AnimatedStateListDrawableItem, so its index must be taken from the array actually used.
   */
  public static final int[] AnimatedStateListDrawableTransition = {
    16843161, 16843849, 16843850, 16843851
  };

  public static final int[] AppCompatImageView = {
    16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee
  };

  public static final int[] AppCompatSeekBar = {
    16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz
  };

  public static final int[] AppCompatTextHelper = {
    16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
  };

  /**
   * One raw id sits at index 0; vvdd, vvmm, aayyxx and bbaamm, at indices 15, 16, 19 and 20 here,
   * also end TextAppearance at indices 12 to 15.
   */
  public static final int[] AppCompatTextView = {
    16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm
  };

  /**
   * The longest array; its two raw ids take indices 0 and 1, so R.attr.aaff is at index 2.
   */
  public static final int[] AppCompatTheme = {
    16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz
  };

  public static final int[] ButtonBarLayout = {
    R.attr.bbxx
  };

  public static final int[] ColorStateListItem = {
    16843173, 16843551, R.attr.bbyy
  };

  public static final int[] CompoundButton = {
    16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll
  };

  public static final int[] CoordinatorLayout = {
    R.attr.aabbvv, R.attr.aavvcc
  };

  /**
   * Starts with 16842931, which is also the only entry of ActionBarLayout and index 0 of
   * LinearLayoutCompat_Layout.
   */
  public static final int[] CoordinatorLayout_Layout = {
    16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv
  };

  public static final int[] DrawerArrowToggle = {
    R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn
  };

  public static final int[] FontFamily = {
    R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk
  };

  /**
   * Five raw ids fill indices 0 to 4, so R.attr.vvcc is index 5.
   */
  public static final int[] FontFamilyFont = {
    16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr
  };

  public static final int[] Fragment = {
    16842755, 16842960, 16842961
  };

  public static final int[] FragmentContainerView = {
    16842755, 16842961
  };

  public static final int[] GradientColor = {
    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
  };

  public static final int[] GradientColorItem = {
    16843173, 16844052
  };

  public static final int[] LinearLayoutCompat = {
    16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn
  };

  public static final int[] LinearLayoutCompat_Layout = {
    16842931, 16842996, 16842997, 16843137
  };

  public static final int[] ListPopupWindow = {
    16843436, 16843437
  };

  public static final int[] LoadingImageView = {
    R.attr.kkcc, R.attr.yyee, R.attr.yyff
  };

  public static final int[] MenuGroup = {
    16842766, 16842960, 16843156, 16843230, 16843231, 16843232
  };

  /**
   * Thirteen raw ids precede the ten R.attr references, so R.attr.aass sits at index 13.
   */
  public static final int[] MenuItem = {
    16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx
  };

  public static final int[] MenuView = {
    16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee
  };

  public static final int[] PopupWindow = {
    16843126, 16843465, R.attr.aakkee
  };

  public static final int[] PopupWindowBackgroundState = {
    R.attr.aauuww
  };

  public static final int[] RecycleListView = {
    R.attr.aakkii, R.attr.aakkoo
  };

  public static final int[] SearchView = {
    16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh
  };

  public static final int[] SignInButton = {
    R.attr.gghh, R.attr.mmcc, R.attr.aaqqii
  };

  /**
   * Four raw ids put R.attr.aallqq at index 4; the same reference also sits in ActionBar and
   * Toolbar.
   */
  public static final int[] Spinner = {
    16842930, 16843126, 16843131, 16843362, R.attr.aallqq
  };

  public static final int[] StateListDrawable = {
    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
  };

  /**
   * A single raw id, so index 0 is the only valid lookup.
   */
  public static final int[] StateListDrawableItem = {
    16843161
  };

  public static final int[] SwitchCompat = {
    16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh
  };

  public static final int[] TextAppearance = {
    16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm
  };

  /**
   * The two raw ids push R.attr.ggee to index 2; shared references land at different indices, e.g.
   * nnff is index 5 here but 3 in ActionBar.
   */
  public static final int[] Toolbar = {
    16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo
  };

  public static final int[] View = {
    16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll
  };

  public static final int[] ViewBackgroundHelper = {
    16842964, R.attr.ddpp, R.attr.ddqq
  };

  /**
   * Holds only raw ids, so none of its indices depend on R.attr fields of com.highlive.live.
   */
  public static final int[] ViewStubCompat = {
    16842960, 16842994, 16842995
  };
}
