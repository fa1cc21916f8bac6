// Stands in for the ElbeVia SDK's ActivityState: the session counters ActivityStateSnapshot copies
package com.elbevia.sdk

import java.util.UUID

class ActivityState {
    var eventCount: Int = 0
    var sessionCount: Int = 0
    var subsessionCount: Int = 0
    var timeSpent: Long = 0
    var lastInterval: Long = 0
    var sessionLength: Long = 0
    var uuid: String = UUID.randomUUID().toString()
    var pushToken: String? = null
}
