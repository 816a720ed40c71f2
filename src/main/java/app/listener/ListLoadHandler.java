/*
 * Takes a loaded item list and shows it in SearchListActivity's sectioned list, doing the work
 * through MainHandler.post2. It sorts the owner's items by actionUrl, then builds a new adapter
 * and feeds its section headers to the index bar.
 */
package app.listener;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.listener2.Callback;
import app.list.sections.SectionedListAdapter;
import app.login7.SearchListActivity;
import app.task5.MainHandler;

import model.ItemDetail;

public class ListLoadHandler implements Callback {

  public final SearchListActivity owner;

  public ListLoadHandler(SearchListActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(int result, final Object retVal) {
    MainHandler.post2(new Runnable() {
      @Override
      public void run() {
        // Either destroyed flag drops the result, so no view of a closed screen is touched.
        if (owner.isDestroyed() || owner.destroyed) {
          return;
        }
        // A non-ArrayList result keeps the owner's previous items. Those are re-sorted and shown
        // again if present.
        if ((retVal != null) && (retVal instanceof ArrayList)) {
          owner.items = (ArrayList<ItemDetail>) retVal;
        }
        if (owner.items != null) {
          // The sort works in place on owner.items and is ascending by actionUrl. Every item needs
          // a non-null actionUrl, because compareTo is called on it.
          Collections.sort(owner.items, new Comparator<ItemDetail>() {
            @Override
            public int compare(ItemDetail s1, ItemDetail s2) {
              return s1.actionUrl.compareTo(s2.actionUrl);
            }
          });
          owner.adapter = new SectionedListAdapter(owner.items);
          owner.listView.setAdapter(owner.adapter);
          // The index bar letters come from the adapter's section headers, so the adapter must be
          // built before this line.
          owner.indexBar.setLetterList(owner.adapter.sectionHeaders);
          owner.indexBar.setVisibility(View.VISIBLE);
        }
      }
    });

  }
}
