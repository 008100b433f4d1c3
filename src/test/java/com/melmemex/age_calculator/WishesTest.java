/*
 * Checks the Wishes screens end to end against the in-process FirebaseDatabase. Each test seeds a
 * category node, taps a card on TabActivity's Wishes tab, checks which activity it asked to start,
 * launches that activity with the same intent and reads its RecyclerView. The database is one
 * shared instance for the whole run, so each test clears its node first. Listeners are called
 * synchronously inside each write, so counts can be asserted straight after addWish with no looper
 * idling.
 */
package com.melmemex.age_calculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.melmemex.age_calculator.BottomNav.TabActivity;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.BirthdayWishes;
import com.melmemex.age_calculator.BottomNav.Wishes_Catwgory.Thankyou_OtherWishes;
import com.melmemex.age_calculator.Wishes.DataPOJO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WishesTest {

    /**
     * push() keys sort by time then a counter, and getChildren orders by key, so wishes come back
     * in the order added.
     */
    private static void addWish(DatabaseReference category, String text) {
        DataPOJO wish = new DataPOJO();
        wish.wish = text;
        category.push().setValue(wish);
    }

    /** Taps the card on the Wishes tab and opens the activity it starts. */
    private static <T extends Activity> ActivityController<T> openCard(int card, Class<T> category) {
        TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        tabs.findViewById(R.id.nav_wishes).performClick();
        // Runs the posted work from the tab switch so the card views exist before they are looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.findViewById(card).performClick();
        // Robolectric records startActivity instead of launching; this returns the recorded
        // intent.
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(category.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(category, started).setup();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclewView);
        // Forces a measure and layout pass so the RecyclerView binds and creates its row views;
        // without it getChildAt finds no rows.
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return list;
    }

    @Test
    public void aCardListsTheWishesOfItsCategory() {
        DatabaseReference birthday = FirebaseDatabase.getInstance().getReference().child("BirthdayWishes");
        // Writing null removes the node and anything left by an earlier test.
        birthday.setValue(null);
        addWish(birthday, "Happy birthday!");
        addWish(birthday, "Many happy returns!");

        Activity activity = openCard(R.id.a1, BirthdayWishes.class).get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        // Index 1 is the second pushed wish, and each row view is itself a TextView.
        assertEquals("Many happy returns!", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aChangeOfTheNodeRefreshesTheList() {
        DatabaseReference thanks = FirebaseDatabase.getInstance().getReference("Thankyou_OtherWishes");
        thanks.setValue(null);
        ActivityController<Thankyou_OtherWishes> screen = openCard(R.id.a8, Thankyou_OtherWishes.class);
        Activity activity = screen.get();
        assertEquals(0, list(activity).getAdapter().getItemCount());

        addWish(thanks, "Thank you!");
        addWish(thanks, "Thanks a lot!");
        assertEquals(2, list(activity).getAdapter().getItemCount());

        RecyclerView.Adapter<?> adapter = list(activity).getAdapter();
        // After destroy the screen must stop listening: the third wish reaches the node but the
        // held adapter still counts 2.
        screen.pause().stop().destroy();
        addWish(thanks, "Thanks again!");
        assertEquals(2, adapter.getItemCount());
    }
}
