/*
 * Carries one sync state change, started or stopped, which is given at construction and can be
 * reassigned later.
 */
package tfl.com.sonalika.events

class SyncEvent {

    enum class SyncEventRequest {
        SYNC_STARTED, SYNC_STOPPED
    }

    var what: SyncEventRequest

    constructor(what: SyncEventRequest) {
        this.what = what
    }
}
