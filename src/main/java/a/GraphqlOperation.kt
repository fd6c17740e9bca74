/*
 * Lets any query or mutation text run through Apollo without generated classes. Variables are
 * written key by key with AnyAdapter. The response data is parsed by the same adapter into a map,
 * and callers read its fields by name. The operation name also serves as its id.
 */
package a

import com.apollographql.apollo3.api.*
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

// A hand-written query or mutation; its data is read as a map.
class GraphqlOperation(private val name: String, private val document: String, private val variables: Map<String, Any> = emptyMap()) :
    Query<GraphqlOperation.Data>, Mutation<GraphqlOperation.Data> {
    class Data(val fields: Map<String, Any?>) : Query.Data, Mutation.Data

    override fun document() = document

    override fun name() = name

    override fun id() = name

    /**
     * Every operation reports the same placeholder root field: an object named data on an empty
     * Query type.
     */
    override fun rootField() = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
        variables.forEach { (key, value) -> AnyAdapter.toJson(writer.name(key), customScalarAdapters, value) }

    override fun adapter() = object : Adapter<Data> {
        @Suppress("UNCHECKED_CAST")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) =
            Data(AnyAdapter.fromJson(reader, customScalarAdapters) as Map<String, Any?>)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) =
            AnyAdapter.toJson(writer, customScalarAdapters, value.fields)
    }
}
