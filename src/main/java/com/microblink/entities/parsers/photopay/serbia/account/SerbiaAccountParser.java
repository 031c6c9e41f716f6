/*
 * Wraps a native Serbia account-number parser as a Java Parser entity that Android can pass
 * between components as a Parcelable. The parser is built around a native handle, and its nested
 * Result is built around the result context that Entity.nativeGetNativeResultContext returns for
 * that handle. Results move between parsers through nativeConsumeResult. The account number is
 * read from native code on every call and is not stored in Java.
 */
package com.microblink.entities.parsers.photopay.serbia.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for Serbia account number
 */
public final class SerbiaAccountParser extends Parser<SerbiaAccountParser.Result> {

    static {
        // The native library is loaded before CREATOR is created, because every native method in
        // this class needs it in place first.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<SerbiaAccountParser>() {
            @Override
            public SerbiaAccountParser createFromParcel(Parcel parcel) {
                // Unparcelling makes a fresh native parser, then hands the new handle and the
                // Parcel to the superclass constructor.
                return new SerbiaAccountParser(parcel, nativeConstruct());
            }
            
            @Override
            public SerbiaAccountParser[] newArray(int i) {
                return new SerbiaAccountParser[i];
            }
        };
    }
    
    private static native long nativeConstruct();
    
    private static native void nativeConsumeResult(long j, long j2);
    
    private static native void nativeDestruct(long j);
    
    public static final Parcelable.Creator<SerbiaAccountParser> CREATOR;
    
    public static final class Result extends com.microblink.entities.parsers.Parser.Result {
        public static final Parcelable.Creator<Result> CREATOR;

        static {
            CREATOR = new Parcelable.Creator<Result>() {
                @Override
                public Result createFromParcel(Parcel parcel) {
                    // A Result read from a Parcel first gets its own new native object, and only
                    // then is readFromParcel applied to it.
                    Result result = new Result(nativeConstruct());
                    result.readFromParcel(parcel);
                    return result;
                }
    
                @Override
                public Result[] newArray(int i) {
                    return new Result[i];
                }
            };
        }
        
        private static native long nativeConstruct();
        
        private static native long nativeCopy(long j);
        
        private static native void nativeDestruct(long j);
        
        private static native void nativeDeserialize(long j, byte[] bArr);
        
        private static native byte[] nativeSerialize(long j);
        
        private static native String accountNumberNativeGet(long j);

        @Override
        protected void deserialize(@NonNull byte[] bArr) {
            nativeDeserialize(getNativeContext(), bArr);
        }

        @Override
        protected void destruct(long j) {
            nativeDestruct(j);
        }

        @Override
        @Nullable
        protected byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }
        
        /**
         * Get result string
         */
        @NonNull
        public String getAccountNumber() {
            // Each call asks native code for the number, so the value tracks whatever the native
            // result currently holds.
            return accountNumberNativeGet(getNativeContext());
        }
        
        /**
         * Convert result to string
         */
        @Override
        @NonNull
        public String toString() {
            return getAccountNumber();
        }

        @Override
        public Result clone() {
            // The copy wraps the handle that nativeCopy returns, not this Result's own context.
            return new Result(nativeCopy(getNativeContext()));
        }
    
        protected Result(long nativeContext) {
            super(nativeContext);
        }
    }
    
    @Override
    public void clearResult() {
        // Passing 0 as the source result context is how clearing is done, through the same native
        // call that consuming uses.
        nativeConsumeResult(getNativeContext(), 0);
    }
    
    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing. Another SerbiaAccountParser hands its current result
        // context to native code. Any other entity type raises IllegalArgumentException.
        if (this != entity) {
            if (entity instanceof SerbiaAccountParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be SerbiaAccountParser");
        }
    }

	/**
	 * Construct new Serbia account instance
	 */
	public SerbiaAccountParser() {
		this(nativeConstruct());
	}
		
	@Override
	public void consumeResult(@NonNull Result result) {
        // This is an identity check: if the given Result is the object this parser already holds,
        // native code is not called.
        if (getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    protected void destruct(long j) {
        nativeDestruct(j);
    }

    @Override
    @Nullable
    protected byte[] serialize() {
        return null;
    }
    
    @Override
    protected void deserialize(@NonNull byte[] bArr) {
    }

    private SerbiaAccountParser(long j) {
        // The Result wraps the result context derived from the same handle j, which ties the
        // parser and its Result to one native parser.
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    @Override
    public SerbiaAccountParser clone() {
        return new SerbiaAccountParser(nativeConstruct());
    }

    private SerbiaAccountParser(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }
}
