/*
 * Two file-private helpers take any monitor object, ignore it, and throw
 * UnsupportedOperationException.
 */
package app.monitor

// Both always reject being called.
private fun rejectMonitorCall(monitor: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}

private fun rejectMonitorUse(monitor: Any) {
    throw UnsupportedOperationException("This function can only be used privately")
}
