/*
 * Declares typed view references for the item screen layout, with inflate entry points that go
 * through the data binding library's inflateInternal using activity_item, no parent and no
 * attaching. Each field is a final reference set once by the protected constructor, which a
 * concrete subclass calls with views it has already located. Four of the fields are nested holders
 * for included layouts rather than plain views. Beyond these references, the class keeps no state
 * other than what ViewDataBinding holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.draleza.project.view.DefaultPushButton;
import com.smarteist.autoimageslider.SliderView;

/**
 * Abstract holder for the item screen's views; instances are produced by the inflateInternal path,
 * which picks the concrete subclass.
 */
public abstract class ActivityItemBinding extends ViewDataBinding {

  @NonNull
  public final FloatingActionButton likeButton;

  @NonNull
  public final LinearLayout buildingSizeLayout;

  @NonNull
  public final DefaultPushButton bundleSkinDownloadButton;

  @NonNull
  public final ImageView skinDarkForeground;

  @NonNull
  public final TextView descriptionSubTextView;

  @NonNull
  public final DefaultPushButton additionalButton;

  @NonNull
  public final ImageView mapDarkForeground;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final LinearLayoutCompat mainButtonLayout;

  @NonNull
  public final ImageView versionImage;

  @NonNull
  public final TextView likedText;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final TextView descriptionTitleTextView;

  @NonNull
  public final DefaultPushButton bundleSkinImportButton;

  @NonNull
  public final TextView zSizeText;

  @NonNull
  public final ConstraintLayout bundleButtonLayout;

  @NonNull
  public final DefaultPushButton bundleMapDeleteButton;

  @NonNull
  public final DefaultPushButton bundleMapImportButton;

  /**
   * A DownloadProgressBinding holder, not a view; secondItemBinding has the same type, so the two
   * differ only by the constructor slot each is passed in.
   */
  @NonNull
  public final DownloadProgressBinding firstItemBinding;

  @NonNull
  public final ConstraintLayout bundleSkinDownloadButtonLayout;

  /**
   * Despite the Layout suffix, this is a nested AdTextRecyclerBinding holder rather than a view;
   * its views are reached through that holder's own fields.
   */
  @NonNull
  public final AdTextRecyclerBinding offersViewLayout;

  @NonNull
  public final ConstraintLayout additionalButtonLayout;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView weightImage;

  @NonNull
  public final DefaultPushButton mainButton;

  @NonNull
  public final ProgressBar progressBarOverMainButton;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final DefaultPushButton deleteButton;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final LinearLayout layoutNativeAd;

  @NonNull
  public final DefaultPushButton importButton;

  /**
   * Typed as AppCompatImageView, unlike the other image fields, which are plain ImageView, so the
   * subclass must supply a view of that class here.
   */
  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ProgressBar progressBarOverAdditionalButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ConstraintLayout bundleMapDownloadButtonLayout;

  @NonNull
  public final DefaultPushButton bundleSkinDeleteButton;

  @NonNull
  public final DefaultPushButton recoveryButton;

  @NonNull
  public final ImageView imageView19;

  /**
   * Paired with firstItemBinding; the same type, filled from a different constructor slot.
   */
  @NonNull
  public final DownloadProgressBinding secondItemBinding;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final DefaultPushButton bundleMapDownloadButton;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final TextView xSizeText;

  @NonNull
  public final TextView downloadedText;

  @NonNull
  public final TextView orTextView;

  @NonNull
  public final LinearLayout completeButtonLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final TextView buildingSizeText;

  /**
   * Also a nested holder, of type RecyclerTextBinding, not a view.
   */
  @NonNull
  public final RecyclerTextBinding relatedViewLayout;

  @NonNull
  public final TextView ySizeText;

  @NonNull
  public final TextView versionText;

