/*
 * Config read from JSON, with a nullable status bean per ad placement.
 */
package com.elmemex.base.bean.ad

class TypeBean(val self_insert_screen: StatusBean? = null, val lock_screen: StatusBean? = null)
