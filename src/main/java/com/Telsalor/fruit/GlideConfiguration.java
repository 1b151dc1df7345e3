package com.Telsalor.fruit;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * This class is used to configure the Glide library to prefer ARGB_8888 decoding
 */
public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
    @Override
    public final void a(GlideBuilder builder) {
        // ARGB_8888 takes four bytes per pixel, twice RGB_565, but keeps alpha and full colour.
        builder.decodeFormat = DecodeFormat.PREFER_ARGB_8888;
    }
}
