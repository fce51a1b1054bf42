package converters

import androidx.room.TypeConverter
import com.belnolia.beanstalkhps.data.db.model.HandlingMode
import com.belnolia.beanstalkhps.data.db.model.MatchingMode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

/**
 * Room type converters of BelnoliaDatabase: the sealed browser modes are stored as JSON text, with
 * the subtype named in the JSON (@JsonTypeInfo on the mode classes).
 */
class ColorTable {
    private val mapper = jacksonObjectMapper()

    @TypeConverter
    fun matchingModeToJson(mode: MatchingMode): String = mapper.writeValueAsString(mode)

    @TypeConverter
    fun jsonToMatchingMode(json: String): MatchingMode = mapper.readValue(json, MatchingMode::class.java)

    @TypeConverter
    fun handlingModeToJson(mode: HandlingMode): String = mapper.writeValueAsString(mode)

    @TypeConverter
    fun jsonToHandlingMode(json: String): HandlingMode = mapper.readValue(json, HandlingMode::class.java)
}
