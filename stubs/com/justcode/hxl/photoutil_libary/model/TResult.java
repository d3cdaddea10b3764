// Stand-in for the justcode photoutil library (not served by any registry): the images a pick gave.
package com.justcode.hxl.photoutil_libary.model;

import java.util.ArrayList;

public class TResult {
    private final ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
