package com.belnofen.two.three.poster

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.belnofen.two.three.poster.infrastructure.service.PosterFirebaseMessagingService
import com.belnofen.two.three.poster.presentation.ui.activitys.UserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class NotificationTest : AppTest() {
    @Test
    fun aDataMessagePostsItsNotification() {
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun push(vararg data: Pair<String, String>): Intent {
            val message = Intent("com.google.firebase.MESSAGING_EVENT")
            for ((key, value) in data) message.putExtra(key, value)
            Robolectric.buildService(PosterFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
            val notification = notifications.allNotifications.single()
            assertEquals(data.toMap()["title"], shadowOf(notification).contentTitle.toString())
            assertEquals(data.toMap()["message"], shadowOf(notification).contentText.toString())
            return shadowOf(notification.contentIntent).savedIntent
        }

        val notice = push("title" to "New posters", "message" to "Ten new frames", "type" to "notice")
        assertEquals(UserActivity::class.java.name, notice.component!!.className)
        val update = push("title" to "Update", "message" to "Version 6", "type" to "new_version",
            "link" to "https://cafebazaar.ir/app/com.belnofen.two.three.poster")
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertEquals(Uri.parse("https://cafebazaar.ir/app/com.belnofen.two.three.poster"), update.data)
    }

    @Test
    fun theNotificationPermissionAnswerIsReported() {
        fun events() = ShadowLog.getLogsForTag("AppMetricaEvents").map { it.msg }
        loggedIn("09124440001")
        for ((answer, event) in listOf(PackageManager.PERMISSION_DENIED to "event: DenyNotif",
                PackageManager.PERMISSION_GRANTED to "event: AllowNotif")) {
            launch()
            waitFor(R.id.posterCategoriesFragment)
            val request = shadowOf(activity).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
            if (answer == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
            assertTrue(events().toString(), event in events())
        }
    }
}
