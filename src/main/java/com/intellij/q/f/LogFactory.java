package com.intellij.q.f;

/**
 * Declares no methods, so any class can implement it to serve as Log's factory.
 */
public interface LogFactory {
}
