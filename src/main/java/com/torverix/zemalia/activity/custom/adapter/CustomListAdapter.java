/*
 * Lists saved custom sequences and lets the user play one at a time, rename one or delete one.
 * Playing parses the stored JSON into selModeBeans and posts a runnable on a main-looper handler.
 * The runnable sends the current step, then schedules the next step after the time gap between the
 * two, and after the last step waits 200 ms and starts over from the first. It keeps looping until
 * isPlaying is false. getView, the click handlers and the runnable share playBean, isPlaying and
 * sendIndex. While one sequence plays, the other rows' play buttons are disabled.
 */
package com.torverix.zemalia.activity.custom.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.zemalia.activity.connect.ble.BleManager;
import com.torverix.zemalia.activity.custom.bean.CusModeBean;
import com.torverix.zemalia.activity.custom.bean.CustomBean;
import com.torverix.zemalia.activity.custom.bean.CustomBeanDao;
import com.torverix.zemalia.activity.custom.views.PlayStateView;

import java.util.ArrayList;

public class CustomListAdapter extends BaseAdapter{
    private final Context context;
    private final CustomBeanDao customBeanDao;
    private final ArrayList<CustomBean> customBeans;
    private final BleManager bleManager= BleManager.getInstance();

    /**
     * Steps of the sequence being played; null until the first play.
     */
    private ArrayList<CusModeBean> selModeBeans;
    /**
     * Index of the next step the runnable will send; reset to 0 on each new play and after the
     * last step.
     */
    private int sendIndex=0;
    /**
     * Compared by reference with list entries to find the playing row.
     */
    private CustomBean playBean;
    private boolean isPlaying=false;

    /**
     * Bound to the main looper so the runnable, the click handlers and the list refresh all run on
     * the UI thread and share state without locking.
     */
    private final Handler handler=new Handler(Looper.getMainLooper());

    public CustomListAdapter(Context context, CustomBeanDao customBeanDao, ArrayList<CustomBean> customBeans) {
        this.context=context;
        this.customBeanDao=customBeanDao;
        this.customBeans=customBeans;
    }

    /**
     * Full stop: clears the flag, cancels the pending step, redraws the buttons and tells the
     * device to stop.
     */
    public void stopPlaying(){
        isPlaying=false;
        handler.removeCallbacks(runnable);
        notifyDataSetChanged();
        bleManager.sendStopModeData();

    }

    public boolean isPlaying(){
        return isPlaying;
    }

    /**
     * Only cancels the pending step; it does not reset isPlaying or redraw, and it sends nothing
     * to the device.
     */
    public void removeHandler(){
        handler.removeCallbacks(runnable);
    }

    @Override
    public int getCount() {
        return customBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return customBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView==null){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_custom_list,null);
            holder=new ViewHolder();
            holder.nameTxt=view.findViewById(R.id.custom_item_name);
            holder.playImg=view.findViewById(R.id.custom_item_btn);
            holder.deleteImg=view.findViewById(R.id.delete_img);
            holder.stateView=view.findViewById(R.id.play_state_view);
            view.setTag(holder);
        }else {
            view=convertView;
            holder= (ViewHolder) view.getTag();
        }

        CustomBean customBean = customBeans.get(position);
        holder.nameTxt.setText(customBean.getName());

        // Rows are recycled, so each listener reads its bean from the tag when clicked instead of
        // capturing the position.
        holder.playImg.setTag(customBean);
        // While playing, only the row of playBean is enabled and animated; the other rows cannot
        // start a second sequence.
        if (isPlaying){
            if (customBean==playBean){
                holder.playImg.setSelected(true);
                holder.playImg.setEnabled(true);
                holder.stateView.setVisibility(View.VISIBLE);
                holder.stateView.startAnimation();

            }else {
                holder.playImg.setSelected(false);
                holder.playImg.setEnabled(false);

                holder.stateView.setVisibility(View.INVISIBLE);
                holder.stateView.stopAnimation();
            }

        }else {
            holder.playImg.setEnabled(true);
            holder.playImg.setSelected(false);
            holder.stateView.setVisibility(View.INVISIBLE);
            holder.stateView.stopAnimation();
        }

        holder.playImg.setOnClickListener(v -> {
            // The selected state flips first, and the new state decides whether this click starts
            // or stops playback.
            v.setSelected(!v.isSelected());
            if (v.isSelected()){
                // Any earlier chain is cancelled so only one runnable sequence is posting sends.
                handler.removeCallbacks(runnable);
                playBean= (CustomBean) v.getTag();
                selModeBeans= GsonUtils.fromJson(playBean.getCusListStr(), GsonUtils.getListType(CusModeBean.class));
                sendIndex =0;
                isPlaying = true;
                handler.post(runnable);
            }else {
                isPlaying = false;
                handler.removeCallbacks(runnable);
                bleManager.sendStopModeData();
            }

            // The redraw applies the enable and animation rules above to every row.
            notifyDataSetChanged();
        });

        holder.nameTxt.setTag(customBean);
        // Rename: the entered text is saved as given, with no fallback for an empty name unlike
        // the save dialog.
        holder.nameTxt.setOnClickListener(v -> new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asInputConfirm(context.getString(R.string.cml), context.getString(R.string.qsrcmm), name -> {
                    CustomBean tag = (CustomBean) v.getTag();
                    tag.setName(name);

                    customBeanDao.update(tag);

                    notifyDataSetChanged();
                })
                .show());

        holder.deleteImg.setTag(customBean);
        holder.deleteImg.setOnClickListener(v -> new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asConfirm(context.getString(R.string.ts), context.getString(R.string.qrsczcms),
                context.getString(R.string.qx), context.getString(R.string.qr), () -> {
                    CustomBean tag = (CustomBean) v.getTag();

                    // Deleting the sequence that is playing stops the chain first, then sends the
                    // stop command after 120 ms.
                    if (playBean==tag){
                        if (isPlaying){
                            isPlaying=false;
                            handler.removeCallbacks(runnable);
                            new Handler(Looper.getMainLooper()).postDelayed(bleManager::sendStopModeData, 120);
                        }
                    }

                    // Removed from the table and from the list shared with the activity, then the
                    // rows are redrawn.
                    customBeanDao.delete(tag);

                    customBeans.remove(tag);
                    notifyDataSetChanged();

                }, null, false)
                .show());
        return view;
    }

    private final Runnable runnable=new Runnable() {
        @Override
        public void run() {
            // The isPlaying check ends the loop when playback is turned off even if a post is
            // already queued.
            if (selModeBeans!=null && sendIndex < selModeBeans.size() &&isPlaying){
                CusModeBean modeBean = selModeBeans.get(sendIndex);
                bleManager.sendModeData(modeBean.mode,modeBean.strong);

                // Example: steps at times 1000, 1500 and 2300 ms send at once, then after 500 ms,
                // then after 800 ms; after the third the index resets and the first step repeats
                // 200 ms later.
                if ((sendIndex +1)<selModeBeans.size()){
                    sendIndex +=1;

                    CusModeBean nextModeBean = selModeBeans.get(sendIndex);
                    handler.postDelayed(runnable,nextModeBean.time-modeBean.time);

                }else {
                    sendIndex =0;
                    handler.postDelayed(runnable,200);
                }
            }
        }
    };

    /**
     * Caches the row views on the row itself so getView avoids repeated findViewById calls.
     */
    private static class ViewHolder {
        private TextView nameTxt;
        private ImageView deleteImg;
        private ImageView playImg;
        private PlayStateView stateView;
    }
}
