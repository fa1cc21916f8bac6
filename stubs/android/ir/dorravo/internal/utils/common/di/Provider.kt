// Stands in for the Metrix SDK's internal Provider
package ir.dorravo.internal.utils.common.di

interface Provider<T> {
    fun get(): T
}
