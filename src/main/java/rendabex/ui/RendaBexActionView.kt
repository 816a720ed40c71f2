/*
 * Inflates view_pk_game_action into a FrameLayout and finds its status image and action button. It
 * loads an image from the current user's note field into the status view and routes action-button
 * taps through a DispatchClickListener. Each constructor inflates the layout before calling
 * initView, because initView looks up the inflated children.
 */
package rendabex.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import `in`.DispatchClickListener
import app.dialog10.DialogCallback
import app.net3.UserManager
import app.widget5.BitmapSafeImageView
import app.widget5.LabelImageView

import com.highlive.live.R

class RendaBexActionView : FrameLayout {
    var statusView: LabelImageView? = null
    var actionButton: Button? = null
    /**
     * Stored only; nothing in this class reads it.
     */
    var mBattleClickListener: DialogCallback? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_action, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_action, this)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_pk_game_action, this)
        initView()

    }

    /**
     * statusView and actionButton stay null if the layout lacks those ids, and the safe calls
     * below then do nothing.
     */
    fun initView() {
        val pk = findViewById<BitmapSafeImageView>(R.id.pk_image)
        val pkText = findViewById<TextView>(R.id.pk_text)
        val emotion = findViewById<BitmapSafeImageView>(R.id.emotion_image)
        statusView = findViewById(R.id.status_image)
        val vote = findViewById<BitmapSafeImageView>(R.id.vote_image)
        val quit = findViewById<BitmapSafeImageView>(R.id.quit_image)
        actionButton = findViewById(R.id.action_button)


        statusView?.loadImage(UserManager.instance.user.note, 0, null)
        statusView?.setLabelOffsets(1, -1)
        // Passes this view and the code 17 to DispatchClickListener, which handles the tap.
        actionButton?.setOnClickListener(DispatchClickListener(this,17))
    }
    companion object {
        const val DEFAULT_STATE = 0
    }

}
