/*
 * Holds a shared LogFactory, which starts as a SimpleFactory, and a static prefix set to an empty
 * string when the class loads.
 */
package com.intellij.q.f;

public final class Log {
  public static LogFactory FACTORY = new SimpleFactory();
  private static String prefix;
  
  static {
    setPrefix("");
  }
  
  public static void setPrefix(String prefix) {
    Log.prefix = prefix;
  }

  public static String getPrefix() {
    return prefix;
  }
}
