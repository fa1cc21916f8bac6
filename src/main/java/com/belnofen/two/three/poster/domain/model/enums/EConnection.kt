/*
 * Enumerates three connection states: connected, failed and disconnected.
 */
package com.belnofen.two.three.poster.domain.model.enums

enum class EConnection {CONNECTED, FAILED, DISCONNECTED}
