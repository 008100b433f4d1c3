/*
 * Shows one fragment at a time in the fragment container, chosen by the bottom navigation bar. The
 * item listener builds a new fragment for the tapped item and swaps it in, and on a first launch
 * the Calculator item is selected in code so that the same listener puts Calculator on screen.
 */
package com.melmemex.age_calculator.BottomNav;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.melmemex.age_calculator.R;

/**
 * Hosts the Calculator, Remainder and Wishes fragments behind a bottom navigation bar.
 */
public class TabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);

        BottomNavigationView bottomNav = findViewById(R.id.bottom_nav);
        bottomNav.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                Fragment fragment;
                // Any item other than Remainder or Wishes falls through to Calculator.
                if (item.getItemId() == R.id.nav_remainder) {
                    fragment = new Remainder();
                } else if (item.getItemId() == R.id.nav_wishes) {
                    fragment = new Wishes();
                } else {
                    fragment = new Calculator();
                }
                // Replace removes whatever fragment was shown, and each tap builds a new instance,
                // so a fragment's fields do not survive switching away and back; returning true
                // marks the tapped item as selected.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
                return true;
            }
        });

        // After a recreation the fragment manager restores the fragment that was showing, so
        // selecting here again would throw it away for a fresh Calculator.
        if (savedInstanceState == null) {
            bottomNav.setSelectedItemId(R.id.nav_calculator);
        }
    }
}
