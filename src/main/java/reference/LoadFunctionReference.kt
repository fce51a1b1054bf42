/*
 * A reflectable reference to FunctionDeserializer.loadFunction. Invoking it with a deserializer
 * and a function proto calls loadFunction on that deserializer, and the owner, name and signature
 * describe that target to Kotlin reflection.
 */
package reference

import deserialization.FunctionDeserializer
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import metadata.FunctionProto

object LoadFunctionReference : FunctionReference(2), Function2<FunctionDeserializer, FunctionProto, Any> {
    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(FunctionDeserializer::class.java)

    override fun invoke(
        receiver: FunctionDeserializer,
        function: FunctionProto
    ): Any =
        receiver.loadFunction(function)

    override val name: String get() = "loadFunction"

    /**
     * The JVM descriptor returns a SimpleFunctionDescriptor, though invoke is typed Any.
     */
    override fun getSignature(): String = "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

}
