/*
 * Screen where the user picks up to three tags, shown as colored pill views in a container.
 * onCreate wires the views, reads the request id from the intent and starts the tag-list request
 * whose TagLoadCallback fills tagList and draws the tags. Each click goes from
 * TagViewFactory.onClick to onTagClick, which updates selection state, redraws every tag from
 * scratch and refreshes the confirm button. tagList and selectedTags are shared with
 * TagLoadCallback, and selectedTags must exist before the response arrives.
 */
package app.tagpicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import base.BaseActivity;
import click.BackClickListener;
import click.ConfirmClickListener;
import app.dispatch3.CommonUtils;
import util.strings.StringDecoder;
import app.format.TextHelper;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.hostTag.model.TagModel;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import net.pelrilix.TagListRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 标签选择Activity
 */
public class TagPickerActivity extends BaseActivity implements TagRepository.TagResultListener ,TagViewFactory.OnTagClickListener{


    /**
     * Both requestId and extraId are read under this one key, so they always hold the same value.
     */
    public static final String EXTRA_KEY = StringDecoder.decode("","");
    public TagRecyclerView tagContainer;

    public LMTextView confirmButton;

    /**
     * Kept in click order; index 0 is the oldest selection and is the one dropped once three are
     * chosen.
     */
    public List<TagModel> selectedTags;

    public List<TagModel> tagList;

    public String requestId;

    public String extraId;
    public String tagText = "";

    public TagViewFactory tagViewFactory;

    static {
        StringDecoder.decode("","");
    }


    /**
     * Enabled with a resource color whenever at least one tag is selected, otherwise disabled with
     * a keyed color.
     */
    public final void refreshConfirmButton(){
        if(this.selectedTags != null && this.selectedTags.size()>0){
            this.confirmButton.setEnabled(true);
            TextHelper.setTextColor(R.color.yynn, this.confirmButton);
        } else {
            this.confirmButton.setEnabled(false);
            CommonUtils.setTextColorFromKey("", "", this.confirmButton);
        }
    }

    @Override
    public void onTagClick(View v, int index) {
        // index is the view's position as recorded by TagViewFactory, used here as a tagList
        // position.
        TagModel clickTag = this.tagList.get(index);
        // selected still holds the state before this click; it is flipped only after selectedTags
        // has been updated.
        if(clickTag.selected){
            if(this.selectedTags.contains(clickTag)){
                this.selectedTags.remove(clickTag);
            }
        } else {
            // Caps the selection at three by evicting the oldest, e.g. with A, B, C selected a
            // click on D clears A and leaves B, C, D.
            if(this.selectedTags.size()>=3){
                TagModel recentTag = this.selectedTags.get(0);
                for (TagModel tag : this.tagList) {
                    // Matching by name ignoring case also clears any other tag whose name differs
                    // only in case.
                    if(tag.name.equalsIgnoreCase(recentTag.name)){
                        tag.selected = false;
                    }
                }
                this.selectedTags.remove(0);
            }
            this.selectedTags.add(clickTag);
        }
        // Runs for both branches, so a selected tag becomes unselected and an unselected one
        // selected.
        clickTag.selected = !clickTag.selected;

        TagViewFactory factory = this.tagViewFactory;
        List<TagModel> tags = this.tagList;
        ViewGroup container = this.tagContainer;
        Objects.requireNonNull(factory);
        // The map and counter are reset together with the views so indices restart at 0 and stay
        // in step with the new views.
        container.removeAllViews();
        factory.viewIndexMap.clear();
        factory.tagCount = 0;
        for (TagModel model : tags) {
            if(model.selected){
                factory.addTag(model, 1, container, this, -1);
            } else {
                factory.addTag(model, 2, container, this, -1);
            }
        }
        this.refreshConfirmButton();
    }






    /**
     * Builds the screen, then starts the tag-list request whose callback fills tagList and draws
     * the tags.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eemm);

        findViewById(R.id.hhzzgg);
        findViewById(R.id.eegguu).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.iiaahh).setVisibility(View.GONE);

        LMTextView kmNameTextView =  findViewById(R.id.hhzzyy);
        kmNameTextView.setAppText(R.string.ccwwff);
        kmNameTextView.setVisibility(View.VISIBLE);

        this.confirmButton = findViewById(R.id.iiaaee);
        this.confirmButton.setAppText(R.string.ccwwee);
        this.confirmButton.setVisibility(View.VISIBLE);

        this.tagContainer = (TagRecyclerView)findViewById(R.id.kkaajj);

        this.confirmButton.setOnClickListener(new ConfirmClickListener(this));

        // Must exist before the response arrives, because TagLoadCallback adds restored tags to
        // it.
        this.selectedTags = new ArrayList<>();
        this.tagViewFactory = new TagViewFactory();

        Intent intent = getIntent();
        this.requestId = intent.getStringExtra(EXTRA_KEY);
        Intent extraIntent = getIntent();
        this.extraId = extraIntent.getStringExtra(EXTRA_KEY);
        TagRepository repository = TagRepository.SingletonHolder.INSTANCE;
        // The callback receives this activity as its listener and later casts it back to
        // TagPickerActivity.
        TagListRequest request = new TagListRequest(this.requestId, new TagLoadCallback(repository, this));
        HttpManager.getInstance().execute(request);


        // Tag clicks reach onTagClick only once this is set; TagViewFactory.onClick otherwise
        // falls back to clickListener.
        this.tagViewFactory.onTagClickListener = this;
    }

}
