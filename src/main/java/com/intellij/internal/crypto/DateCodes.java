/*
 * Yields a date format pattern, which the static initializer gets by DES-decrypting stored bytes,
 * and uses it to turn a Date into an int. The key comes from a HashKey seed folded with a class
 * constant, and its eight bytes are taken most significant first. The decrypted bytes pass through
 * a local modified-UTF-8 decoder. A static boolean flag is reset to false during setup and then
 * read and written through static accessors; isFlagCleared reports whether it is false. Any
 * failure in setup is rethrown as is, so class initialization fails.
 */
package com.intellij.internal.crypto;

import runtime.check.CheckException;

import com.intellij.ide.cipher.HashKey;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateCodes {
    /**
     * Shared static state: the static block sets it to false, and later callers change it only
     * through setFlag.
     */
    private static boolean flag;
    /**
     * Assigned once by the static block; every formatDate call builds its formatter from it.
     */
    private static final String pattern;
    /**
     * Computed from HashKey when the class loads; both the static block and formatDate XOR other
     * values into it.
     */
    private static final long seedKey =
            HashKey.createKey(550717847528864668L, -6835153119559829059L, null).advance(219210038063546L);

    static {
        try {
            // Folds the base seed with a constant that only this class uses; only the result feeds
            // the DES key.
            long seed = (seedKey) ^ 0x121E4930C7BBL;
            DateCodes.setFlag(false);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");

            // DES key made of the seed's bytes, most significant first
            byte[] keyData = new byte[8];
            // The loop fills bytes 7 down to 1: a left shift by keyByte*8 followed by an unsigned
            // right shift by 56 isolates that byte, so keyByte 1 yields bits 55..48 and keyByte 7
            // yields the lowest eight bits.
            keyData[0] = (byte) (seed >>> 56);
            for (int keyByte = 8 - 1; keyByte > 0; keyByte--) {
                keyData[keyByte] = (byte) ((seed << (keyByte * 8)) >>> 56);
            }
            SecretKey key = factory.generateSecret(new DESKeySpec(keyData));
            // CBC needs an IV, and decryption only gives the right first block if the data was
            // encrypted with these same eight bytes.
            IvParameterSpec ivSpec = new IvParameterSpec(new byte[8]);
            cipher.init(Cipher.DECRYPT_MODE, key, ivSpec);
            // doFinal strips the PKCS5 padding, and with a wrong key it usually fails there with a
            // padding exception. ISO-8859-1 turns each char from 0 to 255 into one byte of the
            // same value, and intern makes the result the canonical String instance.
            pattern = decode(cipher.doFinal("".getBytes("ISO-8859-1"))).intern();
        } catch (Throwable tr) {
            // sneakyThrow throws the original Throwable unwrapped, so even a checked cause leaves
            // the initializer and class initialization fails.
            throw sneakyThrow(tr);
        }
    }

    /**
     * Formats the date with the decrypted pattern and parses the text as a decimal int; if the
     * formatted text is not a plain integer, Integer.valueOf throws NumberFormatException.
     */
    public static int formatDate(Date currentDate, byte highByte, long lowBits) {
        long seed = ((((long)highByte) << 56) | ((lowBits) << 8 >>> 8)) ^ seedKey;
        // A new SimpleDateFormat on each call, because instances of that class are not
        // thread-safe; Locale.US keeps month and day names independent of the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        return Integer.valueOf(dateFormat.format(currentDate));
    }

    public static void setFlag(boolean flag) {
        DateCodes.flag = flag;
    }

    public static boolean getFlag() {
        return flag;
    }

    /**
     * Returns true exactly when the flag is false.
     */
    public static boolean isFlagCleared() {
        boolean result = getFlag();
        try {
            return !result;
        } catch (CheckException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Returns its argument unchanged, so callers can write throw rethrow(ex).
     */
    private static CheckException rethrow(CheckException ex) {
        return ex;
    }
    
    // Decodes the cipher output as modified UTF-8
    private static String decode(byte[] s) {
        int sLen = s.length;
        char[] chars = new char[sLen];
        char ch;
        int off = 0;
        int len = 0;
        while (off < sLen) {
            int b1;
            b1 = ((int) s[off]) & 0xFF;
            // A byte below 0xC0 becomes one char with the same value, so a stray continuation byte
            // from 0x80 to 0xBF passes through unchanged.
            if (b1 < 0xC0) {
                ch = (char) b1;
            } else if (b1 < 0xE0) {
                // In the two-byte form, 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9. If the lead
                // byte is the last one, s[++off] reads past the end and throws.
                ch = (char) ((b1 & 0x1F) << 6);
                ch |= (char) ((int) s[++off] & 0x3F);
            } else if (off < sLen - 2) {
                ch = (char) ((b1 & 0x0F) << 12);
                ch |= (char) (((int) s[++off] & 0x3F) << 6);
                ch |= (char) ((int) s[++off] & 0x3F);
            } else {
                off++;
                continue;
            }
            
            chars[len++] = ch;
            
            off++;
        }
        // Keeps only the filled prefix, because multi-byte sequences produce fewer chars than
        // input bytes.
        return new String(chars,0,len);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(tr).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
