/*
 * Binds the instructions activity's layout to typed view references. inflate inflates the layout
 * without attaching it, optionally adds it to a parent, then hands the root to bind. bind looks up
 * each required child by id and wraps the app bar child in its own AppBarBinding. It builds the
 * holder only when every lookup succeeds, and otherwise throws a NullPointerException naming the
 * first missing id. The resulting object only holds these references and can be built from any
 * already-inflated view of this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.draleza.texturesforminecraftpe.R;

public final class ActivityInstructionsBinding {
  /**
   * Kept private and exposed only through getRoot, so callers get the root typed as
   * ConstraintLayout; bind casts the view it is given to this type, so a root of another class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested holder rather than a raw view, built by AppBarBinding.bind from the view found under
   * the app bar id.
   */
  @NonNull
  public final AppBarBinding appBarBinding;

  @NonNull
  public final FragmentContainerView instructionsFragmentContainer;

  /**
   * Filled from the instructions_list_layout id, so the field name and the layout id differ.
   */
  @NonNull
  public final LinearLayout instructionsList;

  @NonNull
  public final TextView layoutAbout;

  @NonNull
  public final TextView layoutBuildingInstruction;

  @NonNull
  public final TextView layoutBundlesInstr;

  @NonNull
  public final TextView layoutMapsInstr;

  @NonNull
  public final TextView layoutMobsInstr;

  @NonNull
  public final TextView layoutPacksInstr;

  @NonNull
  public final TextView layoutPixelArtInstr;

  @NonNull
  public final TextView layoutSeedsInstr;

  @NonNull
  public final TextView layoutServersInstr;

  @NonNull
  public final TextView layoutSkinStealerInstr;

  @NonNull
  public final TextView layoutSkinsInstr;

  @NonNull
  public final TextView layoutTexturesInstr;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * and already cast to its declared class.
   */
  private ActivityInstructionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarBinding appBarBinding,
      @NonNull FragmentContainerView instructionsFragmentContainer,
      @NonNull LinearLayout instructionsList, @NonNull TextView layoutAbout,
      @NonNull TextView layoutBuildingInstruction, @NonNull TextView layoutBundlesInstr,
      @NonNull TextView layoutMapsInstr, @NonNull TextView layoutMobsInstr,
      @NonNull TextView layoutPacksInstr, @NonNull TextView layoutPixelArtInstr,
      @NonNull TextView layoutSeedsInstr, @NonNull TextView layoutServersInstr,
      @NonNull TextView layoutSkinStealerInstr, @NonNull TextView layoutSkinsInstr,
      @NonNull TextView layoutTexturesInstr) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.instructionsFragmentContainer = instructionsFragmentContainer;
    this.instructionsList = instructionsList;
    this.layoutAbout = layoutAbout;
    this.layoutBuildingInstruction = layoutBuildingInstruction;
    this.layoutBundlesInstr = layoutBundlesInstr;
    this.layoutMapsInstr = layoutMapsInstr;
    this.layoutMobsInstr = layoutMobsInstr;
    this.layoutPacksInstr = layoutPacksInstr;
    this.layoutPixelArtInstr = layoutPixelArtInstr;
    this.layoutSeedsInstr = layoutSeedsInstr;
    this.layoutServersInstr = layoutServersInstr;
    this.layoutSkinStealerInstr = layoutSkinStealerInstr;
    this.layoutSkinsInstr = layoutSkinsInstr;
    this.layoutTexturesInstr = layoutTexturesInstr;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root gets no layout
   * params from a container.
   */
  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater can build layout params for
    // the root from the parent while leaving the adding to the next step; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not it was attached, the root then goes through the same lookups as a view
    // inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityInstructionsBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the id of the first one missing is reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // which skips the constructor. The lookup order therefore decides which id is reported when
    // several are missing: with both layout_about and layout_seeds_instr absent, the message names
    // layout_about.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      // The app bar view is bound before the remaining lookups, so an exception thrown inside
      // AppBarBinding.bind propagates even if a later child is also missing.
      AppBarBinding appBarBinding = AppBarBinding.bind(appBarLayout);

      id = R.id.instructions_fragment_container;
      // findChildViewById returns null when no matching view is found. The cast applies only to a
      // found view, so a view with this id but of the wrong class raises ClassCastException rather
      // than the missing-view error.
      FragmentContainerView instructionsFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (instructionsFragmentContainer == null) {
        break missingId;
      }

      id = R.id.instructions_list_layout;
      LinearLayout instructionsList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (instructionsList == null) {
        break missingId;
      }

      id = R.id.layout_about;
      TextView layoutAbout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_building_instruction;
      TextView layoutBuildingInstruction = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBuildingInstruction == null) {
        break missingId;
      }

      id = R.id.layout_bundles_instr;
      TextView layoutBundlesInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutBundlesInstr == null) {
        break missingId;
      }

      id = R.id.layout_maps_instr;
      TextView layoutMapsInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutMapsInstr == null) {
        break missingId;
      }

      id = R.id.layout_mobs_instr;
      TextView layoutMobsInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutMobsInstr == null) {
        break missingId;
      }

      id = R.id.layout_packs_instr;
      TextView layoutPacksInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPacksInstr == null) {
        break missingId;
      }

      id = R.id.layout_pixel_art_instr;
      TextView layoutPixelArtInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutPixelArtInstr == null) {
        break missingId;
      }

      id = R.id.layout_seeds_instr;
      TextView layoutSeedsInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSeedsInstr == null) {
        break missingId;
      }

      id = R.id.layout_servers_instr;
      TextView layoutServersInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutServersInstr == null) {
        break missingId;
      }

      id = R.id.layout_skin_stealer_instr;
      TextView layoutSkinStealerInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinStealerInstr == null) {
        break missingId;
      }

      id = R.id.layout_skins_instr;
      TextView layoutSkinsInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutSkinsInstr == null) {
        break missingId;
      }

      id = R.id.layout_textures_instr;
      TextView layoutTexturesInstr = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutTexturesInstr == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have found a view.
      return new ActivityInstructionsBinding((ConstraintLayout) rootView, appBarBinding,
          instructionsFragmentContainer, instructionsList, layoutAbout, layoutBuildingInstruction,
          layoutBundlesInstr, layoutMapsInstr, layoutMobsInstr, layoutPacksInstr,
          layoutPixelArtInstr, layoutSeedsInstr, layoutServersInstr, layoutSkinStealerInstr,
          layoutSkinsInstr, layoutTexturesInstr);
    }
    // Runs only after a break, where id holds the failing id; getResourceName turns that integer
    // into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
