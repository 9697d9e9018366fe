/*
 * Builds the playable track list from the device's MediaStore audio table and formats millisecond
 * durations for display. getMusicList queries title, duration, size and path, then keeps only rows
 * whose path is set, exists on disk, is at least 2 MiB and ends in one of the listed audio
 * extensions. If the query returns no cursor it shows a toast and returns an empty list. showTime
 * converts milliseconds to mm:ss, or to hh:mm:ss from one hour upward.
 */
package com.torverix.zemalia.activity.music.manager;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.torverix.sva.R;

import java.io.File;
import java.util.ArrayList;

public class MusicTools {
    public static ArrayList<MusicData> getMusicList(Context context) {

        ArrayList<MusicData> list = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();

        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {
                //歌名
                MediaStore.Audio.Media.TITLE,
                //时长
                MediaStore.Audio.Media.DURATION,
                //歌曲大小
                MediaStore.Audio.Media.SIZE,
                //歌曲路径
                MediaStore.Audio.Media.DATA

        };
        //内容提供者查询
        Cursor cursor = resolver.query(uri, columns, null, null, null);
        if (cursor != null) {
            // Loops by row count and advances first, since a fresh cursor sits before the first
            // row.
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToNext();
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                // MediaStore can list files that no longer exist on disk, or rows without a path.
                if (filePath == null) {
                    continue;
                }
                File vFile = new File(filePath);
                if (!vFile.exists()) {
                    continue;
                }

                // Integer division floors to whole MiB, so anything under 2 MiB is skipped: 1.9
                // MiB gives 1 and is dropped, while 2.0 MiB gives 2 and is kept.
                if (size / 1024 / 1024 <= 1) { // 不能少于2M
                    continue;
                }
                // Suffixes match only in all-lower or all-upper case, so an ending such as .Mp3 is
                // skipped.
                if (!(filePath.endsWith(".mp3") || filePath.endsWith(".MP3")
                        || filePath.endsWith(".wav") || filePath.endsWith(".WAV")
                        || filePath.endsWith(".aac") || filePath.endsWith(".AAC")
                        || filePath.endsWith(".amr") || filePath.endsWith(".AMR")
                        || filePath.endsWith(".3gp") || filePath.endsWith(".3GP")
                        || filePath.endsWith(".3gpp") || filePath.endsWith(".3GPP")
                        || filePath.endsWith(".m4a") || filePath.endsWith(".M4A"))) {
                    continue;
                }

                // The queried size is used only for the filter above and is not stored on the
                // track.
                MusicData data = new MusicData();
                data.setMusicName(name);
                data.setFilePath(filePath);
                data.setMusicDuration(duration);
                list.add(data);
            }
            cursor.close();
        } else {
            Toast.makeText(context, context.getString(R.string.wfxyy), Toast.LENGTH_SHORT).show();
        }
        return list;
    }


    public static String showTime(long time) {
        // Truncates to whole seconds first: 3,725,000 ms is 3725 s, giving hour 1, minutes 62 % 60
        // = 2 and second 5, so 01:02:05; 125,000 ms gives 02:05.
        time /= 1000;
        int minutes = (int) (time / 60);
        int hour = (int) (time / 3600);
        int second = (int) (time % 60);
        if (time >= 3600) {
            return String.format("%02d:%02d:%02d", hour, minutes % 60, second);
        } else {
            return String.format("%02d:%02d", minutes % 60, second);
        }
    }
}
