/*
 * Integer ids of the data-binding variables; DataBinderMapperImpl maps these same ids back to
 * names.
 */
package com.ralnetra.tax;

public class BR {
    public static final int _all = 0;

    public static final int toolbarModel = 1;

    public static final int viewModel = 2;
}
