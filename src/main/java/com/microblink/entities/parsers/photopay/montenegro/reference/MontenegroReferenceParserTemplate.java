/*
 * A package-private template that mirrors the reference parser's nested Result and its toString
 * override.
 */
package com.microblink.entities.parsers.photopay.montenegro.reference;

import androidx.annotation.NonNull;

/**
* Parser for Montenegro reference number
*/
class MontenegroReferenceParserTemplate {

	class Result {

		@Override
		@NonNull
		public String toString() {
			return null;
		}
	}
}
