package com.belnofen.two.three.poster.presentation.util

import com.loopj.android.http.AsyncHttpResponseHandler
import cz.msebera.android.httpclient.Header

class PosterDownloadResponseHandler : AsyncHttpResponseHandler() {

    override fun onSuccess(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?) {
    }

    override fun onFailure(statusCode: Int, headers: Array<Header>?, responseBody: ByteArray?, error: Throwable?) {
    }
}
