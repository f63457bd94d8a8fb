package tfl.com.sonalika.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import tfl.com.sonalika.ApplicationComponent
import tfl.com.sonalika.SonalikaApplication

/**
 * The fragments' counterpart of BaseActivity: inflates getLayoutId(), binds the views, then
 * injects and wires the presenter once the view exists (subclasses read view!! in initPresenter).
 */
abstract class BaseFragment : Fragment() {
    protected lateinit var mApplicationComponent: ApplicationComponent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        mApplicationComponent = (activity!!.application as SonalikaApplication).applicationComponent
        initDagger()
        initPresenter()
    }

    abstract fun initDagger()

    abstract fun initPresenter()

    abstract fun getLayoutId(): Int
}
