/*
 * Shows the local and remote video renderers held by the WebRTCManager singleton and offers call
 * controls over them. The renderer views outlive this screen, so they are moved in from whatever
 * FrameLayout last held them and removed from both containers before each finish, leaving them
 * free to attach elsewhere. The screen also closes itself when the strings "__handle_up" or
 * "__reject", or WebRtcEventBus event 100 or 102, arrive on the main thread.
 */
package com.torverix.zemalia.activity.remote.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ActivityVideoBinding;
import com.torverix.zemalia.activity.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoActivity extends BaseActivity {
    private ActivityVideoBinding binding;
    private WebRTCManager webRTCManager;

    /**
     * FLAG_SECURE is set on the window, so screenshots and screen recordings of the video show it
     * blank.
     */
    @Override
    public void onCreateBefore() {
        //防录屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public View getBindRootView() {
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        webRTCManager = WebRTCManager.getInstance();
        // A View may have only one parent, and addView throws otherwise, so the renderer is first
        // detached from its old FrameLayout. removeAllViews clears every child of that parent, not
        // just the renderer.
        if (webRTCManager.getLocalRenderer() != null) {
            final ViewParent rendererParent = webRTCManager.getLocalRenderer().getParent();
            if (rendererParent instanceof FrameLayout) {
                ((FrameLayout) rendererParent).removeAllViews();
            }
            binding.localLayout.addView(webRTCManager.getLocalRenderer());
        }
        // Tapping the local container toggles the manager's mode and rebuilds both containers. In
        // normal mode each renderer goes to the container of its own name; otherwise they trade
        // places. Both containers are emptied first so neither view still has a parent when
        // re-added.
        binding.localLayout.setOnClickListener(v -> {
            binding.remoteLayout.removeAllViews();
            binding.localLayout.removeAllViews();
            webRTCManager.switchNormalMode();
            if (webRTCManager.isNormalMode()) {
                if (webRTCManager.getRemoteRenderer() != null) {
                    binding.remoteLayout.addView(webRTCManager.getRemoteRenderer());
                }
                if (webRTCManager.getLocalRenderer() != null) {
                    binding.localLayout.addView(webRTCManager.getLocalRenderer());
                }
            } else {
                if (webRTCManager.getLocalRenderer() != null) {
                    binding.remoteLayout.addView(webRTCManager.getLocalRenderer());
                }
                if (webRTCManager.getRemoteRenderer() != null) {
                    binding.localLayout.addView(webRTCManager.getRemoteRenderer());
                }
            }
        });
        if (webRTCManager.getRemoteRenderer() != null) {
            final ViewParent rendererParent = webRTCManager.getRemoteRenderer().getParent();
            if (rendererParent instanceof FrameLayout) {
                ((FrameLayout) rendererParent).removeAllViews();
            }
            binding.remoteLayout.addView(webRTCManager.getRemoteRenderer());
        }
        // Button states start from the manager's current state, since the call may already be
        // running when this screen opens. Mute is selected while audio is disabled, and speaker is
        // selected while the speaker is on.
        binding.videoMuteImg.setSelected(!webRTCManager.isAudioEnable());
        binding.videoSpeakerImg.setSelected(webRTCManager.isSpeakerOn());
        binding.videoSwitchImg.setOnClickListener(clickListener);
        binding.videoMuteImg.setOnClickListener(clickListener);
        binding.minimizeImg.setOnClickListener(clickListener);
        binding.handleUpImg.setOnClickListener(clickListener);
        binding.videoSpeakerImg.setOnClickListener(clickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(String str) {
        if (str.contentEquals("__handle_up")) {
            finish();
        } else if (str.contentEquals("__reject")) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(WebRtcEventBus bus) {
        if (bus.getEvent() == 100) {
            binding.localLayout.removeAllViews();
            binding.remoteLayout.removeAllViews();
            finish();
        } else if (bus.getEvent() == 102) {
            binding.localLayout.removeAllViews();
            binding.remoteLayout.removeAllViews();
            finish();
        }
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Minimize only releases the renderers and closes the screen, while hang-up also calls
            // handleUpWebrtc before finishing.
            int id = v.getId();
            if (id == R.id.minimize_img) {
                binding.localLayout.removeAllViews();
                binding.remoteLayout.removeAllViews();
                finish();
            } else if (id == R.id.handle_up_img) {
                binding.localLayout.removeAllViews();
                binding.remoteLayout.removeAllViews();
                webRTCManager.handleUpWebrtc();
                finish();
            } else if (id == R.id.video_mute_img) {// toggle mute variable
                // Selection mirrors the new state: disabling audio selects the mute button, and
                // enabling it clears the selection.
                if (webRTCManager.isAudioEnable()) {
                    webRTCManager.toggleMuteAudio(false);
                    binding.videoMuteImg.setSelected(true);
                } else {
                    webRTCManager.toggleMuteAudio(true);
                    binding.videoMuteImg.setSelected(false);
                }
            } else if (id == R.id.video_switch_img) {
                webRTCManager.switchCamera();
            } else if (id == R.id.video_speaker_img) {// toggle speaker
                if (webRTCManager.isSpeakerOn()) {
                    webRTCManager.toggleSpeaker(false);
                    binding.videoSpeakerImg.setSelected(false);
                } else {
                    webRTCManager.toggleSpeaker(true);
                    binding.videoSpeakerImg.setSelected(true);
                }
            }
        }
    };

    @Override
    public void initToolbar() {
        // Hides both the status and navigation bars so the video fills the screen.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @Override
    public void onBackPressed() {
        // Same as minimize: the renderers are released before finishing, without calling
        // handleUpWebrtc.
        binding.localLayout.removeAllViews();
        binding.remoteLayout.removeAllViews();
        finish();
    }
}
