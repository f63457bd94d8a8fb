/*
 * Screen with the login layout and no dependency or presenter setup.
 */
package tfl.com.sonalika.activity

import tfl.com.sonalika.R

class SplashActivity : BaseActivity() {


    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun initDagger() {
    }

    override fun initPresenter() {
    }
}
