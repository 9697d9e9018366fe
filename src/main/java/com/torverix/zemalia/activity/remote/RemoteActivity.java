/*
 * Runs the remote-control room screen: it checks the room id held by the RemoteManager singleton,
 * shows it, and reacts to socket, WebRTC, GIF and String events that EventBus delivers on the main
 * thread. Socket control payloads are parsed into bytes, queued to bleManager and reposted as
 * RemoteData. Chat text is kept in msgBeans, a list the message dialog shares, and JSON payloads
 * drive WebRTCManager signalling. onResume reopens a closed connection, arms isLoadRecoverRoom so
 * the next Connected event restores the room, and reattaches the remote video renderer. A looping
 * player follows foreground and background changes and is released in onDestroy.
 */
package com.torverix.zemalia.activity.remote;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.ViewContentRemoteBinding;
import com.torverix.sva.databinding.ViewEmojiHudBinding;
import com.torverix.zemalia.activity.auto.modes.RemoteToolsView;
import com.torverix.zemalia.activity.auto.modes.base.BaseAutoModeLayout;
import com.torverix.zemalia.activity.auto.modes.bean.ShowGifBean;
import com.torverix.zemalia.activity.base.BaseApplication;
import com.torverix.zemalia.activity.base.BaseBackActivity;
import com.torverix.zemalia.activity.connect.ble.bean.PlayBean;
import com.torverix.zemalia.activity.remote.bean.MsgBean;
import com.torverix.zemalia.activity.remote.dialog.RemoteFeedbackDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteMsgListDialog;
import com.torverix.zemalia.activity.remote.dialog.RemoteSharpDialog;
import com.torverix.zemalia.activity.remote.dialog.VideoInviteDialog;
import com.torverix.zemalia.activity.remote.manager.RemoteManager;
import com.torverix.zemalia.activity.remote.manager.SocketEventBus;
import com.torverix.zemalia.activity.remote.video.VideoActivity;
import com.torverix.zemalia.activity.remote.video.WebRTCManager;
import com.torverix.zemalia.activity.remote.video.WebRtcEventBus;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

public class RemoteActivity extends BaseBackActivity {
    private ViewContentRemoteBinding binding;
    /**
     * Set by onResume when it reopens the connection. The next SocketEvent_Connected consumes it,
     * calls recoverRoom and clears it, so a plain connect does not restore the room.
     */
    private boolean isLoadRecoverRoom = false;
    public RemoteManager remoteManager;
    /**
     * Chat history for the session. The same list instance is handed to RemoteMsgListDialog, so
     * messages added here appear there after refreshListAdapter.
     */
    private final ArrayList<MsgBean> msgBeans = new ArrayList<>();
    private RemoteMsgListDialog sendMsgDialog;
    private RemoteSharpDialog sharpRoomDialog;

    /**
     * Holds the remote video renderer while a call is active. It is emptied and hidden when tapped
     * or when the call ends, and refilled by onResume.
     */
    public FrameLayout remoteLayout;

