/*
 * Abstract data-binding holder for one screen layout. A subclass constructor looks up every view
 * and include and passes them in through the protected constructor, where they stay fixed in
 * public final fields for callers to read. The ViewDataBinding superclass gets the binding
 * component, root view and local field count unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draleza.project.view.DefaultPushButton;

/**
 * Shared base for a screen with main, import, delete and recovery buttons plus loading, offers and
 * related includes.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

  public final LinearLayout completeButtonLayout;
  public final DefaultPushButton deleteButton;
  public final TextView descriptionSubTextView;
  public final TextView descriptionTitleTextView;
  public final ImageView imageView;
  public final DefaultPushButton importButton;
  public final LinearLayout layoutNativeAd;
  /**
   * loadingInclude, offersViewLayout and relatedViewLayout hold nested binding objects rather than
   * views, so their child views are reached through those bindings.
   */
  public final DownloadProgressBinding loadingInclude;
  public final Button mainButton;
  public final AdTextRecyclerBinding offersViewLayout;
  public final DefaultPushButton recoveryButton;
  public final RecyclerTextBinding relatedViewLayout;

  /**
   * Stores each argument as given with no checks; in ButtonPanelBindingImpl, offersViewLayout and
   * relatedViewLayout arrive as null when their slot holds no view.
   */
  protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout completeButtonLayout, DefaultPushButton deleteButton, TextView descriptionSubTextView, TextView descriptionTitleTextView, ImageView imageView, DefaultPushButton importButton, LinearLayout layoutNativeAd, DownloadProgressBinding loadingInclude, Button mainButton, AdTextRecyclerBinding offersViewLayout, DefaultPushButton recoveryButton, RecyclerTextBinding relatedViewLayout) {
    super(bindingComponent, root, localFieldCount);
    this.completeButtonLayout = completeButtonLayout;
    this.deleteButton = deleteButton;
    this.descriptionSubTextView = descriptionSubTextView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.imageView = imageView;
    this.importButton = importButton;
    this.layoutNativeAd = layoutNativeAd;
    this.loadingInclude = loadingInclude;
    this.mainButton = mainButton;
    this.offersViewLayout = offersViewLayout;
    this.recoveryButton = recoveryButton;
    this.relatedViewLayout = relatedViewLayout;
  }


}
