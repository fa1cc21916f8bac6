// Stands in for the Metrix SDK's ReferrerDataSource
package ir.dorravo.referrer.store

import android.content.Context

@Suppress("UNUSED_PARAMETER")
class ReferrerDataSource(context: Context)
