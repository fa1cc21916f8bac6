// Stands in for the Metrix SDK's ReferrerStore
package ir.dorravo.referrer.store

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class ReferrerStore(dataSource: ReferrerDataSource, context: Context)
