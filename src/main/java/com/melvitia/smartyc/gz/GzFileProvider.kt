/*
 * Declares an app-specific FileProvider subclass that adds no behaviour of its own.
 */
package com.melvitia.smartyc.gz

import androidx.core.content.FileProvider

class GzFileProvider : FileProvider() {
}
