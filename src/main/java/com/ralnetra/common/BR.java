/*
 * Data binding variable ids; the mapper's name table mirrors these numbers.
 */
package com.ralnetra.common;

public class BR {
  public static final int _all = 0;

  public static final int toolbarModel = 1;

  public static final int viewModel = 2;
}
