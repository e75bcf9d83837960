/*
 * Wraps a view that is itself a TabLayout. bind throws NullPointerException on null and
 * ClassCastException on any other class, and both fields then hold that one object.
 */
package app.binding;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding {
  private final TabLayout rootView;

  public final TabLayout tabLayout;

  private TabLayoutBinding(TabLayout rootView, TabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  public static TabLayoutBinding bind(View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    TabLayout tabLayout = (TabLayout) view;

    return new TabLayoutBinding(tabLayout, tabLayout);
  }
}
