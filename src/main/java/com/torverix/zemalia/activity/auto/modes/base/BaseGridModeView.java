/*
 * Provides the grid-of-modes panel that mode views extend. Subclasses supply the tiles, title,
 * column count and what selecting an index does; this class wires the grid, the play button and an
 * optional strength slider to those hooks. onInitViews runs on each attach through BaseModeView
 * and builds everything from getModeBeans. Index 0 means stopped, and tile position p maps to
 * index p + 1. Inside CustomLWMActivity the auto header is hidden, a separate title is shown and a
 * reset tile is appended; the play button and slider are not wired.
 */
package com.torverix.zemalia.activity.auto.modes.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import com.blankj.utilcode.util.StringUtils;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ViewModeGridBinding;
import com.torverix.zemalia.activity.auto.modes.adapter.GridViewAdapter;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.custom_v2.CustomLWMActivity;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseGridModeView extends BaseModeView {
    public ViewModeGridBinding binding;
    public ArrayList<ModeBean> modeBeans;
    public GridViewAdapter adapter;
    /**
     * Current mode index, 0 when stopped. It is compared with position + 1 to detect a tap on the
     * active tile.
     */
    public int selectIndex;
    /**
     * Index to resume when play is pressed again; if it is 0, play starts index 1.
     */
    public int stopIndex;

    //是否显示震度拖动
    private boolean isShowSeekHint;

    public void setShowSeekHint(boolean showSeekHint) {
        isShowSeekHint = showSeekHint;
    }

    public BaseGridModeView(Context context) {
        super(context);
        binding = ViewModeGridBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // getModeBeans returns null in this class, so a subclass must return a mutable list: the
        // custom branch adds to it and the adapter is built from it.
        modeBeans = getModeBeans();
        if (getContext() instanceof CustomLWMActivity) {
            modeBeans.add(new ModeBean(true, StringUtils.getString(R.string.cx), R.drawable.reset_img));
            binding.autoLayout.setVisibility(GONE);
            binding.customTitleTxt.setVisibility(VISIBLE);
            binding.customTitleTxt.setText(getToolBarTitleStr());
        } else {
            binding.titleTxt.setText(getToolBarTitleStr());
            if (isShowSeekHint) {
                binding.vibrateHintLab.setVisibility(VISIBLE);
            }

            if (isShowStrongSlider()) {
                binding.vibrateHintLab.setVisibility(VISIBLE);
                binding.seekBarLayout.setVisibility(VISIBLE);
                //震动拖动
                binding.strongSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // The value is reported only when the drag ends, so there is one callback
                        // per gesture rather than one per progress step.
                        onSeekBarValueChange(seekBar.getProgress());
                    }
                });
            }
            //播放按钮
            binding.playBtn.setOnClickListener(view -> {
                // Example: after stopping from index 3, stopIndex is 3 and pressing play selects 3
                // again. Pressing it while playing saves the current index and sends 0.
                binding.playBtn.setSelected(!binding.playBtn.isSelected());
                if (binding.playBtn.isSelected()) {
                    this.selectIndex = stopIndex;
                    if (selectIndex == 0) {
                        selectIndex = 1;
                    }
                    selectModeIndex(selectIndex, true);
                } else {
                    stopIndex = selectIndex;
                    selectModeIndex(0, true);
                }
            });
        }
        adapter = new GridViewAdapter(modeBeans);
        binding.gridView.setNumColumns(getGridNumColumns());
        binding.gridView.setAdapter(adapter);
        binding.gridView.setOnItemClickListener((adapterView, view, position, l) -> {
            // The reset tile appended in custom mode sends stop without changing selectIndex or
            // stopIndex.
            if (modeBeans.get(position).isCustomCancel()) {
                selectModeIndex(0, true);
                return;
            }
            // Example: tapping position 2 gives index 3. Tapping it again while selectIndex is 3
            // stores 3 in stopIndex and stops.
            int nIndex = position + 1;
            if (nIndex == selectIndex) {
                stopIndex = selectIndex;
                selectModeIndex(0, true);
                return;
            }
            this.selectIndex = nIndex;
            selectModeIndex(nIndex, true);
        });
    }

    //是否显示强度调节
    public boolean isShowStrongSlider() {
        return false;
    }

    //强度调节回调 返回调节后的点位
    public void onSeekBarValueChange(int num) {

    }

    //返回模式数组
    public ArrayList<ModeBean> getModeBeans() {
        return null;
    }

    //选择模式
    public void selectModeIndex(int index, boolean isNeedSend) {

    }

    /** Whether index is stop (0) or one of this grid's tiles (1 to modeBeans.size()). */
    protected boolean isModeIndexInGrid(int index) {
        // With 6 tiles, indexes 0 to 6 pass and 7 fails.
        return index >= 0 && index <= modeBeans.size();
    }

    public String getToolBarTitleStr() {
        return "";
    }

    public int getGridNumColumns() {
        return 4;
    }

    public void setTitleStr(String str) {

    }

    //总线接收数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2Event event) {
        // Delivered because BaseModeView registers this view on attach. It passes isNeedSend
        // false, unlike user taps, which pass true.
        if (event.getEventEnum() == CustomV2Event.CustomV2EventEnum.Refresh_OK) {
            selectIndex = 0;
            selectModeIndex(selectIndex, false);
        }
    }
}
