package cn.jiguang.util;

import com.edog.ELibrary;

import java.io.InputStream;

public final class StreamUtils
{
  /**
   * Runs once, on first use of this class, before readBytes.
   */
  static
  {
    ELibrary.getLibrary().i1("NzQ=");
  }
  
  public static byte[] readBytes(InputStream stream)
  {
    return null;
  }
}
