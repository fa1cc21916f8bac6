/*
 * A plain mutable data holder with a no-argument constructor, where every property starts as null
 * except success, so readers must handle null for all other fields.
 */
package com.elbevia.sdk

class ConfigResponseData {
    var base_url: String? = null;
    var sentry_enabled: Boolean? = null;
    var push_token: String? = null;
    var events: String? = null;
    var sdk_clicks: String? = null;
    var sdk_infos: String? = null;
    var attributions: String? = null;
    var error_code: Int? = null;
    var message: String? = null;
    var pkg_info: String? = null;
    var sessions: String? = null;
    var result: String? = null;
    /**
     * Unlike the other properties, success is never null; if nothing sets it, it reads as false.
     */
    var success: Boolean = false;
    var sdk_update: Boolean? = null;
    var sdk_enabled: Boolean? = null;
    var sdk_secure: Boolean? = null;
    var force_update: Boolean? = null;
}