  /**
   * Subclasses must pass views in this parameter order, which differs from the field declaration
   * order above. Arguments of the same type, such as the many DefaultPushButton or ImageView
   * slots, compile fine if swapped but then point fields at the wrong views.
   */
  protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultPushButton additionalButton, ConstraintLayout additionalButtonLayout, LinearLayout buildingSizeLayout,
      TextView buildingSizeText, ConstraintLayout bundleButtonLayout, DefaultPushButton bundleMapDeleteButton,
      DefaultPushButton bundleMapDownloadButton, ConstraintLayout bundleMapDownloadButtonLayout, DefaultPushButton bundleMapImportButton,
      DefaultPushButton bundleSkinDeleteButton, DefaultPushButton bundleSkinDownloadButton, ConstraintLayout bundleSkinDownloadButtonLayout,
      DefaultPushButton bundleSkinImportButton, LinearLayout completeButtonLayout, DefaultPushButton deleteButton,
      TextView descriptionSubTextView, TextView descriptionTitleTextView, TextView downloadedText, ConstraintLayout imageLayout,
      SliderView imageSlider, AppCompatImageView imageView, ImageView imageView14,
      ImageView imageView15, ImageView imageView17, ImageView imageView19,
      ImageView imageView20, ImageView imageView21, DefaultPushButton importButton,
      LinearLayout layoutNativeAd, FloatingActionButton likeButton, TextView likedText,
      LinearLayout linearLayout4, DownloadProgressBinding firstItemBinding,
      LinearLayout secondLayout, DownloadProgressBinding secondItemBinding,
      LinearLayout thirdLayout, DefaultPushButton mainButton, LinearLayoutCompat mainButtonLayout,
      LinearLayout progressLayout, ImageView mapDarkForeground, AdTextRecyclerBinding offersViewLayout,
      TextView orTextView, ProgressBar progressBarOverAdditionalButton, ProgressBar progressBarOverMainButton,
      DefaultPushButton recoveryButton, RecyclerTextBinding relatedViewLayout, ImageView skinDarkForeground,
      ImageView versionImage, TextView versionText, ImageView weightImage, TextView weightText,
      TextView xSizeText, TextView ySizeText, TextView zSizeText) {
    // The component, root and local field count go straight to ViewDataBinding, which keeps them
    // for its own rebinding work; nothing in this class reads them again.
    super(_bindingComponent, _root, _localFieldCount);
    // These are plain assignments with no null checks, so the @NonNull marking on each field holds
    // only if the caller passes real views.
    this.additionalButton = additionalButton;
    this.additionalButtonLayout = additionalButtonLayout;
    this.buildingSizeLayout = buildingSizeLayout;
    this.buildingSizeText = buildingSizeText;
    this.bundleButtonLayout = bundleButtonLayout;
    this.bundleMapDeleteButton = bundleMapDeleteButton;
    this.bundleMapDownloadButton = bundleMapDownloadButton;
    this.bundleMapDownloadButtonLayout = bundleMapDownloadButtonLayout;
    this.bundleMapImportButton = bundleMapImportButton;
    this.bundleSkinDeleteButton = bundleSkinDeleteButton;
    this.bundleSkinDownloadButton = bundleSkinDownloadButton;
    this.bundleSkinDownloadButtonLayout = bundleSkinDownloadButtonLayout;
    this.bundleSkinImportButton = bundleSkinImportButton;
    this.completeButtonLayout = completeButtonLayout;
    this.deleteButton = deleteButton;
    this.descriptionSubTextView = descriptionSubTextView;
    this.descriptionTitleTextView = descriptionTitleTextView;
    this.downloadedText = downloadedText;
    this.imageLayout = imageLayout;
    this.imageSlider = imageSlider;
    this.imageView = imageView;
    this.imageView14 = imageView14;
    this.imageView15 = imageView15;
    this.imageView17 = imageView17;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.imageView21 = imageView21;
    this.importButton = importButton;
    this.layoutNativeAd = layoutNativeAd;
    this.likeButton = likeButton;
    this.likedText = likedText;
    this.linearLayout4 = linearLayout4;
    this.firstItemBinding = firstItemBinding;
    this.secondLayout = secondLayout;
    this.secondItemBinding = secondItemBinding;
    this.thirdLayout = thirdLayout;
    this.mainButton = mainButton;
    this.mainButtonLayout = mainButtonLayout;
    this.progressLayout = progressLayout;
    this.mapDarkForeground = mapDarkForeground;
    this.offersViewLayout = offersViewLayout;
    this.orTextView = orTextView;
    this.progressBarOverAdditionalButton = progressBarOverAdditionalButton;
    this.progressBarOverMainButton = progressBarOverMainButton;
    this.recoveryButton = recoveryButton;
    this.relatedViewLayout = relatedViewLayout;
    this.skinDarkForeground = skinDarkForeground;
    this.versionImage = versionImage;
    this.versionText = versionText;
    this.weightImage = weightImage;
    this.weightText = weightText;
    this.xSizeText = xSizeText;
    this.ySizeText = ySizeText;
    this.zSizeText = zSizeText;
  }

  /**
   * Convenience form with no binding component. Because no parent is given, the root receives no
   * layout params from a container and is not attached to one.
   */
  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent() is called only in the no-component overload, before delegating with a
    // null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  /**
   * inflateInternal inflates activity_item with a null parent and attachToRoot false, and the data
   * binding library then builds the concrete binding for that root. The cast holds only if that
   * binding derives from this class. The component argument, which may be null, is forwarded to
   * the resulting binding.
   */
  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityItemBinding) ViewDataBinding.inflateInternal(inflater, com.draleza.texturesforminecraftpe.R.layout.activity_item,
        null, false, component);
  }
}
