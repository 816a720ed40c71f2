/*
 * Wraps a pet JSON object as a PetDetail carrying the outer coin count, plus record and item lists
 * that the detail also references.
 */
package app.live.extras;

import com.valnelor.video.chat.presenter.pet.viewmodel.PetViewModel;

import java.util.List;

import org.json.JSONObject;

import util.strings.StringDecoder;

public class PetSnapshot {
    public List<PetViewModel.PetRecord> items;
    public List<PetViewModel.PetItem> skills;
    /** 当前宠物资料 */
    public PetViewModel.PetDetail pet;

    public static PetSnapshot parse(JSONObject jsonObject) {
        PetSnapshot petSnapshot = new PetSnapshot();

        int mPetRecordCoin = jsonObject.optInt(StringDecoder.decode("", ""));

        petSnapshot.pet = PetViewModel.PetDetail.parse(jsonObject.optJSONObject(StringDecoder.decode("", "")));
        // Coins come from the outer object and replace any value in the detail.
        petSnapshot.pet.coins = mPetRecordCoin;

        petSnapshot.items = PetViewModel.PetRecord.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        petSnapshot.skills = PetViewModel.PetItem.parseList(jsonObject.optJSONArray(StringDecoder.decode("", "")));

        // The lists are shared by reference with the detail, not copied.
        petSnapshot.pet.records = petSnapshot.items;
        petSnapshot.pet.items = petSnapshot.skills;
        return petSnapshot;
    }
}
