/*
 * Runs a Kegel exercise screen around KegelView, which reports elapsed time, status changes and
 * completion through a listener that updates the labels and pulses the device through bleManager.
 * A star button cycles three difficulties, each with a preset duration and repetition count shown
 * before starting. The play button toggles between start and pause, while stop and exit ask for
 * confirmation only when a session is running. Holding the max button repeats a full-scale send
 * until release. The difficulty field is shared by the click handler and the finish callback, so
 * both restore the same preset.
 */
package com.torverix.zemalia.activity.kegel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityKegelBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.kegel.dialog.KegelFinishDialog;
import com.torverix.zemalia.activity.kegel.dialog.KegelHelpDialog;
import com.torverix.zemalia.activity.kegel.tools.TimeTools;
import com.torverix.zemalia.activity.kegel.view.Difficulty;
import com.torverix.zemalia.activity.kegel.view.KegelView;

public class KegelActivity extends BaseMenuActivity {

    private ActivityKegelBinding binding;
    /**
     * Bound to the main looper so the repeating sends run on the same thread as the touch listener
     * that starts and cancels them.
     */
    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            bleManager.sendScaleData(1);
            // Re-posts itself every 120 ms, so the chain stops only when removeCallbacks runs on
            // release or cancel.
            sendHandler.postDelayed(sendRunnable, 120);
        }
    };

    /**
     * Starts at OneDiff, can change only through the star button while no session runs, and is
     * read when starting and when resetting after finish.
     */
    private Difficulty difficulty = Difficulty.OneDiff;

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.KEGEL_MODE;
    }

    @Override
    public View getContentBindView() {
        binding = ActivityKegelBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "凯格尔模式";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // The shared toolbar's exit button goes through the same listener, so leaving mid-session
        // also asks for confirmation.
        rootBinding.naviToolbar.titleExit.setOnClickListener(clickListener);
        binding.kegelView.setKegelChangeListener(new KegelView.OnKegelChangeListener() {
            @Override
            public void onTimeChange(long time) {
                binding.kegelTime.setText(TimeTools.getCountTimeByLong(time));
            }

            @Override
            public void onStatusChange(KegelView.StatusBean bean) {
                binding.statusTextView.setText(bean.getStatusStr());
                binding.kegelNum.setText(String.valueOf(bean.getNum()));
                // Each TAUT status sends a half-scale value and schedules a stop 300 ms later,
                // producing a short pulse.
                if (bean.getStatus() == KegelView.Status.TAUT) {
                    bleManager.sendScaleData(0.5f);
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> bleManager.sendStopScaleData(), 300);
                }
            }

            @Override
            public void onFinish(boolean isManualStop) {
                // The completion dialog appears only when the session ends by itself; a manual
                // stop just resets the display.
                if (!isManualStop) showFinishDialog();
                binding.statusTextView.setText("准备");
                binding.kegelPlayBtn.setSelected(false);
                // Restores the preset for the current difficulty, e.g. TwoDiff shows 315000 ms (5
                // min 15 s) and 25 repetitions.
                if (difficulty == Difficulty.TwoDiff) {
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(315000L));
                    binding.kegelNum.setText("25");
                } else if (difficulty == Difficulty.ThreeDiff) {
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(435000L));
                    binding.kegelNum.setText("30");
                } else if (difficulty == Difficulty.OneDiff) {
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(165000L));
                    binding.kegelNum.setText("15");
                }
            }
        });
        binding.kegelMaxBtn.setOnTouchListener((v, event) -> {
            // Cancels any pending repeat before sending stop, so no queued full-scale send can
            // arrive after the stop.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                sendHandler.removeCallbacks(sendRunnable);
                binding.kegelMaxBtn.setPressed(false);
                bleManager.sendStopScaleData();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.kegelMaxBtn.setPressed(true);
                sendHandler.post(sendRunnable);
            }
            // Returning true consumes the DOWN event, which is what keeps the later UP or CANCEL
            // events coming to this listener.
            return true;
        });
        binding.kegelStar.setOnClickListener(clickListener);
        binding.kegelPlayBtn.setOnClickListener(clickListener);
        binding.kegelStopBtn.setOnClickListener(clickListener);
        binding.kegelHelpBtn.setOnClickListener(clickListener);
    }

    @Override
    protected void onDestroy() {
        // Ends a running session before teardown so it does not outlive the activity.
        if (binding.kegelView.isRunningKegel()) {
            binding.kegelView.stopKegel();
        }
        super.onDestroy();
    }

    private void showFinishDialog() {
        new KegelFinishDialog(this).show();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.kegel_star) {
                // The difficulty is locked while a session runs.
                if (binding.kegelView.isRunningKegel()) {
                    Toast.makeText(KegelActivity.this, "请先停止当前凯格尔运动", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cycles One, Two, Three and back to One. Image levels 1 to 3 pick the star
                // drawable, and the presets are 165000 ms (2:45) with 15 reps, 315000 ms (5:15)
                // with 25, and 435000 ms (7:15) with 30.
                if (difficulty == Difficulty.OneDiff) {
                    difficulty = Difficulty.TwoDiff;
                    binding.kegelStar.setImageLevel(2);
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(315000L));
                    binding.kegelNum.setText("25");
                } else if (difficulty == Difficulty.TwoDiff) {
                    difficulty = Difficulty.ThreeDiff;
                    binding.kegelStar.setImageLevel(3);
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(435000L));
                    binding.kegelNum.setText("30");
                } else if (difficulty == Difficulty.ThreeDiff) {
                    difficulty = Difficulty.OneDiff;
                    binding.kegelStar.setImageLevel(1);
                    binding.kegelTime.setText(TimeTools.getCountTimeByLong(165000L));
                    binding.kegelNum.setText("15");
                }
            } else if (id == R.id.kegel_play_btn) {
                // The button's selected state is the play flag: when selected it starts with the
                // current difficulty, otherwise it pauses.
                binding.kegelPlayBtn.setSelected(!binding.kegelPlayBtn.isSelected());
                if (binding.kegelPlayBtn.isSelected()) {
                    binding.kegelView.startKegel(difficulty);
                } else {
                    binding.kegelView.pauseKegel();
                }
            } else if (id == R.id.kegel_stop_btn) {
                // Nothing happens when no session is running; otherwise the confirm action calls
                // stopKegel.
                if (binding.kegelView.isRunningKegel()) {
                    XPopup.Builder builder = new XPopup.Builder(KegelActivity.this).isDestroyOnDismiss(true);
                    ConfirmPopupView view = builder.asConfirm(getString(R.string.ts), "是否停止凯格尔运动?",
                            getString(R.string.qx), "停止", () -> binding.kegelView.stopKegel(), null, false);
                    view.show();
                }
            } else if (id == R.id.kegel_help_btn) {
                new KegelHelpDialog(KegelActivity.this).show();
            } else if (id == R.id.title_exit) {
                // When running, the confirm action stops the session and then finishes; when idle,
                // the activity finishes at once.
                if (binding.kegelView.isRunningKegel()) {
                    XPopup.Builder builder = new XPopup.Builder(KegelActivity.this).isDestroyOnDismiss(true).hasBlurBg(true);
                    ConfirmPopupView view = builder.asConfirm(getString(R.string.ts), "是否停止凯格尔运动?",
                            getString(R.string.qx), "停止", () -> {
                                binding.kegelView.stopKegel();
                                finish();
                            }, null, false);
                    view.show();
                } else {
                    finish();
                }
            }
        }
    };
}
