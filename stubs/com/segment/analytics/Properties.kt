// Stand-in for the Segment analytics SDK (com.segment.analytics): the properties of an event or a
// screen.
package com.segment.analytics

class Properties : ValueMap()
