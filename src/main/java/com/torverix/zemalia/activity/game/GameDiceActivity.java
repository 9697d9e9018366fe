/*
 * Dice game driven by frames from a device link. The player picks one to five dice and presses
 * start; frames arriving through receiveData then start and stop the dice animation and total the
 * faces shown. dicArrayList holds the dice currently in play and is rebuilt by initDicArrayList
 * whenever the count changes; receiveData and the stop branch of the start button walk that list.
 * isGame_ing is set while the dice roll and blocks count changes until a stop frame or the start
 * button clears it.
 */
package com.torverix.zemalia.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.torverix.sva.databinding.ActivityGameDiceBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

import java.util.ArrayList;

public class GameDiceActivity extends BaseBackActivity {
    private ActivityGameDiceBinding binding;
    /**
     * Holds only the visible dice for the current count; hidden dice are never started or summed.
     */
    private final ArrayList<GameImageView> dicArrayList = new ArrayList<>();
    /**
     * Total of the last stopped roll, shown in gameDicCount.
     */
    private int dicCount;
    /**
     * Kept between 1 and 5. It starts at 3, matching the first initDicArrayList call.
     */
    private int dicNum = 3;
    private boolean isGame_ing;

    @Override
    public View getBindRootView() {
        binding = ActivityGameDiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        initDicArrayList(dicNum);

        binding.gameDiceCustom.setOnClickListener(view -> {
            // The count cannot change while dice roll, so the list being animated stays the one
            // that will be summed.
            if (isGame_ing) {
                Toast.makeText(GameDiceActivity.this, "", Toast.LENGTH_SHORT).show();
                return;
            }
            // Pre-decrement, then clamp: from 1 it drops to 0 and is set back to 1, so the dice
            // are rebuilt with the same count.
            if (--dicNum < 1) {
                dicNum = 1;
            }
            binding.gameDicNum.setText(String.valueOf(dicNum));
            initDicArrayList(dicNum);
        });

        binding.gameDiceAdd.setOnClickListener(view -> {
            if (isGame_ing) {
                Toast.makeText(GameDiceActivity.this, "", Toast.LENGTH_SHORT).show();
                return;
            }
            if (++dicNum > 5) {
                dicNum = 5;
            }
            binding.gameDicNum.setText(String.valueOf(dicNum));
            initDicArrayList(dicNum);
        });

        binding.starBtn.setOnClickListener(view -> {
            // The button's selected state is the game-on flag that receiveData checks. Both
            // branches send the same six-byte frame except for the last byte: 0x01 when turned on,
            // 0x00 when turned off.
            binding.starBtn.setSelected(!binding.starBtn.isSelected());
            if (binding.starBtn.isSelected()) {
                binding.gameHintTxt.setText("");
                binding.starBtn.setText("");
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x01});
            } else {
                // Turning the game off clears the rolling flag and resets every die in play to
                // level 1, whether or not a roll was running.
                isGame_ing = false;
                binding.gameHintTxt.setText("");
                for (final GameImageView imageView : dicArrayList) {
                    imageView.resetImageView();
                }
                binding.gameDicCount.setText("");
                binding.starBtn.setText("");
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x00});
            }
        });
    }

    @Override
    public void receiveData(byte[] receiveData) {
        // Only six-byte frames whose first two bytes are 0x55 and 0x8D are handled. The & 0xFF
        // compares the unsigned byte value, since 0x8D is negative as a Java byte.
        if (receiveData.length == 6 && ((receiveData[0] & 0xFF) == 0x55)
                && ((receiveData[1] & 0xFF) == 0x8D)) {
            // Frames are ignored unless the game was started with the button.
            if (!binding.starBtn.isSelected()) return;

            // A third byte of 0x01 starts a roll; any other value stops it.
            if (receiveData[2] == 0x01) {
                dicCount = 0;
                isGame_ing = true;
                binding.gameDicCount.setText(dicCount + "");
                for (final GameImageView imageView : dicArrayList) {
                    imageView.starGameImg();
                }
            } else {
                isGame_ing = false;
                for (final GameImageView imageView : dicArrayList) {
                    // stopGameImg returns the face held by each die, or 0 for a die that was not
                    // rolling. For example, faces 2, 5 and 6 give 13, and a second stop frame adds
                    // nothing.
                    dicCount += imageView.stopGameImg();
                }
                binding.gameDicCount.setText(dicCount + "");
            }
        }
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    /**
     * Shows the die views for the given count and fills dicArrayList with them; the count decides
     * which of the six slots are used, e.g. 3 uses slots 3, 4 and 6. A count outside 1 to 5 clears
     * the list and leaves the views as they were.
     */
    private void initDicArrayList(int dicNum) {
        dicArrayList.clear();
        switch (dicNum) {
            case 1:
                binding.gameDice1.setVisibility(View.INVISIBLE);
                binding.gameDice2.setVisibility(View.INVISIBLE);
                binding.gameDice3.setVisibility(View.INVISIBLE);
                binding.gameDice4.setVisibility(View.INVISIBLE);
                binding.gameDice5.setVisibility(View.VISIBLE);
                binding.gameDice6.setVisibility(View.INVISIBLE);
                dicArrayList.add(binding.gameDice5);
                break;
            case 2:
                binding.gameDice1.setVisibility(View.INVISIBLE);
                binding.gameDice2.setVisibility(View.VISIBLE);
                binding.gameDice3.setVisibility(View.VISIBLE);
                binding.gameDice4.setVisibility(View.INVISIBLE);
                binding.gameDice5.setVisibility(View.INVISIBLE);
                binding.gameDice6.setVisibility(View.INVISIBLE);
                dicArrayList.add(binding.gameDice2);
                dicArrayList.add(binding.gameDice3);
                break;
            case 3:
                binding.gameDice1.setVisibility(View.INVISIBLE);
                binding.gameDice2.setVisibility(View.INVISIBLE);
                binding.gameDice3.setVisibility(View.VISIBLE);
                binding.gameDice4.setVisibility(View.VISIBLE);
                binding.gameDice5.setVisibility(View.INVISIBLE);
                binding.gameDice6.setVisibility(View.VISIBLE);
                dicArrayList.add(binding.gameDice3);
                dicArrayList.add(binding.gameDice4);
                dicArrayList.add(binding.gameDice6);
                break;
            case 4:
                binding.gameDice1.setVisibility(View.VISIBLE);
                binding.gameDice2.setVisibility(View.VISIBLE);
                binding.gameDice3.setVisibility(View.VISIBLE);
                binding.gameDice4.setVisibility(View.VISIBLE);
                binding.gameDice5.setVisibility(View.INVISIBLE);
                binding.gameDice6.setVisibility(View.INVISIBLE);
                dicArrayList.add(binding.gameDice1);
                dicArrayList.add(binding.gameDice2);
                dicArrayList.add(binding.gameDice3);
                dicArrayList.add(binding.gameDice4);
                break;
            case 5:
                binding.gameDice1.setVisibility(View.VISIBLE);
                binding.gameDice2.setVisibility(View.VISIBLE);
                binding.gameDice3.setVisibility(View.VISIBLE);
                binding.gameDice4.setVisibility(View.VISIBLE);
                binding.gameDice5.setVisibility(View.VISIBLE);
                binding.gameDice6.setVisibility(View.INVISIBLE);
                dicArrayList.add(binding.gameDice1);
                dicArrayList.add(binding.gameDice2);
                dicArrayList.add(binding.gameDice3);
                dicArrayList.add(binding.gameDice4);
                dicArrayList.add(binding.gameDice5);
                break;
        }
    }
}
