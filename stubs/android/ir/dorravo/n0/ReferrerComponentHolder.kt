// Stands in for the Metrix SDK's ReferrerComponentHolder: the referrer component the SDK sets up with the app's context
package ir.dorravo.n0

import android.content.Context

object ReferrerComponentHolder {

    class ReferrerComponent(private val context: Context) {
        fun context(): Context = context
    }

    lateinit var referrerComponent: ReferrerComponent
}
