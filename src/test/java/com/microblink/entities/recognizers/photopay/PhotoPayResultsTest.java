/*
 * Checks the helpers that turn raw result values into accounts, decimal amounts, slip ids and
 * payment option sets. Values are written into a result's native object through RecognizedFrame,
 * or built into a Croatian slip result that is then parceled. The tests read them back through the
 * result getters and the static helpers.
 */
package com.microblink.entities.recognizers.photopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.microblink.entities.recognizers.photopay.czechia.qr.CzechiaQrCodeRecognizer;
import com.microblink.entities.recognizers.photopay.slovakia.qr.PaymentOption;
import com.microblink.entities.recognizers.photopay.slovakia.qr.SlovakiaQrCodePaymentRecognizer;
import com.microblink.entities.recognizers.photopay.slovakia.qr.SlovakiaQrPaymentInformation;
import com.microblink.recognition.RecognizedFrame;
import com.microblink.recognizers.photopay.croatia.CroatianSlipId;
import com.microblink.recognizers.photopay.croatia.slip.CroatianSlipRecognitionResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.List;

/** Job 20: account and amount helpers, Croatian slip ids and Slovak payment options on read results. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPayResultsTest {

    @Test
    public void accountsAndAmountOfAQrPayment() {
        CzechiaQrCodeRecognizer recognizer = new CzechiaQrCodeRecognizer();
        long result = recognizer.getResult().getNativeContext();
        // The amount is stored as an integer number of hundredths, so 123405 reads as 1234.05.
        RecognizedFrame.write(result, "amount", 123405);
        // Each inner array is an IBAN followed by its BIC. getAccount returns the first pair,
        // which prints with IBAN and BIC labels.
        RecognizedFrame.write(result, "availableAccounts", new String[][] {{"CZ6508000000192000145399", "GIBACZPX"}, {"CZ2", "BIC2"}});

        List<IbanBicAccount> accounts = recognizer.getResult().getAvailableAccounts();
        assertEquals(2, accounts.size());
        assertEquals("IBAN CZ6508000000192000145399 BIC GIBACZPX", recognizer.getResult().getAccount().toString());
        assertEquals(new BigDecimal("1234.05"), recognizer.getResult().getParsedAmount());

        // the result a recognizer consumes comes with it
        CzechiaQrCodeRecognizer other = new CzechiaQrCodeRecognizer();
        // Consuming copies the whole account list, so the second entry's IBAN, "CZ2", is present
        // in the other recognizer.
        other.consumeResultFrom(recognizer);
        assertEquals("CZ2", other.getResult().getAvailableAccounts().get(1).IBAN);

        // A null array gives an empty list, and an empty list has no default account.
        assertTrue(BankAccountFactory.createIbanBicAccounts(null).isEmpty());
        assertNull(PhotoPayUtils.getDefaultAccount(BankAccountFactory.createIbanBicAccounts(new String[0][])));
        // The same hundredths rule applies to negatives: -5 becomes -0.05.
        assertEquals(new BigDecimal("-0.05"), PhotoPayUtils.parseAmount(-5));
    }

    private static CroatianSlipRecognitionResult croatianSlip(String slipId) {
        Bundle fields = new Bundle();
        // 1999 hundredths becomes 19.99 through getParsedAmount.
        fields.putInt("Amount", 1999);
        fields.putString("Currency", "EUR");
        fields.putString("IBAN", "HR1210010051863000160");
        fields.putString("SlipID", slipId);
        long nativeResult = RecognizedFrame.newObject();
        RecognizedFrame.write(nativeResult, "resultFields", fields);
        CroatianSlipRecognitionResult result = new CroatianSlipRecognitionResult(nativeResult, true, false);
        // results travel between activities in a Parcel
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the first byte written.
        parcel.setDataPosition(0);
        return CroatianSlipRecognitionResult.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void croatianSlipAmountCurrencyAndSlipId() {
        CroatianSlipRecognitionResult result = croatianSlip("HUB3 left part");
        assertEquals(new BigDecimal("19.99"), result.getParsedAmount());
        assertEquals("EUR", result.getCurrency());
        assertEquals("HR1210010051863000160", result.getIBAN());
        assertTrue(result.isValid());
        assertEquals(CroatianSlipId.HUB3_LEFT, result.getSlipID());

        // Each slip id string maps to one constant.
        assertEquals(CroatianSlipId.HUB1_RIGHT, croatianSlip("HUB1 right part").getSlipID());
        assertEquals(CroatianSlipId.HUB1_LEFT, croatianSlip("HUB1 left part").getSlipID());
        assertEquals(CroatianSlipId.HUB3_RIGHT, croatianSlip("HUB3 right part").getSlipID());
        // Matching is case-sensitive, so "Left" with a capital L matches no id and gives null.
        assertNull(croatianSlip("HUB3 Left part").getSlipID());
    }

    @Test
    public void slovakPaymentOptions() {
        SlovakiaQrCodePaymentRecognizer recognizer = new SlovakiaQrCodePaymentRecognizer();
        long order = RecognizedFrame.newObject();
        // formFunction is a comma-separated list, and the repeated standingorder collapses into a
        // single EnumSet entry.
        RecognizedFrame.write(order, "formFunction", "standingorder,directdebit,standingorder");
        RecognizedFrame.write(order, "amount", 5000);
        // paymentInformationList takes an array of native handles, here one order.
        RecognizedFrame.write(recognizer.getResult().getNativeContext(), "paymentInformationList", new long[] {order});

        List<SlovakiaQrPaymentInformation> orders = recognizer.getResult().getPaymentInformationList();
        assertEquals(1, orders.size());
        assertEquals(EnumSet.of(PaymentOption.STANDING_ORDER, PaymentOption.DIRECT_DEBIT), orders.get(0).getPaymentOptions());
        assertEquals(5000, orders.get(0).getAmount());
        // No account was written for the order, so its account reads as null.
        assertNull(orders.get(0).getAccount());
    }
}
