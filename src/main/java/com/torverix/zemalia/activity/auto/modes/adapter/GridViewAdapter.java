/*
 * Backs the mode grid, drawing one cell per ModeBean with its name and image and highlighting the
 * cell of the running mode. The owning view passes its 1-based mode index through
 * notifyDataSetChanged(int), which stores it and redraws, so getView matches cells against
 * selectIndex - 1. Recycled cell views carry their binding in the view tag, so a cell is inflated
 * only once.
 */
package com.torverix.zemalia.activity.auto.modes.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.databinding.ItemAutoModeBinding;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;

import java.util.ArrayList;

/**
 * 宫格列表适配器
 */
public class GridViewAdapter extends BaseAdapter {
    /**
     * The list given to the constructor is used as is, so the grid mirrors whatever that list
     * holds.
     */
    private final ArrayList<ModeBean> modeBeans;
    /**
     * 1-based mode number; 0, the default, highlights no cell.
     */
    private int selectIndex;

    public GridViewAdapter(ArrayList<ModeBean> modeBeans) {
        this.modeBeans = modeBeans;
    }

    /**
     * Store the index before redrawing, since getView reads it for every visible cell.
     */
    public void notifyDataSetChanged(int selectIndex) {
        this.selectIndex = selectIndex;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return modeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return modeBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ItemAutoModeBinding binding;

        // A fresh cell keeps its binding in the tag so that later reuse of this view can skip the
        // lookups.
        if (convertView == null) {
            binding = ItemAutoModeBinding.inflate(LayoutInflater.from(parent.getContext()));
            view = binding.getRoot();
            view.setTag(binding);

        } else {
            view = convertView;
            binding = (ItemAutoModeBinding) view.getTag();
        }

        ModeBean modeBean = modeBeans.get(position);

        binding.modeTxt.setText(modeBean.getModeName());
        binding.modeImg.setImageResource(modeBean.getModeSrc());

        // Converts from 1-based modes; for example, selectIndex 4 highlights position 3 and
        // selectIndex 0 matches nothing.
        if ((position == (selectIndex - 1))) {
            binding.modeTxt.setSelected(true);
            binding.modeImg.setSelected(true);
            binding.modeBg.setSelected(true);

        } else {
            // Recycled cells may still be highlighted from earlier, so the unselected state is set
            // explicitly.
            binding.modeTxt.setSelected(false);
            binding.modeImg.setSelected(false);
            binding.modeBg.setSelected(false);
        }

        return view;
    }
}
