package app.allarix

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.view.accessibility.AccessibilityNodeInfo
import app.accessibility2.ByTextsSelector
import app.language.LanguageReceiver
import app.protection2.ProtectionService
import com.belnolia.beanstalkhps.domain.model.protection.AllaRix

/**
 * The steps of the guided setups this device needs: on MIUI and EMUI the vendor's autostart
 * manager, where the app's entry is switched on so that the protection is restarted after a
 * reboot or a cleanup.
 */
class AllaRixRunner(
    private val controller: AllaRixController,
    private val service: ProtectionService,
    private val localisationFactory: LanguageReceiver,
) {
    private val appLabel: String
        get() = service.applicationInfo.loadLabel(service.packageManager).toString()

    suspend fun steps(): List<SetupStep> =
        service.protectionRepository.getGuidedSetups().distinct().mapNotNull { setup ->
            when (setup) {
                AllaRix.MiuiUniversal -> autostartStep(MIUI_AUTOSTART)
                AllaRix.Emui -> autostartStep(EMUI_AUTOSTART)
                // The developer setup has no vendor screen.
                AllaRix.Dev -> null
            }
        }

    private fun autostartStep(component: ComponentName): SetupStep? {
        val intent = Intent().setComponent(component)
        // A vendor screen that this device does not have is skipped.
        if (service.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            return null
        }
        return SetupStep(service, intent, ByTextsSelector(listOf(appLabel))) { nodes ->
            nodes.firstOrNull()?.let { switchOn(it) }
        }
    }

    /** Switches on the checkable node in the app's row, unless it is already on. */
    private fun switchOn(labelNode: AccessibilityNodeInfo) {
        val row = labelNode.parent ?: labelNode
        val switch = findCheckable(row) ?: return
        if (!switch.isChecked) {
            switch.performAction(AccessibilityNodeInfo.ACTION_CLICK)
        }
    }

    private fun findCheckable(node: AccessibilityNodeInfo): AccessibilityNodeInfo? {
        if (node.isCheckable) return node
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { child -> findCheckable(child)?.let { return it } }
        }
        return null
    }

    private companion object {
        val MIUI_AUTOSTART = ComponentName(
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity",
        )
        val EMUI_AUTOSTART = ComponentName(
            "com.huawei.systemmanager",
            "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity",
        )
    }
}
