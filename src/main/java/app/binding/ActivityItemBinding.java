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
  public final FloatingActionButton actionButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final DefaultPushButton applyButton;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final DefaultPushButton backButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final LinearLayoutCompat buttonBar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final DefaultPushButton deleteButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final DefaultPushButton downloadButton;

  @NonNull
  public final DefaultPushButton favoriteButton;

  @NonNull
  public final DownloadProgressBinding firstItemBinding;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final AdTextRecyclerBinding headerBinding;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final DefaultPushButton installButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final DefaultPushButton moreButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final DefaultPushButton playButton;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ConstraintLayout ratingLayout;

  @NonNull
  public final DefaultPushButton reportButton;

  @NonNull
  public final DefaultPushButton retryButton;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final DownloadProgressBinding secondItemBinding;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final DefaultPushButton shareButton;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final TextView sizeLabelText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout tagsLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerTextBinding toolbarBinding;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView versionText;

  /**
   * The constructor order differs from the field declaration order, so a caller must pass views by
   * this parameter sequence; swapping two of the same type compiles but binds the wrong view.
   */
  protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultPushButton backButton, ConstraintLayout headerLayout, LinearLayout actionsLayout,
      TextView titleText, ConstraintLayout detailsLayout, DefaultPushButton downloadButton,
      DefaultPushButton shareButton, ConstraintLayout ratingLayout, DefaultPushButton favoriteButton,
      DefaultPushButton reportButton, DefaultPushButton applyButton, ConstraintLayout footerLayout,
      DefaultPushButton deleteButton, LinearLayout tagsLayout, DefaultPushButton moreButton,
      TextView authorText, TextView dateText, TextView sizeText, ConstraintLayout imageLayout,
      SliderView imageSlider, AppCompatImageView previewImage, ImageView iconImage,
      ImageView thumbnailImage, ImageView bannerImage, ImageView screenshotImage,
      ImageView coverImage, ImageView logoImage, DefaultPushButton playButton,
      LinearLayout optionsLayout, FloatingActionButton actionButton, TextView countText,
      LinearLayout sideLayout, DownloadProgressBinding firstItemBinding,
      LinearLayout secondLayout, DownloadProgressBinding secondItemBinding,
      LinearLayout thirdLayout, DefaultPushButton installButton, LinearLayoutCompat buttonBar,
      LinearLayout progressLayout, ImageView badgeImage, AdTextRecyclerBinding headerBinding,
      TextView statusText, ProgressBar progressBar, ProgressBar loadingBar,
      DefaultPushButton retryButton, RecyclerTextBinding toolbarBinding, ImageView arrowImage,
      ImageView closeImage, TextView versionText, ImageView infoImage, TextView nameText,
      TextView sizeLabelText, TextView typeText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.headerLayout = headerLayout;
    this.actionsLayout = actionsLayout;
    this.titleText = titleText;
    this.detailsLayout = detailsLayout;
    this.downloadButton = downloadButton;
    this.shareButton = shareButton;
    this.ratingLayout = ratingLayout;
    this.favoriteButton = favoriteButton;
    this.reportButton = reportButton;
    this.applyButton = applyButton;
    this.footerLayout = footerLayout;
    this.deleteButton = deleteButton;
    this.tagsLayout = tagsLayout;
    this.moreButton = moreButton;
    this.authorText = authorText;
    this.dateText = dateText;
    this.sizeText = sizeText;
    this.imageLayout = imageLayout;
    this.imageSlider = imageSlider;
    this.previewImage = previewImage;
    this.iconImage = iconImage;
    this.thumbnailImage = thumbnailImage;
    this.bannerImage = bannerImage;
    this.screenshotImage = screenshotImage;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.playButton = playButton;
    this.optionsLayout = optionsLayout;
    this.actionButton = actionButton;
    this.countText = countText;
    this.sideLayout = sideLayout;
    // The two DownloadProgressBinding fields are separate includes; mixing up firstItemBinding and
    // secondItemBinding compiles silently.
    this.firstItemBinding = firstItemBinding;
    this.secondLayout = secondLayout;
    this.secondItemBinding = secondItemBinding;
    this.thirdLayout = thirdLayout;
    this.installButton = installButton;
    this.buttonBar = buttonBar;
    this.progressLayout = progressLayout;
    this.badgeImage = badgeImage;
    this.headerBinding = headerBinding;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.retryButton = retryButton;
    this.toolbarBinding = toolbarBinding;
    this.arrowImage = arrowImage;
    this.closeImage = closeImage;
    this.versionText = versionText;
    this.infoImage = infoImage;
    this.nameText = nameText;
    this.sizeLabelText = sizeLabelText;
    this.typeText = typeText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // getDefaultComponent() is called only in the no-component overload, before delegating with a
    // null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflated with no parent and not attached; the result is cast to this type, so the
    // layout must resolve to an ActivityItemBinding subclass.
    return (ActivityItemBinding) ViewDataBinding.inflateInternal(inflater, com.draleza.texturesforminecraftpe.R.layout.activity_item,
        null, false, component);
  }
}
