/*
 * RecyclerView adapter that shows the data rows followed by one extra loading footer row. When the
 * footer is bound, which happens as the list scrolls to its end, startLoadMore is called on the
 * listener. The mIsLoading flag then blocks further calls until the caller reports the outcome
 * through setLoadingComplete, setLoadingNoMore or setLoadingError. After an error the footer also
 * accepts a click to retry. Subclasses build and bind the data rows, and their positions equal
 * indexes into mDataList.
 */
package com.cylenex.yasinframe.widget.toolsfinal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylenex.yasinframe.widget.pullrefreshview.LoadingFooter;

import java.util.ArrayList;

/**
 * @Desc: RecyclerView 加载更多
 */
public abstract class LoadMoreBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This flag gates load requests. It is set when a load starts or when there is no more data,
     * and cleared only by setLoadingComplete and setLoadingError.
     */
    private boolean mIsLoading = false;
    protected ArrayList<T> mDataList;

    /**
     * Subclass view types must differ from this value, or onCreateViewHolder would build a footer
     * for them.
     */
    protected static final int ITEM_TYPE_LOAD_MORE = 0x9999;
    protected final Context mContext;
    protected final LayoutInflater mInflater;

    private OnLoadMoreListener onLoadMoreListsner;
    public OnItemClickListener<T> mItemClickListener;
    /**
     * A single footer view is created in the constructor and reused for every footer holder. Its
     * state shows the current load status.
     */
    private final LoadingFooter loadingFooter;

    public LoadMoreBaseAdapter(Context context, ArrayList<T> dataList) {
        this.mDataList = dataList;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        loadingFooter = new LoadingFooter(mContext);
    }

    /**
     * item的点击事件
     */
    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mItemClickListener = listener;
    }

    /**
     * 滚动加载监听器
     *
     * @param listener
     */
    public void setOnLoadMoreListsner(OnLoadMoreListener listener) {
        onLoadMoreListsner = listener;
    }

    /**
     * item数量 +1
     */
    @Override
    public int getItemCount() {
        // One extra row is counted for the footer. For example, 10 items give a count of 11, with
        // the footer at position 10, and a null list gives 1, so only the footer shows.
        int count = mDataList == null ? 1 : mDataList.size() + 1;
        return count;
    }

    /**
     * item view type
     */
    @Override
    public int getItemViewType(int position) {
        // Only the last position matches this check. With 11 rows, position 10 is the footer and
        // positions 0 to 9 fall through to the data rows.
        if (position >= getItemCount() - 1) {
            return ITEM_TYPE_LOAD_MORE;
        }
        // The default type from super is 0 for every data row, so subclasses needing several types
        // must override this method and keep the footer check.
        return super.getItemViewType(position);
    }

    public void setDataList(ArrayList<T> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return new FootViewHolder(loadingFooter);
        }
        return onCreateOtherViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer is recognised by its holder class rather than by its position.
        if (viewHolder instanceof FootViewHolder) {
            bindFootViewHolder((FootViewHolder) viewHolder);
        } else {
            onBindOtherViewHolder(viewHolder, position);
        }
    }

    private void bindFootViewHolder(FootViewHolder viewHolder) {
        // If no listener is set, the flag is still raised here, so later binds start nothing until
        // setLoadingComplete or setLoadingError clears it.
        if (!mIsLoading) {
            mIsLoading = true;
            if (onLoadMoreListsner != null) {
                loadingFooter.setState(LoadingFooter.State.Loading);
                onLoadMoreListsner.startLoadMore();
            }
        }
    }

    /**
     * This is called for every view type except ITEM_TYPE_LOAD_MORE.
     */
    protected abstract RecyclerView.ViewHolder onCreateOtherViewHolder(ViewGroup parent, int viewType);

    /**
     * Position here is always below the footer position, so it indexes mDataList directly.
     */
    protected abstract void onBindOtherViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    /**
     * 加载完成
     */
    public void setLoadingComplete() {
        // Clearing the flag before the full refresh means that, if the footer is still on screen,
        // its rebind can start the next load at once.
        mIsLoading = false;
        loadingFooter.setState(LoadingFooter.State.Normal);
        notifyDataSetChanged();
    }

    /**
     * 没有更多数据了
     */
    public void setLoadingNoMore() {
        // The flag stays set here, so rebinding the footer does not start another load.
        mIsLoading = true;
        // Unlike setLoadingComplete, no notify is issued here; only the footer's state changes.
        loadingFooter.setState(LoadingFooter.State.TheEnd);
    }

    /**
     * 网络错误
     */
    public void setLoadingError() {
        // Clearing the flag allows a retry, either from the footer click below or from the footer
        // being bound again.
        mIsLoading = false;
        loadingFooter.setState(LoadingFooter.State.NetWorkError);
        // A new click listener is set on each error. It repeats the gate from bindFootViewHolder,
        // so clicks during a load or after setLoadingNoMore do nothing.
        loadingFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mIsLoading) {
                    mIsLoading = true;
                    if (onLoadMoreListsner != null) {
                        loadingFooter.setState(LoadingFooter.State.Loading);
                        onLoadMoreListsner.startLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Marker holder type, used only so onBindViewHolder can tell the footer apart from data rows.
     */
    public class FootViewHolder<T> extends RecyclerView.ViewHolder {
        public FootViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 普通的viewholder
     *
     * @param <T>
     */
    public class SimpleViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SimpleViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // The footer never uses this holder, so the position is always a valid index into
            // mDataList here.
            if (mItemClickListener != null && position != RecyclerView.NO_POSITION)
                mItemClickListener.onItemClick(mDataList.get(position), position);
        }
    }

    /**
     * Implementations are expected to end each load with one of the three setLoading methods;
     * otherwise mIsLoading stays set and no further loads start.
     */
    public interface OnLoadMoreListener {
        void startLoadMore();
    }

}
