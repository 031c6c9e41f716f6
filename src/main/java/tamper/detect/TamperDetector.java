package tamper.detect;

import androidx.annotation.Nullable;

import app.token.callback.Converter;
import app.token.callback.ValueCallback2;
import app.token.callback.VoidAction;

import hr.telleza.android.rasp_sdk.detection.callback.DetectedTamperingType;
import hr.telleza.android.rasp_sdk.detection.callback.TamperingNotificationCallback;
import hr.telleza.android.tokenbasesdk.exceptions.TokenException;

import java.util.Set;

/**
 * High-level facade for running the full set of tamper-detection
 * checks and dispatching the result through callbacks.
 */
public interface TamperDetector {

    /**
     * Execute the checks, notify any registered listeners, and
     * optionally invoke the crash action.
     *
     * @param listener     notification callback (may be {@code null}).
     * @param checkScope   value passed to each check.
     * @param onSafe       converter invoked when the result bits do not mark tampering.
     * @param onTampered   converter invoked when the result bits mark tampering.
     * @param crashHandler crash action invoked on critical tamper level.
     * @param modernTarget consumer notified when its result bits are set (may be {@code null}).
     * @param <R>          the type produced by the conversion functions.
     * @return the result produced by {@code onSafe} or {@code onTampered}.
     * @throws TokenException if a check fails.
     */
    <R> R detect(
            @Nullable TamperingNotificationCallback listener,
            int checkScope,
            Converter<Set<DetectedTamperingType>, R> onSafe,
            Converter<Set<DetectedTamperingType>, R> onTampered,
            VoidAction crashHandler,
            @Nullable ValueCallback2<Set<DetectedTamperingType>> modernTarget
    ) throws TokenException;
}
