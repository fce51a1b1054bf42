/*
 * Packs many unrelated one-argument callbacks into one Function1 type: the caseId given at
 * construction picks a branch of invoke, and the two other constructor values are captured state
 * for that branch. Each branch casts those values, and the argument of invoke, to the types it
 * expects, so a caseId paired with values of other types fails with ClassCastException only when
 * the callback first runs. Branches that only cause effects return Unit; the others return a
 * Boolean, a list or a possibly null descriptor. Branch 0 does the same handoff as the lambda that
 * RateLimiter builds for a parked waiter.
 */
package app.util2

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import app.annotated.AnnotationDescriptor
import app.annotations.AnnotationResolution
import app.auth.Kind
import app.builtins.AnnotationNames
import app.builtins.BuiltIns
import app.cache.Cache
import app.callbacks.DateCallback
import app.calls.Call
import app.classloading.ClassLoading
import app.context.ResolverContext
import app.descriptorimpl.EnumEntryClass
import app.descriptorimpl.PropertyDescriptor
import app.descriptors.ClassDescriptor
import app.descriptors.SourceElement
import app.descriptorutil.DescriptorUtils
import app.dispatch.Connection
import app.enhancement.EnhancementComputation
import app.enhancement.EnhancementInfo
import app.enhancement.TypeQualifiers
import app.enhancement.TypeTarget
import app.enums.EnumEntries
import app.finder.ClassLookup
import app.headerkind.HeaderKind
import app.javacontext.JavaComponents
import app.javalazy.ClassMemberScope
import app.javalazy.ClassRequest
import app.javalazy.Found
import app.javalazy.Ignored
import app.javalazy.JavaAnnotationDescriptor
import app.javalazy.LazyJavaClass
import app.javalazy.NotFound
import app.javalazy.PackageScope
import app.javalazy.ScopeLambda
import app.journal.ErrorFlag
import app.kotlinclass.KotlinClass
import app.lambdas.MergedLambda
import app.login.Host
import app.login.TaskListener
import app.metadata.MetadataVersion
import app.names.ClassId
import app.names.Name
import app.proto.EnumEntry
import app.qualifiers.AnnotationArguments
import app.qualifiers.ApplicabilityType
import app.reflectjava.ReflectClassIds
import app.reflectjava.ReflectJavaClass
import app.reflectjava.ReflectJavaField
import app.results.LookupResult
import app.serialized.DeserializedAnnotations
import app.serialized.DeserializedClass
import app.storage.LazyValue
import app.tasks.Task
import app.typesystem.KotlinType
import app.wrappers.CallbackWrapper
import io.sentry.Q_2
import io.sentry.android.replay.capture.f_2
import io.sentry.android.replay.capture.i_2
import io.sentry.android.replay.capture.k_2
import io.sentry.android.replay.capture.o_2
import io.sentry.rrweb.RRWebEvent
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Job

