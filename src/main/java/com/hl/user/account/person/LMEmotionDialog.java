package com.hl.user.account.person;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import anchor.panel.DialogConfigListener;
import app.handlers.ClickDispatcher;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

/**
 * The poster editor's emotion panel (PosterEditActivity, the emotion row): a bottom panel listing the kinds of
 * EmotionType, one row each with its text. A click on a row (app.handlers.ClickDispatcher, kind 24) closes the panel and
 * sets the kind's text and index on the poster that emotionListener (DialogConfigListener, kind 11) was made by.
 */
public class LMEmotionDialog extends LMDialogProxy {

    public static final String TAG = "LMEmotionDialog";

    /** The emotions a poster can show: the text shown for each and the index the poster stores (RoomInfo.starCount). */
    public enum EmotionType {
        ;

        public final int emotionText;
        public final int emotionIndex;

        EmotionType(int emotionText, int emotionIndex) {
            this.emotionText = emotionText;
            this.emotionIndex = emotionIndex;
        }

        public int getEmotionText() {
            return emotionText;
        }

        public int getEmotionIndex() {
            return emotionIndex;
        }
    }

    public DialogConfigListener emotionListener;
    public RecyclerView emotionList;

    public LMEmotionDialog(Context context, DialogConfigListener emotionListener) {
        super(context);
        this.emotionListener = emotionListener;
    }

    public void showPanel() {
        show();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = TAG;
        builder.setLayout(R.layout.dialog_lm_emotion, -1, -2);
        builder.gravity = Gravity.BOTTOM;
        builder.setCancelable(true);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        emotionList = findViewById2(R.id.lm_emotion_list);
        emotionList.setLayoutManager(new LinearLayoutManager(context));
        emotionList.setAdapter(new EmotionAdapter());
    }

    public class EmotionAdapter extends RecyclerView.Adapter<EmotionViewHolder> {

        @NonNull
        @Override
        public EmotionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lm_emotion, parent, false);
            return new EmotionViewHolder(LMEmotionDialog.this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull EmotionViewHolder holder, int position) {
            holder.textView.setText(EmotionType.values()[position].getEmotionText());
        }

        @Override
        public int getItemCount() {
            return EmotionType.values().length;
        }
    }

    public static class EmotionViewHolder extends RecyclerView.ViewHolder {
        public final LMEmotionDialog outer;
        public TextView textView;

        public EmotionViewHolder(LMEmotionDialog outer, View view) {
            super(view);
            this.outer = outer;
            textView = (TextView) view.findViewById(R.id.lm_emotion_text);
            view.setOnClickListener(new ClickDispatcher(this, 24));
        }
    }
}
