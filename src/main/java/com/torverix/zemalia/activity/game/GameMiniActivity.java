/*
 * Two-picture game. The start button shows gameMiniAction and gameMiniTxt and sends a frame over
 * the device link. receiveData then starts both views cycling on a start frame and stops them on
 * any other frame, leaving each on a random level. Turning the game off resets both views to level
 * 1 and hides them again.
 */
package com.torverix.zemalia.activity.game;

import android.os.Bundle;
import android.view.View;

import com.torverix.sva.databinding.ActivityGameMiniBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

public class GameMiniActivity extends BaseBackActivity {
    private ActivityGameMiniBinding binding;

    @Override
    public View getBindRootView() {
        binding = ActivityGameMiniBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "\u7eaf\u7231\u6e38\u620f - \u4eb2\u5bc6\u52a8\u4f5c";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        binding.starBtn.setOnClickListener(view -> {
            // The selected state is the game-on flag that receiveData checks. The frame sent
            // differs only in its last byte: 0x01 for on, 0x00 for off.
            binding.starBtn.setSelected(!binding.starBtn.isSelected());
            if (binding.starBtn.isSelected()) {
                binding.gameMiniAction.setVisibility(View.VISIBLE);
                binding.gameMiniTxt.setVisibility(View.VISIBLE);
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("\u8bf7\u6447\u6643\u6216\u4e22\u51fa\u63b7\u7231\u5f00\u59cb\u6e38\u620f");
                binding.gameMiniHint.setVisibility(View.INVISIBLE);
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x01});
            } else {
                // Reset before hiding, so a roll still running is stopped and the next start shows
                // level 1.
                binding.gameMiniAction.resetImageView();
                binding.gameMiniTxt.resetImageView();

                binding.gameMiniAction.setVisibility(View.INVISIBLE);
                binding.gameMiniTxt.setVisibility(View.INVISIBLE);
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("\u8bf7\u5148\u70b9\u51fb\u5f00\u59cb\u6e38\u620f");
                binding.gameMiniHint.setVisibility(View.VISIBLE);
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x00});
            }
        });
    }

    @Override
    public void receiveData(byte[] receiveData) {
        // The same frame check as the other games: six bytes starting 0x55 and 0x8D, compared as
        // unsigned values.
        if (receiveData.length == 6 && ((receiveData[0] & 0xFF) == 0x55)
                && ((receiveData[1] & 0xFF) == 0x8D)) {
            // Frames are dropped while the game is off.
            if (!binding.starBtn.isSelected()) return;
            if (receiveData[2] == 0x01) {
                binding.gameMiniTxt.starGameImg();
                binding.gameMiniAction.starGameImg();
            } else {
                // The returned values are not used here; each view keeps showing the level it
                // stopped on.
                binding.gameMiniTxt.stopGameImg();
                binding.gameMiniAction.stopGameImg();
                binding.gameHintTxt.setText("\u8bf7\u505a\u51fa\u76f8\u5e94\u52a8\u4f5c");
            }
        }
    }
}
