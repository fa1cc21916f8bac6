// Stands in for Poolakey's SecurityCheck (the app's public key; the stand-in has no key of its own)
package ir.cafebazaar.poolakey.config

sealed class SecurityCheck {
    class Enable(val rsaPublicKey: String) : SecurityCheck()
}
