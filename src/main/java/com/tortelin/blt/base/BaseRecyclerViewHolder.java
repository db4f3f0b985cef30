/*
 * ViewHolder with a generic findView for child lookups in the item view.
 */
package com.tortelin.blt.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The return type is inferred from the assignment; a mismatched view throws ClassCastException
     * there.
     */
    public <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }
}
