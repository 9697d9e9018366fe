/*
 * Wraps one MusicEvent kind with an optional payload and posts it at once on the default
 * greenrobot EventBus. Each static overload fills only the payload it takes, so the other fields
 * keep Java defaults (false, null, 0). Subscribers must switch on getMusicEvent() first to know
 * which getter carries meaningful data.
 */
package com.torverix.zemalia.activity.music.manager;

import org.greenrobot.eventbus.EventBus;

public class MusicEventBus {
    public enum MusicEvent {
        MusicStateChange, MusicPlayError, MusicPlayChange, MusicPlayTime, MusicSizeChange
    }

    private final MusicEvent musicEvent;
    private boolean isPlay;
    private MusicData music;
    private int curr;
    private int all;

    /**
     * Private, so an instance is only ever built inside a sender and posted right after its
     * payload is set.
     */
    private MusicEventBus(MusicEvent musicEvent) {
        this.musicEvent = musicEvent;
    }

    public static void sendMusicEventBus(MusicEvent event) {
        EventBus.getDefault().post(new MusicEventBus(event));
    }

    public static void sendMusicEventBus(MusicEvent event, boolean isPlay) {
        MusicEventBus bus = new MusicEventBus(event);
        bus.isPlay = isPlay;
        EventBus.getDefault().post(bus);
    }

    /**
     * curr and all are milliseconds.
     */
    public static void sendMusicEventBus(MusicEvent event, int curr, int all) {
        MusicEventBus bus = new MusicEventBus(event);
        bus.curr = curr;
        bus.all = all;
        EventBus.getDefault().post(bus);
    }

    public static void sendMusicEventBus(MusicEvent event, MusicData music) {
        MusicEventBus bus = new MusicEventBus(event);
        bus.music = music;
        EventBus.getDefault().post(bus);
    }

    public MusicEvent getMusicEvent() {
        return musicEvent;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public MusicData getMusic() {
        return music;
    }

    public int getCurr() {
        return curr;
    }

    public int getAll() {
        return all;
    }
}
