/*
 * Integer ids for data-binding variables, named back as strings by the mapper's InnerBrLookup.
 */
package com.ralnetra.video;

public class BR {
  public static final int _all = 0;

  public static final int toolbarModel = 1;

  public static final int viewModel = 2;
}
