@file:JvmName("CollectCreateAndUpdateActivityKt")

package com.beltenor.collect.activity

/**
 * 创建收藏写常量
 */
const val TYPE_CREATE_COLLECT_GROUP = "createCollectGroup"

/**
 * 重命名分组写常量
 */
const val TYPE_RENAME_COLLECT_GROUP = "renameCollectGroup"
