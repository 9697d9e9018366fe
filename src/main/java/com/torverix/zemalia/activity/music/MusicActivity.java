/*
 * Runs the music mode screen. It first checks for audio read permission: READ_MEDIA_AUDIO on
 * Android 13 and up, READ_EXTERNAL_STORAGE below that. Once granted, it loads the track list on a
 * worker thread through the shared MusicManager singleton. The buttons pass open, list, previous,
 * play and next actions to MusicManager, and the playback buttons refuse with a toast while the
 * list is empty. MusicManager reports back through EventBus events handled on the main thread,
 * which refresh the play button, spinning disc, track name, seek bar and time labels. On destroy
 * the manager is released and a stop command goes out through the inherited bleManager.
 */
package com.torverix.zemalia.activity.music;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityMusicBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.connect.pop.NotificationMsgPopup;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.music.manager.MusicEventBus;
import com.torverix.zemalia.activity.music.manager.MusicManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends BaseMenuActivity {


    private MusicManager musicManager;
    /**
     * Kept so that onRequestPermissionsResult can dismiss the explanation popup once the system
     * dialog returns.
     */
    private BasePopupView basePopupView;
    /**
     * Loaded on first use in startRotateAnimation and reused for every later start.
     */
    private Animation operatingAnim;
    private ActivityMusicBinding binding;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so only this
     * request's result is acted on.
     */
    private static final int REQUEST_PERMISSION_MUSIC = 100;

    @Override
    public View getContentBindView() {
        // Every click and event handler below reads views through this field.
        binding = ActivityMusicBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "音乐模式";
    }

    /**
     * Shown together with the system permission request so the reason stays on screen while the
     * user decides.
     */
    private void showPermissionMsg() {
        ///弹出提示弹窗
        basePopupView = new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .popupAnimation(PopupAnimation.TranslateFromTop)
                .asCustom(new NotificationMsgPopup(this, "媒体权限说明",
                        "音乐模式通过播放音频频率与您的玩具进行同步，播放音频需要获取读取媒体权限，以读取您手机中的音频文件列表."))
                .show();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        musicManager = MusicManager.getInstance();
        // The permission name depends on the SDK level, but both branches load the list or ask the
        // same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                // The worker thread has a Looper prepared (never looped) before initMusicList
                // runs; the same pattern repeats below and after a grant.
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                this.showPermissionMsg();
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_MEDIA_AUDIO //需要申请的动态权限
                        }, REQUEST_PERMISSION_MUSIC);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                this.showPermissionMsg();
                ActivityCompat.requestPermissions(this,
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE //需要申请的动态权限
                        }, REQUEST_PERMISSION_MUSIC);
            }
        }
        binding.playSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Seeking is split: startSeek on touch down, then seek with the final position on
                // release.
                musicManager.startSeek();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Progress is read as a percentage of 0 to 100, the same scale MusicPlayTime
                // writes; for example, progress 25 with a duration of 200000 gives seekTo 50000.
                float v = seekBar.getProgress() / 100f;
                long duration = musicManager.getAudioDecibelPlayer().getDuration();
                long seekTo = (long) (duration * v);
                musicManager.seek(seekTo);
            }
        });

        binding.listImage.setOnClickListener(clickListener);
        binding.preBtn.setOnClickListener(clickListener);
        binding.playBtn.setOnClickListener(clickListener);
        binding.nextBtn.setOnClickListener(clickListener);
        binding.openBtn.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.open_btn) { //音乐模式开关
                // Flips the flag that controls whether music data is sent, and swaps the open
                // button icon to match.
                if (musicManager.isOpenMusicData()) {
                    musicManager.setOpenMusicData(false);
                    binding.openBtn.setImageResource(R.drawable.zhendong_image_close);
                    // Switching off also sends a stop command, while switching on only sets the
                    // flag.
                    bleManager.sendStopScaleData();
                } else {
                    musicManager.setOpenMusicData(true);
                    binding.openBtn.setImageResource(R.drawable.zhen_play_image);
                }
            } else if (id == R.id.list_image) { // 音乐列表
                showMusicListDialog();
            } else if (id == R.id.pre_btn) { //上一首
                // Previous, play and next share this guard, so MusicManager is never asked to move
                // through an empty list.
                if (musicManager.getMusicList().isEmpty()) { //没有歌曲不能播放
                    Toast.makeText(MusicActivity.this, getString(R.string.wfxyy), Toast.LENGTH_SHORT).show();
                } else {
                    musicManager.setPlayPre();
                }
            } else if (id == R.id.play_btn) { //播放
                if (musicManager.getMusicList().isEmpty()) { //没有歌曲不能播放
                    Toast.makeText(MusicActivity.this, getString(R.string.wfxyy), Toast.LENGTH_SHORT).show();
                } else {
                    musicManager.setPlayToggle();
                }
            } else if (id == R.id.next_btn) { //下一首
                if (musicManager.getMusicList().isEmpty()) { //没有歌曲不能播放
                    Toast.makeText(MusicActivity.this, getString(R.string.wfxyy), Toast.LENGTH_SHORT).show();
                } else {
                    musicManager.setPlayNext();
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(MusicEventBus eventBus) {
        switch (eventBus.getMusicEvent()) {
            case MusicStateChange://播放状态变化
                // The play button's selected state follows isPlay, and the disc spins only while
                // playing.
                if (eventBus.isPlay()) {
                    binding.playBtn.setSelected(true);
                    startRotateAnimation();
                } else {
                    binding.playBtn.setSelected(false);
                    binding.musicPan.clearAnimation();
                }
                break;
            case MusicPlayError://播放失败
                new XPopup.Builder(MusicActivity.this)
                        .isDestroyOnDismiss(true)
                        .asConfirm(getString(R.string.ts), getString(R.string.yybfcxcw),
                                null, getString(R.string.qr), null, null, true)
                        .show();
                break;
            case MusicPlayChange://播放变化
                binding.musicName.setText(eventBus.getMusic().getMusicName());
                break;
            case MusicPlayTime://播放时间变化
                // Current time as a percentage of the total; for example, curr 30000 and all
                // 120000 give 25.
                int value = (int) (eventBus.getCurr() / (eventBus.getAll() * 1f) * 100);
                binding.playSeek.setProgress(value);
                // Times are milliseconds shown as mm:ss; for example, 125000 becomes 125 seconds,
                // which is "02:05".
                String currTime = String.format("%02d:%02d", eventBus.getCurr() / 1000 / 60, eventBus.getCurr() / 1000 % 60);
                String totalTime = String.format("%02d:%02d", eventBus.getAll() / 1000 / 60, eventBus.getAll() / 1000 % 60);
                binding.currTime.setText(currTime);
                binding.totalTime.setText(totalTime);
                break;
            case MusicSizeChange: //歌曲数量发生变化
                // After the list size changes, the first track's name is shown if there is one.
                if (!musicManager.getMusicList().isEmpty()) {
                    binding.musicName.setText(musicManager.getMusicList().get(0).getMusicName());
                }
                break;
        }
    }

    private void startRotateAnimation() {
        if (operatingAnim == null) {
            operatingAnim = AnimationUtils.loadAnimation(this, R.anim.tips);
            LinearInterpolator lin = new LinearInterpolator();
            operatingAnim.setInterpolator(lin);
            // The linear interpolator gives a steady speed, and fillAfter keeps the last transform
            // when the animation ends.
            operatingAnim.setFillAfter(true);
        }
        // Clearing first makes the disc restart from the beginning even if it is already spinning.
        binding.musicPan.clearAnimation();
        binding.musicPan.startAnimation(operatingAnim);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array is ignored, which happens when the request is interrupted.
        if (requestCode == REQUEST_PERMISSION_MUSIC && grantResults.length > 0) {
            if (basePopupView != null && basePopupView.isShow()) {
                basePopupView.dismiss();
            }
            // A grant loads the list the same way onCreateView does. A denial shows a confirm
            // dialog whose confirm action opens the system Settings screen.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new Thread(() -> {
                    Looper.prepare();
                    musicManager.initMusicList(this);
                }).start();
            } else {
                new XPopup.Builder(this).isDestroyOnDismiss(true)
                        .hasBlurBg(true)
                        .asConfirm(getString(R.string.ts), getString(R.string.qxbjj), getString(R.string.qx),
                                getString(R.string.qr), () -> {
                                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                                }, null, false).show();
            }
        }
    }

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.MUSIC_MODE;
    }


    @Override
    protected void onDestroy() {
        // The player is released and the device told to stop before the base class tears down.
        musicManager.release();
        bleManager.sendStopScaleData();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(Integer event) {
        // Any positive integer event shows the first track's name.
        if (event > 0) {
            binding.musicName.setText(musicManager.getMusicList().get(0).getMusicName());
        }
    }

    private void showMusicListDialog() {
        // Empty lists get the same toast as the playback buttons instead of an empty dialog.
        if (musicManager.getMusicList().isEmpty()) {
            Toast.makeText(this, getString(R.string.wfxyy), Toast.LENGTH_SHORT).show();
        } else {
            new MusicListDialog(this).show();
        }
    }
}
