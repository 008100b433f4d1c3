/*
 * Runs the login flow under Robolectric. The tests cover the redirect once the login flag is set,
 * what the form stores, the warning for an empty field, the profile showing what was typed, and
 * logging out back to the form. logIn submits the form and opens the tabs from the intent it
 * started, which later tests use.
 */
package com.melmemex.age_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;


import com.melmemex.age_calculator.BottomNav.TabActivity;
import com.melmemex.age_calculator.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Sets text directly, without simulating keystrokes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in through the form and returns the tabs it opens. */
    static TabActivity logIn(String name, String email, String dob) {
        // Preferences start empty in each test, so this instance shows the form rather than
        // redirecting.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextName, name);
        type(login, R.id.editTextEmail, email);
        type(login, R.id.editTextDob, dob);
        login.findViewById(R.id.buttonLogin).performClick();
        // A successful login finishes the form, and the intent it started is then built into the
        // tab activity.
        assertTrue(login.isFinishing());
        Intent started = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(TabActivity.class, started).setup().get();
    }

    @Test
    public void startShowsTheFormUntilLoggedIn() {
        // With no flag stored, the form appears and nothing else is launched.
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull(first.findViewById(R.id.editTextName));
        assertNull(shadowOf(first).getNextStartedActivity());

        // Setting the flag directly shows that the redirect depends on it alone, without any
        // stored details.
        RuntimeEnvironment.getApplication().getSharedPreferences("userrecord_a", Context.MODE_PRIVATE)
                .edit().putBoolean("userlogin_a", true).commit();
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(TabActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void logInStoresTheUserAndOpensTheTabs() {
        logIn("Ann", "ann.lee@gmail.com", "01/02/1990");
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences user = context.getSharedPreferences("IDvalue_dbname", 0);
        assertEquals("Ann", user.getString("key_user_name", null));
        // Only the part of the address before "@" is stored as the node name.
        assertEquals("ann.lee", user.getString("key_dbname", null));
        assertEquals("01/02/1990", user.getString("key_user_dob", null));
        assertTrue(context.getSharedPreferences("userrecord_a", 0).getBoolean("userlogin_a", false));
    }

    @Test
    public void anEmptyFieldWarnsAndStays() {
        // The date of birth is left empty, so the form warns, stays open and leaves the flag
        // unset.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editTextName, "Ann");
        type(login, R.id.editTextEmail, "ann.lee@gmail.com");
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("userrecord_a", 0).getBoolean("userlogin_a", false));
    }

    @Test
    public void profileShowsWhatWasTypedAtLogin() {
        TabActivity tabs = logIn("Ann", "ann.lee@gmail.com", "01/02/1990");
        // The profile is reached through the tabs' menu, and the activity is then built from the
        // intent that menu started.
        shadowOf(tabs).clickMenuItem(R.id.profile);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started).setup().get();
        assertEquals("Name : Ann", ((TextView) profile.findViewById(R.id.name_id_)).getText().toString());
        assertEquals("Email : ann.lee@gmail.com", ((TextView) profile.findViewById(R.id.email_id_)).getText().toString());
        assertEquals("DOB : 01/02/1990", ((TextView) profile.findViewById(R.id.dob_id_)).getText().toString());
    }

    @Test
    public void logOutReturnsToTheForm() {
        TabActivity tabs = logIn("Ann", "ann.lee@gmail.com", "01/02/1990");
        // Logout starts the login activity.
        shadowOf(tabs).clickMenuItem(R.id.logout_);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // The form shows and the activity stays open, which happens only if logging out cleared
        // the stored flag.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        assertNotNull(login.findViewById(R.id.editTextName));
        assertFalse(login.isFinishing());
    }
}
