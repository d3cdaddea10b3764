/*
 * Encrypts a UTF-8 string with AES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text without line breaks.
 */
package com.melvitia.smartyc.gz.main.adater;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
  /**
   * 加密
   * @param sSrc 需要加密的明文
   * @param sKey 密钥
   * @param iv 初始向量
   */
  public static String encryptAes(String sSrc, String sKey,String iv) throws Exception{
    try {
      // The key and IV are the UTF-8 bytes of the given strings, so the key must encode to 16, 24
      // or 32 bytes and the IV to exactly 16.
      SecretKeySpec key = new SecretKeySpec(sKey.getBytes("UTF8"), "AES");
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF8"));
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // 创建密码器CBC PKCS5Padding
      cipher.init(Cipher.ENCRYPT_MODE, key,ivParameterSpec);
      byte[] encrypted = cipher.doFinal(sSrc.getBytes("UTF8"));
      StringBuffer buffer=new StringBuffer();
      byte[] encode = Base64.encode(encrypted, Base64.NO_WRAP);
      buffer.append(new String(encode));
      Log.d(AESUtil.class.getSimpleName(), "加密后的字符串："+buffer.toString());
      return buffer.toString(); // 此处使用BASE64做转码
    }catch(Exception e) {
      // Any failure, including a bad key or IV length, is only printed; the method then returns
      // null instead of throwing.
      e.printStackTrace();
    }
    return null;
  }
}
