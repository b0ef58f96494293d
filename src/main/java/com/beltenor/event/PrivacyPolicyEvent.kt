/*
 * isAgree is a var, so receivers can change it after the event is created.
 */
package com.beltenor.event

class PrivacyPolicyEvent(var isAgree: Boolean)
