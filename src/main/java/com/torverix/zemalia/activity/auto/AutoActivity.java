/*
 * Automatic-mode screen built on BaseMenuActivity: it supplies its content binding, title and menu
 * type. It then adds a BaseAutoModeLayout built for the current product mode. It also changes a
 * GIF preview when ShowGifBean events arrive. onCreateView reads binding, so it relies on
 * getContentBindView having been called first.
 */
package com.torverix.zemalia.activity.auto;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torverix.sva.databinding.ViewContentAutoBinding;
import com.torverix.zemalia.activity.auto.modes.base.BaseAutoModeLayout;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseMenuActivity;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.home.adapter.MenuBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 自动模式
 */
public class AutoActivity extends BaseMenuActivity {

    /**
     * Set in getContentBindView and used by onCreateView and the event handler.
     */
    private ViewContentAutoBinding binding;

    @Override
    public MenuBean.TypeMode getCurrType() {
        return MenuBean.TypeMode.AUTO_MODE;
    }

    @Override
    public View getContentBindView() {
        binding = ViewContentAutoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public String getViewTitleStr() {
        return "自动模式";
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Falls back to AUTO unless BLE is connected and a product is known. In that case the
        // product's own current mode decides which layout is built.
        PlayBean.ProductMode productMode = PlayBean.ProductMode.AUTO; //全部的
        if (bleManager.isBleConnected() && bleManager.currProductBean != null) {
            productMode = bleManager.currProductBean.getCurrentProductMode();
        }
        BaseAutoModeLayout autoModeView = new BaseAutoModeLayout(this, productMode);
        binding.modeLayout.addView(autoModeView);
    }

    /**
     * Runs on the main thread, so it may touch views. GIF_MODE_VIBRATE loads the named GIF from
     * the app's assets/gif folder with disk caching off. GIF_MODE_HIDDEN_VIBRATE clears the image,
     * and any other mode value does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(ShowGifBean gifBean) {
        switch (gifBean.getModeEnum()) {
            case GIF_MODE_VIBRATE:
                Glide.with(this)
                        .asGif()
                        .load("file:///android_asset/gif/" + gifBean.getGifStr())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.modeGif);
                break;
            case GIF_MODE_HIDDEN_VIBRATE:
                binding.modeGif.setImageDrawable(null);
                break;
        }
    }

}
