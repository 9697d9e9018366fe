/*
 * Runs the nine-mode vibration grid for a device with two outputs, which SC015AView lets the user
 * switch on separately. Every change builds a six-byte frame {0x55, 0x03, output selector (0 =
 * both, 1 = first, 2 = second), 0x00, mode index, slider strength}. The frame is queued on
 * bleManager and copied to the remote room when remote mode is on, and a CustomV2Event is posted.
 * Grid taps enter through selectModeIndex, incoming remote frames through setRemoteData (they are
 * not re-sent), and strength changes through onSeekBarValueChange. All three go through
 * onModeIndexChange, and selectIndex and stopIndex carry the current mode and the last stopped
 * mode between calls.
 */
package com.torverix.zemalia.activity.auto.modes.sc015a;

import android.content.Context;

import com.torverix.zemalia.activity.auto.modes.base.BaseGridModeView;
import com.torverix.zemalia.activity.auto.modes.bean.ModeBean;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.connect.ble.bean.ProductVerEnum;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.CustomV2Event;
import com.torverix.zemalia.tools.ByteToString;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class SC015AVibrationView extends BaseGridModeView implements SC015AView.SC015ModeEnumChangeListener {

    /**
     * Filled by getModeBeans; selectModeIndex reads it to find the GIF for a grid index.
     */
    private ArrayList<ModeBean> modeBeans;

    public SC015AVibrationView(Context context) {
        super(context);
    }

    @Override
    public ArrayList<ModeBean> getModeBeans() {
        //自动模式--９种模式
        modeBeans = ModeBean.getVibrationModeBeans(getContext(), 9);
        return modeBeans;
    }

    @Override
    public String getToolBarTitleStr() {
        return "振动模式";
    }

    @Override
    public void onInitViews() {
        super.onInitViews();
        // 1.自动模式模式开始前，先执行停止按摩的命令，不要影响到其它模式的运行
        bleManager.sendStopModeData();
        // Stop-all frame: PRODUCT_VER_2_0 devices get a seven-byte frame with one extra trailing
        // zero, and every other case, including a null currProductBean, gets the six-byte form.
        byte[] endDatas;
        if (bleManager.currProductBean != null && bleManager.currProductBean.getProductVer() == ProductVerEnum.PRODUCT_VER_2_0) {
            endDatas = new byte[]{0x55, 0x03, 0,0,0,0, 0};
        } else {
            endDatas = new byte[]{0x55, 0x03, 0,0,0,0};
        }
        bleManager.addStopAllArray(endDatas);
    }

    /**
     * Must be called before any selection or remote frame arrives, because those paths use
     * sc015AView directly. It also registers this view as the toggle listener, so output taps
     * reach onModeIndexChange.
     */
    public void setSc015AView(SC015AView sc015AView) {
        this.sc015AView = sc015AView;
        sc015AView.setChangeListener(this);
    }

    public SC015AView sc015AView;

    @Override
    public void selectModeIndex(int modeIndex, boolean isSend) {
        // selectIndex must be set before onModeIndexChange, because that method writes it into
        // byte 4 of the frame. A stop leaves it for SEL_ALL_NOR, which keeps it in stopIndex.
        if (modeIndex != 0) {
            selectIndex = modeIndex;
        }
        // Stop path: clears the play button and both outputs, lets SEL_ALL_NOR save the previous
        // mode into stopIndex, then hides the GIF.
        if (modeIndex == 0) {
            binding.playBtn.setSelected(false);
            sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
            onModeIndexChange(SC015ModeEnum.SEL_ALL_NOR, isSend);
            ShowGifBean.sendHiddenVibrateGif(isSend);
        } else {
            binding.playBtn.setSelected(true);

            // A mode tapped while both outputs are off switches both on, so playback always
            // targets at least one output.
            if (sc015AView.getSelectMode() == SC015ModeEnum.SEL_ALL_NOR) {
                sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
            }
            onModeIndexChange(sc015AView.getSelectMode(), isSend);
            // Grid index n maps to modeBeans[n-1]. An index outside the list still sends the frame
            // but posts no GIF event.
            int dataIndex = modeIndex - 1;
            if (dataIndex >= 0 && dataIndex < modeBeans.size()) {
                ShowGifBean.sendVibrateGif(modeBeans.get(dataIndex).getGifImg(), isSend);
            }
        }
        // After a stop this refreshes the grid with selectIndex 0, so no tile is highlighted.
        adapter.notifyDataSetChanged(selectIndex);
    }

    @Override
    public void setRemoteData(byte[] data) {
        // Only six-byte frames that start with 0x55 0x03 are handled; anything else is ignored.
        // Example: {0x55, 0x03, 0x01, 0x00, 0x04, 0x32} selects mode 4 without sending, posts
        // auto_4.gif, switches to the first output only, and moves the slider to 50.
        if (data.length == 6 && (data[0] & 0xFF) == 0x55 && (data[1] & 0xFF) == 0x03) {
            //设置选择的模式
            selectModeIndex(data[4], false);

            // Byte 2 overrides the output choice that selectModeIndex made: 0 means both outputs,
            // or none when byte 4 is 0; 1 means the first only; any other value means the second
            // only.
            switch (data[2]) {
                case 0:
                    if (data[4] == 0) {
                        sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_NOR);
                    } else {
                        sc015AView.setSelectMode(SC015ModeEnum.SEL_ALL_SEL);
                    }
                    break;
                case 1:
                    sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_ONE);
                    break;
                default:
                    sc015AView.setSelectMode(SC015ModeEnum.SEL_ONLY_TWO);
                    break;
            }
            // A stop frame carries strength 0, so the slider keeps its position.
            if (data[4] != 0) {
                int progress = data[5];
                binding.strongSeek.setProgress(progress, true);
            }
        }
    }

    //停止，1号，2号，同时都选中时候的处理
    @Override
    public void onModeIndexChange(SC015ModeEnum modeEnum, boolean isSendData) {
        byte[] datas;
        // The three playing cases differ only in byte 2 of the frame; each posts Refresh_Mode only
        // when it sends.
        switch (modeEnum) {
            case SEL_ONLY_ONE:
                // After a stop selectIndex is 0, so switching an output on restores the last
                // stopped mode, or mode 1 if there is none. Example: stop during mode 5 sets
                // stopIndex=5; tapping output 1 then sends 55 03 01 00 05 with the current
                // strength. Two stops in a row copy 0 into stopIndex, so the next restore falls
                // back to mode 1.
                if (selectIndex == 0) {
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;//如果有选取过一个按钮，点击则恢复成选中上次按钮
                    } else {
                        selectIndex = 1;
                    }
                    adapter.notifyDataSetChanged(selectIndex);
                }
                if (isSendData) {
                    // Strength is read from the slider at send time, so a later slider move needs
                    // a fresh frame.
                    datas = new byte[]{0x55, 0x03, 0x01, 0x00, (byte) selectIndex, (byte) binding.strongSeek.getProgress()};
                    bleManager.addSendDataArrayList(datas);
                    // Remote copying needs both remote mode and a live remoteManager; otherwise
                    // only the device queue gets the frame.
                    if (BaseApplication.isRemoteMode) {
                        if (remoteManager != null) {
                            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
                        }
                    }
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, datas);
                    EventBus.getDefault().post(event);
                }
                break;
            case SEL_ONLY_TWO:
                if (selectIndex == 0) {
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;//如果有选取过一个按钮，点击则恢复成选中上次按钮
                    } else {
                        selectIndex = 1;
                    }
                    adapter.notifyDataSetChanged(selectIndex);
                }
                if (isSendData) {
                    datas = new byte[]{0x55, 0x03, 0x02, 0x00, (byte) selectIndex, (byte) binding.strongSeek.getProgress()};
                    bleManager.addSendDataArrayList(datas);
                    if (BaseApplication.isRemoteMode) {
                        if (remoteManager != null) {
                            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
                        }
                    }

                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, datas);
                    EventBus.getDefault().post(event);
                }
                break;
            // Sends byte 2 = 0x00 with a nonzero mode, which the device reads as both outputs
            // playing; the stop frame shares that byte but has mode 0.
            case SEL_ALL_SEL:
                if (selectIndex == 0) {
                    if (stopIndex != 0) {
                        selectIndex = stopIndex;//如果有选取过一个按钮，点击则恢复成选中上次按钮
                    } else {
                        selectIndex = 1;
                    }
                    adapter.notifyDataSetChanged(selectIndex);
                }
                if (isSendData) {
                    datas = new byte[]{0x55, 0x03, 0x00, 0x00, (byte) selectIndex, (byte) binding.strongSeek.getProgress()};
                    bleManager.addSendDataArrayList(datas);
                    if (BaseApplication.isRemoteMode) {
                        if (remoteManager != null) {
                            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
                        }
                    }
                    CustomV2Event event = new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Mode, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE, datas);
                    EventBus.getDefault().post(event);
                }
                break;
            case SEL_ALL_NOR:
                //记录手动点击的index  不能放在前面
                stopIndex = selectIndex;
                selectIndex = 0;
                adapter.notifyDataSetChanged(selectIndex);

                if (isSendData) {
                    // Stop frame: header followed by zeros, sent only when isSendData is true, so
                    // remote stop frames are not echoed back.
                    datas = new byte[]{0x55, 0x03, 0x00, 0x00, 0x00, 0x00};
                    bleManager.addSendDataArrayList(datas);

                    if (BaseApplication.isRemoteMode) {
                        if (remoteManager != null) {
                            remoteManager.sendDataToRoom(ByteToString.getRemoteStr(datas), true);
                        }
                    }
                }

                // Unlike the playing cases, Refresh_Cancel is posted even when nothing is sent.
                EventBus.getDefault().post(new CustomV2Event(CustomV2Event.CustomV2EventEnum.Refresh_Cancel, CustomV2Event.CustomV2ModeEvent.VIBRATE_MODE));
                break;
        }

    }

    @Override
    public void onSeekBarValueChange(int progress) {
        // While stopped, slider moves send nothing; the new strength goes out with the next mode
        // or output change.
        if (binding.playBtn.isSelected()) {
            //滑动调整强度，按当前选中的马达重新发送数据
            onModeIndexChange(sc015AView.getSelectMode(), true);
        }
    }

    @Override
    public int getGridNumColumns() {
        // Nine modes laid out as a 3×3 grid.
        return 3;
    }

    @Override
    public boolean isShowStrongSlider() {
        // The slider supplies byte 5 of every playing frame.
        return true;
    }
}
