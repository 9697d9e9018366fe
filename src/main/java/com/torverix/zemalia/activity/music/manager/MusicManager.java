/*
 * Drives local music playback and streams a loudness level to connected hardware while a track
 * plays. A single shared instance, built lazily by getInstance, wires the BLE and remote
 * singletons, an audio-focus request and an EnhancedAudioDecibelPlayer whose callbacks feed
 * everything else: onDecibelUpdate stores a 0–1 level in currData, onPrepared starts playback and
 * the main-thread send loop, and onPlaybackComplete sends a stop frame and moves to the next
 * track. The send loop reads currData every 120 ms (200 ms in remote mode), passes it to
 * BleManager and, in remote mode, relays the returned bytes to the room. Playback controls share
 * play_id and musicList, so initMusicList must fill the list before any index-based play can
 * succeed.
 */
package com.torverix.zemalia.activity.music.manager;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;
import java.util.List;

public class MusicManager {
    /**
     * Cleared by release, so the next getInstance call builds and initialises a new manager.
     */
    private static MusicManager instance;

    private EnhancedAudioDecibelPlayer audioDecibelPlayer;
    private BleManager bleManager;
    private RemoteManager remoteManager;

    public EnhancedAudioDecibelPlayer getAudioDecibelPlayer() {
        return audioDecibelPlayer;
    }

    public static MusicManager getInstance() {
        if (instance == null) {
            instance = new MusicManager();
            // init runs once per instance right after construction, so the player and focus
            // request exist before any caller receives the instance.
            instance.init();
        }
        return instance;
    }

