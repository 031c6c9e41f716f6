/*
 * Wraps a native Montenegro reference-number parser as a Java Parser entity that Android can pass
 * around as a Parcelable. The parser's handle comes from nativeConstruct or from nativeCopy. Its
 * nested Result is built around the result context that Entity.nativeGetNativeResultContext
 * returns for that handle. Whether Latin letters are accepted besides digits is kept in native
 * code, and Java holds no copy of it. Both the parser and the Result serialize through native byte
 * arrays, and results move between parsers through nativeConsumeResult.
 */
package com.microblink.entities.parsers.photopay.montenegro.reference;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;
import com.microblink.recognition.NativeLibraryLoader;

/**
 * Parser for Montenegro reference number
 */
public final class MontenegroReferenceParser extends Parser<MontenegroReferenceParser.Result> {

    static {
        // Loading the native library must come before CREATOR is built and before any native
        // method runs, so it is the first step of the static initializer.
        NativeLibraryLoader.loadLibrary();
        CREATOR = new Parcelable.Creator<MontenegroReferenceParser>() {
            @Override
            public MontenegroReferenceParser createFromParcel(Parcel parcel) {
                // Unparcelling makes a fresh native parser, then passes the new handle and the
                // Parcel together to the superclass constructor.
                return new MontenegroReferenceParser(parcel, nativeConstruct());
            }
            
            @Override
            public MontenegroReferenceParser[] newArray(int i) {
                return new MontenegroReferenceParser[i];
            }
        };
    }
    
    private static native void allowAlphaCharactersNativeSet(long j, boolean z);
    
    private static native boolean allowAlphaCharactersNativeGet(long j);
    
    private static native long nativeConstruct();
    
    private static native void nativeConsumeResult(long j, long j2);
    
    private static native long nativeCopy(long j);
    
    private static native void nativeDestruct(long j);
    
    private static native void nativeDeserialize(long j, byte[] bArr);
    
    private static native byte[] nativeSerialize(long j);
    
    public static final Parcelable.Creator<MontenegroReferenceParser> CREATOR;
    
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
        
        private static native String referenceNativeGet(long j);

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
         * Get the parsed reference number
         */
        @NonNull
        public String getReference() {
            // Native code is queried on every call, so the returned text follows whatever the
            // native result currently holds.
            return referenceNativeGet(getNativeContext());
        }
        
        @Override
        @NonNull
        public String toString() {
            return getReference();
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
        // native call that consuming uses.
        nativeConsumeResult(getNativeContext(), 0);
    }
    
    @Override
    public void consumeResultFrom(@NonNull Entity entity) {
        // Consuming from itself does nothing. Another MontenegroReferenceParser hands its current
        // result context to native code. Any other entity type raises IllegalArgumentException.
        if (this != entity) {
            if (entity instanceof MontenegroReferenceParser) {
                nativeConsumeResult(getNativeContext(), entity.getResult().getNativeContext());
                return;
            }
            throw new IllegalArgumentException("Parameter type has to be MontenegroReferenceParser");
        }
    }

    /**
     * If set to true, parser will accept whole Latin alphabet apart from just digits.
     * @param z whether alphabetic characters are allowed
     */
    public void setAllowAlphaCharacters(boolean z) {
        // The flag goes straight to the native parser, and shouldAllowAlphaCharacters reads it
        // back from the same place.
        allowAlphaCharactersNativeSet(getNativeContext(), z);
    }

    /**
     * Check if parser will accept whole Latin alphabet apart from just digits.
     * @return true if parser accepts whole Latin alphabet
     */
	public boolean shouldAllowAlphaCharacters() {
        return allowAlphaCharactersNativeGet(getNativeContext());
    }

	/**
	 * Construct new Montenegro reference number instance
	 */
	public MontenegroReferenceParser() {
		this(nativeConstruct());
	}
		
	@Override
	public void consumeResult(@NonNull Result result) {
        // This is an identity check: when the given Result is the object this parser already
        // holds, no native call is made.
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
        // Unlike the account parsers, this parser's own state goes through native serialization,
        // so the alpha-character setting can reach the bytes.
        return nativeSerialize(getNativeContext());
    }
    
    @Override
    protected void deserialize(@NonNull byte[] bArr) {
        nativeDeserialize(getNativeContext(), bArr);
    }

    private MontenegroReferenceParser(long j) {
        // The Result wraps the result context derived from the same handle j, so the parser and
        // its Result are built from one native parser.
        super(j, new Result(Entity.nativeGetNativeResultContext(j)));
    }

    @Override
    public MontenegroReferenceParser clone() {
        // The clone is built from nativeCopy of this parser's context, whereas the public
        // constructor starts from nativeConstruct.
        return new MontenegroReferenceParser(nativeCopy(getNativeContext()));
    }

    private MontenegroReferenceParser(Parcel parcel, long j) {
        super(j, new Result(Entity.nativeGetNativeResultContext(j)), parcel);
    }
}
