/*
 * Returns labels by integer index. Each get call turns the index and the caller's seed into a slot
 * number and a per-slot DES key, decrypts that slot once and caches the text. First, the static
 * initializer DES-decrypts two length-prefixed blobs with a key derived from the HashKey seed,
 * which fills the encoded array; each entry in it is itself ciphertext. decrypt then decrypts the
 * chosen entry, reusing one Cipher and one SecretKeyFactory per thread from cipherCache. Results
 * go into the cache array, so repeat calls skip decryption. Failures are rethrown as is.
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

public class Labels {
    /**
     * Base seed: get XORs the caller's seed with it, and the static block XORs it with a constant
     * of its own.
     */
    private static final long seedKey = HashKey.createKey(7747020835377045537L, -4487206867937193599L, null).advance(221151569335061L);
    /**
     * Holds ciphertext for each slot as chars, which decrypt turns back into bytes one per char.
     */
    private static final String[] encoded;
    /**
     * Holds the decrypted text for each slot; decrypt fills an entry on first request, and it has
     * the same length as encoded.
     */
    private static final String[] cache;

    /**
     * Maps a boxed thread id to an Object[3] holding a Cipher, a SecretKeyFactory and an
     * IvParameterSpec.
     */
    private static final Map cipherCache = new HashMap(13);

    static {
        try {
            // Folds the base seed with the initializer's own constant to get the key for the
            // first-level blobs.
            long seed = (seedKey) ^ 0x41C762D84653L;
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
            String[] strings = new String[10];
            // Next free slot. Both loops share it, so the second blob's chunks follow the first's,
            // and more than ten chunks in total would run past the array.
            int count = 0;
            String data = "";
            int dataLength = data.length();
            char chunkLength = '\u0010';
            // Starts at -1 so the increment at the top lands on 0 the first time and, on each
            // later pass, steps past the length char.
            int pos = -1;
            while (true) {
                pos++;
                strings[count++] = decode(cipher.doFinal(data.substring(pos, pos + chunkLength).getBytes("ISO-8859-1"))).intern();
                // pos now sits on the next length char. For example, a first chunk at 0..15 leaves
                // pos at 16, and the char at 16 gives the next chunk's length.
                if ((pos += chunkLength) >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(pos);
            }
            // A second blob is parsed the same way, and its strings are appended after the first
            // blob's.
            String moreData = "";
            int moreDataLength = moreData.length();
            char moreChunkLength = '\u0010';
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
            // Starts all null, so each slot is decrypted only when it is first asked for.
            cache = new String[10];
        } catch (Throwable tr) {
            throw sneakyThrow(tr);
        }
    }

    /**
     * Only indexes 1 and 4 through 11 are accepted; any other index throws
     * IllegalArgumentException, whose message is another decrypted label followed by the index.
     * The caller's seed, XORed with seedKey, enters both the slot number and the key, so it has to
     * be the value the per-case constants were built for.
     */
    public static String get(int index, long seed) {
        seed ^= seedKey;
        try {
            switch (index) {
                case 1:
                    // Each case XORs its own constant into the seed; decrypt takes the low 15 bits
                    // for the slot and all 64 bits for the DES key.
                    return decrypt(0x4FA8, 0x53DCC33EB3D957BAL ^ seed);
                case 4:
                    return decrypt(0x22EB, 0x6C8CA0F380623AF8L ^ seed);
                case 5:
                    return decrypt(0x650E, 0xFB15F193D947D1EL ^ seed);
                case 6:
                    return decrypt(0x2A69, 0x2EC3C89CC920B278L ^ seed);
                case 7:
                    return decrypt(0x1129, 0x516424CB93E3093FL ^ seed);
                case 8:
                    return decrypt(0x3123, 0x4A5235136F37A934L ^ seed);
                case 9:
                    return decrypt(0x1815, 0x947C38C428A8001L ^ seed);
                case 10:
                    return decrypt(0x4682, 0x269DE520872CDE97L ^ seed);
                case 11:
                    return decrypt(0x4F2C, 0x23F22BF272C35736L ^ seed);

                default:
                    throw new IllegalArgumentException(decrypt(0x2F5A, 0x29015A16E516B741L ^ seed) + index);
            }
        } catch (IllegalArgumentException ex) {
            // rethrow returns ex unchanged, so the same exception object propagates.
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
     * The slot comes from the low 15 bits of seed XORed with key and with a class constant, while
     * the whole seed forms the DES key.
     */
    private static String decrypt(int key, long seed) {
        try {
            // Example: low bits 0x711F XOR key 0x0003 give 0x711C, and the class constant then
            // gives 0, which is slot 0. Only results 0 through 9 fit the arrays.
            int i = (int)(seed & 0x7fff);
            i ^= key;
            i ^= 0x711C;
            
            String tst = cache[i];
            // Two threads can both find null here and decrypt the same slot; both compute the same
            // text from the same inputs.
            if (tst == null) {
                Object[] container = null;
                try {
                    // Cipher objects are kept per thread
                    Long thId = Thread.currentThread().getId();
                    container = (Object[])cipherCache.get(thId);
                    // The first call on a thread creates its cipher objects; later calls reuse
                    // them and re-init them with a fresh key.
                    if (container == null) {
                        container = new Object[3];
                        container[0] = Cipher.getInstance("DES/CBC/PKCS5Padding");
                        container[1] = SecretKeyFactory.getInstance("DES");
                        container[2] = new IvParameterSpec(new byte[8]);
                        cipherCache.put(thId, container);
                    }
                } catch (Exception e) {
                    // Wraps a failure to obtain the DES cipher or factory in an unchecked
                    // exception with an empty message.
                    throw new RuntimeException("", e);
                }
                byte[] keyData = new byte[8];
                // Same byte order as the static block: most significant byte first, with the loop
                // filling bytes 7 down to 1.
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
            // Rethrows the original Throwable unwrapped, whether it is a padding error, a key
            // error or an index error.
            throw sneakyThrow(tr);
        }
    }

    /**
     * The erased cast lets any Throwable escape without a throws clause, and the return type lets
     * callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
