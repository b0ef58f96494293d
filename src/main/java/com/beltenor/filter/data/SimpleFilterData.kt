/*
 * Four generic filter slots; typeOne defaults to "1", the others to empty.
 */
package com.beltenor.filter.data

data class SimpleFilterData(var typeOne: String = "1",
                            var typeTwo: String = "",
                            var typeThree: String = "",
                            var typeFour: String = ""
)
