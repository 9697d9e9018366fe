/*
 * A horizontal bar of four remote tools (touch, music, custom list, video) that share one click
 * handler, which dispatches by view id. The touch, music and list tools first post
 * SocketEvent_StopAllMode and then open their dialog. Music is gated on the platform's audio-read
 * permission. Video checks the room's member count and the camera and microphone permissions. It
 * then either starts a call (WebRTC init, an invite JSON to the room, VideoActivity) or returns to
 * the call already running. Each permission request casts the context to Activity, so the view
 * must be hosted in one.
 */
package com.torverix.zemalia.activity.auto.modes;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.torverix.sva.R;
import com.torverix.sva.databinding.ViewRemoteToolsBinding;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.remote.RemoteActivity;
import com.torverix.zemalia.activity.remote.dialog.RemoteCustomDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteMusicDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteTouchDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEvent;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.activity.remote.video.VideoActivity;
import com.torverix.zemalia.activity.remote.video.WebRTCManager;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

/**
 * @description : 远程工具箱
 */
public class RemoteToolsView extends LinearLayout implements View.OnClickListener {

    public RemoteToolsView(Context context) {
        super(context);

        // Inflated with no parent, which drops the layout root's layout_* attributes, so
        // match_parent width and wrap_content height are set here before the root is added.
        ViewRemoteToolsBinding binding = ViewRemoteToolsBinding.inflate(LayoutInflater.from(getContext()));
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        binding.getRoot().setLayoutParams(layoutParams);

        // All four buttons route to onClick below, which dispatches on the view id.
        binding.touchImg.setOnClickListener(this);
        binding.musicImg.setOnClickListener(this);
        binding.listImg.setOnClickListener(this);
        binding.videoImg.setOnClickListener(this);

        addView(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.touch_img) {

            //停止其他模式的发送
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_StopAllMode);

            final RemoteTouchDialog dialog = new RemoteTouchDialog(getContext());
            // requireNonNull throws if the dialog has no window when its background is set.
            Objects.requireNonNull(dialog.getWindow()).
                    setBackgroundDrawableResource(R.drawable.dialog_color_bg);
            dialog.show();
        } else if (id == R.id.music_img) {

            //停止其他模式的发送
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_StopAllMode);


            // API 33 and above checks READ_MEDIA_AUDIO, lower versions check
            // READ_EXTERNAL_STORAGE. When the permission is missing, it is requested with code 103
            // and this click opens no dialog; the result goes to the hosting Activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                int mediaPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_MEDIA_AUDIO);
                if (mediaPermission == PackageManager.PERMISSION_GRANTED) {
                    RemoteMusicDialog remoteMusicDialog = new RemoteMusicDialog(getContext());
                    remoteMusicDialog.show();
                } else {
                    ActivityCompat.requestPermissions(((Activity) getContext()),
                            new String[]{Manifest.permission.READ_MEDIA_AUDIO}, 103);
                }
            } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.
                    READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                RemoteMusicDialog remoteMusicDialog = new RemoteMusicDialog(getContext());
                remoteMusicDialog.show();
            } else {
                ActivityCompat.requestPermissions(((Activity) getContext()),
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 103);
            }
        } else if (id == R.id.list_img) {

            //停止其他模式的发送
            SocketEventBus.sendSocketEvent(SocketEvent.SocketEvent_StopAllMode);

            final RemoteCustomDialog remoteCustomDialog = new RemoteCustomDialog(getContext());
            remoteCustomDialog.show();
        } else if (id == R.id.video_img) {
            RemoteManager remoteManager = RemoteManager.getInstance();
            // roomNum above 2 or equal to 1 shows a toast and stops. Checked case by case, the
            // call proceeds for 2 and also for any value below 1.
            int roomNum = remoteManager.getRoomNum();
            if (roomNum > 2) {
                Toast.makeText(getContext(),getContext().getText(R.string.spfjym),Toast.LENGTH_SHORT).show();
                return;
            } else if (roomNum == 1) {
                Toast.makeText(getContext(),getContext().getText(R.string.dfhwjr),Toast.LENGTH_SHORT).show();
                return;
            }
            // Both CAMERA and RECORD_AUDIO are needed. If either is missing, both are requested
            // together with code 104.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                WebRTCManager webRTCManager = WebRTCManager.getInstance();
                // With no call running, initialises WebRTC with the application instance, sends
                // {"eventName":"__invite"} to the room, then opens VideoActivity.
                if (!webRTCManager.isCurrVideoing()) {
                    webRTCManager.init(BaseApplication.getInstance());
                    HashMap<String, String> map = new HashMap<>();
                    map.put("eventName", "__invite");
                    JSONObject jsonObject = new JSONObject(map);
                    remoteManager.sendJsonDataToRoom(jsonObject.toString());

                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    getContext().startActivity(intent);
                } else {
                    // With a call already running, VideoActivity is reopened only when the host is
                    // a RemoteActivity with a non-null remoteLayout. That layout is cleared and
                    // hidden first, and in every other case the click does nothing.
                    if (getContext() instanceof RemoteActivity) {
                        RemoteActivity remoteActivity = (RemoteActivity) getContext();
                        if (remoteActivity.remoteLayout != null) {
                            remoteActivity.remoteLayout.removeAllViews();
                            remoteActivity.remoteLayout.setVisibility(GONE);
                            Intent intent = new Intent(getContext(), VideoActivity.class);
                            getContext().startActivity(intent);
                        }
                    }
                }
            } else {
                ActivityCompat.requestPermissions(((Activity) getContext()),
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                        104);
            }
        }
    }
}
