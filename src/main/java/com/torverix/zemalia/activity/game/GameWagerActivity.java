/*
 * Runs a wheel game in which ten wager text fields are highlighted in turn while a matching image
 * level advances, and the spin stops on a random field. The start button toggles the game and
 * sends a six-byte command whose last byte is 1 or 0. Incoming six-byte frames with the same two
 * leading bytes restart or end the spin through receiveData. Wager labels come from shared
 * preferences on creation and from EditWagerActivity's result.
 */
package com.torverix.zemalia.activity.game;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityGameWagerBinding;
import com.torverix.zemalia.activity.base.BaseBackActivity;

import java.util.List;
import java.util.Random;

public class GameWagerActivity extends BaseBackActivity {

    private ActivityGameWagerBinding binding;
    private final Random rand = new Random();
    /**
     * index is the highlighted field, from 1 to 10, and selectIndex is where the spin stops; 0
     * means it keeps spinning.
     */
    private int index, selectIndex;
    private final Handler gameHandler = new Handler(Looper.getMainLooper());
    private TextView[] indexViews;
    private TextView lastTextView;

    @Override
    public View getBindRootView() {
        binding = ActivityGameWagerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "虐爱游戏 - SM大冒险";
    }

    @Override
    public boolean customBackClick() {
        return true;
    }

    @Override
    public void onBackBtnClick() {
        // Drops any pending step so the runnable no longer touches views after finish.
        if (binding.starBtn.isSelected()) {
            gameHandler.removeCallbacks(gameRunnable);
        }
        finish();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Wheel position i+1 maps to indexViews[i], so index 1 is wagerTxt8, and list entry i from
        // either wager source is shown in indexViews[i].
        indexViews = new TextView[]{binding.wagerTxt8, binding.wagerTxt7, binding.wagerTxt6, binding.wagerTxt5,
                binding.wagerTxt4, binding.wagerTxt3, binding.wagerTxt2, binding.wagerTxt1,
                binding.wagerTxt10, binding.wagerTxt9};
        // Seeds the previous-highlight reference so the first step has a view to reset.
        lastTextView = binding.wagerTxt8;
        binding.starBtn.setOnClickListener(v -> {
            binding.starBtn.setSelected(!binding.starBtn.isSelected());
            if (binding.starBtn.isSelected()) {
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("\u8bf7\u6447\u6643\u6216\u4e22\u51fa\u63b7\u7231\u5f00\u59cb\u6e38\u620f");
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x01});
            } else {
                binding.starBtn.setText("");
                binding.gameHintTxt.setText("\u8bf7\u5148\u70b9\u51fb\u5f00\u59cb\u6e38\u620f");
                gameHandler.removeCallbacks(gameRunnable);
                bleManager.addSendDataArrayList(new byte[]{0x55, (byte) 0x8D, 0x00, 0x00, 0x00, 0x00});
            }
        });

        binding.editText.setOnClickListener(v -> startActivityForResult(new Intent(GameWagerActivity.this, EditWagerActivity.class), 100));
        String datas = getSharedPreferences("wager_sp", MODE_PRIVATE).getString("wager_txt", "");
        if (!datas.isEmpty()) {
            List<String> list = GsonUtils.fromJson(datas, GsonUtils.getListType(String.class));
            // Saved labels are applied only when exactly ten were stored; otherwise the layout
            // texts stay.
            if (list.size() == 10) {
                for (int i = 0; i < 10; i++) {
                    indexViews[i].setText(list.get(i));
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            List<String> list = data.getStringArrayListExtra("wager_txt");
            if (list != null && list.size() == 10) {
                for (int i = 0; i < 10; i++) {
                    indexViews[i].setText(list.get(i));
                }
            }
        }
    }

    // Steps the highlight around the ten fields until it reaches selectIndex
    private final Runnable gameRunnable = new Runnable() {
        @Override
        public void run() {
            binding.gameIndexImg.setImageLevel(index);
            lastTextView.setTextColor(getColor(R.color.themeColor));
            lastTextView = indexViews[index - 1];
            lastTextView.setTextColor(Color.WHITE);
            if (binding.starBtn.isSelected()) {
                // For example, with index 7 and selectIndex 3, the steps go 8, 9, 10, 1, 2, 3 at
                // 100 ms each and then stop. With selectIndex 0 the index never matches, so the
                // loop runs until the button is deselected.
                if (index != selectIndex) {
                    index++;
                    if (index > 10) {
                        index = 1;
                    }
                    gameHandler.postDelayed(gameRunnable, 100);
                }
            }
        }
    };

    @Override
    public void receiveData(byte[] values) {
        if (values.length != 6) return;
        if ((values[0] & 255) != 0x55 || (values[1] & 255) != 0x8D) return;
        if (binding.starBtn.isSelected()) {
            // A third byte of 1 restarts the spin from field 1 with no stop target. Any other
            // value picks a stop field from 1 to 10, and the running loop halts when it reaches
            // that field.
            if (values[2] == 1) {
                index = 1;
                selectIndex = 0;
                gameHandler.removeCallbacks(gameRunnable);
                gameHandler.post(gameRunnable);
            } else {
                selectIndex = rand.nextInt(10) + 1;
            }
        }
    }
}
