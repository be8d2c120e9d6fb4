/*
 * Extends FileProvider without adding or overriding anything, so it behaves exactly as
 * FileProvider.
 */
package space.effect.photo.editor.utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
