/*
 * A FileProvider subclass with no added behaviour; all URI and file handling comes from the
 * androidx base class.
 */
package com.ralnetra.tax;

import androidx.core.content.FileProvider;

public class UpdateApkFileProvider extends FileProvider {

}
