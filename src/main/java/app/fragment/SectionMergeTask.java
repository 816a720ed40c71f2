/*
 * Merges a batch of new products into every chat section whose message type equals sectionType. A
 * section with no item list gets one, and otherwise only products not already present are inserted
 * near a requested offset.
 */
package app.fragment;

import app.chat.model.ChatMessage;
import app.chat.model.Product;
import app.chat.send.ErrorHandler;

import java.util.ArrayList;
import java.util.List;

public class SectionMergeTask implements Runnable {

    public SectionMergeTask(ErrorHandler owner, List newItems, List sections, int sectionType, int insertOffset) {        this.newItems = newItems;
        this.sections = sections;
        this.sectionType = sectionType;
        this.insertOffset = insertOffset;
    }

    @Override
    public void run() {
        // Iterate through messaging sections
        if (this.newItems != null && !this.newItems.isEmpty()) {
            if (this.sections != null && !this.sections.isEmpty()) {
                for (ChatMessage section : (List<ChatMessage>)this.sections) {
                    if (section != null && section.msgType == this.sectionType) {

                        List items = section.items;
                        // A missing list is replaced by a fresh ArrayList holding all new items,
                        // so the section does not share the newItems list itself.
                        if (items == null) {
                            section.items = new ArrayList();
                            section.items.addAll(this.newItems);
                        } else {
                            int count = this.newItems.size();
                            for (int i = 0; i < count; ++i) {
                                Product product = (Product)this.newItems.get(i);
                                if (!items.contains(product)) {
                                    // Each product aims at insertOffset + i to keep batch order,
                                    // clamped to the list end. Example: with 3 items, offset 2 and
                                    // i = 1, min(3, 3) = 3 appends. Products found by contains are
                                    // skipped but still advance i.
                                    items.add(Math.min(items.size(), this.insertOffset + i), product);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public final int insertOffset;
    public final int sectionType;
    public final List sections;
    public final List newItems;
}
