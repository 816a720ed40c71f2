/*
 * Lets the user choose a voice pitch for the video being edited in VideoEditActivity.
 * session.threshold holds the current pitch. onCreateView sets the pitch bar from it, and
 * onViewCreated takes the activity's MenuBuilder, fills the horizontal effect list and keeps the
 * starting pitch in savedPitch. applyPitch either points the player back at the source file, for
 * pitch 0, or starts a background AudioProcessTask that writes a pitch-shifted copy.
 * onRecordCancel puts the starting pitch back.
 */
package app.live.ui3;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.appmultilibrary.audio.APPSoundTouch;
import com.highlive.live.R;
import com.hl.shortvideo.view.adapter.VoiceAdapter;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import app.audio2.AudioProcessTask;
import app.audio2.MenuBuilder;

import app.seekbar.VoicePitchBar;

import app.task5.ThreadPools;

import app.live.callback.DialogHolder;
import app.live.callback.ForwardingRunnable;

import app.util8.ToastCompat;

import live.room.VideoEditActivity;

import util.strings.StringDecoder;

import media.SessionController;

import java.io.File;
import java.io.IOException;

public class VoiceEffectFragment extends RecordFragment2 implements View.OnClickListener, MenuBuilder.OnMusicPlayListener {
    public View view;

    public VoicePitchBar pitchBar;

    public RecyclerView recyclerView;

    public VoiceAdapter voiceAdapter;

    public MenuBuilder touchHandler;

    public SessionController session;

    /**
     * Pitch at the moment the view was made; onRecordCancel restores it, so a cancelled edit
     * leaves the session as it was.
     */
    public float savedPitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.session = getSession();
    }

    /**
     * Needs touchHandler to be set, which happens only when the host is a VideoEditActivity. The
     * loading view is posted to the UI thread, so this method can be called off it.
     */
    public void applyPitch(final float pitch) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        MenuBuilder handler = VoiceEffectFragment.this.touchHandler;
        Handler uiHandler = VoiceEffectFragment.this.uiHandler;
        // The configured SoundTouch instance goes to AudioProcessTask, which does the actual work.
        APPSoundTouch soundTouch = APPSoundTouch.create();
        soundTouch.setPitch(pitch);
        soundTouch.setSpeech(true);
        BaseMediaHelper proxyListener = handler.listener;
        String inputFilePath = proxyListener.editVideoInfo.sourcePath;
        // Pitch 0 means no shift: nothing is processed, and a live VideoEditActivity with a player
        // is pointed back at the original source path.
        if (pitch == 0) {
            Activity host = handler.host;
            if (host != null && (host instanceof VideoEditActivity) && !host.isFinishing()) {
                MediaPlaybackProcessor player = ((VideoEditActivity) handler.host).player;
                if (player != null) {
                    player.setSourcePath(inputFilePath);
                    uiHandler.post(new ForwardingRunnable(VoiceEffectFragment.this));
                }
            }
        } else {
            // Any old output file is deleted and an empty one made, so the task writes to a fresh
            // file. A failure from createNewFile is only printed, and the task still starts.
            String fullPath = proxyListener.getVideoFilePath(StringDecoder.decode("", ""),
                    handler.listener.generateFileName() + StringDecoder.decode("", ""), true);
            File inputFile = new File(inputFilePath);
            File outputFile = new File(fullPath);
            if (outputFile.exists()) {
                outputFile.delete();
            }
            try {
                outputFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // file details are read here but not used
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            inputFile.getAbsolutePath();
            StringDecoder.decode("", "");
            inputFile.exists();
            StringDecoder.decode("", "");
            inputFile.length();
            StringDecoder.decode("", "");
            outputFile.getAbsolutePath();
            StringDecoder.decode("", "");
            outputFile.exists();
            StringDecoder.decode("", "");
            outputFile.length();
            // Processing runs on a named background thread; the task gets uiHandler and this
            // fragment for its result.
            ThreadPools.startNamedThread(new AudioProcessTask(handler, uiHandler, soundTouch, inputFilePath, fullPath, VoiceEffectFragment.this),
                    StringDecoder.decode("", ""), 0);
        }
        // The bar and the session take the new pitch at once in both branches, before any
        // processing ends.
        VoiceEffectFragment.this.pitchBar.setSemiTones(pitch);
        VoiceEffectFragment.this.session.threshold = pitch;
    }

    @Override
    public void onClick(View v) {
        // A click on ddwwww does nothing; eeffjj reloads the data.
        int id = v.getId();
        if (id == R.id.ddwwww) {
        } else if (id == R.id.eeffjj) {
            VoiceEffectFragment.this.onLoadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view1 = inflater.inflate(R.layout.aaggcc, container, false);
        this.view = view1;

        ((LinearLayout) view1.findViewById(R.id.ddwwww)).setOnClickListener(this);

        ((FrameLayout) view1.findViewById(R.id.eeffjj)).setOnClickListener(this);

        pitchBar = (VoicePitchBar) view1.findViewById(R.id.oodd);
        // The bar opens at the pitch already stored in the session.
        pitchBar.setSemiTones(session.threshold);
        pitchBar.setOnVoiceSeekBarListener(new DialogHolder(this));

        recyclerView = (RecyclerView) view1.findViewById(R.id.eemmpp);
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        return view1;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // touchHandler stays null unless the host is a VideoEditActivity, and the adapter is given
        // that same value.
        VideoEditActivity editActivity = this.hostActivity != null && hostActivity instanceof VideoEditActivity ? ((VideoEditActivity) this.hostActivity) : null;
        MenuBuilder handler = editActivity != null ? editActivity.touchHandler : null;
        touchHandler = handler;
        voiceAdapter = new VoiceAdapter(hostActivity, handler, session, this);
        recyclerView.setAdapter(voiceAdapter);
        savedPitch = session.threshold;
        if (isActivityAlive()) {
            // When the music stream volume is 0, a toast warns that the preview will be silent.
            AudioManager audioManager = (AudioManager) hostActivity.getSystemService(StringDecoder.decode("", ""));
            int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (current == 0) {
                ToastCompat.showResToast(hostActivity, R.string.ccxxoo, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRecordCancel() {
        // Puts back the pitch saved in onViewCreated, undoing any change made through applyPitch.
        session.threshold = savedPitch;
    }
}
