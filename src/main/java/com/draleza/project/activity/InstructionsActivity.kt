/*
 * Shows a screen of instruction topics and swaps in the instruction page for whichever topic is
 * picked. A topic can come from the optional "category" extra when the activity starts, or from
 * tapping one of the topic rows. Both paths end in showInstructions, which sets the title, builds
 * an InstructionFragment carrying the topic's layout id, places it in the fragment container and
 * hides the topic list. The About row opens AboutActivity instead. Analytics events are logged on
 * create and on stop, and a no-connection message is shown on each resume while offline.
 */
package com.draleza.project.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.ActivityInstructionsBinding
import com.draleza.project.fragment.InstructionFragment
import com.draleza.project.managers.firebase.AnalyticsManager
import com.draleza.project.util.FragmentUtil
import com.draleza.project.util.NetworkUtil
import com.draleza.texturesforminecraftpe.R

class InstructionsActivity : BaseActivity() {
    /**
     * Used for the log line in onCreate; showInstructions declares its own local tag that hides
     * this one.
     */
    private val tag = InstructionsActivity::class.java.simpleName
    private lateinit var titleTextView: TextView
    /**
     * Stays null when the intent has no "category" extra, and then the topic list is shown
     * unchanged.
     */
    private var category: String? = null
    private lateinit var binding: ActivityInstructionsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInstructionsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This screen hides the coins area and shows the back button and title.
        val coinsLayout = findViewById<ConstraintLayout>(R.id.coins_layout)
        coinsLayout.visibility = View.GONE
        val backButton = findViewById<ImageButton>(R.id.back_button)
        backButton.visibility = View.VISIBLE
        backButton.setOnClickListener(
            View.OnClickListener { view: View ->
                this.navigateBack(this, view)
            })
        titleTextView = findViewById(R.id.title)
        titleTextView.visibility = View.VISIBLE
        // This is the default title; showInstructions replaces it with the chosen topic's title.
        titleTextView.text = resources.getString(R.string.how_to_use)
        category = intent.getStringExtra("category")
        Log.d(tag, "onCreate: category: $category")
        // For example, "maps" gives the maps title and fragment_instructions_maps. A value
        // matching no branch opens nothing. Bundles and skin stealer have no category value here,
        // so they open only by tapping their rows.
        category?.let {
            when (it) {
                "skins" -> {
                    showInstructions(R.string.skins, R.layout.fragment_skins_instr)
                }
                "maps" -> {
                    showInstructions(R.string.maps, R.layout.fragment_instructions_maps)
                }
                "packs" -> {
                    showInstructions(R.string.packs, R.layout.fragment_packs_instr)
                }
                "buildings" -> {
                    showInstructions(R.string.buildings, R.layout.fragment_instruction_building)
                }
                "mods" -> {
                    showInstructions(R.string.mods, R.layout.fragment_mods_instruction)
                }
                "textures" -> {
                    showInstructions(R.string.textures, R.layout.fragment_textures_instr)
                }
                "seeds" -> {
                    showInstructions(R.string.seeds, R.layout.fragment_seeds_instr)
                }
                "servers" -> {
                    showInstructions(R.string.servers, R.layout.fragment_servers_instr)
                }
                "pixel art" -> {
                    showInstructions(R.string.pixel_art, R.layout.fragment_instructions_pixel_art)
                }
            }
        }
        // Each row is tied to one title and one layout. The layoutMobsInstr row opens the mods
        // instruction.
        setInstructionClickListener(
            binding.layoutMobsInstr,
            R.string.mods,
            R.layout.fragment_mods_instruction
        )
        setInstructionClickListener(
            binding.layoutTexturesInstr,
            R.string.textures,
            R.layout.fragment_textures_instr
        )
        setInstructionClickListener(
            binding.layoutMapsInstr,
            R.string.maps,
            R.layout.fragment_instructions_maps
        )
        setInstructionClickListener(
            binding.layoutSkinsInstr,
            R.string.skins,
            R.layout.fragment_skins_instr
        )
        setInstructionClickListener(
            binding.layoutBuildingInstruction,
            R.string.buildings,
            R.layout.fragment_instruction_building
        )
        setInstructionClickListener(
            binding.layoutPacksInstr,
            R.string.packs,
            R.layout.fragment_packs_instr
        )
        setInstructionClickListener(
            binding.layoutSeedsInstr,
            R.string.seeds,
            R.layout.fragment_seeds_instr
        )
        setInstructionClickListener(
            binding.layoutServersInstr,
            R.string.servers,
            R.layout.fragment_servers_instr
        )
        setInstructionClickListener(
            binding.layoutPixelArtInstr,
            R.string.pixel_art,
            R.layout.fragment_instructions_pixel_art
        )
        setInstructionClickListener(
            binding.layoutBundlesInstr,
            R.string.bundles,
            R.layout.fragment_instructions_bundles
        )
        setInstructionClickListener(
            binding.layoutSkinStealerInstr,
            R.string.skins_stealer,
            R.layout.fragment_instructions_skin_stealer
        )
        setLaunchClickListener(binding.layoutAbout, AboutActivity::class.java)
        AnalyticsManager.logEvent(this, "open_instructions_activity")
    }

    /**
     * Goes through onBackPressed below, so the header back button and the system back act the
     * same.
     */
    private fun navigateBack(activity: InstructionsActivity, view: View) {
        activity.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }

    /**
     * The row must be a TextView. The title id and layout id are captured in the listener and
     * passed on unchanged when the row is tapped.
     */
    private fun setInstructionClickListener(textView: TextView, textId: Int, layoutId: Int) {
        textView.setOnClickListener(
            View.OnClickListener { view: View ->
                this.showInstructionOnClick(
                    this,
                    textId,
                    layoutId,
                    view
                )
            })
    }

    private fun showInstructionOnClick(
        activity: InstructionsActivity,
        textId: Int,
        layoutId: Int,
        view: View
    ) {
        activity.showInstructions(textId, layoutId)
    }

    /**
     * Tapping the row starts the given activity class. This activity stays in the back stack.
     */
    private fun setLaunchClickListener(textView: TextView, activityClass: Class<*>) {
        textView.setOnClickListener(View.OnClickListener { view: View ->
            this.launchActivity(
                this,
                activityClass,
                view
            )
        })
    }

    private fun launchActivity(
        activity: InstructionsActivity,
        activityClass: Class<*>,
        view: View
    ) {
        // Explicit intent with no extras.
        val intent = Intent(activity, activityClass)
        activity.startActivity(intent)
    }

    // Shows the instruction fragment for the given layout and hides the list of topics
    private fun showInstructions(titleId: Int, layoutId: Int) {
        titleTextView.text = resources.getString(titleId)
        // Uses the layout id as the fragment tag, so each topic gets a different tag.
        val tag = layoutId.toString()
        val fragment: Fragment = InstructionFragment()
        val arguments = Bundle()
        // The chosen layout id goes to the fragment under the key "id".
        arguments.putInt("id", layoutId)
        fragment.arguments = arguments
        FragmentUtil.showFragment(
            supportFragmentManager,
            fragment,
            R.id.instructions_fragment_container,
            tag
        )

        // Nothing in this class makes the list visible again. Only the fragment stays on screen
        // until the activity finishes.
        binding.instructionsList.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        // onStop also runs when the app goes to the background, so this event is logged then too,
        // not only when the activity closes. It records the class's fully qualified name.
        AnalyticsManager.logEventWithParam(
            this,
            "activity_is_closed",
            "activity_name",
            InstructionsActivity::class.java.name
        )
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning to the screen while offline shows the message
        // again.
        if (!NetworkUtil.isConnected(this)) {
            NetworkUtil.showNoConnectionMessage(binding.root, this)
        }
    }
}
