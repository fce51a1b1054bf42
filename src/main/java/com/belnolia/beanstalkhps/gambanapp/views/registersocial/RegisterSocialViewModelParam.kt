/*
 * Packs the social sign-up inputs into a Parcel and rebuilds them from one, writing the platform
 * as its enum name and the other fields as strings.
 */
package com.belnolia.beanstalkhps.gambanapp.views.registersocial

import android.os.Parcel
import android.os.Parcelable
import com.belnolia.beanstalkhps.domain.model.feature.request.RegisterSocialCredentialsPlatformRequest

data class RegisterSocialViewModelParam(
	val platform: RegisterSocialCredentialsPlatformRequest,
	val authToken: String,
	val authSecret: String?,
	val firstName: String?,
	val lastName: String?,
	val email: String?,
): Parcelable {
	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(platform.name)
		out.writeString(authToken)
		out.writeString(authSecret)
		out.writeString(firstName)
		out.writeString(lastName)
		out.writeString(email)
	}

	class Creator: Parcelable.Creator<RegisterSocialViewModelParam> {
		override fun createFromParcel(parcel: Parcel): RegisterSocialViewModelParam {
			return RegisterSocialViewModelParam(
				platform = RegisterSocialCredentialsPlatformRequest.valueOf(parcel.readString()!!),
				authToken = parcel.readString()!!,
				authSecret = parcel.readString(),
				firstName = parcel.readString(),
				lastName = parcel.readString(),
				email = parcel.readString(),
			)
		}

		override fun newArray(size: Int) = arrayOfNulls<RegisterSocialViewModelParam>(size)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RegisterSocialViewModelParam> = Creator()
	}
}
