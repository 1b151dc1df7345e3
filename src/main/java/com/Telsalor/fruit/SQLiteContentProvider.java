/*
 * Abstract ContentProvider base that keeps a private per-thread Boolean flag.
 */
package com.Telsalor.fruit;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
  private final ThreadLocal<Boolean> batchFlag = new ThreadLocal<>();
}
