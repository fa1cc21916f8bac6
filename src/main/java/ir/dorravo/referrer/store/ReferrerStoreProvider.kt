/*
 * Lazily builds one ReferrerStore on the first get call, reusing the data source in
 * ReferrerDataHolder or creating and storing one there when unset.
 */
package ir.dorravo.referrer.store

import ir.dorravo.internal.utils.common.di.Provider
import ir.dorravo.n0.ReferrerComponentHolder

internal object ReferrerStoreProvider : Provider<ReferrerStore> {

    lateinit var instance: ReferrerStore
    override fun get(): ReferrerStore {
        if (!::instance.isInitialized) {
            // The shared data source is created on first use
            val dataSource = try {
                // Reading the holder before it is set throws, and the catch branch below depends
                // on that.
                ReferrerDataHolder.instance
            } catch (e: UninitializedPropertyAccessException) {
                // Storing the new source in the holder lets later readers of it get this same
                // instance.
                ReferrerDataSource(ReferrerComponentHolder.referrerComponent.context()).also { ReferrerDataHolder.instance = it }
            }
            instance = ReferrerStore(dataSource, ReferrerComponentHolder.referrerComponent.context())
        }
        return instance
    }
}