    public void initMusicList(Context context) {
        // Replaces the whole list from MediaStore, then tells listeners its size may have changed;
        // play_id is not reset here.
        musicList.clear();
        musicList.addAll(MusicTools.getMusicList(context));
        MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicSizeChange);
    }


    private AudioFocusRequest focusRequest;
    private AudioManager audioManager;

    /**
     * When false the send loop keeps rescheduling itself while playing but sends no level data.
     */
    private boolean isOpenMusicData = true;

    public boolean isOpenMusicData() {
        return isOpenMusicData;
    }

    public void setOpenMusicData(boolean openMusicData) {
        isOpenMusicData = openMusicData;
    }

    public void release() {
        // The send loop is cancelled first because it reads audioDecibelPlayer, which is set to
        // null below.
        sendHandler.removeCallbacks(sendRunnable);
        if (audioManager != null && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        }
        if (audioDecibelPlayer != null) {
            if (audioDecibelPlayer.isPlaying()) audioDecibelPlayer.stop();
            audioDecibelPlayer.releaseResources();
            audioDecibelPlayer = null;
        }
        // Dropping the singleton means later getInstance calls get a freshly initialised manager
        // rather than this one with no player.
        instance = null;
    }

    private final List<MusicData> musicList = new ArrayList<>();
    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    /**
     * Self-rescheduling loop on the main thread; it stops on its own once the player no longer
     * reports playing, and each start, pause, stop and seek path posts or removes it.
     */
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioDecibelPlayer.isPlaying()) {
                if (isOpenMusicData) {
                    // Clamps the level to 0–1: with the mapping in onDecibelUpdate, 50 dB gives
                    // -0.33 and is sent as 0, and 100 dB gives 1.33 and is sent as 1.
                    if (currData < 0) {
                        currData = 0;
                    } else if (currData > 1) {
                        currData = 1;
                    }
                    // sendScaleData returns the bytes it produced, so the same frame can be
                    // relayed to the remote room.
                    byte[] arr = bleManager.sendScaleData(currData);
                    if (BaseApplication.isRemoteMode) {
                        remoteManager.sendDataToRoom(ByteToString.getRemoteStr(arr), true);
                    }
                }
                if (BaseApplication.isRemoteMode) {
                    sendHandler.postDelayed(sendRunnable, 200);
                } else {
                    // Local mode polls every 120 ms; remote mode uses 200 ms.
                    sendHandler.postDelayed(sendRunnable, 200 - 80);
                }
            }
        }
    };

    private void init() {
        bleManager = BleManager.getInstance();
        remoteManager = RemoteManager.getInstance();
        
        // 初始化音频焦点请求
        focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build())
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusChange -> {
                    // Only permanent loss is handled; transient loss and regained focus are
                    // ignored, so playback is never resumed automatically.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS:
                            // 永久失去焦点（如来电），暂停播放
                            if (isPlaying()) {
                                setPlayPause();
                            }
                            break;
                    }
                })
                .build();

        audioManager = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        
        // 初始化增强的播放器
        audioDecibelPlayer = new EnhancedAudioDecibelPlayer();
        audioDecibelPlayer.setDecibelCallback(new EnhancedAudioDecibelPlayer.DecibelCallback() {
            @Override
            public void onDecibelUpdate(int decibel, byte[] pcm) {
                // Maps 60–90 dB linearly onto 0–1, e.g. 75 dB gives (75 - 60) / 30 = 0.5; values
                // outside that range are clamped by the send loop.
                currData = (decibel - 60) / 30f;
            }

            @Override
            public void onPlaybackStateChanged(boolean isPlaying) {
                MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicStateChange, isPlaying);
            }

            @Override
            public void onTimeUpdate(long currentPosition, long totalDuration) {
                MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayTime, (int) currentPosition, (int) totalDuration);
            }

            @Override
            public void onPlaybackComplete() {
                // Clears BLE's pending send list, then sends a stop frame, mirrored to the remote
                // room in remote mode, before advancing to the next track.
                bleManager.cleanSendDataArrayList();
                byte[] arr = bleManager.sendStopScaleData();
                if (BaseApplication.isRemoteMode) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(arr), true);
                }
                setPlayNext();
            }

            @Override
            public void onError(EnhancedAudioDecibelPlayer.PlaybackError error, String message) {
                MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayError);
            }

            @Override
            public void onPrepared() {
                // Playback and the send loop start only here, once the asynchronous preparation
                // begun by setPlayIndex finishes.
                audioDecibelPlayer.start();
                sendHandler.post(sendRunnable);
            }
        });


    }


    /**
     * Acts only while the player reports playing; unlike pause, it also gives up audio focus.
     */
    public void setPlayStop() {
        if (audioDecibelPlayer.isPlaying()) {
            audioDecibelPlayer.stop();
            sendHandler.removeCallbacks(sendRunnable);
            if (audioManager != null && focusRequest != null) {
                audioManager.abandonAudioFocusRequest(focusRequest);
            }
        }
    }

    /**
     * Stops the send loop but keeps audio focus and sends no stop frame, unlike the pause branch
     * of setPlayToggle.
     */
    public void setPlayPause() {
        if (audioDecibelPlayer != null && audioDecibelPlayer.isPlaying()) {
            audioDecibelPlayer.pause();
            sendHandler.removeCallbacks(sendRunnable);
        }
    }

    public void setPlayResume() {
        // Does nothing unless the player is paused.
        if (audioDecibelPlayer != null && audioDecibelPlayer.isPaused()) {
            // 重新请求音频焦点
            if (audioManager != null && focusRequest != null) {
                audioManager.requestAudioFocus(focusRequest);
            }
            audioDecibelPlayer.resume();
            sendHandler.post(sendRunnable);
        }
    }

    /**
     * A paused track counts as not playing even if the player's own isPlaying still reports true.
     */
    public boolean isPlaying() {
        if (audioDecibelPlayer == null)
            return false;
        else
            return audioDecibelPlayer.isPlaying() && !audioDecibelPlayer.isPaused();
    }

    private float currData;
    private int play_id;

    /**
     * Three cases: paused resumes, playing pauses and sends a stop frame to BLE and the remote
     * room, and anything else, including an idle player, starts the list from index 0.
     */
    public void setPlayToggle() {
        if (audioDecibelPlayer != null) {
            if (audioDecibelPlayer.isPaused()) {
                // 恢复播放前重新请求音频焦点
                if (audioManager != null && focusRequest != null) {
                    audioManager.requestAudioFocus(focusRequest);
                }
                audioDecibelPlayer.resume();
                sendHandler.post(sendRunnable);
                return;
            } else if (audioDecibelPlayer.isPlaying()) {
                audioDecibelPlayer.pause();
                sendHandler.removeCallbacks(sendRunnable);
                byte[] arr = bleManager.sendStopScaleData();
                if (BaseApplication.isRemoteMode) {
                    remoteManager.sendDataToRoom(ByteToString.getRemoteStr(arr), true);
                }
                return;
            }
        }
        play_id = 0;
        setPlayIndex(play_id);
    }

    public void setPlayNext() {
        // Wraps past the last track, e.g. with three tracks index 2 becomes 0; on an empty list it
        // becomes 0 and setPlayIndex ignores it.
        play_id++;
        if (play_id > musicList.size() - 1) {
            play_id = 0;
        }
        setPlayIndex(play_id);
    }

    public void setPlayPre() {
        // Wraps before the first track to the last; on an empty list it becomes -1, which
        // setPlayIndex rejects.
        play_id--;
        if (play_id < 0) {
            play_id = musicList.size() - 1;
        }
        setPlayIndex(play_id);
    }

    //  点击列表播放和自动按顺序播放
    public void setPlayIndex(int index) {
        // An out-of-range index or a released player makes this a no-op that leaves play_id
        // unchanged.
        if (index >= 0 && index < musicList.size() && audioDecibelPlayer != null) {
            play_id = index;
            MusicData data = musicList.get(index);

            if (audioDecibelPlayer.isPlaying() || audioDecibelPlayer.isPaused()) {
                // A playing or paused track is stopped and its send loop removed before preparing
                // the new one, so the old loop does not carry over.
                audioDecibelPlayer.stopForNext();
                sendHandler.removeCallbacks(sendRunnable);
            }

            // 请求音频焦点
            if (audioManager != null && focusRequest != null) {
                audioManager.requestAudioFocus(focusRequest);
            }

            // 异步准备并播放
            audioDecibelPlayer.prepareAsync(data.getFilePath());
            // Listeners learn of the new track immediately, before preparation completes.
            MusicEventBus.sendMusicEventBus(MusicEventBus.MusicEvent.MusicPlayChange, data);
        }
    }

    public List<MusicData> getMusicList() {
        return musicList;
    }

    public int getPlay_id() {
        return play_id;
    }


    /**
     * Set only by startSeek while playing, so seek ignores calls that lack a preceding startSeek.
     */
    private boolean isStarSeeking;

    public void startSeek() {
        if (audioDecibelPlayer != null && audioDecibelPlayer.isPlaying()) {
            isStarSeeking = true;
            audioDecibelPlayer.startSeek();
        }
    }

    public void seek(long position) {
        if (audioDecibelPlayer != null && isStarSeeking) {
            audioDecibelPlayer.seekTo(position);
            isStarSeeking = false;
            // Removing before posting keeps exactly one send loop running after the seek.
            sendHandler.removeCallbacks(sendRunnable);
            sendHandler.post(sendRunnable);

        }
    }

}
