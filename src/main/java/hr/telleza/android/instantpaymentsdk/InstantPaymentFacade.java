package hr.telleza.android.instantpaymentsdk;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import licensing.key.validation.core.Credential;
import licensing.key.validation.core.GeneratedTokenObfuscator;
import licensing.key.validation.core.LicenceValidator;

import hr.telleza.android.instantpaymentsdk.barcode.BarcodeScannerController;
import hr.telleza.android.instantpaymentsdk.barcode.BitmapQrCodeGenerator;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleBarcodeResult;
import hr.telleza.android.instantpaymentsdk.interfaces.HandleNfcMessage;
import hr.telleza.android.instantpaymentsdk.models.Transaction;
import hr.telleza.android.instantpaymentsdk.nfc.receivers.HostCardEmulationReceiver;
import hr.telleza.android.instantpaymentsdk.qr.src.barcodescanner.BarcodeView;
import hr.telleza.android.instantpaymentsdk.codec.TransactionCodec;
import hr.telleza.android.instantpaymentsdk.parsing.DefaultTransactionParser;
import hr.telleza.android.tokenbasesdk.dataModel.CharArrayExt;
import hr.telleza.android.tokenbasesdk.dataModel.SecureToken;
import hr.telleza.android.tokenbasesdk.dataModel.XorChain;

/**
 * It provides top level functionalities of the SDK.
 * It provides necessary helper methods for:
 *
 * * creating and reading payment transactions to string format
 * * generating QR codes and reading them using camera
 * * set up receiving of the payment information over NFC
 *
 * All operations regarding licence key will throw `IPException` if they fail.
 */
public final class InstantPaymentFacade {
    /**
     * This one context serves the permission check, the package name for the licence check, and
     * every LocalBroadcastManager lookup. Registering and unregistering both go through it, so
     * they reach the same manager.
     */
    private Context applicationContext;
    private final BitmapQrCodeGenerator qrGenerator = new BitmapQrCodeGenerator();
    private final BarcodeScannerController scanner = new BarcodeScannerController();
    private final TransactionCodec serializer = new TransactionCodec();
    private final DefaultTransactionParser parser = new DefaultTransactionParser();

    /**
     * This is used only for NFC receivers, always with the HCE_BROADCAST action filter.
     */
    private void registerReceiver(HostCardEmulationReceiver receiver, IntentFilter filter) {
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(receiver, filter);
    }

    /**
     * This is top level class that library provides for use.
     *
     * @param applicationContext the application context instance
     * @param licenceKey         the licence key
     * @throws IPException can be thrown if licence key is not valid
     */
    public InstantPaymentFacade(Context applicationContext, CharArrayExt licenceKey) throws IPException {
        // The context must be assigned before verifyLicenceKey runs, because that check reads the
        // package name from it. Swapping these two steps would fail with a null context.
        this.applicationContext = applicationContext;
        // A failed check throws out of the constructor, so no facade instance ever exists without
        // a passing licence check.
        if (!verifyLicenceKey(licenceKey))
            throw new IPException(IPException.INVALID_LICENCE_KEY);
    }

    /**
     * Encodes given transaction to string format
     *
     * @param transaction to encode in to string
     * @return transaction string representation
     * @throws IPException can be thrown transaction format is not valid
     */
    public String stringFromTransaction(Transaction transaction) throws IPException {
        return serializer.serialize(transaction);
    }

    /**
     * Decodes given transaction string to transaction object
     *
     * @param transactionString to decode
     * @return transaction object
     * @throws IPException can be thrown transaction format is not valid
     */
    public Transaction transactionFromString(String transactionString) throws IPException {
        return parser.parseTransaction(transactionString);
    }

    /**
     * It generates bitmap QR code image using serialized transaction as input data
     *
     * @param transaction transaction object
     * @param width       width of the QR image
     * @param height      height of the QR image
     * @return bitmap
     */
    public Bitmap generateQrCode(final Transaction transaction, int width, int height) {
        // The QR payload is exactly the string stringFromTransaction returns for the same
        // transaction.
        final String strTransaction = serializer.serialize(transaction);
        // Encoder failures from the QR writer surface here as unchecked exceptions, not as
        // IPException.
        return qrGenerator.generate(strTransaction, width, height);
    }

    /**
     * Creates and sets scanner into `barcodeView` and starts decoding.
     * Upon successful decoding of a valid transaction information `handleBarcodeResult` handler is triggered.
     *
     * @param barcodeView         The view that will be used for scanning
     * @param handleBarcodeResult The handler that will get notified when result is scanned
     */
    public void startQrCodeScanner(BarcodeView barcodeView, HandleBarcodeResult handleBarcodeResult) throws IPException {
        // Each call installs a new decoder factory and callback on the view. Scanned text is
        // parsed into a Transaction before the handler sees it, and parse failures reach the
        // handler's error method.
        scanner.startScanning(barcodeView, handleBarcodeResult);
    }

    /**
     * Pauses scanner in the `barcodeView`
     *
     * @param barcodeView barcode that is used for code scanning
     */
    public void pauseQrCodeScanner(BarcodeView barcodeView) {
        // This acts on the view directly; the facade keeps no scanner state between calls.
        barcodeView.pause();
    }

