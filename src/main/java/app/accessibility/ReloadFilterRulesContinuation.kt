package app.accessibility

import app.rules.RuleSet
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that closes the blocker's current rule set and replaces it with freshly loaded rules. */
public fun reloadFilterRulesBlock(blocker: BrowserBlocker): suspend CoroutineScope.() -> Unit = {
    val oldRuleSet = blocker.ruleSet
    blocker.ruleSet = RuleSet(blocker.reloadFilterRules())
    oldRuleSet?.close()
}
