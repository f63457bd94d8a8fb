/*
 * Declares the Dagger component that builds one object graph from ApplicationModule and fills the
 * @Inject members of each listed activity and fragment. SonalikaApplication builds it once in
 * onCreate through the generated DaggerApplicationComponent builder and keeps it. A screen calls
 * the matching inject overload on itself, and its injected fields stay unset until it does.
 */
package tfl.com.sonalika

import dagger.Component

import javax.inject.Singleton

import tfl.com.sonalika.ui.Mechanics.MechanicsActivity
import tfl.com.sonalika.ui.addUpi.AddCouponActivity
import tfl.com.sonalika.ui.adduser.AddMechanicActivity
import tfl.com.sonalika.ui.adduser.address.AddressFragment
import tfl.com.sonalika.ui.adduser.businessInformation.BusinessInfoFragment
import tfl.com.sonalika.ui.adduser.firmInformation.FirmFragment
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoFragment
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity
import tfl.com.sonalika.ui.contactUs.ContactUsActivity
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity
import tfl.com.sonalika.ui.gallery.GalleryActivity
import tfl.com.sonalika.ui.homeScreen.HomeActivity
import tfl.com.sonalika.ui.login.LoginActivity
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdateActivity
import tfl.com.sonalika.ui.orderHistory.OrderHistoryActivity
import tfl.com.sonalika.ui.ordermanagment.OrderManagmentActivity
import tfl.com.sonalika.ui.paytm.PaytmActivity
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointActivity
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity

@Singleton
@Component(modules = arrayOf(ApplicationModule::class))
interface ApplicationComponent {

    /**
     * Dagger picks the overload by the parameter's declared type, so only the members visible on
     * that type are injected, not those a subclass adds.
     */
    fun inject(applicationModule: ApplicationModule)
    /**
     * Each new screen that uses injection needs its own overload here; without one, Dagger
     * generates no injector for it.
     */
    fun inject(mechanicsController: MechanicsActivity)
    fun inject(addCouponController: AddCouponActivity)
    fun inject(addMechanicController: AddMechanicActivity)
    fun inject(addressController: AddressFragment)
    fun inject(businessInfoController: BusinessInfoFragment)
    fun inject(firmController: FirmFragment)
    fun inject(genInfoController: GenInfoFragment)
    fun inject(cashRedemptionController: CashRedemptionActivity)
    fun inject(contactUsController: ContactUsActivity)
    fun inject(couponHistoryController: CouponHistoryActivity)
    fun inject(galleryController: GalleryActivity)
    fun inject(homeController: HomeActivity)
    fun inject(loginController: LoginActivity)
    fun inject(oneTimeUpdateController: OneTimeUpdateActivity)
    fun inject(orderHistoryController: OrderHistoryActivity)
    fun inject(orderManagmentController: OrderManagmentActivity)
    fun inject(paytmController: PaytmActivity)
    fun inject(ujjwalPointController: UjjwalPointActivity)
    fun inject(cashRedemptionHistoryController: CashRedemptionHistoryActivity)

}
