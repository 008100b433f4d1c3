package com.melmemex.age_calculator.Remainder;

/**
 * One reminder as the database holds it. The database maps a child's keys onto these fields by
 * name, through the no-argument constructor.
 */
public class DataPOJO {

    public String name, desc, date, time;

    public DataPOJO() {
    }

    public DataPOJO(String name, String desc, String date, String time) {
        this.name = name;
        this.desc = desc;
        this.date = date;
        this.time = time;
    }
}
