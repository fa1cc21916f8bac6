/*
 * Turns each connection state reported alongside a ConnectionCallback into a Resource value and
 * pushes it into the channel of a ProducerScope, so a coroutine stream can emit connection
 * changes.
 */
package com.belnofen.two.three.poster.domain.usecase

import com.belnofen.two.three.poster.common.Resource
import com.belnofen.two.three.poster.domain.model.enums.EConnection

import ir.cafebazaar.poolakey.callback.ConnectionCallback

import kotlinx.coroutines.channels.ProducerScope

class ConnectStateLambda(private val scope: ProducerScope<Resource<EConnection>>) :
    (ConnectionCallback, EConnection) -> Unit {
    override fun invoke(callback: ConnectionCallback, state: EConnection) {
        // CONNECTED is wrapped as Success, and FAILED and DISCONNECTED as Error. Any other state
        // sends nothing. trySend does not suspend, so it can run inside a plain callback, and its
        // result is not checked.
        when (state) {
            EConnection.CONNECTED ->
                scope.trySend(Resource.Success(data = EConnection.CONNECTED))

            EConnection.FAILED ->
                scope.trySend(Resource.Error(data = EConnection.FAILED, message = ""))

            EConnection.DISCONNECTED ->
                scope.trySend(Resource.Error(data = EConnection.DISCONNECTED, message = ""))

            else -> {}
        }
    }
}
