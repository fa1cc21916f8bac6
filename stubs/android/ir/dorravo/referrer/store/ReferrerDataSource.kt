// Stands in for the Metrix SDK's ReferrerDataSource
package ir.dorravo.referrer.store

import android.content.Context

class ReferrerDataSource(val context: Context)
