/*
 * Builds ProjectUseCase instances through Dagger's Factory contract. The factory keeps a
 * ProjectRepository provider, and on each get() it fetches a repository and constructs the use
 * case via newInstance.
 */
package com.belnofen.two.three.poster.domain.usecase;

import com.belnofen.two.three.poster.domain.repository.ProjectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProjectUseCase_Factory implements Factory<ProjectUseCase> {
  private final Provider<ProjectRepository> repositoryProvider;

  public ProjectUseCase_Factory(Provider<ProjectRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProjectUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ProjectUseCase_Factory create(Provider<ProjectRepository> repositoryProvider) {
    return new ProjectUseCase_Factory(repositoryProvider);
  }

  /**
   * Single construction point, shared by get() and by any caller that already holds a repository.
   */
  public static ProjectUseCase newInstance(ProjectRepository repository) {
    return new ProjectUseCase(repository);
  }
}
