/*
 * Answers whether a failure code is in a fixed list.
 */
package unnamed;

import java.util.Arrays;

/**
 * The caller's settings: which failure codes the caller can recover from.
 */
public final class ClientSettings {
    private final int[] recoverableCodes;

    public ClientSettings(int... recoverableCodes) {
        // Cloned so that later changes to the caller's array leave this list unchanged.
        this.recoverableCodes = recoverableCodes.clone();
    }

    boolean isRecoverable(int code) {
        return Arrays.stream(recoverableCodes).anyMatch(recoverable -> recoverable == code);
    }
}
