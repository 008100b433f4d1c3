/*
 * Validates the four fields of the add-reminder form and parses the date and time together. It
 * then pushes the reminder under the node name stored at login, saves the name and description for
 * the alarm's receiver, and schedules a wake-up alarm before closing. Any failed check shows a
 * warning and leaves the form open with nothing stored or scheduled.
 */
package com.melmemex.age_calculator.Remainder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.database.FirebaseDatabase;
import com.melmemex.age_calculator.AlarmReceiver;
import com.melmemex.age_calculator.R;

import es.dmoral.toasty.Toasty;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Adds a reminder: stores it under this user's database node, keeps its name and description for
 * AlarmReceiver and sets an alarm for its date and time.
 */
public class SendData extends AppCompatActivity {

    EditText editTextName, editTextDesc, editTextDate, editTextTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_data);
        setTitle("Add Remainder");

        editTextName = findViewById(R.id.editTextName);
        editTextDesc = findViewById(R.id.editTextDesc);
        editTextDate = findViewById(R.id.editTextDate);
        editTextTime = findViewById(R.id.editTextTime);

        Button buttonSave = findViewById(R.id.buttonSave);
        buttonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String name = editTextName.getText().toString();
        String desc = editTextDesc.getText().toString();
        String date = editTextDate.getText().toString();
        String time = editTextTime.getText().toString();
        // All four fields are required; an empty one stops the save before anything is stored.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(desc) || TextUtils.isEmpty(date) || TextUtils.isEmpty(time)) {
            Toasty.warning(this, "All fields are required", Toast.LENGTH_SHORT, true).show();
            return;
        }

        Date alarmAt;
        try {
            // Parses in the device's default time zone, so "01/01/2027" with "09:00" becomes local
            // 9 a.m.; a date like "2027-01-01" fails the pattern and is reported below.
            alarmAt = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US).parse(date + " " + time);
        } catch (ParseException e) {
            Toasty.error(this, "Date is DD/MM/YYYY, time is HH:MM", Toast.LENGTH_SHORT, true).show();
            return;
        }

        // The node name is the part of the address before "@", written by the login form.
        String dbname = getSharedPreferences("IDvalue_dbname", MODE_PRIVATE).getString("key_dbname", "");
        // push adds a child with a new generated key, so each save adds a separate reminder
        // instead of overwriting the last.
        FirebaseDatabase.getInstance().getReference(dbname).push().setValue(new DataPOJO(name, desc, date, time));

        // Only one name and description are kept, so a later save overwrites what an earlier
        // reminder stored for the receiver.
        getSharedPreferences("IDvalue_Uname", MODE_PRIVATE).edit()
                .putString("key_Uname", name)
                .putString("key_Udesc", desc)
                .commit();

        // Request code 0 and an identical intent give the same PendingIntent on every save;
        // FLAG_UPDATE_CURRENT reuses it, and setting an alarm with it replaces any alarm already
        // set with it.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP takes a wall-clock time in milliseconds and wakes the device when it fires.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmAt.getTime(), alarmIntent);
        // Closing returns to the tabs, where the Remainder list picks up the pushed reminder.
        finish();
    }
}
