/*
 * A page's name, used as its title, and its HTML body.
 */
package com.norradex.accessibility.models

data class INFHtmlInformation(val name: String, val htmlString: String)
