/*
 * Connects each screen, whether activity or fragment, to its presenter. Each public inject
 * overload forwards to a private helper, which builds a new presenter with its no-argument
 * constructor and passes it, with the screen, to that screen's MembersInjector. The component has
 * no fields, so no presenter is shared between screens or between two inject calls on the same
 * screen. The Builder carries no state either: build() needs no earlier call, and
 * applicationModule only null-checks its argument. create() gives the same result as
 * builder().build().
 */
package tfl.com.sonalika;

import dagger.internal.Preconditions;

import tfl.com.sonalika.ui.Mechanics.MechanicsActivity;
import tfl.com.sonalika.ui.Mechanics.MechanicsActivity_MembersInjector;
import tfl.com.sonalika.ui.Mechanics.MechanicsPresenter;
import tfl.com.sonalika.ui.addUpi.AddCouponActivity;
import tfl.com.sonalika.ui.addUpi.AddCouponActivity_MembersInjector;
import tfl.com.sonalika.ui.addUpi.AddCouponPresenter;
import tfl.com.sonalika.ui.adduser.AddMechanicActivity;
import tfl.com.sonalika.ui.adduser.AddMechanicActivity_MembersInjector;
import tfl.com.sonalika.ui.adduser.AddMechanicPresenter;
import tfl.com.sonalika.ui.adduser.address.AddressFragment;
import tfl.com.sonalika.ui.adduser.address.AddressFragment_MembersInjector;
import tfl.com.sonalika.ui.adduser.address.AddressPresenter;
import tfl.com.sonalika.ui.adduser.businessInformation.BusiInfoPresenter;
import tfl.com.sonalika.ui.adduser.businessInformation.BusinessInfoFragment;
import tfl.com.sonalika.ui.adduser.businessInformation.BusinessInfoFragment_MembersInjector;
import tfl.com.sonalika.ui.adduser.firmInformation.FirmFragment;
import tfl.com.sonalika.ui.adduser.firmInformation.FirmFragment_MembersInjector;
import tfl.com.sonalika.ui.adduser.firmInformation.FirmPresenter;
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoFragment;
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoFragment_MembersInjector;
import tfl.com.sonalika.ui.adduser.personalInformation.GenInfoPresenter;
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity;
import tfl.com.sonalika.ui.cashRedemption.CashRedemptionActivity_MembersInjector;
import tfl.com.sonalika.ui.cashRedemption.RedemptionPresenter;
import tfl.com.sonalika.ui.cashRedemptionHistory.RedemptionHistoryPresenter;
import tfl.com.sonalika.ui.contactUs.ContactUsActivity;
import tfl.com.sonalika.ui.contactUs.ContactUsActivity_MembersInjector;
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity;
import tfl.com.sonalika.ui.couponHistory.CouponHistoryActivity_MembersInjector;
import tfl.com.sonalika.ui.couponHistory.CouponPresenter;
import tfl.com.sonalika.ui.gallery.ContactUsPresenter;
import tfl.com.sonalika.ui.gallery.GalleryActivity;
import tfl.com.sonalika.ui.gallery.GalleryActivity_MembersInjector;
import tfl.com.sonalika.ui.homeScreen.HomeActivity;
import tfl.com.sonalika.ui.homeScreen.HomeActivity_MembersInjector;
import tfl.com.sonalika.ui.homeScreen.HomePresenter;
import tfl.com.sonalika.ui.login.LoginActivity;
import tfl.com.sonalika.ui.login.LoginActivity_MembersInjector;
import tfl.com.sonalika.ui.login.LoginPresenter;
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdateActivity;
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdateActivity_MembersInjector;
import tfl.com.sonalika.ui.oneTimeService.OneTimeUpdatePresenter;
import tfl.com.sonalika.ui.orderHistory.OrderHistoryActivity;
import tfl.com.sonalika.ui.orderHistory.OrderHistoryActivity_MembersInjector;
import tfl.com.sonalika.ui.orderHistory.OrderHistoryPresenter;
import tfl.com.sonalika.ui.ordermanagment.OrderManagmentActivity;
import tfl.com.sonalika.ui.ordermanagment.OrderManagmentActivity_MembersInjector;
import tfl.com.sonalika.ui.ordermanagment.OrderMangementPresenter;
import tfl.com.sonalika.ui.paytm.PaytmActivity;
import tfl.com.sonalika.ui.paytm.PaytmActivity_MembersInjector;
import tfl.com.sonalika.ui.paytm.PaytmPresenter;
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointActivity;
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointActivity_MembersInjector;
import tfl.com.sonalika.ui.ujjwalPoint.UjjwalPointPresenter;
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity;
import tfl.com.sonalikla.ui.cashRedemptionHistory.CashRedemptionHistoryActivity_MembersInjector;

