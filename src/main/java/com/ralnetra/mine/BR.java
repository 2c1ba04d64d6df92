/*
 * Holds the integer ids of bindable properties. InnerBrLookup in DataBinderMapperImpl maps them
 * back to their names.
 */
package com.ralnetra.mine;

public class BR {
  public static final int _all = 0;
  public static final int toolbarModel = 1;
  public static final int viewModel = 2;
}