class SwitchLambda(val case_id: Any?,
          val caseId_: Any?,
          val caseId: Int) : Function1<Any?, Any?> {
    /**
     * caseId is fixed for each instance, so every call on one instance runs the same branch, and
     * any value above 15 falls into the last branch.
     */
    override fun invoke(caseid: Any?): Any? = when (caseId) {
        // The RateLimiter's waiter slot is cleared before resuming, so a later handoff cannot
        // reach a continuation that has already resumed; true tells the caller the value was
        // delivered.
        0 -> {
            (case_id as RateLimiter).pendingWaiter = null
            (caseId_ as Continuation<Any?>).resume(caseid)
            true
        }

        1 -> {
            // Looks up qualifiers by position. An entry of the EnhancementInfo map wins; when the
            // info is null or has nothing at that index, the array is used, with
            // TypeQualifiers.NONE past its end, e.g. index 3 on a two-element array yields NONE.
            val index = (caseid as Number).toInt()
            (case_id as EnhancementInfo?)?.let { it.map[index] as TypeQualifiers? }
                ?: (caseId_ as Array<TypeQualifiers>).getOrElse(index) { TypeQualifiers.NONE }
        }

        2 -> {
            val target = caseId_ as TypeTarget
            val computation = case_id as EnhancementComputation
            val annotation = caseid as AnnotationDescriptor
            // A Java annotation marked for type use is accepted at once, and so is any Java
            // annotation while type parameter bounds are being computed.
            if (annotation is JavaAnnotationDescriptor &&
                (annotation.appliesToTypeUse || computation.applicability == ApplicabilityType.TYPE_PARAMETER_BOUNDS)
            ) {
                true
            } else {
                val type = target.type
                val classifier = if (type != null) (type as KotlinType).typeConstructor().declaration() else null
                // Otherwise the result is true only when the target type's classifier gives a
                // non-null BuiltIns.primitiveArrayType and the TARGET argument lists "TYPE"; a
                // missing type, classifier or argument gives false.
                if (classifier != null && BuiltIns.primitiveArrayType(classifier) != null) {
                    val argument = AnnotationArguments.findArgument(annotation, AnnotationNames.TARGET_ARGUMENT)
                    // Applies only when the listed targets contain TYPE
                    argument != null &&
                        AnnotationArguments.stringValues(argument, false).any { (it as String) == "TYPE" }
                } else {
                    false
                }
            }
        }

        3 -> {
            // The throwable is ignored; the call is cancelled only when the captured job was
            // cancelled, so a normal completion leaves the call alone.
            caseid as Throwable?
            if ((case_id as Job).isCancelled) {
                (caseId_ as Call).cancel()
            }
            Unit
        }

        4 -> {
            caseid as IOException
            val cache = case_id as Cache
            val flag = caseId_ as ErrorFlag
            // The flag is set while holding the cache's monitor, which orders it with other code
            // that synchronizes on the same cache; the IOException itself is not inspected.
            synchronized(cache) {
                flag.set()
            }
            Unit
        }

        5 -> {
            val controller = caseid as NavController
            // Navigates the passed controller with the captured directions, and a null NavOptions
            // is passed through unchanged.
            controller.navigate(case_id as NavDirections,
                caseId_ as NavOptions?)
            Unit
        }

        6 -> {
            val name = caseid as Name
            val enums = case_id as EnumEntries
            // An enum entry class is built only for names present in the entry map, otherwise
            // null; its annotations come lazily from a MergedLambda over the owner and the entry.
            val entry = (enums.entriesByName as LinkedHashMap<*, *>)[name] as EnumEntry?
            if (entry != null) {
                val owner = caseId_ as DeserializedClass
                EnumEntryClass.create(owner.context.components.storageManager, owner, name,
                    enums.lazyNames as LazyValue,
                    DeserializedAnnotations(owner.context.components.storageManager, MergedLambda(owner, entry, 2)),
                    SourceElement.NO_SOURCE)
            } else {
                null
            }
        }

        7 -> {
            val segment = caseid as k_2
            val strategy = case_id as f_2
            val pending = strategy.w
            // The pending queue is drained first: each item goes with strategy.t to i_2.a, and the
            // thread sleeps 100 ms after each, so three queued items block this thread for at
            // least 300 ms before the current segment is handled.
            var queued = pending.removeFirstOrNull() as i_2?
            while (queued != null) {
                i_2.a(queued, strategy.t)
                queued = pending.removeFirstOrNull() as i_2?
                Thread.sleep(100L)
            }
            // Only segments of type i_2 are handled and reported; for them the callback receives
            // segment.a.y after the call.
            if (segment is i_2) {
                i_2.a(segment, strategy.t)
                (caseId_ as DateCallback).invoke(segment.a.y)
            }
            Unit
        }

        8 -> {
            val event = caseid as RRWebEvent
            // Keeps events whose timestamp is at or after the captured date, so an event at
            // exactly the same millisecond is kept.
            if (event.timestamp >= (case_id as Date).time) {
                (caseId_ as ArrayList<RRWebEvent>).add(event)
            }
            Unit
        }

        9 -> {
            val segment = caseid as k_2
            if (segment is i_2) {
                i_2.a(segment, (case_id as o_2).t)
            }
            // This runs for every segment, including segments that are not i_2.
            io.sentry.config.a_2.g(caseId_ as File)
            Unit
        }

        10 -> {
            val span = caseid as Q_2
            // The domain name is always recorded, even when null. Addresses are recorded only when
            // the list is non-empty, joined with the default ", " separator through the given
            // transform.
            span.o(case_id as String?, "domain_name")
            val addresses = caseId_ as List<Any?>
            if (addresses.isNotEmpty()) {
                span.o(addresses.joinToString(transform = io.sentry.okhttp.c.f as (Any?) -> CharSequence),
                    "dns_addresses")
            }
            Unit
        }

        11 -> {
            val result = caseid as ActivityResult
            // Only RESULT_OK is forwarded to the host's callback manager, under the login request
            // code; any other result code, including a cancel, finishes the activity.
            if (result.resultCode == Activity.RESULT_OK) {
                (case_id as Host).callbackManager().onActivityResult(Kind.Login.toRequestCode(), result.resultCode, result.data)
            } else {
                (caseId_ as FragmentActivity).finish()
            }
            Unit
        }

        12 -> {
            val connection = caseid as Connection
            // Sends with 10 and the captured string, then wraps the MergedLambda and registers it
            // as a listener that runs on the task's default executor.
            val task = connection.send(10L, case_id as String?)
            val wrapper = CallbackWrapper(caseId_ as MergedLambda, 0)
            task.addListener(Task.DEFAULT_EXECUTOR, TaskListener(wrapper, 1))
            Unit
        }

        13 -> {
            val connection = caseid as Connection
            // Replaces the connection's addresses with the first list followed by the second, so
            // duplicates across the two lists are kept.
            val combined = (case_id as List<*>) + (caseId_ as List<*>)
            connection.state.addresses = combined
            Unit
        }

        14 -> {
            val accessorName = caseid as Name
            val property = case_id as PropertyDescriptor
            // A property whose own name matches is returned alone. Otherwise the candidates are
            // the scope's functions with that name, followed by those inherited from supertypes.
            if (property.name == accessorName) {
                listOf(property)
            } else {
                val scope = caseId_ as ClassMemberScope
                ClassMemberScope.functionsNamed(scope, accessorName) +
                    ClassMemberScope.supertypeFunctionsNamed(scope, accessorName)
            }
        }

        15 -> {
            val name = caseid as Name
            val scope = case_id as ClassMemberScope
            val context = caseId_ as ResolverContext
            val owner = scope.owner
            // Resolves a member class name from three sources in order: declared nested classes,
            // then generated classes, then enum entries; a name found in none of them gives null.
            if ((scope.nestedClassNames.invoke() as Set<*>).contains(name)) {
                val components = context.components as JavaComponents
                // The !! throws when the owner has no class id.
                val nestedId = DescriptorUtils.classId(owner)!!.createNested(name)
                val finder = components.javaClassFinder
                val packageFqName = nestedId.packageFqName()
                // Builds the binary name for the class loader: package a.b with relative name
                // Outer.Inner gives "a.b.Outer$Inner", and a root package gives "Outer$Inner".
                val relativeName = nestedId.relativeClassName().asString().replace('.', '$')
                val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, className)
                val javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                if (javaClass != null) LazyJavaClass(context, owner, javaClass, null) else null
            } else if ((scope.generatedClassNames.invoke() as Set<*>).contains(name)) {
                // No generator adds to this set here
                val generated = buildSet<ClassDescriptor> { }
                // With the empty set this branch yields null; more than one generated class with
                // the same name throws IllegalStateException.
                when (generated.size) {
                    0 -> null
                    1 -> generated.single()
                    else -> error("Multiple classes with same name are generated: $generated")
                }
            } else {
                val field = (scope.enumEntries.invoke() as Map<*, *>)[name] as ReflectJavaField?
                if (field != null) {
                    val storage = (context.components as JavaComponents).storageManager
                    // The list of entry names for the enum entry is computed lazily through the
                    // scope's storage manager.
                    val entryNames = LazyValue(storage, ScopeLambda(scope, 2), 0)
                    val components = context.components as JavaComponents
                    val annotations = AnnotationResolution.lazyAnnotations(context, field)
                    val source = components.sourceElementFactory.sourceOf(field)
                    EnumEntryClass.create(components.storageManager, scope.owner, name, entryNames, annotations, source)
                } else {
                    null
                }
            }
        }

        else -> {
            // Resolves a class requested in a Java package scope, first as a compiled Kotlin class
            // and then as a plain Java class.
            val request = caseid as ClassRequest
            val scope = case_id as PackageScope
            val classId = ClassId(scope.packageFragment.fqName, request.name)
            val context = caseId_ as ResolverContext
            val scopeContext = scope.context
            val components = context.components as JavaComponents
            var javaClass: ReflectJavaClass? = request.javaClass
            // When the request already carries a Java class, that class is loaded by name through
            // the Kotlin class finder's loader and passed to a_2.e; otherwise the finder looks up
            // the class id with the default metadata version.
            val lookup: ClassLookup? = if (javaClass != null) {
                val loaded = ClassLoading.tryLoad(components.kotlinClassFinder.value as ClassLoader,
                    javaClass.fqName().asString())
                if (loaded != null) {
                    val found = io.sentry.config.a_2.e(loaded)
                    if (found != null) ClassLookup(found, 2) else null
                } else {
                    null
                }
            } else {
                components.kotlinClassFinder.find(classId, MetadataVersion.DEFAULT)
            }
            val kotlinClass = lookup?.value as KotlinClass?
            val kotlinClassId = if (kotlinClass != null) ReflectClassIds.classId(kotlinClass.klass) else null
            // Nested or local Kotlin classes are not resolved here
            if (kotlinClassId == null || kotlinClassId.relativeName.parent().isRoot() && !kotlinClassId.isLocal) {
                // No Kotlin class gives NotFound. A class header is deserialized from its class
                // data, with NotFound when the data or the descriptor is missing. Other header
                // kinds are Ignored and give null.
                val outcome: LookupResult = when {
                    kotlinClass == null -> NotFound
                    kotlinClass.header.kind as HeaderKind == HeaderKind.CLASS -> {
                        val resolver = (scopeContext.components as JavaComponents).deserializedResolver
                        val classData = resolver.readClassData(kotlinClass)
                        val descriptor = if (classData == null) {
                            null
                        } else {
                            resolver.components().classDeserializer.deserialize(
                                ReflectClassIds.classId(kotlinClass.klass), classData)
                        }
                        if (descriptor != null) Found(descriptor) else NotFound
                    }
                    else -> Ignored
                }
                when (outcome) {
                    is Found -> outcome.descriptor
                    is Ignored -> null
                    is NotFound -> {
                        // For NotFound, a Java class is loaded by binary name when the request had
                        // none, e.g. name Foo in package a.b loads "a.b.Foo".
                        if (javaClass == null) {
                            val finder = components.javaClassFinder
                            val packageFqName = classId.packageFqName()
                            val relativeName = classId.relativeClassName().asString().replace('.', '$')
                            val className = if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loaded = ClassLoading.tryLoad(finder.classLoader as ClassLoader, className)
                            javaClass = if (loaded != null) ReflectJavaClass(loaded) else null
                        }
                        val fqName = javaClass?.fqName()
                        val packageFragment = scope.packageFragment
                        // The Java class is kept only when it sits directly in this package: a
                        // class a.b.c.Foo found for package a.b gives null, and so does a root
                        // name.
                        if (javaClass != null && fqName != null && !fqName.isRoot() &&
                            fqName.parent() == packageFragment.fqName
                        ) {
                            LazyJavaClass(context, packageFragment, javaClass, null)
                        } else {
                            null
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
        }
    }
}
