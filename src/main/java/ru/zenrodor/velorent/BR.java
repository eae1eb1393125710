/*
 * Declares a single public int constant, _all, set to zero.
 */
package ru.zenrodor.velorent;

public class BR {
  public static final int _all = 0;
}
