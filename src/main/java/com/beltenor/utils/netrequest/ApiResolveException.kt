/*
 * Exception for API parse errors whose second constructor builds the message from the url and
 * json.
 */
package com.beltenor.utils.netrequest

class ApiResolveException : Exception {

    constructor(message: String, e: Throwable) : super(message, e)

    constructor(url: String, json: String, e: Throwable) : this("api解析错误, 对应的url: $url, 对应的json： $json", e)
}
