/*
 * Shows the curves stored through FreeListBeanDao as a list. initViews opens the "free-db"
 * database and attaches the adapter, onResume reloads every row into freeBeans, and the adapter
 * binds each row's name, date and Base64 thumbnail. The play button parses the row's JSON points
 * into ShowFreeDialog, and delete removes the row from both the database and the list after a
 * confirmation popup. freeBeans is the single list that both the adapter and the delete path read
 * and change.
 */
package com.torverix.zemalia.activity.free.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.torverix.sva.R;
import com.torverix.sva.databinding.FragmentCustomBinding;
import com.torverix.sva.databinding.ItemListFreeBinding;
import com.torverix.zemalia.activity.base.BaseFragment;
import com.torverix.zemalia.activity.custom.bean.DaoMaster;
import com.torverix.zemalia.activity.free.ShowFreeDialog;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBean;
import com.torverix.zemalia.activity.free.fragment.bean.FreeListBeanDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * "我的曲线": the curves saved in touch mode ("free-db"), newest first; play one or delete it.
 */
public class CustomFragment extends BaseFragment {

    private FragmentCustomBinding binding;
    private FreeListBeanDao freeBeanDao;
    private final List<FreeListBean> freeBeans = new ArrayList<>();
    private FreeListAdapter adapter;

    @Override
    public View getBindRootView() {
        binding = FragmentCustomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        // DaoMaster comes from the custom.bean package, and its session also hands out
        // FreeListBeanDao; the helper creates the tables on the first open.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(requireContext(), "free-db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        freeBeanDao = new DaoMaster(db).newSession().getFreeListBeanDao();
        adapter = new FreeListAdapter();
        binding.listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A full reload on each resume picks up curves saved while this screen was away; reversing
        // loadAll's order puts the newest first.
        freeBeans.clear();
        freeBeans.addAll(freeBeanDao.loadAll());
        Collections.reverse(freeBeans);
        adapter.notifyDataSetChanged();
    }

    private void showDeleteDialog(FreeListBean bean) {
        new XPopup.Builder(requireContext())
                .isDestroyOnDismiss(true)
                .asConfirm(getString(R.string.ts), getString(R.string.sfqrsc),
                        getString(R.string.qx), getString(R.string.qr), () -> {
                            // The database goes first, then the in-memory list, then the refresh;
                            // remove matches this same object taken from freeBeans.
                            freeBeanDao.delete(bean);
                            freeBeans.remove(bean);
                            adapter.notifyDataSetChanged();
                        }, null, false)
                .show();
    }

    private class FreeListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return freeBeans.size();
        }

        @Override
        public Object getItem(int i) {
            return freeBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemListFreeBinding itemBinding;
            View rootView;
            // Holder pattern: the row binding rides on the view's tag, so a recycled row skips
            // inflation.
            if (view == null) {
                itemBinding = ItemListFreeBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
                rootView = itemBinding.getRoot();
                rootView.setTag(itemBinding);
            } else {
                rootView = view;
                itemBinding = (ItemListFreeBinding) view.getTag();
            }

            FreeListBean bean = freeBeans.get(i);
            itemBinding.freeNameTxt.setText(bean.getName());
            itemBinding.freeDataTxt.setText(bean.getDateStr());
            // An empty image string clears the picture, so a recycled row does not keep the
            // previous row's thumbnail.
            if (TextUtils.isEmpty(bean.getBaseImgStr())) {
                itemBinding.freeImageView.setImageBitmap(null);
            } else {
                itemBinding.freeImageView.setImageBitmap(ImageUtils.bytes2Bitmap(Base64.decode(bean.getBaseImgStr(), Base64.DEFAULT)));
            }
            // Listeners are set on every bind because recycled rows still carry the previous row's
            // bean; a null or empty parse result opens nothing.
            itemBinding.freePlayImg.setOnClickListener(v -> {
                ArrayList<Float> points = GsonUtils.fromJson(bean.getScaleStr(), GsonUtils.getListType(Float.class));
                if (points != null && !points.isEmpty()) {
                    new ShowFreeDialog(requireContext(), points).show();
                }
            });
            itemBinding.freeDeleteTxt.setOnClickListener(v -> showDeleteDialog(bean));
            return rootView;
        }
    }
}
