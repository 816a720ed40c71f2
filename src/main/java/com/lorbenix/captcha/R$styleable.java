/*
 * Collects named int arrays, each mixing literal integers with constants read from
 * com.highlive.live.R.attr, for code that looks entries up by their position in an array. Nothing
 * here computes anything: each array is built once when the class is initialized and then shared
 * by every reader through its public static field. Many arrays repeat the same entries with one
 * entry added, dropped or moved, so an index that is valid for one array can name a different
 * entry in another. The private constructor means the class is used only through its static
 * fields.
 */
package com.lorbenix.captcha;

import com.highlive.live.R;

/**
 * Final with no instance members, so the arrays below are its whole content; adding a field adds
 * another shared array, while renaming or removing one breaks any code that reads it by name.
 */
public final class R$styleable {

    /**
     * Private and empty, so no instance can be made; it has no part in setting up the arrays,
     * which happens during class initialization.
     */
    private R$styleable() {
    }

    /**
     * 29 entries, valid indices 0 to 28, all R.attr references with no literals. A reader depends
     * on each entry's position: wwhh is at 13 here but at 3 in ActionMode, so an index carried
     * from one array to the other reads a different entry. As with every field here, final fixes
     * only the reference; elements can still be written, and a write is seen by every reader of
     * the field, so the contents must be treated as read-only.
     */
    public static final int[] ActionBar = {R.attr.ddff, R.attr.ddnn, R.attr.ddoo, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.qqff, R.attr.rraa, R.attr.rrbb, R.attr.ssaa, R.attr.wwhh, R.attr.wwoo, R.attr.wwuu, R.attr.wwvv, R.attr.xxmm, R.attr.yyqq, R.attr.aabbee, R.attr.aaggjj, R.attr.aajjoo, R.attr.aallqq, R.attr.aammbb, R.attr.aammcc, R.attr.aaxxgg, R.attr.aaxxjj, R.attr.bbccff, R.attr.bbccpp};
    /**
     * A single literal entry, so 0 is the only valid index; the same value also leads
     * CoordinatorLayout_Layout and LinearLayoutCompat_Layout at index 0.
     */
    public static final int[] ActionBarLayout = {16842931};
    /**
     * One literal entry; the same value is at index 0 of CardView but at index 3 of Tooltip, so
     * each reader needs the index that belongs to its own array.
     */
    public static final int[] ActionMenuItemView = {16843071};
    /**
     * Zero-length array, so no index is valid: any read by position, even index 0, throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] ActionMenuView = {};
    /**
     * Six entries: five shared with ActionBar plus llaa at index 2. The shared entries keep their
     * relative order but not their positions, for example aaxxjj is at 26 in ActionBar and at 4
     * here.
     */
    public static final int[] ActionMode = {R.attr.ddff, R.attr.ddnn, R.attr.llaa, R.attr.wwhh, R.attr.aaxxjj, R.attr.bbccpp};
    public static final int[] ActivityChooserView = {R.attr.sszz, R.attr.yytt};
    /**
     * One literal at index 0 followed by seven R.attr references at 1 to 7, a literals-first
     * layout that many arrays in this class share.
     */
    public static final int[] AlertDialog = {16842994, R.attr.ggff, R.attr.gggg, R.attr.aaffvv, R.attr.aaffww, R.attr.aajjll, R.attr.aarrrr, R.attr.aarrtt};
    /**
     * Six literals in ascending order; StateListDrawable holds the same six values in the same
     * order, but each `{...}` initializer creates its own array object, so a write into one is not
     * seen through the other.
     */
    public static final int[] AnimatedStateListDrawableCompat = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * 16843161 sits at index 1 here, at index 0 in AnimatedStateListDrawableTransition and
     * StateListDrawableItem, so the same value needs a different index in each.
     */
    public static final int[] AnimatedStateListDrawableItem = {16842960, 16843161};
    public static final int[] AnimatedStateListDrawableTransition = {16843161, 16843849, 16843850, 16843851};
    /**
     * Three literals fill indices 0 to 2, so the first R.attr entry, ssaa, is at 3; ActionBar
     * holds ssaa at 12.
     */
    public static final int[] AppBarLayout = {16842964, 16843919, 16844096, R.attr.ssaa, R.attr.ttaa, R.attr.aaffmm, R.attr.aaffnn, R.attr.aavvdd};
    public static final int[] AppBarLayoutStates = {R.attr.aauuxx, R.attr.aauuyy, R.attr.aavvaa, R.attr.aavvbb};
    public static final int[] AppBarLayout_Layout = {R.attr.aaffff, R.attr.aaffgg};
    /**
     * One literal at index 0 and three references at 1 to 3; AppCompatSeekBar below has the same
     * shape with a different literal in front.
     */
    public static final int[] AppCompatImageView = {16843033, R.attr.aauuee, R.attr.bbccdd, R.attr.bbccee};
    public static final int[] AppCompatSeekBar = {16843074, R.attr.bbbbxx, R.attr.bbbbyy, R.attr.bbbbzz};
    /**
     * Seven literals and no references. Its index-0 value also opens AppCompatTextView, Chip,
     * MaterialTextView, ThemeEnforcement and Tooltip, so index 0 reads that same value in all six
     * arrays.
     */
    public static final int[] AppCompatTextHelper = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * 21 entries, indices 0 to 20. Four entries also end TextAppearance, where they sit at 12 to
     * 15; here vvdd is at 15, vvmm at 16, aayyxx at 19 and bbaamm at 20, because aaccaa and aaffpp
     * come in between.
     */
    public static final int[] AppCompatTextView = {16842804, R.attr.ccvv, R.attr.ccww, R.attr.ccxx, R.attr.ccyy, R.attr.cczz, R.attr.rrkk, R.attr.rrll, R.attr.rrmm, R.attr.rrnn, R.attr.rrpp, R.attr.rrqq, R.attr.rrrr, R.attr.rrss, R.attr.uuaa, R.attr.vvdd, R.attr.vvmm, R.attr.aaccaa, R.attr.aaffpp, R.attr.aayyxx, R.attr.bbaamm};
    /**
     * Two literals at indices 0 and 1, so the first reference, aaff, is at 2, and each reference's
     * index is its place among the references plus two; inserting a literal would shift every
     * later index.
     */
    public static final int[] AppCompatTheme = {16842839, 16842926, R.attr.aaff, R.attr.aagg, R.attr.aahh, R.attr.aaii, R.attr.aajj, R.attr.aakk, R.attr.aall, R.attr.aamm, R.attr.aann, R.attr.aaoo, R.attr.aapp, R.attr.aaqq, R.attr.aarr, R.attr.aatt, R.attr.aauu, R.attr.aavv, R.attr.aaww, R.attr.aaxx, R.attr.aayy, R.attr.aazz, R.attr.bbaa, R.attr.bbbb, R.attr.bbcc, R.attr.bbdd, R.attr.bbee, R.attr.bbff, R.attr.bbgg, R.attr.bbhh, R.attr.bbii, R.attr.bbjj, R.attr.bbkk, R.attr.bbll, R.attr.bbpp, R.attr.bbtt, R.attr.bbuu, R.attr.bbvv, R.attr.bbww, R.attr.cctt, R.attr.ffgg, R.attr.ffyy, R.attr.ffzz, R.attr.ggaa, R.attr.ggbb, R.attr.ggcc, R.attr.ggii, R.attr.ggjj, R.attr.iiqq, R.attr.iixx, R.attr.llll, R.attr.llmm, R.attr.llnn, R.attr.lloo, R.attr.llpp, R.attr.llqq, R.attr.llrr, R.attr.llyy, R.attr.llzz, R.attr.mmgg, R.attr.nntt, R.attr.qqxx, R.attr.qqyy, R.attr.qqzz, R.attr.rrcc, R.attr.rree, R.attr.rruu, R.attr.rrvv, R.attr.rrxx, R.attr.rryy, R.attr.rrzz, R.attr.wwuu, R.attr.yygg, R.attr.aaffrr, R.attr.aaffss, R.attr.aafftt, R.attr.aaffuu, R.attr.aaffxx, R.attr.aaffyy, R.attr.aaffzz, R.attr.aaggaa, R.attr.aaggbb, R.attr.aaggcc, R.attr.aaggdd, R.attr.aaggee, R.attr.aaggff, R.attr.aakkpp, R.attr.aakkqq, R.attr.aakkrr, R.attr.aallpp, R.attr.aallrr, R.attr.aannff, R.attr.aannoo, R.attr.aannpp, R.attr.aannqq, R.attr.aaqqqq, R.attr.aaqqrr, R.attr.aaqquu, R.attr.aaqqvv, R.attr.aattii, R.attr.aattjj, R.attr.aaxxqq, R.attr.aazzii, R.attr.aazzkk, R.attr.aazzll, R.attr.aazzmm, R.attr.aazzoo, R.attr.aazzpp, R.attr.aazzqq, R.attr.aazzrr, R.attr.bbaaaa, R.attr.bbaacc, R.attr.bbccrr, R.attr.bbccss, R.attr.bbccuu, R.attr.bbccvv, R.attr.bbffbb, R.attr.bbffqq, R.attr.bbffrr, R.attr.bbffss, R.attr.bbfftt, R.attr.bbffuu, R.attr.bbffvv, R.attr.bbffww, R.attr.bbffxx, R.attr.bbffyy, R.attr.bbffzz};
    public static final int[] Badge = {R.attr.ddgg, R.attr.ddss, R.attr.dduu, R.attr.wwww, R.attr.aahhww, R.attr.aajjtt, R.attr.bbeeyy};
    public static final int[] BottomAppBar = {R.attr.ddpp, R.attr.ssaa, R.attr.ttkk, R.attr.ttll, R.attr.ttmm, R.attr.ttnn, R.attr.ttoo, R.attr.wwpp, R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] BottomNavigationView = {R.attr.ddpp, R.attr.ssaa, R.attr.aaaaww, R.attr.aaaazz, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbff, R.attr.aabbrr, R.attr.aabbss, R.attr.aabbtt, R.attr.aabbzz, R.attr.aaiigg};
    public static final int[] BottomSheetBehavior_Layout = {16843840, R.attr.ddpp, R.attr.eemm, R.attr.eenn, R.attr.eeoo, R.attr.eepp, R.attr.eeqq, R.attr.eess, R.attr.eett, R.attr.eeuu, R.attr.vvww, R.attr.aarrgg, R.attr.aarrjj};
    public static final int[] ButtonBarLayout = {R.attr.bbxx};
    /**
     * Two literals at 0 and 1, then eleven references at 2 to 12, for 13 entries in all.
     */
    public static final int[] CardView = {16843071, 16843072, R.attr.ggxx, R.attr.ggyy, R.attr.ggzz, R.attr.hhbb, R.attr.hhcc, R.attr.hhdd, R.attr.nnll, R.attr.nnmm, R.attr.nnnn, R.attr.nnoo, R.attr.nnpp};
    public static final int[] Carousel = {R.attr.hhkk, R.attr.hhll, R.attr.hhmm, R.attr.hhnn, R.attr.hhoo, R.attr.hhpp, R.attr.hhqq, R.attr.hhrr, R.attr.hhss, R.attr.hhtt};
    /**
     * Six literals at 0 to 5, then 35 references, for 41 entries; aarrgg and aarrjj land at 36 and
     * 37.
     */
    public static final int[] Chip = {16842804, 16842904, 16842923, 16843039, 16843087, 16843237, R.attr.iitt, R.attr.iiuu, R.attr.iivv, R.attr.iiww, R.attr.iiyy, R.attr.iizz, R.attr.jjaa, R.attr.jjcc, R.attr.jjdd, R.attr.jjee, R.attr.jjff, R.attr.jjgg, R.attr.jjhh, R.attr.jjii, R.attr.jjnn, R.attr.jjoo, R.attr.jjpp, R.attr.jjrr, R.attr.kktt, R.attr.kkuu, R.attr.kkvv, R.attr.kkww, R.attr.kkxx, R.attr.kkyy, R.attr.kkzz, R.attr.sspp, R.attr.wwnn, R.attr.xxnn, R.attr.xxrr, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbaaee, R.attr.bbbbaa};
    public static final int[] ChipGroup = {R.attr.iiss, R.attr.jjjj, R.attr.jjkk, R.attr.jjll, R.attr.aaqqww, R.attr.aarruu, R.attr.aarrvv};
    public static final int[] CollapsingToolbarLayout = {R.attr.llhh, R.attr.llii, R.attr.nnqq, R.attr.ttbb, R.attr.ttcc, R.attr.ttdd, R.attr.ttee, R.attr.ttff, R.attr.ttgg, R.attr.tthh, R.attr.aaiiaa, R.attr.aaqqjj, R.attr.aaqqll, R.attr.aavvee, R.attr.bbccff, R.attr.bbccgg, R.attr.bbccqq};
    public static final int[] CollapsingToolbarLayout_Layout = {R.attr.aaccnn, R.attr.aaccoo};
    public static final int[] ColorStateListItem = {16843173, 16843551, R.attr.bbyy};
    public static final int[] CompoundButton = {16843015, R.attr.ggdd, R.attr.ggkk, R.attr.ggll};
    /**
     * 27 literals at indices 0 to 26, then references from cccc at 27. ConstraintOverride matches
     * this array up to nnaa at 33 but has no nnbb, so rrjj is at 35 here and at 34 there, and
     * every later entry is shifted down by one.
     */
    public static final int[] Constraint = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.nnbb, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffgg};
    /**
     * 25 literals, a different set from Constraint's, so the first reference, eegg, is at 25 here
     * but at 29 in Constraint.
     */
    public static final int[] ConstraintLayout_Layout = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.kkjj, R.attr.kkkk, R.attr.kkll, R.attr.kkmm, R.attr.kknn, R.attr.mmxx, R.attr.nnaa, R.attr.nnbb, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccgg, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffee, R.attr.aaffii};
    public static final int[] ConstraintLayout_ReactiveGuide = {R.attr.aannyy, R.attr.aannzz, R.attr.aaooaa, R.attr.aaoobb};
    public static final int[] ConstraintLayout_placeholder = {R.attr.nndd, R.attr.aallmm};
    /**
     * Same 27 leading literals as Constraint, so cccc through nnaa keep indices 27 to 33; after
     * that the missing nnbb moves each later entry one place earlier than in Constraint.
     */
    public static final int[] ConstraintOverride = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccvv, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddss, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aajjhh, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffgg};
    /**
     * Adds 16843189 and 16843190 at 13 and 14 to Constraint's literal run, giving 29 literals, so
     * cccc is at 29 here instead of 27.
     */
    public static final int[] ConstraintSet = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, R.attr.cccc, R.attr.ccdd, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.mmww, R.attr.nnaa, R.attr.nnbb, R.attr.qqww, R.attr.rrjj, R.attr.uujj, R.attr.uukk, R.attr.uull, R.attr.uumm, R.attr.uunn, R.attr.uuoo, R.attr.uupp, R.attr.uuqq, R.attr.uurr, R.attr.uuss, R.attr.uutt, R.attr.uuuu, R.attr.uuvv, R.attr.uuxx, R.attr.uuyy, R.attr.uuzz, R.attr.vvaa, R.attr.vvbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddxx, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aajjff, R.attr.aajjgg, R.attr.aakkxx, R.attr.aallff, R.attr.aallnn, R.attr.aanncc, R.attr.bbddkk, R.attr.bbddmm};
    public static final int[] CoordinatorLayout = {R.attr.aabbvv, R.attr.aavvcc};
    /**
     * One literal at index 0, then six references at 1 to 6.
     */
    public static final int[] CoordinatorLayout_Layout = {16842931, R.attr.aaccjj, R.attr.aacckk, R.attr.aaccmm, R.attr.aaeejj, R.attr.aaeeuu, R.attr.aaeevv};
    /**
     * 32 references and no literals, valid indices 0 to 31.
     */
    public static final int[] CropImageView = {R.attr.oooo, R.attr.oopp, R.attr.ooqq, R.attr.oorr, R.attr.ooss, R.attr.oott, R.attr.oouu, R.attr.oovv, R.attr.ooww, R.attr.ooxx, R.attr.ooyy, R.attr.oozz, R.attr.ppaa, R.attr.ppbb, R.attr.ppcc, R.attr.ppdd, R.attr.ppee, R.attr.ppff, R.attr.ppgg, R.attr.pphh, R.attr.ppii, R.attr.ppjj, R.attr.ppkk, R.attr.ppll, R.attr.ppmm, R.attr.ppnn, R.attr.ppoo, R.attr.pppp, R.attr.ppqq, R.attr.pprr, R.attr.ppss, R.attr.pptt};
    public static final int[] CustomAttribute = {R.attr.ccrr, R.attr.ppzz, R.attr.qqaa, R.attr.qqbb, R.attr.qqcc, R.attr.qqdd, R.attr.qqee, R.attr.qqgg, R.attr.qqhh, R.attr.qqii, R.attr.aaiihh};
    public static final int[] DrawerArrowToggle = {R.attr.ccnn, R.attr.ccoo, R.attr.eeff, R.attr.llkk, R.attr.rroo, R.attr.vvvv, R.attr.aatthh, R.attr.bbbbnn};
    public static final int[] EmojiTextView = {R.attr.yynn, R.attr.yyoo};
    public static final int[] ExtendedFloatingActionButton = {R.attr.ssaa, R.attr.ttii, R.attr.wwnn, R.attr.aarroo, R.attr.aarrss};
    /**
     * eekk is at 0 here and is the only entry of FloatingActionButton_Behavior_Layout, so index 0
     * matches in both, but eell at index 1 exists only in this array.
     */
    public static final int[] ExtendedFloatingActionButton_Behavior_Layout = {R.attr.eekk, R.attr.eell};
    public static final int[] FlashTextView2 = {R.attr.uubb, R.attr.uucc, R.attr.uudd, R.attr.uuee, R.attr.uuff, R.attr.uugg, R.attr.uuhh};
    /**
     * 17 entries: one literal at 0, then sixteen references; aarrgg and aarrjj are at 13 and 14.
     */
    public static final int[] FloatingActionButton = {16842766, R.attr.ddpp, R.attr.ddqq, R.attr.ffcc, R.attr.ssaa, R.attr.sspp, R.attr.ttpp, R.attr.ttqq, R.attr.wwnn, R.attr.wwyy, R.attr.aahhzz, R.attr.aallxx, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aarroo, R.attr.bbeett};
    public static final int[] FloatingActionButton_Behavior_Layout = {R.attr.eekk};
    public static final int[] FlowLayout = {R.attr.aabbnn, R.attr.aaffqq};
    public static final int[] FontFamily = {R.attr.vvee, R.attr.vvff, R.attr.vvgg, R.attr.vvhh, R.attr.vvii, R.attr.vvjj, R.attr.vvkk};
    public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, R.attr.vvcc, R.attr.vvll, R.attr.vvmm, R.attr.vvnn, R.attr.bbddrr};
    public static final int[] ForegroundLinearLayout = {16843017, 16843264, R.attr.vvpp};
    /**
     * Three literals; FragmentContainerView drops the middle one, so the last value is at index 2
     * here and at index 1 there.
     */
    public static final int[] Fragment = {16842755, 16842960, 16842961};
    public static final int[] FragmentContainerView = {16842755, 16842961};
    public static final int[] FrameRotateAnimationView = {R.attr.ddbb, R.attr.aappcc};
    /**
     * 29 references, indices 0 to 28. SimpleDraweeView holds the same sequence with bbqq added
     * before it and bbss after bbrr, so ddhh is at 1 here but at 3 there, and bbffaa at 28 here
     * but 30 there.
     */
    public static final int[] GenericDraweeHierarchy = {R.attr.bbrr, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    /**
     * Two literals; the one at index 0 also opens ColorStateListItem, where it is likewise at
     * index 0.
     */
    public static final int[] GradientColorItem = {16843173, 16844052};
    public static final int[] ImageFilterView = {R.attr.ccaa, R.attr.eexx, R.attr.ffww, R.attr.nnss, R.attr.ppuu, R.attr.yyhh, R.attr.yyii, R.attr.yyjj, R.attr.yymm, R.attr.aakkff, R.attr.aappee, R.attr.aappnn, R.attr.aaqqff, R.attr.bbffii};
    /**
     * The same three references that end BottomAppBar, where they are at 8 to 10; here they are at
     * 0 to 2.
     */
    public static final int[] Insets = {R.attr.aakkjj, R.attr.aakkll, R.attr.aakkmm};
    public static final int[] KeyAttribute = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddii, R.attr.bbddkk, R.attr.bbddmm};
    /**
     * 21 entries; KeyTimeCycle shares its first 16 (indices 0 to 15) exactly. After that they
     * diverge: this array runs bbffkk to bbffoo at 16 to 20, KeyTimeCycle runs bbffjj to bbffnn,
     * so bbffkk is at 16 here and 17 there.
     */
    public static final int[] KeyCycle = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm, R.attr.bbffnn, R.attr.bbffoo};
    /**
     * Zero-length like ActionMenuView, as are KeyFramesAcceleration and KeyFramesVelocity below;
     * each `{}` creates its own empty array, so the three are distinct objects despite equal
     * contents.
     */
    public static final int[] KeyFrame = {};
    public static final int[] KeyFramesAcceleration = {};
    public static final int[] KeyFramesVelocity = {};
    public static final int[] KeyPosition = {R.attr.ppyy, R.attr.rrjj, R.attr.vvtt, R.attr.aabbuu, R.attr.aajjhh, R.attr.aakkxx, R.attr.aallaa, R.attr.aallbb, R.attr.aallcc, R.attr.aalldd, R.attr.aarrww, R.attr.bbddkk};
    public static final int[] KeyTimeCycle = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.ppyy, R.attr.vvtt, R.attr.aajjff, R.attr.aajjhh, R.attr.bbddkk, R.attr.bbddmm, R.attr.bbffjj, R.attr.bbffkk, R.attr.bbffll, R.attr.bbffmm, R.attr.bbffnn};
    public static final int[] KeyTrigger = {R.attr.vvtt, R.attr.aajjhh, R.attr.aajjii, R.attr.aajjjj, R.attr.aajjww, R.attr.aajjyy, R.attr.aajjzz, R.attr.bbddoo, R.attr.bbddpp, R.attr.bbddqq, R.attr.bbffdd, R.attr.bbffee, R.attr.bbffff};
    /**
     * ccjj at index 0 and cckk at 1; LMAppCompatView, LMEditText and LMTextView hold the same two
     * entries in the same order, each as a separate array object.
     */
    public static final int[] LMAppCompatEditText = {R.attr.ccjj, R.attr.cckk};
    public static final int[] LMAppCompatView = {R.attr.ccjj, R.attr.cckk};
    /**
     * 24 references, ee through zz then aaaa and aabb, so valid indices run 0 to 23.
     */
    public static final int[] LMCommonImageView = {R.attr.ee, R.attr.ff, R.attr.gg, R.attr.hh, R.attr.ii, R.attr.jj, R.attr.kk, R.attr.ll, R.attr.mm, R.attr.nn, R.attr.oo, R.attr.pp, R.attr.qq, R.attr.rr, R.attr.ss, R.attr.tt, R.attr.uu, R.attr.vv, R.attr.ww, R.attr.xx, R.attr.yy, R.attr.zz, R.attr.aaaa, R.attr.aabb};
    public static final int[] LMEditText = {R.attr.ccjj, R.attr.cckk};
    public static final int[] LMTextView = {R.attr.ccjj, R.attr.cckk};
    /**
     * Nine literals at 0 to 8, so eegg is at 9 here, against 29 in Constraint and 25 in
     * ConstraintLayout_Layout.
     */
    public static final int[] Layout = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, R.attr.eegg, R.attr.eehh, R.attr.eeii, R.attr.hhuu, R.attr.nnaa, R.attr.nnbb, R.attr.aaccpp, R.attr.aaccqq, R.attr.aaccrr, R.attr.aaccss, R.attr.aacctt, R.attr.aaccuu, R.attr.aaccvv, R.attr.aaccww, R.attr.aaccxx, R.attr.aaccyy, R.attr.aacczz, R.attr.aaddaa, R.attr.aaddbb, R.attr.aaddcc, R.attr.aadddd, R.attr.aaddee, R.attr.aaddff, R.attr.aaddgg, R.attr.aaddhh, R.attr.aaddii, R.attr.aaddjj, R.attr.aaddkk, R.attr.aaddll, R.attr.aaddmm, R.attr.aaddnn, R.attr.aaddoo, R.attr.aaddpp, R.attr.aaddqq, R.attr.aaddrr, R.attr.aaddss, R.attr.aaddtt, R.attr.aadduu, R.attr.aaddvv, R.attr.aaddww, R.attr.aaddyy, R.attr.aaddzz, R.attr.aaeeaa, R.attr.aaeebb, R.attr.aaeecc, R.attr.aaeedd, R.attr.aaeeee, R.attr.aaeeff, R.attr.aaeegg, R.attr.aaeehh, R.attr.aaeeii, R.attr.aaeekk, R.attr.aaeell, R.attr.aaeemm, R.attr.aaeenn, R.attr.aaeeoo, R.attr.aaeepp, R.attr.aaeeqq, R.attr.aaeerr, R.attr.aaeess, R.attr.aaeeww, R.attr.aaffii, R.attr.aahhyy, R.attr.aaiicc, R.attr.aaiijj, R.attr.aaiill};
    public static final int[] LinearLayoutCompat = {16842927, 16842948, 16843046, 16843047, 16843048, R.attr.rrbb, R.attr.rrdd, R.attr.aaiiff, R.attr.aarrnn};
    public static final int[] LinearLayoutCompat_Layout = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ListPopupWindow = {16843436, 16843437};
    public static final int[] MaterialAlertDialog = {R.attr.ddii, R.attr.ddjj, R.attr.ddkk, R.attr.ddll};
    public static final int[] MaterialAlertDialogTheme = {R.attr.aaggyy, R.attr.aaggzz, R.attr.aahhaa, R.attr.aahhbb, R.attr.aahhcc};
    /**
     * Single literal at index 0; the same value is at index 2 of SearchView.
     */
    public static final int[] MaterialAutoCompleteTextView = {16843296};
    public static final int[] MaterialButton = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, R.attr.ddpp, R.attr.ddqq, R.attr.ooaa, R.attr.ssaa, R.attr.xxmm, R.attr.xxoo, R.attr.xxpp, R.attr.xxqq, R.attr.xxss, R.attr.xxtt, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    public static final int[] MaterialButtonToggleGroup = {R.attr.iirr, R.attr.aaqqww, R.attr.aarrvv};
    public static final int[] MaterialCalendar = {16843277, R.attr.qqkk, R.attr.qqll, R.attr.qqmm, R.attr.qqnn, R.attr.aannhh, R.attr.bbggii, R.attr.bbggjj, R.attr.bbggkk};
    public static final int[] MaterialCalendarItem = {16843191, 16843192, 16843193, 16843194, R.attr.aaaaxx, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabboo, R.attr.aabbpp, R.attr.aabbtt};
    public static final int[] MaterialCardView = {16843237, R.attr.hhaa, R.attr.iitt, R.attr.iivv, R.attr.aaoopp, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauuzz, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * Identical in content and order to MaterialRadioButton; SwitchMaterial holds only bbeeuu, so
     * that entry is at 1 here but at 0 there.
     */
    public static final int[] MaterialCheckBox = {R.attr.ggkk, R.attr.bbeeuu};
    public static final int[] MaterialRadioButton = {R.attr.ggkk, R.attr.bbeeuu};
    /**
     * aarrgg at 0 and aarrjj at 1; ShapeableImageView starts with the same pair and reads them at
     * the same indices, but Chip has them at 36 and 37.
     */
    public static final int[] MaterialShape = {R.attr.aarrgg, R.attr.aarrjj};
    /**
     * Two entries; MaterialTextView is this array with one more literal in front, so aaffpp is at
     * 1 here and at 2 there.
     */
    public static final int[] MaterialTextAppearance = {16844159, R.attr.aaffpp};
    public static final int[] MaterialTextView = {16842804, 16844159, R.attr.aaffpp};
    public static final int[] MenuGroup = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] MenuItem = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, R.attr.aass, R.attr.bbmm, R.attr.bboo, R.attr.bbzz, R.attr.nnee, R.attr.xxss, R.attr.xxtt, R.attr.aajjuu, R.attr.aarrmm, R.attr.bbccxx};
    public static final int[] MenuView = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, R.attr.aallvv, R.attr.aaxxee};
    public static final int[] MockView = {R.attr.aaiioo, R.attr.aaiipp, R.attr.aaiiqq, R.attr.aaiirr, R.attr.aaiiss, R.attr.aaiitt};
    public static final int[] Motion = {R.attr.cccc, R.attr.ccdd, R.attr.rrjj, R.attr.aajjee, R.attr.aajjgg, R.attr.aakkxx, R.attr.aannaa, R.attr.aannbb, R.attr.aanncc, R.attr.bbddkk};
    public static final int[] MotionEffect = {R.attr.aaiivv, R.attr.aaiiww, R.attr.aaiixx, R.attr.aaiiyy, R.attr.aaiizz, R.attr.aajjaa, R.attr.aajjbb, R.attr.aajjcc};
    public static final int[] MotionHelper = {R.attr.aajjxx, R.attr.aakkaa};
    public static final int[] MotionLabel = {16842901, 16842902, 16842903, 16842904, 16842927, 16843087, 16843108, 16843692, 16844085, R.attr.eezz, R.attr.ffaa, R.attr.aaqqhh, R.attr.aazzuu, R.attr.aazzvv, R.attr.aazzww, R.attr.aazzxx, R.attr.aazzyy, R.attr.bbaann, R.attr.bbaaoo, R.attr.bbaapp, R.attr.bbaaqq, R.attr.bbbbhh, R.attr.bbbbii, R.attr.bbbbjj, R.attr.bbbbkk};
    public static final int[] MotionLayout = {R.attr.ccll, R.attr.ppxx, R.attr.aaccgg, R.attr.aaiiuu, R.attr.aajjff, R.attr.aarrpp};
    public static final int[] MotionScene = {R.attr.qqoo, R.attr.aacchh};
    public static final int[] MotionTelltales = {R.attr.aayyuu, R.attr.aayyvv, R.attr.aayyww};
    public static final int[] NavigationView = {16842964, 16842973, 16843039, R.attr.ssaa, R.attr.wwee, R.attr.aaaaww, R.attr.aaaayy, R.attr.aabbaa, R.attr.aabbbb, R.attr.aabbcc, R.attr.aabbdd, R.attr.aabbgg, R.attr.aabbhh, R.attr.aabbii, R.attr.aabbjj, R.attr.aabbkk, R.attr.aabbll, R.attr.aabbmm, R.attr.aabbqq, R.attr.aabbtt, R.attr.aaiigg};
    public static final int[] OnClick = {R.attr.kkrr, R.attr.aayytt};
    public static final int[] OnSwipe = {R.attr.ccss, R.attr.rrff, R.attr.rrgg, R.attr.rrhh, R.attr.aaffoo, R.attr.aahhtt, R.attr.aaiibb, R.attr.aajjkk, R.attr.aajjrr, R.attr.aakkcc, R.attr.aappdd, R.attr.aattmm, R.attr.aattnn, R.attr.aattoo, R.attr.aattpp, R.attr.aattqq, R.attr.bbccyy, R.attr.bbcczz, R.attr.bbddaa};
    public static final int[] PopupWindow = {16843126, 16843465, R.attr.aakkee};
    public static final int[] PopupWindowBackgroundState = {R.attr.aauuww};
    public static final int[] PropertySet = {16842972, 16843551, R.attr.aaddxx, R.attr.aajjff, R.attr.bbffgg};
    public static final int[] RangeSlider = {R.attr.bbeeww};
    public static final int[] RecycleListView = {R.attr.aakkii, R.attr.aakkoo};
    public static final int[] RecyclerView = {16842948, 16842987, 16842993, R.attr.ttuu, R.attr.ttvv, R.attr.ttww, R.attr.ttxx, R.attr.ttyy, R.attr.aaccii, R.attr.aaoojj, R.attr.aattgg, R.attr.aauuff};
    public static final int[] RippleBackground = {R.attr.aannrr, R.attr.aannss, R.attr.aanntt, R.attr.aannuu, R.attr.aannvv, R.attr.aannww, R.attr.aannxx};
    public static final int[] SVGAImageView = {R.attr.ccgg, R.attr.ccuu, R.attr.kkoo, R.attr.kkpp, R.attr.ttzz, R.attr.aaggll, R.attr.aattdd};
    public static final int[] SafeImageView = {R.attr.kkbb, R.attr.yykk, R.attr.aallgg, R.attr.aappuu, R.attr.aauudd};
    public static final int[] ScrimInsetsFrameLayout = {R.attr.zzdd};
    public static final int[] ScrollMulrowsEditText = {R.attr.aaqqgg};
    public static final int[] ScrollingViewBehavior_Layout = {R.attr.eerr};
    public static final int[] SearchView = {16842970, 16843039, 16843296, 16843364, R.attr.kktt, R.attr.mmvv, R.attr.qqpp, R.attr.vvyy, R.attr.xxuu, R.attr.aaccff, R.attr.aanndd, R.attr.aannee, R.attr.aaqqoo, R.attr.aaqqpp, R.attr.aaxxff, R.attr.aaxxnn, R.attr.bbffhh};
    /**
     * Four entries; ServerImageView matches except that it has no zzee, so aajjvv is at index 3
     * here but at index 2 there.
     */
    public static final int[] ServerFrescoImage = {R.attr.eejj, R.attr.yyll, R.attr.zzee, R.attr.aajjvv};
    public static final int[] ServerImageView = {R.attr.eejj, R.attr.yyll, R.attr.aajjvv};
    public static final int[] ShapeAppearance = {R.attr.nnvv, R.attr.nnww, R.attr.nnxx, R.attr.nnyy, R.attr.nnzz, R.attr.oobb, R.attr.oocc, R.attr.oodd, R.attr.ooee, R.attr.ooff};
    public static final int[] ShapeableImageView = {R.attr.aarrgg, R.attr.aarrjj, R.attr.aaxxaa, R.attr.aaxxbb};
    /**
     * 31 entries, indices 0 to 30; see GenericDraweeHierarchy for how the two extra entries shift
     * every shared index by one or two.
     */
    public static final int[] SimpleDraweeView = {R.attr.bbqq, R.attr.bbrr, R.attr.bbss, R.attr.ddhh, R.attr.ttrr, R.attr.ttss, R.attr.tttt, R.attr.aakkgg, R.attr.aallhh, R.attr.aallii, R.attr.aallww, R.attr.aallyy, R.attr.aallzz, R.attr.aammaa, R.attr.aaoohh, R.attr.aaooii, R.attr.aapphh, R.attr.aappii, R.attr.aappjj, R.attr.aappkk, R.attr.aappll, R.attr.aappqq, R.attr.aapprr, R.attr.aappss, R.attr.aapptt, R.attr.aappww, R.attr.aappxx, R.attr.aappyy, R.attr.aappzz, R.attr.aaqqaa, R.attr.bbffaa};
    /**
     * 16 references, valid indices 0 to 15.
     */
    public static final int[] SkinView = {R.attr.aarrxx, R.attr.aarryy, R.attr.aarrzz, R.attr.aassaa, R.attr.aassbb, R.attr.aasscc, R.attr.aassdd, R.attr.aassee, R.attr.aassff, R.attr.aassgg, R.attr.aasshh, R.attr.aassii, R.attr.aassjj, R.attr.aasskk, R.attr.aassll, R.attr.aassmm};
    /**
     * Five literals at 0 to 4, then fourteen references, for 19 entries.
     */
    public static final int[] Slider = {16842766, 16842788, 16843078, 16843486, 16843487, R.attr.wwcc, R.attr.wwdd, R.attr.aabbxx, R.attr.aabbyy, R.attr.bbbboo, R.attr.bbbbpp, R.attr.bbbbqq, R.attr.bbbbuu, R.attr.bbbbvv, R.attr.bbbbww, R.attr.bbddcc, R.attr.bbdddd, R.attr.bbddee, R.attr.bbddff};
    public static final int[] Snackbar = {R.attr.aattaa, R.attr.aattbb, R.attr.aattcc};
    public static final int[] SnackbarLayout = {16843039, R.attr.bbnn, R.attr.ccff, R.attr.ddmm, R.attr.ddpp, R.attr.ddqq, R.attr.ssaa, R.attr.aahhuu};
    public static final int[] Spinner = {16842930, 16843126, 16843131, 16843362, R.attr.aallqq};
    /**
     * nncc is at index 1 here, after one literal, but Variant starts with nncc at index 0.
     */
    public static final int[] State = {16842960, R.attr.nncc};
    /**
     * Same six literals, in the same order, as AnimatedStateListDrawableCompat, but a separate
     * array object.
     */
    public static final int[] StateListDrawable = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * One literal only, so 0 is the only valid index.
     */
    public static final int[] StateListDrawableItem = {16843161};
    public static final int[] StateSet = {R.attr.qqqq};
    /**
     * Three literals at 0 to 2, then eleven references, for 14 entries.
     */
    public static final int[] SwitchCompat = {16843044, 16843045, 16843074, R.attr.aarrqq, R.attr.aattkk, R.attr.aaxxoo, R.attr.aaxxpp, R.attr.aaxxrr, R.attr.bbbbrr, R.attr.bbbbss, R.attr.bbbbtt, R.attr.bbddbb, R.attr.bbddgg, R.attr.bbddhh};
    public static final int[] SwitchMaterial = {R.attr.bbeeuu};
    public static final int[] TabItem = {16842754, 16842994, 16843087};
    /**
     * 25 references and no literals, indices 0 to 24.
     */
    public static final int[] TabLayout = {R.attr.aaxxss, R.attr.aaxxtt, R.attr.aaxxuu, R.attr.aaxxvv, R.attr.aaxxww, R.attr.aaxxxx, R.attr.aaxxyy, R.attr.aaxxzz, R.attr.aayyaa, R.attr.aayybb, R.attr.aayycc, R.attr.aayydd, R.attr.aayyee, R.attr.aayyff, R.attr.aayygg, R.attr.aayyhh, R.attr.aayyii, R.attr.aayyjj, R.attr.aayyll, R.attr.aayymm, R.attr.aayynn, R.attr.aayyoo, R.attr.aayyqq, R.attr.aayyrr, R.attr.aayyss};
    /**
     * Twelve literals at 0 to 11, then four references at 12 to 15; AppCompatTextView holds those
     * four at other indices.
     */
    public static final int[] TextAppearance = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, R.attr.vvdd, R.attr.vvmm, R.attr.aayyxx, R.attr.bbaamm};
    public static final int[] TextEffects = {16842901, 16842902, 16842903, 16843087, 16843105, 16843106, 16843107, 16843108, 16843692, R.attr.eezz, R.attr.ffaa, R.attr.bbaaff, R.attr.bbaann, R.attr.bbaaoo};
    public static final int[] TextInputEditText = {R.attr.bbaagg};
    public static final int[] TextInputLayout = {16842766, 16842906, 16843088, R.attr.ffll, R.attr.ffmm, R.attr.ffnn, R.attr.ffoo, R.attr.ffpp, R.attr.ffqq, R.attr.ffrr, R.attr.ffss, R.attr.fftt, R.attr.ffuu, R.attr.ffvv, R.attr.ooii, R.attr.oojj, R.attr.ookk, R.attr.ooll, R.attr.oomm, R.attr.oonn, R.attr.sshh, R.attr.ssii, R.attr.ssjj, R.attr.sskk, R.attr.ssll, R.attr.ssmm, R.attr.ssss, R.attr.sstt, R.attr.ssuu, R.attr.ssvv, R.attr.ssww, R.attr.ssxx, R.attr.ssyy, R.attr.wwjj, R.attr.wwkk, R.attr.wwll, R.attr.wwmm, R.attr.wwqq, R.attr.wwrr, R.attr.wwss, R.attr.wwtt, R.attr.aakkss, R.attr.aakktt, R.attr.aakkuu, R.attr.aakkvv, R.attr.aakkww, R.attr.aalljj, R.attr.aallkk, R.attr.aallll, R.attr.aallss, R.attr.aalltt, R.attr.aalluu, R.attr.aarrgg, R.attr.aarrjj, R.attr.aauurr, R.attr.aauuss, R.attr.aauutt, R.attr.aauuuu, R.attr.aauuvv, R.attr.aaxxkk, R.attr.aaxxll, R.attr.aaxxmm};
    public static final int[] ThemeEnforcement = {16842804, R.attr.ssnn, R.attr.ssoo};
    public static final int[] Toolbar = {16842927, 16843072, R.attr.ggee, R.attr.llff, R.attr.llgg, R.attr.nnff, R.attr.nngg, R.attr.nnhh, R.attr.nnii, R.attr.nnjj, R.attr.nnkk, R.attr.aaggjj, R.attr.aaggkk, R.attr.aahhvv, R.attr.aaiigg, R.attr.aajjmm, R.attr.aajjnn, R.attr.aallqq, R.attr.aaxxgg, R.attr.aaxxhh, R.attr.aaxxii, R.attr.bbccff, R.attr.bbcchh, R.attr.bbccii, R.attr.bbccjj, R.attr.bbcckk, R.attr.bbccll, R.attr.bbccmm, R.attr.bbccnn, R.attr.bbccoo};
    public static final int[] Tooltip = {16842804, 16842965, 16842998, 16843071, 16843072, 16843087, R.attr.ddpp};
    /**
     * Eleven literals equal to KeyAttribute's literal run without its first value, so 16843552 is
     * at index 0 here and at 1 in KeyAttribute; bbddii ends the array at 11.
     */
    public static final int[] Transform = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, R.attr.bbddii};
    /**
     * The literal at 0 and rrww at 4 sit at the same indices in ViewTransition, but aajjdd is at 6
     * here and at 7 there, so only some shared indices line up.
     */
    public static final int[] Transition = {16842960, R.attr.ddaa, R.attr.mmyy, R.attr.mmzz, R.attr.rrww, R.attr.aacchh, R.attr.aajjdd, R.attr.aakkxx, R.attr.aauugg, R.attr.bbddjj, R.attr.bbddll};
    public static final int[] UserAvartView = {R.attr.wwzz, R.attr.xxaa, R.attr.xxbb, R.attr.xxcc, R.attr.xxdd, R.attr.xxee, R.attr.xxff, R.attr.xxgg, R.attr.xxhh, R.attr.xxii, R.attr.xxjj, R.attr.xxkk, R.attr.xxll};
    public static final int[] Variant = {R.attr.nncc, R.attr.aaoodd, R.attr.aaooee, R.attr.aaooff, R.attr.aaoogg};
    public static final int[] View = {16842752, 16842970, R.attr.aakkkk, R.attr.aakknn, R.attr.bbbbll};
    public static final int[] ViewBackgroundHelper = {16842964, R.attr.ddpp, R.attr.ddqq};
    /**
     * A single literal entry, so any read past index 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ViewPager2 = {16842948};
    public static final int[] ViewStubCompat = {16842960, 16842994, 16842995};
    public static final int[] ViewTransition = {16842960, R.attr.aadd, R.attr.aaee, R.attr.kkqq, R.attr.rrww, R.attr.yycc, R.attr.yydd, R.attr.aajjdd, R.attr.aajjhh, R.attr.aakkbb, R.attr.aakkxx, R.attr.aarrbb, R.attr.bbddjj, R.attr.bbeess, R.attr.bbffcc};
    /**
     * One reference at index 0. This and the next field keep lowercase names that code reads by
     * name, so renaming one breaks every reader.
     */
    public static final int[] build = {R.attr.ffxx};
    /**
     * mmxx at index 0 here; ConstraintLayout_Layout also holds mmxx, at a much later index.
     */
    public static final int[] include = {R.attr.mmxx};
    /**
     * Two references, aappoo at 0 and aapppp at 1.
     */
    public static final int[] roundRectImageView = {R.attr.aappoo, R.attr.aapppp};
    /**
     * Four references at indices 0 to 3, ending with nnrr.
     */
    public static final int[] roundedimageview = {R.attr.ffdd, R.attr.ffee, R.attr.ffff, R.attr.nnrr};
}
