package com.fenlerix.monotroch.base.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout. Subclasses fill a row in bind. A row tap or long press
 * goes to mOnItemClickListener with the tag given to the constructor; a bind that sets its own
 * click listener on itemView replaces that.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected BaseViewHolder.OnItemClickListener<T> mOnItemClickListener;
    private final int layoutResId;
    private final Object tag;
    private List<T> mDataList = new ArrayList<>();

    public BaseAdapter(Context context, int layoutResId, Object tag) {
        this.mContext = context;
        this.layoutResId = layoutResId;
        this.tag = tag;
    }

    public abstract void bind(BaseViewHolder holder, T itemData, int position);

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final T item = mDataList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(holder, holder.getAdapterPosition(), item, tag);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemLongClick(holder, holder.getAdapterPosition(), item, tag);
            }
            return true;
        });
        bind(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener<T> listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Shows the caller's list (kept by reference) and rebinds every row. Null shows no rows.
     */
    public void refreshAdapter(List<T> list) {
        mDataList = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        addData(mDataList.size(), list);
    }

    public void addData(int position, List<T> list) {
        mDataList.addAll(position, list);
        notifyItemRangeInserted(position, list.size());
    }

    public List<T> getDataList() {
        return mDataList;
    }

    public void clearAdaper() {
        mDataList.clear();
        notifyDataSetChanged();
    }
}
