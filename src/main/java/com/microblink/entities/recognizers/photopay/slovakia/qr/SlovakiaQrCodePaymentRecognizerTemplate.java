/*
 * Result skeleton that turns the array of native handles fetched for context 0 into a list of
 * SlovakiaQrPaymentInformation wrappers, one per handle, each keeping this Result as its owner.
 * toString gives a fixed label, not read data.
 */
package com.microblink.entities.recognizers.photopay.slovakia.qr;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class SlovakiaQrCodePaymentRecognizerTemplate {
    static class Result {
        @NonNull
        public List<SlovakiaQrPaymentInformation> getPaymentInformationList() {
            long[] nativeArray = paymentInformationListNativeGet(0);
            List<SlovakiaQrPaymentInformation> resultArray = new ArrayList<>(nativeArray.length);
            for (long nativeInformationHandle : nativeArray) {
                resultArray.add(new SlovakiaQrPaymentInformation(nativeInformationHandle, this));
            }
            return resultArray;
        }

        @Override
        public String toString() {
            return "Slovakia QrCodePayment Recognizer";
        }
        private static native long[] paymentInformationListNativeGet(long nativeContext);
    }
}
