/*
 * Game-menu screen that shows four game modes in a grid and opens the matching game screen when a
 * cell is tapped. onCreateView builds gameBeans, which is the single source for the adapter's
 * count, items and views and for the click handler, so a list index and a grid position are the
 * same number. A separate webGame view opens H5GameActivity.
 */
package com.torverix.zemalia.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.R;
import com.torverix.sva.databinding.ItemGameListBinding;
import com.torverix.sva.databinding.ViewContentGameBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.home.adapter.MenuBean;

import java.util.ArrayList;

public class GameActivity extends BaseMenuActivity {
    private ViewContentGameBinding binding;
    /**
     * Filled in onCreateView before the adapter is attached. The order here is the grid order:
     * dice, guess, mini, wager.
     */
    private ArrayList<GameBean> gameBeans;

    @Override
    public View getContentBindView() {
        binding = ViewContentGameBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        gameBeans = new ArrayList<>();
        GameBean gameBean = new GameBean(GameMode.DiceMode,
                R.drawable.game_mode_1,
                "",
                "");
        gameBeans.add(gameBean);
        gameBean = new GameBean(GameMode.GuessMode,
                R.drawable.game_mode_2,
                "",
                "");
        gameBeans.add(gameBean);
        gameBean = new GameBean(GameMode.MinGameMode,
                R.drawable.game_mode_3,
                "",
                "");
        gameBeans.add(gameBean);
        gameBean = new GameBean(GameMode.WagerMode,
                R.drawable.game_mode_4,
                "",
                "");
        gameBeans.add(gameBean);

        GameListAdapter gameListAdapter = new GameListAdapter();
        binding.gridView.setAdapter(gameListAdapter);
        // position indexes gameBeans directly, so tapping cell 2 reads the MinGameMode bean and
        // opens GameMiniActivity. The switch goes by the enum rather than the position, so
        // reordering the list keeps each cell's target.
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            GameBean bean = gameBeans.get(position);
            switch (bean.gameMode) {
                case DiceMode:
                    startActivity(new Intent(this, GameDiceActivity.class));
                    break;
                case WagerMode:
                    startActivity(new Intent(this, GameWagerActivity.class));
                    break;
                case MinGameMode:
                    startActivity(new Intent(this, GameMiniActivity.class));
                    break;
                case GuessMode:
                    startActivity(new Intent(this, GameGuessActivity.class));
                    break;
            }
        });

        binding.webGame.setOnClickListener(view -> startActivity(new Intent(this, H5GameActivity.class)));
    }

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.GAME_MODE;
    }

    @Override
    public String getViewTitleStr() {
        return "";
    }

    /**
     * Selects which activity a grid cell opens.
     */
    private enum GameMode {
        DiceMode,
        GuessMode,
        MinGameMode,
        WagerMode;
    }

    /**
     * One grid cell: its mode, a drawable resource id and two texts shown with the image.
     */
    private static class GameBean {
        public GameMode gameMode;
        public int imgSrc;
        public String modeStr;
        public String modeStr_2;

        public GameBean(GameMode gameMode, int imgSrc, String modeStr, String modeStr_2) {
            this.gameMode = gameMode;
            this.imgSrc = imgSrc;
            this.modeStr = modeStr;
            this.modeStr_2 = modeStr_2;
        }
    }

    /**
     * An inner (non-static) class, so it can read the activity's gameBeans and use the activity as
     * the inflation context.
     */
    public class GameListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return gameBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return gameBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The item id is simply the position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemGameListBinding adapterBinding;
            View rootView;
            // A new row is inflated only when the grid offers no view to reuse. Its binding is
            // stored as the tag, so a recycled row finds its child views without another lookup.
            if (view == null) {
                adapterBinding = ItemGameListBinding.inflate(LayoutInflater.from(GameActivity.this));
                rootView = adapterBinding.getRoot();
                rootView.setTag(adapterBinding);
            } else {
                rootView = view;
                adapterBinding = (ItemGameListBinding) view.getTag();
            }

            // Every call rewrites the image and both texts, because a recycled row still shows its
            // previous cell's content.
            GameBean bean = gameBeans.get(i);
            adapterBinding.modeImg.setImageResource(bean.imgSrc);
            adapterBinding.modeText.setText(bean.modeStr);
            adapterBinding.modeText2.setText(bean.modeStr_2);
            return rootView;
        }
    }
}
