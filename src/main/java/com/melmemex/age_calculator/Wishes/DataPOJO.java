package com.melmemex.age_calculator.Wishes;

/**
 * One wish as the database holds it: its text under the key "wish".
 */
public class DataPOJO {

    public String wish;

    public DataPOJO() {
    }
}
