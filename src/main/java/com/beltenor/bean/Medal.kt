/*
 * Describes one medal with its image and whether it was achieved.
 */
package com.beltenor.bean

data class Medal(
    val id: String,
    val name: String,
    val image: String,
    val achieve_status: Boolean
)
