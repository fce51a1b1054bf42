/*
 * Keeps per-event parameter rules loaded from remote settings and answers which rule type applies
 * to a given event name and parameter key. loadRules parses a JSON object whose keys are event
 * names and refills both collections. getMatchedRuleType scans the loaded rules. Both return early
 * while CrashGuard marks the object as crashing, and both pass unexpected throwables to
 * CrashGuard.
 */
package app.restrictive

import crashguard.CrashGuard
import io.sentry.android.core.B_2
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArraySet
import org.json.JSONObject
import sdkconfig.SdkSettings
import sdkcore.JsonUtil
import sdkcore.RemoteConfig
import sdkcore.RemoteConfigRepository

object RestrictiveRules {

    /**
     * Filled by loadRules; only entries that have a restrictive_param object are added.
     */
    @JvmField
    val rules = ArrayList<RestrictiveRule>()
    /**
     * Holds event keys whose entry has process_event_name, whether or not that entry also became a
     * rule.
     */
    @JvmField
    val processEventNames = CopyOnWriteArraySet<String>()
    @JvmField
    var enabled: Boolean = false

    fun getMatchedRuleType(
        eventName: String,
        key: String,
    ): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        return try {
            try {
                // Iterates over a copy of rules. The first rule whose key equals eventName and
                // whose params contain key decides the result. For example, a rule for "purchase"
                // with params {value: x} makes ("purchase", "value") return x.
                for (rule in ArrayList(rules)) {
                    if (rule == null || eventName != rule.key) {
                        continue
                    }
                    for (paramKey in rule.params.keys) {
                        if (key == paramKey) {
                            return rule.params[paramKey]
                        }
                    }
                }
            } catch (e: Exception) {
                B_2.v("Y.b", "getMatchedRuleType failed", e)
            }
            // Returns null when no rule matches or when the scan throws.
            null
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            null
        }
    }

    fun loadRules() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }

        try {
            val applicationId: String = SdkSettings.getApplicationId()
            val config: RemoteConfig =
                RemoteConfigRepository.fetchSettings(applicationId, false) ?: return
            val rulesString = config.restrictiveRules
            if (rulesString == null || rulesString.isEmpty()) {
                return
            }
            val rulesJSON = JSONObject(rulesString)
            // The collections are cleared only after the JSON has parsed. If an entry fails later
            // in the loop, the rules added before it remain.
            rules.clear()
            processEventNames.clear()
            val keys = rulesJSON.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val valueJSON = rulesJSON.getJSONObject(key)
                if (valueJSON != null) {
                    val params = valueJSON.optJSONObject("restrictive_param")
                    val nestedMap = HashMap<String, String>()
                    val rule = RestrictiveRule().apply {
                        this.key = key
                        this.params = nestedMap
                    }
                    // The empty map set above is replaced here; entries without restrictive_param
                    // never become rules.
                    if (params != null) {
                        rule.params = JsonUtil.toStringMap(params)
                        rules.add(rule)
                    }
                    if (valueJSON.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
            // Malformed rule settings are ignored
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
