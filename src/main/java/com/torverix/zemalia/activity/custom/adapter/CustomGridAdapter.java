/*
 * Grid adapter for the vibration modes, with at most one highlighted cell. selectIndex holds a
 * 1-based mode number and 0 means no highlight, so getView compares it with position plus one.
 * Callers change the highlight through notifyDataSetChanged(int), which stores the new number and
 * then redraws. Item bindings are cached in the view tag so recycled cells skip inflation.
 */
package com.torverix.zemalia.activity.custom.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.databinding.ItemCutomModeBinding;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;

import java.util.ArrayList;

public class CustomGridAdapter extends BaseAdapter {
    private final ArrayList<ModeBean> modeBeans;
    private int selectIndex;

    /**
     * Stores the selection before asking the base adapter to redraw, so every getView call during
     * that redraw sees the new value.
     */
    public void notifyDataSetChanged(int selectIndex){
        this.selectIndex=selectIndex;
        super.notifyDataSetChanged();
    }

    public CustomGridAdapter(ArrayList<ModeBean> modeBeans) {
        this.modeBeans = modeBeans;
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
        ItemCutomModeBinding binding;
        View view;
        if (convertView == null){
            binding=ItemCutomModeBinding.inflate(LayoutInflater.from(parent.getContext()));
            view=binding.getRoot();
            // The binding rides on the view so a recycled convertView can be filled without
            // another inflate.
            view.setTag(binding);

        } else {
            view = convertView;
            binding= (ItemCutomModeBinding) view.getTag();
        }

        ModeBean modeBean = modeBeans.get(position);
        binding.modeTxt.setText(modeBean.getModeName());
        binding.modeImg.setImageResource(modeBean.getModeSrc());
        // Example: with selectIndex 3 only position 2 is selected; with 0 no cell matches.
        binding.modeBg.setSelected(position+1==selectIndex);
        return view;
    }
}
