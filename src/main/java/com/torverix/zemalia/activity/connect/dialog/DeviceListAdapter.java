/*
 * Feeds a list view with the products in a shared map keyed by device address. The adapter keeps
 * its own snapshot list of the map's values and rebuilds it only in notifyDataSetChanged, so
 * positions stay stable between refreshes even while the map changes; row order follows the map's
 * iteration order.
 */
package com.torverix.zemalia.activity.connect.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torverix.sva.databinding.ItemDeviceListBinding;
import com.torverix.zemalia.activity.connect.ble.bean.ProductBean;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceListAdapter extends BaseAdapter {

    private final ConcurrentHashMap<String, ProductBean> productBeans;

    public DeviceListAdapter(ConcurrentHashMap<String, ProductBean> productBeans) {
        this.productBeans = productBeans;
        deviceList = new ArrayList<>(productBeans.values());
    }

    private ArrayList<ProductBean> deviceList;

    @Override
    public void notifyDataSetChanged() {
        // Rebuilding before calling super makes the list view reread counts and items from the new
        // snapshot; without it, entries added to or removed from the map would not appear.
        deviceList = new ArrayList<>(productBeans.values());
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses a recycled row when one is given, then colors the device name by connection state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemDeviceListBinding holder;

        View view;
        if (convertView == null) {
            holder = ItemDeviceListBinding.inflate(LayoutInflater.from(parent.getContext()));
            view = holder.getRoot();
            // Keeping the binding in the tag lets recycled rows skip inflation.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemDeviceListBinding) view.getTag();
        }

        ProductBean productBean = deviceList.get(position);

        holder.bleName.setText(productBean.getDevice().getName());

        // A product holding a GATT handle shows the connect icon and a highlighted name; other
        // rows keep the icon's space but hide it.
        if (productBean.mBluetoothGatt != null) {
            holder.connectImg.setVisibility(View.VISIBLE);
            holder.bleName.setTextColor(Color.parseColor("#E94061"));
        } else {
            holder.connectImg.setVisibility(View.INVISIBLE);
            holder.bleName.setTextColor(Color.parseColor("#333333"));
        }
        return view;
    }

}
