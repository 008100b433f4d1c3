/*
 * Displays the records under the "GoodMorning_GoodNightWishes" node of Firebase Realtime Database
 * as a scrolling vertical list. onCreate connects a RecyclerView to a ProductAdapter built on
 * mProductList, then attaches a ValueEventListener. Each callback rebuilds that list and asks the
 * adapter to redraw, and onDestroy detaches the listener.
 */
package com.melmemex.age_calculator.BottomNav.Wishes_Catwgory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melmemex.age_calculator.R;
import com.melmemex.age_calculator.Wishes.DataPOJO;
import com.melmemex.age_calculator.Wishes.ProductAdapter;

import java.util.ArrayList;

public class GoodMorning_GoodNightWishes extends AppCompatActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private FloatingActionButton floatingActionButton;

    /**
     * The listener fills this list in place rather than reassigning it, because the adapter was
     * constructed with this same list object.
     */
    private ArrayList<DataPOJO> mProductList = new ArrayList<>();
    private ProductAdapter mproductAdapter;
    /**
     * The reference and the listener are both kept so onDestroy can detach exactly the listener
     * registered in onCreate.
     */
    private DatabaseReference reference;
    private ValueEventListener listener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_wishes);
        recyclerView = findViewById(R.id.recyclewView);

        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        mproductAdapter = new ProductAdapter(this, mProductList);
        recyclerView.setAdapter(mproductAdapter);

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // This node is a direct child of the database root, and this path alone decides which set
        // of wishes the screen shows.
        reference = database.getReference().child("GoodMorning_GoodNightWishes");
        // Fires once with current data and again after each change, until onDestroy removes it.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // each snapshot holds the whole node, so start from an empty list
                mProductList.clear();
                // Each child becomes one DataPOJO item, in snapshot order. A node with 3 children
                // yields 3 items, and after one child is deleted the next call yields 2.
                for (DataSnapshot dataSnapshot: snapshot.getChildren()){
                    DataPOJO products = dataSnapshot.getValue(DataPOJO.class);
                    mProductList.add(products);
                }
                // The list was changed directly, so without this call the RecyclerView would keep
                // drawing the old rows.
                mproductAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener stops later database changes from updating this list and adapter
        // after the activity is finished.
        reference.removeEventListener(listener);
    }
}
