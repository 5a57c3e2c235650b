package com.renladex.bike.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.edog.ELibrary;

import java.util.ArrayList;
import java.util.List;

/**
 * Base list adapter over items of type T. Subclasses bind rows through onBindViewHolderImp.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    protected RecyclerViewOnItemClickListener mItemClickListener;
    /**
     * Created empty in the constructor, so it is not null from the start.
     */
    private List<T> items;

    static {
        ELibrary.getLibrary().i1("NTQ2");
    }

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        items = new ArrayList<T>();
    }

    /**
     * Row binding hook that every subclass must implement.
     */
    public abstract void onBindViewHolderImp(VH holder, int position);

    public void setOnItemClickListener(RecyclerViewOnItemClickListener itemClickListener) {
    }

    public void showError() {

    }

    public void reset(List<T> items) {
    }

    public void addItem(T t) {
    }

    public void addItems(List<T> items) {
    }

    public List<T> getItems() {
        return null;
    }

    public void remove(T t) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
    }

    public T getItem(int pos) {
        return null;
    }

    public void clear() {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * A holder with no bound fields that only wraps the given view.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(android.view.View itemView) {
            super(itemView);
        }
    }


    /**
     * Receives the row position, not the item.
     */
    public interface RecyclerViewOnItemClickListener {
        void onItemClick(int postion);
    }
}
