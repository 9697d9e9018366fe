/*
 * A ListView adapter that reads the track list straight from the MusicManager singleton on every
 * call and keeps no copy, so a redraw always shows the current list. Rows reuse the binding stored
 * in the view's tag, and the row at MusicManager's play index is highlighted only while playback
 * is running.
 */
package com.torverix.zemalia.activity.music;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.R;
import com.torverix.sva.databinding.ItemMusicListBinding;
import com.torverix.zemalia.activity.music.manager.MusicData;
import com.torverix.zemalia.activity.music.manager.MusicManager;

public class MusicListAdapter extends BaseAdapter {

    private final MusicManager musicManager = MusicManager.getInstance();

    @Override
    public int getCount() {
        return musicManager.getMusicList().size();
    }

    @Override
    public Object getItem(int position) {
        return musicManager.getMusicList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is the id, matching the index used by setPlayIndex and getPlay_id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemMusicListBinding binding;
        View rootView;
        // A new row stores its binding in the tag, and a recycled row gets it back from there
        // without inflating again.
        if (convertView == null) {
            binding = ItemMusicListBinding.inflate(LayoutInflater.from(parent.getContext()));
            rootView = binding.getRoot();
            rootView.setTag(binding);
        } else {
            rootView = convertView;
            binding = (ItemMusicListBinding) convertView.getTag();
        }
        MusicData musicData = musicManager.getMusicList().get(position);
        binding.musicName.setText(musicData.getMusicName());

        // Both branches set every property, so a recycled row never keeps an earlier row's
        // highlight or text colours.
        if (musicManager.isPlaying() && position == musicManager.getPlay_id()) {
            binding.checkImage.setSelected(true);
            binding.remoteMusicRoot.setBackgroundResource(R.drawable.item_line_color);
            binding.musicName.setTextColor(Color.WHITE);
            binding.musicAuthor.setTextColor(Color.WHITE);
        } else {
            binding.checkImage.setSelected(false);
            binding.remoteMusicRoot.setBackgroundColor(Color.TRANSPARENT);
            binding.musicName.setTextColor(Color.BLACK);
            binding.musicAuthor.setTextColor(Color.parseColor("#666666"));
        }
        return rootView;
    }
}
