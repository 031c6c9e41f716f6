/*
 * Wraps a native Montenegro account parser as a Java Parser entity that Android can pass between
 * components as a Parcelable. The parser is built around a native handle, and its nested Result is
 * built around the result context that Entity.nativeGetNativeResultContext returns for that
 * handle. Results move between parsers through nativeConsumeResult. The account text is fetched
 * from native code on each call and is not kept in Java.
 */
package com.microblink.entities.parsers.photopay.montenegro.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for Montenegro account
 */
public final class MontenegroAccountParser extends Parser<MontenegroAccountParser.Result> {

    static {
        // The native library is loaded first in the static initializer, before CREATOR exists,
        // because every native method here depends on it.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<MontenegroAccountParser>() {
            @Override
            public MontenegroAccountParser createFromParcel(Parcel parcel) {
                // Unparcelling makes a fresh native parser, then passes both the new handle and
                // the Parcel to the superclass constructor.
                return new MontenegroAccountParser(parcel, nativeConstruct());
            }
            
            @Override
            public MontenegroAccountParser[] newArray(int i) {
                return new MontenegroAccountParser[i];
            }
        };
    }
    
    private static native long nativeConstruct();
    
    private static native void nativeConsumeResult(long j, long j2);
    
    private static native void nativeDestruct(long j);
    
    public static final Parcelable.Creator<MontenegroAccountParser> CREATOR;
    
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
        
        private static native String accountNativeGet(long j);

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
        
        @NonNull
        public String getAccount() {
            // Each call asks native code for the text, so the value follows whatever the native
            // result holds at that moment.
            return accountNativeGet(getNativeContext());
        }

        @Override
        @NonNull
        public String toString() {
            return getAccount();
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
        // Passing 0 in place of a source result context is how clearing is done, through the same
        // native call used for consuming.
        nativeConsumeResult(getNativeContext(), 0);
    }
    
    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing. Another MontenegroAccountParser hands its current
        // result context to native code. Any other entity type raises IllegalArgumentException.
        if (this != entity) {
            if (entity instanceof MontenegroAccountParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be MontenegroAccountParser");
        }
    }

	/**
	 * Construct new Montenegro account instance
	 */
	public MontenegroAccountParser() {
		this(nativeConstruct());
	}
		
	@Override
	public void consumeResult(@NonNull Result result) {
        // This is an identity check: if the given Result is the very object this parser holds,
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

    private MontenegroAccountParser(long j) {
        // The Result and the parser are built from the same handle j, because the Result wraps the
        // context derived from it.
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    @Override
    public MontenegroAccountParser clone() {
        return new MontenegroAccountParser(nativeConstruct());
    }

    private MontenegroAccountParser(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }
}
