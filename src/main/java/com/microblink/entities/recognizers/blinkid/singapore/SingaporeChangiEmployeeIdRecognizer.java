/*
 * Wraps a native recognizer for Singapore Changi employee ID cards, exposing its settings and
 * extracted fields to Java. Every getter and setter forwards to a static native method with the
 * long native context held by the base Recognizer, so no configuration is kept in Java fields. The
 * nested Result reads the extracted text, dates and images from its own native context, which the
 * private constructors derive from the recognizer's context. The static initializer loads the
 * native library before any of this runs, and every instance begins from a native construct or
 * copy call.
 */
package com.microblink.entities.recognizers.blinkid.singapore;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.Entity;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.FaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.FullDocumentImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.DpiOptionsUtils;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FaceImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.dpi.FullDocumentImageDpiOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFaceImageOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.encode.EncodeFullDocumentImagesOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.FullDocumentImageExtensionOptions;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.EncodedFullDocumentImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FaceImageResult;
import com.microblink.entities.recognizers.blinkid.imageresult.FullDocumentImageResult;
import com.microblink.entities.settings.GlareDetectorOptions;
import com.microblink.image.Image;
import com.microblink.image.ImageBuilder;
import com.microblink.recognition.NativeLibraryLoader;
import com.microblink.results.date.DateResult;

/**
 * Recognizer that supports scanning Singapore Changi Employee IDs.
<br>
* 摘要：
*
*建设者：
* SingaporeChangiEmployeeIdRecognizer（）
* 创建一个新的recognizer类型为{@link Recognizer}。
*
*方法：
* SetExtractCompanyName（布尔）
*  - 设置是否提取公司名称结果{@link SingaporeChangiEmployeeIdRecognizer}
* SetExtractName（布尔）
*  - 设置是否提取名称结果{@link SingaporeChangiEmployeeIdRecognizer}
* SetExtractDateOfExpiry（布尔）
*  - 设置是否提取有效期结果{@link SingaporeChangiEmployeeIdRecognizer}
* SetEncodeFaceImage（布尔）
*  - 设置是否编码面部图像{@link SingaporeChangiEmployeeIdRecognizer}
* SetEncodeFullDocumentImage（布尔）
*  - 设置是否编码完整文档图像{@link SingaporeChangiEmployeeIdRecognizer}
*
*支持接口：
* {@link FaceImageOptions}
* {@link FaceImageDpiOptions}
* {@link EncodeFaceImageOptions}
* {@link FullDocumentImageOptions}
* {@link FullDocumentImageDpiOptions}
* {@link FullDocumentImageExtensionOptions}
* {@link EncodeFullDocumentImagesOptions}
* {@link GlareDetectorOptions}
*/

public final class SingaporeChangiEmployeeIdRecognizer extends Recognizer<SingaporeChangiEmployeeIdRecognizer.Result> implements GlareDetectorOptions, FaceImageOptions, FaceImageDpiOptions, EncodeFaceImageOptions, FullDocumentImageOptions, FullDocumentImageDpiOptions, FullDocumentImageExtensionOptions, EncodeFullDocumentImagesOptions {

    static {
        // Runs at class initialization, before CREATOR or any constructor can reach a native
        // method, so nativeConstruct finds the library already loaded.
        NativeLibraryLoader.loadLibrary();
    }

    public static final Parcelable.Creator<SingaporeChangiEmployeeIdRecognizer> CREATOR = new Parcelable.Creator<SingaporeChangiEmployeeIdRecognizer>() {
        @Override
        public SingaporeChangiEmployeeIdRecognizer createFromParcel(Parcel in) {
            // A fresh native recognizer is constructed first, and the private Parcel constructor
            // then hands the parcel to the base class together with that context.
            return new SingaporeChangiEmployeeIdRecognizer(in, nativeConstruct());
        }

        @Override
        public SingaporeChangiEmployeeIdRecognizer[] newArray(int size) {
            return new SingaporeChangiEmployeeIdRecognizer[size];
        }
    };

    /**
     * Creates a new recognizer of type {@link SingaporeChangiEmployeeIdRecognizer}.
     * 创建一个新的recognizer类型为{@link SingaporeChangiEmployeeIdRecognizer}。
     */
    public SingaporeChangiEmployeeIdRecognizer() {
        // Allocates a new native recognizer and delegates to the private constructor, which also
        // builds the Result paired with it.
        this(nativeConstruct());
    }

