// Stand-in for the Segment analytics SDK (com.segment.analytics): a map of values sent with a call.
package com.segment.analytics

open class ValueMap : LinkedHashMap<String, Any?>()
