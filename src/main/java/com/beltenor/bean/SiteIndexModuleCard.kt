/*
 * Pairs a card_type string with a topic that may be null.
 */
package com.beltenor.bean

data class SiteIndexModuleCard(val card_type: String,
                               val topic: SiteIndexTopic?)
