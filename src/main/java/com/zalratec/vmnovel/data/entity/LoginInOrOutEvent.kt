/*
 * Carries one read-only flag, isLogin, fixed when the instance is created.
 */
package com.zalratec.vmnovel.data.entity

class LoginInOrOutEvent(val isLogin:Boolean)
