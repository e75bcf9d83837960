/*
 * Shows a list of ItemModel entries as cards built from content_master_item, in one of two modes
 * chosen by the id of the first entry. In "Menu" mode each card shows a bundled icon and a
 * localized title, and a tap opens a category through MainActivity. In the other modes each card
 * shows a remote image, and a tap hands the entry to MainActivity.openItem. The same first-entry
 * id sets each holder's image size and chooses which progress bar the activity is asked to show on
 * every bind. Remote images are set by Picasso first; a coroutine then checks ImageCache and swaps
 * in the cached bitmap on the main thread.
 */
package com.draleza.project.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.draleza.project.activity.MainActivity
import com.draleza.project.commons.ImageCache
import com.draleza.project.commons.TitleResolver
import com.draleza.project.core.models.ItemModel
import com.draleza.texturesforminecraftpe.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MasterAdapter(private val activity: MainActivity, contentList: List<ItemModel>): RecyclerView.Adapter<MasterAdapter.ViewHolder>() {
    private val items:List<ItemModel>
    /**
     * One IO-dispatched scope serves every bind, and each launched job switches to
     * Dispatchers.Main before it touches a view.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    init {
        items = contentList
    }
    /**
     * Receives the adapter's own list, so a position taken from bindingAdapterPosition indexes the
     * same entries the adapter binds.
     */
    class ViewHolder(private val activity: MainActivity, content:List<ItemModel> , itemView: View): RecyclerView.ViewHolder(itemView){
        val name:TextView = itemView.findViewById(R.id.content_master_name)
        val image: ImageView = itemView.findViewById(R.id.content_master_image)
        init{
            val mt = activity.resources.displayMetrics
            // Sizes are given in dp and scaled by density, so a Textures holder at density 2.0
            // gets a 600 px wide, 400 px tall image. An id outside these five keeps the size set
            // in the layout.
            when(content[0].id){
                "Textures" ->{
                    val lp = image.layoutParams
                    lp.height = mt.density.times(200).toInt()
                    lp.width = mt.density.times(300).toInt()
                    image.layoutParams = lp
                }
                "Skins" ->{
                    val lp = image.layoutParams
                    lp.height = mt.density.times(180).toInt()
                    lp.width = mt.density.times(230).toInt()
                    image.layoutParams = lp
                }
                "Maps"->{
                    val lp = image.layoutParams
                    lp.height = mt.density.times(200).toInt()
                    lp.width = mt.density.times(300).toInt()
                    image.layoutParams = lp
                }
                "Addons" ->{
                    val lp = image.layoutParams
                    lp.height = mt.density.times(200).toInt()
                    lp.width = mt.density.times(300).toInt()
                    image.layoutParams = lp
                }
                "Menu"->{
                    val lp = image.layoutParams
                    lp.height = mt.density.times(105).toInt()
                    lp.width = mt.density.times(105).toInt()
                    image.layoutParams = lp
                }
            }
            // The position is read when the tap happens, not when the holder was created, so a
            // recycled holder opens the entry it currently shows.
            image.setOnClickListener{

                if(content[this.bindingAdapterPosition].id == "Menu"){
                    val firebaseAnalytics = Firebase.analytics
                    val bundle = Bundle()
                    // The entry name is logged as the category before navigation, so the event
                    // also records the raw "Mods" label.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, content[this.bindingAdapterPosition].name)
                    firebaseAnalytics.logEvent("OpenCategory", bundle)
                    // The "Mods" menu entry opens the "Addons" category, the same id that the item
                    // modes use for mod sizing and for mods_progressBar.
                    if(content[this.bindingAdapterPosition].name == "Mods"){
                        this.activity.openCategory("Addons")
                    }else{
                        this.activity.openCategory(content[this.bindingAdapterPosition].name)
                    }

                }else this.activity.openItem(content[this.bindingAdapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return ViewHolder(activity, items, LayoutInflater.from(parent.context).inflate(R.layout.content_master_item, parent, false))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Menu entries use bundled icons and localized titles when available
        if(items[0].id=="Menu"){
            when(items[position].name){
                "Craft Guide"-> holder.image.setImageResource(R.drawable.craft_guide_icon)
                "Textures" ->holder.image.setImageResource(R.drawable.textures)
                "Servers" ->holder.image.setImageResource(R.drawable.servers)
                "Maps" -> holder.image.setImageResource(R.drawable.maps)
                "Mods" -> holder.image.setImageResource(R.drawable.mods)
                "Packs" ->holder.image.setImageResource(R.drawable.packs)
                "Seeds" -> holder.image.setImageResource(R.drawable.seeds)
                "Skins" ->holder.image.setImageResource(R.drawable.skins)
            }
            // A result of 0 is taken to mean no string resource exists, and the raw name is shown
            // instead.
            val id = TitleResolver.Lookup.resolve(items[position].name)
            holder.name.text = if (id == 0) items[position].name else activity.resources.getString(id)
            activity.showProgress(R.id.content_progressBar)
            // The early return skips the remote image loading and the per-mode progress call
            // below.
            return
        }
        holder.name.text = items[position].name
        // The template drawable stays visible until Picasso delivers the image or the cache lookup
        // replaces it.
        Picasso.get().load(items[position].image_link).placeholder(R.drawable.template).into(holder.image)

        scope.launch {
            // The lambda captures the position passed to this bind. Each result is therefore
            // checked against the holder's current bindingAdapterPosition before it is applied,
            // since the holder may be re-bound while the lookup runs.
            val imageBitmap = ImageCache.getBitmap(items[position].image_link, activity)
            if (imageBitmap == null) {
                withContext(Dispatchers.Main){
                    Picasso.get().load(items[position].image_link).into(object: Target{
                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // If the load fails or returns no bitmap, the placeholder stays; a
                            // holder re-bound to another position meanwhile keeps its new image.
                            if(bitmap != null && holder.bindingAdapterPosition == position) {
                                holder.image.setImageBitmap(bitmap)
                                scope.launch {
                                }
                            }
                        }
                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {}
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
                    })
                }
            } else {
                // A cache hit replaces the Picasso image set above, unless the holder was re-bound
                // to another position meanwhile.
                withContext(Dispatchers.Main){ if (holder.bindingAdapterPosition == position) holder.image.setImageBitmap(imageBitmap) }
            }
        }

        // Each item mode reports to its own progress bar. Any other id leaves every progress bar
        // untouched.
        when(items[0].id){
            "Textures" -> activity.showProgress(R.id.textures_progressBar)
            "Maps" -> activity.showProgress(R.id.maps_progressBar)
            "Skins" -> activity.showProgress(R.id.skins_progressBar)
            "Addons" -> activity.showProgress(R.id.mods_progressBar)
        }
    }
}
