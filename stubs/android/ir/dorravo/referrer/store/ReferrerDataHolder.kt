// Stands in for the Metrix SDK's ReferrerDataHolder: the shared referrer data source
package ir.dorravo.referrer.store

object ReferrerDataHolder {
    lateinit var instance: ReferrerDataSource
}
