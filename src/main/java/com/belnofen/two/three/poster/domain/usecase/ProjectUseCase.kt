package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.domain.repository.ProjectRepository
import javax.inject.Inject

class ProjectUseCase @Inject constructor(
    private val repository: ProjectRepository
)
