// Stands in for Poolakey's PaymentConfiguration
package ir.cafebazaar.poolakey.config

class PaymentConfiguration(val localSecurityCheck: SecurityCheck)
