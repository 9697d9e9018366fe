/*
 * Lists the saved curves and lets one be replayed. onCreateView reads every row of the "free-db"
 * database once into freeListBeans, and CustomAdapter then binds those rows one by one. The list
 * is not reloaded while the dialog stays open. Tapping a row's play icon parses that row's stored
 * point list and, if it has any points, opens ShowFreeDialog with them.
 */
package com.torverix.zemalia.activity.remote.dialog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.torverix.sva.databinding.DialogRemoteCustomBinding;
import com.torverix.sva.databinding.ItemRemoteCustomBinding;
import com.torverix.zemalia.activity.base.BaseDialog;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.free.ShowFreeDialog;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的曲线 in remote mode: lists the touch curves saved in "free-db"; play replays one through
 * ShowFreeDialog, which also sends it to the room.
 */
public class RemoteCustomDialog extends BaseDialog {

    private DialogRemoteCustomBinding binding;
    /**
     * Filled once in onCreateView and only read afterwards; the adapter's positions and item count
     * come straight from it.
     */
    private final List<FreeListBean> freeListBeans = new ArrayList<>();

    public RemoteCustomDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public View getBindRootView() {
        // The binding is created here and read by onCreateView, so this must have run before that.
        binding = DialogRemoteCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreateView() {
        // A new open helper and a writable database are opened each time the dialog is created,
        // and all rows are loaded in one call.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "free-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        freeListBeans.addAll(new DaoMaster(db).newSession().getFreeListBeanDao().loadAll());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(new CustomAdapter());
        binding.remoteMusicClose.setOnClickListener(view -> dismiss());
    }

    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemRemoteCustomBinding.inflate(LayoutInflater.from(context), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FreeListBean bean = freeListBeans.get(position);
            holder.binding.freeNameTxt.setText(bean.getName());
            holder.binding.freeDataTxt.setText(bean.getDateStr());
            // A null image string skips decoding; otherwise the Base64 text is decoded to bytes
            // and then to a bitmap.
            if (bean.getBaseImgStr() != null) {
                byte[] bytes = Base64.decode(bean.getBaseImgStr(), Base64.DEFAULT);
                holder.binding.freeImageView.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
            }
            holder.binding.freePlayImg.setOnClickListener(view -> {
                // scaleStr holds a JSON array of floats, so "[0.2,0.5,0.8]" gives three points; a
                // null or empty result opens nothing.
                ArrayList<Float> points = GsonUtils.fromJson(bean.getScaleStr(), GsonUtils.getListType(Float.class));
                if (points != null && !points.isEmpty()) {
                    new ShowFreeDialog(context, points).show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return freeListBeans.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            final ItemRemoteCustomBinding binding;

            ViewHolder(ItemRemoteCustomBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
