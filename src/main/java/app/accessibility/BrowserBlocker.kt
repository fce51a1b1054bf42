package app.accessibility

import android.accessibilityservice.AccessibilityService
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityNodeInfo
import app.dispatch.PacketReader
import app.logging.Logger
import app.protection.DeviceProtectionRepository
import app.protection2.ProtectionService
import app.rules.RuleSet
import com.belnolia.beanstalkhps.domain.model.protection.HandlingMode
import com.belnolia.beanstalkhps.domain.model.protection.MatchingMode
import com.belnolia.beanstalkhps.domain.model.protection.SupportedBrowser
import com.belnolia.beanstalkhps.domain.monitoring.TrackedEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messaging.notification.ProtectionRepository
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type

/**
 * Blocks pages in the supported browsers: it reads the address the browser shows (from the
 * browser's address-bar view ids, or from any text field) and, when its host is in [ruleSet],
 * takes the browser's handling mode (close the tab, open a neutral page, or prevent actions). A
 * host not in the rules is asked of the filtering DNS servers once; if they answer it blocked, it
 * joins the rules.
 */
class BrowserBlocker(
    service: ProtectionService,
    private val protectionRepository: ProtectionRepository,
) : AccessibilityRule(service) {

    @Volatile
    var ruleSet: RuleSet? = null

    @Volatile
    private var browsers: Map<String, SupportedBrowser> = emptyMap()

    /** Hosts the DNS filter answered as blocked; they make up the rules on the next reload. */
    private val blockedHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** The filtering DNS servers of the device config, over DNS-over-TLS; null until [updateDns]. */
    @Volatile
    private var resolver: PacketReader? = null

    /** Hosts asked of the current [resolver], or being asked. */
    private val checkedHosts: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Asks the given DNS servers from now on. */
    fun updateDns(dnsV4: List<String>, dnsV6: List<String>) {
        val previous = resolver
        checkedHosts.clear()
        resolver = PacketReader(dnsV4 + dnsV6)
        // Closing waits for the connection's threads, so it is not done on the caller's thread.
        previous?.let { service.serviceScope.launch(Dispatchers.IO) { it.close() } }
    }

    /** Asks the resolver about [host] once; an answer that names the block host blocks it. */
    private fun check(host: String) {
        val resolver = resolver ?: return
        if (!checkedHosts.add(host)) return
        val query = runCatching { Message.newQuery(Record.newRecord(Name.fromString("$host."), Type.A, DClass.IN)) }
            .getOrElse { return }
        service.serviceScope.launch(Dispatchers.IO) {
            val reply = runCatching { resolver.lookup(query) }
            // Unanswered, the host is asked again when a browser shows it next.
            reply.onFailure { checkedHosts.remove(host) }
            MultiLambda({ onHostBlocked(host) }, 0).invoke(reply.getOrDefault(query), reply.exceptionOrNull())
        }
    }

    /** Records a host that the filter blocked and reloads the rules with it. */
    fun onHostBlocked(host: String) {
        blockedHosts.add(host.lowercase())
        service.serviceScope.launch(block = reloadFilterRulesBlock(this))
    }

    fun reloadFilterRules(): Collection<String> = blockedHosts.toList()

    /** Loads the supported browsers from the protection store. */
    suspend fun reloadBrowsers() {
        browsers = (protectionRepository as DeviceProtectionRepository).loadSupportedBrowsers()
            .associateBy { it.packageName }
    }

    override fun onNodesChanged(previousNodes: List<AccessibilityNodeInfo>, nodes: List<AccessibilityNodeInfo>) {
        // The blocker reads each event's window afresh.
    }

    override fun handleEvent(event: EventData): RuleResult {
        val browser = browsers[event.eventPackageName] ?: return RuleResult.Pass
        val details = event.lazyDetails.value
        val addresses = when (val mode = browser.matchingMode) {
            is MatchingMode.ViewSearch -> mode.viewIds.mapNotNull { id ->
                details.viewIds[id]?.text?.toString() ?: details.viewIds["${browser.packageName}:id/$id"]?.text?.toString()
            }
            MatchingMode.RecursiveSearch -> details.editTexts.mapNotNull { it.text?.toString() }
        }
        val hosts = addresses.mapNotNull(::hostOf)
        val rules = ruleSet
        val host = hosts.firstOrNull { rules?.matches(it) == true } ?: return RuleResult.Pass.also { hosts.forEach(::check) }
        Logger.info("Blocked page in ${browser.packageName}: $host")
        handle(browser, details, host)
        return RuleResult.Handled
    }

    private fun handle(browser: SupportedBrowser, details: EventDetails, host: String) {
        val triggered = TrackedEvent.ProtectionTriggered(this::class.java.simpleName, "Site is blocked: $host")
        // The action prevention records the event itself; the other ways record it here.
        when (val mode = browser.handlingMode) {
            is HandlingMode.CloseableOrRegularIntent ->
                if (!clickAny(details, browser, mode.closeableIds)) openPage(browser, BLANK_PAGE)
            is HandlingMode.CloseableOrPreventAction ->
                if (!clickAny(details, browser, mode.closeableIds)) return service.startActionPrevention(triggered)
            is HandlingMode.CloseableOrCustomIntent ->
                if (!clickAny(details, browser, mode.closeableIds)) openPage(browser, mode.intent)
            HandlingMode.PreventAction -> return service.startActionPrevention(triggered)
            HandlingMode.RegularIntent -> openPage(browser, BLANK_PAGE)
            is HandlingMode.CustomIntent -> openPage(browser, mode.intent)
        }
        service.monitoringRepository.add(triggered)
    }

    private fun clickAny(details: EventDetails, browser: SupportedBrowser, ids: List<String>): Boolean =
        ids.any { id ->
            val node = details.viewIds[id] ?: details.viewIds["${browser.packageName}:id/$id"]
            node?.performAction(AccessibilityNodeInfo.ACTION_CLICK) == true
        }

    /** Replaces the blocked page: the browser opens the given address instead. */
    private fun openPage(browser: SupportedBrowser, address: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address))
            .setPackage(browser.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            service.startActivity(intent)
        } catch (e: Exception) {
            Logger.error("Could not open $address in ${browser.packageName}", e)
            service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
        }
    }

    private fun hostOf(address: String): String? {
        val text = address.trim()
        if (text.isEmpty() || text.contains(' ')) return null
        val withScheme = if (text.contains("://")) text else "https://$text"
        return Uri.parse(withScheme).host?.takeIf { it.contains('.') }
    }

    private companion object {
        const val BLANK_PAGE = "about:blank"
    }
}
