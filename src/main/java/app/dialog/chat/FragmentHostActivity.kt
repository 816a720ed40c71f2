/*
 * Shows an IncomeFragment for an id taken from the launching intent and closes itself when that
 * fragment reports a back click. Two optional string extras are read in onCreate. The fragment is
 * added to the container only when the id extra is present, so without it the screen shows just
 * its layout.
 */
package app.dialog.chat

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import util.strings.StringDecoder
import com.highlive.live.R
import base.BaseActivity

    class FragmentHostActivity : BaseActivity(),room.RoomInfoFragment.BackClickListener {
        var defineId:String? = null
        var platform:String? = null

        override fun onBackClick(v:View){
            this.finish()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.zznn)
            if (this.intent.hasExtra(StringDecoder.decode("",""))) {
                defineId = this.intent.getStringExtra(StringDecoder.decode("",""))
            }
            if (this.intent.hasExtra(StringDecoder.decode("",""))) {
                platform = this.intent.getStringExtra(StringDecoder.decode("",""))
            }
            // Copied into a local val because defineId is a mutable property and cannot be
            // smart-cast to non-null.
            val id = defineId
            if (id != null) {
                val inFragment = IncomeFragment.newInstance(id,platform,true,204,null)
                // Registering this activity is what routes the fragment's back click to
                // onBackClick and so to finish.
                inFragment.listener = this
                val mFragmentManager : FragmentManager= this.getSupportFragmentManager()
                val mFragmentTransaction  = mFragmentManager.beginTransaction()
                mFragmentTransaction.add(R.id.bbnnyy,inFragment)
                mFragmentTransaction.commit()
            }
        }
    }
