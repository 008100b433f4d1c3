/*
 * Shows a calendar whose picked date is written into a text view, a floating button that opens the
 * SendData screen, and a list filled live from a Firebase Realtime Database node. The node name is
 * read from shared preferences. A value listener is attached in onCreateView and removed in
 * onDestroyView. Between those calls, every change refills the shared list and tells the adapter
 * to redraw.
 */
package com.melmemex.age_calculator.BottomNav;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.melmemex.age_calculator.R;
import com.melmemex.age_calculator.Remainder.DataPOJO;
import com.melmemex.age_calculator.Remainder.ProductAdapter;
import com.melmemex.age_calculator.Remainder.SendData;

import java.util.ArrayList;

public class Remainder extends Fragment {
    CalendarView calenderview;
    TextView displaydata;
    private RecyclerView recyclerView;
    Context mContext;

    private LinearLayoutManager linearLayoutManager;

    private ProductAdapter mproductAdapter;

    /**
     * Created once with the fragment and handed to the adapter. The listener clears and refills
     * this same instance in place rather than swapping it, so the adapter keeps the reference it
     * was given.
     */
    private ArrayList<DataPOJO> mProductList = new ArrayList<>();

    private DataPOJO note;

    private FloatingActionButton floatingActionButton;

    /**
     * Both are kept so onDestroyView can detach exactly the listener that onCreateView attached.
     */
    private DatabaseReference reference;
    private ValueEventListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_remainder, container, false);
        getActivity().setTitle("Remainder");
        // The container's context serves the intent, layout manager, adapter and preferences
        // lookup below.
        mContext = container.getContext();
        setHasOptionsMenu(true);

        floatingActionButton = view.findViewById(R.id.fab_add);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            private AccessibilityService context;

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SendData.class);
                startActivity(intent);
            }
        });

        calenderview = view.findViewById(R.id.calendarView1);
        displaydata = view.findViewById(R.id.textView1);
        calenderview.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int
                    month, int day) {
                // CalendarView gives a zero-based month, so one is added: a January pick arrives
                // as 0 and is shown as 1, giving the text Date: day/1/year.
                String date = "Date: " + day + "/" + (month + 1) + "/" + year;
                displaydata.setText(date);
            }
        });

        recyclerView = view.findViewById(R.id.recyclewView);
        linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);

        mproductAdapter = new ProductAdapter(mContext, mProductList);
        recyclerView.setAdapter(mproductAdapter);

        // The node name comes from this file and key, with the default used when it was never
        // stored.
        SharedPreferences prefs = mContext.getSharedPreferences("IDvalue_dbname", Context.MODE_PRIVATE);
        String dbname = prefs.getString("key_dbname", "");

        // The listener stays attached until the view is destroyed and gets the whole node on the
        // first load and again on every later change.
        reference = FirebaseDatabase.getInstance().getReference(dbname);
        // addValueEventListener returns the listener it was given, and that listener is stored for
        // removal.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // each snapshot holds the whole node, so start from an empty list
                mProductList.clear();
                for (DataSnapshot postSnapshot: dataSnapshot.getChildren()) {
                    //Getting the data from snapshot
                    DataPOJO note = postSnapshot.getValue(DataPOJO.class);
                    // Children are added in the order the snapshot yields them, one DataPOJO per
                    // child node.
                    mProductList.add(note);
                }
                // The adapter is notified once, after the full rebuild, so the list is redrawn
                // from the complete contents.
                mproductAdapter.notifyDataSetChanged();
            }
            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops database callbacks from updating this fragment's list and adapter
        // once its view is gone. Each view creation attaches a new listener, so this removal keeps
        // them from piling up.
        reference.removeEventListener(listener);
    }

}
