package com.intellij.internal.crypto;

/**
 * A checked exception type that declares no fields or methods.
 */
public class CryptoException
  extends Exception {
}
