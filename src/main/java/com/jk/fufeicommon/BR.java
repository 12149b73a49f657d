/*
 * Gives each bindable property name a fixed integer id, starting at zero, for data binding
 * lookups.
 */
package com.jk.fufeicommon;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int bool = 2;

  public static final int date = 3;

  public static final int message = 4;

  public static final int onClick = 5;

  public static final int title = 6;
}
