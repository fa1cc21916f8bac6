package com.belnofen.two.three.poster.base;

public interface App_GeneratedInjector {
    void injectApp(App app);
}
