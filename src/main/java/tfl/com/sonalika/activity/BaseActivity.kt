/*
 * Base screen setup that subclasses fill in. onCreate asks for mandatory permissions on Android M
 * and later, inflates the subclass layout and binds its views. It then takes the application
 * component and calls initDagger before initPresenter.
 */
package tfl.com.sonalika.activity

import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import butterknife.ButterKnife
import tfl.com.sonalika.ApplicationComponent
import tfl.com.sonalika.SonalikaApplication
import tfl.com.sonalika.utils.PermissionUtils

abstract class BaseActivity : AppCompatActivity() {
    protected lateinit var mApplicationComponent: ApplicationComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request permissions
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val objPermissionUtils = PermissionUtils(this)
                objPermissionUtils.requestForAllMandatoryPermissions()
            } catch (ex: Exception) {

            }

        }

        setContentView(getLayoutId())

        ButterKnife.bind(this)

        // Set before initDagger so subclasses can read it there; the cast fails unless the
        // application is a SonalikaApplication.
        mApplicationComponent = (application as SonalikaApplication).applicationComponent
        initDagger()
        initPresenter()
    }

    abstract fun initDagger()

    abstract fun initPresenter()

    abstract fun getLayoutId(): Int
}
