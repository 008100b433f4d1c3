/*
 * Computes an age and the time left until the next birthday from two dates, typed into fields or
 * picked from a dialog. On creation it fills the current-date fields with today and shows the
 * weekday name. The calculate button checks the fields, then runs calculateAge, which works out
 * years, months and days by borrowing by hand, and nextBirthday, which uses DateCalculator for the
 * countdown and for totals in days, weeks and months. Both methods re-read the text fields, which
 * are their only shared state. The options menu shares the app link, logs out, or opens the
 * profile.
 */
package com.melmemex.age_calculator.BottomNav;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melmemex.age_calculator.DateCalculator;
import com.melmemex.age_calculator.Login.LoginActivity;
import com.melmemex.age_calculator.ProfileActivity;
import com.melmemex.age_calculator.R;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Calculator extends Fragment implements View.OnClickListener{

    /**
     * Taken from the container in onCreateView and used afterwards for dialogs, toasts and
     * intents.
     */
    Context mContext;

    @BindView(R.id.editTextCurrentYear)
    EditText editTextCurrentYear;
    @BindView(R.id.editTextCurrentMonth)
    EditText editTextCurrentMonth;
    @BindView(R.id.editTextCurrentDay)
    EditText editTextCurrentDay;
    @BindView(R.id.editTextBirthYear)
    EditText editTextBirthYear;
    @BindView(R.id.editTextBirthMonth)
    EditText editTextBirthMonth;
    @BindView(R.id.editTextBirthDay)
    EditText editTextBirthDay;

    @BindView(R.id.textViewFinalYears)
    TextView textViewFinalYears;
    @BindView(R.id.textViewFinalMonths)
    TextView textViewFinalMonths;
    @BindView(R.id.textViewFinalDays)
    TextView textViewFinalDays;
    @BindView(R.id.textViewNextBirthdayDays)
    TextView textViewNextBirthdayDays;
    @BindView(R.id.textViewNextBirthdayMonths)
    TextView textViewNextBirthdayMonths;
    @BindView(R.id.textViewCalculate)
    Button textViewCalculate;
    @BindView(R.id.textViewClear)
    Button textViewClear;
    @BindView(R.id.imageViewCalenderFirst)
    ImageView imageViewCalenderFirst;
    @BindView(R.id.imageViewCalenderSecond)
    ImageView imageViewCalenderSecond;

    @BindView(R.id.textViewCurrentDay)
    TextView textViewCurrentDay;


    /**
     * Result views that carry no binding annotation; they are looked up only in onCreateView and
     * filled only by nextBirthday.
     */
    private TextView txtResult,txtTotalDays,txtTotalMinutes,txtTotalSeconds,txtWeekDays,txtMonthDays;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_calculator, container, false);
        mContext = container.getContext();
        // Without this the host would not call onCreateOptionsMenu or route menu clicks to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);

        getActivity().setTitle("Age Calculator");


        ImageView know_about_you_ = v.findViewById(R.id.know_about_you_);
        // Opens the app's store listing in whichever app handles ACTION_VIEW for that link.
        know_about_you_.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.know.about_you"));
                startActivity(intent);
            }
        });


        txtResult = v.findViewById(R.id.txtResult);
        txtMonthDays = v.findViewById(R.id.txtMonthDay);
        txtWeekDays = v.findViewById(R.id.txtWeekDays);
        txtTotalDays = v.findViewById(R.id.txtTotalDays);
        txtTotalMinutes = v.findViewById(R.id.txtTotalDMinutes);
        txtTotalSeconds = v.findViewById(R.id.txtTotalDSeconds);


        textViewCurrentDay = v.findViewById(R.id.textViewCurrentDay);
        textViewNextBirthdayDays = v.findViewById(R.id.textViewNextBirthdayDays);
        textViewNextBirthdayMonths = v.findViewById(R.id.textViewNextBirthdayMonths);
        textViewFinalDays = v.findViewById(R.id.textViewFinalDays);
        textViewFinalMonths = v.findViewById(R.id.textViewFinalMonths);
        textViewFinalYears = v.findViewById(R.id.textViewFinalYears);


        imageViewCalenderSecond = v.findViewById(R.id.imageViewCalenderSecond);
        imageViewCalenderFirst = v.findViewById(R.id.imageViewCalenderFirst);


        editTextCurrentYear = v.findViewById(R.id.editTextCurrentYear);
        editTextCurrentMonth = v.findViewById(R.id.editTextCurrentMonth);
        editTextCurrentDay = v.findViewById(R.id.editTextCurrentDay);
        editTextBirthYear = v.findViewById(R.id.editTextBirthYear);
        editTextBirthMonth = v.findViewById(R.id.editTextBirthMonth);
        editTextBirthDay = v.findViewById(R.id.editTextBirthDay);



        textViewCalculate = v.findViewById(R.id.textViewCalculate);
        textViewClear = v.findViewById(R.id.textViewClear);



        // ButterKnife assigns the annotated fields from the same view v. It has to run before
        // setupCurrentDate, which writes into those fields.
        ButterKnife.bind(this, v);

        // Fills the current-date fields before the listeners are attached.
        setupCurrentDate();
        // This fragment is the single click handler for all four views; onClick tells them apart
        // by id or by reference.
        textViewCalculate.setOnClickListener(this);
        textViewClear.setOnClickListener(this);
        imageViewCalenderSecond.setOnClickListener(this);
        imageViewCalenderFirst.setOnClickListener(this);


        return  v;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        //inflate the new options


        inflater.inflate(R.menu.main_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }



    /**
     * Writes today's year, month and day into the current-date fields. The month is converted from
     * Calendar's 0-based value, and month and day are padded to two digits. It then shows a
     * weekday name formatted with the pattern EEEE.
     */
    private void setupCurrentDate() {

        Calendar calendar = Calendar.getInstance();
        editTextCurrentYear.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        editTextCurrentMonth.setText(addZero(calendar.get(Calendar.MONTH) + 1));
        editTextCurrentDay.setText(addZero(calendar.get(Calendar.DAY_OF_MONTH)));


        Date date = new Date(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1);
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE"); // the day of the week spelled out completely
        String day = simpleDateformat.format(date);
        textViewCurrentDay.setText(day);
        textViewCurrentDay.setVisibility(View.VISIBLE);

    }

    /**
     * Pads single-digit values to two characters for display: 7 becomes "07", while 12 stays "12".
     * Parsing the padded text later gives back the same number.
     */
    private String addZero(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }

    @Override
    public void onClick(View v) {
        // The dialog opens on today's date and writes the chosen date only into the birth fields.
        if (v.getId() == R.id.imageViewCalenderSecond) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // calendar view for date picker
            DatePickerDialog dateDialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    editTextBirthDay.setText(addZero(dayOfMonth));
                    // DatePicker months are 0-based, so a chosen January (0) is shown as "01".
                    editTextBirthMonth.setText(addZero(month + 1));
                    editTextBirthYear.setText(String.valueOf(year));
                }
            }, year, month, day);

            dateDialog.show();


        } else if (v == textViewCalculate) {


            // The current-date fields are pre-filled on creation but can be cleared, so they are
            // checked too.
            if (TextUtils.isEmpty(editTextBirthDay.getText()) || TextUtils.isEmpty(editTextBirthMonth.getText()) || TextUtils.isEmpty(editTextBirthYear.getText())
                    || TextUtils.isEmpty(editTextCurrentDay.getText()) || TextUtils.isEmpty(editTextCurrentMonth.getText()) || TextUtils.isEmpty(editTextCurrentYear.getText())) {
                Toasty.warning(mContext, "All fields are required", Toast.LENGTH_SHORT, true).show();
            } else if (!editTextBirthMonth.getText().toString().matches("0*([1-9]|1[0-2])")) {
                Toasty.error(mContext, "Birth month must be 1 to 12", Toast.LENGTH_SHORT, true).show();
            } else {
                // Both run, in this order, even when calculateAge rejects a future birthday,
                // because it only shows a toast and returns.
                calculateAge();
                nextBirthday();
            }


        } else if (v == textViewClear) {
            // Only the birth fields are cleared; the current-date fields keep their values.
            editTextBirthDay.setText("");
            editTextBirthMonth.setText("");
            editTextBirthYear.setText("");
            Toasty.success(mContext, "Successfully reset", Toast.LENGTH_SHORT, true).show();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle button activities
        if (item.getItemId() == R.id.share_) {

            Intent share_intent = new Intent(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            // The shared text links to the store page of this app's own package name.
            String shareBodyText = "Here is the Age calculator App : "+ "https://play.google.com/store/apps/details?id=" + mContext.getPackageName();
            share_intent.putExtra(Intent.EXTRA_SUBJECT, "");
            share_intent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            startActivity(Intent.createChooser(share_intent, "Share via"));

            return true;

        } else if(item.getItemId() == R.id.logout_) {

            // commit writes the logged-out flag synchronously, so the flag is stored before the
            // login screen starts.
            SharedPreferences preferences = getActivity().getSharedPreferences("userrecord_a", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("userlogin_a", false);
            editor.commit();

            Intent login_intent = new Intent(mContext, LoginActivity.class);
            startActivity(login_intent);

        }else if(item.getItemId() == R.id.profile){

            Intent profile_intent = new Intent(mContext, ProfileActivity.class);
            startActivity(profile_intent);

        }
        // Share returns true above, but logout and profile fall through to this call and return
        // whatever the superclass returns.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds Calendars from the six fields, shows the months and days until the next birthday,
     * then fills the age summary views from DateCalculator. In both calls to
     * DateCalculator.calculateAge the later date is passed first.
     */
    private void nextBirthday() {
        int current_day = Integer.valueOf(editTextCurrentDay.getText().toString());
        int current_month = Integer.valueOf(editTextCurrentMonth.getText().toString());
        int current_year = Integer.valueOf(editTextCurrentYear.getText().toString());
        Calendar current = Calendar.getInstance();
        current.set(current_year, current_month - 1, current_day);

        int birth_day = Integer.valueOf(editTextBirthDay.getText().toString());
        int birth_month = Integer.valueOf(editTextBirthMonth.getText().toString());
        int birth_year = Integer.valueOf(editTextBirthYear.getText().toString());
        // After set, a Calendar from getInstance keeps the time of day it was created with.
        // Because birthday is created after current, the two differ by their dates plus a tiny
        // time offset.
        Calendar birthday = Calendar.getInstance();
        birthday.set(birth_year, birth_month - 1, birth_day);

        // The next birthday is this year's, or next year's once this year's has passed.
        Calendar calendar = (Calendar) birthday.clone();
        calendar.set(Calendar.YEAR, current_year);
        // Example: on current 2024-03-10, a birth date of 2000-05-20 gives 2024-05-20, which
        // stays, while 2000-01-05 gives 2024-01-05, which moves to 2025-01-05. A birthday on the
        // current date is not before current, since its time of day was taken later, so it stays
        // in this year.
        if (calendar.before(current)) {
            calendar.add(Calendar.YEAR, 1);
        }
        DateCalculator untilBirthday = DateCalculator.calculateAge(calendar, current);
        textViewNextBirthdayMonths.setText(String.valueOf(untilBirthday.getMonth()));
        textViewNextBirthdayDays.setText(String.valueOf(untilBirthday.getDay()));



        DateCalculator age = DateCalculator.calculateAge(current, birthday);

        String result = "Age: " + age.getYear() + " Years " + age.getMonth() + " Months " + age.getDay() + " Days";
        // Splits the total days into whole weeks and a remainder: 8000 days gives 1142 weeks and 6
        // days.
        int week_days =  (age.getTotalDay() / 7);
        // Whole months from years and leftover months: 23 years 9 months gives 285.
        int age_months = (age.getYear()*12) + age.getMonth();

        System.out.println(age.getYear());

        txtResult.setText(result);
        txtTotalDays.setText(age.getTotalDay() + " Days");
        txtWeekDays.setText(week_days + " Weeks " + age.getTotalDay() % 7 + " Days");
        txtMonthDays.setText(age_months + " Months " + age.getDay() + " Days " );

    }



    /**
     * Computes years, months and days by column subtraction with borrowing and writes them to the
     * final-age views. If the birthday is after the current date, it shows an error instead and
     * leaves those views as they were.
     */
    private void calculateAge() {
        //current date
        int currDay = Integer.valueOf(editTextCurrentDay.getText().toString());
        int currMonth = Integer.valueOf(editTextCurrentMonth.getText().toString());
        int currYear = Integer.valueOf(editTextCurrentYear.getText().toString());

        Date currentDate = new Date(currYear, currMonth, currDay);
        //birthday date
        int birthDay = Integer.valueOf(editTextBirthDay.getText().toString());
        int birthMonth = Integer.valueOf(editTextBirthMonth.getText().toString());
        int birthYear = Integer.valueOf(editTextBirthYear.getText().toString());

        Date birthdayDate = new Date(birthYear, birthMonth, birthDay);
        if (birthdayDate.after(currentDate)) {
            Toasty.error(mContext, "Birthday can't in future", Toast.LENGTH_SHORT, true).show();
        } else {
            //calculating
            int day, month, year;

            // Fixed month lengths with February always 28 days. A borrowed month adds the length
            // of the birth month.
            int daysInMonth[] = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

            // Example: current 10/03/2024, birth 20/05/2000. Since 20 > 10, the day becomes 10 +
            // 31 = 41 and the month becomes 2. Then 5 > 2, so the year becomes 2023 and the month
            // 14. The result is 21 days, 9 months and 23 years.
            if (birthDay > currDay) {
                currDay += daysInMonth[birthMonth - 1];
                currMonth = currMonth - 1;
            }

            // A month borrow takes one year and adds 12 to the current month before the
            // subtraction below.
            if (birthMonth > currMonth) {
                currYear = currYear - 1;
                currMonth = currMonth + 12;
            }
            day = currDay - birthDay;
            month = currMonth - birthMonth;
            year = currYear - birthYear;

            textViewFinalDays.setText(String.valueOf(day));
            textViewFinalMonths.setText(String.valueOf(month));
            textViewFinalYears.setText(String.valueOf(year));


        }
    }

}
