/*
 * The builder checks that both modules were given before it makes the component. The component
 * then gives every commons.NotEnoughCoinsDialog it injects the same lazily made RewardedAdManager;
 * the other four inject methods set nothing.
 */
package di;

import com.draleza.project.App;
import com.draleza.project.activity.SearchActivity;
import com.draleza.project.commons.RewardedAdManager;
import com.draleza.project.activity.SkinActivity;
import com.draleza.project.fragment.CategoryFragment;
import dagger.internal.Preconditions;
import module.ApiServiceModule;
import module.AppModule;

/**
 * Dagger's generated implementation of {@link AppComponent}, written out (the build runs no
 * annotation processor). Only commons.NotEnoughCoinsDialog declares an @Inject member (its RewardedAdManager).
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Null until the first injection that needs it, then kept for the component's lifetime.
   */
  private RewardedAdManager rewardedAdManager;

  private DaggerAppComponent(AppModule appModule, ApiServiceModule apiServiceModule) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SearchActivity activity) {
  }

  @Override
  public void inject(SkinActivity activity) {
  }

  @Override
  public void inject(CategoryFragment fragment) {
  }

  @Override
  public void inject(com.draleza.project.dialogs.NotEnoughCoinsDialog dialog) {
  }

  @Override
  public void inject(com.draleza.project.commons.NotEnoughCoinsDialog dialog) {
    dialog.rewardedAdManager = rewardedAdManager();
  }

  /** One RewardedAdManager for the component (as a @Singleton binding would be). */
  private RewardedAdManager rewardedAdManager() {
    if (rewardedAdManager == null) {
      // Built on the application instance, so the one manager can serve dialogs that come and go.
      rewardedAdManager = new RewardedAdManager(App.Companion.getInstance());
    }
    return rewardedAdManager;
  }

  public static final class Builder {
    private AppModule appModule;

    private ApiServiceModule apiServiceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws at once on a null module, so the failure points at this call rather
      // than at build.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiServiceModule(ApiServiceModule apiServiceModule) {
      this.apiServiceModule = Preconditions.checkNotNull(apiServiceModule);
      return this;
    }

    public AppComponent build() {
      // build throws IllegalStateException if either setter was never called; for example,
      // builder().appModule(m).build() fails on ApiServiceModule.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      Preconditions.checkBuilderRequirement(apiServiceModule, ApiServiceModule.class);
      return new DaggerAppComponent(appModule, apiServiceModule);
    }
  }
}
