/*
 * Abstract data-binding holder for a tabbed pager screen: a tab strip binding, a ViewPager2, a
 * loading bar and their RelativeLayout root, all fixed in public final fields by the protected
 * constructor.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerTabsBinding extends ViewDataBinding {

  /**
   * tabLayout is a nested binding, and in PagerTabsBindingImpl it is null when its slot holds no
   * view.
   */
  public final TabLayoutBinding tabLayout;
  public final ContentLoadingProgressBar progressBar;

  protected PagerTabsBinding(Object bindingComponent, View root, int localFieldCount,
      TabLayoutBinding tabLayout, ContentLoadingProgressBar progressBar, RelativeLayout rootLayout, ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabLayout = tabLayout;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.viewPager = viewPager;
  }

  public final RelativeLayout rootLayout;


  public final ViewPager2 viewPager;

}
