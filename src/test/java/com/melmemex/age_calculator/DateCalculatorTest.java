/*
 * Checks DateCalculator's years, months, days and total days on fixed calendars, covering
 * borrowing the previous month's length and ignoring the time of day.
 */
package com.melmemex.age_calculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateCalculatorTest {

    /**
     * Every call checks all four getters at once.
     */
    private static void assertAge(DateCalculator age, int years, int months, int days, int totalDays) {
        assertEquals(years, age.getYear());
        assertEquals(months, age.getMonth());
        assertEquals(days, age.getDay());
        assertEquals(totalDays, age.getTotalDay());
    }

    /**
     * 5 March minus 20 January gives −15 days, which borrows February's 29 to make 14 and drops
     * the months from 2 to 1. In January the borrowed month is December of 2026, with 31 days:
     * 5−10+31 = 26, and the months go from −5 to −6, then wrap to 6 with one year fewer.
     */
    @Test
    public void aShortDayBorrowsTheMonthBeforeTheCurrentOne() {
        // February 2024 has 29 days
        assertAge(DateCalculator.calculateAge(new GregorianCalendar(2024, Calendar.MARCH, 5), new GregorianCalendar(2020, Calendar.JANUARY, 20)),
                4, 1, 14, 1506);
        // in January the month before is December of the year before
        assertAge(DateCalculator.calculateAge(new GregorianCalendar(2027, Calendar.JANUARY, 5), new GregorianCalendar(2000, Calendar.JUNE, 10)),
                26, 6, 26, 9705);
    }

    /**
     * The two times are only ten minutes past a day apart, but dayNumber drops the time, so 18 −
     * 16 gives 2 total days.
     */
    @Test
    public void totalDaysCountWholeDatesWhateverTheTimeOfDay() {
        Calendar current = new GregorianCalendar(2026, Calendar.DECEMBER, 18, 0, 5);
        Calendar birthday = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 23, 55);
        assertAge(DateCalculator.calculateAge(current, birthday), 0, 0, 2, 2);
    }
}
