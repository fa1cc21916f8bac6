package com.belnofen.two.three.poster.base;

public final class App_ComponentTreeDeps {
}
