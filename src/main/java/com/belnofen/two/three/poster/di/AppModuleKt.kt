/*
 * Holds the private constant BUY_POSTERS, with JvmName fixing the generated class name.
 */
@file:JvmName("AppModuleKt")

package com.belnofen.two.three.poster.di

private const val BUY_POSTERS: String = "buy_posters"
