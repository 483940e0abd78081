package com.intellij.q.f;

/**
 * A package-private LogFactory with no members, used as Log's initial factory.
 */
class SimpleFactory implements LogFactory {
}
