package hr.telleza.android.tokenbasesdk.dataModel;

/**
 * Short entry point of {@link XorChain} under the one-letter name its callers use: {@link #w0()}
 * starts a new chain, as {@link XorChain#create()} does.
 */
public final class d {

    private d() {
    }

    public static XorChain w0() {
        return XorChain.create();
    }
}
