/*
 * Implements Logger with every level method, verbose through error, with or without a throwable,
 * left empty. An instance can stand wherever a Logger is expected, and every message is discarded.
 */
package cn.jiguang.log;

import com.edog.ELibrary;

public final class NoOpLogger
  implements Logger
{
  static
  {
    ELibrary.getLibrary().i1("NzM=");
  }
  
  /**
   * Each override ignores its arguments, so null tags, messages or throwables never cause an error
   * or output.
   */
  @Override
  public final void v(String tag, String message) {}
  
  @Override
  public final void v(String tag, String message, Throwable throwable) {}
  
  @Override
  public final void d(String tag, String message) {}
  
  @Override
  public final void d(String tag, String message, Throwable throwable) {}
  
  @Override
  public final void i(String tag, String message) {}
  
  @Override
  public final void i(String tag, String message, Throwable throwable) {}
  
  @Override
  public final void w(String tag, String message) {}
  
  @Override
  public final void w(String tag, String message, Throwable throwable) {}
  
  @Override
  public final void e(String tag, String message) {}
  
  @Override
  public final void e(String tag, String message, Throwable throwable) {}
}
