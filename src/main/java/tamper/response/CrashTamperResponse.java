package tamper.response;

import app.token.callback.VoidAction;

/**
 * Tamper-response handler that stops execution by throwing an {@link Error}.
 */
public final class CrashTamperResponse implements VoidAction {

    @Override
    public void run() {
        // Error is not an Exception, so catch (Exception) blocks in callers do not stop it.
        throw new Error();
    }
}
