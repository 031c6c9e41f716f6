package com.microblink.results.date;

import androidx.annotation.NonNull;

/**
 * A date read from a document, as the native engine builds it: day, month and year, and the text
 * the date was read from.
 */
public final class DateResult {
    private final int day;
    private final int month;
    private final int year;
    private final String originalDateString;

    public DateResult(int day, int month, int year, @NonNull String originalDateString) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.originalDateString = originalDateString;
    }

    @NonNull
    @Override
    public String toString() {
        return originalDateString;
    }
}
