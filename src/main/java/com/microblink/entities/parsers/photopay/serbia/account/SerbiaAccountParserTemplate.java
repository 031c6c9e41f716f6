package com.microblink.entities.parsers.photopay.serbia.account;

import androidx.annotation.NonNull;

/**
* Parser for Serbia account number
*/
class SerbiaAccountParserTemplate {

	/**
	 * Package-private counterpart of the nested Result in SerbiaAccountParser.
	 */
	class Result {

		/**
		* Convert result to string
		*/
		@Override
		@NonNull
		public String toString() {
			return null;
		}
	}
}
