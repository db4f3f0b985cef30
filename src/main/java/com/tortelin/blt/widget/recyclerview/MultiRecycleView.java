/*
 * Vertical list with pull-to-refresh, load-more at the bottom and header views. A FrameLayout
 * holds a SwipeRefreshLayout around a RecyclerView; pulling calls the listener's onRefresh, and
 * scrolling down to the last item calls onLoadMore once until stopLoadingMore. HeaderAdapter
 * places the headers before the caller's adapter. Owners must call stopRefresh and stopLoadingMore
 * when a request ends.
 */
package com.tortelin.blt.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新 + 滑到底部加载更多的竖直列表，可加列表头
 */
public class MultiRecycleView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener {

    public interface OnMutilRecyclerViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    /**
     * Shared with HeaderAdapter: header i is at adapter position i.
     */
    private final List<View> mHeaders = new ArrayList<>();
    private HeaderAdapter mHeaderAdapter;
    private OnMutilRecyclerViewListener mListener;
    /**
     * Switched by the owner, usually off after the last page and back on after a reset.
     */
    private boolean mLoadMoreable = true;
    /**
     * Latch: true from the onLoadMore call until stopLoadingMore.
     */
    private boolean mLoadingMore;

    public MultiRecycleView(Context context) {
        this(context, null);
    }

    public MultiRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // SwipeRefreshLayout works on a single child, the list.
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while scrolling down with the last position visible; with 2 headers
                // and 10 items getItemCount is 12, so it fires when position 11 shows. A list that
                // fits on screen never scrolls and never fires.
                if (dy > 0 && mLoadMoreable && !mLoadingMore && mListener != null
                        && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.getItemCount() - 1) {
                    // Set before the callback so scroll events during the request don't fire
                    // again.
                    mLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 下拉刷新（SwipeRefreshLayout 回调）
     */
    @Override
    public void onRefresh() {
        // Without a listener the spinner keeps turning until stopRefresh is called.
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        // Headers live in the shared list, so headers added before or after this call both appear.
        mHeaderAdapter = new HeaderAdapter(adapter);
        mRecyclerView.setAdapter(mHeaderAdapter);
    }

    public void addHeaderView(View view) {
        // Views inflated without a parent get full width and wrapped height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mHeaders.add(view);
        if (mHeaderAdapter != null) {
            // Position of the new header is the last header index; before an adapter is set the
            // list is just read later.
            mHeaderAdapter.notifyItemInserted(mHeaders.size() - 1);
        }
    }

    public void setOnMutilRecyclerViewListener(OnMutilRecyclerViewListener listener) {
        mListener = listener;
    }

    public void setLoadMoreable(boolean loadMoreable) {
        mLoadMoreable = loadMoreable;
    }

    public void setRefreshEnable(boolean enable) {
        // False turns off the pull gesture.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void stopRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void stopLoadingMore() {
        mLoadingMore = false;
    }

    /**
     * 在用户的 adapter 前面放上列表头；用户 adapter 的位置不变，它的变动通知转为整体位置后转发
     */
    private class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Header i gets type MIN_VALUE + i; the wrapped adapter's view types must stay out of that
         * range or they would be taken for headers.
         */
        private static final int TYPE_HEADER = Integer.MIN_VALUE;
        private final RecyclerView.Adapter mAdapter;

        HeaderAdapter(RecyclerView.Adapter adapter) {
            mAdapter = adapter;
            // Changes from the wrapped adapter are shifted past the headers: with 1 header, 5
            // items inserted at 10 become an insert of 5 at 11.
            mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // A full change needs no shifting.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + mHeaders.size(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    // Both ends are shifted by the header count.
                    notifyItemMoved(fromPosition + mHeaders.size(), toPosition + mHeaders.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Headers first, then every item of the wrapped adapter.
            return mHeaders.size() + mAdapter.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position < mHeaders.size()) {
                // Each header has its own type, so one header's holder is never reused for
                // another.
                return TYPE_HEADER + position;
            }
            return mAdapter.getItemViewType(position - mHeaders.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + mHeaders.size()) {
                // The holder wraps the stored header view itself, one holder per header;
                // ViewHolder is abstract, hence the empty subclass.
                return new RecyclerView.ViewHolder(mHeaders.get(viewType - TYPE_HEADER)) {
                };
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Headers are already built and need no binding.
            if (position >= mHeaders.size()) {
                // The header count is subtracted: with 1 header, position 3 becomes item 2.
                mAdapter.onBindViewHolder(holder, position - mHeaders.size());
            }
        }
    }
}
