/*
 * Binds a list of MenuBean entries to rows of a list widget. The constructor keeps the caller's
 * list itself, so count and items always reflect its current contents. getView inflates
 * item_menu_list only when no recycled row is offered, caches the row's text and image views in a
 * holder stored as the view tag, and then fills them from the entry at that position.
 */
package com.torverix.zemalia.activity.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torverix.sva.R;

import java.util.ArrayList;

public class MenuListAdapter extends BaseAdapter {

    private final ArrayList<MenuBean> menuBeans;

    public MenuListAdapter(ArrayList<MenuBean> menuBeans) {
        this.menuBeans = menuBeans;
    }

    @Override
    public int getCount() {
        return menuBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return menuBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no row can be reused; otherwise the holder saved in its tag
        // avoids repeating the findViewById lookups.
        if (convertView == null) {
            // Inflating with a null root drops the layout_* attributes of the item's root view.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_list, null);
            holder = new ViewHolder();
            holder.menu_text = convertView.findViewById(R.id.menu_name);
            holder.menu_image = convertView.findViewById(R.id.menu_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MenuBean menuBean = menuBeans.get(position);
        holder.menu_text.setText(menuBean.getNameStr());
        holder.menu_image.setImageResource(menuBean.getImgSrc());
        return convertView;
    }

    private static class ViewHolder {
        private TextView menu_text;
        private ImageView menu_image;
    }

}
