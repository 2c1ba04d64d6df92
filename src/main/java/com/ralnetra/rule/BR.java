/*
 * Integer ids of the data-binding variables that this module's layouts declare.
 */
package com.ralnetra.rule;

public class BR {
  public static final int _all = 0;

  public static final int toolbarModel = 1;

  public static final int viewModel = 2;
}
