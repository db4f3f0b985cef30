/*
 * Base RecyclerView adapter over one mutable list with a single row layout. onCreateViewHolder
 * inflates getListLayoutId and lets the subclass wrap the view in a holder. onBindViewHolder
 * passes the position and the whole list to showData. The mutators change the list and then notify
 * the view.
 */
package com.tortelin.blt.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected Context mContext;
    protected List<T> mItemDataList = new ArrayList<>();

    /**
     * Receives the full list, so the subclass indexes it with i itself.
     */
    public abstract void showData(BaseRecyclerViewHolder viewHolder, int i, List<T> mItemDataList);

    public abstract int getListLayoutId();

    public abstract BaseRecyclerViewHolder createViewHolder(View view);

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured here, so getContext returns null until the first holder is
        // created.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getListLayoutId(), parent, false);
        return createViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        showData(holder, position, mItemDataList);
    }

    @Override
    public int getItemCount() {
        return mItemDataList.size();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Appends the items and redraws every row; list must be non-null.
     */
    public void addItems(List<T> list) {
        mItemDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void resetItems(List<T> list) {
        mItemDataList.clear();
        mItemDataList.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        mItemDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * position must lie within 0 to size-1, or set throws IndexOutOfBoundsException; only that one
     * row is rebound.
     */
    public void changeItem(int position, T item) {
        mItemDataList.set(position, item);
        notifyItemChanged(position);
    }
}
