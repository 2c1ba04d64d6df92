/*
 * Ids of the bindable variables used by this module's layouts.
 */
package com.ralnetra.home;

public class BR {
  public static final int _all = 0;

  public static final int toolbarModel = 1;

  public static final int viewModel = 2;
}
