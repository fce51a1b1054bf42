/*
 * Each constant carries a fixed string id, e.g. Emui has id "emui".
 */
package com.belnolia.beanstalkhps.domain.model.protection

enum class AllaRix(val id: String) {
    Dev("dev"),
    MiuiUniversal("miui-universal-25022025"),
    Emui("emui"),
}
