/*
 * Gives each data binding variable name a fixed integer id, from 0 for _all to 6 for title.
 */
package com.jk.shortplay;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int bool = 2;

  public static final int date = 3;

  public static final int message = 4;

  public static final int onClick = 5;

  public static final int title = 6;
}
