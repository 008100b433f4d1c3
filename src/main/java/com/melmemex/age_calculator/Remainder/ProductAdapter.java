/*
 * Adapts a caller-owned list of reminders to rows of a RecyclerView. Each row view is inflated
 * once with its three text views looked up in a holder, and binding fills them from the reminder
 * at that position.
 */
package com.melmemex.age_calculator.Remainder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmemex.age_calculator.R;

import java.util.ArrayList;

/**
 * Shows each reminder of the given list, which the caller fills and notifies about.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list itself, so items the caller adds appear after it notifies the
     * adapter.
     */
    private ArrayList<DataPOJO> mProductList;

    public ProductAdapter(Context context, ArrayList<DataPOJO> productList) {
        mContext = context;
        mProductList = productList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout parameters without
        // attaching it; RecyclerView attaches rows itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.row_remainder, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DataPOJO note = mProductList.get(position);
        holder.rowName.setText(note.name);
        holder.rowDesc.setText(note.desc);
        // Date and time are joined with one space, for example "01/01/2027 09:00".
        holder.rowDateTime.setText(note.date + " " + note.time);
    }

    @Override
    public int getItemCount() {
        return mProductList.size();
    }

    /**
     * Finds the three text views once per inflated row, so rebinding a recycled row does not
     * search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView rowName, rowDesc, rowDateTime;

        ViewHolder(View itemView) {
            super(itemView);
            rowName = itemView.findViewById(R.id.rowName);
            rowDesc = itemView.findViewById(R.id.rowDesc);
            rowDateTime = itemView.findViewById(R.id.rowDateTime);
        }
    }
}
