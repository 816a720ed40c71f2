/*
 * Resolves this module's layouts to their generated binding classes. INTERNAL_LAYOUT_ID_LOOKUP
 * first turns a layout resource id into a local index from 1 to 17. The single-view getDataBinder
 * then checks the root view's tag against an expected string before constructing the matching
 * BindingImpl. LayoutIdLookup gives the reverse path, from a tag string back to a layout id, for
 * getLayoutId, and BrIdNames backs convertBrIdToString. All tables are static and filled once by
 * class initialisers, so every instance shares them.
 */
package com.app.livesdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.app.livesdk.databinding.DialogRendaBexSelectMethodBindingImpl;
import com.app.livesdk.databinding.DialogResultGarriTiaBindingImpl;
import com.app.livesdk.databinding.FragmentDefaultDordeVexLayoutBindingImpl;
import com.app.livesdk.databinding.FragmentGarriTiaBindingImpl;
import com.app.livesdk.databinding.FragmentGarriTiaH5BindingImpl;
import com.app.livesdk.databinding.FragmentSupremeDordeVexLayoutBindingImpl;
import com.app.livesdk.databinding.ItemActLayoutBindingImpl;
import com.app.livesdk.databinding.ItemNewUserRecommendBindingImpl;
import com.app.livesdk.databinding.ItemRendaBexPunishLayoutBindingImpl;
import com.app.livesdk.databinding.ItemRecommendForYouBindingImpl;
import com.app.livesdk.databinding.LayoutTurnplateViewBindingImpl;
import com.app.livesdk.databinding.GarriTiaFipperViewBindingImpl;
import com.app.livesdk.databinding.GarriTiaGiftItemBindingImpl;
import com.app.livesdk.databinding.GarriTiaResultMutliGiftItemBindingImpl;
import com.app.livesdk.databinding.GarriTiaResultSingleGiftItemBindingImpl;
import com.app.livesdk.databinding.GarriTiaSendViewBindingImpl;
import com.app.livesdk.databinding.RecommentForyouFragmentBindingImpl;
import com.highlive.live.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local indices run from 1 to 17 without gaps and none is 0, because SparseIntArray.get answers
   * 0 for an absent key and getDataBinder reads 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_DIALOGPKGAMESELECTMETHOD = 1;

  private static final int LAYOUT_DIALOGRESULTLUCKYTURNPLATE = 2;

  private static final int LAYOUT_FRAGMENTDEFAULTLUCKYTURNTABLELAYOUT = 3;

  private static final int LAYOUT_FRAGMENTLUCKYTURNPLATE = 4;

  private static final int LAYOUT_FRAGMENTLUCKYTURNPLATEH5 = 5;

  private static final int LAYOUT_FRAGMENTSUPREMELUCKYTURNTABLELAYOUT = 6;

  private static final int LAYOUT_ITEMACTLAYOUT = 7;

  private static final int LAYOUT_ITEMNEWUSERRECOMMEND = 8;

  private static final int LAYOUT_ITEMPKGAMEPUNISHLAYOUT = 9;

  private static final int LAYOUT_ITEMRECOMMENDFORYOU = 10;

  private static final int LAYOUT_LAYOUTTURNPLATEVIEW = 11;

  private static final int LAYOUT_LUCKYTURNPLATEFIPPERVIEW = 12;

  private static final int LAYOUT_LUCKYTURNPLATEGIFTITEM = 13;

  private static final int LAYOUT_LUCKYTURNPLATERESULTMUTLIGIFTITEM = 14;

  private static final int LAYOUT_LUCKYTURNPLATERESULTSINGLEGIFTITEM = 15;

  private static final int LAYOUT_LUCKYTURNPLATESENDVIEW = 16;

  private static final int LAYOUT_RECOMMENTFORYOUFRAGMENT = 17;

  // Maps layout resource ids to the local indices used by getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(17);

  static {
    // Every entry here must pair with a switch case in getDataBinder. A layout added without a
    // case falls out of the switch and returns null even when its tag is set.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pk_game_select_method, LAYOUT_DIALOGPKGAMESELECTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_result_lucky_turnplate, LAYOUT_DIALOGRESULTLUCKYTURNPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_default_lucky_turntable_layout, LAYOUT_FRAGMENTDEFAULTLUCKYTURNTABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky_turnplate, LAYOUT_FRAGMENTLUCKYTURNPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky_turnplate_h5, LAYOUT_FRAGMENTLUCKYTURNPLATEH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_supreme_lucky_turntable_layout, LAYOUT_FRAGMENTSUPREMELUCKYTURNTABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_act_layout, LAYOUT_ITEMACTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_user_recommend, LAYOUT_ITEMNEWUSERRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pk_game_punish_layout, LAYOUT_ITEMPKGAMEPUNISHLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend_for_you, LAYOUT_ITEMRECOMMENDFORYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_turnplate_view, LAYOUT_LAYOUTTURNPLATEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_turnplate_fipper_view, LAYOUT_LUCKYTURNPLATEFIPPERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_turnplate_gift_item, LAYOUT_LUCKYTURNPLATEGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_turnplate_result_mutli_gift_item, LAYOUT_LUCKYTURNPLATERESULTMUTLIGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_turnplate_result_single_gift_item, LAYOUT_LUCKYTURNPLATERESULTSINGLEGIFTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lucky_turnplate_send_view, LAYOUT_LUCKYTURNPLATESENDVIEW);
    // Seventeen puts fill the capacity given above, one per local index.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recomment_foryou_fragment, LAYOUT_RECOMMENTFORYOUFRAGMENT);
  }
  
  /**
   * Holds names for binding ids 0 through 7. convertBrIdToString returns null for any other id, as
   * SparseArray.get does for absent keys.
   */
  public static class BrIdNames {
    public static final SparseArray<String> brIdNames = new SparseArray<>(8);
    static {
      brIdNames.put(0, StringDecoder.decode("", ""));
      brIdNames.put(1, StringDecoder.decode("", ""));
      brIdNames.put(2, StringDecoder.decode("", ""));
      brIdNames.put(3, StringDecoder.decode("", ""));
      brIdNames.put(4, StringDecoder.decode("", ""));
      brIdNames.put(5, StringDecoder.decode("", ""));
      brIdNames.put(6, StringDecoder.decode("", ""));
      brIdNames.put(7, StringDecoder.decode("", ""));
    }
  }

  /**
   * Builds the tag-to-layout map in one expression. Java evaluates the innermost call first, so
   * the dialog_pk_game_select_method call receives the decoded seed string and the chain works
   * outward to lucky_turnplate_send_view. The outermost put then stores the
   * recomment_foryou_fragment id under the key that chain returns. The map is passed into every
   * call, and class initialisation completes the chain before getLayoutId can read it.
   */
  public static class LayoutIdLookup {
    /**
     * Capacity 17 matches the number of layouts the chain below handles.
     */
    public static final HashMap<String, Integer> layoutIdsByName = new HashMap<>(17);

    static {
      // Each nested call stores one layout entry and yields the key for the next one.
      layoutIdsByName.put(ChatHelper.putStringAndIntAndBuild(R.layout.lucky_turnplate_send_view, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.lucky_turnplate_result_single_gift_item, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.lucky_turnplate_result_mutli_gift_item, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.lucky_turnplate_gift_item, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.lucky_turnplate_fipper_view, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.layout_turnplate_view, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.item_recommend_for_you, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.item_pk_game_punish_layout, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.item_new_user_recommend, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.item_act_layout, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.fragment_supreme_lucky_turntable_layout, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.fragment_lucky_turnplate_h5, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.fragment_lucky_turnplate, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.fragment_default_lucky_turntable_layout, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.dialog_result_lucky_turnplate, layoutIdsByName,
              ChatHelper.putStringAndIntAndBuild(R.layout.dialog_pk_game_select_method, layoutIdsByName,
                StringDecoder.decode("", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""),
                "", ""), R.layout.recomment_foryou_fragment);
    }
  }

  /**
   * The com.app.live mapper lists this class among its three dependencies, while this one depends
   * only on the base adapters mapper. A new list is built on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id missing from the table, such as a layout from another module, maps to 0, skips the
    // block and yields null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be checked, so this throws a
      // RuntimeException rather than pick a binding.
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
      // Worked case: layoutId R.layout.item_act_layout looks up to 7 and lands on
      // LAYOUT_ITEMACTLAYOUT. It builds ItemActLayoutBindingImpl only if the tag equals the string
      // that case expects.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGPKGAMESELECTMETHOD: {
          // The decoded string is the receiver of equals, so a tag that is not a String never
          // matches and goes to the throw below instead of causing a ClassCastException.
          if (StringDecoder.decode("", "").equals(tag)) {
            return new DialogRendaBexSelectMethodBindingImpl(component, view);
          }
          // A tag that is present but different ends the call here, with the tag appended to the
          // message, so no case returns null for a known layout.
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_DIALOGRESULTLUCKYTURNPLATE: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new DialogResultGarriTiaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTDEFAULTLUCKYTURNTABLELAYOUT: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new FragmentDefaultDordeVexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTLUCKYTURNPLATE: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new FragmentGarriTiaBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTLUCKYTURNPLATEH5: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new FragmentGarriTiaH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_FRAGMENTSUPREMELUCKYTURNTABLELAYOUT: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new FragmentSupremeDordeVexLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_ITEMACTLAYOUT: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new ItemActLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_ITEMNEWUSERRECOMMEND: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new ItemNewUserRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        // Each case keeps the same shape: match the tag, build one binding, otherwise throw. The
        // binding class names differ from the constant names, so pair them by this switch, not by
        // spelling.
        case  LAYOUT_ITEMPKGAMEPUNISHLAYOUT: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new ItemRendaBexPunishLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_ITEMRECOMMENDFORYOU: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new ItemRecommendForYouBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LAYOUTTURNPLATEVIEW: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new LayoutTurnplateViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LUCKYTURNPLATEFIPPERVIEW: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new GarriTiaFipperViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LUCKYTURNPLATEGIFTITEM: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new GarriTiaGiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LUCKYTURNPLATERESULTMUTLIGIFTITEM: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new GarriTiaResultMutliGiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LUCKYTURNPLATERESULTSINGLEGIFTITEM: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new GarriTiaResultSingleGiftItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        case  LAYOUT_LUCKYTURNPLATESENDVIEW: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new GarriTiaSendViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
        // LAYOUT_RECOMMENTFORYOUFRAGMENT is the last index, 17. A new layout needs index 18, an
        // entry in the table above and a case here.
        case  LAYOUT_RECOMMENTFORYOUFRAGMENT: {
          if (StringDecoder.decode("", "").equals(tag)) {
            return new RecommentForyouFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException(StringDecoder.decode("", "") + tag);
        }
      }
    }
    // Reached only for ids this mapper does not know, since every case either returns or throws.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the HashMap lookup runs.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIdsByName.get(tag);
    // Unboxes the stored id, with 0 standing for no match, the same sentinel the id table uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before views[0] is touched.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout whose first view is tagged still ends
      // in null, since no binding is built on this path.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException(StringDecoder.decode("", ""));
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Out-of-range ids simply come back null, so no range check is made.
    String tmpVal = BrIdNames.brIdNames.get(localId);
    return tmpVal;
  }
}
