/*
 * Hosts one auto-mode player layout inside the fragment's mode container. The mode comes from the
 * connected device's current product when Bluetooth is connected and a product is known, and
 * otherwise defaults to AUTO.
 */
package com.torverix.zemalia.activity.custom_v2.custom.fragment;

import android.view.View;

import com.torverix.sva.databinding.CustomV2LastCreationFragmentBinding;
import com.torverix.zemalia.activity.auto.modes.base.BaseAutoModeLayout;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;

/**
 * <b>Package:</b> com.torverix.zemalia.activity.custom_v2.custom.fragment <br>
 */
public class CreationFragment extends BaseFragment {

    private CustomV2LastCreationFragmentBinding binding;

    @Override
    public View getBindRootView() {
        binding = CustomV2LastCreationFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View rootView) {
        BleManager bleManager = BleManager.getInstance();
        // Both checks must pass; a connection with no product bean falls back to AUTO, and so does
        // a disconnected state even when a product bean is set.
        PlayBean.ProductMode productMode = bleManager.isBleConnected() && bleManager.currProductBean != null ?
                bleManager.currProductBean.getCurrentProductMode() : PlayBean.ProductMode.AUTO;
        BaseAutoModeLayout toyPlayerLayout = new BaseAutoModeLayout(getContext(), productMode);
        binding.modeLayout.addView(toyPlayerLayout);
    }
}
