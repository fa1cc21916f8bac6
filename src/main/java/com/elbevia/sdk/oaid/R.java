package com.elbevia.sdk.oaid;

public final class R {
    private R() {
        // left blank
    }
}
