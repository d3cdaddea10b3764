/*
 * Computes MD5 digests as text produced by HexDump.toHex, for a string, a byte array or a file's
 * contents. The string and byte versions rethrow failures unchecked. The file version reports
 * failures only through a null result.
 */
package com.melvitia.smartyc.zw.vedioservice;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MD5
{

  public static String getStringMD5(String value)
  {
    // A null, empty or whitespace-only value returns null rather than a digest.
    if (value != null && value.trim().length() >= 1) {
      try {
        return getMD5(value.getBytes("UTF-8"));
      } catch(UnsupportedEncodingException e) {
        throw new RuntimeException(e.getMessage(), e);
      }
    } else {
      return null;
    }
  }

  public static String getMD5(byte[] value)
  {
    try {
      MessageDigest md5 = MessageDigest.getInstance("MD5");
      md5.update(value);
      return HexDump.toHex(md5.digest());
    } catch(Exception e) {
      throw new RuntimeException(e.getMessage(), e);
    }
  }

  public static String getStreamMD5(String filePath)
  {

    BufferedInputStream bis = null;
    String md5 = null;

    try {
      MessageDigest md = MessageDigest.getInstance("MD5");

      bis = new BufferedInputStream(new FileInputStream(filePath));

      // The file is read in 4096-byte chunks, so memory use does not grow with file size.
      byte[] buf = new byte[4096];
      int bytes = 0;
      while ((bytes = bis.read(buf)) > 0) {
        md.update(buf, 0, bytes);
      }

      bis.close();

      byte[] digest = md.digest();

       md5=HexDump.toHex(digest);

    } catch(Exception e) {
      e.printStackTrace();
    } finally {
      try {
        if(bis!= null) {
          bis.close();
        }
      } catch(Exception e) {
        e.printStackTrace();
      }
    }
    return md5;
  }
}
