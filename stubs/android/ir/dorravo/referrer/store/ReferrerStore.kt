// Stands in for the Metrix SDK's ReferrerStore
package ir.dorravo.referrer.store

import android.content.Context

class ReferrerStore(val dataSource: ReferrerDataSource, val context: Context)
