package com.Telsalor.fruit;

import android.support.v4.content.FileProvider;

/**
 * Adds nothing to FileProvider; all behavior comes from the support library class.
 */
public class FileProviderWrapper extends FileProvider {

}
