/*
 * Lists the user's saved creations from a local greenDAO database and plays one of them to the
 * connected device step by step. The list is loaded newest first when the views are set up. New
 * beans arrive from the event bus and are placed at the top, and beans leave through the swipe
 * menu or the per-row delete dialog, which also remove the database row. Every start path ends in
 * onStarPlayBean, which parses the bean's JSON steps and posts the runnable that feeds bytes to
 * BleManager on the main-thread handler. An optional listener hears of play, pause, start and
 * completion.
 */
package com.torverix.zemalia.activity.custom_v2.custom.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.CustomV2LastMycreationFragmentBinding;
import com.torverix.sva.databinding.CustomV2MycreateItemBinding;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.custom.bean.DaoSession;
import com.torverix.zemalia.activity.custom_v2.custom.CusXPopupCallback;
import com.torverix.zemalia.activity.custom_v2.custom.RandomTools;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CusModeBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBean;
import com.torverix.zemalia.activity.custom_v2.custom.bean.CustomV2MyCreateBeanDao;
import com.torverix.zemalia.activity.custom_v2.custom.dialog.CustomV2DeleteDialog;
import com.torverix.zemalia.activity.custom_v2.custom.fragment.event.TwoCustomEvent;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <b>Package:</b> com.torverix.zemalia.activity.custom_v2.custom.fragment <br>
 */
public class MyCreationFragment extends BaseFragment {

    /**
     * Callbacks for the host screen. The fragment works without one, but then a finished sequence
     * restarts from the start instead of reporting completion.
     */
    public interface OnPlayStateChangeListener {
        /**
         * Receives the new play flag and the bean's name, or an empty name when the playing bean
         * has just been deleted.
         */
        void onPlayChange(boolean isPlay, String name);

        /**
         * Called after the last step has been queued, or when the current step or its bytes are
         * null; the fragment leaves isPlaying unchanged when it calls this.
         */
        void onPlayComplete();

        /**
         * Receives the parsed step list each time a sequence starts from its first step.
         */
        void onStarPlay(ArrayList<CusModeBean> cusModeBeans);
    }

