/*
 * Checks that recognizers of the ID, combined, payment barcode and payment slip kinds, and a
 * reference parser, keep their settings when copied by clone and by a round trip through an
 * Android Parcel. It also checks that results move only between objects of matching type. parceled
 * writes an entity into a fresh Parcel, rewinds it, reads it back through the class's CREATOR and
 * recycles the Parcel. One slip test writes values into native objects through RecognizedFrame to
 * give a recognizer a scanned result, then follows that result through parceling and
 * consumeResultFrom.
 */
package com.microblink.entities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.parsers.photopay.serbia.reference.SerbiaReferenceParser;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.blinkid.DataMatchResult;
import com.microblink.entities.recognizers.blinkid.croatia.CroatiaIdFrontRecognizer;
import com.microblink.entities.recognizers.blinkid.czechia.CzechiaCombinedRecognizer;
import com.microblink.entities.recognizers.blinkid.imageoptions.extension.ImageExtensionFactors;
import com.microblink.entities.recognizers.photopay.croatia.CroatiaQrCodePaymentRecognizer;
import com.microblink.entities.recognizers.photopay.croatia.slip.CroatiaSlipRecognizer;
import com.microblink.entities.recognizers.photopay.slovakia.slip.SlovakiaSlipRecognizer;
import com.microblink.recognition.RecognizedFrame;
import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognitionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 19: recognizers of each family and a parser are configured, cloned, parceled and consumed. */
@RunWith(RobolectricTestRunner.class)
public class RecognizersAndParsersTest {

