/*
 * Adapts a legacy settings object and its legacy result to the Recognizer entity model. The
 * autofocus and landscape flags come straight from the settings. The byte-array serialize hooks
 * are turned off and Parcel writing is used instead. The native recognizer and result are freed
 * through static native calls. The nested Result reads the legacy result from native memory first
 * and keeps a Java-side copy for when that lookup gives nothing, and that result decides its
 * Valid, Uncertain or Empty state.
 */
package com.microblink.recognizers;

import android.annotation.SuppressLint;
import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.recognizers.settings.RecognizerSettings;

/**
 * Base class for recognizers that wrap legacy recognizer settings and results.
 */
@SuppressLint("UnknownNullness")
public abstract class BaseLegacyRecognizerWrapper<S extends RecognizerSettings, R extends BaseLegacyRecognizerWrapper.Result> extends Recognizer<R> {

    /**
     * Legacy settings that the autofocus and landscape checks delegate to; writeToParcel puts them
     * ahead of the base recognizer state.
     */
    protected S settings;

    protected BaseLegacyRecognizerWrapper(@NonNull S settings, @NonNull R restultHolder, long nativeAddress) {
        super(nativeAddress, restultHolder);
        this.settings = settings;
    }

    /**
     * Parcel-restore path: the caller must read the settings first, because writeToParcel puts
     * them before the base recognizer's data.
     */
    protected BaseLegacyRecognizerWrapper(long nativeAddress, S settings, R restultHolder, Parcel in) {
        super(nativeAddress, restultHolder, in);
        this.settings = settings;
    }


    /**
     * Legacy settings are not serialized.
     */
    @Override
    protected final void deserialize(@NonNull byte[] serializedSettings) {}

    /**
     * Returns null because the settings travel as a Parcelable in writeToParcel, not as bytes.
     */
    @Override
    @Nullable
    protected final byte[] serialize() {
        return null;
    }

    @Override
    protected final void destruct(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    @Override
    public final boolean requiresAutofocus() {
        return settings.requiresAutofocus();
    }

    @Override
    public final boolean requiresLandscapeMode() {
        return settings.requiresLandscapeMode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(settings, flags);
        super.writeToParcel(dest, flags);
    }

    /**
     * Takes over another wrapper's result. Consuming from itself does nothing, and an entity that
     * is not a wrapper is rejected with IllegalArgumentException.
     */
    @Override
    public final void consumeResultFrom(@NonNull Entity fromRec) {
        if (this == fromRec) {
            return;
        }
        if (!(fromRec instanceof BaseLegacyRecognizerWrapper)) {
            throw new IllegalArgumentException("Parameter type has to be BaseLegacyRecognizerWrapper");
        }
        BaseLegacyRecognizerWrapper recognizer = (BaseLegacyRecognizerWrapper) fromRec;
        // When the source result is not a legacy Result, nothing is copied.
        if (recognizer.getResult() instanceof BaseLegacyRecognizerWrapper.Result) {
            BaseLegacyRecognizerWrapper.Result result = (BaseLegacyRecognizerWrapper.Result) recognizer.getResult();


            // The native state is moved first, then the Java-side legacy copy is taken, so
            // getLegacyResult still has a value if the native lookup returns null.
            nativeConsumeResult(getNativeContext(), recognizer.getResult().getNativeContext());
            ((Result)getResult()).legacyResult = result.getLegacyResult();
        }
    }

    /* native interface methods */
    /**
     * Constructs a new native recognizer instance.
     * @param settingsInstance native settings pointer
     * @return native instance of the recognizer
     */
    protected native static long nativeConstruct(long settingsInstance);
    private native static void nativeConsumeResult(long recContext, long fromRecContext);
    private native static void nativeDestruct(long recContext);
    /* END native interface methods */


    public static abstract class Result<R extends BaseRecognitionResult> extends Recognizer.Result{
        /**
         * Java-side copy used when the native lookup returns null; restoreFromParcel and
         * consumeResultFrom set it.
         */
        R legacyResult;

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        /**
         * Legacy results are not serialized.
         */
        @Override
        protected final void deserialize(@NonNull byte[] serializedResult) {}

        /**
         * With no legacy result, the base state is returned. An empty result gives Empty, a
         * non-empty but invalid one gives Uncertain, and anything else gives Valid; for example,
         * isEmpty false with isValid true yields Valid.
         */
        @Override
        @NonNull
        public final State getResultState() {
            BaseRecognitionResult result = getLegacyResult();
            if(result == null){
                return super.getResultState();
            }

            if(result.isEmpty()){
                return State.Empty;
            } else if(!result.isEmpty() && !result.isValid()) {
                return State.Uncertain;
            } else {
                return State.Valid;
            }
        }

        @Nullable
        protected final R getLegacyResult(){
            // The native result takes precedence over the cached field; the cast to R is
            // unchecked.
            BaseRecognitionResult result = nativeGetLegacyResult(getNativeContext());
            return result == null ?  legacyResult : (R)result;
        }

        @Override
        @Nullable
        protected final byte[] serialize() {
            return null;
        }

        /**
         * Writes only the legacy result, with flags 0, and skips the base class data;
         * restoreFromParcel reads back exactly this one value.
         */
        @Override
        @SuppressLint("MissingSuperCall")
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(getLegacyResult(), 0);
        }

        /**
         * Reconstruct object from Parcel.
         * @param in parcel object
         */
        @Override
        @SuppressLint("MissingSuperCall")
        protected final void restoreFromParcel(Parcel in) {
            // The restored value goes into the cached field, not into native memory.
            legacyResult = in.readParcelable(BaseRecognitionResult.class.getClassLoader());
        }

        @Override
        protected void destruct(long nativeContext) {
            nativeDestruct(getNativeContext());
        }

        /* native interface methods */

        /**
         * Destroy native result instance
         * @param resultContext native address of recognition result instance
         */
        private native static void nativeDestruct(long resultContext);

        @Nullable
        private native static <R extends BaseRecognitionResult> R nativeGetLegacyResult(long resultInstance);

        protected native static long nativeCopy(long context);

    }

}
