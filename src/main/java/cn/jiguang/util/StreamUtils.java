/*
 * Drains an input stream into a byte array in 4096-byte chunks, and reports a read failure by
 * returning null instead of throwing.
 */
package cn.jiguang.util;

import com.edog.ELibrary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils
{
  static
  {
    ELibrary.getLibrary().i1("NzQ=");
  }
  
  /**
   * Everything left in the stream, or null when reading fails.
   */
  public static byte[] readBytes(InputStream stream)
  {
    if (stream == null) {
      return null;
    }
    // The stream is left open, so closing it stays with the caller.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    try {
      int len;
      while ((len = stream.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    } catch (IOException e) {
      // Bytes read before the failure are dropped along with the buffer.
      return null;
    }
    return out.toByteArray();
  }
}
