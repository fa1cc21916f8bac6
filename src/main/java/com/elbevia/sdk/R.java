package com.elbevia.sdk;

public final class R {
    private R() {
        // left blank
    }
}
