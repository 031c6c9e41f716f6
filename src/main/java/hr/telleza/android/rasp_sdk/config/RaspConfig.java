package hr.telleza.android.rasp_sdk.config;

/**
 * One action for one kind of tampering. The codes are the check-scope bits that
 * tamper.detect.TamperDetectorImpl reads: one nibble per kind (debugging 0x000F, emulator 0x00F0,
 * hook 0x0F00, root 0xF000) and one bit per action in it (1 tampered result, 2 notify the listener,
 * 4 notify the consumer, 8 crash).
 */
public enum RaspConfig {
    DEBUGGING_TAMPERED(0x0001),
    DEBUGGING_NOTIFY(0x0002),
    DEBUGGING_CONSUME(0x0004),
    DEBUGGING_CRASH(0x0008),
    EMULATOR_TAMPERED(0x0010),
    EMULATOR_NOTIFY(0x0020),
    EMULATOR_CONSUME(0x0040),
    EMULATOR_CRASH(0x0080),
    HOOK_TAMPERED(0x0100),
    HOOK_NOTIFY(0x0200),
    HOOK_CONSUME(0x0400),
    HOOK_CRASH(0x0800),
    ROOT_TAMPERED(0x1000),
    ROOT_NOTIFY(0x2000),
    ROOT_CONSUME(0x4000),
    ROOT_CRASH(0x8000);

    public final int code;

    RaspConfig(int code) {
        this.code = code;
    }
}
