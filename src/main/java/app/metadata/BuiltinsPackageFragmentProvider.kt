/*
 * Supplies package fragments for built-in package names by loading serialized resources, with one
 * result per name memoized in a storage-manager function that also caches null.
 * collectPackageFragments always goes through that memo. isPackageMissing reads the memo's backing
 * map directly and reuses a stored value only once it is finished; otherwise it builds a fragment
 * without caching it. Sub-package listing is always empty.
 */
package app.metadata

import app.cache.LayoutAdapter
import builtins.StandardNames
import collections.addIfNotNull
import deserialization.DeserializationComponents
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import filters.NameFilter
import fragments.PackageFragmentFactory
import modules.ModuleDescriptor
import names.FqName
import serialization.BuiltInsPackageFragment
import serialization.BuiltInsProtocol
import serialization.BuiltInsResourceLoader
import storage.ComputationState
import storage.MemoizedFunction
import storage.StorageManager
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class BuiltinsPackageFragmentProvider
    (
    val storageManager: StorageManager,
    adapter: LayoutAdapter,
    val module: ModuleDescriptor,
) : PackageFragmentProvider {
    lateinit var components: DeserializationComponents

    // Nullable values are cached, so a name with no resource is resolved once and answers null on
    // later calls.
    val packageFragments: MemoizedFunction<FqName, PackageFragmentDescriptor?> =
        storageManager.createMemoizedFunctionWithNullableValues(this::createPackageFragment)

    override fun collectPackageFragments(fqName: FqName, packageFragments: ArrayList<PackageFragmentDescriptor>) {
        packageFragments.addIfNotNull(this.packageFragments.invoke(fqName))
    }

    // Uses the memoized fragment once it is computed, otherwise builds one without caching it
    override fun isPackageMissing(fqName: FqName) =
        (packageFragments.cache as ConcurrentHashMap<*, *>)[fqName].let {
            // COMPUTING marks an entry still being built, so in that case a fragment is created
            // directly instead of invoking the memo.
            if (it != null && it !== ComputationState.COMPUTING) packageFragments.invoke(fqName)
            else createPackageFragment(fqName)
        } == null

    // Only names under the built-ins package are loaded from the bundled resources
    fun createPackageFragment(fqName: FqName): BuiltInsPackageFragment? {
        // Names outside the built-ins package get no stream and return null without touching
        // resources.
        val stream: InputStream? =
            if (!fqName.startsWith(StandardNames.BUILT_INS_PACKAGE_FQ_NAME)) null
            else BuiltInsResourceLoader.loadResource(BuiltInsProtocol.builtInsFilePath(fqName))
        if (stream != null) {
            return PackageFragmentFactory.create(fqName, storageManager, module, stream)
        }
        return null
    }

    // Returns an empty list for any name and filter.
    override fun getSubPackagesOf(fqName: FqName, nameFilter: NameFilter): Collection<FqName> =
        listOf()
}
