/*
 * Grid adapter that shows one picture per cell, loading each URL string in the list with Glide.
 * getView() reuses recycled cells through a ViewHolder stored as the cell's tag, so each cell is
 * inflated only once.
 */
package net.nordazo.shenbo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.nordazo.shenbo.R;

/**
 * Grid cells showing one picture each, loaded from its full URL.
 */
public class PicAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> list;

    public PicAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_pic, parent, false);
            holder = new ViewHolder();
            holder.ivPic = convertView.findViewById(R.id.iv_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Loads on every bind, replacing whatever the recycled cell showed before.
        Glide.with(mContext).load(list.get(position)).into(holder.ivPic);
        return convertView;
    }

    private static class ViewHolder {
        ImageView ivPic;
    }
}
