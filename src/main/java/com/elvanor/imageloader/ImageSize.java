package com.elvanor.imageloader;

/**
 * A mutable width/height pair returned by ImageLoader.getImageSize for decoding.
 */
class ImageSize {

    final ImageLoader owner;

    int width;
    int height;

    ImageSize(ImageLoader owner) {
        this.owner = owner;
    }
}
