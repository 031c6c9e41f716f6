/*
 * Runs four BitCheck probes with the same checkScope and ORs their masks. Each bit kind in the
 * combined value then selects an action in a fixed order: listener notification, consumer
 * callback, crash, and finally the choice between onTampered and onSafe. The DetectedTamperingType
 * set passed along is rebuilt by collectTypes from the separate masks, with each probe read
 * through its own nibble.
 */
package tamper.detect;

import androidx.annotation.Nullable;

import app.token.callback.Converter;
import app.token.callback.ValueCallback2;
import app.token.callback.VoidAction;
import app.checks.api.BitCheck;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;
import hr.telleza.android.rasp_sdk.detection.callback.TamperingNotificationCallback;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.util.HashSet;
import java.util.Set;

/**
 * Default composite tamper detector that aggregates four independent
 * {@link BitCheck} probes and dispatches results through a notification
 * callback and a consumer callback.
 */
public final class TamperDetectorImpl implements TamperDetector {

    private final BitCheck debugging;
    private final BitCheck emulator;
    private final BitCheck root;
    private final BitCheck hook;

    public TamperDetectorImpl(
            BitCheck debugging,
            BitCheck emulator,
            BitCheck root,
            BitCheck hook
    ) {
        this.debugging = debugging;
        this.emulator = emulator;
        this.root = root;
        this.hook = hook;
    }

    @Override
    public <R> R detect(
            @Nullable TamperingNotificationCallback listener,
            int checkScope,
            Converter<Set<DetectedTamperingType>, R> onSafe,
            Converter<Set<DetectedTamperingType>, R> onTampered,
            VoidAction crashHandler,
            @Nullable ValueCallback2<Set<DetectedTamperingType>> modernTarget
    ) throws TokenException {

        // All four probes run on every call, in this order, before any callback fires; an
        // exception from any of them aborts detect.
        long debugOut = this.debugging.maskResult(checkScope);
        long emulatorOut = this.emulator.maskResult(checkScope);
        long rootOut = this.root.maskResult(checkScope);
        long hookOut = this.hook.maskResult(checkScope);

        // In any nibble, bit 0x1 selects onTampered, 0x2 notifies the listener, 0x4 feeds
        // modernTarget and 0x8 crashes. Example: debugOut 0x3 makes combined & 0x2222 = 2 and &
        // 0x1111 = 1, so the listener gets {DEBUGGING} and onTampered is applied.
        long combined = debugOut | emulatorOut | rootOut | hookOut;

        // A null listener only skips this step.
        if ((combined & 0x2222) > 0 && listener != null) {
            // Notification callback
            listener.onTamperingDetected(
                    this.collectTypes(debugOut, emulatorOut, rootOut, hookOut)
            );
        }

        if ((combined & 0x4444) > 0 && modernTarget != null) {
            // Consumer callback
            modernTarget.accept(
                    this.collectTypes(debugOut, emulatorOut, rootOut, hookOut)
            );
        }

        // The crash check comes after both callbacks, so they still receive the detected types
        // before the handler runs.
        if ((combined & 0x8888) > 0) {
            crashHandler.run();
            // If crashHandler returns, throw null raises a NullPointerException, so detect returns
            // no value on this path.
            throw null;
        }

        Set<DetectedTamperingType> result = this.collectTypes(
                debugOut, emulatorOut, rootOut, hookOut
        );

        // Only 0x1 bits decide the result. debugOut 0x2 alone reaches onSafe with a non-empty set.
        if ((combined & 0x1111) > 0) {
            return onTampered.apply(result);
        }

        return onSafe.apply(result);
    }

    private Set<DetectedTamperingType> collectTypes(
            long debug,
            long emu,
            long rt,
            long hk
    ) {
        // Each call builds a new set, so the listener, the consumer and the converter never share
        // one instance.
        Set<DetectedTamperingType> types = new HashSet<>();
        // Each probe is read only through its own nibble: debugging bits 0-3, emulator 4-7, hook
        // 8-11 and root 12-15. Bits outside that nibble still count in combined but add no type.
        if ((debug & 0x0F) > 0) {
            types.add(DetectedTamperingType.DEBUGGING);
        }
        if ((emu & 0xF0) > 0) {
            types.add(DetectedTamperingType.EMULATOR);
        }
        if ((rt & 0xF000) > 0) {
            types.add(DetectedTamperingType.ROOT);
        }
        if ((hk & 0x0F00) > 0) {
            types.add(DetectedTamperingType.HOOK);
        }
        return types;
    }
}
