/*
 * Screen for recording a custom sequence of vibration modes. Each tap on the nine-mode grid sends
 * that mode and the seekbar strength through bleManager and appends a timestamped step. The
 * progress view shows the step count as 20% per step. At five steps a modal dialog either saves
 * the steps as JSON in the greenDAO table of custom-db and adds them to the list adapter, or
 * throws them away. Saved sequences play through CustomListAdapter. A grid tap made while one is
 * playing stops it and waits 120 ms before sending.
 */
package com.torverix.zemalia.activity.custom;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityCustomBinding;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.custom.adapter.CustomGridAdapter;
import com.torverix.zemalia.activity.custom.adapter.CustomListAdapter;
import com.torverix.zemalia.activity.custom.bean.CusModeBean;
import com.torverix.zemalia.activity.custom.bean.CustomBean;
import com.torverix.zemalia.activity.custom.bean.CustomBeanDao;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.custom.bean.DaoSession;
import com.torverix.zemalia.activity.home.adapter.MenuBean;

import java.util.ArrayList;

public class CustomActivity extends BaseMenuActivity {
    private ActivityCustomBinding binding;
    private CustomListAdapter listAdapter;
    /**
     * The same list object is handed to CustomListAdapter, which removes deleted entries from it
     * directly, so this list and the adapter stay in step.
     */
    private final ArrayList<CustomBean> customBeans=new ArrayList<>();
    private CustomGridAdapter gridAdapter;
    private CustomBeanDao customBeanDao;
    /**
     * The recording in progress; each step holds the mode number, the strength and the time of the
     * tap, and during playback the time gaps between steps become the delays.
     */
    private final ArrayList<CusModeBean> modeBeans=new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Cancels pending playback steps so the adapter's handler stops posting sends once the
        // screen is gone; the device then gets an explicit stop.
        if (listAdapter!=null){
            listAdapter.removeHandler();
        }
        bleManager.sendStopModeData();
        super.onDestroy();
    }

    @Override
    public View getContentBindView() {
        binding= ActivityCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "自创模式";
    }



    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);


        // Every callback is empty; strength is read from the seekbar only at the moment a grid
        // cell is tapped.
        binding.seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {


            }
        });


        // Undoes the last recorded step, e.g. three steps become two, with image level 2 and
        // "40%"; passing 0 clears the grid highlight because no cell matches mode 0.
        binding.resetBtn.setOnClickListener(v -> {
            if (modeBeans.isEmpty()){
                return;
            }
            modeBeans.remove(modeBeans.size()-1);
            binding.progressImg.setImageLevel(modeBeans.size());
            binding.valueTxt.setText((modeBeans.size()*20)+"%");
            gridAdapter.notifyDataSetChanged(0);
            bleManager.sendStopModeData();
        });


        // Nine modes in the grid; position 0 to 8 maps to mode number 1 to 9, which is what the
        // device receives.
        final ArrayList<ModeBean> gridModeBeans = ModeBean.getVibrationModeBeans(this, 9);
        gridAdapter = new CustomGridAdapter(gridModeBeans);
        binding.gridView.setAdapter(gridAdapter);


        binding.gridView.setOnItemClickListener((parent, v, position, id) -> {
            final int modeIndex = position + 1;

            // Stopping playback first keeps the adapter's runnable and this tap from both sending
            // mode data.
            if (listAdapter.isPlaying()) {
                listAdapter.stopPlaying();
                //停止播放 停留120毫秒 再开始发送指令
                new Handler().postDelayed(() -> selectPositionMode(modeIndex), 120);
            }else {
                selectPositionMode(modeIndex);
            }


        });

        //初始化数据库
        DaoMaster.DevOpenHelper helper =new DaoMaster.DevOpenHelper(this,"custom-db",null);
        SQLiteDatabase  database=helper.getWritableDatabase();
        DaoMaster daoMaster=new DaoMaster(database);
        DaoSession daoSession=daoMaster.newSession();
        customBeanDao=daoSession.getCustomBeanDao();
        // Saved sequences are loaded once here; after that, additions, renames and deletes change
        // both the table and this in-memory list.
        customBeans.addAll(customBeanDao.loadAll());

        listAdapter = new CustomListAdapter(this,customBeanDao,customBeans);
        binding.customListView.setAdapter(listAdapter);

    }

    /**
     * Sends the mode right away, records it, then updates the display; e.g. the fourth tap sets
     * level 4 and "80%", and the fifth sets "100%" and opens the save dialog.
     */
    private void selectPositionMode(int modeIndex) {
        bleManager.sendModeData(modeIndex,binding.seekbar.getProgress());

        CusModeBean cusModeBean=new CusModeBean(modeIndex,binding.seekbar.getProgress(), System.currentTimeMillis());
        modeBeans.add(cusModeBean);

        binding.progressImg.setImageLevel(modeBeans.size());
        binding.valueTxt.setText((modeBeans.size()*20)+"%");

        // The grid adapter highlights the cell whose position plus one equals this mode number.
        gridAdapter.notifyDataSetChanged(modeIndex);

        // Only the fifth step opens the dialog, and the dialog cannot be closed by back press or
        // by touching outside, so it must be confirmed or cancelled.
        if (modeBeans.size()==5){
            showSaveDialog();
        }
    }


    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.CUSTOM_MODE;
    }

    private void showSaveDialog(){
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asInputConfirm(getString(R.string.ts), getString(R.string.sfbcbc), "",
                getString(R.string.wmm), name -> {

                            // An empty entry falls back to the same default name the input field
                            // shows.
                            if (TextUtils.isEmpty(name)){
                                name=getString(R.string.wmm);
                            }

                            CustomBean customBean=new CustomBean();
                            customBean.setName(name);

                            // The whole recording is stored as one JSON list; CustomListAdapter
                            // parses it back into CusModeBean objects for playback.
                            String cusListStr = GsonUtils.toJson(modeBeans);
                            customBean.setCusListStr(cusListStr);

                            // Added to the shared list and inserted into the table, so it shows at
                            // once and is still there after a restart.
                            customBeans.add(customBean);

                            //添加数据库记录
                            customBeanDao.insert(customBean);

                            listAdapter.notifyDataSetChanged();
                            gridAdapter.notifyDataSetChanged(0);
                            bleManager.sendStopModeData();

                            // Cleared only after serializing, so the saved string keeps all five
                            // steps while the next recording starts empty.
                            modeBeans.clear();
                            binding.progressImg.setImageLevel(0);
                            binding.valueTxt.setText("0%");


                        }, () -> {
                    // Cancel path: the recording is discarded, the grid highlight and progress are
                    // reset, and the device is told to stop.
                    binding.progressImg.setImageLevel(0);
                    binding.valueTxt.setText("0%");
                    gridAdapter.notifyDataSetChanged(0);

                    bleManager.sendStopModeData();

                    modeBeans.clear();

                }, 0)
                .show();
    }

}
