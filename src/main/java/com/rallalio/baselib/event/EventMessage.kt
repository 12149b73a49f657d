/*
 * Event payload: an integer code, plus optional data that defaults to null.
 */
package com.rallalio.baselib.event

class EventMessage<T>(val code: Int, val data: T? = null)
