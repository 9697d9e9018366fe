/*
 * Drives a touch-controlled output screen in which a drawing pad feeds a line view. Holding the
 * max button streams full-scale data through bleManager every 120 ms, and the play button toggles
 * recording of the line view's points. Ending a recording opens a dialog that stores the points as
 * JSON, the date and a Base64 snapshot of the view in the free-db database. The DAO for that
 * database is opened in onCreateView and closed in onDestroy. Touching the pad, play, list and
 * back all end max mode by cancelling the repeating send and clearing the selected state; all but
 * the pad listener also send a stop packet.
 */
package com.torverix.zemalia.activity.free;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ViewContentFreeBinding;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBean;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBeanDao;
import com.torverix.zemalia.activity.home.adapter.MenuBean;
import com.torverix.zemalia.activity.kegel.tools.TimeTools;

public class FreeActivity extends BaseMenuActivity {

    private ViewContentFreeBinding contentBinding;
    /**
     * Main-looper handler that owns the repeating sendRunnable; removeCallbacks on it is how every
     * path ends the max stream.
     */
    private final Handler sendHandler = new Handler(Looper.getMainLooper());
    private FreeListBeanDao freeBeanDao;
    private DaoMaster.DevOpenHelper helper;

    @Override
    public View getContentBindView() {
        contentBinding = ViewContentFreeBinding.inflate(getLayoutInflater());
        return contentBinding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "触控模式";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        contentBinding.playView.setLineView(contentBinding.playLineView);
        contentBinding.playView.setTouchChangeListener(() -> {
            if (contentBinding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                contentBinding.freeMax.setSelected(false);
            }
        });
        contentBinding.playLineView.setStateChangeListener(playState -> contentBinding.freePlay.setSelected(playState));

        helper = new DaoMaster.DevOpenHelper(this, "free-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        freeBeanDao = new DaoMaster(db).newSession().getFreeListBeanDao();

        // Returning true consumes every event, so ACTION_UP and ACTION_CANCEL still arrive after
        // DOWN. CANCEL is handled like UP, so a hold the system cuts short still stops output and
        // drops the slider to 0.
        contentBinding.freeMax.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                contentBinding.freeMax.setSelected(true);
                // 更新滑块最大
                contentBinding.playLineView.setTouchPoint(1.0f);
                // post runs the first send on the next loop pass, and sendRunnable then reposts
                // itself, so a one-second hold sends roughly nine frames (one at once plus 1000 /
                // 120).
                sendHandler.post(sendRunnable);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
                contentBinding.freeMax.setSelected(false);
                // 更新滑块最小
                contentBinding.playLineView.setTouchPoint(0.0f);
                sendHandler.removeCallbacks(sendRunnable);
                bleManager.sendStopScaleData();
            }
            return true;
        });
        contentBinding.freePlay.setOnClickListener(v -> {
            if (contentBinding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                contentBinding.freeMax.setSelected(false);
                bleManager.sendStopScaleData();
            }

            // Play toggles recording, and turning it off is the only place the save dialog opens.
            if (contentBinding.playLineView.isPlayLineView()) {
                contentBinding.playLineView.setPlayLineView(false);
                showSaveDataDialog();
            } else {
                contentBinding.playLineView.setPlayLineView(true);
            }
        });


        contentBinding.freeList.setOnClickListener(v -> {
            if (contentBinding.freeMax.isSelected()) {
                sendHandler.removeCallbacks(sendRunnable);
                contentBinding.freeMax.setSelected(false);
                bleManager.sendStopScaleData();
            }
            // 中断记录
            if (contentBinding.playLineView.isPlayLineView()) {
                contentBinding.playLineView.setPlayLineView(false);
                contentBinding.playLineView.resetData();
            } else {
                startActivity(new Intent(this, FreeListActivity.class));
            }
        });
    }

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.FREE_MODE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        helper.close();
    }

    @Override
    public boolean customBackClick() {
        if (contentBinding.freeMax.isSelected()) {
            sendHandler.removeCallbacks(sendRunnable);
            contentBinding.freeMax.setSelected(false);
            bleManager.sendStopScaleData();
        }

        // Back stops max output and recording but opens no save dialog and does not reset the
        // recorded points.
        if (contentBinding.playLineView.isPlayLineView()) {
            contentBinding.playLineView.setPlayLineView(false);
        }

        return true;
    }


    /**
     * Sends full scale and reposts itself after 120 ms, so it keeps running until removeCallbacks.
     * Each extra post would start a second parallel chain.
     */
    private final Runnable sendRunnable = new Runnable() {
        @Override
        public void run() {
            // 发送最大
            bleManager.sendScaleData(1.0f);
            sendHandler.postDelayed(sendRunnable, 120);
        }
    };

    private void showSaveDataDialog() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(true)
                .asInputConfirm(getString(R.string.ts), getString(R.string.sfbcbc), "",
                        getString(R.string.wmm), text -> {
                            // An empty name falls back to the same default string passed as the
                            // input hint.
                            text = TextUtils.isEmpty(text) ? getString(R.string.wmm) : text;
                            FreeListBean freeListBean = new FreeListBean();
                            freeListBean.setName(text);
                            String pointStr = GsonUtils.toJson(contentBinding.playLineView.getPointFS());
                            freeListBean.setScaleStr(pointStr);
                            freeListBean.setDateStr(TimeTools.getDataTimeStr());
                            // 保存图片
                            Bitmap bitmap = contentBinding.playLineView.getViewBitmap();
                            // The image stays an empty string when the view gives no bitmap or the
                            // encoding yields null, and the row is still inserted.
                            String imgStr = "";
                            if (bitmap != null) {
                                byte[] imgBytes = ImageUtils.bitmap2Bytes(bitmap);
                                if (imgBytes != null) {
                                    imgStr = Base64.encodeToString(imgBytes, Base64.DEFAULT);
                                }
                            }

                            freeListBean.setBaseImgStr(imgStr);
                            freeBeanDao.insert(freeListBean);
                            // Confirm and cancel both reset the line view, so the next recording
                            // starts empty whether or not this one was saved.
                            contentBinding.playLineView.resetData();
                        }, () -> contentBinding.playLineView.resetData(),
                        0).show();
    }

}
