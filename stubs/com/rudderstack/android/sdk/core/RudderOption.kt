// Stand-in for the RudderStack analytics SDK (com.rudderstack.android.sdk.core): per-call options;
// the app passes none.
package com.rudderstack.android.sdk.core

class RudderOption
