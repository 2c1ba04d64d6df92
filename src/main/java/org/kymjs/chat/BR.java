/*
 * Integer ids for the binding variables toolbarModel and viewModel, with _all at 0.
 */
package org.kymjs.chat;

public class BR {
  public static final int _all = 0;

  public static final int toolbarModel = 1;

  public static final int viewModel = 2;
}
