/*
 * Gates the app on a stored login flag: with the flag set it jumps straight to the tabs, and
 * otherwise it shows a form whose button validates, stores the user's details and then sets the
 * flag. The details and the flag sit in two separate preference files.
 */
package com.melmemex.age_calculator.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmemex.age_calculator.BottomNav.TabActivity;
import com.melmemex.age_calculator.R;

import es.dmoral.toasty.Toasty;

/**
 * Launcher. Goes straight to the tabs when a login is stored; otherwise asks for name, Gmail
 * address and date of birth and stores them for the profile and the reminders' database node.
 */
public class LoginActivity extends AppCompatActivity {

    EditText editTextName, editTextEmail, editTextDob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Checked before any layout is set, so a logged-in user never sees the form; the early
        // return skips the view lookups entirely.
        if (getSharedPreferences("userrecord_a", MODE_PRIVATE).getBoolean("userlogin_a", false)) {
            openTabs();
            return;
        }

        setContentView(R.layout.activity_login);
        editTextName = findViewById(R.id.editTextName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextDob = findViewById(R.id.editTextDob);

        Button buttonLogin = findViewById(R.id.buttonLogin);
        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editTextName.getText().toString();
                String email = editTextEmail.getText().toString();
                String dob = editTextDob.getText().toString();
                // Each field must be non-empty; nothing is written and the activity stays open
                // when one is blank.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(dob)) {
                    Toasty.warning(LoginActivity.this, "All fields are required", Toast.LENGTH_SHORT, true).show();
                    return;
                }

                // The address before "@" names this user's database node.
                SharedPreferences.Editor editor = getSharedPreferences("IDvalue_dbname", MODE_PRIVATE).edit();
                editor.putString("key_user_name", name);
                editor.putString("key_dbname", email.split("@")[0]);
                editor.putString("key_user_dob", dob);
                // commit writes synchronously, so the details are on disk before the flag below
                // marks the user as logged in.
                editor.commit();

                // Written last, so a launch that finds the flag also finds the stored details.
                getSharedPreferences("userrecord_a", MODE_PRIVATE).edit().putBoolean("userlogin_a", true).commit();
                openTabs();
            }
        });
    }

    private void openTabs() {
        startActivity(new Intent(this, TabActivity.class));
        // Finishing removes the form from the back stack, so Back from the tabs does not return to
        // it.
        finish();
    }
}
