package com.gartator.Language;

public final class R {
    private R() {
    }
}