    /**
     * Resumes scanner in the `barcodeView`
     *
     * @param barcodeView barcode that is used for code scanning
     */
    public void resumeQrCodeScanner(BarcodeView barcodeView) {
        barcodeView.resume();
    }

    /**
     * Checks whether the app holds the permission needed for scanning barcodes.
     *
     * @return `true` if CAMERA permission is not granted yet
     */
    public boolean checkCameraPermission() {
        // The result is inverted: true means CAMERA is not granted yet and must still be
        // requested.
        return (applicationContext.checkCallingOrSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
    }


    /**
     * This method creates receiver that will receive incoming transaction information received via NFC.
     *
     * @param handleNfcMessage the handler to which receiver will forward received message
     * @return receiver that will receive transaction
     */
    public HostCardEmulationReceiver createNfcMessageReciever(HandleNfcMessage handleNfcMessage) {
        // The receiver is only created here. It gets nothing until passed to
        // startNfcMessageReciever.
        return new HostCardEmulationReceiver(handleNfcMessage);
    }

    /**
     * Register a receiver that will receive incoming transaction information received via NFC.
     *
     * @param hostCardEmulationReceiver the receiver that will get incoming messages
     */
    public void startNfcMessageReciever(HostCardEmulationReceiver hostCardEmulationReceiver) {
        // The action must match HCE_BROADCAST in CardEmulationHandler, which sends the transaction
        // extra under it. Changing one side alone stops delivery.
        IntentFilter filter = new IntentFilter("hr.telleza.android.instantpaymentsdk.HCE_BROADCAST");
        // This is a local broadcast, so only intents sent inside this app process reach the
        // receiver.
        registerReceiver(hostCardEmulationReceiver, filter);
    }

    /**
     * Unregister a receiver so it will no longer receive any incoming messages.
     *
     * @param hostCardEmulationReceiver the receiver that will no longer get incoming messages
     */
    public void unregisterNfcMessageReceiver(HostCardEmulationReceiver hostCardEmulationReceiver) {
        // Pair this with startNfcMessageReciever using the same receiver instance.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(hostCardEmulationReceiver);
    }

    /**
     * Validate licence key
     */
    private boolean verifyLicenceKey(CharArrayExt licenceKey) {
        // Build the token used to validate the licence key
        SecureToken decToken = XorChain.create()
                .xorMask2a()
                .xorMask3b()
                .xorMask2c()
                .xorMask39()
                .xorMask2a()
                .xorMask36()
                .xorMask27()
                .xorMask2b()
                .xorMask29()
                .xorMask28()
                .xorMask3a()
                .xorMask26()
                .xorMask2d()
                .xorMask2b()
                .xorMask26()
                .xorMask31()
                .xorMask28()
                .xorMask67()
                .xorMask68()
                .xorMask3a()
                .xorMask2b()
                .xorMask2d()
                .xorMask68()
                .xorMask67()
                .xorMask3b()
                .xorMask6c()
                .xorMask68()
                .xorMask67()
                .xorMask2b()
                .xorMask2d()
                .xorMask6e()
                .xorMask6d()
                .xorMask67()
                .xorMask6a()
                .xorMaskAlt()
                .xorMask6d()
                .xorMask6b()
                .xorMask67()
                .xorMask75()
                .xorMask69()
                .xorMask6a()
                .xorMask6e()
                .xorMask74()
                .xorMask69()
                .xorMask67()
                .xorMask6b()
                .xorMask6a()
                .xorMask75()
                .xorMask74()
                .xorMask6e()
                .xorMask6a()
                .xorMask6b()
                .xorMask6a()
                .xorMask3a()
                .xorMask28()
                .xorMask2e()
                .xorMask2d()
                .xorMask68()
                .xorMask6c()
                .xorMask6b()
                .xorMask69()
                .xorMask6a()
                .xorMask69()
                .xorMask39()
                .xorMask77()
                .xorMask76()
                .xorMask77()
                .xorMask76()
                .xorMask77()
                .xorMask76()
                .xorMask62()
                .xorMask70()
                .xorMask75()
                .xorMaskAlt()
                .xorMask74()
                .xorMask39()
                .xorMask3b()
                .xorMask2c()
                .xorMask39()
                .xorMask35()
                .xorMask34()
                .xorMask2c()
                .xorMask3b()
                .xorMask37()
                .xorMask39()
                .xorMask38()
                .xorMask33()
                .xorMask34()
                .xorMask3b()
                .transformUnderscore();

        // A new validator is built on every call; nothing from a previous check is kept.
        GeneratedTokenObfuscator obf = new GeneratedTokenObfuscator();
        Credential credential = new Credential(obf, decToken);
        // The package name is passed to validation alongside the key.
        LicenceValidator validator = new LicenceValidator(credential);

        // Perform validation of the licence key
        boolean result = validator.validate(licenceKey.toCharArray(), applicationContext.getPackageName());
        // False here makes the constructor throw INVALID_LICENCE_KEY.
        return result;
    }
}