    @Override
    public void initToolbar() {
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(getResources().getBoolean(R.bool.is_dark))
                .navigationBarColor(R.color.activity_bg_color)
                .init();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(String message) {
        // Only messages with the isEmoji: prefix matter here, so other strings, such as the
        // signalling event names reposted by the JSON handler, are ignored.
        if (message.startsWith("isEmoji:")) {
            showEmojiHud(message);
        }
    }

    private KProgressHUD emojiHud;
    private final Handler emojiHandler = new Handler(Looper.getMainLooper());
    /**
     * Dismisses whichever HUD is current. It runs on the delayed timer and also directly, before a
     * new HUD is created.
     */
    private final Runnable emojiRunnable = new Runnable() {
        @Override
        public void run() {
            if (emojiHud != null && emojiHud.isShowing()) {
                emojiHud.dismiss();
            }
        }
    };

    /**
     * Expects "isEmoji:<text>-<emoji>". For example, "isEmoji:hi-X" splits into ["hi", "X"], which
     * sets contentText to "hi" and emojiText to "X". Any other part count, such as text that
     * contains a dash, leaves both views at their layout defaults.
     */
    private void showEmojiHud(String message) {
        ViewEmojiHudBinding emojiHudBinding = ViewEmojiHudBinding.inflate(getLayoutInflater());
        String[] strings = message.replace("isEmoji:", "").split("-");
        if (strings.length == 2) {
            emojiHudBinding.emojiText.setText(strings[1]);
            emojiHudBinding.contentText.setText(strings[0]);
        }
        // A new emoji replaces the one still shown, so no HUD is left without its dismiss.
        emojiHandler.removeCallbacks(emojiRunnable);
        emojiRunnable.run();
        emojiHud = KProgressHUD.create(this).setCustomView(emojiHudBinding.getRoot())
                .setCornerRadius(10)
                .setBackgroundColor(Color.argb(100, 0, 0, 0))
                .show();

        // Each HUD closes itself 1200 ms after showing, unless a newer emoji replaces it first.
        emojiHandler.postDelayed(emojiRunnable, 1200);
    }

    /**
     * Created lazily on the first move to the background and reused afterwards; released in
     * onDestroy.
     */
    private MediaPlayer mMediaPlayer;

    private final Utils.OnAppStatusChangedListener statusChangedListener = new Utils.OnAppStatusChangedListener() {
        @Override
        public void onForeground(Activity activity) {
            // Returning to the foreground only pauses the loop, so the player survives for the
            // next background switch.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        @Override
        public void onBackground(Activity activity) {
            // Loops the silent raw track while the app is in the background
            if (mMediaPlayer == null) {
                AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                mMediaPlayer = MediaPlayer.create(RemoteActivity.this, R.raw.empty);
                mMediaPlayer.setAudioAttributes(playbackAttributes);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.start();
                return;
            }
            // Later background switches resume the paused player instead of creating another.
            mMediaPlayer.start();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (statusChangedListener != null) {
            // Without unregistering, a later background switch would build a new player after this
            // one has been released.
            AppUtils.unregisterAppStatusChangedListener(statusChangedListener);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean customBackClick() {
        // With an open connection, back asks for confirmation and returns true. Confirming hangs
        // up an active video call first, then closes the connection and finishes. Without a
        // connection the screen just finishes and returns false.
        if (remoteManager != null && remoteManager.isOpenConnect()) {
            new XPopup.Builder(this).isDestroyOnDismiss(true)
                    .asConfirm("提示", getString(R.string.sftcfj),
                            getString(R.string.qx), getString(R.string.qr), () -> {
                                WebRTCManager webRTCManager = WebRTCManager.getInstance();
                                if(webRTCManager.isCurrVideoing()){
                                    webRTCManager.handleUpWebrtc();
                                }
                                remoteManager.closeConnect();
                                finish();
                            }, null, false).show();
            return true;
        }

        finish();
        return false;
    }

    @Override
    public String getViewTitleStr() {
        return getString(R.string.ycms);
    }

    @Override
    public void onCreateBefore() {
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and it is set
        // before the content is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public View getBindRootView() {
        binding = ViewContentRemoteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        remoteManager = RemoteManager.getInstance();
        // Maps the stored product index to a ProductMode; an index at or past the enum size falls
        // back to AUTO.
        PlayBean.ProductMode productMode = remoteManager.getProduct() < PlayBean.ProductMode.values().length ? PlayBean.ProductMode.values()[remoteManager.getProduct()] : PlayBean.ProductMode.AUTO;

        RemoteToolsView toolsView = new RemoteToolsView(this);
        binding.modeLayout.addView(toolsView);
        BaseAutoModeLayout baseProView = new BaseAutoModeLayout(this, productMode);
        binding.modeLayout.addView(baseProView);

        // Only a 9-character room id is accepted. Anything else shows a toast and closes the
        // screen before the click listeners or the app status callback are registered.
        if (remoteManager.getRoomId() == null || remoteManager.getRoomId().length() != 9) {
            Toast.makeText(this, getString(R.string.fjyjs), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Groups the id in threes. A space at 3 turns "123456789" into "123 456789", then a space
        // at 7, counted in the already lengthened string, gives "123 456 789".
        StringBuilder builder = new StringBuilder(remoteManager.getRoomId());
        builder.insert(3, " ");
        builder.insert(7, " ");
        binding.roomIdTxt.setText(getString(R.string.yqm) + ": " + builder.toString());

        // The caller can ask for the share dialog to open at once; it receives both the spaced id
        // and the raw id.
        if (getIntent().getBooleanExtra("isShowSharpDialog", false)) {
            if (sharpRoomDialog == null) {
                sharpRoomDialog = new RemoteSharpDialog(this, builder.toString(), remoteManager.getRoomId());
            }
            sharpRoomDialog.show();
        }

        // A room count above one sets the same state text that a RoomNumJoin event sets.
        if (remoteManager.getRoomNum() > 1) {
            binding.stateTxt.setText(getString(R.string.dfjrfj));
        }

        remoteLayout = findViewById(R.id.remote_layout);

        // Tapping the remote video detaches it and opens VideoActivity. When this screen resumes
        // with the layout empty, onResume puts the renderer back.
        remoteLayout.setOnClickListener(view -> {
            remoteLayout.removeAllViews();
            remoteLayout.setVisibility(View.GONE);
            Intent intent = new Intent(RemoteActivity.this, VideoActivity.class);
            startActivity(intent);
        });

        // Registered only after the room id check passes; onDestroy unregisters it.
        AppUtils.registerAppStatusChangedListener(statusChangedListener);

        binding.sendMsgBtn.setOnClickListener(clickListener);
        binding.shareImg.setOnClickListener(clickListener);
        binding.sendFeedBtn.setOnClickListener(clickListener);
        binding.roomIdTxt.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(remoteManager != null){
            // A closed connection with a known room name and id is reopened here. The flag defers
            // recoverRoom until the socket reports Connected.
            if (!remoteManager.isOpenConnect() && remoteManager.getRoomName() != null && remoteManager.getRoomId() != null) {
                isLoadRecoverRoom = true;
                remoteManager.openConnect();
            }
        }

        // Reattaches the remote renderer only when the layout is empty and a call is in progress.
        if (remoteLayout.getChildCount() == 0) {
            WebRTCManager webRTCManager = WebRTCManager.getInstance();
            if (webRTCManager.isCurrVideoing()) {
                if (webRTCManager.getRemoteRenderer() != null) {
                    // A view can have only one parent, so the renderer is taken from its current
                    // parent before being added here; addView would throw otherwise.
                    ViewGroup remoteVideoParent = (ViewGroup) webRTCManager.getRemoteRenderer().getParent();
                    if (remoteVideoParent != null) {
                        remoteVideoParent.removeView(webRTCManager.getRemoteRenderer());
                    }
                    remoteLayout.setVisibility(View.VISIBLE);
                    remoteLayout.addView(webRTCManager.getRemoteRenderer());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(WebRtcEventBus event) {
        // Codes 100 and 102 both release WebRTCManager, each with its own toast. Only 100 also
        // clears and hides a visible remote video layout. Other codes are ignored.
        if (event.getEvent() == 100) {
            Toast.makeText(this, getString(R.string.spthdk), Toast.LENGTH_SHORT).show();
            WebRTCManager.getInstance().release();
            if (binding.remoteLayout.getChildCount() > 0 && binding.remoteLayout.getVisibility() == View.VISIBLE) {
                binding.remoteLayout.removeAllViews();
                binding.remoteLayout.setVisibility(View.GONE);
            }
        } else if (event.getEvent() == 102) {
            Toast.makeText(this, getString(R.string.spthsb), Toast.LENGTH_SHORT).show();
            WebRTCManager.getInstance().release();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(ShowGifBean showGifBean) {
        // Only GIF_MODE_VIBRATE shows an animation, loaded from the assets gif folder with disk
        // caching off; the hidden mode clears the image. In remote mode, the first two modes add a
        // hint only when the bean says data was sent, and the data-only mode always adds one.
        switch (showGifBean.getModeEnum()) {
            case GIF_MODE_VIBRATE:
                Glide.with(this).asGif().load("file:///android_asset/gif/" + showGifBean.getGifStr()).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.modeGif);
                if (BaseApplication.isRemoteMode && showGifBean.isSendData()) {
                    binding.remoteHint.addHintTextStr(getString(R.string.wfslygdz));
                }
                break;
            case GIF_MODE_HIDDEN_VIBRATE:
                binding.modeGif.setImageDrawable(null);
                if (BaseApplication.isRemoteMode && showGifBean.isSendData()) {
                    binding.remoteHint.addHintTextStr(getString(R.string.wfslygdz));
                }
                break;
            case GIF_MODE_ONLY_DATA:
                if (BaseApplication.isRemoteMode) {
                    binding.remoteHint.addHintTextStr(getString(R.string.wfslygdz));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(SocketEventBus event) throws JSONException {
        JSONObject object;
        switch (event.getEvent()) {
            case SocketEvent_Connected:
                if (isLoadRecoverRoom) {
                    remoteManager.recoverRoom(remoteManager.getRoomId(), remoteManager.getRoomName(), remoteManager.getProduct());

                    isLoadRecoverRoom = false;

                    if (remoteManager.getRoomNum() > 1) {
                        binding.stateTxt.setText(getString(R.string.dfjrfj));
                    }
                }
                break;
            case SocketEvent_DisConnect:
                // A disconnect prompts only while the app is in the foreground; in the background
                // nothing happens.
                if (AppUtils.isAppForeground()) {
                    showCloseAlertDialog(getString(R.string.ycljdk));
                }
                break;
            case SocketEvent_ReceiveData:
                object = event.getJsonObject();
                // Control content is a dash-separated list of decimal numbers, so "85-3-0-0-0-0"
                // becomes six bytes. Values above 127 wrap on the byte cast: "170" is stored as
                // -86 and read back as 0xaa through & 0xff.
                boolean isControl = object.getBoolean("isControl");
                String content = object.getString("content");
                if (isControl) {
                    String[] datas = content.split("-");
                    int length = datas.length;
                    byte[] bytes = new byte[datas.length];
                    try {
                        for (int i = 0; i < datas.length; i++) {
                            bytes[i] = (byte) Integer.valueOf(datas[i].trim()).intValue();
                        }
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // When isIgnoreRemoteData is set the bytes are not queued to bleManager, but
                    // they are still reposted below.
                    if (!BaseApplication.isIgnoreRemoteData) {
                        bleManager.addSendDataArrayList(bytes);

                        // For a connected device from manufacturer 38 or 51, a six-byte command
                        // that starts with 0x55 0x03 and has byte 4 equal to zero also schedules
                        // sendStopScaleData 120 ms later.
                        if (bleManager.isBleConnected() && (bleManager.currProductBean.getManufacturer() == 38 || bleManager.currProductBean.getManufacturer() == 51) && length == 6 && (bytes[0] & 0xff) == 0x55 && (bytes[1] & 0xff) == 0x03 && (bytes[4] & 0xff) == 0x00) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    bleManager.sendStopScaleData();
                                }
                            }, 120);
                        }
                    }

                    // Six-byte commands are always posted as RemoteData, and seven-byte ones only
                    // when the last byte is not 0xaa. Other lengths reach bleManager only.
                    if (length == 6) {
                        EventBus.getDefault().post(new RemoteData(bytes));
                        binding.remoteHint.addHintTextStr(getString(R.string.dfflygdz));
                    } else if (length == 7 && (bytes[6] & 0xff) != 0xaa) {
                        EventBus.getDefault().post(new RemoteData(bytes));
                        binding.remoteHint.addHintTextStr(getString(R.string.dfflygdz));
                    }

                } else {
                    // Emoji messages show the HUD and return, so they never reach the chat list or
                    // the badge.
                    if (content.startsWith("isEmoji:")) {
                        showEmojiHud(content);
                        return;
                    }

                    // The badge marks unread messages only when the chat dialog is not showing;
                    // opening the dialog hides it again.
                    if (sendMsgDialog == null || !sendMsgDialog.isShowing()) {
                        binding.badgeView.setVisibility(View.VISIBLE);
                    }
                    MsgBean msgBean = new MsgBean(MsgBean.MsgType.CHAT_RECEIVE, content);
                    msgBeans.add(msgBean);
                    // Posted after being stored, so any subscriber already finds it in msgBeans.
                    EventBus.getDefault().post(msgBean);
                }
                break;
            case SocketEvent_RoomNumLevel:
                binding.stateTxt.setText(getString(R.string.dflkfj));
                break;
            case SocketEvent_RoomNumJoin:
                binding.stateTxt.setText(getString(R.string.dfjrfj));

                // Once the other side joins, the share dialog is closed.
                if (sharpRoomDialog != null && sharpRoomDialog.isShowing()) {
                    sharpRoomDialog.dismiss();
                }
                break;
            case SocketEvent_ReceiveJSONData:
                object = event.getJsonObject();
                // Gson reads the content into a Map in which JSON numbers come back as Double,
                // which is why sdpMLineIndex is cast from Double below.
                Map<String, Object> maps = GsonUtils.fromJson(object.getString("content"), Map.class);

                String eventName = (String) maps.get("eventName");

                // The event name is reposted as a plain String, and this activity's String
                // subscriber ignores it unless it has the isEmoji: prefix.
                EventBus.getDefault().post(eventName);


                // An invite opens the dialog only when no call is in progress. A hang-up clears
                // the remote view and releases WebRTC, and a reject only releases it. An accept
                // makes this side create the offer. Offer, answer and ice messages feed the remote
                // session data into WebRTCManager.
                if(eventName.contentEquals("__invite")){
                    if(!WebRTCManager.getInstance().isCurrVideoing()){
                        new VideoInviteDialog(this).show();
                    }
                }else if(eventName.contentEquals("__handle_up")){
                    WebRTCManager webRTCManager = WebRTCManager.getInstance();
                    if (binding.remoteLayout.getChildCount() > 0 && binding.remoteLayout.getVisibility() == View.VISIBLE) {
                        binding.remoteLayout.removeAllViews();
                        binding.remoteLayout.setVisibility(View.GONE);
                    }
                    webRTCManager.release();
                    Toast.makeText(this, getString(R.string.dfygd), Toast.LENGTH_SHORT).show();
                }else if(eventName.contentEquals("__reject")){
                    WebRTCManager.getInstance().release();
                    Toast.makeText(this, getString(R.string.dfjjlsp), Toast.LENGTH_SHORT).show();
                }else if(eventName.contentEquals("__accept")){
                    WebRTCManager.getInstance().createOffer();
                }else if(eventName.contentEquals("__offer")){
                    WebRTCManager.getInstance().receiveOfferSdp(new SessionDescription(SessionDescription.Type.OFFER, (String) maps.get("sdp")));
                }else if(eventName.contentEquals("__answer")){
                    WebRTCManager.getInstance().receiveAnswerSdp(new SessionDescription(SessionDescription.Type.ANSWER, (String) maps.get("sdp")));
                }else if(eventName.contentEquals("__ice")){
                    String sdpMid = (String) maps.get("sdpMid");
                    int sdpMLineIndex = ((Double)maps.get("sdpMLineIndex")).intValue();
                    String sdp = (String) maps.get("sdp");

                    WebRTCManager.getInstance().addRemoteIceCandidate(new IceCandidate(sdpMid, sdpMLineIndex, sdp));
                }
                break;
            case SocketEvent_ReceiveError:
                // Only error codes 2 and 6 produce a toast; other codes are ignored.
                if (event.getErrorCode() == 2) {
                    Toast.makeText(this, getString(R.string.cscw), Toast.LENGTH_SHORT).show();
                } else if (event.getErrorCode() == 6) {
                    Toast.makeText(this, getString(R.string.nmyczqx), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * The confirm dialog has no cancel text, and confirming closes the connection and finishes the
     * screen.
     */
    private void showCloseAlertDialog(String content) {
        new XPopup.Builder(this).isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.ts), content,
                        null, getString(R.string.qr), () -> {
                            remoteManager.closeConnect();
                            finish();
                        }, null, true).show();
    }

    /**
     * Shared by the four views bound in onCreateView, dispatching on the view id.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.send_msg_btn) {
                // The dialog is built once over msgBeans, and later opens refresh its adapter so
                // messages added since then are listed.
                if (sendMsgDialog == null) {
                    sendMsgDialog = new RemoteMsgListDialog(RemoteActivity.this, msgBeans);
                } else {
                    sendMsgDialog.refreshListAdapter();
                }

                binding.badgeView.setVisibility(View.INVISIBLE);
                sendMsgDialog.show();
            } else if (id == R.id.share_img) {
                // Uses the same 9-character check and 3-3-3 spacing as onCreateView; the dialog is
                // created once and reused.
                if (remoteManager.getRoomId() == null || remoteManager.getRoomId().length() != 9) {
                    return;
                }

                String roomId = remoteManager.getRoomId();
                StringBuilder builder = new StringBuilder(roomId);
                builder.insert(3, " ");
                builder.insert(7, " ");

                if (sharpRoomDialog == null) {
                    sharpRoomDialog = new RemoteSharpDialog(RemoteActivity.this, builder.toString(), remoteManager.getRoomId());
                }

                sharpRoomDialog.show();
            } else if (id == R.id.room_id_txt) {
                if (remoteManager.getRoomId() == null || remoteManager.getRoomId().length() != 9) {
                    return;
                }

                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard gets the raw id, without the display spaces.
                ClipData clip = ClipData.newPlainText("Label", remoteManager.getRoomId());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(RemoteActivity.this, getString(R.string.yfzdjqb), Toast.LENGTH_SHORT).show();
            } else if (id == R.id.send_feed_btn) {
                new RemoteFeedbackDialog(RemoteActivity.this).show();
            }
        }
    };
}
