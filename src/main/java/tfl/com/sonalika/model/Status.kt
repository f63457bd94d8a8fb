/*
 * Holds a mutable status record of a code, a message and entity identifiers, each nullable and
 * null until assigned.
 */
package tfl.com.sonalika.model

class Status {
    var code: String? = null
    var message: String? = null
    var entityUid: String? = null
    var entityId: Long? = null

    /**
     * Assigning to this property, and to each of the other set-prefixed ones, stores the value
     * into the matching plain field.
     */
    var setcode: String? = code
        set(value) {
            code = value
        }

    var setmessage: String? = message
        set(value) {
            message = value
        }

    var setentityUid: String? = entityUid
        set(value) {
            entityUid = value
        }

    var setentityId: Long? = entityId
        set(value) {
            entityId = value
        }
}
