package com.draleza.project.craftGuide.activity.item

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.draleza.project.core.models.craftGuide.CraftGuideModel
import com.draleza.project.craftGuide.activity.GuideMainActivity
import com.draleza.project.managers.CloudStorageHelper
import com.draleza.project.util.LocaleUtil
import com.draleza.project.util.ToolbarUtil
import com.draleza.texturesforminecraftpe.R

/**
 * The one layout of the five item screens: the entry's name, pictures and description, then the
 * fields of its section that are not empty.
 */
object GuideItemScreen {

    /** Shows the entry the list passed as the extra "item" and returns it. */
    fun show(activity: AppCompatActivity): CraftGuideModel {
        // A missing extra, or one of another type, makes this cast throw, so the screen can only
        // be opened with an entry.
        @Suppress("DEPRECATION")
        val item = activity.intent.getSerializableExtra("item") as CraftGuideModel
        // The layout must be set before the lookups below, which find their views in it.
        activity.setContentView(R.layout.activity_guide_item)
        ToolbarUtil.setupToolbarWithTitle(activity, item.name, true)
        activity.findViewById<View>(R.id.category_menu_layout).visibility = View.GONE
        activity.findViewById<TextView>(R.id.guide_name).text = item.name
        addImages(activity.findViewById(R.id.guide_pictures), item.image_link)
        activity.findViewById<TextView>(R.id.guide_description).text =
            description(item, LocaleUtil.getCurrentLocale().language)
        return item
    }

    /** A labelled text field; left out when empty. */
    fun addText(activity: AppCompatActivity, labelRes: Int, value: String) {
        if (value.isEmpty()) return
        addLabel(activity, labelRes)
        fields(activity).addView(TextView(activity).apply { text = value })
    }

    /** A labelled row of pictures (a scheme); left out when there are none. */
    fun addPictures(activity: AppCompatActivity, labelRes: Int, links: List<String>?) {
        if (links.isNullOrEmpty()) return
        addLabel(activity, labelRes)
        val row = LinearLayout(activity)
        fields(activity).addView(row)
        addImages(row, links)
    }

    /** The description in the device's language when the entry has one. */
    private fun description(item: CraftGuideModel, language: String): String {
        val local = when (language) {
            "es" -> item.description_es
            "ar" -> item.description_ar
            "ru" -> item.description_ru
            "pt" -> item.description_pt
            // Android names Indonesian "in".
            "id", "in" -> item.description_id
            "vi" -> item.description_vi
            "th" -> item.description_th
            "tr" -> item.description_tr
            "ko" -> item.description_ko
            "de" -> item.description_de
            "ja" -> item.description_ja
            "nl" -> item.description_nl
            "fr" -> item.description_fr
            "pl" -> item.description_pl
            else -> ""
        }
        // An empty translation counts as missing. With the language "de" and an empty
        // description_de, the default description shows. Languages not listed fall back the same
        // way.
        return local.ifEmpty { item.description }
    }

    private fun fields(activity: AppCompatActivity): LinearLayout = activity.findViewById(R.id.guide_fields)

    private fun addLabel(activity: AppCompatActivity, labelRes: Int) {
        fields(activity).addView(TextView(activity).apply {
            setText(labelRes)
            textSize = 16f
        })
    }

    private fun addImages(row: LinearLayout, links: List<String>?) {
        // Each picture is a 48 dp square converted to pixels. A density of 2.0 gives 96 and 1.5
        // gives 72, and toInt drops any fraction.
        val size = (48 * row.resources.displayMetrics.density).toInt()
        // A null list adds nothing, and empty links are skipped so that no blank image is added
        // for them.
        links.orEmpty().filter { it.isNotEmpty() }.forEach { link ->
            val image = ImageView(row.context)
            row.addView(image, LinearLayout.LayoutParams(size, size))
            CloudStorageHelper.loadImage(GuideMainActivity.picturePath(link), image)
        }
    }
}
