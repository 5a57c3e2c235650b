/*
 * Base for RecyclerView adapters that own a list of rows. Items live in the adapter's own
 * ArrayList, and the add, remove, reset and clear methods each fire the matching RecyclerView
 * notification. Binding calls the subclass's onBindViewHolderImp, then, when an item listener is
 * set, gives the row a PositionClickListener carrying the position it was bound at. Subclasses
 * still supply onCreateViewHolder.
 */
package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * Protected so PositionClickListener in the same package can read it at click time.
     */
    protected RecyclerViewOnItemClickListener mItemClickListener;
    private List<T> items;

    static {
        ELibrary.getLibrary().i1("NTQ2");
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    public abstract void onBindViewHolderImp(VH holder, int position);

    public void setOnItemClickListener(RecyclerViewOnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    /**
     * A failed load shows no rows.
     */
    public void showError() {
        clear();
    }

    /**
     * Copies the given rows into the adapter's own list, so null gives an empty list and later
     * edits to the caller's list have no effect.
     */
    public void reset(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addItem(T t) {
        items.add(t);
        notifyItemInserted(items.size() - 1);
    }

    public void addItems(List<T> items) {
        // The old size is the index of the first new row: 4 rows plus 3 new notifies positions 4
        // to 6.
        int start = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public List<T> getItems() {
        return items;
    }

    public void remove(T t) {
        // Only the first item equal by equals is removed; an item not in the list is ignored
        // without a notification.
        int index = items.indexOf(t);
        if (index >= 0) {
            items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Binds the row, then makes the whole row report its position when a listener is set.
     */
    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolderImp(holder, position);
        if (mItemClickListener != null) {
            // Rows bound while no listener is set get no click handler until they are bound again.
            holder.itemView.setOnClickListener(new PositionClickListener(this, position));
        }
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }


    public interface RecyclerViewOnItemClickListener {
        void onItemClick(int postion);
    }
}
