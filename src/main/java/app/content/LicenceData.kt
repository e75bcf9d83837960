/*
 * Pairs a licence name with its link, and data class equality compares both fields.
 */
package app.content

data class LicenceData(val name: String, val link: String)
