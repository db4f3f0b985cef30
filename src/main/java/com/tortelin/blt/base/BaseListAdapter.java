/*
 * Keeps its own ArrayList copy of the items and serves ListView-style adapters from it. Count and
 * item lookup read that copy, and getView hands each item, with the recycled convertView, to the
 * subclass's initView.
 */
package com.tortelin.blt.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context context;
    private List<T> mItems = new ArrayList<>();

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        // A null list leaves the adapter empty.
        if (list != null) {
            mItems.addAll(list);
        }
    }

    public abstract View initView(T item, View convertView, ViewGroup parent);

    /**
     * Replaces all items and refreshes the list; unlike the constructor, this requires a non-null
     * list.
     */
    public void setItems(List<T> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initView(getItem(position), convertView, parent);
    }
}
