/*
 * Hosts a two-page pager, PagedListFragment and FollowListFragment, opened through Launcher.start
 * with the page to show as an int extra. selectTab keeps two indicator views and two tab labels in
 * step with the selected page. onCreate calls it with setCurrent true to move the pager. Page
 * swipes call it with false, since the pager is already on that page.
 */
package app.dialog.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import app.dialog6.DialogClickHandler
import app.dispatch.ClickDispatcher3
import app.handlers.ClickDispatcher
import app.strings.StringLookup as LabelDecoder
import util.strings.StringDecoder
import app.ui.home.PagerAdapterFactory
import app.widget5.EmojiViewPager
import app.widget5.LabelImageView
import com.highlive.live.R
import com.hl.kotlin.tools.PagerAdapter
import com.lorbenix.lmviewcomponent.textview.LMTextView
import base.BaseActivity

    class TabPagerActivity: BaseActivity() {

        companion object Launcher {

            @JvmStatic
            @JvmOverloads
            fun start(context: Context, page: Int) {
                var intent = Intent(context, TabPagerActivity::class.java)
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                intent.putExtra(StringDecoder.decode("",""), page)
                context.startActivity(intent)
            }
        }

        private var initialPage = 0

        init {
            LabelDecoder.decode("","")
            LabelDecoder.decode("","")
        }

        /**
         * Created on first access, which is the setAdapter call in onCreate, so the factory is
         * built only once the layout is set.
         */
        private val adapterLazy: Lazy<PagerAdapter> = lazy(PagerAdapterFactory(this, arrayOf(
                PagedListFragment::class, FollowListFragment::class)))

        fun selectTab(page: Int, setCurrent: Boolean) {
            // Only page 0 counts as the first tab; every other value, including out-of-range ones,
            // shows the second tab's indicator and enlarges hhwwbb. For page 1, hhrrss is hidden,
            // hhrrrr is shown, hhwwbb is scaled to 1.3 and hhwwcc is set back to 1.0.
            val current = page == 0
            findViewById<View>(R.id.hhrrss)!!.visibility = if (current) View.VISIBLE else View.GONE
            findViewById<View>(R.id.hhrrrr)!!.visibility = if (current) View.GONE else View.VISIBLE
            if (current) {
                setEnlarge(findViewById<LMTextView>(R.id.hhwwcc))
                setNarrow(findViewById<LMTextView>(R.id.hhwwbb))
            } else {
                setEnlarge(findViewById<LMTextView>(R.id.hhwwbb))
                setNarrow(findViewById<LMTextView>(R.id.hhwwcc))
            }
            if (setCurrent) {
                findViewById<EmojiViewPager>(R.id.jjttww)!!.setCurrentItem(page, true)
            }
        }

        public override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.eeii)

            // Defaults to page 0 when the launching intent has no page extra.
            initialPage = intent.getIntExtra(StringDecoder.decode("",""), 0)

            findViewById<EmojiViewPager>(R.id.jjttww)!!.setAdapter(adapterLazy.value)
            findViewById<EmojiViewPager>(R.id.jjttww)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    selectTab(position, false)
                }

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            })
            findViewById<LabelImageView>(R.id.wwff)!!.setOnClickListener(
                    ClickDispatcher(this, 3))
            findViewById<FrameLayout>(R.id.aaeepp)!!.setOnClickListener(
                    DialogClickHandler(this, 1))
            findViewById<FrameLayout>(R.id.aaeeoo)!!.setOnClickListener(
                    ClickDispatcher3(this, 1))
            selectTab(initialPage, true)
        }

        /**
         * Both helpers accept null and then do nothing; 1.3 and 1.0 are the selected and
         * unselected label scales.
         */
        fun setEnlarge(enlarge: View?) {
            enlarge?.scaleX = 1.3f
            enlarge?.scaleY = 1.3f
        }

        fun setNarrow(narr:View?) {
            narr?.scaleX = 1.0f;
            narr?.scaleY = 1.0f;
        }
    }
