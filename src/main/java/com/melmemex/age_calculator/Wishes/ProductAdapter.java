/*
 * Adapts a caller-owned list of wishes to rows that are a single text view each, binding each row
 * to the wish text at its position.
 */
package com.melmemex.age_calculator.Wishes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmemex.age_calculator.R;

import java.util.ArrayList;

/**
 * Shows the text of each wish of the given list, which the caller fills and notifies about.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The caller's own list, read at bind and count time, so additions show after the caller
     * notifies.
     */
    private ArrayList<DataPOJO> mProductList;

    public ProductAdapter(Context context, ArrayList<DataPOJO> productList) {
        mContext = context;
        mProductList = productList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout's root must itself be a TextView, or this cast throws ClassCastException.
        return new ViewHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.row_wish, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.rowWish.setText(mProductList.get(position).wish);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rowWish;

        ViewHolder(TextView itemView) {
            super(itemView);
            // The row view and the text view are one object, so no lookup is needed.
            rowWish = itemView;
        }
    }
}
