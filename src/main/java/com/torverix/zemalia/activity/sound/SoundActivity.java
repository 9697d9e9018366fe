/*
 * Screen that turns microphone loudness into a 0..1 level and sends it to bleManager while the
 * open button is on. onCreateView restores the saved seek-bar sensitivity and, once RECORD_AUDIO
 * is granted (at once or through onRequestPermissionsResult), starts the recorder on a worker
 * thread. startRecord schedules sendRunnable, which samples updateMicStatus every 100 ms;
 * isOpenSoundData decides whether a sample is actually sent. onDestroy saves the sensitivity,
 * stops the recorder and the sampling loop, deletes the cache recording and sends a final stop.
 */
package com.torverix.zemalia.activity.sound;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.torverix.sva.databinding.ActivitySoundBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.connect.pop.NotificationMsgPopup;
import com.torverix.zemalia.activity.home.adapter.MenuBean;

import java.io.File;
import java.io.IOException;

public class SoundActivity extends BaseMenuActivity {

    private static final int REQUEST_PERMISSION_AUDIO = 100;
    private MediaRecorder recorder = null;
    private float sensitivity = 1;
    private ActivitySoundBinding binding;
    /**
     * Set only by the open button; when false the sampling loop keeps running but sends nothing.
     */
    private boolean isOpenSoundData = false;
    /**
     * Created on the main thread when the activity is constructed, so sendRunnable runs on the
     * main thread even though startRecord is called from a worker thread.
     */
    private final Handler sendHandler = new Handler();
    private BasePopupView basePopupView;

    @Override
    public View getContentBindView() {
        binding = ActivitySoundBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "声音模式";
    }

    @Override
    public void onCreateView(@Nullable Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The same preferences file and "progress" key are written back in onDestroy, so the
        // slider position survives between visits.
        SharedPreferences sharedPreferences = getSharedPreferences("music_setting", Context.MODE_PRIVATE);
        // Default progress 10 gives a sensitivity of 10 / 10 = 1.0.
        binding.volumeSeek.setProgress(sharedPreferences.getInt("progress", 10));
        // Progress 25 gives sensitivity 2.5, so any amplitude of 14600 or more already reaches the
        // maximum level of 1.
        sensitivity = binding.volumeSeek.getProgress() / 10.0f;
        if (ContextCompat.checkSelfPermission(SoundActivity.this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showPermissionMsg();
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_PERMISSION_AUDIO);
        } else {
            startRecordInBackground();
        }
        binding.volumeSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sensitivity changes only when the finger lifts, not while dragging.
                sensitivity = seekBar.getProgress() / 10.0f;
            }
        });

        binding.openButton.setOnClickListener(v -> {
            if (isOpenSoundData) {
                isOpenSoundData = false;
                binding.openButton.setSelected(false);
                // Turning off sends an explicit stop; turning on sends nothing itself, and levels
                // start flowing on the next 100 ms tick.
                bleManager.sendStopScaleData();
                binding.waveLineView.stopAnim();
            } else {
                binding.waveLineView.startAnim();
                isOpenSoundData = true;
                binding.openButton.setSelected(true);
            }
        });
    }

    /**
     * Explains the microphone request while the system dialog is up; onRequestPermissionsResult
     * dismisses it.
     */
    private void showPermissionMsg() {
        basePopupView = new XPopup.Builder(this).isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(this, "录音权限说明", "声音模式通过您的环境声音分贝与玩具同步，检测环境声音分贝需要获取录音权限，以通过麦克风读取您的环境分贝数据."));
        basePopupView.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.waveLineView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.waveLineView.onPause();
    }

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.SOUND_MODE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPreferences = getSharedPreferences("music_setting", Context.MODE_PRIVATE);
        sharedPreferences
                .edit()
                .putInt("progress", binding.volumeSeek.getProgress())
                .apply();
        binding.waveLineView.release();
        stopRecoder();
        // Same path that startRecord passes to setOutputFile.
        File file = new File(getCacheDir().getAbsolutePath() + "/cache.3gp");
        if (file.exists() && file.canWrite()) {
            file.delete();
        }
        // Sent on every destroy, even if the button was never switched on.
        bleManager.sendStopScaleData();
    }

    private void updateMicStatus() {
        if ((recorder != null) && isOpenSoundData) {
            // Map the mic amplitude to 0..1, scaled by the sensitivity from the seek bar
            float ratio = ((recorder.getMaxAmplitude() - 1000) / (34000.0f)) * sensitivity;
            // Clamp, for example amplitude 18000 at sensitivity 1 gives 17000 / 34000 = 0.5, and anything
            // under 1000 gives 0.
            if (ratio < 0) {
                ratio = 0;
            } else if (ratio > 1) {
                ratio = 1;
            }
            bleManager.sendScaleData(ratio);
        }
    }

    /**
     * The recording is written to the cache file only because MediaRecorder needs an output; this
     * class uses just getMaxAmplitude from it.
     */
    public void startRecord() {
        if (recorder == null) {
            recorder = new MediaRecorder();
            recorder.reset();
        }
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(getCacheDir().getAbsolutePath() + "/cache.3gp");
            recorder.prepare();
            recorder.start();
            // The first sample is taken 300 ms after start; the loop is posted only when prepare
            // and start succeed.
            sendHandler.postDelayed(sendRunnable, 300);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                // The recorder never started here, so stop may throw; the catch lets reset and
                // release still be attempted.
                recorder.stop();
                recorder.reset();
                recorder.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // With recorder null, updateMicStatus sends nothing and stopRecoder only clears
            // callbacks.
            recorder = null;
        } 
    }

    /** Runs startRecord on its own thread; a recorder that fails to start shows "Start error". */
    private void startRecordInBackground() {
        new Thread(() -> {
            try {
                startRecord();
            } catch (Exception e) {
                runOnUiThread(() -> Toast.makeText(SoundActivity.this, "Start error", Toast.LENGTH_SHORT).show());
            }
        }).start();
    }

    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
            // Reposts itself with no end condition; only removeCallbacks in stopRecoder ends the
            // loop.
            sendHandler.postDelayed(sendRunnable, 100);
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted permission request delivers empty results, which are ignored here.
        if (requestCode == REQUEST_PERMISSION_AUDIO && grantResults.length > 0) {
            if ((basePopupView != null) && (basePopupView.isShow())) {
                basePopupView.dismiss();
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecordInBackground();
            } else {
                // Without microphone access the screen has nothing to do, so it closes.
                finish();
            }
        }
    }

    private void stopRecoder() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Thrown when recording never started or has produced no data yet.
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        // Runs even when recorder is null, so the loop stops whatever state recording reached.
        sendHandler.removeCallbacks(sendRunnable);
    }

}
