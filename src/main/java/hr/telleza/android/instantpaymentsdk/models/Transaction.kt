/*
 * Holds one payment transaction's payee, payer, amount and payment details as mutable strings,
 * each defaulting to empty, so an instance can be created bare and filled field by field.
 */
package hr.telleza.android.instantpaymentsdk.models

import java.io.Serializable

/**
 * Serializable lets an instance go through Java serialization; as a data class it derives equals,
 * hashCode and copy from all twenty fields, with amount and currency kept together in one string.
 */
data class Transaction(
    var transactionIdentificationCode: String = "",
    var version: String = "",
    var charEncoding: String = "",
    var payeeAccountNumber: String = "",
    var payeeName: String = "",
    var payeeAddress: String = "",
    var payeeCity: String = "",
    var amountAndCurrency: String = "",
    var payerAccountNumber: String = "",
    var payerName: String = "",
    var payerAddress: String = "",
    var payerCity: String = "",
    var paymentCode: String = "",         // šifra plaćanja
    var paymentPurpose: String = "",      // svrha plaćanja
    var mcc: String = "",
    var oneTimePaymentCode: String = "",  // jednokratna šifra za plaćanje
    var clientId: String = "",
    var ro: String = "",
    var rl: String = "",
    var rp: String = ""
): Serializable