    @Override
    public void consumeResultFrom(@NonNull Entity sourceEntity) {
        // Passing this recognizer itself returns at once without any native call.
        if (this == sourceEntity) {
            return;
        }

        // Any Entity that is not a SingaporeChangiEmployeeIdRecognizer is rejected with
        // IllegalArgumentException before native code is reached.
        if (!(sourceEntity instanceof SingaporeChangiEmployeeIdRecognizer)) {
            throw new IllegalArgumentException("Parameter type has to be SingaporeChangiEmployeeIdRecognizer");
        }
        // The source's result native context is passed, not the source recognizer's own context.
        nativeConsumeResult(getNativeContext(), sourceEntity.getResult().getNativeContext());
    }

    @Override
    public int getFaceImageDpi() {
        return faceImageDpiNativeGet(getNativeContext());
    }

    @Override
    public int getFullDocumentImageDpi() {
        return fullDocumentImageDpiNativeGet(getNativeContext());
    }

    @NonNull
    @Override
    public ImageExtensionFactors getFullDocumentImageExtensionFactors() {
        // Native code returns the factors as a float array; createFromArray rebuilds the object,
        // the reverse of serializeToArray in the setter.
        return ImageExtensionFactors.createFromArray(fullDocumentImageExtensionFactorsNativeGet(getNativeContext()));
    }

    /**
     * Sets should glare be detected on the scanned document
     * <p/>
     * <br>
     * 设置是否在扫描文档上检测眩光
     *
     * @param detectGlare detect glare or not
     *                    是否检测眩光
     */
    @Override
    public void setDetectGlare(boolean detectGlare) {
        detectGlareNativeSet(getNativeContext(), detectGlare);
    }


    @Override
    public void setEncodeFaceImage(boolean encodeFaceImage) {
        // Setters write straight into native state and keep no Java copy, so the matching should
        // or get method always reads back what native code holds.
        encodeFaceImageNativeSet(getNativeContext(), encodeFaceImage);
    }

