/*
 * Turns a layout resource id plus an inflated root view into the matching view binding object. The
 * static table converts each known layout id to a small index from 1 to 30. getDataBinder switches
 * on that index, checks that the root view carries the tag string expected for that layout, and
 * constructs the binding class named in that case around the view. Unknown layout ids yield null
 * rather than an error, while a known layout with a missing or mismatched tag throws.
 * collectDependencies returns one further mapper, from the base adapters package, for the caller
 * to use alongside this one.
 */
package com.draleza.project;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draleza.texturesforminecraftpe.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.AppBarTextureBinding;
import app.binding.ButtonPanelBindingImpl;
import app.binding.FragmentServersInstrBindingImpl;
import app.binding.CardItemBindingImpl;
import app.binding.CardScrollBinding;
import app.binding.CardsLayoutBindingImpl;
import app.binding.FragmentPixelArtInstrBindingImpl;
import app.binding.FragmentSkinsInstrBindingImpl;
import app.binding.CardsScrollBindingImpl;
import app.binding.CategoriesLayoutBinding;
import app.binding.CategoryListBinding;
import app.binding.CoinsShopBindingImpl;
import app.binding.CoordinatorBannerBinding;
import app.binding.ContentGridBinding;
import app.binding.ContentTenCardBinding;
import app.binding.DownloadProgressBindingImpl;
import app.binding.ExtendedCardsScrollBindingImpl;
import app.binding.FragmentSubCategoryBindingImpl;
import app.binding.FileListBindingImpl;
import app.binding.FilesListBinding;
import app.binding.FragmentModuleBindingImpl;
import app.binding.ItemDetailBindingImpl;
import app.binding.ListBindingImpl;
import app.binding.MainPagerBinding;
import app.binding.PagerTabsBindingImpl;
import app.binding.RecyclerViewBindingImpl;
import app.binding.SettingsBinding;
import app.binding.FragmentTexturesInstrBindingImpl;
import app.binding.FragmentInstructionsSkinStealerBindingImpl;
import app.binding.TextureDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal index used by getDataBinder
  private static final SparseIntArray layoutIds;

  static {
    // The capacity of 30 matches the thirty entries below, so the array does not grow while the
    // static block runs. Indices start at 1 because SparseIntArray.get returns 0 for a key that
    // was never put, and getDataBinder treats 0 as an unknown layout.
    layoutIds = new SparseIntArray(30);
    // Each entry pairs a layout with a case number in the switch in getDataBinder. Adding a layout
    // means adding both a put here and a case there with the same number, and raising the initial
    // capacity keeps the array from resizing.
    layoutIds.put(R.layout.activity_guide_category, 1);
    layoutIds.put(R.layout.activity_guide_main, 2);
    layoutIds.put(R.layout.activity_guide_search, 3);
    layoutIds.put(R.layout.activity_item, 4);
    layoutIds.put(R.layout.activity_item_builder, 5);
    layoutIds.put(R.layout.activity_search, 6);
    layoutIds.put(R.layout.activity_skin, 7);
    layoutIds.put(R.layout.activity_skin_stealer, 8);
    layoutIds.put(R.layout.fragment_category, 9);
    layoutIds.put(R.layout.fragment_guide_category, 10);
    layoutIds.put(R.layout.fragment_home, 11);
    layoutIds.put(R.layout.fragment_instruction_building, 12);
    layoutIds.put(R.layout.fragment_instructions_bundles, 13);
    layoutIds.put(R.layout.fragment_instructions_maps, 14);
    layoutIds.put(R.layout.fragment_instructions_pixel_art, 15);
    layoutIds.put(R.layout.fragment_instructions_skin_stealer, 16);
    layoutIds.put(R.layout.fragment_mods_instruction, 17);
    layoutIds.put(R.layout.fragment_my_files, 18);
    layoutIds.put(R.layout.fragment_packs_instr, 19);
    layoutIds.put(R.layout.fragment_pixel_art_instr, 20);
    layoutIds.put(R.layout.fragment_seeds_instr, 21);
    layoutIds.put(R.layout.fragment_servers_instr, 22);
    layoutIds.put(R.layout.fragment_settings, 23);
    layoutIds.put(R.layout.fragment_skins_instr, 24);
    layoutIds.put(R.layout.fragment_store, 25);
    layoutIds.put(R.layout.fragment_store_new, 26);
    layoutIds.put(R.layout.fragment_sub_category, 27);
    layoutIds.put(R.layout.fragment_textures_instr, 28);
    layoutIds.put(R.layout.fragment_view_pager, 29);
    layoutIds.put(R.layout.layout_loading_progress, 30);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list holding a single mapper from the data binding base adapters
    // package, and the list is sized for exactly that one entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Single-view lookup. For example, with layoutId R.layout.fragment_home, layoutIds gives 11, the
   * view's tag must equal "layout/fragment_home_0", and a CategoryListBinding is returned. The
   * same id with any other tag throws IllegalArgumentException naming fragment_home and the tag
   * received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is missing from the table yields SparseIntArray's default of 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive indices are handled. Any other id skips straight to the final return null, so
    // callers get null for layouts this mapper does not cover.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view only. The null check runs before the switch, so a known
      // layout with no tag fails with RuntimeException whatever its index.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same pattern. It compares the tag with a fixed string of the form
      // "layout/<name>_0", constructs the binding with the same component and view on a match, and
      // throws IllegalArgumentException otherwise. No case falls through to the next, since each
      // one either returns or throws.
      switch(localizedLayoutId) {
        // Index 1 pairs activity_guide_category with MainPagerBinding. For every index, the
        // binding class is taken from the case body, not derived from the layout name.
        case  1: {
          // equals is called on the constant string, so a tag that is not a String simply fails
          // the comparison instead of causing a cast error.
          if ("layout/activity_guide_category_0".equals(tag)) {
            return new MainPagerBinding(component, view);
          }
          // The message names the layout and the tag actually found, so a view inflated from a
          // different layout, or tagged differently, can be identified from the exception alone.
          throw new IllegalArgumentException("The tag for activity_guide_category is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_guide_main_0".equals(tag)) {
            return new CoordinatorBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_guide_search_0".equals(tag)) {
            return new FileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide_search is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_item_0".equals(tag)) {
            return new ItemDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_item_builder_0".equals(tag)) {
            return new ButtonPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_item_builder is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_skin_0".equals(tag)) {
            return new TextureDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_skin_stealer_0".equals(tag)) {
            return new AppBarTextureBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_skin_stealer is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_category_0".equals(tag)) {
            return new PagerTabsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_guide_category_0".equals(tag)) {
            return new FilesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide_category is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new CategoryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_instruction_building_0".equals(tag)) {
            return new ExtendedCardsScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instruction_building is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_instructions_bundles_0".equals(tag)) {
            return new CardsScrollBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions_bundles is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_instructions_maps_0".equals(tag)) {
            return new ContentGridBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions_maps is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_instructions_pixel_art_0".equals(tag)) {
            return new ContentTenCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions_pixel_art is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_instructions_skin_stealer_0".equals(tag)) {
            return new FragmentInstructionsSkinStealerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_instructions_skin_stealer is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_mods_instruction_0".equals(tag)) {
            return new CardsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mods_instruction is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_my_files_0".equals(tag)) {
            return new CategoriesLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_files is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_packs_instr_0".equals(tag)) {
            return new CardScrollBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_packs_instr is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_pixel_art_instr_0".equals(tag)) {
            return new FragmentPixelArtInstrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pixel_art_instr is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_seeds_instr_0".equals(tag)) {
            return new CardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seeds_instr is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_servers_instr_0".equals(tag)) {
            return new FragmentServersInstrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_servers_instr is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_skins_instr_0".equals(tag)) {
            return new FragmentSkinsInstrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_skins_instr is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_store_0".equals(tag)) {
            return new CoinsShopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_store_new_0".equals(tag)) {
            return new RecyclerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_store_new is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_sub_category_0".equals(tag)) {
            return new FragmentSubCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sub_category is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_textures_instr_0".equals(tag)) {
            return new FragmentTexturesInstrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_textures_instr is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/fragment_view_pager_0".equals(tag)) {
            return new FragmentModuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_view_pager is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_loading_progress_0".equals(tag)) {
            return new DownloadProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_loading_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. The switch covers 1 through 30 and
    // every case returns or throws, so a value found in the table never gets here.
    return null;
  }

  /**
   * Variant that takes an array of root views. It returns null for a null or empty array and for
   * an id not in the table. For an id in the table it requires a tag on views[0], throwing
   * RuntimeException when that tag is null, and otherwise also returns null, so no path here
   * constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The emptiness check comes first so that views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as in the single-view method, where 0 again means the id is unknown.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

}
