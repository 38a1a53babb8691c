/*
 * Deserializes a JSON array into a List<T> by passing each element to the Gson context with the
 * list's element type. Elements that come out null, such as JSON nulls, are dropped, so the list
 * can be shorter than the array.
 */
package com.talrevan.models.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class RemoveNullListConverter<T> : JsonDeserializer<List<T>> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): List<T> {
        val validObjects = ArrayList<T>()
        val deserializedList = json.asJsonArray
        // typeOfT must be parameterized, such as List<Foo>; a raw type throws ClassCastException.
        val type = (typeOfT as ParameterizedType).actualTypeArguments

        for (i in 0 until deserializedList.size()) {
            val deserilizedObject = context.deserialize<T>(deserializedList.get(i), type[0])

            if (deserilizedObject != null) {
                validObjects.add(deserilizedObject)
            }
        }

        return validObjects
    }
}
