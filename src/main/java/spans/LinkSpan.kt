package spans

import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.draleza.project.activity.WebViewActivity

/**
 * A link in a text that opens its URL in WebViewActivity; underline says whether the link text is
 * underlined.
 */
class LinkSpan(private val url: String, private val underline: Boolean) : ClickableSpan() {

    override fun onClick(widget: View) {
        // No new-task flag is added, so this works when the widget's context is an activity.
        val intent = Intent(widget.context, WebViewActivity::class.java)
        intent.putExtra("url", url)
        widget.context.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Set after super, which turns underlining on, so this choice is the one that takes
        // effect.
        ds.isUnderlineText = underline
    }
}
