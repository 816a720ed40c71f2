/*
 * Activity that shows the ccww layout and gives its wwpp button the shared default click listener.
 */
package app.ui7

import android.os.Bundle
import android.widget.Button
import chat.message.helpers.ClickActionListener
import com.highlive.live.R
import base.BaseActivity

class CcwwActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ccww)
        // The !! throws if the layout has no view with that id.
        findViewById<Button>(R.id.wwpp)!!.setOnClickListener(ClickActionListener.defaultClickListener)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        @JvmField
        val post = 0
    }
}
