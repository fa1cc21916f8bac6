package com.belnofen.two.three.poster.presentation.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
        topLevelClass = PostersFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PostersFragment_GeneratedInjector {
    void injectPostersFragment(PostersFragment postersFragment);
}
