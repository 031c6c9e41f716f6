/*
 * A package-private template that mirrors the account parser's nested Result and its toString
 * override.
 */
package com.microblink.entities.parsers.photopay.montenegro.account;

import androidx.annotation.NonNull;

/**
* Parser for Montenegro account
*/
class MontenegroAccountParserTemplate {

	class Result {

		@Override
		@NonNull
		public String toString() {
			return null;
		}
	}
}
