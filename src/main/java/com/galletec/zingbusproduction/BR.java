/*
 * Holds fixed integer ids, one public constant for each named property.
 */
package com.galletec.zingbusproduction;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
