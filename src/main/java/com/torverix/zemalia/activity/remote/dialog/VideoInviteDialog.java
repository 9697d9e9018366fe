/*
 * Prompts the user with an incoming video call and cannot be cancelled by back or outside touch.
 * Reject sends a "__reject" event to the room and closes. Accept, when camera and microphone are
 * both granted, initialises WebRTCManager, opens VideoActivity, sends "__accept" and closes.
 * Without those permissions it requests them and stays open. A posted "__handle_up" string closes
 * it.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torverix.sva.databinding.DialogVideoInviteBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.video.VideoActivity;
import com.torverix.zemalia.activity.remote.video.WebRTCManager;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VideoInviteDialog extends BaseDialog {

    private DialogVideoInviteBinding binding;

    public VideoInviteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        binding = DialogVideoInviteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        binding.rejectTextView.setOnClickListener(view -> {
            // The JSON is built from a one-entry map, giving {"eventName":"__reject"}. The double
            // braces create an anonymous HashMap subclass.
            RemoteManager.getInstance().sendJsonDataToRoom(new JSONObject(new HashMap<String, String>() {{
                put("eventName", "__reject");
            }}).toString());
            dismiss();
        });

        binding.acceptTextView.setOnClickListener(view -> {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                // WebRTC is initialised with the application before VideoActivity starts.
                WebRTCManager.getInstance().init(BaseApplication.getInstance());

                Intent intent = new Intent(context, VideoActivity.class);
                context.startActivity(intent);

                RemoteManager.getInstance().sendJsonDataToRoom(new JSONObject(new HashMap<String, String>() {{
                    put("eventName", "__accept");
                }}).toString());

                dismiss();
            } else {
                // The context must be an Activity for this cast. The result goes to that Activity
                // with request code 104, and this dialog stays open, so the user has to tap accept
                // again once permission is granted.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, 104);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(String message) {
        // Only an exact "__handle_up" string closes the dialog, and other strings are ignored.
        if (message.contentEquals("__handle_up")) {
            dismiss();
        }
    }
}
