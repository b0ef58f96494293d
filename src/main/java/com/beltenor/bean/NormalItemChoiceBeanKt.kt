/*
 * String keys that name menu option types; the JvmName annotation makes Java see them as static
 * fields of NormalItemChoiceBeanKt.
 */
@file:JvmName("NormalItemChoiceBeanKt")

package com.beltenor.bean

/**
 *   管理分组时的item的type 删除 重命名 管理课程
 */
const val TYPE_GROUP_DELETE = "delete"
const val TYPE_GROUP_RENAME = "rename"
const val TYPE_GROUP_MANAGER_COURSE = "managerCourse"

/**
 *   已购课程的item的type 编辑课程 隐藏课程
 */
const val TYPE_BOUGHT_EDIT = "edit"
const val TYPE_BOUGHT_HIDED = "hided"

/**
 *   时间轴菜单的分类
 */
const val TYPE_TIME_LIKE = "like"
const val TYPE_TIME_COMMENT = "comment"
const val TYPE_TIME_MESSAGE_CENTER = "messageCenter"

const val TYPE_SORT = "sort"
