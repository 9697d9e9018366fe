/*
 * Holds the two output toggle buttons and their combined state as an SC015ModeEnum. A tap on
 * either button flips that output and keeps the other, updates both buttons, then tells the
 * listener with isSendData true. setSelectMode changes the state and the buttons without notifying
 * anyone, which lets SC015AVibrationView apply remote or grid-driven state without sending a frame
 * twice.
 */
package com.torverix.zemalia.activity.auto.modes.sc015a;

import android.content.Context;
import android.view.LayoutInflater;

import com.torverix.sva.databinding.AutoModeSc015aBinding;
import com.torverix.zemalia.activity.auto.modes.base.BaseModeView;

public class SC015AView extends BaseModeView {

    private final AutoModeSc015aBinding binding;
    /**
     * Starts with both outputs off.
     */
    private SC015ModeEnum selectMode = SC015ModeEnum.SEL_ALL_NOR;
    private SC015ModeEnumChangeListener changeListener;

    public SC015AView(Context context) {
        super(context);
        binding = AutoModeSc015aBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
    }

    public SC015ModeEnum getSelectMode() {
        return selectMode;
    }

    public void setChangeListener(SC015ModeEnumChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Does not call the listener; a caller that needs a frame sent must call onModeIndexChange
     * itself.
     */
    public void setSelectMode(SC015ModeEnum selectMode) {
        this.selectMode = selectMode;
        switch (selectMode) {
            case SEL_ONLY_ONE:
                binding.chu1Play.setSelected(true);
                binding.chu2Play.setSelected(false);
                break;
            case SEL_ONLY_TWO:
                binding.chu1Play.setSelected(false);
                binding.chu2Play.setSelected(true);
                break;
            case SEL_ALL_SEL:
                binding.chu1Play.setSelected(true);
                binding.chu2Play.setSelected(true);
                break;
            case SEL_ALL_NOR:
                binding.chu1Play.setSelected(false);
                binding.chu2Play.setSelected(false);
                break;
        }
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        binding.chu1Play.setOnClickListener(v -> {
            // Output 1 toggles and output 2 is kept: NOR→ONE, ONE→NOR, TWO→ALL, ALL→TWO.
            switch (selectMode) {
                case SEL_ALL_NOR:
                    setSelectMode(SC015ModeEnum.SEL_ONLY_ONE);
                    break;
                case SEL_ONLY_ONE:
                    setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
                    break;
                case SEL_ONLY_TWO:
                    setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
                    break;
                case SEL_ALL_SEL:
                    setSelectMode(SC015ModeEnum.SEL_ONLY_TWO);
                    break;
                default:
                    break;
            }
            // Without a listener, a tap only changes the buttons.
            if (changeListener != null) {
                changeListener.onModeIndexChange(selectMode, true);
            }
        });
        binding.chu2Play.setOnClickListener(v -> {

            // Mirror of output 1: NOR→TWO, TWO→NOR, ONE→ALL, ALL→ONE.
            switch (selectMode) {
                case SEL_ALL_NOR:
                    setSelectMode(SC015ModeEnum.SEL_ONLY_TWO);
                    break;
                case SEL_ONLY_ONE:
                    setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
                    break;
                case SEL_ONLY_TWO:
                    setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
                    break;
                case SEL_ALL_SEL:
                    setSelectMode(SC015ModeEnum.SEL_ONLY_ONE);
                    break;
                default:
                    break;
            }
            if (changeListener != null) {
                changeListener.onModeIndexChange(selectMode, true);
            }
        });

    }

    /**
     * Receives the new combined state after each tap; SC015AVibrationView turns it into a device
     * frame.
     */
    public interface SC015ModeEnumChangeListener {
        void onModeIndexChange(SC015ModeEnum modeEnum, boolean isSendData);
    }

}