    /**
     * Backs both the display order and the adapter; index 0 holds the highest ID after loading,
     * and beans received later are inserted there too.
     */
    private final ArrayList<CustomV2MyCreateBean> myCreateBeanArrayList = new ArrayList<>();
    private DaoMaster.DevOpenHelper mHelper;
    private SQLiteDatabase db;
    private CustomV2MyCreateBeanDao myCreateBeanDao;
    private CustomV2LastMycreationFragmentBinding binding;
    private MyCreationListAdapter adapter;
    private OnPlayStateChangeListener playStateChangeListener;
    /**
     * The bean being played or paused. It is compared by reference with list entries, so it must
     * be the same instance that the list holds.
     */
    private CustomV2MyCreateBean playBean;
    private final BleManager bleManager = BleManager.getInstance();
    /**
     * Index of the step the runnable sends next within playBean's send list; it survives a pause
     * so playback can resume.
     */
    private int sendIndex = 0;
    /**
     * Wall-clock start of playback. On resume it moves forward by the paused time, so elapsed time
     * leaves out pauses; for example, starting at 10000, pausing at 13000 and resuming at 15000
     * makes it 12000.
     */
    private long startSendTimer = 0;
    /**
     * Span from the first step's time to the last step's time, set each time a sequence starts.
     */
    private long allTime;
    /**
     * Time of the last pause, used only to shift startSendTimer on resume.
     */
    private long stopTimeMillis = 0;
    /**
     * Gates the runnable: once false, the next run sends nothing and schedules nothing.
     */
    private boolean isPlaying = false;
    /**
     * Runs the step runnable on the main thread, the same thread as the click handlers and the
     * MAIN event-bus handlers that change playback state.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    // Sends the current step, then schedules the next one after the time gap between the two steps
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With no bean, no step list, an index past the end, or isPlaying false, this run
            // sends nothing and posts nothing, so the chain ends.
            if (playBean != null) {
                if (playBean.getSendDataList() != null) {
                    if (sendIndex < playBean.getSendDataList().size()) {
                        if (isPlaying) {
                            CusModeBean cusModeBeanCurr = playBean.getSendDataList().get(sendIndex);
                            if (cusModeBeanCurr != null) {
                                if (cusModeBeanCurr.getBytes() != null) {
                                    bleManager.addSendDataArrayList(cusModeBeanCurr.getBytes());

                                    // A later step exists, so the index advances and the next run
                                    // waits for the gap between the two step times; steps at 0 and
                                    // 350 give a 350 ms delay.
                                    if (sendIndex + 1 <= playBean.getSendDataList().size() - 1) {
                                        sendIndex += 1;
                                        CusModeBean cusModeBeanNext = playBean.getSendDataList().get(sendIndex);
                                        handler.postDelayed(runnable, cusModeBeanNext.getTime() - cusModeBeanCurr.getTime());
                                    } else {
                                        // The last step has been sent. With a listener, completion
                                        // is reported and the chain stops; without one, playback
                                        // loops from the first step after 200 ms.
                                        if (playStateChangeListener != null) {
                                            playStateChangeListener.onPlayComplete();
                                        } else {
                                            sendIndex = 0;
                                            handler.postDelayed(runnable, 200);
                                        }
                                    }
                                } else {
                                    //错误的历史内容
                                    if (playStateChangeListener != null) {
                                        playStateChangeListener.onPlayComplete();
                                    }
                                }
                            } else {
                                // A null step also ends playback through the completion callback
                                // without sending anything.
                                if (playStateChangeListener != null) {
                                    playStateChangeListener.onPlayComplete();
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public View getBindRootView() {
        binding = CustomV2LastMycreationFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(TwoCustomEvent event) {
        // Only interrupts active playback, which pauses as the pause button does. Its stop bytes
        // are queued before the event's bytes, so the device halts before taking the new data.
        if (isPlaying) {
            onPausePlayClick();
            bleManager.addSendDataArrayList(event.getBytes());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void busMessageEventBus(CustomV2MyCreateBean event) {
        // A newly received bean is shown first, matching the newest-first load order; this handler
        // only updates the list and does not write to the database.
        myCreateBeanArrayList.add(0, event);
        adapter.notifyDataSetChanged();
        binding.hintNor.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Undoes what initViews sets up, which registers again and reopens the database the next
        // time the view is created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (db != null) {
            db.close();
        }

        if (mHelper != null) {
            mHelper.close();
        }

        // Cancels the pending step so the runnable stops sending once the view is gone; no stop
        // bytes are sent to the device here.
        if (isPlaying) {
            handler.removeCallbacks(runnable);
        }

        super.onDestroyView();
    }

    @Override
    public void initViews(View rootView) {
        // The guard keeps a recreated view from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Opens the creations database; the helper and the database are both closed again in
        // onDestroyView.
        mHelper = new DaoMaster.DevOpenHelper(getContext(), "custom-v2-creation-db-2", null);
        db = mHelper.getWritableDatabase();
        DaoMaster mDaoMaster = new DaoMaster(db);
        DaoSession mDaoSession = mDaoMaster.newSession();
        myCreateBeanDao = mDaoSession.getCustomV2MyCreateBeanDao();

        // Cleared first because the list field outlives the view, and reloading would otherwise
        // duplicate entries.
        myCreateBeanArrayList.clear();
        myCreateBeanArrayList.addAll(myCreateBeanDao.loadAll());
        // Sorts by descending ID; IDs 3, 7 and 5 become 7, 5, 3.
        myCreateBeanArrayList.sort((o1, o2) -> (Long.compare(o2.getID(), o1.getID())));
        // The empty hint is only shown here; a bean that arrives through the event bus hides it
        // again.
        if (myCreateBeanArrayList.isEmpty()) {
            binding.hintNor.setVisibility(View.VISIBLE);
        }

        binding.listView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCreationListAdapter();
        int divider = getResources().getDimensionPixelSize(R.dimen.dp_15);
        binding.listView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, ViewGroup.LayoutParams.MATCH_PARENT, divider));
        // Each row gets a single right-side delete item, 50dp wide and as tall as the row.
        binding.listView.setSwipeMenuCreator((swipeLeftMenu, swipeRightMenu, viewType) -> {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_50);

            SwipeMenuItem deleteItem = new SwipeMenuItem(getContext()).setBackgroundColor(Color.TRANSPARENT)
                    .setImage(R.drawable.custom_list_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        });
        binding.listView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                // The bean is taken from the current list position before the dialog opens, and
                // the dialog keeps that bean for its callback.
                CustomV2MyCreateBean customV2CreateBean = myCreateBeanArrayList.get(adapterPosition);
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(new CustomV2DeleteDialog(requireContext(), customV2CreateBean, createBean -> {
                            // The database row goes first. If the deleted bean is the one playing,
                            // playback stops, the device gets stop bytes, and the listener sees an
                            // empty name.
                            myCreateBeanDao.delete(createBean);
                            if (isPlaying) {
                                if (customV2CreateBean == playBean) {
                                    isPlaying = false;
                                    handler.removeCallbacks(runnable);
                                    bleManager.sendStopAllBytes();
                                    if (playStateChangeListener != null) {
                                        playStateChangeListener.onPlayChange(false, "");
                                    }
                                }
                            }
                            // Clearing playBean even when paused makes the next start take the
                            // first list entry instead of resuming a bean that has been removed.
                            if (createBean == playBean) {
                                playBean = null;
                            }

                            myCreateBeanArrayList.remove(createBean);
                            adapter.notifyDataSetChanged();
                            if (myCreateBeanArrayList.isEmpty()) {
                                binding.hintNor.setVisibility(View.VISIBLE);
                            }
                        })).show();
            }
        });

        binding.listView.setAdapter(adapter);
    }

    /**
     * Together with getAllTime, lets the host work out progress from the pause-adjusted start
     * time.
     */
    public long getStartSendTimer() {
        return startSendTimer;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setPlayStateChangeListener(OnPlayStateChangeListener playStateChangeListener) {
        this.playStateChangeListener = playStateChangeListener;
    }

    /**
     * Returns the field itself, so callers see later changes to the list and any change they make
     * shows in the adapter.
     */
    public ArrayList<CustomV2MyCreateBean> getMyCreateBeanArrayList() {
        return myCreateBeanArrayList;
    }

    /**
     * Pauses without resetting sendIndex, so a later onStarPlayClick resumes at the first step
     * that was not yet sent.
     */
    public void onPausePlayClick() {
        if (isPlaying) {
            isPlaying = false;
            stopTimeMillis = System.currentTimeMillis();
            handler.removeCallbacks(runnable);
            bleManager.sendStopAllBytes();

            if (playStateChangeListener != null) {
                playStateChangeListener.onPlayChange(false, playBean.getName());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Starts the first list entry when nothing is selected; otherwise it resumes the current bean
     * where it stopped.
     */
    public void onStarPlayClick() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }

        if (playBean == null) {
            playBean = myCreateBeanArrayList.get(0);
            onStarPlayBean();
        } else {
            isPlaying = true;
            startSendTimer += System.currentTimeMillis() - stopTimeMillis;
            // Posted without delay, so the pending step is sent at once rather than after what was
            // left of its gap.
            handler.post(runnable);

            if (playStateChangeListener != null) {
                playStateChangeListener.onPlayChange(true, playBean.getName());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts playBean from its first step: it raises and saves the play count, parses the JSON
     * content into steps, resets the index and the timers, and starts the runnable. The content
     * must parse to at least one step, because allTime reads the first and last entries.
     */
    private void onStarPlayBean() {
        // Cancels any step still pending from the previous bean before the index is reset.
        handler.removeCallbacks(runnable);
        // The count shown in each row rises on every start, including restarts of the same bean.
        playBean.setNum(playBean.getNum() + 1);
        myCreateBeanDao.update(playBean);

        playBean.setSendDataList(GsonUtils.fromJson(playBean.getContent(), GsonUtils.getListType(CusModeBean.class)));
        sendIndex = 0;
        startSendTimer = System.currentTimeMillis();

        // For steps at 0, 400 and 1500, allTime is 1500.
        allTime = playBean.getSendDataList().get(playBean.getSendDataList().size() - 1).getTime() - playBean.getSendDataList().get(0).getTime();
        isPlaying = true;
        handler.post(runnable);

        if (playStateChangeListener != null) {
            playStateChangeListener.onPlayChange(true, playBean.getName());
            playStateChangeListener.onStarPlay(playBean.getSendDataList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Restarts the current bean from its first step, or the first list entry when none is set.
     */
    public void onPlaySingle() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }

        if (playBean == null) {
            playBean = myCreateBeanArrayList.get(0);
        }
        onStarPlayBean();
    }

    /**
     * Picks the bean at the index RandomTools returns for the last valid index, then restarts from
     * that bean.
     */
    public void onPlayRandom() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }

        playBean = myCreateBeanArrayList.get(RandomTools.getRandomNumber(myCreateBeanArrayList.size() - 1));
        onStarPlayBean();
    }

    /**
     * Steps back one entry and wraps around. With 4 entries and the current bean at index 0, the
     * index becomes -1 and playback moves to index 3. A bean no longer in the list gives -2, which
     * also wraps to the last entry.
     */
    public void onPlayPre() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }

        if (playBean == null) {
            playBean = myCreateBeanArrayList.get(0);
        } else {
            int index = myCreateBeanArrayList.indexOf(playBean) - 1;
            if (index < 0) {
                playBean = myCreateBeanArrayList.get(myCreateBeanArrayList.size() - 1);
            } else {
                playBean = myCreateBeanArrayList.get(index);
            }
        }
        onStarPlayBean();
    }

    /**
     * Steps forward and wraps around. From index 3 of 4, index 4 is past the end, so playback
     * returns to index 0. A bean no longer in the list gives indexOf -1, so the next entry is
     * index 0.
     */
    public void onPlayNext() {
        if (myCreateBeanArrayList.isEmpty()) {
            return;
        }

        if (playBean == null) {
            playBean = myCreateBeanArrayList.get(0);
        } else {
            int index = myCreateBeanArrayList.indexOf(playBean) + 1;
            if (index > myCreateBeanArrayList.size() - 1) {
                playBean = myCreateBeanArrayList.get(0);
            } else {
                playBean = myCreateBeanArrayList.get(index);
            }
        }
        onStarPlayBean();
    }

    /**
     * Binds each creation to a row. The row's play, state, more and name views are selected only
     * for the bean now playing, and the row can rename or delete its bean in place.
     */
    private class MyCreationListAdapter extends RecyclerView.Adapter<MyCreationListAdapter.ViewHolder> {
        @NonNull
        @Override
        public MyCreationListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CustomV2MycreateItemBinding binding = CustomV2MycreateItemBinding.inflate(getLayoutInflater());
            return new ViewHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull MyCreationListAdapter.ViewHolder holder, int position) {
            CustomV2MyCreateBean customV2MyCreateBean = myCreateBeanArrayList.get(position);
            holder.itemBinding.customV2Name.setText(customV2MyCreateBean.getName());
            holder.itemBinding.itemFrom.setText(customV2MyCreateBean.getFormDevice());
            // The bean goes into the view's tag so the rename handler reads the bean bound to the
            // row when clicked, even after the row is reused.
            holder.itemBinding.customV2Name.setTag(customV2MyCreateBean);
            holder.itemBinding.customV2Name.setOnClickListener(editNameView -> new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .setPopupCallback(new CusXPopupCallback())
                    .asInputConfirm("", StringUtils.getString(R.string.qsrcmm),
                            inputName -> {
                                // Empty input falls back to a default name string, and the rename
                                // is saved to the database at once.
                                if (TextUtils.isEmpty(inputName)) {
                                    inputName = getString(R.string.wmm);
                                }
                                CustomV2MyCreateBean bean = (CustomV2MyCreateBean) editNameView.getTag();
                                bean.setName(inputName);
                                myCreateBeanDao.update(bean);
                                notifyDataSetChanged();
                            })
                    .show());

            holder.itemBinding.itemData.setText(customV2MyCreateBean.getData());
            holder.itemBinding.itemPlay.setText(String.valueOf(customV2MyCreateBean.getNum()));

            holder.itemBinding.customV2Play.setTag(customV2MyCreateBean);
            // Flips the play button's selected state first, then branches on the new value.
            // Selected restarts this bean from step one; unselected pauses in place and keeps
            // sendIndex for a later resume.
            holder.itemBinding.customV2Play.setOnClickListener(view -> {
                view.setSelected(!view.isSelected());
                if (view.isSelected()) {
                    handler.removeCallbacks(runnable);
                    playBean = (CustomV2MyCreateBean) view.getTag();
                    onStarPlayBean();
                } else {
                    isPlaying = false;
                    stopTimeMillis = System.currentTimeMillis();
                    handler.removeCallbacks(runnable);
                    bleManager.sendStopAllBytes();
                    if (playStateChangeListener != null) {
                        playStateChangeListener.onPlayChange(false, playBean.getName());
                    }
                }
                notifyDataSetChanged();
            });
            // Every branch sets all four views, because a recycled row would otherwise keep the
            // selected state from its previous bean.
            if (isPlaying) {
                if (customV2MyCreateBean == playBean) {
                    holder.itemBinding.customV2Play.setSelected(true);
                    holder.itemBinding.customV2PlayState.setSelected(true);
                    holder.itemBinding.customV2More.setSelected(true);
                    holder.itemBinding.customV2Name.setSelected(true);
                } else {
                    holder.itemBinding.customV2Play.setSelected(false);
                    holder.itemBinding.customV2PlayState.setSelected(false);
                    holder.itemBinding.customV2More.setSelected(false);
                    holder.itemBinding.customV2Name.setSelected(false);
                }
            } else {
                holder.itemBinding.customV2Play.setSelected(false);
                holder.itemBinding.customV2PlayState.setSelected(false);
                holder.itemBinding.customV2More.setSelected(false);
                holder.itemBinding.customV2Name.setSelected(false);
            }

            holder.itemBinding.customV2More.setTag(customV2MyCreateBean);
            holder.itemBinding.customV2More.setOnClickListener(view -> {
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .asCustom(new CustomV2DeleteDialog(requireContext(), (CustomV2MyCreateBean) view.getTag(), createBean -> {
                            // Stops playback, sends stop bytes and passes an empty name to the
                            // listener when the bean bound to this row is the one playing.
                            if (isPlaying) {
                                if (customV2MyCreateBean == playBean) {
                                    isPlaying = false;
                                    handler.removeCallbacks(runnable);
                                    bleManager.sendStopAllBytes();
                                    if (playStateChangeListener != null) {
                                        playStateChangeListener.onPlayChange(false, "");
                                    }
                                }
                            }
                            if (createBean == playBean) {
                                playBean = null;
                            }

                            myCreateBeanDao.delete(createBean);
                            myCreateBeanArrayList.remove(createBean);
                            adapter.notifyDataSetChanged();
                            if (myCreateBeanArrayList.isEmpty()) {
                                binding.hintNor.setVisibility(View.VISIBLE);
                            }
                        })).show();
            });
        }

        @Override
        public int getItemCount() {
            return myCreateBeanArrayList.size();
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the ID, so an ID does not follow its bean when entries are
            // inserted or removed.
            return position;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            private final CustomV2MycreateItemBinding itemBinding;

            public ViewHolder(@NonNull CustomV2MycreateItemBinding itemBinding) {
                super(itemBinding.getRoot());
                this.itemBinding = itemBinding;
            }
        }
    }
}
