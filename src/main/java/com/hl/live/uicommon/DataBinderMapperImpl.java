/*
 * Maps layout resource ids to data-binding classes, so that a view inflated from one of 24 layouts
 * gets its matching binding object. The static table INTERNAL_LAYOUT_ID_LOOKUP turns a resource id
 * into a local constant, and getDataBinder switches on that constant. Before it builds the
 * binding, it checks the root view's tag against the expected string. Two nested classes hold the
 * reverse tables: InnerLayoutIdLookup maps tag strings to layout ids for getLayoutId, and
 * InnerBrLookup maps BR ids 0 to 8 to names for convertBrIdToString. collectDependencies hands the
 * runtime two more mappers to consult for ids this one does not hold.
 */
package com.hl.live.uicommon;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.numfmt.ViewHelper;

import com.highlive.live.R;
import com.hl.live.uicommon.databinding.ActivityCreateOrModifyLegionLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityFragmentContainerLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityLegionDetailsLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityLegionMembersListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityLegionSearchLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityPreparationLegionLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ActivityWarehouseLegionLayoutBindingImpl;
import com.hl.live.uicommon.databinding.DialogFragmentLegionShareBindingImpl;
import com.hl.live.uicommon.databinding.FragmentLegionHomeDetailsLayoutBindingImpl;
import com.hl.live.uicommon.databinding.FragmentLegionRankingsLayoutBindingImpl;
import com.hl.live.uicommon.databinding.FragmentLegionRankingsListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.FragmentLegionSuggestedLayoutBindingImpl;
import com.hl.live.uicommon.databinding.FragmentLegionSuggestedListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.FragmentPowerSquareLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionMemberListBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionMembersInviteLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionMembersLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionRankListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionSearchListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemLegionWarehouseLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemPreparationLegionListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ItemRecommendationListLayoutBindingImpl;
import com.hl.live.uicommon.databinding.ListLoadMoreLayoutBindingImpl;
import com.hl.live.uicommon.databinding.PopLegionMenuLayoutBindingImpl;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper itself keeps no state. Its lookup tables are static and fill during class
 * initialisation, before any overridden method can read them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local layout constants run from 1 to 24 and must stay distinct and above zero. getDataBinder
     * treats 0 as "not found" because SparseIntArray.get returns 0 for a missing key, so a
     * constant of 0 would make its layout unreachable.
     */
    private static final int LAYOUT_ACTIVITYCREATEORMODIFYLEGIONLAYOUT = 1;

    private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT = 2;

    private static final int LAYOUT_ACTIVITYLEGIONDETAILSLAYOUT = 3;

    private static final int LAYOUT_ACTIVITYLEGIONMEMBERSLISTLAYOUT = 4;

    private static final int LAYOUT_ACTIVITYLEGIONSEARCHLAYOUT = 5;

    private static final int LAYOUT_ACTIVITYPREPARATIONLEGIONLAYOUT = 6;

    private static final int LAYOUT_ACTIVITYWAREHOUSELEGIONLAYOUT = 7;

    private static final int LAYOUT_DIALOGFRAGMENTLEGIONSHARE = 8;

    private static final int LAYOUT_FRAGMENTLEGIONHOMEDETAILSLAYOUT = 9;

    private static final int LAYOUT_FRAGMENTLEGIONRANKINGSLAYOUT = 10;

    private static final int LAYOUT_FRAGMENTLEGIONRANKINGSLISTLAYOUT = 11;

    private static final int LAYOUT_FRAGMENTLEGIONSUGGESTEDLAYOUT = 12;

    private static final int LAYOUT_FRAGMENTLEGIONSUGGESTEDLISTLAYOUT = 13;

    private static final int LAYOUT_FRAGMENTPOWERSQUARELAYOUT = 14;

    private static final int LAYOUT_ITEMLEGIONMEMBERLIST = 15;

    private static final int LAYOUT_ITEMLEGIONMEMBERSINVITELAYOUT = 16;

    private static final int LAYOUT_ITEMLEGIONMEMBERSLAYOUT = 17;

    private static final int LAYOUT_ITEMLEGIONRANKLISTLAYOUT = 18;

    private static final int LAYOUT_ITEMLEGIONSEARCHLISTLAYOUT = 19;

    private static final int LAYOUT_ITEMLEGIONWAREHOUSELAYOUT = 20;

    private static final int LAYOUT_ITEMPREPARATIONLEGIONLISTLAYOUT = 21;

    private static final int LAYOUT_ITEMRECOMMENDATIONLISTLAYOUT = 22;

    private static final int LAYOUT_LISTLOADMORELAYOUT = 23;

    /**
     * Adding a layout means adding a constant here, a matching put in the static block below, a
     * case in getDataBinder and an entry in InnerLayoutIdLookup.
     */
    private static final int LAYOUT_POPLEGIONMENULAYOUT = 24;

    /**
     * The capacity of 24 equals the number of puts below, so the array does not grow while it
     * fills. The field is public, so code outside this class can read it and also change it.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

    static {
        // Each put pairs a layout resource id with its local constant. If two puts used the same
        // resource id, the later one would silently overwrite the earlier.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cczz, LAYOUT_ACTIVITYCREATEORMODIFYLEGIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ddpp, LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eenn, LAYOUT_ACTIVITYLEGIONDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eeoo, LAYOUT_ACTIVITYLEGIONMEMBERSLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eepp, LAYOUT_ACTIVITYLEGIONSEARCHLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ffoo, LAYOUT_ACTIVITYPREPARATIONLEGIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ggkk, LAYOUT_ACTIVITYWAREHOUSELEGIONLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ppvv, LAYOUT_DIALOGFRAGMENTLEGIONSHARE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaeexx, LAYOUT_FRAGMENTLEGIONHOMEDETAILSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaeeyy, LAYOUT_FRAGMENTLEGIONRANKINGSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaeezz, LAYOUT_FRAGMENTLEGIONRANKINGSLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaffbb, LAYOUT_FRAGMENTLEGIONSUGGESTEDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaffcc, LAYOUT_FRAGMENTLEGIONSUGGESTEDLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aaffoo, LAYOUT_FRAGMENTPOWERSQUARELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aappqq, LAYOUT_ITEMLEGIONMEMBERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aapprr, LAYOUT_ITEMLEGIONMEMBERSINVITELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aappss, LAYOUT_ITEMLEGIONMEMBERSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aapptt, LAYOUT_ITEMLEGIONRANKLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aappvv, LAYOUT_ITEMLEGIONSEARCHLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aappww, LAYOUT_ITEMLEGIONWAREHOUSELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aarroo, LAYOUT_ITEMPREPARATIONLEGIONLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aarrzz, LAYOUT_ITEMRECOMMENDATIONLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbiiee, LAYOUT_LISTLOADMORELAYOUT);
        // The last pair fills the 24th slot. A new entry past this point would grow the array
        // beyond its initial capacity.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbrrww, LAYOUT_POPLEGIONMENULAYOUT);
    }

    /**
     * The data-binding runtime asks each mapper for its dependencies, so layouts and BR ids from
     * other modules resolve through their own mappers.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The library's base-adapters mapper handles ids that belong to the androidx binding
        // adapters rather than this module.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The livesdk module's mapper resolves layouts from that module. Removing this line would
        // leave those layouts without a binding lookup here.
        result.add(new com.app.livesdk.DataBinderMapperImpl());
        return result;
    }

    /**
     * Resolves one layout id in three steps: the table lookup picks a case, the tag check confirms
     * the view really came from that layout, and only then is the binding built. For example,
     * R.layout.eenn looks up to 3, which selects LAYOUT_ACTIVITYLEGIONDETAILSLAYOUT. If the tag
     * equals the decoded string, an ActivityLegionDetailsLayoutBindingImpl is returned.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A resource id missing from the table yields 0 here, not an exception.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive results name a layout this mapper owns. Anything else falls through to the
        // null return, which lets the runtime try the dependency mappers.
        if(localizedLayoutId > 0) {
            // Only the root view's tag is read. The check assumes the tag was set on the view
            // before it reaches this method.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout with no tag on its view is a hard failure, raised before any case
                // is chosen.
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
            // Each case builds exactly one binding class and leaves by return or throw, so no case
            // falls through to the next.
            switch(localizedLayoutId) {
                // Every case below repeats this pattern with its own expected tag string and
                // binding class. Only the constant and the constructed type differ.
                case  LAYOUT_ACTIVITYCREATEORMODIFYLEGIONLAYOUT: {
                    // equals is called on the decoded string, so a tag of a different type, such
                    // as an Integer, fails the match instead of throwing a ClassCastException.
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityCreateOrModifyLegionLayoutBindingImpl(component, view);
                    }
                    // A tag that is present but wrong throws an exception whose message includes
                    // the tag itself. This reports views inflated from a different layout or
                    // configuration than the one expected.
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYFRAGMENTCONTAINERLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityFragmentContainerLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYLEGIONDETAILSLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityLegionDetailsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYLEGIONMEMBERSLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityLegionMembersListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYLEGIONSEARCHLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityLegionSearchLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYPREPARATIONLEGIONLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityPreparationLegionLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ACTIVITYWAREHOUSELEGIONLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ActivityWarehouseLegionLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_DIALOGFRAGMENTLEGIONSHARE: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new DialogFragmentLegionShareBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                // From here on the cases cover the fragment layouts, which follow the same tag
                // check as the activity and dialog cases above.
                case  LAYOUT_FRAGMENTLEGIONHOMEDETAILSLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentLegionHomeDetailsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_FRAGMENTLEGIONRANKINGSLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentLegionRankingsLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_FRAGMENTLEGIONRANKINGSLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentLegionRankingsListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_FRAGMENTLEGIONSUGGESTEDLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentLegionSuggestedLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_FRAGMENTLEGIONSUGGESTEDLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentLegionSuggestedListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_FRAGMENTPOWERSQUARELAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new FragmentPowerSquareLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                // The item layouts, used for list rows, resolve the same way. Each constructor
                // receives the single inflated row view.
                case  LAYOUT_ITEMLEGIONMEMBERLIST: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionMemberListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMLEGIONMEMBERSINVITELAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionMembersInviteLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMLEGIONMEMBERSLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionMembersLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMLEGIONRANKLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionRankListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMLEGIONSEARCHLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionSearchListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMLEGIONWAREHOUSELAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemLegionWarehouseLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMPREPARATIONLEGIONLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemPreparationLegionListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_ITEMRECOMMENDATIONLISTLAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ItemRecommendationListLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                // The load-more layout and the pop menu layout are the last two constants, 23 and
                // 24.
                case  LAYOUT_LISTLOADMORELAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new ListLoadMoreLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
                case  LAYOUT_POPLEGIONMENULAYOUT: {
                    if (StringDecoder.decode("", "").equals(tag)) {
                        return new PopLegionMenuLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(ViewHelper.appendObject("", "", new StringBuilder(), tag));
                }
            }
        }
        // Reached only for ids that are not in the table. For a known id, every case returns or
        // throws before this point.
        return null;
    }

    /**
     * The variant for layouts whose binding spans several root views. After its checks it returns
     * null for every id, known or not, because none of the 24 layouts is built from a view array
     * here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which avoids an
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same table as the single-view method, so the two methods agree on which ids
        // this mapper owns.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. The other views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            // A known layout whose first view has no tag still fails here, even though no binding
            // would be returned.
            if(tag == null) {
                throw new RuntimeException(StringDecoder.decode("", ""));
            }
        }
        // Known ids with a tag and unknown ids both end here.
        return null;
    }

    /**
     * The reverse of the tag check: turns a tag string back into its layout resource id, with 0
     * meaning unknown.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching the map. The map could hold a null key, so looking
        // null up might otherwise match.
        if (tag == null) {
            return 0;
        }
        // The map is keyed by the tag strings filled in by InnerLayoutIdLookup. A string that was
        // never put there gives null.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing. Returning tmpVal directly when it is null
        // would throw a NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Translates a BR field id into its name. SparseArray.get returns null for any id outside 0 to
     * 8.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // No bounds check is made, so a negative or large id simply yields null.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Kept in a nested class so the nine name strings are built only when the class is first used,
     * which normally happens through convertBrIdToString.
     */
    public static class InnerBrLookup {
        /**
         * The capacity of 9 matches the nine puts for ids 0 through 8.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(9);

        static {
            // The BR ids are consecutive from 0, and each one is paired with the name produced by
            // the decode call beside it.
            sKeys.put(0, StringDecoder.decode("", ""));
            sKeys.put(1, StringDecoder.decode("", ""));
            sKeys.put(2, StringDecoder.decode("", ""));
            sKeys.put(3, StringDecoder.decode("", ""));
            sKeys.put(4, StringDecoder.decode("", ""));
            sKeys.put(5, StringDecoder.decode("", ""));
            sKeys.put(6, StringDecoder.decode("", ""));
            sKeys.put(7, StringDecoder.decode("", ""));
            sKeys.put(8, StringDecoder.decode("", ""));
        }
    }

    /**
     * Also a nested class, so this map is filled on first use by getLayoutId and not when the
     * outer class loads.
     */
    public static class InnerLayoutIdLookup {
        /**
         * The capacity of 24 matches the 24 layouts in INTERNAL_LAYOUT_ID_LOOKUP. The map holds 23
         * entries from the chained calls plus the final direct put.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

        static {
            // Each call maps the current key to the layout and returns the next key.
            String key = StringDecoder.decode("", "");
            // The order of these lines matters. The key used for each layout is whatever the
            // previous line returned, so moving, removing or inserting a line shifts the key of
            // every layout after it.
            key = ViewHelper.putIntAndGetString(R.layout.cczz, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.ddpp, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.eenn, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.eeoo, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.eepp, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.ffoo, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.ggkk, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.ppvv, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaeexx, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaeeyy, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaeezz, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaffbb, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaffcc, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aaffoo, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aappqq, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aapprr, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aappss, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aapptt, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aappvv, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aappww, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aarroo, sKeys, key, "", "");
            key = ViewHelper.putIntAndGetString(R.layout.aarrzz, sKeys, key, "", "");
            // The key this call returns is not passed to another helper call; it goes straight
            // into the final put below.
            key = ViewHelper.putIntAndGetString(R.layout.bbiiee, sKeys, key, "", "");
            // The last layout is stored with a direct put because no further key is needed. Adding
            // a layout after it would need one more chained call here so that a new key is
            // produced.
            sKeys.put(key, R.layout.bbrrww);
        }
    }
}