/**
 * Implements the inject overloads by delegating each one to a private helper; since it has no
 * fields, two components built by the Builder behave the same.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The builder is accepted but not read, because Builder holds nothing to copy.
   */
  private DaggerApplicationComponent(Builder builder) {}

  public static Builder builder() {
      return new Builder();
  }
  /**
   * Same as builder().build(), because the builder needs no setup before build().
   */
  public static ApplicationComponent create() {
      return new Builder().build();

  }

  /**
   * Each public inject overload only forwards to its matching private helper and ignores the
   * instance the helper returns.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(MechanicsActivity activity) {
    injectMechanicsActivity(activity);
  }

  @Override
  public void inject(AddMechanicActivity activity) {
    injectAddMechanicActivity(activity);
  }

  @Override
  public void inject(GenInfoFragment fragment) {
    injectGenInfoFragment(fragment);
  }

  @Override
  public void inject(AddressFragment fragment) {
    injectAddressFragment(fragment);
  }

  @Override
  public void inject(BusinessInfoFragment fragment) {
    injectBusinessInfoFragment(fragment);
  }

  @Override
  public void inject(FirmFragment fragment) {
    injectFirmFragment(fragment);
  }

  @Override
  public void inject(AddCouponActivity activity) {
    injectAddCouponActivity(activity);
  }

  @Override
  public void inject(CashRedemptionActivity activity) {
    injectCashRedemptionActivity(activity);
  }

  @Override
  public void inject(CashRedemptionHistoryActivity activity) {
    injectCashRedemptionHistoryActivity(activity);
  }

  @Override
  public void inject(CouponHistoryActivity activity) {
    injectCouponHistoryActivity(activity);
  }

  @Override
  public void inject(ContactUsActivity activity) {
    injectContactUsActivity(activity);
  }

  @Override
  public void inject(GalleryActivity activity) {
    injectGalleryActivity(activity);
  }

  @Override
  public void inject(OrderManagmentActivity activity) {
    injectOrderManagmentActivity(activity);
  }

  @Override
  public void inject(PaytmActivity activity) {
    injectPaytmActivity(activity);
  }

  @Override
  public void inject(OrderHistoryActivity activity) {
    injectOrderHistoryActivity(activity);
  }

  @Override
  public void inject(OneTimeUpdateActivity activity) {
    injectOneTimeUpdateActivity(activity);
  }

  @Override
  public void inject(UjjwalPointActivity activity) {
    injectUjjwalPointActivity(activity);
  }

  /**
   * Accepts the module but does nothing with it, so the call has no effect on this component or on
   * later injections.
   */
  @Override
  public void inject(ApplicationModule applicationModule) {

  }

  /**
   * Every helper has the same shape: construct a new presenter with its no-argument constructor,
   * hand it with the screen to that screen's MembersInjector, and return the screen, which no
   * caller uses.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector
            .injectPresenter(instance, new LoginPresenter());

    return instance;
  }

  /**
   * Calling inject twice on the same HomeActivity creates two separate HomePresenter objects,
   * because nothing here caches or reuses them.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private MechanicsActivity injectMechanicsActivity(MechanicsActivity instance) {
    MechanicsActivity_MembersInjector
            .injectPresenter(instance, new MechanicsPresenter());
    return instance;
  }

  private AddMechanicActivity injectAddMechanicActivity(AddMechanicActivity instance) {
    AddMechanicActivity_MembersInjector
            .injectPresenter(instance, new AddMechanicPresenter());

    return instance;
  }

  /**
   * The GenInfo, Address, BusinessInfo and Firm fragments each get their own presenter, separate
   * from the AddMechanicPresenter that AddMechanicActivity receives; this component passes no
   * object between them.
   */
  private GenInfoFragment injectGenInfoFragment(GenInfoFragment instance) {
    GenInfoFragment_MembersInjector
            .injectPresenter(instance, new GenInfoPresenter());
    return instance;
  }

  private AddressFragment injectAddressFragment(AddressFragment instance) {
    AddressFragment_MembersInjector
            .injectPresenter(instance, new AddressPresenter());

    return instance;
  }

  private BusinessInfoFragment injectBusinessInfoFragment(BusinessInfoFragment instance) {
    BusinessInfoFragment_MembersInjector
            .injectPresenter(instance, new BusiInfoPresenter());
    return instance;
  }

  private FirmFragment injectFirmFragment(FirmFragment instance) {
    FirmFragment_MembersInjector
            .injectPresenter(instance, new FirmPresenter());
    return instance;
  }

  private AddCouponActivity injectAddCouponActivity(AddCouponActivity instance) {
    AddCouponActivity_MembersInjector
            .injectPresenter(instance, new AddCouponPresenter());

    return instance;
  }

  /**
   * CashRedemptionActivity receives a RedemptionPresenter, so the presenter's name does not match
   * the screen's; to change which presenter a screen gets, look up the screen's injector, not a
   * matching name.
   */
  private CashRedemptionActivity injectCashRedemptionActivity(CashRedemptionActivity instance) {
    CashRedemptionActivity_MembersInjector
            .injectPresenter(instance, new RedemptionPresenter());

    return instance;
  }

  /**
   * The activity type is imported from the tfl.com.sonalikla package and its presenter from
   * tfl.com.sonalika, so renaming either package means updating the imports at the top of this
   * file.
   */
  private CashRedemptionHistoryActivity injectCashRedemptionHistoryActivity(CashRedemptionHistoryActivity instance) {
    CashRedemptionHistoryActivity_MembersInjector.injectPresenter(instance, new RedemptionHistoryPresenter());

    return instance;
  }

  private CouponHistoryActivity injectCouponHistoryActivity(CouponHistoryActivity instance) {
    CouponHistoryActivity_MembersInjector
            .injectPresenter(instance, new CouponPresenter());

    return instance;
  }

  /**
   * ContactUsActivity and GalleryActivity both receive a ContactUsPresenter from the gallery
   * package, each its own instance, so state held in one screen's presenter is not seen by the
   * other.
   */
  private ContactUsActivity injectContactUsActivity(ContactUsActivity instance) {
    ContactUsActivity_MembersInjector.injectPresenter(instance, new ContactUsPresenter());
    return instance;
  }

  /**
   * Same presenter type as ContactUsActivity, but a new object on every injection.
   */
  private GalleryActivity injectGalleryActivity(GalleryActivity instance) {
    GalleryActivity_MembersInjector
            .injectPresenter(instance, new ContactUsPresenter());
    return instance;
  }

  private OrderManagmentActivity injectOrderManagmentActivity(OrderManagmentActivity instance) {
    OrderManagmentActivity_MembersInjector
            .injectPresenter(instance, new OrderMangementPresenter());

    return instance;
  }

  private PaytmActivity injectPaytmActivity(PaytmActivity instance) {
    PaytmActivity_MembersInjector.injectPresenter(instance, new PaytmPresenter());
    return instance;
  }

  private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
    OrderHistoryActivity_MembersInjector
            .injectPresenter(instance, new OrderHistoryPresenter());

    return instance;
  }

  private OneTimeUpdateActivity injectOneTimeUpdateActivity(OneTimeUpdateActivity instance) {
    OneTimeUpdateActivity_MembersInjector
            .injectPresenter(instance, new OneTimeUpdatePresenter());

    return instance;
  }

  /**
   * Last helper; adding a screen means adding an inject overload above and a helper of this shape
   * that uses the presenter's no-argument constructor.
   */
  private UjjwalPointActivity injectUjjwalPointActivity(UjjwalPointActivity instance) {
    UjjwalPointActivity_MembersInjector
            .injectPresenter(instance, new UjjwalPointPresenter());

    return instance;
  }

  /**
   * Holds no state; the private constructor means a Builder can only come from builder() or
   * create().
   */
  public static final class Builder {
    private Builder() {}

    /**
     * Can be called at once, because there is no required module to set before building.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(this);
    }

    /**
     * Throws a NullPointerException for a null module; otherwise it discards the module and
     * returns this builder so chained calls still work. None of the module's providers are used by
     * this component.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
