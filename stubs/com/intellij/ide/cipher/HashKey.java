// Stand-in for the string-hiding runtime's HashKey, which no registry serves.
// It plainly mixes its inputs into a long; it is no key derivation and makes no decoder work.
package com.intellij.ide.cipher;

public final class HashKey {
    private final long value;

    private HashKey(long value) {
        this.value = value;
    }

    public static HashKey createKey(long high, long low, Object salt) {
        return new HashKey(high ^ Long.rotateLeft(low, 17) ^ (salt == null ? 0L : salt.hashCode()));
    }

    public long advance(long step) {
        return value * 31L + step;
    }
}
