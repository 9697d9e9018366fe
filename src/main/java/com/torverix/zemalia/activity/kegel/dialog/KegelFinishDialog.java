/*
 * Shows the dialog that KegelActivity opens when a session completes on its own. getBindRootView
 * creates the binding that onCreateView uses, so it must run first; the OK button simply dismisses
 * the dialog.
 */
package com.torverix.zemalia.activity.kegel.dialog;

import android.content.Context;
import android.view.View;

import com.torverix.sva.databinding.DialogKegelFinishBinding;
import com.torverix.zemalia.activity.base.BaseDialog;

public class KegelFinishDialog extends BaseDialog {

    private DialogKegelFinishBinding binding;

    public KegelFinishDialog(Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogKegelFinishBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        binding.dialogOkBtn.setOnClickListener(v -> dismiss());
    }
}
