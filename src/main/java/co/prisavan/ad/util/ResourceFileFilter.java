package co.prisavan.ad.util;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the cached files: those named as encodeFileName names them, digits and '-' alone.
 */
final class ResourceFileFilter implements FileFilter {

    @Override
    public final boolean accept(File file) {

        return file.isFile() && file.getName().matches("[0-9-]+");

    }

}
