/*
 * Static helpers for null checks, hashing of byte arrays, longs and booleans, UTF-8 conversion,
 * and merging two ServiceSession values.
 */
package com.drasavo.endcycle;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class ProtoUtils {
   public static final Charset UTF8 = Charset.forName("UTF-8");
   public static final byte[] EMPTY_BYTE_ARRAY;

   public static <T> T checkNotNull(T reference) {
      if(reference == null) {
         throw new NullPointerException();
      } else {
         return reference;
      }
   }

   public static <T> T checkNotNull(T reference, String errorMessage) {
      if(reference == null) {
         throw new NullPointerException(errorMessage);
      } else {
         return reference;
      }
   }

   public static int hashBytes(byte[] data) {
      int length = data.length;
      int hash = hashBytesInto(length, data, 0, length);
      // The array length is the seed and a zero result is reported as 1; for {1}, seed 1 gives
      // 1*31+1 = 32.
      return hash == 0?1:hash;
   }

   public static int hashBytesInto(int hash, byte[] data, int offset, int length) {
      for(int i = offset; i < offset + length; ++i) {
         // Bytes are signed, so a byte of 0xFF adds -1 to the hash.
         hash = hash * 31 + data[i];
      }

      return hash;
   }

   public static Object hashPair(Object destination, Object source) {
      // Both arguments must be ServiceSession; source is merged into a builder from destination's
      // handle and the built result is returned.
      return( (ServiceSession)destination).getHandle().merge((ServiceSession)source).build();
   }

   public static int hashLong(long value) {
      // XORs the high 32 bits into the low ones, the same as Long.hashCode.
      return (int)(value ^ value >>> 32);
   }

   public static int hashBoolean(boolean value) {
      // The same constants that Boolean.hashCode uses.
      return value?1231:1237;
   }

   public static boolean isRestricted(ServiceSession session) {
      return false;
   }

   public static boolean isValidUtf8(byte[] bytes) {
      return Utf8.isValidUtf8(bytes);
   }

   public static String toUtf8String(byte[] bytes) {
      return new String(bytes, UTF8);
   }

   static {
      Charset.forName("ISO-8859-1");
      EMPTY_BYTE_ARRAY = new byte[0];
      ByteBuffer.wrap(EMPTY_BYTE_ARRAY);
      byte[] empty = EMPTY_BYTE_ARRAY;
      ByteStreamReader.parseFrom(empty, 0, empty.length, false);
   }
}
