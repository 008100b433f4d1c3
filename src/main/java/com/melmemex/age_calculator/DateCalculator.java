package com.melmemex.age_calculator;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Years, months and days from a birthday to a current date, and the whole days between them.
 */
public class DateCalculator {

    private int year, month, day, totalDay;

    public static DateCalculator calculateAge(Calendar current, Calendar birthday) {
        DateCalculator age = new DateCalculator();
        age.year = current.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
        age.month = current.get(Calendar.MONTH) - birthday.get(Calendar.MONTH);
        age.day = current.get(Calendar.DAY_OF_MONTH) - birthday.get(Calendar.DAY_OF_MONTH);

        // A short day borrows the length of the month before the current one.
        if (age.day < 0) {
            Calendar previous = (Calendar) current.clone();
            previous.set(Calendar.DAY_OF_MONTH, 1);
            previous.add(Calendar.MONTH, -1);
            age.day += previous.getActualMaximum(Calendar.DAY_OF_MONTH);
            age.month--;
        }
        if (age.month < 0) {
            age.month += 12;
            age.year--;
        }
        age.totalDay = (int) (dayNumber(current) - dayNumber(birthday));
        return age;
    }

    /**
     * Days since 1970-01-01 of the calendar's date, whatever its time of day.
     */
    private static long dayNumber(Calendar calendar) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis() / (24 * 60 * 60 * 1000L);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getTotalDay() {
        return totalDay;
    }
}
