package com.microblink.entities.recognizers.photopay.slovakia.qr;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.microblink.entities.recognizers.photopay.BankAccountFactory;
import com.microblink.entities.recognizers.photopay.IbanBicAccount;
import com.microblink.entities.recognizers.photopay.PhotoPayUtils;
import com.microblink.results.date.DateResult;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Object containing information about single Slovakia QR payment order. Multiple orders may be contained
 * in a single QR code.
 */
public class SlovakiaQrPaymentInformation {

    // holds long address of native memory
    private long nativeHandle;

    // holds reference to owning object living in java memory, so that
    // it is never garbage collected while SlovakiaQrPaymentInformation still lives
    private Object owner;

    /**
     * Keys are the names expected in the comma-separated form-function string from native code;
     * lookup is exact, so case and spacing must match.
     */
    private static final Map<String, PaymentOption> paymentOptionsByName;
    static {
        Map<String, PaymentOption> map =
                new HashMap<>();
        map.put("paymentorder", PaymentOption.PAYMENT_ORDER);
        map.put("standingorder", PaymentOption.STANDING_ORDER);
        map.put("directdebit", PaymentOption.DIRECT_DEBIT);

        // Made unmodifiable because the one static map is shared by every instance after class
        // initialization.
        paymentOptionsByName = Collections.unmodifiableMap(map);
    }

    /**
     * Constructor of SlovakiaQrPaymentInformation.
     *
     * @param owner parent object of this one that is living in java memory, and that is holding the native reference passed in
     * @param nativeHandle long native handle
     */
    public SlovakiaQrPaymentInformation(long nativeHandle, @Nullable Object owner) {
        // Every getter passes this handle to native code unchanged; the owner is stored only so
        // that it stays reachable.
        this.nativeHandle = nativeHandle;
        this.owner = owner;
    }

    /**
     * Returns the default account among the available accounts.
     *
     * @return selected account
     */
    @Nullable
    public IbanBicAccount getAccount() {
        // Builds the full account list again on each call and lets PhotoPayUtils choose the
        // default; null means no default was chosen.
        return PhotoPayUtils.getDefaultAccount(getAvailableAccounts());
    }

    /**
     * Returns the amount.
     * @return the amount
     */
    public int getAmount() {
        // Raw integer amount as read; getParsedAmount converts it through PhotoPayUtils.
        return amountNativeGet(nativeHandle);
    }
    private static native int amountNativeGet(long nativeHandle);

    /**
     * Returns the available accounts. An order can have multiple bank accounts available, one of
     * which is the selected option.
     * @return the available accounts
     */
    @NonNull
    public List<IbanBicAccount> getAvailableAccounts() {
        // Native code returns one string array per account; the factory turns them into a new list
        // on every call.
        return BankAccountFactory.createIbanBicAccounts(availableAccountsNativeGet(nativeHandle));
    }
    @NonNull
    private static native String[][] availableAccountsNativeGet(long nativeHandle);

    /**
     * Returns the constant symbol.
     * @return the constant symbol, <code>null</code> if no value was read
     */
    @Nullable
    public String getConstantSymbol() {
        return constantSymbolNativeGet(nativeHandle);
    }
    @Nullable
    private static native String constantSymbolNativeGet(long nativeHandle);

    /**
     * Returns the currency of amount or total. For example, EUR, USD.
     * @return the currency, <code>null</code> if no value was read
     */
    @Nullable
    public String getCurrency() {
        return currencyNativeGet(nativeHandle);
    }
    @Nullable
    private static native String currencyNativeGet(long nativeHandle);

    /**
     * Returns the due date of payment.
     * @return the due date, <code>null</code> if no value was read
     */
    @Nullable
    public DateResult getDueDate() {
        return dueDateNativeGet(nativeHandle);
    }
    @Nullable
    private static native DateResult dueDateNativeGet(long nativeHandle);

    /**
     * Returns the amount as a decimal value. The amount parsed into <code>BigDecimal</code> instance.
     * @return the parsed amount
     */
    @NonNull
    public BigDecimal getParsedAmount() {
        return PhotoPayUtils.parseAmount(getAmount());
    }

    /**
     * Returns the payment description. Description is a text comment from sender to receiver.
     * @return the payment description, <code>null</code> if no value was read
     */
    @Nullable
    public String getPaymentDescription() {
        return paymentDescriptionNativeGet(nativeHandle);
    }
    @Nullable
    private static native String paymentDescriptionNativeGet(long nativeHandle);

    /**
     * Returns the payment options requested in the payment information. If this function returns
     * an empty set, the value was not read.
     * @return the payment options
     */
    @NonNull
    public Set<PaymentOption> getPaymentOptions() {
        // A new set is created per call; a null string from native code leaves it empty, which the
        // contract treats as not read.
        Set<PaymentOption> paymentOptions = new HashSet<>();
        String optionsString = formFunctionNativeGet(nativeHandle);
        if (optionsString != null) {
            // Splits on commas without trimming, e.g. "paymentorder,directdebit" gives
            // PAYMENT_ORDER and DIRECT_DEBIT; a repeated name collapses into one set entry.
            for (String option : optionsString.split(",")) {
                paymentOptions.add(paymentOptionsByName.get(option));
            }
        }
        return paymentOptions;
    }
    @Nullable
    private static native String formFunctionNativeGet(long nativeHandle);

    /**
     * Returns the recipient's address.
     * @return the recipient's address, <code>null</code> if no value was read
     */
    @Nullable
    public String getRecipientAddress() {
        return recipientAddressNativeGet(nativeHandle);
    }
    @Nullable
    private static native String recipientAddressNativeGet(long nativeHandle);

    /**
     * Returns the detailed recipient's address.
     * @return the detailed recipient's address, <code>null</code> if no value was read
     */
    @Nullable
    public String getRecipientDetailedAddress() {
        return recipientDetailedAddressNativeGet(nativeHandle);
    }
    @Nullable
    private static native String recipientDetailedAddressNativeGet(long nativeHandle);

    /**
     * Returns the name of the recipient.
     * @return the name of the recipient, <code>null</code> if no value was read
     */
    @Nullable
    public String getRecipientName() {
        return recipientNameNativeGet(nativeHandle);
    }
    @Nullable
    private static native String recipientNameNativeGet(long nativeHandle);

    /**
     * Returns the reference number.
     * @return the reference number, <code>null</code> if no value was read
     */
    @Nullable
    public String getReferenceNumber() {
        return referenceNumberNativeGet(nativeHandle);
    }
    @Nullable
    private static native String referenceNumberNativeGet(long nativeHandle);

    /**
     * Returns the value of specific symbol.
     * @return the value of specific symbol, <code>null</code> if no value was read
     */
    @Nullable
    public String getSpecificSymbol() {
        return specificSymbolNativeGet(nativeHandle);
    }
    @Nullable
    private static native String specificSymbolNativeGet(long nativeHandle);

    /**
     * Returns the value of variable symbol.
     * @return the value of variable symbol, <code>null</code> if no value was read
     */
    @Nullable
    public String getVariableSymbol() {
        return variableSymbolNativeGet(nativeHandle);
    }
    @Nullable
    private static native String variableSymbolNativeGet(long nativeHandle);
}
