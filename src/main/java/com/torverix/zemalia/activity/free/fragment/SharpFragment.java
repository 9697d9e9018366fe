/*
 * Lists four built-in curves with fixed images and names, reusing the saved-curve list layouts
 * with the date and delete views hidden. Tapping play builds that curve's 50 points and opens
 * ShowFreeDialog with them.
 */
package com.torverix.zemalia.activity.free.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.R;
import com.torverix.sva.databinding.FragmentCustomBinding;
import com.torverix.sva.databinding.ItemListFreeBinding;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.free.ShowFreeDialog;

import java.util.ArrayList;

/**
 * "精选分享": four featured curves (one point per 120 ms, 0..1) to play.
 */
public class SharpFragment extends BaseFragment {

    /**
     * SHARP_IMGS and SHARP_NAMES must stay the same length: getCount takes the length of the
     * images, and getItem and getView index both arrays.
     */
    private static final int[] SHARP_IMGS = {R.drawable.sharp_img_1, R.drawable.sharp_img_2,
            R.drawable.sharp_img_3, R.drawable.sharp_img_4};
    private static final String[] SHARP_NAMES = {"波浪", "渐强", "心跳", "阶梯"};

    private FragmentCustomBinding binding;

    @Override
    public View getBindRootView() {
        binding = FragmentCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        binding.listView.setAdapter(new SharpListAdapter());
    }

    /**
     * The points of featured curve {@code index}: a wave, a ramp, a heartbeat, a staircase.
     */
    private static ArrayList<Float> getSharpPoints(int index) {
        ArrayList<Float> points = new ArrayList<>();
        // Fifty points, so each curve lasts 6 s at 120 ms per point.
        for (int i = 0; i < 50; i++) {
            float value;
            switch (index) {
                case 0:
                    // A period of 20 points: i = 5 gives 1.0 and i = 15 gives 0.0.
                    value = (float) (0.5 + 0.5 * Math.sin(i * Math.PI / 10));
                    break;
                case 1:
                    // Climbs from 0 to 1 over 25 points, then restarts: i = 24 gives 1 and i = 25
                    // gives 0.
                    value = (i % 25) / 24f;
                    break;
                case 2:
                    int beat = i % 10;
                    // Repeats every 10 points: a peak at 0, a dip to 0.3 at 1, a second peak at 2,
                    // then 0.1 until the next cycle.
                    value = beat == 0 || beat == 2 ? 1f : beat == 1 ? 0.3f : 0.1f;
                    break;
                default:
                    // Any index past 2 takes this branch: five steps of 10 points each, at 0.2,
                    // 0.4, 0.6, 0.8 and 1.0.
                    value = ((i / 10) % 5 + 1) / 5f;
                    break;
            }
            points.add(value);
        }
        return points;
    }

    private class SharpListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return SHARP_IMGS.length;
        }

        @Override
        public Object getItem(int i) {
            return SHARP_NAMES[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemListFreeBinding itemBinding;
            View rootView;
            if (view == null) {
                itemBinding = ItemListFreeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                rootView = itemBinding.getRoot();
                rootView.setTag(itemBinding);
            } else {
                rootView = view;
                itemBinding = (ItemListFreeBinding) view.getTag();
            }

            itemBinding.freeImageView.setImageResource(SHARP_IMGS[i]);
            itemBinding.freeNameTxt.setText(SHARP_NAMES[i]);
            // Hidden on every bind because these rows have no stored date or delete action.
            itemBinding.freeDataTxt.setVisibility(View.GONE);
            itemBinding.freeDeleteTxt.setVisibility(View.GONE);
            // The points are rebuilt on each tap, so every dialog gets a fresh list.
            itemBinding.freePlayImg.setOnClickListener(v -> new ShowFreeDialog(requireContext(), getSharpPoints(i)).show());
            return rootView;
        }
    }
}