    @Override
    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        encodeFullDocumentImageNativeSet(getNativeContext(), encodeFullDocumentImage);
    }

    /**
     * Sets should company name be extracted from the document.
     * <p/>
     * <br>
     * 设置应该从文档中提取公司名称
     */
    public void setExtractCompanyName(boolean extractCompanyName) {
        // Stored only in native state; shouldExtractCompanyName reads it back from the same
        // context.
        extractCompanyNameNativeSet(getNativeContext(), extractCompanyName);
    }

    /**
     * Sets should date of expiry be extracted from the document.
     * <p/>
     * <br>
     *  设置应该从文档中提取过期日期
     */
    public void setExtractDateOfExpiry(boolean extractDateOfExpiry) {
        extractDateOfExpiryNativeSet(getNativeContext(), extractDateOfExpiry);
    }

    /**
     * Sets should name be extracted from the document.
     * <p/>
     * <br>
     * 设置应从文档中提取名称
     */
    public void setExtractName(boolean extractName) {
        extractNameNativeSet(getNativeContext(), extractName);
    }

    @Override
    public void setFaceImageDpi(@IntRange(from = 100, to = 400) int faceImageDpi) {
        // @IntRange gives 100 to 400 but is only a lint hint, so the runtime check runs first;
        // because it precedes the native setter, its handling of an out-of-range value happens
        // before the native setting changes.
        DpiOptionsUtils.checkDpiRange(faceImageDpi);
        faceImageDpiNativeSet(getNativeContext(), faceImageDpi);
    }

    @Override
    public void setFullDocumentImageDpi(@IntRange(from = 100, to = 400) int fullDocumentImageDpi) {
        DpiOptionsUtils.checkDpiRange(fullDocumentImageDpi);
        // Same ordering as setFaceImageDpi: the range check comes before the native write.
        fullDocumentImageDpiNativeSet(getNativeContext(), fullDocumentImageDpi);
    }

    @Override
    public void setFullDocumentImageExtensionFactors(@NonNull ImageExtensionFactors fullDocumentImageExtensionFactors) {
        // The factors are flattened by serializeToArray before the native call, so a null argument
        // fails on that call despite @NonNull being advisory.
        fullDocumentImageExtensionFactorsNativeSet(getNativeContext(), fullDocumentImageExtensionFactors.serializeToArray());
    }

    @Override
    public void setReturnFaceImage(boolean returnFaceImage) {
        returnFaceImageNativeSet(getNativeContext(), returnFaceImage);
    }

    @Override
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        returnFullDocumentImageNativeSet(getNativeContext(), returnFullDocumentImage);
    }

    /**
     * 获取扫描文档是否应检测到眩光
     * @return 是否检测眩光
     */
    @Override
    public boolean shouldDetectGlare() {
        // Read from native state on each call, so it reflects the latest setDetectGlare on this
        // context.
        return detectGlareNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldEncodeFaceImage() {
        return encodeFaceImageNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldEncodeFullDocumentImage() {
        return encodeFullDocumentImageNativeGet(getNativeContext());
    }

    /**
     * Gets should company name be extracted from the document.
     * <p/>
     * <br>
     * 是否应该从文档中提取公司名称
     */
    public boolean shouldExtractCompanyName() {
        return extractCompanyNameNativeGet(getNativeContext());
    }

    /**
     * Gets should date of expiry be extracted from the document.
     * <p/>
     * <br>
     * 是否应该从文档中提取过期日期
     */
    public boolean shouldExtractDateOfExpiry() {
        return extractDateOfExpiryNativeGet(getNativeContext());
    }

    /**
     * Gets should name be extracted from the document.
     * <p/>
     * <br>
     * 是否应从文档中提取名称
     */
    public boolean shouldExtractName() {
        return extractNameNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFaceImage() {
        return returnFaceImageNativeGet(getNativeContext());
    }

    @Override
    public boolean shouldReturnFullDocumentImage() {
        return returnFullDocumentImageNativeGet(getNativeContext());
    }

    @Override
    protected void destruct(long nativeContext) {
        // Releases the recognizer's native context; Result overrides destruct with its own
        // nativeDestruct.
        nativeDestruct(nativeContext);
    }

    private SingaporeChangiEmployeeIdRecognizer(long nativeContext) {
        // The Result wraps a context obtained from the recognizer's context through
        // Entity.nativeGetNativeResultContext, so each recognizer is built already paired with its
        // result.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    @Nullable
    @Override
    protected byte[] serialize() {
        // The annotation allows null; the bytes come wholly from native code and are the form
        // deserialize accepts.
        return nativeSerialize(getNativeContext());
    }

    private SingaporeChangiEmployeeIdRecognizer(Parcel in, long nativeContext) {
        // Same pairing of recognizer and Result as the other private constructor, plus the Parcel
        // handed on to the base class.
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    public SingaporeChangiEmployeeIdRecognizer clone() {
        // nativeCopy returns the context the clone is built on, and the private constructor
        // derives a new Result from that context rather than sharing this one's Result object.
        return new SingaporeChangiEmployeeIdRecognizer(nativeCopy(getNativeContext()));
    }

    @Override
    protected void deserialize(@NonNull byte[] data) {
        // Writes the bytes into the existing native context instead of creating a new one.
        nativeDeserialize(getNativeContext(), data);
    }

    /**
     * Unqualified nativeConstruct in the recognizer's CREATOR resolves to this declaration, while
     * inside Result the nested class's own nativeConstruct shadows it.
     */
    private static native long nativeConstruct();

    private static native void nativeDestruct(long ptr);

    private static native byte[] nativeSerialize(long nativeContext);

    private static native long nativeCopy(long nativeContext);

    private static native void nativeDeserialize(long nativeContext, byte[] data);

    private static native void nativeConsumeResult(long nativeContext, long resultNativeContext);

    private static native void detectGlareNativeSet(long nativeContext, boolean detectGlare);

    private static native boolean detectGlareNativeGet(long nativeContext);

    private static native void encodeFaceImageNativeSet(long nativeContext, boolean encodeFaceImage);

    private static native boolean encodeFaceImageNativeGet(long nativeContext);

    private static native void encodeFullDocumentImageNativeSet(long nativeContext, boolean encodeFullDocumentImage);

    private static native boolean encodeFullDocumentImageNativeGet(long nativeContext);

    private static native void extractCompanyNameNativeSet(long nativeContext, boolean extractCompanyName);

    private static native boolean extractCompanyNameNativeGet(long nativeContext);

    private static native void extractDateOfExpiryNativeSet(long nativeContext, boolean extractDateOfExpiry);

    private static native boolean extractDateOfExpiryNativeGet(long nativeContext);

    private static native void extractNameNativeSet(long nativeContext, boolean extractName);

    private static native boolean extractNameNativeGet(long nativeContext);

    private static native void faceImageDpiNativeSet(long nativeContext, int faceImageDpi);

    private static native int faceImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageDpiNativeSet(long nativeContext, int fullDocumentImageDpi);

    private static native int fullDocumentImageDpiNativeGet(long nativeContext);

    private static native void fullDocumentImageExtensionFactorsNativeSet(long nativeContext, float[] fullDocumentImageExtensionFactors);

    private static native float[] fullDocumentImageExtensionFactorsNativeGet(long nativeContext);

    private static native void returnFaceImageNativeSet(long nativeContext, boolean returnFaceImage);

    private static native boolean returnFaceImageNativeGet(long nativeContext);

    private static native void returnFullDocumentImageNativeSet(long nativeContext, boolean returnFullDocumentImage);

    private static native boolean returnFullDocumentImageNativeGet(long nativeContext);


    /**
     * 结果
     */
    public static final class Result extends Recognizer.Result implements FaceImageResult, EncodedFaceImageResult, FullDocumentImageResult, EncodedFullDocumentImageResult {

        /**
         * Within Result, nativeConstruct is the nested class's own method, so a standalone native
         * result is allocated before readFromParcel fills it from the parcel.
         */
        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        protected Result(long nativeContext) {
            // Wraps an existing native result context without allocating one.
            super(nativeContext);
        }

        /**
         * Gets company name.
         * <p/>
         * <br>
         * 获取公司名称。
         * @return company name
         */
        @NonNull
        public String getCompanyName() {
            // Each field getter calls native code on every invocation and caches nothing in Java,
            // so repeated calls may return distinct objects.
            return companyNameNativeGet(getNativeContext());
        }

        /**
         * Gets date of expiry.
         * <p/>
         * <br>
         * 获取到期日期
         *
         * @return date of expiry.
         */
        @NonNull
        public DateResult getDateOfExpiry() {
            // The DateResult object is built entirely by native code; @NonNull states it is never
            // null.
            return dateOfExpiryNativeGet(getNativeContext());
        }

        /**
         * 获取文件编号
         * @return document number
         */
        @NonNull
        public String getDocumentNumber() {
            // Read from native state like the other text fields; no recognizer flag shown here
            // governs it.
            return documentNumberNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFaceImage() {
            // Bytes come straight from native code; setEncodeFaceImage on the recognizer is the
            // related setting.
            return encodedFaceImageNativeGet(getNativeContext());
        }

        @NonNull
        @Override
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImageNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        public Image getFaceImage() {
            // A native image context of zero means there is no image and null is returned; any
            // other value is wrapped by ImageBuilder, with this result passed along.
            long nativeContext = faceImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        @Nullable
        @Override
        public Image getFullDocumentImage() {
            // Same zero check as getFaceImage, applied to the full document image context.
            long nativeContext = fullDocumentImageNativeGet(getNativeContext());
            if (nativeContext != 0) {
                return ImageBuilder.buildImageFromNativeContext(nativeContext, true, this);
            } else {
                return null;
            }
        }

        /**
         * 获取名字
         * @return name
         */
        @NonNull
        public String getName() {
            // Returned as produced by native code, with no trimming or conversion here.
            return nameNativeGet(getNativeContext());
        }

        @Nullable
        @Override
        protected byte[] serialize() {
            // Uses the nested class's nativeSerialize, which works on the result context rather
            // than the recognizer's.
            return nativeSerialize(getNativeContext());
        }

        @Override
        public Result clone() {
            // Copies the native result into a new context wrapped by a fresh Result.
            return new Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected void deserialize(@NonNull byte[] data) {
            // Refills this result's existing native context from the bytes.
            nativeDeserialize(getNativeContext(), data);
        }

        @Override
        protected void destruct(long nativeContext) {
            // Releases the Result's native context through the nested class's nativeDestruct, not
            // the recognizer's.
            nativeDestruct(nativeContext);
        }

        private static native long nativeConstruct();

        private static native void nativeDestruct(long ptr);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native long nativeCopy(long nativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native String companyNameNativeGet(long nativeContext);

        private static native DateResult dateOfExpiryNativeGet(long nativeContext);

        private static native String documentNumberNativeGet(long nativeContext);

        private static native byte[] encodedFaceImageNativeGet(long nativeContext);

        private static native byte[] encodedFullDocumentImageNativeGet(long nativeContext);

        private static native long faceImageNativeGet(long nativeContext);

        private static native long fullDocumentImageNativeGet(long nativeContext);

        private static native String nameNativeGet(long nativeContext);

        @Override
        public String toString() {
            // Returns a fixed label whatever the extracted fields contain.
            return "Singapore Changi Employee Id Recognizer";
        }
    }
}
