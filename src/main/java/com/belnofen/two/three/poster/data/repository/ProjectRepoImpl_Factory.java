/*
 * Gives Dagger ProjectRepoImpl objects constructed from a PosterFiles value, which is fetched from
 * the stored provider each time a repository is needed.
 */
package com.belnofen.two.three.poster.data.repository;

import com.belnofen.two.three.poster.presentation.util.PosterFiles;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectRepoImpl_Factory implements Factory<ProjectRepoImpl> {
  private final Provider<PosterFiles> posterFilesProvider;

  public ProjectRepoImpl_Factory(Provider<PosterFiles> posterFilesProvider) {
    this.posterFilesProvider = posterFilesProvider;
  }

  /**
   * Resolves posterFilesProvider on every call and builds a new ProjectRepoImpl, so repeated calls
   * return distinct objects.
   */
  @Override
  public ProjectRepoImpl get() {
    return newInstance(posterFilesProvider.get());
  }

  public static ProjectRepoImpl_Factory create(Provider<PosterFiles> posterFilesProvider) {
    return new ProjectRepoImpl_Factory(posterFilesProvider);
  }

  /**
   * Constructs the repository straight from a PosterFiles already in hand.
   */
  public static ProjectRepoImpl newInstance(PosterFiles posterFiles) {
    return new ProjectRepoImpl(posterFiles);
  }
}
