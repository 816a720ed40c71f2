/*
 * A pet list item holding two lists, pet records and skill items, both starting empty.
 * removeFinished drops every entry whose status is 1 from each list.
 */
package pet.state;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PetListState extends PetListItem {
    public List<PetViewModel.PetRecord> pets = new ArrayList<>();
    public List<PetViewModel.PetItem> skills = new ArrayList<>();

    public PetListState(int status) {
        // The same number is used for both status and kind.
        this.status = status;
        this.kind = status;
    }

    public void removeFinished() {
        // Null or empty lists are skipped. Removal goes through the iterator because calling
        // list.remove inside a for-each loop would throw ConcurrentModificationException.
        if(pets != null && pets.size() > 0) {
            for (Iterator<PetViewModel.PetRecord> iterator = pets.iterator(); iterator.hasNext(); ) {
                PetViewModel.PetRecord pet = iterator.next();
                // Null entries are kept. For example, records with status 1, 0 and 1 plus one null
                // entry leave the 0 record and the null.
                if (pet != null && pet.status == 1) {
                    iterator.remove();
                }
            }
        }
        if(skills != null && skills.size() > 0) {
            for (Iterator<PetViewModel.PetItem> iterator = skills.iterator(); iterator.hasNext(); ) {
                PetViewModel.PetItem pet = iterator.next();
                if (pet != null && pet.status == 1) {
                    iterator.remove();
                }
            }
        }
    }
}
