/*
 * A null check that returns its argument or throws NullPointerException carrying
 * String.valueOf(message).
 */
package com.drasavo.endcycle;

public class Checks extends Preconditions {
  public static <T> T requireNonNull(T obj, Object message) {
    if (obj == null) {
      throw new NullPointerException(String.valueOf(message));
    } else {
      return obj;
    }
  }
}
