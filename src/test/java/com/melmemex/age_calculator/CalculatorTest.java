/*
 * Drives the tab screen under Robolectric. The tests switch tabs and check the fragment shown and
 * the title, fill the Calculator's date fields and read its results, check its validation toasts
 * and reset, and check the intents started from the share menu and the link view. Each test begins
 * from a freshly set-up TabActivity.
 */
package com.melmemex.age_calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.melmemex.age_calculator.BottomNav.Calculator;
import com.melmemex.age_calculator.BottomNav.Remainder;
import com.melmemex.age_calculator.BottomNav.TabActivity;
import com.melmemex.age_calculator.BottomNav.Wishes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    private TabActivity tabs;

    @Before
    public void openTabs() {
        // setup runs create, start and resume, so the first selection has already put Calculator
        // in the container.
        tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) tabs.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) tabs.findViewById(id)).getText().toString();
    }

    private void typeToday(String day, String month, String year) {
        type(R.id.editTextCurrentDay, day);
        type(R.id.editTextCurrentMonth, month);
        type(R.id.editTextCurrentYear, year);
    }

    /**
     * Whatever fragment currently occupies the container, or null when it is empty.
     */
    private Object shownFragment() {
        return tabs.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void bottomNavigationSwitchesTabs() {
        assertEquals(Calculator.class, shownFragment().getClass());
        // Each fragment sets the activity title, and the title is checked on every switch.
        assertEquals("Age Calculator", tabs.getTitle().toString());

        // Fragment commits run asynchronously, so the main looper is idled before the shown
        // fragment is read.
        tabs.findViewById(R.id.nav_remainder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Remainder.class, shownFragment().getClass());
        assertEquals("Remainder", tabs.getTitle().toString());

        tabs.findViewById(R.id.nav_wishes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Wishes.class, shownFragment().getClass());
        assertEquals("Wishes", tabs.getTitle().toString());
    }

    @Test
    public void calculatesTheAgeOfAPickedBirthDate() {
        // The current-date fields start filled with today, including the weekday name, before they
        // are overwritten with a fixed date.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), text(R.id.editTextCurrentYear));
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()), text(R.id.textViewCurrentDay));
        // A fixed today makes every expected number below independent of when the test runs.
        typeToday("18", "12", "2026");

        tabs.findViewById(R.id.imageViewCalenderSecond).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months here are zero-based, so 1 is February, which the fields show zero-padded as "02".
        picker.updateDate(2000, 1, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01", text(R.id.editTextBirthDay));
        assertEquals("02", text(R.id.editTextBirthMonth));

        tabs.findViewById(R.id.textViewCalculate).performClick();
        // 18/12/2026 minus 01/02/2000 gives 26 years, 10 months and 17 days. The 9817 total is
        // 26×365 plus 7 leap days plus 320 days from 1 February to 18 December; that is 1402 weeks
        // and 3 days, and 26×12+10 = 322 months. The next birthday, 1 February, is 1 month and 14
        // days after 18 December.
        assertEquals("26", text(R.id.textViewFinalYears));
        assertEquals("10", text(R.id.textViewFinalMonths));
        assertEquals("17", text(R.id.textViewFinalDays));
        assertEquals("Age: 26 Years 10 Months 17 Days", text(R.id.txtResult));
        assertEquals("9817 Days", text(R.id.txtTotalDays));
        assertEquals("1402 Weeks 3 Days", text(R.id.txtWeekDays));
        assertEquals("322 Months 17 Days ", text(R.id.txtMonthDay));
        assertEquals("1", text(R.id.textViewNextBirthdayMonths));
        assertEquals("14", text(R.id.textViewNextBirthdayDays));
    }

    @Test
    public void birthFieldsEmptyInTheFutureAndCleared() {
        typeToday("18", "12", "2026");
        type(R.id.editTextBirthDay, "10");
        type(R.id.editTextBirthMonth, "05");
        tabs.findViewById(R.id.textViewCalculate).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.txtResult));

        type(R.id.editTextBirthYear, "2027");
        // An empty current-day field is rejected with the same message as an empty birth field.
        type(R.id.editTextCurrentDay, "");
        tabs.findViewById(R.id.textViewCalculate).performClick();
        assertEquals("All fields are required", ShadowToast.getTextOfLatestToast());
        type(R.id.editTextCurrentDay, "18");
        tabs.findViewById(R.id.textViewCalculate).performClick();
        // Birth year 2027 is after the current year 2026, so it is refused and no years are shown.
        assertEquals("Birthday can't in future", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.textViewFinalYears));

        type(R.id.editTextBirthDay, "20");
        // Month 13 is outside 1 to 12 and is refused before any result is written.
        type(R.id.editTextBirthMonth, "13");
        type(R.id.editTextBirthYear, "2000");
        tabs.findViewById(R.id.textViewCalculate).performClick();
        assertEquals("Birth month must be 1 to 12", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.textViewFinalYears));

        tabs.findViewById(R.id.textViewClear).performClick();
        assertEquals("Successfully reset", ShadowToast.getTextOfLatestToast());
        // Concatenating the three fields checks that all of them were emptied in one assertion.
        assertEquals("", text(R.id.editTextBirthDay) + text(R.id.editTextBirthMonth) + text(R.id.editTextBirthYear));
    }

    @Test
    public void shareOffersTheStoreLink() {
        // Share wraps a plain-text send intent in a chooser, so the send intent is read from the
        // chooser's extra.
        shadowOf(tabs).clickMenuItem(R.id.share_);
        Intent chooser = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Here is the Age calculator App : https://play.google.com/store/apps/details?id=com.melmemex.age_calculator",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void knowAboutYouOpensItsLink() {
        // Confirms nothing was started before the click, so the intent read afterwards comes from
        // it.
        assertNull(shadowOf(tabs).getNextStartedActivity());
        tabs.findViewById(R.id.know_about_you_).performClick();
        Intent view = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.know.about_you", view.getDataString());
    }
}
