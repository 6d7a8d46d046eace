/*
 * The four ad formats that callbacks and log lines tag each event with.
 */
package com.tech.libAds.config.data.enums

enum class AdType {
    Inter,
    Open,
    Banner,
    Native
}
