/*
 * Bundles VIP prices, user, rights, social and compare services, and buy description together.
 */
package com.beltenor.bean

data class VipIndexData (
    val vip_price_list: List<VipIndexPrice>,
    val user: VipIndexUser,
    val vip_rights: List<VipIndexRights>,
    val social_service: VipIndexService,
    val compare_service: VipIndexService,
    val buy_description: VipIndexDescription
        )
