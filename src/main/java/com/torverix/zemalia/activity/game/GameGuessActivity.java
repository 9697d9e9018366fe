/*
 * Random-number game: two seek controls set a range, and once the game is started, a stop frame
 * from the device link draws a number from that range and shows it. The seek listeners keep
 * minValue and maxValue ordered, the start button checks the range and toggles the game, and
 * receiveData draws the result.
 */
package com.torverix.zemalia.activity.game;

import android.os.Bundle;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.torverix.sva.databinding.ActivityGameGuessBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

import java.util.Random;

public class GameGuessActivity extends BaseBackActivity {
    private ActivityGameGuessBinding binding;
    private final Random rand = new Random();

    /**
     * The inclusive upper bound of the draw; the listeners keep it at least minValue.
     */
    private int maxValue = 250;

    private int minValue = 0;

    @Override
    public View getBindRootView() {
        binding = ActivityGameGuessBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Whichever control moved, the larger value becomes maxValue and the other minValue, so
        // the controls may cross freely. Equal values fall into the else branch and give the same
        // pair.
        binding.gameUpSeek.setChangeListener(value -> {
            if (value > binding.gameDownSeek.getValue()) {
                maxValue = value;
                minValue = binding.gameDownSeek.getValue();
            } else {
                maxValue = binding.gameDownSeek.getValue();
                minValue = value;
            }

            binding.seekValueTxt.setText(minValue + "" + maxValue);
        });
        binding.gameDownSeek.setChangeListener(value -> {
            if (value > binding.gameUpSeek.getValue()) {
                maxValue = value;
                minValue = binding.gameUpSeek.getValue();
            } else {
                maxValue = binding.gameUpSeek.getValue();
                minValue = value;
            }

            binding.seekValueTxt.setText(minValue + "" + maxValue);
        });

        binding.starBtn.setOnClickListener(view -> {
            // Starting needs a spread of at least 5: 10 to 14 is refused with a dialog, while 10
            // to 15 is allowed. Stopping is never blocked.
            if (!binding.starBtn.isSelected() && (maxValue - minValue < 5)) {
                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true)
                        .asConfirm(
                                "",
                                "",
                                "", "", null, null, true)
                        .show();
                return;
            }
            binding.starBtn.setSelected(!binding.starBtn.isSelected());
            if (binding.starBtn.isSelected()) {
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("");
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x01});
            } else {
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("");
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x00});
            }
        });
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    @Override
    public void receiveData(byte[] receiveData) {
        if (receiveData.length == 6 && ((receiveData[0] & 0xFF) == 0x55)
                && ((receiveData[1] & 0xFF) == 0x8D)) {
            // Frames count only while the game is on.
            if (!binding.starBtn.isSelected()) return;
            if (receiveData[2] == 0x01) {
                binding.resultTxt.setText("");
            } else {
                // nextInt(n) returns 0 to n − 1, so adding minValue gives minValue to maxValue
                // inclusive; a range of 10 to 15 means nextInt(6) + 10.
                final int result = rand.nextInt(maxValue - minValue + 1) + minValue;
                binding.resultTxt.setText(String.valueOf(result));
            }
        }
    }
}
