/*
 * Subclasses androidx FileProvider without adding or overriding anything, so it behaves exactly
 * like FileProvider.
 */
package com.Telsalor.fruit;

import androidx.core.content.FileProvider;

public class FileProviderWrapper extends FileProvider {

}
