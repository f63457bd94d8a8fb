/*
 * Holds one user record as a plain mutable bean, created empty and filled in property by property.
 * Every property is nullable and starts as null except the four coordinates, so callers set only
 * what they have and must null-check on read. The file uploader is the only property with a method
 * of its own, and that method just assigns it.
 */
package tfl.com.sonalika.model

class UserMaster {
    /**
     * With this no-argument constructor a record can be created empty and filled in afterwards
     * through the setters.
     */
    constructor()

    var id: Long? = null
    var userId: String? = null
    var loginId: Long? = null
    var password: String? = null
    var userType: String? = null
    var addedBy: Long? = null
    var geoAddress: String? = null
    /**
     * These four are non-null Floats that default to 0.0f, so a coordinate that was never set
     * reads the same as a real 0.0.
     */
    var latitude: Float = 0.0f
    var longitude: Float = 0.0f
    var manualLatitude: Float = 0.0f
    var manualLongitude: Float = 0.0f

    var pincodeId: String? = null
    var pincode: String? = null

    var stateId: String? = null
    var stateName: String? = null

    var districtId: String? = null
    var districtName: String? = null

    var cityId: String? = null
    var cityName: String? = null

    var villageId: String? = null
    var villageName: String? = null

    var name: String? = null
    var fatherName: String? = null
    var gstNo: String? = null
    var panNo: String? = null
    var adhaarNo: String? = null
    var accountNo: String? = null
    var ifscCode: String? = null

    var dob: String? = null
    var anniversary: String? = null

    var bankName: String? = null
    var accountHolderName: String? = null
    var bankBranchName: String? = null
    var bankCityName: String? = null


    var addedByType: String? = null
    var parentId: String? = null
    var parentType: String? = null
    var additionalParentId: String? = null

    /**
     * This is typed Long while parentId is a String; nothing here converts or syncs them, so each
     * must be set on its own.
     */
    var intParentId: Long? = null

    var createdOn: String? = null
    var updatedOn: String? = null

    var updatedBy: Int? = null
    var deletedFlag: Boolean? = null

    var totalPartSale: String? = null
    var totalLubSale: String? = null
    var totalTurnOver: String? = null
    var annualPartConsumption: String? = null
    var itTractorPerMonth: String? = null
    var totalTractorPerMonth: String? = null
    var itlPartSale: String? = null
    var itlLubSale: String? = null


    var statusFlag: String? = null

    var sipsRetailerID: String? = null

    var companyName: String? = null
    var contactPerson: String? = null
    var mobileNo1: String? = null
    var mobileNo2: String? = null
    var mailId: String? = null
    var address1: String? = null
    var address2: String? = null
    var address3: String? = null

    var rStateId: String? = null
    var rStateName: String? = null
    var rDistrictId: String? = null
    var rDistrictName: String? = null
    var rCityId: String? = null
    var rCityName: String? = null
    var rPoId: String? = null
    var rPoName: String? = null

    var photo: String? = null
    var adhaarPhoto: String? = null
    var panPhoto: String? = null
    var gstPhoto: String? = null
    var shopPhoto: String? = null
    var accountPhoto: String? = null

    var dbRemarks: String? = null

    /**
     * The c and wk groups have the same shape; their dates are plain Strings, so no format is
     * enforced here.
     */
    var cAnyRemarks: String? = null
    var cCallingStatus: String? = null
    var cReceivingStatus: String? = null
    var cDispatchDate: String? = null
    var cReceivingDate: String? = null
    var cDispatchedStatus: String? = null
    var cCourierName: String? = null
    var cDocketNo: String? = null

    var wkAnyRemarks: String? = null
    var wkCallingStatus: String? = null
    var wkReceivingStatus: String? = null
    var wkDispatchDate: String? = null
    var wkReceivedDate: String? = null
    var wkDispatchedStatus: String? = null
    var wkCourierName: String? = null
    var wkDocketNo: String? = null

    var ots: Int? = null
    var btUsedOne: Boolean? = null
    var mode: String? = null

    /**
     * Read as fileuploader and written through setFileUploader, as the add-user steps do.
     */
    var fileuploader: FileUploader? = null

    /**
     * The property's own generated setter is setFileuploader with a lowercase u, so this method
     * has a distinct JVM name; both write the same field.
     */
    fun setFileUploader(fileUploader: FileUploader) {
        fileuploader = fileUploader
    }
}
