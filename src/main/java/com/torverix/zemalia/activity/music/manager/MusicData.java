/*
 * Plain holder for one track's display name, file path and length, filled field by field through
 * the setters and read back through the getters, with no checks on any value.
 */
package com.torverix.zemalia.activity.music.manager;

/**
 * One track of the device's audio, as MusicTools reads it from MediaStore.
 */
public class MusicData {
    private String musicName;
    private String filePath;
    private long musicDuration;

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getMusicDuration() {
        return musicDuration;
    }

    public void setMusicDuration(long musicDuration) {
        this.musicDuration = musicDuration;
    }
}
