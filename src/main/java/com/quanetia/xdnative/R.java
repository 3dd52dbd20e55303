package com.quanetia.xdnative;

public final class R {

    private R() {
    }
}