    private static <T extends Parcelable> T parceled(T entity, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            entity.writeToParcel(parcel, 0);
            // Rewinding is needed because writing leaves the position at the end, so
            // createFromParcel would otherwise read nothing written.
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            // The Parcel is recycled in finally, so it goes back to the pool even when reading
            // throws.
            parcel.recycle();
        }
    }

    @Test
    public void idRecognizerKeepsItsOptionsThroughCloneAndParcel() {
        CroatiaIdFrontRecognizer recognizer = new CroatiaIdFrontRecognizer();
        // 300 and 150 lie within the 100 to 400 range that the range test checks.
        recognizer.setFullDocumentImageDpi(300);
        recognizer.setFaceImageDpi(150);
        recognizer.setReturnFaceImage(true);
        recognizer.setExtractSex(true);
        recognizer.setFullDocumentImageExtensionFactors(ImageExtensionFactors.createFromArray(new float[] {0.1f, 0.2f, 0.3f, 0.4f}));

        // The same checks run on a clone and on a parceled copy, so both copy paths must carry
        // every setting.
        for (CroatiaIdFrontRecognizer copy : new CroatiaIdFrontRecognizer[] {recognizer.clone(), parceled(recognizer, CroatiaIdFrontRecognizer.CREATOR)}) {
            // Each copy gets a native context that differs from the original's.
            assertNotEquals(recognizer.getNativeContext(), copy.getNativeContext());
            assertEquals(300, copy.getFullDocumentImageDpi());
            assertEquals(150, copy.getFaceImageDpi());
            assertTrue(copy.shouldReturnFaceImage());
            assertTrue(copy.shouldExtractSex());
            // An option that was never set stays false in the copies.
            assertFalse(copy.shouldExtractFirstName());
            assertArrayEquals(new float[] {0.1f, 0.2f, 0.3f, 0.4f}, copy.getFullDocumentImageExtensionFactors().serializeToArray(), 0f);
            // nothing was recognized
            assertEquals(Recognizer.Result.State.Empty, copy.getResult().getResultState());
            assertEquals(null, copy.getResult().getFaceImage());
        }
        // a copy is a separate native object
        recognizer.clone().setFaceImageDpi(400);
        assertEquals(150, recognizer.getFaceImageDpi());

        // Consuming from a recognizer of the same class is accepted, while a recognizer of another
        // class is refused with IllegalArgumentException.
        recognizer.consumeResultFrom(recognizer.clone());
        assertThrows(IllegalArgumentException.class, () -> recognizer.consumeResultFrom(new CzechiaCombinedRecognizer()));
    }

    @Test
    public void combinedRecognizerKeepsItsOptionsThroughCloneAndParcel() {
        CzechiaCombinedRecognizer recognizer = new CzechiaCombinedRecognizer();
        recognizer.setSignResult(true);
        recognizer.setDetectGlare(true);
        recognizer.setSignatureImageDpi(200);

        for (CzechiaCombinedRecognizer copy : new CzechiaCombinedRecognizer[] {recognizer.clone(), parceled(recognizer, CzechiaCombinedRecognizer.CREATOR)}) {
            assertTrue(copy.shouldSignResult());
            assertTrue(copy.shouldDetectGlare());
            assertEquals(200, copy.getSignatureImageDpi());
            // The combined recognizer returns the same object from getResult and
            // getCombinedResult.
            assertSame(copy.getResult(), copy.getCombinedResult());
            // Nothing was scanned, so no data match was performed and the first side is not done.
            assertEquals(DataMatchResult.NotPerformed, copy.getCombinedResult().getDocumentDataMatch());
            assertFalse(copy.getCombinedResult().isScanningFirstSideDone());
        }
    }

    @Test
    public void paymentBarcodeRecognizerAndItsResultParcel() {
        CroatiaQrCodePaymentRecognizer recognizer = new CroatiaQrCodePaymentRecognizer();
        recognizer.setSlowerThoroughScan(true);
        CroatiaQrCodePaymentRecognizer copy = parceled(recognizer, CroatiaQrCodePaymentRecognizer.CREATOR);
        assertTrue(copy.isSlowerThoroughScan());
        assertTrue(recognizer.clone().isSlowerThoroughScan());

        // The result has its own CREATOR and can be parceled alone. An unscanned result reads back
        // as Empty with an amount of 0.
        CroatiaQrCodePaymentRecognizer.Result result = parceled(copy.getResult(), CroatiaQrCodePaymentRecognizer.Result.CREATOR);
        assertEquals(Recognizer.Result.State.Empty, result.getResultState());
        assertEquals(0, result.getAmount());
    }

    @Test
    public void legacySlipRecognizerKeepsItsSettingsThroughCloneAndParcel() {
        CroatiaSlipRecognizer recognizer = new CroatiaSlipRecognizer();
        recognizer.setReadPayerName(true);
        recognizer.setUseDataSanitization(true);

        for (CroatiaSlipRecognizer copy : new CroatiaSlipRecognizer[] {recognizer.clone(), parceled(recognizer, CroatiaSlipRecognizer.CREATOR)}) {
            assertTrue(copy.shouldReadPayerName());
            assertTrue(copy.shouldUseDataSanitization());
            assertFalse(copy.shouldReadPaymentDescription());
            assertEquals(Recognizer.Result.State.Empty, copy.getResult().getResultState());
            assertEquals(null, copy.getResult().getAccountNumber());
        }
        assertThrows(IllegalArgumentException.class, () -> recognizer.consumeResultFrom(new CroatiaIdFrontRecognizer()));

        // a scanned slip: its legacy result comes with the parcel and with a consumed result
        Bundle fields = new Bundle();
        // The bundle key "Reference" holds the value that getReferenceNumber returns below.
        fields.putString("Reference", "HR01 1234");
        // newObject gives a native object handle, and write stores the bundle under
        // "resultFields".
        long legacyResult = RecognizedFrame.newObject();
        RecognizedFrame.write(legacyResult, "resultFields", fields);
        // The legacy result is attached to the native object of the recognizer's result under
        // "legacyResult", and the two flags are passed as given.
        RecognizedFrame.write(recognizer.getResult().getNativeContext(), "legacyResult",
                new CroatianSlipRecognitionResult(legacyResult, true, false));
        // The recognizer is parceled after the legacy result is attached, so the copy carries it.
        CroatiaSlipRecognizer received = parceled(recognizer, CroatiaSlipRecognizer.CREATOR);
        // a result parcelled alone has no native object and reads its values from the parcel
        assertEquals("HR01 1234", parceled(recognizer.getResult(), CroatiaSlipRecognizer.Result.CREATOR).getReferenceNumber());
        assertEquals(Recognizer.Result.State.Valid, received.getResult().getResultState());
        CroatiaSlipRecognizer consumer = new CroatiaSlipRecognizer();
        // The consumer never saw the legacy data itself, so its reference number can only come
        // through consumeResultFrom.
        consumer.consumeResultFrom(received);
        assertEquals("HR01 1234", consumer.getResult().getReferenceNumber());
    }

    @Test
    public void slovakSlipCloneKeepsItsSettings() {
        SlovakiaSlipRecognizer recognizer = new SlovakiaSlipRecognizer();
        recognizer.setReadRecipientName(true);
        SlovakiaSlipRecognizer copy = recognizer.clone();
        assertTrue(copy.shouldReadRecipientName());
        assertFalse(copy.shouldReadRecipientAddress());
    }

    @Test
    public void parserKeepsItsOptionsAndConsumesResults() {
        SerbiaReferenceParser parser = new SerbiaReferenceParser();
        parser.setAllowAlphaCharacters(true);
        parser.setPreferMod97Reference(true);

        // Each copy consumes a clone of the original's result, then the original's result through
        // consumeResultFrom, and then clears it; none of these calls may throw.
        for (SerbiaReferenceParser copy : new SerbiaReferenceParser[] {parser.clone(), parceled(parser, SerbiaReferenceParser.CREATOR)}) {
            assertTrue(copy.shouldAllowAlphaCharacters());
            assertTrue(copy.shouldPreferMod97Reference());
            copy.consumeResult(parser.getResult().clone());
            copy.consumeResultFrom(parser);
            copy.clearResult();
        }
        // A parser also refuses to consume from a recognizer.
        assertThrows(IllegalArgumentException.class, () -> parser.consumeResultFrom(new CroatiaIdFrontRecognizer()));
    }

    @Test
    public void dpiOutsideItsRangeIsRefused() {
        CroatiaIdFrontRecognizer recognizer = new CroatiaIdFrontRecognizer();
        // Both range ends, 100 and 400, are accepted. 99 and 401 are refused, and a refused call
        // leaves the last accepted value, 400, in place.
        recognizer.setSignatureImageDpi(100);
        recognizer.setSignatureImageDpi(400);
        assertThrows(IllegalArgumentException.class, () -> recognizer.setSignatureImageDpi(99));
        assertThrows(IllegalArgumentException.class, () -> recognizer.setFullDocumentImageDpi(401));
        assertEquals(400, recognizer.getSignatureImageDpi());
    }
}
