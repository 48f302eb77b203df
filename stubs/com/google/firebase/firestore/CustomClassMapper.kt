// Stand-in part of the Firestore / Realtime Database SDKs (not served): converts model objects to the stored
// form (maps, lists, Long, Double, String, Boolean, Date) and back by reflection over the class's fields.
package com.google.firebase.firestore

import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Date

object CustomClassMapper {

    private fun fields(cls: Class<*>): List<Field> = generateSequence(cls) { it.superclass }
        .takeWhile { it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter { !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && !it.isSynthetic }
        .onEach { it.isAccessible = true }
        .toList()

    /** Converts a value or a model object to its stored form. */
    fun toStored(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Date -> value
        is Double, is Float -> value.toDouble()
        is Number -> value.toLong()
        is Char -> value.toString()
        is Enum<*> -> value.name
        is Map<*, *> -> value.entries.associateTo(LinkedHashMap()) { it.key.toString() to toStored(it.value) }
        is Iterable<*> -> value.map { toStored(it) }
        is Array<*> -> value.map { toStored(it) }
        else -> fields(value.javaClass).associateTo(LinkedHashMap()) { it.name to toStored(it.get(value)) }
    }

    /** Converts a stored value into the given type; a model class needs a no-argument constructor. */
    @Suppress("UNCHECKED_CAST")
    fun <T> fromStored(value: Any?, type: Type): T? = convert(value, type) as T?

    private fun convert(value: Any?, type: Type): Any? {
        if (type is ParameterizedType) {
            val raw = type.rawType as Class<*>
            val args = type.actualTypeArguments
            return when {
                value == null -> null
                Map::class.java.isAssignableFrom(raw) -> (value as? Map<*, *> ?: fail(value, type))
                    .entries.associateTo(LinkedHashMap()) { it.key.toString() to convert(it.value, args[1]) }
                Collection::class.java.isAssignableFrom(raw) -> (value as? List<*> ?: fail(value, type))
                    .map { convert(it, args[0]) }
                else -> convert(value, raw)
            }
        }
        val cls = type as? Class<*> ?: return value
        if (value == null) return if (cls.isPrimitive) primitiveDefault(cls) else null
        return when (cls) {
            Any::class.java -> value
            String::class.java -> value as? String ?: fail(value, cls)
            java.lang.Boolean::class.java, java.lang.Boolean.TYPE -> value as? Boolean ?: fail(value, cls)
            java.lang.Long::class.java, java.lang.Long.TYPE -> (value as? Number ?: fail(value, cls)).toLong()
            // A long outside the int range is truncated here, where the SDK throws.
            java.lang.Integer::class.java, java.lang.Integer.TYPE -> (value as? Number ?: fail(value, cls)).toInt()
            java.lang.Double::class.java, java.lang.Double.TYPE -> (value as? Number ?: fail(value, cls)).toDouble()
            java.lang.Float::class.java, java.lang.Float.TYPE -> (value as? Number ?: fail(value, cls)).toFloat()
            Date::class.java -> value as? Date ?: fail(value, cls)
            else -> when {
                cls.isEnum -> cls.enumConstants.first { (it as Enum<*>).name == value }
                Map::class.java.isAssignableFrom(cls) || List::class.java.isAssignableFrom(cls) ->
                    if (cls.isInstance(value)) value else fail(value, cls)
                else -> toModel(value as? Map<*, *> ?: fail(value, cls), cls)
            }
        }
    }

    private fun toModel(map: Map<*, *>, cls: Class<*>): Any {
        val ctor = try {
            cls.getDeclaredConstructor().apply { isAccessible = true }
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Class ${cls.name} does not define a no-argument constructor.")
        }
        val model = ctor.newInstance()
        // Unknown keys are ignored; fields without a stored value keep their defaults.
        fields(cls).filter { map.containsKey(it.name) }.forEach { it.set(model, convert(map[it.name], it.genericType)) }
        return model
    }

    private fun primitiveDefault(cls: Class<*>): Any = when (cls) {
        java.lang.Boolean.TYPE -> false
        java.lang.Double.TYPE -> 0.0
        java.lang.Float.TYPE -> 0f
        java.lang.Integer.TYPE -> 0
        else -> 0L
    }

    private fun fail(value: Any, type: Type): Nothing =
        throw RuntimeException("Failed to convert value of type ${value.javaClass.name} to $type")
}
