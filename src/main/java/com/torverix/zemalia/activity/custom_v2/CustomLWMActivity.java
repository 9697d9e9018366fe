/*
 * Hosts a two-tab screen where a user records a custom pattern in five rounds and plays back saved
 * patterns. Each CustomV2Event updates a CustomV2OkBean kept as the OK button's tag. Pressing OK
 * turns that selection into timed CusModeBean entries on the current CustomV2MyCreateBean and
 * advances the ring by 20. At 100 it asks for a name and inserts the pattern through greenDAO. The
 * playback bar delegates play, pause, previous and next to MyCreationFragment and picks the
 * follow-up track from the loop mode. A 500 ms main-thread poll mirrors elapsed time into the seek
 * bar, and onDestroy releases the database handles and both repeating runnables.
 */
package com.torverix.zemalia.activity.custom_v2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.GsonUtils;
import com.google.android.material.tabs.TabLayoutMediator;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.LwmCustomActivityBinding;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CusModeBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBeanDao;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2OkBean;
import com.torverix.zemalia.activity.custom_v2.custom.dialog.CustomV2TipDialog;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.CreationFragment;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.MyCreationFragment;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.kegel.tools.TimeTools;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomLWMActivity extends BaseMenuActivity {
    /**
     * Assigned in getContentBindView, which inflates the layout and returns its root; every view
     * access in this class goes through it.
     */
    private LwmCustomActivityBinding binding;

    @Override
    public View getContentBindView() {
        binding = LwmCustomActivityBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.CUSTOM_MODE;
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.zcms);
    }

    /**
     * Index order matters: the adapter serves fragments.get(position), and titleStrs index 0 and 1
     * label the same two pages, creation first and saved creations second.
     */
    public final ArrayList<BaseFragment> fragments = new ArrayList<>();
    public final ArrayList<String> titleStrs = new ArrayList<>();
    public CreationFragment creationFragment;
    public MyCreationFragment myCreationFragment;

    /**
     * Reads titleStrs.get(0) and get(1), so both titles must already be added, as onCreateView
     * does just before calling it. It also creates myCreationFragment, which the playback
     * listeners and progressRunnable dereference.
     */
    public void initFragmentList() {
        creationFragment = new CreationFragment();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleStrs.get(0)));
        fragments.add(creationFragment);

        myCreationFragment = new MyCreationFragment();
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(titleStrs.get(1)));
        fragments.add(myCreationFragment);
    }

    /**
     * Selection from the previous OK round. Modes it had that the current round lacks get a
     * closing entry built from it. Cleared when the save dialog saves or cancels.
     */
    private CustomV2OkBean lastV2OkBean;
    /**
     * Pattern being recorded across rounds. It is created lazily on the first OK press and set
     * back to null by the save dialog.
     */
    private CustomV2MyCreateBean currMyCreateBean;

    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private CustomV2MyCreateBeanDao myCreateBeanDao;

    @Override
    protected void onDestroy() {
        // Both runnables repost themselves, so their pending callbacks must be removed here or
        // they would keep touching the binding after the activity is gone. The DAO's database and
        // helper are closed afterwards.
        progressHandler.removeCallbacks(progressRunnable);
        timeHandler.removeCallbacks(timeRunnable);
        if (db != null) {
            db.close();
        }
        if (mHelper != null) {
            mHelper.close();
        }
        super.onDestroy();
    }

    private CustomLoopMode customLoopMode = CustomLoopMode.Custom_Loop_ALL;

    /**
     * Cycled by the repeat button in the order ALL, SINGLE, SUFF and back to ALL. onPlayComplete
     * maps them to the next track, the same track again and a random track respectively.
     */
    public enum CustomLoopMode {
        Custom_Loop_SUFF,
        Custom_Loop_ALL,
        Custom_Loop_SINGLE
    }

    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    /**
     * Runs every 500 ms from onCreateView until onDestroy, and only updates the bar while
     * myCreationFragment reports playing. The percentage is the time elapsed since
     * getStartSendTimer() divided by getAllTime(): 15 000 ms into a 60 000 ms pattern gives
     * (int)(0.25 * 100) = 25.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (myCreationFragment.isPlaying()) {
                binding.endTime.setText(TimeTools.getCountTimeByLong(myCreationFragment.getAllTime()));
                binding.startTime.setText(TimeTools.getCountTimeByLong(System.currentTimeMillis() - myCreationFragment.getStartSendTimer()));
                int progressPercent = (int) (((System.currentTimeMillis() - myCreationFragment.getStartSendTimer()) / (myCreationFragment.getAllTime() * 1.0f)) * 100f);
                binding.playSeek.setProgress(progressPercent);
            }

            // Reposted outside the if, so polling continues while paused and picks up the next
            // playback without being restarted.
            progressHandler.postDelayed(progressRunnable, 500);
        }
    };
    private int time;
    private final Handler timeHandler = new Handler(Looper.getMainLooper());
    /**
     * Counts whole seconds into timeRound. Its first tick overwrites the percentage text that the
     * OK handler writes there.
     */
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            time++;
            binding.timeRound.setText("" + time);
            timeHandler.postDelayed(timeRunnable, 1000);
        }
    };


    public void onStopTimeRunnable() {
        timeHandler.removeCallbacks(timeRunnable);
    }

    /**
     * Removing the pending callback first keeps a single chain running, so repeated OK presses
     * restart the count from 1 after one second instead of speeding it up.
     */
    public void onStarTimeRunnable() {
        timeHandler.removeCallbacks(timeRunnable);
        time = 0;
        timeHandler.postDelayed(timeRunnable, 1000);
    }

    /**
     * Runs on the main thread (ThreadMode.MAIN) and keeps the OK button's tag in step with the
     * mode controls. Refresh_Mode stores the event's bytes in the matching slot and Refresh_Cancel
     * clears it; then isShowOK() decides whether the button is enabled. Other event kinds,
     * including the Refresh_OK this activity posts, change no slot, though they still create a tag
     * when none is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2Event event) {
        //刷新ok按钮状态
        CustomV2OkBean okBean;
        // The tag is null at start and after each OK press, so the first event of a round starts a
        // fresh, empty selection.
        if (binding.okButton.getTag() == null) {
            okBean = new CustomV2OkBean();
            binding.okButton.setTag(okBean);
        } else {
            okBean = (CustomV2OkBean) binding.okButton.getTag();
        }
        switch (event.getEventEnum()) {
            case Refresh_Mode:
                if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.STRETCH_MODE) {
                    okBean.setStretch_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE) {
                    okBean.setGunlock_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.FLAP_MODE) {
                    okBean.setFlap_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SUCK_MODE) {
                    okBean.setSuck_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE) {
                    okBean.setVibrate_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SWAY_MODE) {
                    okBean.setSway_bytes(event.getBytes());
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.ROTATE_MODE) {
                    okBean.setRotate_bytes(event.getBytes());
                }

                binding.okButton.setEnabled(okBean.isShowOK());
                break;
            case Refresh_Cancel:
                if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.STRETCH_MODE) {
                    okBean.setStretch_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.GUNLOCK_MODE) {
                    okBean.setGunlock_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.FLAP_MODE) {
                    okBean.setFlap_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SUCK_MODE) {
                    okBean.setSuck_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE) {
                    okBean.setVibrate_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.SWAY_MODE) {
                    okBean.setSway_bytes(null);
                } else if (event.getModeEvent() == CustomV2Event.CustomV2ModeEvent.ROTATE_MODE) {
                    okBean.setRotate_bytes(null);
                }
                binding.okButton.setEnabled(okBean.isShowOK());
                break;
        }
    }


    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        bleManager.cleanStopAllArray();
        SharedPreferences sharedPreferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
        // The tip dialog opens automatically only while the isFirst_Custom_Dialog flag is unset.
        // The flag is written immediately, so later visits show the dialog only from the tips
        // button.
        if (!sharedPreferences.getBoolean("isFirst_Custom_Dialog", false)) {
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .asCustom(new CustomV2TipDialog(this))
                    .show();
            sharedPreferences.edit().putBoolean("isFirst_Custom_Dialog", true).apply();
        }
        // Each press closes one of the five recording rounds. Entries are appended in a fixed
        // order (vibrate, flap, stretch, suck, gunlock, sway, rotate), with start_time advanced
        // after each one. Choosing vibrate, stretch and rotate at time t gives entries at t, t+120
        // and t+220.
        binding.okButton.setOnClickListener(v -> {
            if (currMyCreateBean == null) {
                currMyCreateBean = new CustomV2MyCreateBean();
            }
            bleManager.sendStopAllBytes();
            // Posted before the selection is read; the subscriber above leaves the slots untouched
            // for Refresh_OK.
            CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_OK);
            EventBus.getDefault().post(event);

            CustomV2OkBean okBean = (CustomV2OkBean) binding.okButton.getTag();

            long start_time = System.currentTimeMillis();
            // A mode chosen now is recorded with its own bytes. Otherwise, if the previous round
            // had that mode, a closing entry is recorded at this point in the timeline.
            if (okBean.getVibrate_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getVibrate_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                start_time += 120L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getVibrate_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    // The closing entry keeps the previous array's length. Its first byte is the
                    // constant 0x55, its second is copied from the previous array, and
                    // Arrays.copyOf zero-fills the rest, so [a, b, c, d] becomes [0x55, b, 0, 0].
                    // The previous array needs at least two bytes for the [1] read.
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getVibrate_bytes()[1]}, lastV2OkBean.getVibrate_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getFlap_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getFlap_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                // Chosen modes after vibrate advance 100 ms, whereas vibrate and every closing
                // entry advance 120 ms.
                start_time += 100L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getFlap_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getFlap_bytes()[1]}, lastV2OkBean.getFlap_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getStretch_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getStretch_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                start_time += 100L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getStretch_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getStretch_bytes()[1]}, lastV2OkBean.getStretch_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getSuck_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getSuck_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                start_time += 100L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getSuck_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getSuck_bytes()[1]}, lastV2OkBean.getSuck_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getGunlock_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getGunlock_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                start_time += 100L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getGunlock_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getGunlock_bytes()[1]}, lastV2OkBean.getGunlock_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getSway_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getSway_bytes());
                modeBean.setTime(start_time);
                currMyCreateBean.addCustomBeanToList(modeBean);
                start_time += 100L;
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getSway_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getSway_bytes()[1]}, lastV2OkBean.getSway_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                    start_time += 120L;
                }
            }

            if (okBean.getRotate_bytes() != null) {
                CusModeBean modeBean = new CusModeBean();
                modeBean.setBytes(okBean.getRotate_bytes());
                modeBean.setTime(start_time);
                // Rotate is the last slot, so start_time is not advanced after it.
                currMyCreateBean.addCustomBeanToList(modeBean);
            } else if (lastV2OkBean != null) {
                //本次没有按钮, 但是上次按钮对应的有对应的数据
                if (lastV2OkBean.getRotate_bytes() != null) {
                    CusModeBean modeBean = new CusModeBean();
                    modeBean.setBytes(Arrays.copyOf(new byte[]{0x55, lastV2OkBean.getRotate_bytes()[1]}, lastV2OkBean.getRotate_bytes().length));
                    modeBean.setTime(start_time);
                    currMyCreateBean.addCustomBeanToList(modeBean);
                }
            }
            // The processed selection becomes the reference for the next round. Clearing the tag
            // and disabling the button makes the next round start empty until a new mode event
            // arrives.
            lastV2OkBean = (CustomV2OkBean) binding.okButton.getTag();
            binding.okButton.setTag(null);
            binding.okButton.setEnabled(false);

            // Five presses reach 100 (20, 40, 60, 80, 100), and setProgress clamps, so the float
            // equality test holds exactly on the fifth press. The label concatenates a float,
            // giving text such as 40.0%.
            binding.progressView.setProgress(binding.progressView.getProgress() + 20);
            binding.timeRound.setText(binding.progressView.getProgress() + "%");
            // The last round stops the second counter and asks for a name; earlier rounds restart
            // the counter from zero.
            if (binding.progressView.getProgress() == 100) {
                onStopTimeRunnable();
                showSaveDialog();
            } else {
                onStarTimeRunnable();
            }
        });

        // Opens or creates the named greenDAO database. The helper and writable database are kept
        // in fields so onDestroy can close them, and the DAO inserts saved patterns.
        mHelper = new DaoMaster.DevOpenHelper(this, "custom-v2-creation-db-2", null);
        db = mHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        myCreateBeanDao = daoMaster.newSession().getCustomV2MyCreateBeanDao();


        // Titles are added before initFragmentList, which reads them by index.
        titleStrs.add(getString(R.string.czms));
        titleStrs.add(getString(R.string.wdcz));
        initFragmentList();

        binding.customTips.setOnClickListener(v -> new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(new CustomV2TipDialog(this))
                .show());

        // A limit of 2 keeps both pages created; the adapter hands out the pre-built instances
        // held in fragments rather than constructing new ones.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        // attach() fills the tab row from the adapter's item count and labels each tab through
        // this callback: position 0 gets the first title and any other position the second.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {

            if (position == 0) {
                tab.setText(titleStrs.get(0));
            } else {
                tab.setText(titleStrs.get(1));
            }
        });

        tabLayoutMediator.attach();
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The saved-creations page shows flipper child 0 and the creation page child 1, so
                // the flipper switches along with the tab.
                if (position == 1) {
                    binding.viewFlipper.setDisplayedChild(0);
                } else {
                    binding.viewFlipper.setDisplayedChild(1);
                }
            }
        });
        // Each tap advances the mode and swaps the icon to match the new mode.
        binding.customPlayRepeat.setOnClickListener(v -> {
            switch (customLoopMode) {
                case Custom_Loop_ALL:
                    customLoopMode = CustomLoopMode.Custom_Loop_SINGLE;
                    binding.customPlayRepeat.setImageResource(R.drawable.music_play_loop);
                    break;
                case Custom_Loop_SINGLE:
                    customLoopMode = CustomLoopMode.Custom_Loop_SUFF;
                    binding.customPlayRepeat.setImageResource(R.drawable.music_play_suff);
                    break;
                case Custom_Loop_SUFF:
                    customLoopMode = CustomLoopMode.Custom_Loop_ALL;
                    binding.customPlayRepeat.setImageResource(R.drawable.music_play_all);
                    break;
            }
        });

        binding.playBtn.setOnClickListener(v -> {
            // Play, previous and next ignore taps while there are no saved patterns.
            if (myCreationFragment.getMyCreateBeanArrayList().isEmpty()) {
                return;
            }
            // The selected state serves as the play/pause flag. onPlayChange below also sets it,
            // keeping the button in step when the fragment starts or stops playback itself.
            binding.playBtn.setSelected(!binding.playBtn.isSelected());
            if (binding.playBtn.isSelected()) {
                myCreationFragment.onStarPlayClick();
            } else {
                myCreationFragment.onPausePlayClick();
            }

        });

        binding.preBtn.setOnClickListener(v -> {
            if (myCreationFragment.getMyCreateBeanArrayList().isEmpty()) {
                return;
            }

            myCreationFragment.onPlayPre();
        });

        binding.nextBtn.setOnClickListener(v -> {
            if (myCreationFragment.getMyCreateBeanArrayList().isEmpty()) {
                return;
            }

            myCreationFragment.onPlayNext();
        });

        // Callbacks from the fragment's player: state changes update the button and title,
        // completion picks the next track by customLoopMode, and onStarPlay hands the entries to
        // playSeek.
        myCreationFragment.setPlayStateChangeListener(new MyCreationFragment.OnPlayStateChangeListener() {
            @Override
            public void onPlayChange(boolean isPlay, String name) {
                binding.playBtn.setSelected(isPlay);
                binding.titleTxt.setText(name);
            }

            @Override
            public void onPlayComplete() {
                if (customLoopMode == CustomLoopMode.Custom_Loop_ALL) {
                    myCreationFragment.onPlayNext();
                } else {
                    if (customLoopMode == CustomLoopMode.Custom_Loop_SINGLE) {
                        myCreationFragment.onPlaySingle();
                    } else {
                        myCreationFragment.onPlayRandom();
                    }
                }
            }

            @Override
            public void onStarPlay(ArrayList<CusModeBean> sendDataList) {
                binding.playSeek.setSendDataList(sendDataList);
            }
        });

        // Starts the poll last, after myCreationFragment exists, because the runnable dereferences
        // it.
        progressHandler.post(progressRunnable);
    }

    /**
     * Modal name prompt: back presses and outside taps do not dismiss it, so one of its two
     * buttons must be chosen. Confirm saves when a pattern with entries exists and then resets;
     * cancel only resets. Both resets clear the recorded pattern, the last selection and the ring.
     */
    private void showSaveDialog() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asInputConfirm(
                        "",
                        getString(R.string.sfbcbc),
                        "",
                        getString(R.string.msmc),
                        text -> {
                            //名称为空时使用默认名称
                            if (TextUtils.isEmpty(text)) {
                                text = getString(R.string.wmm);
                            }
                            if (currMyCreateBean != null) {
                                if (currMyCreateBean.getSendDataList() != null) {
                                    // The entry list is stored as JSON in the content field. The
                                    // name, current date string and source device complete the
                                    // record, with Unknown when no BLE connection is up.
                                    currMyCreateBean.setContent(GsonUtils.toJson(currMyCreateBean.getSendDataList()));
                                    currMyCreateBean.setName(text);
                                    currMyCreateBean.setData(TimeTools.getDataStr());
                                    if (bleManager.isBleConnected()) {
                                        currMyCreateBean.setFormDevice(bleManager.currProductBean.getDevice().getName());
                                    } else {
                                        currMyCreateBean.setFormDevice("Unknown");
                                    }
                                    myCreateBeanDao.insert(currMyCreateBean);
                                    // The inserted bean is also posted on EventBus for any
                                    // subscriber of its type.
                                    EventBus.getDefault().post(currMyCreateBean);
                                    // Resetting here returns the ring and its label to zero, so
                                    // the next OK press starts a new pattern.
                                    currMyCreateBean = null;
                                    lastV2OkBean = null;
                                    binding.progressView.setProgress(0);
                                    binding.timeRound.setText("0%");
                                }
                            }
                        },
                        () -> {
                            //取消的回调
                            currMyCreateBean = null;
                            lastV2OkBean = null;
                            binding.progressView.setProgress(0);
                            binding.timeRound.setText("0%");
                        },
                        0
                )
                .show();
    }
}
