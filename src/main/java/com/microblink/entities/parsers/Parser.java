package com.microblink.entities.parsers;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.microblink.entities.Entity;

/**
 * Base of every parser: an entity that extracts one field from recognized text.
 */
public abstract class Parser<T extends Parser.Result> extends Entity<T> {

    protected Parser(long nativeContext, @NonNull T result) {
        super(nativeContext, result);
    }

    protected Parser(long nativeContext, @NonNull T result, @NonNull Parcel in) {
        super(nativeContext, result, in);
    }

    /** Empties this parser's result. */
    public abstract void clearResult();

    /** Takes over the given result as this parser's result. */
    public abstract void consumeResult(@NonNull T result);

    public static abstract class Result extends Entity.Result {
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        @Override
        public abstract Result clone();
    }
}
