// Stand-in for the justcode photoutil library (not served by any registry): a picked image: the file it was read into,
// and the file of its compressed copy (the same file when nothing was compressed).
package com.justcode.hxl.photoutil_libary.model;

public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
