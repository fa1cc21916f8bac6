/*
 * Builds a Poolakey payment client that checks signatures locally with an RSA public key. It also
 * offers two helpers: one reports whether the Bazaar store app is on the device, and one turns
 * product JSON into a purchase request. The key feeds securityCheck, which feeds
 * paymentConfiguration, which feeds payment, so these property initializers depend on their
 * declaration order.
 */
package com.belnofen.two.three.poster.presentation.util

import android.content.Context
import android.content.pm.PackageManager
import ir.cafebazaar.poolakey.Payment
import ir.cafebazaar.poolakey.config.PaymentConfiguration
import ir.cafebazaar.poolakey.config.SecurityCheck
import ir.cafebazaar.poolakey.request.PurchaseRequest
import org.json.JSONObject

class Poolakey(private val context: Context) {

    companion object {
        private const val base64EncodedPublicKey =
            "MIHNMA0GCSqGSIb3DQEBAQUAA4G7ADCBtwKBrwDt30RovepRIsCSvCeKMh26cWYg6Ts5hIdt+KAw20y8DducSLaMH3wJXjEhcBAdUjbG4VAq70O8JTmOuPBXiWyPKKPXJx23lWRGOiEIdsZGaqxa1OO9GsuQB5GI9I8lCVv/W1mEZQ3N8u7dd0TQr87MAYFt4TeiaAwPP3HVdXYgRhsstzopg8ggW/jEo/YPOTZQmcQK9hg4ffgn5skTxQcMAvcQzFGEbr0H7zokZkUCAwEAAQ=="
    }

    private val securityCheck = SecurityCheck.Enable(
        rsaPublicKey = base64EncodedPublicKey
    )

    private val paymentConfiguration = PaymentConfiguration(localSecurityCheck = securityCheck)
    /**
     * Declared var, so callers can swap the client after it has been built.
     */
    var payment = Payment(context, paymentConfiguration)

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the next
     * line means Bazaar is installed.
     */
    fun isBazaarInstalled(): Boolean {
        return try {
            context.packageManager.getPackageInfo(
                "com.farsitel.bazaar", 0
            )
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * A null argument throws at the non-null assertion, and JSON without "product_code" throws
     * JSONException; every request carries the same fixed payload.
     */
    fun bazaarPurchaseHelper(productDetails: String?): PurchaseRequest {
        val json = JSONObject(productDetails!!)
        val sku = json.getString("product_code")
        return PurchaseRequest(
            sku, payload = "PAYLOAD"
        )
    }

}
