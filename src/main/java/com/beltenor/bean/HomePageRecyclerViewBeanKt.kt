/*
 * Defines three string type keys: following, follower and model.
 */
@file:JvmName("HomePageRecyclerViewBeanKt")

package com.beltenor.bean

const val FOLLOWING = "following"
const val FOLLOWER = "follower"
const val MODEL = "model"
