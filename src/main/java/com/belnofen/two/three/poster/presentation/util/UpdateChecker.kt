package com.belnofen.two.three.poster.presentation.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import com.belnofen.two.three.poster.BuildConfig
import com.belnofen.two.three.poster.base.App
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import org.json.JSONObject

class UpdateChecker(private val context: Context) {

    private var updateListener: UpdateCheckListener? = null

    fun setUpdateListener(listener: UpdateCheckListener) {
        updateListener = listener
    }

    // Asks the backend for the latest version of this package; the listener is called on a background thread
    fun checkUpdate() {
        thread {
            try {
                val url = URL(BuildConfig.UPDATE_URL + "?package_name=" + URLEncoder.encode(context.packageName, "UTF-8"))
                val connection = url.openConnection() as HttpURLConnection
                val response = try {
                    connection.inputStream.bufferedReader().use { it.readText() }
                } finally {
                    connection.disconnect()
                }
                val json = JSONObject(response)
                if (json.getString("version_code").toInt() > BuildConfig.VERSION_CODE) {
                    updateListener?.onNewUpdate(AppInfo(json.getString("force").toInt(), json.getString("features")))
                } else {
                    updateListener?.onNoNewUpdate()
                }
            } catch (e: Exception) {
                Log.e(App.logTag, "update check failed", e)
            }
        }
    }

    interface UpdateCheckListener {
        fun onNewUpdate(app: AppInfo?)
        fun onNoNewUpdate()
    }

    class AppInfo(val force: Int, val newFeatures: String?) : Parcelable {

        constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(force)
            parcel.writeString(newFeatures)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<AppInfo> {
            override fun createFromParcel(parcel: Parcel): AppInfo = AppInfo(parcel)

            override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
        }
    }
}
