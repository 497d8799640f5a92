/*
 * FileProvider subclass that adds nothing, so the SDK can declare its own provider entry.
 */
package com.jalvorix.ad.sdk.provider;

import android.support.v4.content.FileProvider;

public class JalvoRixFileProvider extends FileProvider {

}
