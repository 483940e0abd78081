/*
 * Returns messages by integer index. get turns the caller's seed and the index into a slot number
 * and a per-slot DES key, and decrypt decrypts that slot once and then serves it from the cache
 * array. The static initializer first fills the encoded array by DES-decrypting two
 * length-prefixed blobs with a key derived from the HashKey seed. decrypt keeps one Cipher, one
 * SecretKeyFactory and one IV per thread in cipherCache and re-inits the cipher with each slot's
 * key. Failures in setup or decryption are rethrown as is.
 */
package com.intellij.internal.crypto;

import com.intellij.ide.cipher.HashKey;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Messages {
    /**
     * Base seed, combined with a class constant by the static block and with the caller's seed by
     * get.
     */
    private static final long seedKey = HashKey.createKey(5037674647522238512L, 8225429362167431917L, null).advance(10683391859649L);
    /**
     * Holds second-level ciphertext per slot, as chars to be turned back into bytes one per char.
     */
    private static final String[] encoded;
    /**
     * Holds decrypted text per slot, filled lazily; nine entries, matching encoded.
     */
    private static final String[] cache;

    /**
     * Maps each boxed thread id to an Object[3] holding a Cipher, a SecretKeyFactory and an
     * IvParameterSpec.
     */
    private static final Map cipherCache = new HashMap(13);

    static {
        try {
            long seed = (seedKey) ^ 0x3BAD97DF6A89L;
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");

            // DES key made of the seed's bytes, most significant first
            byte[] keyData = new byte[8];
            keyData[0] = (byte) (seed >>> 56);
            for (int keyByte = 8 - 1; keyByte > 0; keyByte--) {
                keyData[keyByte] = (byte) ((seed << (keyByte * 8)) >>> 56);
            }
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESKeySpec(keyData)), new IvParameterSpec(new byte[8]));

            // Each chunk is preceded by a char holding its length; the first length is fixed
            String[] strings = new String[9];
            // Next free slot, shared by both loops; more than nine chunks in total would overflow
            // strings.
            int count = 0;
            String data = "";
            int dataLength = data.length();
            // The value ' ' is 32, which is four 8-byte DES blocks.
            char chunkLength = ' ';
            // Starts at -1 so the first increment gives 0; after each chunk, the increment skips
            // the length char.
            int pos = -1;
            while (true) {
                pos++;
                strings[count++] = decode(cipher.doFinal(data.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
                // pos advances to the next length char; for example, a first chunk at 0..31 leaves
                // pos at 32, where the next length is read.
                if ((pos += chunkLength) >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(pos);
            }
            // A second blob is read the same way, continuing at the current count.
            String moreData = "";
            int moreDataLength = moreData.length();
            char moreChunkLength = ' ';
            int morePos = -1;
            while (true) {
                morePos++;
                strings[count++] = decode(cipher.doFinal(moreData.substring(morePos, morePos + moreChunkLength).getBytes("ISO-8859-1"))).intern();
                if ((morePos += moreChunkLength) >= moreDataLength) {
                    break;
                }
                moreChunkLength = moreData.charAt(morePos);
            }
            encoded = strings;
            // Starts all null, so each slot is decrypted only on first request.
            cache = new String[9];
        } catch (Throwable tr) {
            throw sneakyThrow(tr);
        }
    }

    /**
     * Indexes 0 through 7 map to slots through per-case constants; any other index throws
     * IllegalArgumentException, whose message is another decrypted message followed by the index.
     * The caller's seed XORed with seedKey has to be the value the constants expect, or the slot
     * and key come out wrong.
     */
    public static String get(long seed, int index) {
        seed ^= seedKey;
        try {
            switch (index) {
                case 0:
                    // decrypt takes this value's low 15 bits for the slot and all 64 bits for the
                    // key.
                    return decrypt(0xFD5, 0x5AEB132B749E4A7L ^ seed);
                case 1:
                    return decrypt(0x372, 0x6D3E71BA6BFEE803L ^ seed);
                case 2:
                    return decrypt(0x1FDE, 0x629137A28537F4A8L ^ seed);
                case 3:
                    return decrypt(0x7EE5, 0x15F79D8FCDA01596L ^ seed);
                case 4:
                    return decrypt(0x7AFE, 0x343041D2C2D71189L ^ seed);
                case 5:
                    return decrypt(0x6430, 0x61D3525B109B0F40L ^ seed);
                case 6:
                    return decrypt(0x75B5, 0x4B5367FF38131EC1L ^ seed);
                case 7:
                    return decrypt(0x7AB5, 0x29BCF28AF48B11C0L ^ seed);

                default:
                    throw new IllegalArgumentException(decrypt(0x71C2, 0x7963D55473319AB8L ^ seed) + index);
            }
        } catch (IllegalArgumentException ex) {
            // The same exception instance is rethrown, because rethrow returns it unchanged.
            throw rethrow(ex);
        }
    }

    private static IllegalArgumentException rethrow(IllegalArgumentException ex) {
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
            if (b1 < 0xC0) {
                ch = (char) b1;
            } else if (b1 < 0xE0) {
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
        return new String(chars,0,len);
    }
    /**
     * Picks the slot from the low 15 bits of seed, XORed with key and with a class constant; the
     * full 64-bit seed becomes the DES key. Each slot is decrypted at most once per winning
     * thread.
     */
    private static String decrypt(int key, long seed) {
        try {
            // Example: low bits 0x4ED6 XOR key 0x0003 give 0x4ED5, and the class constant then
            // gives 0, which is slot 0; only 0 through 8 fit.
            int i = (int)(seed & 0x7fff);
            i ^= key;
            i ^= 0x4ED5;
            
            String tst = cache[i];
            // Concurrent first calls may each decrypt the slot, and both store the same text.
            if (tst == null) {
                Object[] container = null;
                try {
                    // Cipher objects are kept per thread
                    Long thId = Thread.currentThread().getId();
                    container = (Object[])cipherCache.get(thId);
                    // The first use on a thread creates its objects; later calls reuse them with a
                    // new key.
                    if (container == null) {
                        container = new Object[3];
                        container[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        container[1] = SecretKeyFactory.getInstance("DES");
                        container[2] = new IvParameterSpec(new byte[8]);
                        cipherCache.put(thId, container);
                    }
                } catch (Exception e) {
                    // Wraps a failure to obtain the DES cipher or factory, with an empty message.
                    throw new RuntimeException("", e);
                }
                byte[] keyData = new byte[8];
                // Most significant byte first, as in the static block.
                keyData[0] = (byte) (seed >>> 56);
                for (int keyByte = 8 - 1; keyByte > 0; keyByte--) {
                    keyData[keyByte] = (byte) ((seed << (keyByte * 8)) >>> 56);
                }
                SecretKey key_ = ((SecretKeyFactory)container[1]).generateSecret(new DESKeySpec(keyData));
                ((Cipher)container[0]).init(Cipher.DECRYPT_MODE, key_, (IvParameterSpec)container[2]);
                // Turns the stored chars back into bytes, one byte per char.
                byte[] ciphered = encoded[i].getBytes("ISO-8859-1");
                tst = decode(((Cipher)container[0]).doFinal(ciphered));
                cache[i] = tst;
            }
            return tst;
        } catch (Throwable tr) {
            // Rethrows any failure unwrapped, checked or not.
            throw sneakyThrow(tr);
        }
    }

    /**
     * The erased cast throws any Throwable as is; the return type exists so callers can write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
