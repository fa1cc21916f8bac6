/*
 * Subclasses FileProvider without adding behavior and also marks it Serializable.
 */
package com.belnofen.two.three.poster.data.provider

import androidx.core.content.FileProvider
import java.io.Serializable

class GenericFileProvider : FileProvider(), Serializable
