/*
 * Exposes a static init method whose body is empty, so calling it has no effect.
 */
package com.quanetia.xindao.picview;

public final class PicViewInit {

    public static void init() {
    }
}
