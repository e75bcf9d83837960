/*
 * View binding for a layout whose root is a Toolbar, exposing that root and thirteen child views
 * as final fields. There is only bind and no inflate, so the caller must supply an already
 * inflated view. bind finds each child by ID in a fixed order and throws at the first one absent;
 * otherwise it builds the instance through the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.draleza.texturesforminecraftpe.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  /**
   * Same object as the public toolbar field; both come from casting the view given to bind.
   */
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout categoryMenuLayout;

  @NonNull
  public final ConstraintLayout coinsLayout;

  @NonNull
  public final ImageView imageView11;

  /**
   * Typed ImageView, unlike the ImageButton fields, so the view under question_button must be an
   * ImageView.
   */
  @NonNull
  public final ImageView questionButton;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final ImageButton searchButton;

  /**
   * This is the appcompat SearchView, so a platform android.widget.SearchView under search_view
   * would fail the cast in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarCoinsBg;

  @NonNull
  public final ImageView toolbarCoinsButton;

  @NonNull
  public final TextView toolbarCoinsText;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageButton backButton,
      @NonNull LinearLayout categoryMenuLayout, @NonNull ConstraintLayout coinsLayout,
      @NonNull ImageView imageView11, @NonNull ImageView questionButton,
      @NonNull ImageButton reportButton, @NonNull ImageButton searchButton,
      @NonNull SearchView searchView, @NonNull ImageButton sortButton, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarCoinsBg,
      @NonNull ImageView toolbarCoinsButton, @NonNull TextView toolbarCoinsText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.categoryMenuLayout = categoryMenuLayout;
    this.coinsLayout = coinsLayout;
    this.imageView11 = imageView11;
    this.questionButton = questionButton;
    this.reportButton = reportButton;
    this.searchButton = searchButton;
    this.searchView = searchView;
    this.sortButton = sortButton;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarCoinsBg = toolbarCoinsBg;
    this.toolbarCoinsButton = toolbarCoinsButton;
    this.toolbarCoinsText = toolbarCoinsText;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first missing ID in this
    // sequence, and the code after the block reports it. If all are found, the return inside the
    // block skips the throw.
    missingId: {
      id = R.id.back_button;
      // findChildViewById looks only below rootView. A view of another class under the ID fails
      // with ClassCastException instead of the missing-view error.
      ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.category_menu_layout;
      LinearLayout categoryMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (categoryMenuLayout == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      ConstraintLayout coinsLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.question_button;
      ImageView questionButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (questionButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      ImageButton reportButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.search_view;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sort_button;
      ImageButton sortButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The toolbar is the root itself, so it needs no lookup. A root that is not a Toolbar throws
      // ClassCastException here, before the coin views are checked.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_coins_bg;
      ImageView toolbarCoinsBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsBg == null) {
        break missingId;
      }

      id = R.id.toolbar_coins_button;
      ImageView toolbarCoinsButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsButton == null) {
        break missingId;
      }

      id = R.id.toolbar_coins_text;
      TextView toolbarCoinsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarCoinsText == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and toolbar receive the same object.
      return new ToolbarBinding((Toolbar) rootView, backButton, categoryMenuLayout, coinsLayout,
          imageView11, questionButton, reportButton, searchButton, searchView, sortButton, title,
          toolbar, toolbarCoinsBg, toolbarCoinsButton, toolbarCoinsText);
    }
    // For example, if everything through the toolbar_coins_bg lookup exists but
    // toolbar_coins_button does not, id is R.id.toolbar_coins_button and its resource name ends
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
