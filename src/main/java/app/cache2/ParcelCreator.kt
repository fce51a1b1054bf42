/*
 * Serves as the Parcelable creator for five types chosen by kind: 0 CacheKey, 1 SavedViewState, 2
 * AccountResult, 3 GrantedScopes, and any other value SignInResponse. Kinds 0 and 1 read fixed
 * field sequences. The others read tagged fields: a header check yields the object's end offset,
 * then each field starts with an int whose low 16 bits give the field number, unknown fields are
 * skipped, and the end position is checked last.
 */
package app.cache2

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import account.AccountResolution
import connection.ConnectionStatus
import safeparcel.ParcelFieldReader
import signin.AccountResult
import signin.GrantedScopes
import signin.SignInResponse
import views.SavedViewState
import java.util.LinkedHashMap

/** Creates the parcelables of several classes, chosen by [kind]. */
public class ParcelCreator<T>(val kind: Int) : Parcelable.Creator<T>
{
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T> =
        when (kind)
        {
            // newArray and createFromParcel must map kinds identically, because the casts to T and
            // Array<T> are unchecked and a mismatch only fails later at the caller.
            0 -> arrayOfNulls<CacheKey>(size)
            1 -> arrayOfNulls<SavedViewState>(size)
            2 -> arrayOfNulls<AccountResult>(size)
            3 -> arrayOfNulls<GrantedScopes>(size)
            else -> arrayOfNulls<SignInResponse>(size)
        } as Array<T>

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T
    {
        return when (kind)
        {
            // Mirrors CacheKey.writeToParcel; readString()!! throws if a null string was written.
            0 -> source.readString()!!.let { key ->
                val extrasSize = source.readInt()
                // The map is sized from the count and keeps insertion order; a repeated key keeps
                // its last value.
                val extras = LinkedHashMap<String, String>(extrasSize)

                repeat(extrasSize) {
                    val extraKey = source.readString()!!
                    val extraValue = source.readString()!!
                    extras[extraKey] = extraValue
                }

                CacheKey(key, extras)
            }
            // After the constructor reads from source, the remaining fields are read in this fixed
            // order, and enabled is true only when the int is 1.
            1 -> SavedViewState(source).apply {
                label = source.readString()
                progress = source.readFloat()
                enabled = source.readInt() == 1
                path = source.readString()
                mode = source.readInt()
                count = source.readInt()
            }
            2 ->
            {
                // The returned value is used as the end offset, and fields are read until
                // dataPosition reaches it.
                val validation = ParcelFieldReader.validateObjectHeader(source)
                var uriCode = 0
                var resultCode = 0
                var data: Intent? = null

                while (source.dataPosition() < validation)
                {
                    val parameterId = source.readInt()
                    // Masking keeps the field number, so 65539 and 65535 gives 3.
                    when (parameterId and 65535)
                    {
                        1 -> uriCode = ParcelFieldReader.readInt(source, parameterId)
                        2 -> resultCode = ParcelFieldReader.readInt(source, parameterId)
                        // Fields absent from the parcel keep their defaults of 0, 0 and null.
                        3 -> data = ParcelFieldReader.createParcelable(source, parameterId, Intent.CREATOR)
                        else -> ParcelFieldReader.skipUnknownField(source, parameterId)
                    }
                }

                ParcelFieldReader.ensureAtEnd(source, validation)

                AccountResult(uriCode, resultCode, data)
            }
            3 ->
            {
                val validation = ParcelFieldReader.validateObjectHeader(source)
                var action: String? = null
                var list: ArrayList<String>? = null
                while (source.dataPosition() < validation)
                {
                    val parameterId = source.readInt()
                    when (parameterId and 65535)
                    {
                        1 ->
                        {
                            // Field 1 is read by hand: a size of 0 gives a null list; otherwise
                            // the list is read and the position is moved to the recorded start
                            // plus size, so exactly the declared length is consumed.
                            val size = ParcelFieldReader.readSize(source, parameterId)
                            val position = source.dataPosition()
                            if (size == 0)
                            {
                                list = null
                            }
                            else
                            {
                                list = source.createStringArrayList()
                                source.setDataPosition(position + size)
                            }
                        }
                        2 -> action = ParcelFieldReader.createString(source, parameterId)
                        else -> ParcelFieldReader.skipUnknownField(source, parameterId)
                    }
                }
                ParcelFieldReader.ensureAtEnd(source, validation)
                GrantedScopes(action, list)
            }
            else ->
            {
                // Same tagged scheme. Fields 2 and 3 are nested parcelables built through their
                // own CREATORs, and any that are absent stay null.
                val validation = ParcelFieldReader.validateObjectHeader(source)
                var requestCode = 0
                var permissions: ConnectionStatus? = null
                var grantResults: AccountResolution? = null
                while (source.dataPosition() < validation)
                {
                    val parameterId = source.readInt()
                    when (parameterId and 65535)
                    {
                        1 -> requestCode = ParcelFieldReader.readInt(source, parameterId)
                        2 -> permissions = ParcelFieldReader.createParcelable(source, parameterId, ConnectionStatus.CREATOR)
                        3 -> grantResults = ParcelFieldReader.createParcelable(source, parameterId, AccountResolution.CREATOR)
                        else -> ParcelFieldReader.skipUnknownField(source, parameterId)
                    }
                }
                // Checks that reading stopped at the end offset taken from the header.
                ParcelFieldReader.ensureAtEnd(source, validation)
                SignInResponse(requestCode, permissions, grantResults)
            }
        } as T
    }
}
