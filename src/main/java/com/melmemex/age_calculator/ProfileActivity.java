/*
 * Shows a name, an email address and a date of birth on the profile screen, reading all three from
 * the "IDvalue_dbname" preferences in onCreate. Each value is wrapped in font-colored HTML, with
 * the label blue and the value grey, and rendered through Html.fromHtml.
 */
package com.melmemex.age_calculator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ProfileActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        SharedPreferences sharedPreferences = getSharedPreferences("IDvalue_dbname", MODE_PRIVATE);
        // Missing keys give empty strings, so the screen then shows the labels with blank values.
        String database_name =  sharedPreferences.getString("key_dbname", "");
        String uname =  sharedPreferences.getString("key_user_name", "");
        String dob =  sharedPreferences.getString("key_user_dob", "");



        TextView name_id_ = findViewById(R.id.name_id_);
        TextView email_id_ = findViewById(R.id.email_id_);
        TextView dob_id_ = findViewById(R.id.dob_id_);

        String name = "<font color=#2196F3>Name : </font><font color=#666666>"+uname+"</font>";
        // The shown email is built rather than stored: the saved key_dbname value followed by a
        // fixed mail-domain suffix.
        String email = "<font color=#2196F3>Email : </font><font color=#666666>"+database_name+"@gmail.com"+"</font>";
        String dob2 = "<font color=#2196F3>DOB : </font><font color=#666666>"+dob+"</font>";

        name_id_.setText(Html.fromHtml(name));
        email_id_.setText(Html.fromHtml(email));
        dob_id_.setText(Html.fromHtml(dob2));

    }
}
