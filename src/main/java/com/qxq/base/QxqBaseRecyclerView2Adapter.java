/*
 * Base RecyclerView adapter: subclasses build holders in getHolder and fill them in
 * onMyBindViewHolder, while the adapter owns the item list, the count and the view-type hook. Both
 * RecyclerView bind overloads lead into onMyBindViewHolder, so subclasses handle full binds and
 * payload updates in one place.
 */
package com.qxq.base;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类给出 ViewHolder 与绑定，数据放在 list 中
 */
public abstract class QxqBaseRecyclerView2Adapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected List<T> list = new ArrayList<>();

    public QxqBaseRecyclerView2Adapter(Context context) {
        this.mContext = context;
    }

    public void update(List<T> list) {
        // A null list becomes an empty one; otherwise the caller's list object itself is stored,
        // not copied.
        this.list = list == null ? new ArrayList<>() : list;
        // Rebinds every row, without item animations.
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // No bounds check: an out-of-range position throws from List.get.
        return list.get(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public abstract RecyclerView.ViewHolder getHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes a fresh empty list, so subclasses always get a non-null payloads list, and an
        // empty list means a full bind.
        onMyBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        onMyBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
