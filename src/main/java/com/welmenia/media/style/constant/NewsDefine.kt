/*
 * Constants: the CMS base URL, read again from the cms.url system property on each access, and the
 * type codes.
 */
package com.welmenia.media.style.constant

object NewsDefine {
    val cmsUrl: String get() = System.getProperty("cms.url", "http://localhost:8080/")

    const val COMPONENT_BANNER = "banner"

    object CmsRefLinkType {
        const val CONTENT_ID_STR = "1"
        const val OUT_WEB_STR = "2"
        const val ONLY_HIDDEN_STR = "3"
    }
}
