/*
 * Host card emulation service that creates a CardEmulationHandler in onCreate and forwards every
 * command APDU to it. The handler's byte array is returned as the response. The handler must exist
 * before the first APDU.
 */
package hr.telleza.android.instantpaymentsdk.nfc.service;

import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import hr.telleza.android.instantpaymentsdk.apdu.ApduHandler;
import hr.telleza.android.instantpaymentsdk.apdu.CardEmulationHandler;

/**
 * Host card emulation service that passes received command APDUs
 * to the NFC handler.
 */

public final class HostCardEmulationService extends HostApduService {

    private ApduHandler nfcHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // The handler is given the application context rather than the service instance.
        this.nfcHandler = new CardEmulationHandler(applicationContext);
    }

    /**
     * Deactivation is ignored; the handler is kept for later APDUs.
     */
    @Override
    public void onDeactivated(int reason) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        ApduHandler nfcHandler = this.nfcHandler;
        if (nfcHandler == null) {
            // This call throws, so handle is never invoked on a null handler if an APDU arrives
            // before onCreate.
            Intrinsics.throwUninitializedPropertyAccessException("nfcHandler");
        }

        return nfcHandler.handle(commandApdu);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

}
