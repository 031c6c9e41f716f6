package com.microblink.entities.recognizers;

import android.os.Parcel;

import androidx.annotation.NonNull;

import com.microblink.entities.Entity;

/**
 * Base of every recognizer: an entity whose result reports how far recognition got.
 */
public abstract class Recognizer<T extends Recognizer.Result> extends Entity<T> {

    protected Recognizer(long nativeContext, @NonNull T result) {
        super(nativeContext, result);
    }

    protected Recognizer(long nativeContext, @NonNull T result, @NonNull Parcel in) {
        super(nativeContext, result, in);
    }

    @NonNull
    @Override
    public T getResult() {
        return super.getResult();
    }

    public boolean requiresAutofocus() {
        return false;
    }

    public boolean requiresLandscapeMode() {
        return false;
    }

    /** Whether a valid result of this recognizer counts as a scan for the usage ping. */
    public boolean isExcludedFromPing() {
        return false;
    }

    public static abstract class Result extends Entity.Result {

        public enum State {
            /** Nothing was recognized. */
            Empty,
            /** Something was recognized, but not everything that is required. */
            Uncertain,
            /** Everything that is required was recognized. */
            Valid
        }

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @NonNull
        public State getResultState() {
            return State.values()[nativeGetResultState(getNativeContext())];
        }

        private static native int nativeGetResultState(long nativeContext);
    }
}
