package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draleza.project.view.DefaultPushButton;

/**
 * Shared base for a screen with primary, secondary and tertiary buttons plus loading, offers and
 * related includes.
 */
public abstract class ButtonPanelBinding extends ViewDataBinding {

  public final LinearLayout rootLayout;
  public final DefaultPushButton primaryButton;
  public final TextView titleText;
  public final TextView subText;
  public final ImageView icon;
  public final DefaultPushButton secondaryButton;
  public final LinearLayout buttonLayout;
  public final DownloadProgressBinding loadingInclude;
  public final Button cancelButton;
  public final AdTextRecyclerBinding offersInclude;
  public final DefaultPushButton tertiaryButton;
  public final RecyclerTextBinding relatedInclude;

  /**
   * Parameters are positional; the subclass maps array slots to them in this exact order, so
   * reordering breaks every cast.
   */
  protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout rootLayout, DefaultPushButton primaryButton, TextView titleText, TextView subText, ImageView icon, DefaultPushButton secondaryButton, LinearLayout buttonLayout, DownloadProgressBinding loadingInclude, Button cancelButton, AdTextRecyclerBinding offersInclude, DefaultPushButton tertiaryButton, RecyclerTextBinding relatedInclude) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.subText = subText;
    this.icon = icon;
    this.secondaryButton = secondaryButton;
    this.buttonLayout = buttonLayout;
    // Kept as a full binding so the subclass can register it as a contained binding.
    this.loadingInclude = loadingInclude;
    this.cancelButton = cancelButton;
    // These two includes may be null when their views are absent from the layout.
    this.offersInclude = offersInclude;
    this.tertiaryButton = tertiaryButton;
    this.relatedInclude = relatedInclude;
  }


}
